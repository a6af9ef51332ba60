/*
 * Shows a fixed layout with the window styling applied, and hands back-key presses to the parent
 * activity that embeds it.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

public class YardActivity extends BaseFragmentActivity {

    public static String TAG = "YardActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_yard);
        UIHelper.initWindowByDrawble(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is delegated to the parent activity, which decides navigation. Every other
        // key gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
