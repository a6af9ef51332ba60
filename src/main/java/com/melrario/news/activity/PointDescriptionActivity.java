/*
 * Shows the points rules screen: after the layout and window are set up, initView reads an
 * optional extra, prepares the title bar and loads a fixed rules page into a WebView with
 * JavaScript and zoom enabled.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

public class PointDescriptionActivity extends BaseNewsActivity {

    public static String TAG = "PointDescriptionActivity";


    /**
     * 积分说明
     */
    private String pointDes;


    /**
     * 标题栏
     */
    private View title_bar;


    private WebView point_des_web;

    private View main_mask_view;


    /**
     * 是否是夜间模式
     */
    private boolean isNight;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_description);
        UIHelper.initWindowByDrawble(this);
        // Runs after setContentView because every lookup in initView searches this layout; before
        // it, the WebView lookup would return null and the settings calls would throw.
        initView();
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Extras are optional; without them pointDes stays null.
        if(bundle != null){
            pointDes = bundle.getString("point_description");//获取积分说明
        }
        initTitleBar();
        title_bar = findViewById(R.id.title_bar);
        // The title bar is only resized when the layout actually contains it.
        if(title_bar != null)
        AppUtils.setViewHeight(title_bar,this);
        main_mask_view  = findViewById(R.id.main_mask_view);
        point_des_web = findViewById(R.id.point_des_web);
        // Scripts in the loaded page can run, and the user can pinch to scale the page.
        point_des_web.getSettings().setJavaScriptEnabled(true);
        point_des_web.getSettings().setSupportZoom(true);
        point_des_web.loadUrl("https://wap.news.example/discovery/IntegralRule.html");
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Any exception here, such as a null from a missing share or favorite view, is printed and
        // skips the remaining title steps.
        try{
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            TextView title = findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("积分说明");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
