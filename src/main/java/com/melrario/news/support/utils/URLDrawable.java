/*
 * Placeholder drawable sized to the screen width and three quarters of that width in height, which
 * paints only the drawable held in its field.
 */
package com.melrario.news.support.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.melrario.zstj.R;

/**
 * <pre>
 *     desc   : 带默认占位图的Drawable，宽为屏幕宽度，高为宽度的3/4
 * </pre>
 */
public class URLDrawable extends BitmapDrawable {
    protected Drawable drawable;

    @Override
    public void draw(Canvas canvas) {
        // The bitmap this BitmapDrawable would normally draw is never drawn; replacing the field
        // changes what is painted, and a null field paints nothing.
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    public URLDrawable(Context context) {
        setBounds(getDefaultImageBounds(context));
        drawable = context.getResources().getDrawable(R.drawable.bg_moment_small_logo);
        drawable.setBounds(getDefaultImageBounds(context));
    }

    public Rect getDefaultImageBounds(Context context) {
        // The cast requires an Activity context; any other Context throws ClassCastException. A
        // display 1080 pixels wide gives 1080 * 3 / 4 = 810, since integer division rounds down.
        Activity activity = (Activity) context;
        int Dwidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        int Dheight = Dwidth * 3 / 4;
        return new Rect(0, 0, Dwidth, Dheight);
    }
}
