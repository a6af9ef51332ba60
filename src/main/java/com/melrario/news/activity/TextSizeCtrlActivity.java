/*
 * Lets the reader pick one of four body text sizes and stores the choice under the preference key
 * "text_size_type" as 1 to 4. onCreate builds the views, then reads the stored value (default 2)
 * and shows its check mark. Each row click writes the new value first and then refreshes the marks
 * through updateCheck, so the marks follow what was last saved.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * 正文字号设置：小、标准、大、超大，保存为 "text_size_type" 1–4，默认 2（标准）。
 */
public class TextSizeCtrlActivity extends BaseNewsActivity implements View.OnClickListener {

    /**
     * Check marks for the four rows. updateCheck shows the one matching the type and sets the rest
     * to INVISIBLE, which keeps their space so the rows do not shift.
     */
    private ImageView size_small_check, size_normal_check, size_large_check, size_huge_check;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_size_ctrl);
        UIHelper.initWindowByDrawble(this);
        initView();
        // initView must run first so the four check fields are set before updateCheck uses them.
        // The stored Object is unboxed to int, matching the Integer that onClick writes.
        updateCheck((int) SPUtils.get(AppContext.getInstance(), "text_size_type", 2));
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        size_small_check = (ImageView) findViewById(R.id.size_small_check);
        size_normal_check = (ImageView) findViewById(R.id.size_normal_check);
        size_large_check = (ImageView) findViewById(R.id.size_large_check);
        size_huge_check = (ImageView) findViewById(R.id.size_huge_check);
        findViewById(R.id.size_small_layout).setOnClickListener(this);
        findViewById(R.id.size_normal_layout).setOnClickListener(this);
        findViewById(R.id.size_large_layout).setOnClickListener(this);
        findViewById(R.id.size_huge_layout).setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            findViewById(R.id.ok_img).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            title.setText("正文字号");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int type;
        // Maps the clicked row to a type: small gives 1, large 3, huge 4. The normal row and any
        // other id fall to the default 2.
        switch (v.getId()) {
            case R.id.size_small_layout:
                type = 1;
                break;
            case R.id.size_large_layout:
                type = 3;
                break;
            case R.id.size_huge_layout:
                type = 4;
                break;
            default:
                type = 2;
                break;
        }
        // The value is saved before the marks change, so leaving the page right after a click
        // keeps the new size.
        SPUtils.put(AppContext.getInstance(), "text_size_type", type);
        updateCheck(type);
    }

    /**
     * 只显示选中字号的勾选图标
     */
    private void updateCheck(int type) {
        // A type outside 1–4 leaves all four marks hidden.
        size_small_check.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        size_normal_check.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);
        size_large_check.setVisibility(type == 3 ? View.VISIBLE : View.INVISIBLE);
        size_huge_check.setVisibility(type == 4 ? View.VISIBLE : View.INVISIBLE);
    }
}
