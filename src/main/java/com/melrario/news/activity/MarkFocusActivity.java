/*
 * Loads a screenshot from the file path in the intent, lets the user draw red strokes on it, and
 * shares the result. MarkView keeps an editable ARGB_8888 copy of the screenshot. It draws each
 * touch into that copy in bitmap coordinates, using the inverse of the matrix that fits the bitmap
 * into the view. The clear button replaces the copy with a fresh one from the original. The share
 * button saves the current copy to a file and opens ScreenShareDialog with its path.
 */
package com.melrario.news.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.BitmapUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.news.widget.dialog.ScreenShareDialog;
import com.melrario.zstj.R;

/**
 * 标记重点：在截屏图片上用手指画线标出重点，可以清除重画，分享时保存标记后的图片并打开截屏分享。
 * 参数：BaseNewsActivity.SCREENSHOUT_URI（截屏图片路径）
 */
public class MarkFocusActivity extends BaseFragmentActivity {

    private static final String TAG = "MarkFocusActivity";

    private MarkView mMarkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_focus);
        UIHelper.initWindowByDrawble(this);
        AppUtils.setViewHeight(findViewById(R.id.title_layout), this);
        ((TextView) findViewById(R.id.title)).setText(R.string.channel_screens_mark_title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // decodeFile returns null for a missing or undecodable file. In that case the page shows a
        // toast and closes instead of creating a MarkView without an image.
        Bitmap bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra(BaseNewsActivity.SCREENSHOUT_URI));
        if (bitmap == null) {
            T.showShort(this, getString(R.string.channel_screens_mark_no_image), 2);
            finish();
            return;
        }
        mMarkView = new MarkView(this, bitmap);
        ((FrameLayout) findViewById(R.id.mark_layout)).addView(mMarkView);

        findViewById(R.id.mark_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMarkView.clear();
            }
        });
        findViewById(R.id.mark_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If saving fails and the path is null, the click does nothing.
                String path = BitmapUtils.saveBitmap(MarkFocusActivity.this, mMarkView.getMarkedBitmap(), "moment_mark_bitmap");
                if (path != null) {
                    new ScreenShareDialog(MarkFocusActivity.this, path);
                }
            }
        });
    }

    /**
     * 显示截屏（按比例居中）并把手指画的线画在图片上
     */
    static class MarkView extends View {
        private final Bitmap mOriginal;
        /**
         * mMarked is the mutable copy that receives the strokes. mOriginal is never drawn on, so
         * clear can always start again from it.
         */
        private Bitmap mMarked;
        private Canvas mMarkCanvas;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Matrix mMatrix = new Matrix();
        private final Matrix mInverse = new Matrix();
        /**
         * This buffer is reused for each touch event to map the point without allocating a new
         * array.
         */
        private final float[] mPoint = new float[2];
        /**
         * The previous touch point in bitmap coordinates; it is the start of the next line
         * segment.
         */
        private float mLastX;
        private float mLastY;

        MarkView(Context context, Bitmap bitmap) {
            super(context);
            mOriginal = bitmap;
            mPaint.setColor(Color.RED);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            // The stroke width is 1/120 of the image width (integer division), with a minimum of 4
            // px. A 1080-wide image gives 9 px, and a 360-wide image gives 3, raised to 4.
            mPaint.setStrokeWidth(Math.max(4, bitmap.getWidth() / 120));
            clear();
        }

        /**
         * 清除所有标记
         */
        void clear() {
            // Passing true to copy makes the bitmap mutable, which a Canvas needs. The canvas is
            // replaced too, so later strokes go into the new copy.
            mMarked = mOriginal.copy(Bitmap.Config.ARGB_8888, true);
            mMarkCanvas = new Canvas(mMarked);
            invalidate();
        }

        Bitmap getMarkedBitmap() {
            return mMarked;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // ScaleToFit.CENTER scales uniformly and centers the image. A 1080x1920 bitmap in a
            // 540x800 view is scaled by min(0.5, 0.4167) to 450x800, offset 45 px horizontally.
            // The inverse matrix undoes this for touches.
            mMatrix.setRectToRect(new RectF(0, 0, mMarked.getWidth(), mMarked.getHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
            mMatrix.invert(mInverse);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(mMarked, mMatrix, null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // 触点换算到图片坐标
            mPoint[0] = event.getX();
            mPoint[1] = event.getY();
            // In that example, a touch at view point (45,0) maps to bitmap point (0,0). Touches
            // outside the image map outside the bitmap, and anything drawn there is clipped.
            mInverse.mapPoints(mPoint);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A tap leaves a round dot. Each move draws a segment from the previous point,
                    // so a stroke is built as a chain of short lines.
                    mMarkCanvas.drawPoint(mPoint[0], mPoint[1], mPaint);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mMarkCanvas.drawLine(mLastX, mLastY, mPoint[0], mPoint[1], mPaint);
                    break;
                default:
                    break;
            }
            // The last point is updated for every action, including UP. This is harmless because
            // DOWN draws only a point and does not use it.
            mLastX = mPoint[0];
            mLastY = mPoint[1];
            invalidate();
            // Returning true consumes ACTION_DOWN, which is needed for the following MOVE events
            // to arrive.
            return true;
        }
    }
}
