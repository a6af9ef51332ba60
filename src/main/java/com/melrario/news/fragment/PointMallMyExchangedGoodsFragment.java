/*
 * Shows the current user's exchanged rewards in a two-column grid and lets the user select or
 * cancel a headdress among them. Pull-to-refresh calls initData, which runs a reward-info request
 * on a new thread. The request reports back through the handler, which converts the list into
 * GoodsItem rows and posts the total points on EventBus. A UserRewardInfoVo arriving through
 * onEvent starts a choose or cancel request, and the shared field info keeps that object until the
 * reply comes so its reward URL can be saved. The fragment is registered on the default EventBus
 * from onCreate until onDestroy.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.UserRewardInfoVo;

import com.melrario.news.AppContext;
import com.melrario.news.adapter.GoodsItem;
import com.melrario.news.adapter.PointGoodsAdapter;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudCancelChooseHeaddressRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudChooseUserHeaddressRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserGetRewardInfoRequest;
import cn.melrario.redcloud.common.util.AESHelper;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城中心 -我兑换的商品
 */

public class PointMallMyExchangedGoodsFragment extends BaseCtrlFragment {

    /**
     * Inflated only once, so a recreated view reuses the same root; initView still runs again each
     * time.
     */
    private View mRootView;
    private SmartRefreshLayout refreshLayout;
    private PtrClockRecycleViewHeader header;
    private RecyclerView recyclerView;
    private PointGoodsAdapter adapter;
    /**
     * Starts empty and is replaced only when a non-empty reward list arrives; a failed load checks
     * it to decide whether to show the error layout.
     */
    private List<GoodsItem> dataList = new ArrayList<>();
    /**
     * The object from the latest headdress event; the CHOOSE_USER_HEADDRESS branch reads its
     * reward URL once the request succeeds.
     */
    private UserRewardInfoVo info;
    /**
     * Each request field holds the most recently started request, so the handler reads the success
     * flag and data from the same object its thread filled in.
     */
    private MelrarioCloudCancelChooseHeaddressRequest cancelChooseHeaddressRequest;
    private MelrarioCloudGetUserGetRewardInfoRequest rewardInfoRequest;
    private MelrarioCloudChooseUserHeaddressRequest chooseUserHeaddressRequest;
    private LinearLayout error_layout;
    private MyTextView error_msg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * msg.what names which request finished, and each branch closes the loading dialog first.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // A result that comes after the fragment has left its activity is dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case MelrarioCloudCommand.GET_REWARD_INFO: // 获取我的奖项兑换记录
                    dismissLoadingDlg();
                    if (rewardInfoRequest != null && rewardInfoRequest.isOperationSuccess()) {
                        //获取请求成功
                        handelResponse(rewardInfoRequest); // 更新界面
                    } else {
                        //获取请求失败
                        T.showShort(getActivity(),getResources().getString(R.string.retry_tip), 2);
                        // The error layout appears only if nothing has ever loaded, so a failed
                        // refresh leaves an earlier list on screen.
                        if (dataList == null || dataList.size() == 0) { // 数据加载失败，显示异常的布局
                            error_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    // The pull-down animation is ended on both success and failure.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(); //取消下拉刷新
                    }
                    break;
                case MelrarioCloudCommand.CHOOSE_USER_HEADDRESS:// 选择用户头饰
                    dismissLoadingDlg();
                    if (chooseUserHeaddressRequest != null && chooseUserHeaddressRequest.isOperationSuccess()) { // 选择头饰成功
                        if (info != null) {
                            if (info.getRewardUrl() != null && !TextUtils.isEmpty(info.getRewardUrl())) {
                                String encrypt = null;
                                User user = null;
                                // The reward URL is stored under the AES-encrypted user id as key;
                                // nothing is stored when there is no user, no user id, or an empty
                                // encryption result.
                                UserManager manager = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
                                user = manager.getUserInfo();
                                if (user != null && user.getUserId() != null) {
                                    encrypt = AESHelper.encrypt(user.getUserId());
                                    if (encrypt != null && encrypt.length() > 0) { // 保存到sp中
                                        SPUtils.put(AppContext.getInstance(), encrypt, info.getRewardUrl());
                                    }
                                }
                            }
                        }

                        // Reloads the list so each item's choice flag reflects the new selection.
                        refreshLayout.autoRefresh(); //下拉刷新列表

                        T.show(getActivity(),"成功选取头饰", 1, 1);
                    } else {//选择头饰失败
                        T.showShort(getActivity(), chooseUserHeaddressRequest.getFailMessage(), 2);
                    }
                    break;
                case MelrarioCloudCommand.CANCEL_CHOOSE_HEADDRESS: //取消头饰选择
                    dismissLoadingDlg();
                    if (cancelChooseHeaddressRequest != null && cancelChooseHeaddressRequest.isOperationSuccess()) {//取消成功
                        if (refreshLayout != null) {
                            refreshLayout.autoRefresh();
                        }
                        T.show(getActivity(),"取消选择头饰成功", 1, 1);
                    } else {
                        T.show(getActivity(),cancelChooseHeaddressRequest.getFailMessage(), 1, 2);
                    }
                    break;
            }
        }
    };

    /**
     * 绑定数据
     *
     * @param request
     */
    private void handelResponse(MelrarioCloudGetUserGetRewardInfoRequest request) {
        // Fills the grid from a successful reward-info request and publishes the point total.
        List<UserRewardInfoVo> userRewardInfoList = request.getUserRewardInfoList();
        int totalPointNum = request.getTotalPointNum(); // 总积分数
        // The total is sent as a plain string with a prefix, so a total of 120 is posted as
        // "totalPointNum120".
        EventBus.getDefault().post("totalPointNum" + totalPointNum); // 把总的积分数发送出去

        // 将数据转成GoodsItem数据结构
        List<GoodsItem> mdatas = new ArrayList<>();
        if (userRewardInfoList != null && userRewardInfoList.size() > 0) {
            error_layout.setVisibility(View.GONE);
            for (UserRewardInfoVo item : userRewardInfoList) {
                // Reward type 1 becomes an exchanged-goods row; any other type becomes a
                // real-goods row.
                if (item.getRewardType() == 1) { //为头饰
                    GoodsItem goodsItem = new GoodsItem(null, item, GoodsItem.Exchanged_Goods_Type);
                    mdatas.add(goodsItem);
                } else { //为赠品
                    GoodsItem goodsItem = new GoodsItem(null, item, GoodsItem.Real_Goods_Type);
                    mdatas.add(goodsItem);
                }
            }
            // On an empty or null reward list this line is not reached: dataList and the adapter
            // keep their old contents and the error layout is shown instead.
            dataList = mdatas;

            //更新adapter
            if (mdatas.size() > 0) {
                error_layout.setVisibility(View.GONE);
                adapter.setNewData(mdatas);
            } else {
                error_layout.setVisibility(View.VISIBLE);
            }
        } else {
            error_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Event logic
     *
     * @param event
     */
    public void onEvent(Object event) {
        // The handler takes every event type posted on the default bus, so it checks the runtime
        // type before acting. A choice flag of 1 means the headdress is already chosen, so the
        // event cancels it; any other value selects it.
        if (event instanceof UserRewardInfoVo) {//头饰选择改变
            info = (UserRewardInfoVo) event;
            if (info != null) {
                if (info.getChoiceFlag() != 1) { // 切换成该头饰
                    showLoadingDlg("加载中...");
                    chooseUserHeaddressRequest = new MelrarioCloudChooseUserHeaddressRequest(info);
                    chooseUserHeaddressRequest.setHandler(handler);
                    new Thread(chooseUserHeaddressRequest).start();
                } else { // 取消该头饰选择
                    showLoadingDlg("加载中...");
                    cancelChooseHeaddressRequest = new MelrarioCloudCancelChooseHeaddressRequest();
                    cancelChooseHeaddressRequest.setHandler(handler);
                    new Thread(cancelChooseHeaddressRequest).start();
                }
            }
        } else if (event.equals("refresh_exchanged_prize")) { // 刷新奖品
            if (refreshLayout != null) {
                refreshLayout.autoRefresh(); //自动下拉刷新
                if (recyclerView != null) {
                    // Scrolls back to the first item so newly loaded rows are seen from the start.
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on first call; later calls reuse the root and rerun initView, which builds
        // a new adapter and loads again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_point_mall_all_goods, container, false);
        }
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void initView(View view) {
        refreshLayout = mRootView.findViewById(R.id.fg_all_goods_refresh_layout);
        header = mRootView.findViewById(R.id.fg_all_goods_recycle_header);
        recyclerView = mRootView.findViewById(R.id.fg_all_goods_recycleview);

        // 异常布局
        error_layout = mRootView.findViewById(R.id.error_layout);
        error_msg = mRootView.findViewById(R.id.error_msg);
        // Tapping the error layout hides it and starts a reload.
        error_msg.setText(R.string.dont_have_exchange_prize_temporarily);
        error_layout.setOnClickListener(v -> {
            error_layout.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        });

        adapter = new PointGoodsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Lays the goods out two per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(linearLayoutManager);

        // 定义下拉刷新监听
        refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        refreshLayout.setEnableLoadMore(false); // 禁用上拉加载
        refreshLayout.setEnableAutoLoadMore(false); // 关闭列表滑到底部自动加载更多的功能
        // Triggers the refresh listener, so the first load starts as soon as the view is set up.
        refreshLayout.autoRefresh(); // 自动刷新
    }

    private void initData() {
        // Each refresh uses a new request so the handler never reads stale results.
        rewardInfoRequest = new MelrarioCloudGetUserGetRewardInfoRequest();
        rewardInfoRequest.setHandler(handler);
        new Thread(rewardInfoRequest).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this fragment.
        EventBus.getDefault().unregister(this);
    }

}
