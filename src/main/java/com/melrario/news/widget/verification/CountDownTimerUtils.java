/*
 * Drives a TextView as a countdown button: the CountDownTimer base calls onTick once per interval
 * to disable it and show the remaining whole seconds, then calls onFinish to show the retry text
 * and enable it again. Nothing runs until the base class's start() is called.
 */
package com.melrario.news.widget.verification;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取短信验证码按钮的倒计时：计时中按钮不可点，显示剩余秒数；结束后恢复可点，显示“重新获取”。
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    /**
     * @param textView          显示倒计时的按钮
     * @param millisInFuture    倒计时总时长（毫秒）
     * @param countDownInterval 刷新间隔（毫秒）
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        // Both times go straight to CountDownTimer; for example, 60000 and 1000 give about one
        // tick per second, with the first tick showing 60.
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //计时中不可重复点击
        mTextView.setEnabled(false);
        // 向上取整，例如剩余 59.2 秒显示 60 秒
        mTextView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
        mTextView.setClickable(true); //恢复点击
    }
}
