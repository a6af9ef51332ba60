/*
 * Wraps a TXVodPlayer in a RelativeLayout that supplies the video surface, a tap-toggled progress
 * bar and play button, a loading animation, and a danmu overlay with its own settings panel. A
 * caller sets the source with setVideoUrl and starts with startPlay. startPlayRtmp then checks
 * connectivity and stored mobile-data consent, showing a confirm dialog that calls back into it,
 * and starts playback by file ID or by URL. The player reports back through onPlayEvent, which
 * drives the seekbar, the loading state, the danmu and the OnPlayerListener. A Timer on its own
 * thread counts idle seconds and posts to mHandler to hide the controls, and mHandler also
 * receives the danmu list that setDanmuList fetches on a background thread; danmu settings are
 * persisted through SPUtils and restored at construction.
 */
package com.melrario.news.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.melrario.redcloud.common.model.comment.ContentChatVo;

import com.melrario.news.AppContext;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentChat;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.NetUtils;
import com.melrario.news.support.utils.PicassoUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.video.DanmuView;
import com.melrario.news.video.TCVodQualityView;
import com.melrario.news.widget.dialog.CommomDialog;
import com.melrario.zstj.R;
import com.tencent.liteav.demo.play.view.TCVideoQulity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXPlayerAuthBuilder;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Inflates R.layout.tx_video_player into itself and registers itself as the player's listener in
 * startPlayRtmp, so playback events arrive in onPlayEvent on this instance.
 */
public class VideoPlayer  extends RelativeLayout implements ITXVodPlayListener {

    private Context mContext;
    /**
     * The constructor casts the context to Activity, so it must be an Activity or construction
     * fails with ClassCastException; the rotation button uses it to set system UI flags.
     */
    private Activity mActivity;
    private View convertView;
    /**
     * These are the values the rotation button passes to OnPlayerListener.onPlayerRenderRotation.
     */
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE = 1;

    private OnPlayerListener mOnPlayerListener;
    private View mRootLayout;
    /**
     * checkPlayUrl overwrites this with 2, 3, 4 or 6 for flv, m3u8, mp4 or local-file URLs; the
     * file-ID path in startPlayRtmp leaves it unchanged.
     */
    private int mPlayType = 2;//默认播放类型
    private TXVodPlayer mVodPlayer = null;
    private ImageView mLoadingView;
    private RelativeLayout mSeekBarLayout;
    private SeekBar mSeekBar;
    private TextView mTextDuration, mTextStart;
    private TXCloudVideoView txCloudVideoView;
    /**
     * True only after startPlay returned 0 inside startPlayRtmp; stopPlayRtmp and the end/error
     * event reset it. The play button uses it to choose between pause/resume and a fresh start.
     */
    private boolean  mVideoPlay;
    private ImageView mBtnPlay;

    private View mVideo_mask;

    private DanmuView mDanmuView;
    /**
     * Whether the danmu overlay is switched on; read from SPUtils key danmu_flag, defaulting to
     * true, and written back on each toggle.
     */
    private boolean  mDanmu_flag;

    private ImageView mDanmu_set;
    private ImageView mDanmu_icon;

    /**
     * Only 0 shows mLoadingView while loading; any other value leaves the indicator to
     * LoadingCallBack. It must not be null, because startLoadingAnimation unboxes it for the
     * comparison.
     */
    private Integer  mLoadingType = 0;
    /**
     * While true, taps on the root layout do nothing and the play button does not start the
     * auto-hide countdown.
     */
    public boolean isSmall=false;
    /**
     * Time in ms of the last seekbar release or of the last applied progress update; onPlayEvent
     * ignores progress events that arrive within 500 ms of it.
     */
    private long mTrackingTouchTS = 0;
    /**
     * Set when a start succeeds and used only to log how long it took until event 2004.
     */
    private long mStartPlayTS = 0;
    /**
     * True while the user drags the seekbar, so progress events do not move the thumb under the
     * finger.
     */
    private boolean mStartSeek = false;
    /**
     * True after onVideoPaush, false after a resume, start or stop. While true, the auto-hide
     * message leaves the controls visible, and the dialog's confirm resumes playback instead of
     * restarting it.
     */
    private boolean mVideoPause = false;
    private LoadingCallBack mLoadingCallBack;
    private RelativeLayout danmu_set_layout;
    private View hide_set;

    private ImageView video_start_img;
    /**
     * Set by closeDanmu; it keeps mDanmu_set hidden when the view switches to landscape.
     */
    private boolean isCloseDanmu = false;
    /**
     * Set by showndDanmuBox; the send icon is shown again in portrait only when this is true.
     */
    private boolean isShowSendIcon = false;

    private ImageView mSend_danmu_icon;
    /**
     * Either 0 or 270. The rotation button and setFullVideo/setSmallVideo flip it, but it reaches
     * the player only through setRenderRotation in startPlayRtmp.
     */
    private int mCurrentRenderRotation;
    private ImageView mBtnRenderRotation;
    private int mCurrentRenderMode;

    /**
     * Supplied by showndDanmuBox. The send-danmu icon calls its openDanMuReplay and does nothing
     * while it is null.
     */
    private BaseNewsActivity baseActivity;

    private LinearLayout set_layout_bg;
    private SeekBar set_alpha;
    private SeekBar set_text_size;
    private SeekBar set_show_size;
    private SeekBar  set_speed;
    private TextView alpha_text;
    private TextView size_text;
    private TextView show_text;
    private TextView speed_text;
    /**
     * Danmu opacity as a percentage from 0 to 100. SPUtils stores it as a fraction, so a stored
     * 0.5f shows as 50%.
     */
    private int danmu_alpha;
    /**
     * Source fields filled by setVideoUrl. A non-zero mAppId with a file ID that passes
     * checkPlayFileId takes precedence over playUrl.
     */
    private int mAppId = 0;
    private String mFileId;
    private String imgURL;
    String playUrl;

    /**
     * Stays -1 until setVideoUrl passes a non-null type; it is only read back through
     * getVideoType.
     */
    private int videoType = -1;
    private boolean isClik = true;
    protected TCVideoQulity mDefaultVideoQuality;
    /**
     * Replaced by an empty list on event 2004; showQualityView returns early while the list is
     * empty.
     */
    protected ArrayList<TCVideoQulity> mVideoQualityList;

    /**
     * Auto-hide countdown state: the timer ticks every second and raises count, and SEEKBAR_HIDE
     * is the message code that hides the controls.
     */
    private TimerTask mTimerTask = null;
    private Timer timer = null;
    private final int SEEKBAR_HIDE = 0;

    private TCVodQualityView tcVodQualityView;
    /**
     * Idle seconds in the auto-hide countdown. It is static, so every VideoPlayer instance shares
     * it; each reset to 0 restarts the wait of roughly four seconds.
     */
    static private int count = 0;
    /**
     * Rebuilt on every start in startPlayRtmp.
     */
    TXVodPlayConfig mConfig;



    /**
     * Created without a Looper argument, so it handles messages on the looper of the thread that
     * built the view. The timer thread and the danmu query thread post here, and the view changes
     * then happen on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Arrives once count passes 3. The controls are hidden only while the video is not
                // paused, but the timer is stopped in both cases so it stops posting.
                case SEEKBAR_HIDE:
                    if (!mVideoPause) {
                        if (mSeekBarLayout.getVisibility() == View.VISIBLE) {
                            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.video_seekbar_out);
                            mSeekBarLayout.startAnimation(animation);
                            mSeekBarLayout.setVisibility(View.GONE);
                            mBtnPlay.setVisibility(View.GONE);
                            mVideo_mask.setVisibility(View.GONE);
                        }

                    }
                    stopTimer();
                    count = 0;
                    break;
                // Result of the query started in setDanmuList. msg.obj must be a
                // MelrarioCloudQueryContentChat, or the cast fails. A null result list leaves the
                // current danmu untouched.
                case MelrarioCloudCommand.GET_CONTENT_CHAT_LIST:
                    MelrarioCloudQueryContentChat chat = (MelrarioCloudQueryContentChat) msg.obj;
                    List<ContentChatVo> contentChatVoList = chat.getResult();
                    if (contentChatVoList != null && mDanmuView != null) {
                        mDanmuView.setDanmuList(contentChatVoList);
                        // 弹幕在开播之后才到时，开播时没有列表可放，这里补上
                        if (mDanmu_flag && mVodPlayer != null && mVodPlayer.isPlaying()) {
                            mDanmuView.toggle(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Created and registered by initBoardcastReceiver. Call unRegisterReceiver only after that,
     * because Context.unregisterReceiver throws for a receiver it does not hold.
     */
    VideoConnectionChangeReceiver mBroadcastReceiver;
    /**
     * Records the network type on AppContext for each connectivity broadcast. Only the
     * connected-without-wifi case calls onConnectionChanged; losing the network entirely just
     * records network_off.
     */
    public class VideoConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if(NetUtils.isConnected(context)){
                if(NetUtils.isWifi(context)) {
                    AppContext.getInstance().setNetworkType("wifi_on");
                    L.d("ConnectionChangeReceiver","wifi已打开");
                }else{
                    AppContext.getInstance().setNetworkType("wifi_off");
                    L.d("ConnectionChangeReceiver","wifi已关闭");
                    onConnectionChanged("wifi_off");
                }
            }else{
                AppContext.getInstance().setNetworkType("network_off");
            }


        }
    }

    public boolean isVideoPlay() {
        return mVideoPlay;
    }

    /**
     * Built by this instance's constructor, so its listener refers to this instance.
     */
    CommomDialog dialog;
    /**
     * Set by startPlay and cleared by startPlayRtmp once the consent check passes. It tells the
     * dialog's confirm to start fresh rather than resume.
     */
    boolean isFirst = false;

    /**
     * Called from the Timer thread. Handler.sendMessage queues the message for the handler's own
     * thread, and Message.obtain takes the message from the shared pool.
     */
    public void sendMessage(int what) {
        if (mHandler != null) {
            Message msg = Message.obtain(mHandler, what);
            mHandler.sendMessage(msg);
        }
    }
    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both fields are nulled to let
     * startTimer build fresh ones.
     */
    private void stopTimer() {
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        count = 0;
    }
    /**
     * Creates and schedules a task only when none is running; if one is, callers just reset count
     * to restart the wait. The first tick comes after 1 s and then every second, so count reaches
     * 4 about 4 s after the last reset and posts SEEKBAR_HIDE.
     */
    private void startTimer() {
        if (mTimerTask == null)
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    count++;
                    if (count > 3) {
                        sendMessage(SEEKBAR_HIDE);
                    }
                }
            };

        if (timer == null) {
            timer = new Timer();
            timer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * 构造函数
     */
    public VideoPlayer(Context context) {
        // Delegates with null attributes, so all setup runs in the two-argument constructor.
        this(context, null);
    }

    public VideoPlayer(Context context, boolean isClik) {
        this(context, null);
        // isClik is assigned only after the delegated constructor has finished all setup.
        this.isClik = isClik;
    }

    /**
     * Inflates the layout into this view, enables SDK console logging at log level 1, and then
     * wires the controls. initWifiStateView must run here, because startPlayRtmp, onVideoResume
     * and onConnectionChanged show its dialog without a null check.
     */
    public VideoPlayer(final Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        this.mContext = mContext;
        mActivity = (Activity) mContext;
        convertView = LayoutInflater.from(this.mContext).inflate(R.layout.tx_video_player, this);
        TXLiveBase.setConsoleEnabled(true);
        TXLiveBase.setLogLevel(1);
        initVideoView();
        initBitrateView();
        initWifiStateView();
    }

    /**
     * 设置事件监听器
     *
     * @param listener
     */
    public void setPlayerListener(OnPlayerListener listener) {
        mOnPlayerListener = listener;
    }

    /**
     * Builds the mobile-data warning dialog. The answer is stored app-wide through
     * AppContext.setState, and startPlayRtmp and onVideoResume read that state before showing the
     * dialog again.
     */
    public void initWifiStateView() {
        dialog = new CommomDialog(mContext, R.style.dialog_connectionchanged, "当前网络无WIFI，继续播放可能会被运营商收取流量费用。", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // On confirm, playback starts from scratch after a startPlay call, and otherwise a
                // paused video resumes or a new start is made. On decline, onPlayerFinished(false)
                // is reported when a player exists.
                if (confirm) {
                    ((AppContext) mContext.getApplicationContext()).setState(true);
                    if (isFirst) {
                        mVideoPlay = startPlayRtmp();
                    } else {

                        if (mVideoPause) {
                            onVideoResume();
                        } else {
                            mVideoPlay = startPlayRtmp();
                        }
                    }
                    dialog.dismiss();
                } else {
                    ((AppContext) mContext.getApplicationContext()).setState(false);
                    if (mVodPlayer != null)
                        mOnPlayerListener.onPlayerFinished(false);
                }
            }
        });
    }

    /**
     * Each call registers a new connectivity receiver on the context; pair every call with one
     * unRegisterReceiver.
     */
    public void initBoardcastReceiver() {
        mBroadcastReceiver = new VideoConnectionChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        mContext.registerReceiver(mBroadcastReceiver, filter);
    }
    public void unRegisterReceiver() {
        mContext.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * 初始化演示控件
     */
    private void initVideoView() {
        // Looks up every child view, restores danmu settings from SPUtils and attaches all
        // listeners. Some listeners read fields such as mSeekBarLayout and mBtnPlay that are
        // assigned further down; this works only because the listeners run after this method
        // returns.
        if (mVodPlayer == null) {
            mVodPlayer = new TXVodPlayer(mContext);//创建player对象
        }
        mRootLayout = convertView.findViewById(R.id.root);
        mRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the controls between shown and hidden. When the video is not
                // paused, the tap also restarts the countdown so that shown controls hide
                // themselves.
                if (!isSmall) {
                    if (!mVideoPause) {

                        startTimer();
                        count = 0;
                    }
                    if (mSeekBarLayout.getVisibility() == View.GONE) {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.video_seekbar_in);
                        mSeekBarLayout.startAnimation(animation);
                        mSeekBarLayout.setVisibility(View.VISIBLE);
                        mBtnPlay.setVisibility(View.VISIBLE);
                        mVideo_mask.setVisibility(View.VISIBLE);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.video_seekbar_out);
                        mSeekBarLayout.startAnimation(animation);
                        mSeekBarLayout.setVisibility(View.GONE);
                        mBtnPlay.setVisibility(View.GONE);
                        mVideo_mask.setVisibility(View.GONE);
                    }
                }


            }
        });
        mSeekBarLayout = (RelativeLayout) convertView.findViewById(R.id.play_progress);
        txCloudVideoView = (TXCloudVideoView) convertView.findViewById(R.id.video_view_tx);
        txCloudVideoView.disableLog(true);
        mVideoPlay = false;
        mLoadingView = (ImageView) convertView.findViewById(R.id.loadingImageView);
        video_start_img = (ImageView) convertView.findViewById(R.id.video_start_img);
        mDanmuView = (DanmuView) convertView.findViewById(R.id.superplayer_danmuku_view);
        mDanmu_set = (ImageView) convertView.findViewById(R.id.danmu_set);
        mSend_danmu_icon  = (ImageView) convertView.findViewById(R.id.send_danmu_icon);
        mDanmu_set.setVisibility(View.GONE);
        mDanmu_icon = (ImageView) convertView.findViewById(R.id.danmu_icon);
        danmu_set_layout = (RelativeLayout) convertView.findViewById(R.id.danmu_set_layout);
        set_layout_bg = (LinearLayout) convertView.findViewById(R.id.set_layout_bg);
        // 拦截点击，避免穿透到下层
        set_layout_bg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        danmu_set_layout.setVisibility(View.GONE);
        hide_set = convertView.findViewById(R.id.hide_set);
        set_alpha = (SeekBar) convertView.findViewById(R.id.set_alpha);
        set_text_size = (SeekBar) convertView.findViewById(R.id.set_text_size);
        set_show_size = (SeekBar) convertView.findViewById(R.id.set_show_size);
        set_speed = (SeekBar) convertView.findViewById(R.id.set_speed);
        alpha_text = (TextView) convertView.findViewById(R.id.alpha_text);
        size_text = (TextView) convertView.findViewById(R.id.size_text);
        show_text = (TextView) convertView.findViewById(R.id.show_text);
        speed_text = (TextView) convertView.findViewById(R.id.speed_text);

        mSend_danmu_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (baseActivity != null) {
                    baseActivity.openDanMuReplay();
                }
            }
        });
        // Restores the danmu on/off switch; with no stored value it defaults to on.
        mDanmu_flag = (boolean) SPUtils.get(AppContext.getInstance(), "danmu_flag", true);
        if (mDanmu_flag) {
            mDanmu_icon.setImageResource(R.drawable.btn_danku_switch_on);
            mDanmuView.setVisibility(View.VISIBLE);

        } else {
            mDanmu_icon.setImageResource(R.drawable.btn_danku_switch_off);
            mDanmuView.setVisibility(View.GONE);

        }
        danmu_alpha = (int) (100 * (float) SPUtils.get(AppContext.getInstance(), "danmu_alpha", 0.5f));
        alpha_text.setText(danmu_alpha + "%");
        set_alpha.setProgress(danmu_alpha);

        // Only 16f, 18f and 20f are ever stored. A value below 18 maps to position 0, a value
        // above 18 maps to 100, and 18 or no stored value maps to 50.
        float danmu_text_size = (float) SPUtils.get(AppContext.getInstance(), "danmu_text_size", 18f);
        if (danmu_text_size < 18f) {
            set_text_size.setProgress(0);
            size_text.setText("小");
        } else if (danmu_text_size > 18f) {
            set_text_size.setProgress(100);
            size_text.setText("大");
        } else {
            set_text_size.setProgress(50);
            size_text.setText("适中");
        }
        // Maps the stored speed back to one of five positions by exact float comparison against
        // the same literals the speed seekbar stores. The default 1f and any other value fall to
        // position 50.
        float danmu_speed = (float) SPUtils.get(AppContext.getInstance(), "danmu_speed", 1f);
        if (danmu_speed == 1.6f) {
            speed_text.setText("慢");
            set_speed.setProgress(0);
        } else if (danmu_speed == 1.3f) {
            speed_text.setText("较慢");
            set_speed.setProgress(25);
        } else if (danmu_speed == 0.8f) {
            speed_text.setText("较快");
            set_speed.setProgress(75);
        } else if (danmu_speed == 0.6f) {
            speed_text.setText("快");
            set_speed.setProgress(100);
        } else {
            speed_text.setText("适中");
            set_speed.setProgress(50);
        }
        // Stored values of 2, 4 and 6 lines map to positions 0, 33 and 66; anything else,
        // including 8, maps to 100.
        int danmu_maxlines = (int) SPUtils.get(AppContext.getInstance(), "danmu_maxlines", 6);
        if (danmu_maxlines == 2) {
            show_text.setText("1/4屏");
            set_show_size.setProgress(0);
        } else if (danmu_maxlines == 4) {
            show_text.setText("半屏");
            set_show_size.setProgress(33);
        } else if (danmu_maxlines == 6) {
            show_text.setText("3/4屏");
            set_show_size.setProgress(66);
        } else {
            show_text.setText("全屏");
            set_show_size.setProgress(100);
        }


        // Switches danmu on or off, persists the choice and shows or hides the overlay. Turning
        // danmu back on shows the send icon only in portrait (rotation 0) and only if
        // showndDanmuBox enabled it.
        mDanmu_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDanmuView == null) {
                    return;
                }
                if (mDanmu_flag) {
                    mDanmuView.toggle(false);
                    mDanmu_flag = false;
                    mDanmu_icon.setImageResource(R.drawable.btn_danku_switch_off);
                    SPUtils.put(AppContext.getInstance(), "danmu_flag", false);
                    mDanmuView.setVisibility(GONE);
                    mSend_danmu_icon.setVisibility(GONE);
                } else {
                    mDanmuView.toggle(true);
                    mDanmu_flag = true;
                    mDanmu_icon.setImageResource(R.drawable.btn_danku_switch_on);
                    SPUtils.put(AppContext.getInstance(), "danmu_flag", true);
                    mDanmuView.setVisibility(VISIBLE);
                    if (mCurrentRenderRotation == 0 && isShowSendIcon) {
                        mSend_danmu_icon.setVisibility(VISIBLE);
                    }
                }
            }
        });
        // Opens the danmu settings panel in place of the playback controls; hide_set closes the
        // panel and brings back the settings button.
        mDanmu_set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                danmu_set_layout.setVisibility(View.VISIBLE);
                mDanmu_set.setVisibility(GONE);
                mSeekBarLayout.setVisibility(View.GONE);
                mBtnPlay.setVisibility(View.GONE);
                mVideo_mask.setVisibility(View.GONE);
            }
        });
        hide_set.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                danmu_set_layout.setVisibility(GONE);
                mDanmu_set.setVisibility(View.VISIBLE);
            }
        });
        set_alpha.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Opacity applies live while dragging but is persisted only on release, as
                // progress/100, so 35 is stored as 0.35f.
                danmu_alpha = progress;
                if (alpha_text != null) {
                    alpha_text.setText(progress + "%");
                }
                if (mDanmuView != null)
                    mDanmuView.setDanmuAlpha(progress / 100.0f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                float alpha = seekBar.getProgress() / 100.0f;
                SPUtils.put(AppContext.getInstance(), "danmu_alpha", alpha);
            }
        });
        set_text_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to one of three positions: 0–25 goes to 0 with 16f,
                // 26–75 goes to 50 with 18f, and 76–100 goes to 100 with 20f. Releasing at 60
                // therefore snaps to 50 and stores 18f.
                int progress = seekBar.getProgress();

                if (progress <= 25) {
                    size_text.setText("小");
                    set_text_size.setProgress(0);
                    mDanmuView.setSpValue(16f);
                    SPUtils.put(AppContext.getInstance(), "danmu_text_size", 16f);
                } else if (progress > 25 && progress <= 75) {
                    size_text.setText("适中");
                    set_text_size.setProgress(50);
                    mDanmuView.setSpValue(18f);
                    SPUtils.put(AppContext.getInstance(), "danmu_text_size", 18f);
                } else {
                    size_text.setText("大");
                    set_text_size.setProgress(100);
                    mDanmuView.setSpValue(20f);
                    SPUtils.put(AppContext.getInstance(), "danmu_text_size", 20f);
                }

            }
        });
        set_show_size.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to one of four positions: up to 16 gives 2 lines,
                // 17–51 gives 4, 52–82 gives 6, and anything above gives 8. Releasing at 40
                // therefore snaps to 33 and sets 4 lines.
                int progress = seekBar.getProgress();

                if (progress <= 16) {
                    show_text.setText("1/4屏");
                    set_show_size.setProgress(0);
                    mDanmuView.setDanmuMaxLines(2);
                    SPUtils.put(AppContext.getInstance(), "danmu_maxlines", 2);
                } else if (progress > 16 && progress <= 51) {
                    show_text.setText("半屏");
                    set_show_size.setProgress(33);
                    mDanmuView.setDanmuMaxLines(4);
                    SPUtils.put(AppContext.getInstance(), "danmu_maxlines", 4);
                } else if (progress > 51 && progress <= 82) {
                    show_text.setText("3/4屏");
                    set_show_size.setProgress(66);
                    mDanmuView.setDanmuMaxLines(6);
                    SPUtils.put(AppContext.getInstance(), "danmu_maxlines", 6);
                } else {
                    show_text.setText("全屏");
                    set_show_size.setProgress(100);
                    mDanmuView.setDanmuMaxLines(8);
                    SPUtils.put(AppContext.getInstance(), "danmu_maxlines", 8);
                }

            }
        });
        set_speed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the thumb snaps to 0, 25, 50, 75 or 100, with cut points roughly
                // midway between them. Larger speed values carry the slower labels: 1.6f is 慢 and
                // 0.6f is 快. Releasing at 70 snaps to 75 and stores 0.8f.
                int progress = seekBar.getProgress();
                if (progress <= 13) {
                    speed_text.setText("慢");
                    set_speed.setProgress(0);
                    mDanmuView.setDanmuSpeed(1.6f);
                    SPUtils.put(AppContext.getInstance(), "danmu_speed", 1.6f);
                } else if (progress > 13 && progress <= 38) {
                    speed_text.setText("较慢");
                    set_speed.setProgress(25);
                    mDanmuView.setDanmuSpeed(1.3f);
                    SPUtils.put(AppContext.getInstance(), "danmu_speed", 1.3f);
                } else if (progress > 38 && progress <= 63) {
                    speed_text.setText("适中");
                    set_speed.setProgress(50);
                    mDanmuView.setDanmuSpeed(1f);
                    SPUtils.put(AppContext.getInstance(), "danmu_speed", 1.0f);
                } else if (progress > 63 && progress <= 88) {
                    speed_text.setText("较快");
                    set_speed.setProgress(75);
                    mDanmuView.setDanmuSpeed(0.8f);
                    SPUtils.put(AppContext.getInstance(), "danmu_speed", 0.8f);
                } else {
                    speed_text.setText("快");
                    set_speed.setProgress(100);
                    mDanmuView.setDanmuSpeed(0.6f);
                    SPUtils.put(AppContext.getInstance(), "danmu_speed", 0.6f);
                }
            }
        });
        mVideo_mask = convertView.findViewById(R.id.video_mask);
        mBtnPlay = (ImageView) convertView.findViewById(R.id.video_play_start);
        mBtnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a successful start, the four play types set by checkPlayUrl toggle pause
                // and resume, and any other type stops playback. Before a start, or after a stop
                // or end, the tap starts playback and then resumes the danmu if it is prepared and
                // paused.
                if (mVideoPlay) {
                    if (mPlayType == 2 || mPlayType == 3
                            || mPlayType == 4 || mPlayType == 6) {
                        if (!mVodPlayer.isPlaying()) {

                            onVideoResume();
                            // Restarts the countdown only in full mode and only if the resume went
                            // through. onVideoResume leaves mVideoPause true when it shows the
                            // data dialog instead of resuming.
                            if (!isSmall && !mVideoPause) {
                                startTimer();
                                count = 0;
                            }

                        } else {
                           onVideoPaush();
                        }
                    } else {
                        stopPlayRtmp();
                        if (mDanmuView != null) {
                            mDanmuView.pause();
                        }
                    }
                } else {
                    mVideoPlay = startPlayRtmp();
                    if (mDanmuView != null && mDanmuView.isPrepared() && mDanmuView.isPaused()) {
                        mDanmuView.resume();
                    }
                }
            }
        });

        mBtnRenderRotation = (ImageView) convertView.findViewById(R.id.btnOrientation);
        mBtnRenderRotation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 270 and tells the listener which orientation to switch to.
                // Going to landscape hides the navigation bar and shows the danmu settings button
                // unless closeDanmu turned danmu off. Going to portrait hides the settings and
                // restores the send icon if it is enabled. The player's render rotation is not
                // changed here.
                if (mVodPlayer == null) {
                    return;
                }
                if (mCurrentRenderRotation == 0) {
                    mOnPlayerListener.onPlayerRenderRotation(LANDSCAPE);
                    mBtnRenderRotation.setImageDrawable(getResources().getDrawable(R.drawable.portrait));
                    mCurrentRenderRotation = 270;
                    mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    if (isCloseDanmu) {
                        mDanmu_set.setVisibility(GONE);
                    } else {
                        mDanmu_set.setVisibility(View.VISIBLE);
                    }
                    mSend_danmu_icon.setVisibility(GONE);
                } else if (mCurrentRenderRotation == 270) {
                    mOnPlayerListener.onPlayerRenderRotation(PORTRAIT);
                    mBtnRenderRotation.setImageDrawable(getResources().getDrawable(R.drawable.landscape));
                    mCurrentRenderRotation = 0;
                    mDanmu_set.setVisibility(GONE);
                    if (isShowSendIcon) {
                        mSend_danmu_icon.setVisibility(View.VISIBLE);
                    }
                    danmu_set_layout.setVisibility(View.GONE);
                }
            }
        });

        mTextDuration = (TextView) findViewById(R.id.duration);
        mTextStart = (TextView) findViewById(R.id.play_start_time);
        mTextDuration.setTextColor(Color.rgb(255, 255, 255));
        mTextStart.setTextColor(Color.rgb(255, 255, 255));
        mSeekBar = (SeekBar) convertView.findViewById(R.id.seekbar);
        // Progress is treated as seconds and shown as mm:ss, so 125 becomes 02:05. This runs for
        // user drags and also for setProgress calls from onPlayEvent.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops the countdown during a drag and makes onPlayEvent skip progress updates
                // until release.
                mStartSeek = true;
                stopTimer();
                count = 0;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mVodPlayer != null) {
                    mVodPlayer.seek(seekBar.getProgress());
                }
                // Recording the release time makes onPlayEvent drop progress events for the next
                // 500 ms after the seek.
                mTrackingTouchTS = System.currentTimeMillis();
                mStartSeek = false;
                count = 0;
                startTimer();
            }
        });
    }

    /**
     * Gives the overlay's parent a width equal to the screen height and a height equal to the
     * screen width; on a 1080×1920 display that is 1920 wide by 1080 high. The parent must be a
     * RelativeLayout, or the cast fails.
     */
    public void hideDanmuView() {
        if (mDanmuView != null) {
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int mScreenWidth = dm.widthPixels;
            int mScreenHeight = dm.heightPixels;
            RelativeLayout danmuViewLayout = (RelativeLayout) mDanmuView.getParent();
            danmuViewLayout.setLayoutParams(new RelativeLayout.LayoutParams(mScreenHeight, mScreenWidth));
        }
    }

    public void sendDanmuReply(String text) {
        if (mDanmuView != null) {
            mDanmuView.sendDanmuReply(text);
        }
    }

    /**
     * Hides the settings button, the toggle and the send icon whatever flag is; flag itself goes
     * only to DanmuView and to isCloseDanmu.
     */
    public void closeDanmu(boolean flag) {
        isCloseDanmu = flag;
        if (mDanmuView != null) {
            mDanmuView.setCloseDanmu(flag);
        }
        if (mDanmu_set != null) {
            mDanmu_set.setVisibility(GONE);
        }
        if (mDanmu_icon != null) {
            mDanmu_icon.setVisibility(GONE);
        }
        if (mSend_danmu_icon != null) {
            mSend_danmu_icon.setVisibility(GONE);
        }
    }

    /**
     * Records the flag and the activity only when the send icon exists. The flag sets the icon's
     * visibility now and also decides whether later portrait switches show it.
     */
    public void showndDanmuBox(boolean flag, BaseNewsActivity baseActivity) {
        if (mSend_danmu_icon != null) {
            isShowSendIcon = flag;
            if (flag) {
                mSend_danmu_icon.setVisibility(VISIBLE);
            } else {
                mSend_danmu_icon.setVisibility(GONE);
            }
            this.baseActivity = baseActivity;
        }
    }

    /**
     * Returns true only when the player accepted the source with result 0. Without a network it
     * shows a toast and resets the state; on mobile data without stored consent it shows the
     * dialog and returns false, leaving the dialog's confirm to call back in.
     */
    private boolean startPlayRtmp() {
        if (NetUtils.isConnected(mContext)) {
            if (!NetUtils.isWifi(mContext) && !((AppContext) mContext.getApplicationContext()).getState()) {
                dialog.show();
                return false;
            }
            // With the consent check passed, this clears the first-start marker and the paused
            // state, hides the controls and sets the pause icon before configuring the player.
            isFirst = false;
            mVideoPause = false;
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.video_seekbar_out);
            mSeekBarLayout.startAnimation(animation);
            mSeekBarLayout.setVisibility(View.GONE);
            mBtnPlay.setVisibility(View.GONE);
            mVideo_mask.setVisibility(View.GONE);
            mBtnPlay.setBackgroundResource(R.drawable.video_play_pause);

            // A fresh config and listener are set on every start, because stopPlayRtmp detaches
            // the listener.
            mConfig = new TXVodPlayConfig();
            mConfig.setSmoothSwitchBitrate(true);
            mVodPlayer.setConfig(mConfig);
            mVodPlayer.setPlayerView(txCloudVideoView);
            mVodPlayer.setVodListener(this);
            // Applies the rotation chosen before playback, either 0 or 270.
            mVodPlayer.setRenderRotation(mCurrentRenderRotation);
            mVodPlayer.setRenderMode(1);
            mVodPlayer.enableHardwareDecode(true);
            mVodPlayer.setAutoPlay(true);

            int result = -1;
            // File-ID playback needs a non-zero app ID and an ID without a dot; otherwise the URL
            // is tried, and checkPlayUrl also sets mPlayType. A rejected URL returns false with
            // checkPlayUrl's toast and no loading animation.
            if (mAppId != 0 && mFileId != null && checkPlayFileId(mFileId)) {
                TXPlayerAuthBuilder authBuilder = new TXPlayerAuthBuilder();
                authBuilder.setAppId(mAppId);
                authBuilder.setFileId(mFileId);
                result = mVodPlayer.startPlay(authBuilder);
            } else if (checkPlayUrl(playUrl)) {
                result = mVodPlayer.startPlay(playUrl);
            } else {
                return false;
            }
            // A non-zero start result shows the same lost-video toast and restores the play icon.
            if (result != 0) {
                T.showToast(mContext.getApplicationContext(), "视频好像走丢了，" + AppContext.getInstance().getResources().getString(R.string.app_name) + "正在努力寻找中…", Toast.LENGTH_SHORT);
                mBtnPlay.setBackgroundResource(R.drawable.video_play_normal);
                return false;
            }
            Log.w("video render", "timetrack start play");
            // The loading view stays until an event in onPlayEvent stops it.
            startLoadingAnimation();
            mStartPlayTS = System.currentTimeMillis();
            return true;
        } else {
            T.show(mContext, "网络连接不可用，请先设置好您的网络", 2);
            stopPlayRtmp();
            return false;
        }

    }

    /**
     * Looks up the video view again, binds the existing player to it and resumes playback; the
     * player and its source are kept.
     */
    public void reSetVideoView() {
        txCloudVideoView = (TXCloudVideoView) convertView.findViewById(R.id.video_view_tx);
        txCloudVideoView.disableLog(true);
        if (mVodPlayer != null) {
            mVodPlayer.setPlayerView(txCloudVideoView);
            mVodPlayer.resume();
        }
    }

    /**
     * mVideoPause is set only when a player exists, while the danmu is paused in either case.
     */
    public void onVideoPaush() {

        if (mVodPlayer != null) {
            mVodPlayer.pause();
            mVideoPause = true;
            mBtnPlay.setBackgroundResource(R.drawable.video_play_normal);
        }

        if (mDanmuView != null) {
            mDanmuView.pause();
        }
    }
    /**
     * On a non-wifi network without stored consent it shows the dialog and returns, leaving the
     * player and the danmu paused. Otherwise it resumes, clears mVideoPause and posts the same two
     * EventBus strings as startLoadingAnimation.
     */
    public void onVideoResume() {
        if (mVodPlayer != null) {
            if (!NetUtils.isWifi(mContext)) {
                if (!((AppContext) mContext.getApplicationContext()).getState()) {
                    dialog.show();
                    return;
                } else {
                    mVodPlayer.resume();
                    mVideoPause = false;
                    mBtnPlay.setBackgroundResource(R.drawable.video_play_pause);
                    EventBus.getDefault().post("pause_voice");
                    EventBus.getDefault().post("iosVideoPause");
                }
            } else {
                mVodPlayer.resume();
                mVideoPause = false;
                mBtnPlay.setBackgroundResource(R.drawable.video_play_pause);
                EventBus.getDefault().post("pause_voice");
                EventBus.getDefault().post("iosVideoPause");
            }
        }
        if (mDanmuView != null && mDanmuView.isPrepared() && mDanmuView.isPaused()) {
            mDanmuView.resume();
        }
    }
    /**
     * Reports the SDK's isPlaying, or false when there is no player.
     */
    public Boolean getPlayerStatu(){
        if (mVodPlayer != null)
           return  mVodPlayer.isPlaying();

        return  false;
    }
    /**
     * The listener is detached before stopping, so the stopped stream sends no further events to
     * onPlayEvent until startPlayRtmp sets the listener again.
     */
    private void stopPlayRtmp() {
        mBtnPlay.setBackgroundResource(R.drawable.video_play_normal);
        stopLoadingAnimation();
        if (mVodPlayer != null) {
            mVodPlayer.setVodListener(null);
            mVodPlayer.stopPlay(true); // true代表清除最后一帧画面
        }
        mVideoPause = false;
        mVideoPlay = false;
    }

    /**
     * Entry point for the first play after setVideoUrl. Setting isFirst makes a later dialog
     * confirm start fresh rather than resume.
     */
    public void startPlay() {
        isFirst = true;
        mVideoPlay = startPlayRtmp();
    }

    /**
     * 播放结束，UI隐藏
     */
    public void setUIGONE() {
        // The loading view's drawable must be an AnimationDrawable, or the cast below fails.
        if (mSeekBarLayout != null) {
            mSeekBarLayout.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) mLoadingView.getDrawable();
            drawable.stop();
        }
        if (mBtnPlay != null) {
            mBtnPlay.setVisibility(View.GONE);
            if (mVideo_mask != null)
                mVideo_mask.setVisibility(View.GONE);
        }

    }
    /**
     * 加载状态接口，用于隐藏外部控制能力的接口
     *
     * @param mLoadingCallBack
     */
    public void setLoadingCallBack(LoadingCallBack mLoadingCallBack) {
        this.mLoadingCallBack = mLoadingCallBack;
    }

    /**
     * 0 uses the built-in loading view; any other value only notifies LoadingCallBack.
     */
    public void setLoadingType(Integer mLoadingType) {
        this.mLoadingType = mLoadingType;
    }

    /**
     * Each time loading starts, this posts pause_voice and iosVideoPause on the default EventBus,
     * notifies the callback, and shows the animated view only when the loading type is 0.
     */
    private void startLoadingAnimation() {
        EventBus.getDefault().post("pause_voice");
        EventBus.getDefault().post("iosVideoPause");
        if (mLoadingCallBack != null)
            mLoadingCallBack.onLoading();
        if (mLoadingType == 0) {
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.VISIBLE);
                AnimationDrawable drawable = (AnimationDrawable) mLoadingView.getDrawable();
                drawable.start();
            }
        }
    }

    /**
     * Notifies the callback if one is set and hides the view whatever the loading type.
     */
    private void stopLoadingAnimation() {
        if (mLoadingCallBack != null)
            mLoadingCallBack.onStopLoading();
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
            AnimationDrawable drawable = (AnimationDrawable) mLoadingView.getDrawable();
            drawable.stop();
        }


    }

    /**
     * Accepts a non-null, non-empty ID with no dot, so a file name such as a.mp4 or a URL is
     * rejected and playUrl is used instead.
     */
    private boolean checkPlayFileId(String fileid) {
        return !(fileid == null || fileid.isEmpty()) && !fileid.contains(".");
    }

    private boolean checkPlayUrl(String playUrl) {
        if (TextUtils.isEmpty(playUrl)
                || (!playUrl.startsWith("http://")
                && !playUrl.startsWith("https://")
                && !playUrl.startsWith("rtmp://")
                && !playUrl.startsWith("/"))
                ) {
            T.showToast(mContext.getApplicationContext(), "视频好像走丢了，" + AppContext.getInstance().getResources().getString(R.string.app_name) + "正在努力寻找中…", Toast.LENGTH_SHORT);
            return false;
        }
        if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".flv")) {
            mPlayType = 2;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.contains(".m3u8")) {
            mPlayType = 3;
        } else if ((playUrl.startsWith("http://") || playUrl.startsWith("https://"))
                && playUrl.toLowerCase().contains(".mp4")) { // 点播mp4
            mPlayType = 4;
        } else if (playUrl.startsWith("/")
                && (playUrl.contains(".mp4") || playUrl.contains(".flv"))) { // 本地文件
            mPlayType = 6;
        } else {
            T.showToast(mContext.getApplicationContext(), "视频好像走丢了，" + AppContext.getInstance().getResources().getString(R.string.app_name) + "正在努力寻找中…", Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    /**
     * Event 2004 notifies the listener, hides the start image, stops loading, turns on danmu if
     * enabled, resets the quality list and logs the time since start. Event 2005 updates progress;
     * -2301 and 2006 end playback; 2007 starts and 2003 stops the loading animation. Every event
     * except 2005 then reaches the final check, which shows EVT_MSG as a toast for negative codes.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int event, Bundle param) {
        if (event == 2004) {
            L.d("mmmmmmmmmm",mVodPlayer.isPlaying()+"");
            mOnPlayerListener.onPlayerStart(true);
            video_start_img.setVisibility(View.GONE);
            stopLoadingAnimation();
            if (mDanmu_flag) {
                mDanmuView.toggle(true);
            }
            mVideoQualityList = new ArrayList<>();
            Log.d("AutoMonitor", "PlayFirstRender,cost=" + (System.currentTimeMillis() - mStartPlayTS));
        } else if (event == 2005) {
            // Reads EVT_PLAY_PROGRESS, EVT_PLAY_DURATION and EVT_PLAYABLE_DURATION, all treated as
            // seconds; nothing is done while the user is dragging.
            if (mStartSeek) return;

            int progress = param.getInt("EVT_PLAY_PROGRESS");
            int duration = param.getInt("EVT_PLAY_DURATION");
            int playable = param.getInt("EVT_PLAYABLE_DURATION");

            long curr = System.currentTimeMillis();
            // An event within 500 ms of the last applied update or of a seek release is dropped,
            // and each applied event resets the timestamp. With events every 250 ms, roughly every
            // other event is applied.
            if (Math.abs(curr - mTrackingTouchTS) < 500) {
                return;
            }

            mTrackingTouchTS = curr;
            if (mSeekBar != null) {
                mSeekBar.setProgress(progress);
                mSeekBar.setSecondaryProgress(playable);
            }
            if (mTextStart != null) {
                mTextStart.setText(String.format("%02d:%02d", progress / 60, progress % 60));
            }
            if (mTextDuration != null) {
                mTextDuration.setText(String.format("%02d:%02d", duration / 60, duration % 60));
            }
            if (mSeekBar != null) {
                mSeekBar.setMax(duration);
            }

            // Formatting and parsing back gives the same numbers, so lasttime equals duration
            // minus progress. With duration 125 and progress 121, 2*60+5 − (2*60+1) = 4, which is
            // at most 5 and calls onEndVideo. This repeats on every applied update in the last
            // five seconds.
            int pro_hour = Integer.parseInt(String.format("%02d", progress / 60));
            int pro_min = Integer.parseInt(String.format("%02d", progress % 60));
            int dur_hour = Integer.parseInt(String.format("%02d", duration / 60));
            int dur_min = Integer.parseInt(String.format("%02d", duration % 60));
            int lasttime = dur_hour * 60 + dur_min - (pro_hour * 60 + pro_min);
            L.d("lasttime", "" + lasttime);
            if (lasttime <= 5) {
                mOnPlayerListener.onEndVideo();
            }
            return;
        } else if (event == -2301 || event == 2006) {
            // At end or error, this stops the player, the timer and the loading view, resets the
            // flags and the progress display, and reports onPlayerFinished(true). The listener
            // stays detached until the next start.
            stopPlayRtmp();
            stopTimer();
            mVideoPlay = false;
            mVideoPause = false;
            if (mTextStart != null) {
                mTextStart.setText("00:00");
            }
            if (mSeekBar != null) {
                mSeekBar.setProgress(0);
            }
            mOnPlayerListener.onPlayerFinished(true);

        } else if (event == 2007) {
            L.d("mmmmmmmmmm",mVodPlayer.isPlaying()+"");
            startLoadingAnimation();
        } else if (event == 2003) {
            stopLoadingAnimation();
        }
        if (event < 0) {
            T.showToast(mContext, param.getString("EVT_MSG"), Toast.LENGTH_SHORT);
        } else if (event == 2004) {
            stopLoadingAnimation();
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {
    }

    /**
     * Stops playback, destroys the video view, releases the danmu and clears the player held by
     * AppContext; the connectivity receiver is separate and needs unRegisterReceiver.
     */
    public void onPlayerDestroy() {
        if (mVodPlayer != null) {
            mVodPlayer.stopPlay(true);
        }
        if (txCloudVideoView != null) {
            txCloudVideoView.onDestroy();
        }
        if (mDanmuView != null) {
            mDanmuView.release();
        }
        ((AppContext) mContext.getApplicationContext()).setPlayer(null);
    }

    /**
     * Returns mVideoPause, which is true while the video is paused through onVideoPaush.
     */
    public boolean getPlayingStatu() {
        return mVideoPause;
    }

    /**
     * 设置开始图片的显示状态
     *
     * @param type
     */
    public void setStartImgType(int type) {
        // type is a View visibility constant such as View.GONE.
        if (video_start_img != null)
            video_start_img.setVisibility(type);
    }

    /**
     * 获取视频的页面显示类型
     *
     * @return
     */
    public int getVideoType() {
        return videoType;
    }

    /**
     * 获取当前视频的弹幕集合
     */
    public void setDanmuList(Integer resourceId) {
        // Each call runs the query on a new thread. The result comes back to mHandler as
        // GET_CONTENT_CHAT_LIST, which replaces the overlay's list.
        MelrarioCloudQueryContentChat query = new MelrarioCloudQueryContentChat(resourceId);
        query.setHandler(mHandler);
        new Thread(query).start();
    }


    /**
     * 设置播放器的视频地址
     * @param mAppId
     * @param mFileId
     * @param imgURL
     * @param playUrl
     * @param videoType
     */
    public void setVideoUrl(String mAppId, String mFileId, String imgURL, String playUrl, Integer videoType) {
        // Stores the trimmed source but does not start playback; call startPlay afterwards. A null
        // app ID or type keeps the previous value, while a null file ID, image URL or play URL
        // overwrites the old one. mAppId must be numeric, or parseInt throws
        // NumberFormatException.
        if (videoType != null)
            this.videoType = videoType;
        if (mAppId != null)
            this.mAppId = Integer.parseInt(mAppId.trim());
        this.mFileId = mFileId;
        if (this.mFileId != null)
            this.mFileId = this.mFileId.trim();
        this.imgURL = imgURL;
        if (this.imgURL != null)
            this.imgURL = this.imgURL.trim();
        this.playUrl = playUrl;
        if (this.playUrl != null)
            this.playUrl = this.playUrl.trim();
        // Without an image URL, the start image gets the default drawable. Otherwise Picasso loads
        // the image with the same placeholder and error image, and a successful load clears the
        // background to color 0, which is fully transparent.
        if (this.imgURL == null) {
            video_start_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_moment_small_logo));
        } else {
            PicassoUtils.loadImage(mContext, this.video_start_img, this.imgURL, AppUtils.getImageForbg_moment_big(), AppUtils.getImageForbg_moment_big(), new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    video_start_img.setBackgroundColor(0);
                }
                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * 设置seekbar为隐藏状态
     */
    public void setSeekBarHide() {
        // Hides the controls and locks them; with isSmall true, taps on the root no longer bring
        // them back.
        isSmall = true;
        mSeekBarLayout.setVisibility(View.GONE);
        mBtnPlay.setVisibility(View.GONE);
        mVideo_mask.setVisibility(View.GONE);
    }
    /**
     * 设置视频可手动显示隐藏控件
     */
    public void setmSeekBarDisplay() {
        // Unlocks the controls and shows them at once.
        isSmall = false;
        mSeekBarLayout.setVisibility(View.VISIBLE);
        mBtnPlay.setVisibility(View.VISIBLE);
        mVideo_mask.setVisibility(View.VISIBLE);
    }
    /**
     * 设置视频可手动显示隐藏控件
     */
    public void setVideoSeekbar() {
        // Unlocks the controls but leaves them hidden, so the next tap shows them.
        isSmall = false;
        mSeekBarLayout.setVisibility(View.GONE);
        mBtnPlay.setVisibility(View.GONE);
        mVideo_mask.setVisibility(View.GONE);
    }
    /**
     * 横屏状态下的切换
     */
    public void setFullVideo() {
        // Sets the icon, the rotation value and the danmu buttons as the rotation button does for
        // landscape, without notifying the listener or changing system UI flags.
        mBtnRenderRotation.setImageDrawable(getResources().getDrawable(R.drawable.portrait));
        mCurrentRenderRotation = 270;
        if (isCloseDanmu) {
            mDanmu_set.setVisibility(GONE);
        } else {
            mDanmu_set.setVisibility(View.VISIBLE);
        }
        mSend_danmu_icon.setVisibility(GONE);
    }
    /**
     * 竖屏状态下的切换
     */
    public void setSmallVideo() {
        // Portrait counterpart of setFullVideo, also without a listener call.
        mBtnRenderRotation.setImageDrawable(getResources().getDrawable(R.drawable.landscape));
        mCurrentRenderRotation = 0;
        mDanmu_set.setVisibility(GONE);
        if (isShowSendIcon) {
            mSend_danmu_icon.setVisibility(View.VISIBLE);
        }
        danmu_set_layout.setVisibility(View.GONE);
    }

    //网络状态改变
    public void onConnectionChanged(String str) {

        L.d("ConnectionChangeReceiver", " event");

        // Acts only on wifi_off and only when there is a player. With stored consent, playback
        // continues. Otherwise a playing video is paused, a stopped one is stopped with its last
        // frame cleared, and the dialog then asks whether to continue.
        if (str != null && mVodPlayer != null && str.equals("wifi_off")) {
            if (((AppContext) mContext.getApplicationContext()).getState()) {
                L.d("ConnectionChangeReceiver", "wifi已打开  event");
            } else {
                L.d("ConnectionChangeReceiver", "wifi已关闭   event");

                if (mVodPlayer.isPlaying()) {
                    onVideoPaush();
                } else {

                    mVodPlayer.stopPlay(true);
                }
                dialog.show();
            }

        }
    }

    /**
     * Selects the first entry whose name equals mDefaultVideoQuality's name, skipping null entries
     * and null names, then gives the whole list to tcVodQualityView. With no match, no default
     * selection is set.
     */
    private void showQualityView() {
        if (mVideoQualityList == null || mVideoQualityList.size() == 0) {
            return;
        }
        //展示清晰度
        tcVodQualityView.setVisibility(View.VISIBLE);
        if (mDefaultVideoQuality != null) {
            int currentQualityIndex = 0;
            for (int i = 0; i < mVideoQualityList.size(); ++i) {
                TCVideoQulity videoQulity = mVideoQualityList.get(i);
                if (videoQulity == null || videoQulity.name == null) {
                    continue;
                }

                if (videoQulity.name.equals(mDefaultVideoQuality.name)) {
                    currentQualityIndex = i;
                    tcVodQualityView.setDefaultSelectedQuality(currentQualityIndex);
                    break;
                }
            }
        }
        tcVodQualityView.setVideoQualityList(mVideoQualityList);
    }

    private void initBitrateView() {

    }

    /**
     * Set this before playback starts, because its methods are called without null checks.
     * onPlayerStart(true) comes on event 2004; onPlayerFinished(true) at end or error and false
     * when the data dialog is declined. onPlayerRenderRotation gets PORTRAIT or LANDSCAPE from the
     * rotation button, and onEndVideo comes on each progress update with five or fewer seconds
     * left.
     */
    public interface OnPlayerListener {
        void onPlayerStart(boolean start);

        void onPlayerFinished(boolean finish);

        void onPlayerRenderRotation(int renderRotation);

        void onEndVideo();
    }

    /**
     * onLoading runs from startLoadingAnimation, on each successful start and on event 2007;
     * onStopLoading runs on every stopLoadingAnimation call.
     */
    public interface LoadingCallBack {
        void onLoading();

        void onStopLoading();
    }
}
