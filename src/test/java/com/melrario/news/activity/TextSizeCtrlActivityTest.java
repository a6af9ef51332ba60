package com.melrario.news.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

import org.junit.Test;

/**
 * 正文字号（我的页面“字体大小”）
 */
public class TextSizeCtrlActivityTest extends ScreenTestBase {

    @Test
    public void keepsTheChosenSize() {
        TextSizeCtrlActivity sizes = start(TextSizeCtrlActivity.class,
                intent(TextSizeCtrlActivity.class).putExtra("news_detail", "unit_code_edit"));
        assertEquals(View.VISIBLE, sizes.findViewById(R.id.size_normal_check).getVisibility());

        sizes.findViewById(R.id.size_large_layout).performClick();
        assertEquals(3, SPUtils.get(AppContext.getInstance(), "text_size_type", 2));
        assertEquals(View.VISIBLE, sizes.findViewById(R.id.size_large_check).getVisibility());
        assertEquals(View.INVISIBLE, sizes.findViewById(R.id.size_normal_check).getVisibility());

        TextSizeCtrlActivity again = start(TextSizeCtrlActivity.class, intent(TextSizeCtrlActivity.class));
        assertEquals(View.VISIBLE, again.findViewById(R.id.size_large_check).getVisibility());
    }
}
