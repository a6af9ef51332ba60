/*
 * Shows a floating overlay window above other apps and reads a list of text segments aloud with a
 * speech synthesizer, one after another. onStartCommand takes the segments from the intent. If
 * none are given and the content id is positive, it fetches them on a background thread, and the
 * result comes back through the handler. Playback is chained from the listener's onCompleted,
 * which starts the next segment until index reaches sun and then stops the service. Five seconds
 * after starting, the window slides mostly off the right edge. EventBus strings from the rest of
 * the app pause, resume, collapse or close it, and onDestroy resets the shared ReadNewsUtils
 * state.
 */
package com.melrario.news.service;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.melrario.news.AppContext;
import com.melrario.news.activity.VideoPlayer;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudQueryContentTxtRequest;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.ReadNewsUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.ScreenUtils;
import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class SPWindowManagerService extends Service {

    /**
     * WHAT triggers the automatic collapse of the window; WHAT_DATA marks a message carrying the
     * fetched content request.
     */
    private final static int WHAT = 0;
    private final static int WHAT_DATA = 4208;

    private WindowManager wm;
    private View view;
    private ImageView startView, closeView;
    private TextView title;
    private SpeechSynthesizer mTts;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private Integer mContentID;
    private String mTitle;
    private ArrayList<String> mSpeakList;
    /**
     * desX is how far the window slides right when collapsing, so that only the open button stays
     * visible.
     */
    private int screenHeight, screenWidth,desX;
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // WHAT is queued 5 s after each start command and after each reopening, so the window
            // collapses unless something removes the message first.
            if(msg.what==WHAT){
                showViewAnimator(1);
            }else if(msg.what==WHAT_DATA&&view!=null){
                // msg.obj is the request built in initContentTxt, which was given this handler. A
                // result that comes after onDestroy finds no window and is dropped.
                initContent((MelrarioCloudQueryContentTxtRequest) msg.obj);
            }
        }
    };
    /**
     * isAnimator blocks a new slide while one is running; viewType is true while the window is
     * expanded and false once it has collapsed.
     */
    private boolean isAnimator=false,viewType=true;
    private ImageView btn_open;
    /**
     * Converted to pixels once; this is the width left on screen when collapsed.
     */
    private int btn_Width= DensityUtils.dp2px(AppContext.getInstance(),40);
    private LinearLayout sp_layout;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Registering here lets onEventMainThread receive the app's control strings for the
        // service's whole life; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The window is built once per service instance, and later start commands reuse it.
        showView();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mSpeakList = intent.getStringArrayListExtra("speakList");
        mTitle = intent.getStringExtra("speakTitle");
        mContentID = intent.getIntExtra("speakContentID",0);
        // With no list and a content id of 0, nothing is fetched; sun keeps its earlier value, so
        // startSpeak speaks nothing if no list was ever set.
        if(mSpeakList==null&&mContentID>0){
            initContentTxt();
        }else{
            updateView();
            setSpeak();
        }
        // Every start command queues another collapse, even when the text is still being fetched.
        handler.sendEmptyMessageDelayed(WHAT,5*1000);
        // Not restarted after its process is killed, as a restart would bring a null intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The window must be removed before view is nulled, otherwise it stays on screen after the
        // service ends.
        if(wm!=null&&view!=null)             wm.removeView(view);
        view = null;
        if (mTts != null) {
            mTts.stopSpeaking();
            isSpeak = false;
            mTts.destroy();
        }
        if(handler!=null)handler.removeMessages(WHAT);
        EventBus.getDefault().unregister(this);
        // These statics are read elsewhere to tell whether news is being read, so they are cleared
        // on every teardown.
        ReadNewsUtils.isReadNews = false;
        ReadNewsUtils.setIconPlay();
        ReadNewsUtils.readIcon = null;
        super.onDestroy();
    }

    protected void initContentTxt() {
        MelrarioCloudQueryContentTxtRequest mNewsReadsRequest = new MelrarioCloudQueryContentTxtRequest(mContentID);
        // The request receives this handler so its result reaches the WHAT_DATA branch on the main
        // thread.
        mNewsReadsRequest.setHandler(handler);
        new Thread(mNewsReadsRequest).start();
    }

    private void initContent(MelrarioCloudQueryContentTxtRequest msg) {
        MelrarioCloudQueryContentTxtRequest request = msg;
        // On failure the service closes itself and shows a toast instead of speaking.
        if (request.isOperationSuccess()) {
            mSpeakList = (ArrayList<String>) request.getResult();
            updateView();
            setSpeak();
        } else {
            closeVoiceView();
            T.show(AppContext.getInstance(),"语音播报数据异常",0);
        }
    }

    //显示view布局
    private void showView(){
        view = View.inflate(this, R.layout.speak_window_view, null);
        startView = view.findViewById(R.id.start_img);
        closeView = view.findViewById(R.id.close_img);
        title = view.findViewById(R.id.speak_title);
        btn_open=view.findViewById(R.id.btn_open);
        sp_layout=view.findViewById(R.id.sp_layout);

        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight= ScreenUtils.getScreenHeight(AppContext.getInstance());
        screenWidth= ScreenUtils.getScreenWidth(AppContext.getInstance());
        //设置为不抢占前台，且能单独像素处理的格式
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable, so touches outside and key input go to the app underneath. The screen
        // stays on while reading, and no limits lets a negative x push the window past the screen
        // edge.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSLUCENT;
        //设置悬浮窗的属性和类型
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;//8.0新特性
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // With END|BOTTOM gravity, x and y are offsets from the right and bottom edges, so the
        // window sits 50dp above the bottom.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.y = DensityUtils.dp2px(AppContext.getInstance(),50);
        wm.addView(view, params);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeVoiceView();
            }
        });
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isSpeak decides the toggle, so the icon and the engine state follow the same
                // flag.
                if(isSpeak){
                    pauseSpeaking();
                    isSpeak=false;
                    startView.setBackgroundResource(R.drawable.icon_voiceplay);
                }else{
                    resumeSpeaking();
                    isSpeak=true;
                    startView.setBackgroundResource(R.drawable.icon_voicepause);
                }

            }
        });
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showViewAnimator(0);
            }
        });

        ReadNewsUtils.isReadNews = true;//正在播报新闻
    }

    private void showViewAnimator(final int type) {
        if((sp_layout!=null)&&!isAnimator){
            // The automatic collapse is ignored when the window is already collapsed; opening is
            // not checked this way.
            if(type == 1&&!viewType){
                return;
            }
            // Width is read here because it is only known after layout. For example, a 300px view
            // with a 120px button gives desX 180, and x animates from 0 to -180.
            desX=view.getWidth()-btn_Width;
            ValueAnimator valueAnimator;
            if(type == 0){
                valueAnimator = ValueAnimator.ofInt(params.x, 0);
            }else{
                valueAnimator = ValueAnimator.ofInt(params.x, -desX);
            }

            valueAnimator.setDuration(260);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame writes the new offset into the shared params and re-lays out the
                    // overlay window.
                    params.x = (Integer) animation.getAnimatedValue();
                    wm.updateViewLayout(view, params);
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimator=true;
                    if(type == 0){
                        // The open button is hidden as soon as the window starts to expand.
                        btn_open.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimator=false;
                    if(type == 1){
                        viewType = false;
                        btn_open.setVisibility(View.VISIBLE);
                    }
                    if(type == 0){
                        viewType = true;
                        // A reopened window collapses again after another 5 s.
                        handler.sendEmptyMessageDelayed(WHAT,5*1000);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Clearing the flag on cancel keeps later slides from being blocked forever.
                    isAnimator=false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();

        }

    }

    private void updateView() {
        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (mSpeakList != null) {
            // sun holds the segment count, and index restarts at 0 so a new list is read from its
            // first segment.
            sun = mSpeakList.size();
            index = 0;
        }
    }

    public void setSpeak(){
        // The cloud engine is used with fixed voice, speed and volume before the first segment is
        // started.
        mTts = SpeechSynthesizer.createSynthesizer(AppContext.getInstance(), null);
        mTts.setParameter("voice_name", VOICE_NAME);
        mTts.setParameter("speed", "70");
        mTts.setParameter("volume", "80");
        mTts.setParameter("engine_type", "cloud");
        startSpeak();
    }

    //开始语音播报
    public void startSpeak() {
        // Example with 3 segments: calls with index 0, 1 and 2 each speak one segment, and index
        // then ends at 3, so onCompleted closes the view.
        if(sun>0&&index<sun){
            mTts.startSpeaking(mSpeakList.get(index), mSynListener);
            isSpeak=true;
            startView.setBackgroundResource(R.drawable.icon_voicepause);
            // index counts segments already started, so it points at the next one to speak.
            index++;
            VideoPlayer player = ((AppContext) getApplicationContext()).getPlayer();
            // A playing video is paused so it does not overlap the speech.
            if (player != null && player.isVideoPlay()) {
                player.onVideoPaush();
            }
        }

    }

    //暂停语音播报
    public void pauseSpeaking() {
        if (mTts != null) {
            // Pausing does nothing unless the engine is actually speaking. The toast appears only
            // when isSpeak was still true.
            if(mTts.isSpeaking()){
                mTts.pauseSpeaking();
                if (isSpeak)
                    T.show(AppContext.getInstance(), "暂停播报，请手动续播", 0, 2);
                isSpeak = false;
                // The stored status is 1 after a pause and 0 after a resume or close, so other
                // screens can show the matching state.
                SPUtils.put(AppContext.getInstance(), "news_speak_status", 1);
                EventBus.getDefault().post("pause_voice_btn");
                if (startView != null)
                    startView.setBackgroundResource(R.drawable.icon_voiceplay);
                ReadNewsUtils.setIconPlay();
            }

        }
    }
    //恢复语音播报
    public void resumeSpeaking() {
        if (mTts != null) {
            isSpeak = true;
            // Unlike pauseSpeaking, this runs without checking the engine state and sets isSpeak
            // first.
            mTts.resumeSpeaking();
            SPUtils.put(AppContext.getInstance(), "news_speak_status", 0);
            EventBus.getDefault().post("resume_voice_btn");
            VideoPlayer player = ((AppContext) getApplicationContext()).getPlayer();
            if (player != null && player.isVideoPlay()) player.onVideoPaush();
            if (startView != null) startView.setBackgroundResource(R.drawable.icon_voicepause);
            ReadNewsUtils.setIconPause();
        }
    }

    //关闭语音View
    public void closeVoiceView() {
        // Other listeners are told first, then the stored id and status are reset. stopService
        // then leads to onDestroy, which removes the window.
        EventBus.getDefault().post("close_voice_anim");
        ReadNewsUtils.setIconPlay();
        SPUtils.put(AppContext.getInstance(), "news_speak_id", 0);
        SPUtils.put(AppContext.getInstance(), "news_speak_status", 0);
        stopService(new Intent(getApplicationContext(), SPWindowManagerService.class));
    }
    /**
     * Until a list arrives, sun is 0, so startSpeak speaks nothing.
     */
    private static final String VOICE_NAME = "xiaoyu";
    private int sun = 0;
    private int index = 0;
    private boolean isSpeak = true;

    private SynthesizerListener mSynListener = new SynthesizerListener() {
        //会话结束回调接口，没有错误时，error为null
        public void onCompleted(SpeechError e) {
            if(e==null){
                // Each finished segment starts the next one, which is how the whole list is read
                // without a loop.
                if(sun>0&&index<sun){
                    startSpeak();
                }else {
                    isSpeak = false;
                    startView.setBackgroundResource(R.drawable.icon_voiceplay);
                    closeVoiceView();
                }
            }else{
                // On an error, speech stops and the icon resets, but the window stays open.
                mTts.stopSpeaking();
                startView.setBackgroundResource(R.drawable.icon_voiceplay);
                isSpeak = false;
            }

        }

        //缓冲进度回调,percent为缓冲进度0~100，beginPos为缓冲音频在文本中開始位置，endPos表示缓冲音频在文本中结束位置，info为附加信息。
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        //开始播放
        public void onSpeakBegin() {
        }

        //暂停播放
        public void onSpeakPaused() {
        }

        //播放进度回调,percent为播放进度0~100,beginPos为播放音频在文本中開始位置，endPos表示播放音频在文本中结束位置.
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        //恢复播放回调接口
        public void onSpeakResumed() {
            // If the user paused while the engine was resuming, it is paused again, so isSpeak
            // stays authoritative.
            if (!isSpeak) {
                if (mTts != null) {
                    mTts.pauseSpeaking();
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * EventBus delivers posted strings here on the main thread; strings not listed are ignored.
     */
    public void onEventMainThread(String msg) {
        if ("pause_voice".equals(msg)) {
            pauseSpeaking();
        } else if ("resume_voice".equals(msg)) {
            resumeSpeaking();
        }else if("close_anim".equals(msg)){
            // The pending automatic collapse is removed so it cannot fire again after this one.
            handler.removeMessages(WHAT);
            showViewAnimator(1);
        }else if("close_voice_view".equals(msg)){
            closeVoiceView();
        }
    }
}
