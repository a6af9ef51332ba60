/*
 * Bottom dialog for press-and-hold voice dictation with the iFlytek SpeechRecognizer. Pressing the
 * start area creates and starts a recognizer and gives the button its pressed look. Releasing
 * stops listening so the engine can deliver its final result. Partial results are collected by
 * serial number in mIatResults and joined into resultV. The final result adds translated text or
 * the last segment, then hands resultV to the CallBack; tapping the blank area or close icon
 * cancels and destroys the recognizer before dismissing.
 */
package com.melrario.news.widget.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.melrario.news.support.utils.JsonParser;
import com.melrario.news.support.utils.T;
import com.melrario.news.widget.wlv.WaveLineView;
import com.melrario.zstj.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeedDialog extends Dialog implements View.OnTouchListener {
    private Context mContext;
    private LinearLayout speed_start_layout;
    private TextView speed_start_text;
    private TextView speed_title;
    private CallBack mCallBack;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private WaveLineView volume_view;
    /**
     * Accumulated recognized text: printResult rebuilds it from mIatResults, and printTransResult
     * may extend it before passing it to the callback.
     */
    String resultV = "";
    public String MTAG = "科大讯飞";

    public SpeedDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
        initView();
    }

    /**
     * show() runs right after setContentView and before the views are looked up; the waveform
     * animation starts at once, before any listening begins.
     */
    private void initView() {
        setContentView(R.layout.speed_dialog);
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
        speed_start_layout = (LinearLayout) findViewById(R.id.speed_start_layout);
        speed_start_text = (TextView) findViewById(R.id.speed_start_text);
        speed_title = (TextView) findViewById(R.id.speed_title);
        volume_view = (WaveLineView) findViewById(R.id.volume_view);
        volume_view.startAnim();
        speed_start_layout.setOnTouchListener(this);
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releasing sets mIat to null, so a later stopSpeed does nothing.
                releaseSpeed();
                dismiss();
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseSpeed();
                dismiss();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.speed_start_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each press creates and starts a fresh recognizer through SpeechDictation before
                // the pressed styling is applied.
                SpeechDictation();
                speed_start_layout.setBackgroundColor(mContext.getResources().getColor(R.color.speed_start_layout));
                speed_start_text.setTextColor(mContext.getResources().getColor(R.color.white));
                speed_start_text.setBackgroundColor(mContext.getResources().getColor(R.color.speed_start_layout));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_hold_pressed);
                speed_start_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                speed_start_text.setCompoundDrawablePadding(16);
                speed_title.setText("聆听中...");
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Stopping rather than cancelling keeps the recognizer alive, so onResult can
                // still receive the final result with isLast true.
                stopSpeed();
                speed_start_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                speed_start_text.setTextColor(mContext.getResources().getColor(R.color.coclor_222222));
                speed_start_text.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_hold_normal);
                speed_start_text.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                speed_start_text.setCompoundDrawablePadding(16);
                speed_title.setText("按住说话");
            }
        }
        return false;
    }

    public interface CallBack {
        void onCallBack(String s);
    }

    public void setOnCallBack(CallBack s) {
        mCallBack = s;
    }
    /**
     * Reports any init code other than ErrorCode.SUCCESS to the user, including the code itself.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                T.show(mContext, "初始化失败，错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案", 1);
            }
        }
    };

    /**
     * Replaces mIat with a new recognizer set up for cloud Mandarin dictation with JSON results,
     * which is the format printResult and JsonParser read.
     */
    public void SpeechDictation() {
        //1.创建SpeechRecognizer对象
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        //2.设置听写参数
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        mIat.setParameter(SpeechConstant.TEXT_ENCODING, "utf-8");
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json"); // 设置结果返回格式
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");//设置语言区域为中文
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");//设置语音前端点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");//设置标点符号
        //3.开始听写
        mIat.startListening(recognizerListener);
    }

    private void stopSpeed() {
        if (null != mIat) {
            mIat.stopListening();
        }
    }

    private void releaseSpeed() {
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    /**
     * Parses the segment text with JsonParser and reads "sn" separately; if the JSON fails to
     * parse, sn stays null and the text is stored under the null key. Every call re-joins all
     * stored segments, e.g. sn 1 "你好" and sn 2 "世界" give resultV "你好世界".
     */
    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        resultV =resultBuffer.toString();
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        public void onVolumeChanged(int volume, byte[] data) {
            // Scales the engine's volume by five for the waveform, e.g. a volume of 6 is drawn as
            // 30.
            if (volume_view != null) volume_view.setVolume(volume * 5);
        }

        //开始说话
        public void onBeginOfSpeech() {
        }

        //结束说话
        public void onEndOfSpeech() {
            // Dismissing here does not release mIat, so onResult can still deliver the final
            // result afterwards.
            dismiss();
        }

        //返回结果，最后一个参数为是否是最终结果
        public void onResult(RecognizerResult results, boolean isLast) {
            // Intermediate results only update resultV; the last one triggers the callback through
            // printTransResult.
            if (null != results) {
                if (isLast) {
                    printTransResult(results);
                } else {
                    printResult(results);
                }
            }
        }

        //错误
        public void onError(SpeechError error) {
            // The same no-input message is shown for every error code.
            T.show(mContext, "没有语音输入，请重试", 1);
        }

        //扩展用接口
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Handles the final result: a non-empty "dst" translation is appended to resultV, otherwise
     * the segment is merged like an intermediate one. An empty resultV only produces a message;
     * otherwise mCallBack receives it without a null check, so setOnCallBack must have been called
     * first.
     */
    private String printTransResult(RecognizerResult results) {
        String trans = JsonParser.parseTransResult(results.getResultString(), "dst");
        if (trans != null && !trans.equals("")) {
            resultV += trans;
        } else {
            printResult(results);
        }
        if (resultV.equals("")) {
            T.show(mContext, "没有检测到声音", 1);

        } else {
            mCallBack.onCallBack(resultV);
        }
        return resultV;
    }
}
