/*
 * Loads one reward's details from the cloud service, shows them in an image pager and text fields,
 * and lets the user redeem the reward. initView wires the listeners, then initData reads the
 * SiteRewardInfoVo from the launching intent and starts a detail request on a new Thread. Each
 * request is handed the shared handler, which switches on the command code and reads back the
 * request object kept in a field. Redeeming a reward of type 2 first checks a cached or
 * server-fetched shipping address, then starts the exchange request. The exchange result shows a
 * success dialog, finishes with a result, or reloads the details.
 */
package com.melrario.news.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melrario.redcloud.common.model.app.PassportUserAddress;
import cn.melrario.redcloud.common.model.app.SiteRewardDetailInfoVo;
import cn.melrario.redcloud.common.model.app.SiteRewardInfoVo;

import com.google.gson.Gson;
import com.melrario.news.bean.UserAddress;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudExchangeRewardRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetSiteRewardDetailRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudGetUserAddressRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.MyTextView;
import com.melrario.news.widget.dialog.AlertTitleDialog;
import com.melrario.zstj.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * Screen for a single reward: the detail request fills the views, and the exchange button runs the
 * address check and the exchange.
 */
public class PrizeDetailActivity extends BaseNewsActivity {
    private View title_bar;
    private TextView ok_img, title;
    private RelativeLayout back;
    /**
     * Reward summary from the intent extra "prize_to_detail"; only its reward id and type are read
     * here, and while it is null no request is sent and the exchange button does nothing.
     */
    private SiteRewardInfoVo info;
    private int rewardId = -1;
    /**
     * Kept in a field so the handler can read the result from the same object it started.
     */
    private MelrarioCloudGetSiteRewardDetailRequest getSiteRewardDetailRequest;
    private ViewPager prize_photo_pager;
    private MyTextView prize_cost_value, prize_inventory, prize_name, prize_exchange_button, prize_desc,currentPageNum,totalPageNum;
    private AlertTitleDialog alertTitleDialog;
    private FrameLayout virtual_prize_view;
    /**
     * Replaced each time a detail response arrives with images, so a reload rebuilds the pager
     * pages.
     */
    private MyPrizePagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.activity_prize_detail);
        UIHelper.initWindowByDrawble(this, true);
        gson = new Gson();
        // initView runs before initData so the views exist by the time the detail response is
        // handled.
        initView();
        initData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            // findViewById returns null if the layout lacks these ids; the resulting exception is
            // caught and printed, so the screen still opens.
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        initTitleBar();
        title_bar = findViewById(R.id.point_goods_detail_title_bar);
        back = findViewById(R.id.back);
        ok_img = findViewById(R.id.ok_img);
        title = findViewById(R.id.title);
        // Only the title bar lookup is null-checked; the other views are assumed present in
        // activity_prize_detail.
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, PrizeDetailActivity.this);
        }
        title.setVisibility(View.VISIBLE);
        ok_img.setVisibility(View.GONE);
        title.setText(R.string.prize_detail);
        prize_name = findViewById(R.id.prize_name);
        prize_photo_pager = findViewById(R.id.prize_photo_pager);
        virtual_prize_view = findViewById(R.id.virtual_prize_view);
        prize_cost_value = findViewById(R.id.prize_cost_value);
        prize_inventory = findViewById(R.id.prize_inventory);
        prize_desc = findViewById(R.id.prize_desc);
        prize_exchange_button = findViewById(R.id.prize_exchange_button);
        currentPageNum = findViewById(R.id.prize_img_current_num);
        totalPageNum = findViewById(R.id.prize_img_total_num);

        // Leaves without calling setGoBackResult, so the caller gets no result data for a plain
        // back press.
        back.setOnClickListener(v -> finish());

        prize_exchange_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only after initData found a reward in the intent; otherwise the click is
                // ignored.
                if (info != null) {
                    //如果是实物奖品需要检测收货地址
                    if (info.getRewardType() == 2) {
                        // The loading dialog stays up through the address check and the exchange,
                        // and only a handler callback dismisses it.
                        showLoadingDlg("加载中...");
                        String userAddress = (String) SPUtils.get(getApplicationContext(), "user_address", "");
                        // The cached JSON is trusted only when mobile, address and contact are all
                        // non-empty; a missing string, a null parse result or any blank field
                        // instead falls back to fetching the address from the server.
                        if (userAddress != null && !userAddress.isEmpty()) {
                            UserAddress userAddress1 = gson.fromJson(userAddress, UserAddress.class);
                            if (userAddress1 != null) {
                                if (userAddress1.getMobile() != null && !userAddress1.getMobile().isEmpty()
                                        && userAddress1.getAddress() != null && !userAddress1.getAddress().isEmpty()
                                        && userAddress1.getContact() != null && !userAddress1.getContact().isEmpty()) {
                                    // Each exchange creates a new request object, so the handler
                                    // reads the result of the latest attempt.
                                    exchangeRewardRequest = new MelrarioCloudExchangeRewardRequest(info.getRewardId());
                                    exchangeRewardRequest.setHandler(handler);
                                    new Thread(exchangeRewardRequest).start();
                                } else {
                                    getUserAddressRequest = new MelrarioCloudGetUserAddressRequest();
                                    getUserAddressRequest.setHandler(handler);
                                    new Thread(getUserAddressRequest).start();
                                }
                            } else {
                                getUserAddressRequest = new MelrarioCloudGetUserAddressRequest();
                                getUserAddressRequest.setHandler(handler);
                                new Thread(getUserAddressRequest).start();
                            }
                        } else {
                            getUserAddressRequest = new MelrarioCloudGetUserAddressRequest();
                            getUserAddressRequest.setHandler(handler);
                            new Thread(getUserAddressRequest).start();
                        }
                        //交换非实物奖励时直接交换
                    } else {
                        showLoadingDlg("加载中...");
                        exchangeRewardRequest = new MelrarioCloudExchangeRewardRequest(info.getRewardId());
                        exchangeRewardRequest.setHandler(handler);
                        new Thread(exchangeRewardRequest).start();
                    }
                }
            }
        });

        prize_photo_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the first image shows "1", matching the counter set
                // when the adapter is attached.
                currentPageNum.setText((position+1)+"");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // Also called again after an exchange with flag 0, re-reading the same extras so the same
        // reward id is reloaded.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            info = (SiteRewardInfoVo) bundle.getSerializable("prize_to_detail");
        }
        if (info != null) {
            // The handler's GET_SITE_REWARD_DETAIL case dismisses this dialog whether or not the
            // request succeeds.
            showLoadingDlg("加载中...");
            getSiteRewardDetailRequest = new MelrarioCloudGetSiteRewardDetailRequest(info.getRewardId());
            getSiteRewardDetailRequest.setHandler(handler);
            new Thread(getSiteRewardDetailRequest).start();
        }
    }

    /**
     * Created with no Looper argument while the activity is being constructed, so it binds to the
     * main thread, and all view updates in handleMessage run there even though the requests run on
     * background threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //兑换用户收货地址回调
                case MelrarioCloudCommand.GET_USER_ADDRESS:
                    // This message follows only the address request started from the exchange
                    // button, which assigns getUserAddressRequest first.
                    if (getUserAddressRequest.isOperationSuccess()) {
                        PassportUserAddress userAddress = getUserAddressRequest.getUserAddress();
                        if (userAddress != null) {
                            // A server address missing any of the three fields is treated like no
                            // address: the loading dialog closes and the user is asked to add one;
                            // a complete address goes on to the exchange, keeping the loading
                            // dialog up.
                            if ((userAddress.getAddress() == null || userAddress.getAddress().isEmpty())
                                    || (userAddress.getContact() == null || userAddress.getContact().isEmpty())
                                    || (userAddress.getMobile() == null || userAddress.getMobile().isEmpty())) {
                                dismissLoadingDlg();
                                showDontHaveAddressDialog();
                            } else {
                                exchangeRewardRequest = new MelrarioCloudExchangeRewardRequest(info.getRewardId());
                                exchangeRewardRequest.setHandler(handler);
                                new Thread(exchangeRewardRequest).start();
                            }
                        } else {
                            dismissLoadingDlg();
                            showDontHaveAddressDialog();
                        }
                    } else {
                        dismissLoadingDlg();
                        showDontHaveAddressDialog();
                    }
                    break;
                //奖品详情回调
                case MelrarioCloudCommand.GET_SITE_REWARD_DETAIL:
                    dismissLoadingDlg();
                    // A failed request and an unusable response both end in the same error dialog,
                    // which closes the screen.
                    if (getSiteRewardDetailRequest != null && getSiteRewardDetailRequest.isOperationSuccess()) {
                        handleGetDetailRequest(getSiteRewardDetailRequest);
                    } else {
                        showErrorDialog();
                    }
                    break;
                //兑换回调
                case MelrarioCloudCommand.USER_EXCHANGE_PRIZE:
                    dismissLoadingDlg();
                    // Flag 1 opens the success dialog, flag 2 shows the message and closes the
                    // screen with a result, and flag 0 shows the message and reloads the details
                    // so stock and button state refresh.
                    if (exchangeRewardRequest != null && exchangeRewardRequest.isOperationSuccess()) {
                        if (exchangeRewardRequest.getExChangeFlag() == 1) {
                            showExchangeSuccessDialog(exchangeRewardRequest.getExchangeMessage());
                        } else if (exchangeRewardRequest.getExChangeFlag() == 2) {
                            T.show(PrizeDetailActivity.this, exchangeRewardRequest.getExchangeMessage(), 2, 2);
                            setGoBackResult();
                            finish();
                        } else if (exchangeRewardRequest.getExChangeFlag() == 0) {
                            T.show(PrizeDetailActivity.this, exchangeRewardRequest.getExchangeMessage(), 2, 2);
                            initData();
                        }
                    } else if (exchangeRewardRequest != null && exchangeRewardRequest.getExChangeFlag() == 2) {
                        T.show(PrizeDetailActivity.this, exchangeRewardRequest.getExchangeMessage(), 2, 2);
                        setGoBackResult();
                        finish();
                    } else if (exchangeRewardRequest != null && exchangeRewardRequest.getExChangeFlag() == 0) {
                        T.show(PrizeDetailActivity.this, exchangeRewardRequest.getExchangeMessage(), 2, 2);
                        initData();
                    }
                    break;
            }
        }
    };

    /**
     * 提示对话框
     */
    private void showDontHaveAddressDialog() {
        // Offers a cancel button and a shortcut to the address form; nothing retries the exchange
        // afterwards, so the user presses the button again once an address exists.
        Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_dont_have_user_address);
        LinearLayout cancel = dialog.findViewById(R.id.cancel);
        LinearLayout go_to_complete = dialog.findViewById(R.id.go_to_complete);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        go_to_complete.setOnClickListener(v -> {
            dialog.dismiss();
            // Opened with request code 0; this class does not override onActivityResult, so the
            // new address is picked up only on the next exchange click.
            IntentSelector.openActivity(PrizeDetailActivity.this, AddShippingAddressActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
        });

        dialog.show();
    }

    private void handleGetDetailRequest(MelrarioCloudGetSiteRewardDetailRequest getSiteRewardDetailRequest) {
        SiteRewardDetailInfoVo data = getSiteRewardDetailRequest.getData();
        if (data != null) {
            // A status other than 1 is shown with the same error dialog as a failed request, and
            // the views are left unfilled.
            if (data.getStatus() != 1) {
                showErrorDialog();
            } else {
                List<String> imgList = data.getImgList();
                // With no images the pager gets no adapter, and both counters keep whatever the
                // layout set.
                if (imgList != null && imgList.size() > 0) {
                    adapter = new MyPrizePagerAdapter(imgList, PrizeDetailActivity.this);
                    prize_photo_pager.setAdapter(adapter);
                    prize_photo_pager.setCurrentItem(0);
                    currentPageNum.setText("1");
                    totalPageNum.setText(imgList.size() + "");
                }
                // Reward type 1 shows virtual_prize_view; the name's start margin then shrinks
                // from 17dp to 5dp so it sits beside that view instead of at the edge.
                if (data.getRewardType() == 1) {
                    virtual_prize_view.setVisibility(View.VISIBLE);
                } else {
                    virtual_prize_view.setVisibility(View.GONE);
                }
                // New WRAP_CONTENT params replace whatever prize_name had in the layout, so only
                // the start margin set below carries over.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (virtual_prize_view.getVisibility() == View.VISIBLE) {
                    layoutParams.setMarginStart(DensityUtil.dp2px(5));
                    prize_name.setLayoutParams(layoutParams);
                } else {
                    layoutParams.setMarginStart(DensityUtil.dp2px(17));
                    prize_name.setLayoutParams(layoutParams);
                }

                prize_cost_value.setText(data.getRewardPoint() + "");
                prize_inventory.setText(data.getRewardNum() + "");
                prize_name.setText(data.getRewardName());
                // Zero stock disables the button before any other check. Otherwise, with
                // rewardTimes 1 and userExchangeTimes 1 the limit is reached even with enough
                // points. With rewardTimes 2, userExchangeTimes 0 and 80 points against a cost of
                // 100, points are short; with 100 points the button is enabled.
                if (data.getRewardNum() == 0) {
                    prize_exchange_button.setEnabled(false);
                    prize_exchange_button.setText(R.string.reward_num_not_enough);
                } else {
                    if (data.getUserExchangeTimes() >= data.getRewardTimes()) {
                        prize_exchange_button.setEnabled(false);
                        prize_exchange_button.setText(R.string.redemption_times_reached);
                    } else if (data.getUserTotalPointNum() < data.getRewardPoint()) {
                        prize_exchange_button.setEnabled(false);
                        prize_exchange_button.setText(R.string.point_dnot_enough);
                    } else if (data.getUserTotalPointNum() >= data.getRewardPoint() && data.getUserExchangeTimes() < data.getRewardTimes()) {
                        prize_exchange_button.setEnabled(true);
                        prize_exchange_button.setText(R.string.exchange_prize);
                    }
                }
                // An empty description leaves the text from the layout or from an earlier load in
                // place.
                if (data.getRewardDesc() != null && !TextUtils.isEmpty(data.getRewardDesc())) {
                    prize_desc.setText(data.getRewardDesc());
                }
            }
        } else {
            showErrorDialog();
        }
    }

    /**
     * Uses only the OK button, since the cancel button is hidden; confirming sets the go-back
     * result and closes the screen.
     */
    private void showErrorDialog() {
        alertTitleDialog = new AlertTitleDialog(this, getResources().getString(R.string.prize_dont_exit),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel));
        alertTitleDialog.setCancelBtnVisibility(false);
        alertTitleDialog.show();
        alertTitleDialog.setOnCallBack(new AlertTitleDialog.CallBack() {
            @Override
            public void onCommit() {
                alertTitleDialog.dismiss();
                setGoBackResult();
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        alertTitleDialog.show();
    }

    /**
     * Called on every path that closes the screen after an exchange or an error, so the caller
     * receives result code 309 with the extra "prize_go_back_data".
     */
    private void setGoBackResult() {
        Intent goBackIntent = new Intent();
        goBackIntent.putExtra("prize_go_back_data", 12315);
        setResult(309, goBackIntent);
    }

    /**
     * Shared between the click listener, which creates these requests, and the handler, which
     * reads their results.
     */
    private MelrarioCloudExchangeRewardRequest exchangeRewardRequest;
    private MelrarioCloudGetUserAddressRequest getUserAddressRequest;
    /**
     * Parses the cached "user_address" JSON into UserAddress during the exchange check.
     */
    private Gson gson;

    /**
     * An empty or null message keeps the text from dialog_exchange_success; confirming sets the
     * result and finishes.
     */
    private void showExchangeSuccessDialog(String msg) {
        Dialog dialog = new Dialog(PrizeDetailActivity.this, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_exchange_success);
        MyTextView success_msg = dialog.findViewById(R.id.success_msg);
        if (msg != null && !msg.isEmpty()) {
            success_msg.setText(msg);
        }
        MyTextView exchange_success_ok_btn = dialog.findViewById(R.id.exchange_success_ok_btn);
        exchange_success_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                setGoBackResult();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Static nested adapter, so it reaches outside state only through the image URL list and
     * context passed in.
     */
    private static class MyPrizePagerAdapter extends PagerAdapter {
        private List<String> pageList;
        private Context context;

        public MyPrizePagerAdapter(List<String> pageList, Context context) {
            this.pageList = pageList;
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            if (pageList != null && pageList.size() > 0) {
                return pageList.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their own views, since instantiateItem returns the inflated view
            // itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching (false) so the view can be added explicitly below and
            // returned as the page key.
            View view = LayoutInflater.from(context).inflate(R.layout.item_prize_img_pager, container, false);
            ImageView prize_img = view.findViewById(R.id.prize_img);
            if (pageList != null && pageList.get(position) != null) {
                // GlideUtils loads each URL into the page's ImageView as the pager creates that
                // page.
                GlideUtils.loadImageView(context, pageList.get(position), prize_img);
                container.addView(view);
                return view;
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view returned by instantiateItem when the pager drops a page beyond its
            // offscreen limit.
            container.removeView((View) object);
        }
    }
}
