/*
 * Shows the rewards from getRealRewardInfoList in a two-column grid, using the
 * fragment_point_mall_all_goods layout, and opens PrizeDetailActivity for a tapped item. initView
 * starts the first refresh and shows a loading dialog, and every refresh calls initData, which
 * runs a new reward request on its own thread. The handler closes the dialog, replaces the adapter
 * data or shows the error layout, and stops the refresh animation. The point total from each reply
 * is broadcast as a string event, and a "refresh_real_prize" event reloads the list. The fragment
 * stays registered with EventBus from onCreate to onDestroy.
 */
package com.melrario.news.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.SiteRewardInfoVo;

import com.melrario.news.activity.PrizeDetailActivity;
import com.melrario.news.adapter.GoodsItem;
import com.melrario.news.adapter.PointGoodsAdapter;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserGetRewardInfoRequest;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.PtrClockRecycleViewHeader;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 积分商城
 */
public class PointMallCorporealRewardsFragment extends BaseCtrlFragment {

    /**
     * Inflated once and reused, but initView still runs on every onCreateView, rebinding
     * listeners, starting a refresh and showing the dialog again.
     */
    private View                         mRootView;

    private SmartRefreshLayout           refreshLayout;
    private PtrClockRecycleViewHeader    header;
    private RecyclerView                 recyclerView;
    private String                       operation       = "none";
    /**
     * Last list given to the adapter; whether it is empty decides if a failed request shows the
     * error layout.
     */
    private List<GoodsItem>              goodsItemList   = new ArrayList<>();
    /**
     * Most recent request; the handler reads its result from this field, not from the message.
     */
    private MelrarioCloudGetUserGetRewardInfoRequest request;
    private LinearLayout                 error_layout;
    private MyTextView error_msg;
    private PointGoodsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_point_mall_all_goods, container, false);
        }
        initView(mRootView);
        return mRootView;
    }
    //所有礼品
    private Handler handler     = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A result that comes after the fragment has left its activity is dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case MelrarioCloudCommand.GET_REWARD_INFO:
                    // Closes the dialog that initView opened, on success and failure alike; a
                    // reply dropped by the activity check above leaves it open.
                    dismissLoadingDlg();
                    if (request != null && request.isOperationSuccess()) {
                        //刷新商品一览表
                        handlerGetRewardInfoResponse(request);
                    } else {
                        // A retry toast always appears, but the error layout shows only when no
                        // list was loaded before, so earlier items stay visible.
                        String errorInfo = getResources().getString(R.string.retry_tip);
                        T.showShort(getActivity(), errorInfo, 2);
                        if (goodsItemList == null || goodsItemList.size() == 0) {
                            error_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both finish calls run after every reply, so the refresh header never stays
                    // spinning.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    break;
            }

        }
    };

    //处理礼物+积分list
    private void handlerGetRewardInfoResponse(MelrarioCloudGetUserGetRewardInfoRequest request) {

        // Only this list is used, and each entry is wrapped in a GoodsItem tagged Real_Goods_Type.
        List<SiteRewardInfoVo> goodsInfoList = request.getRealRewardInfoList();
        int                    total         = request.getTotalPointNum();
        // The point total goes out as one string: a total of 45 posts "totalPointNum45". This
        // fragment receives it through onEvent as well, where it matches nothing.
        EventBus.getDefault().post("totalPointNum" + total);
        // A null or empty reply shows the error layout and leaves the adapter's previous data in
        // place, because setNewData is not called.
        if (goodsInfoList != null && goodsInfoList.size() > 0) {
            error_layout.setVisibility(View.GONE);
            List<GoodsItem> items = new ArrayList<>();
            for (SiteRewardInfoVo vo : goodsInfoList) {
                items.add(new GoodsItem(vo, null, GoodsItem.Real_Goods_Type));
            }
            // The list is replaced wholesale, so the grid shows exactly the latest reply.
            this.goodsItemList = items;
            if (goodsItemList.size() > 0) {
                error_layout.setVisibility(View.GONE);
                adapter.setNewData(goodsItemList);
            } else {
                error_layout.setVisibility(View.VISIBLE);
            }
        } else {
            //没有礼品
            error_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Greenrobot EventBus delivers String events here by the onEvent name. Only
     * "refresh_real_prize" reloads, and the grid scrolls back to the top as the refresh starts.
     */
    public void onEvent(String eventId) {
        if (eventId.equals("refresh_real_prize")) {
            //刷新列表
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }

    public void initData() {
        // 调接口加载数据
        request = new MelrarioCloudGetUserGetRewardInfoRequest();
        // A fresh request is made for each load; its result comes back to handler as a
        // GET_REWARD_INFO message.
        request.setHandler(handler);
        new Thread(request).start();
    }

    @Override
    public void initView(View rootView) {
        // 初始化
        refreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.fg_all_goods_refresh_layout);
        header = (PtrClockRecycleViewHeader) mRootView.findViewById(R.id.fg_all_goods_recycle_header);
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.fg_all_goods_recycleview);
        error_layout = (LinearLayout) mRootView.findViewById(R.id.error_layout);

        error_msg = (MyTextView) mRootView.findViewById(R.id.error_msg);
        // Empty-state text for this list.
        error_msg.setText(R.string.dont_have_real_goods_temporarily);

        adapter = new PointGoodsAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // Tapping an item that has no reward object does nothing. Any other item passes its reward
        // as a Serializable under "prize_to_detail", with request code 309.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsItem goodsItem = (GoodsItem) adapter.getItem(position);
            if (goodsItem != null) {
                if (goodsItem.getSiteRewardInfoVo()!=null) {
                    //商品id信息
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("prize_to_detail",goodsItem.getSiteRewardInfoVo());
                    IntentSelector.openActivity(getActivity(), PrizeDetailActivity.class,bundle,
                            309,
                            IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            }
        });
        // 商品显示 error
        error_layout.setOnClickListener(v -> {
            // Hides the error layout and reloads; autoRefresh reaches initData through the refresh
            // listener set below.
            error_layout.setVisibility(View.GONE);
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        });
        //两列
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Two columns per row.
        recyclerView.setLayoutManager(gridLayoutManager);

        //刷新
        refreshLayout.setEnableAutoLoadMore(false);
        // Pull-down refresh only; the whole list comes in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> initData());

        // Starts the first load with the refresh animation, through the listener into initData.
        refreshLayout.autoRefresh();
        // Shown after the refresh has started, and again whenever onCreateView runs initView; only
        // the handler's reply closes it.
        showLoadingDlg("加载中...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
