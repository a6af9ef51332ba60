// Stands in for DanmakuFlameMaster's SpannedCacheStuffer (master.flame.danmaku, not served by the
// registry): measures and draws an item's text, plain or spanned (image spans included), inside
// its padding: background first, then the outline (when the item has a shadow color), then text.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        CharSequence text = danmaku.text == null ? "" : danmaku.text;
        float width;
        float height;
        if (text instanceof Spanned) {
            int w = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
            StaticLayout layout = new StaticLayout(text, new TextPaint(paint), Math.max(w, 1),
                    Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, true);
            // The layout is stored in obj as it is; DanmakuFlameMaster's SpannedCacheStuffer keeps
            // it wrapped in a SoftReference instead.
            danmaku.obj = layout;
            width = layout.getWidth();
            height = layout.getHeight();
        } else {
            danmaku.obj = null;
            Paint.FontMetrics fm = paint.getFontMetrics();
            width = paint.measureText(text.toString());
            height = fm.descent - fm.ascent;
        }
        danmaku.paintWidth = width + 2 * danmaku.padding;
        danmaku.paintHeight = height + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        drawBackground(danmaku, canvas, left, top);
        float textLeft = left + danmaku.padding;
        float textTop = top + danmaku.padding;
        if (danmaku.obj instanceof StaticLayout) {
            canvas.save();
            canvas.translate(textLeft, textTop);
            ((StaticLayout) danmaku.obj).draw(canvas);
            canvas.restore();
            return;
        }
        if (danmaku.text == null) {
            return;
        }
        String text = danmaku.text.toString();
        float baseline = textTop - paint.getFontMetrics().ascent;
        if (danmaku.textShadowColor != 0) {
            TextPaint stroke = new TextPaint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(3.5f);
            stroke.setColor(danmaku.textShadowColor);
            drawStroke(danmaku, text, canvas, textLeft, baseline, stroke);
        }
        canvas.drawText(text, textLeft, baseline, paint);
    }

    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }

    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }
}
