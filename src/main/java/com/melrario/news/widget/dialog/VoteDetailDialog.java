/*
 * Shows a full-width dialog whose main content is a WebView loading the given URL, with night-mode
 * colours applied afterwards. The constructor first runs initView, which looks up the views, sets
 * up the WebView and starts the load, and then updateDayAndNight recolours the mask, separator,
 * background and close button. That order matters because the recolouring uses the views that
 * initView looked up. The dialog never calls show() itself, so the caller has to.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

public class VoteDetailDialog extends Dialog{

    private String vote_url;

    private boolean isNight;

    private WebView vote_web;


    private TextView cancel;

    private RelativeLayout vote_detail_layout;

    private View vote_detail_line;

    private View vote_detail_mask;

    public VoteDetailDialog(Context context,String vote_url) {
        super(context, R.style.DialogStyleBottom);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight",false);

        this.vote_url = vote_url;

        initView();
        updateDayAndNight();
    }

    /**
     * Does nothing in day mode; it only switches to the night resources and never switches back.
     */
    public void updateDayAndNight() {

        if(isNight) {
            vote_detail_mask.setBackgroundResource(R.color.mask_view_coclor_night);
            vote_detail_line.setBackgroundResource(R.color.separator_line_color_night);
            vote_detail_layout.setBackgroundResource(R.color.coclor_f8f8f8_night);
            cancel.setBackgroundResource(R.drawable.btn_close_normal_night);
        }

    }

    private void initView() {
        setContentView(R.layout.vote_detail_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        vote_detail_layout = (RelativeLayout) findViewById(R.id.vote_detail_layout);
        vote_detail_line = findViewById(R.id.vote_detail_line);
        vote_detail_mask = findViewById(R.id.vote_detail_mask);

        cancel = (TextView) findViewById(R.id.cancel);


        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        vote_web = (WebView) findViewById(R.id.vote_web);
        vote_web.getSettings().setJavaScriptEnabled(true);
        vote_web.getSettings().setSupportZoom(true);
        //开启DOM storage API功能
        vote_web.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 sets an 8 MiB cap on the application cache.
        vote_web.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

           //开启H5(APPCache)缓存功能
          try {
            // Caching defaults to on when no flag has been stored, and the cache is placed in the
            // application's cache directory.
            Boolean h5CacheState = (boolean) SPUtils.get(AppContext.getInstance(), "h5_cache_flag", true);
            if(h5CacheState){
               String cacheDirPath = AppContext.getInstance().getApplicationContext().getCacheDir().getAbsolutePath();
                vote_web.getSettings().setAppCachePath(cacheDirPath);
                vote_web.getSettings().setAllowFileAccess(true);
                vote_web.getSettings().setAppCacheEnabled(true);
            }
          }catch (Exception ex){
            L.i(ex.toString());
          }

        // The load starts during construction, before the night colours are applied.
        vote_web.loadUrl(vote_url);
    }

}
