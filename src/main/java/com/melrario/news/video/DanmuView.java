/*
 * Plays a looping feed of chat items as scrolling overlay text on a video, and shows the user's
 * own message at once. init reads speed, line limit and transparency from preferences, builds a
 * DanmakuContext and prepares the view. Once the library reports it is prepared, playback starts
 * and a background handler thread is created, but items only flow after resume or toggle posts the
 * first send message. Each send adds one item and then re-posts itself after a random delay,
 * restarting the list after a pause at its end. Items with an icon go through a main-thread
 * handler and a Glide load, and are added later with the image.
 */
package com.melrario.news.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;

import cn.melrario.redcloud.common.model.comment.ContentChatVo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melrario.news.AppContext;
import com.melrario.news.support.utils.CenteredImageSpan;
import com.melrario.news.support.utils.DensityUtils;
import com.melrario.news.support.utils.SPUtils;
import com.tencent.liteav.basic.log.TXCLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

public class DanmuView extends DanmakuView {
    private Context mContext;
    private boolean mShowDanma;
    private float spValue;
    private static int bgColor = Color.WHITE;
    private List<ContentChatVo> danmuList;
    private float danmuSpeed;
    /**
     * Maps danmaku type 1 to its line cap; type 1 is the same type createDanmaku(1) builds below,
     * so the cap applies to every item this view adds.
     */
    private HashMap<Integer, Integer> maxLInesPair;
    private Integer maxLines;
    private float danmuAlpha;
    private boolean closeDanmu = false;
    private DanmakuContext mDanmakuContext;
    private DanmuHandler mDanmuHandler;
    private HandlerThread mHandlerThread;

    // 弹幕由代码逐条添加，解析器只提供空集合
    private BaseDanmakuParser mParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    public DanmuView(Context context) {
        super(context);
        init(context);
    }

    public DanmuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DanmuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    /**
     * Shared by every item: sendDanmu writes its bg_Color before each add, and addDanmaku copies
     * that value into the item's tag.
     */
    private BackgroundCacheStuffer backgroundCacheStuffer = new BackgroundCacheStuffer(); // 设置背景
    /**
     * Must run in each constructor because prepare() at the end needs the fully configured
     * context, and the setters below assume mDanmakuContext exists.
     */
    private void init(Context context) {
        mContext = context;
        spValue = 18;
        danmuSpeed=(float) SPUtils.get(AppContext.getInstance(),"danmu_speed",1.0f);
        enableDanmakuDrawingCache(true);

        setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // The handler thread exists only from here on, so resume or toggle called before
                // preparation posts nothing.
                mShowDanma = true;
                start();
                generateDanmaku();
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }
        });
        maxLInesPair = new HashMap<Integer, Integer>();
        maxLines=(Integer) SPUtils.get(AppContext.getInstance(),"danmu_maxlines",6);
        danmuAlpha=(float) SPUtils.get(AppContext.getInstance(),"danmu_alpha",0.5f);
        // If no line count is stored, the limit falls back to 6, matching the preference default.
        if(maxLines!=null){
            maxLInesPair.put(1, maxLines); // 限制滚动弹幕的最大显示行数
        }else{
            maxLInesPair.put(1, 6); // 限制滚动弹幕的最大显示行数
        }
        mDanmakuContext = DanmakuContext.create();
        mDanmakuContext.setCacheStuffer(backgroundCacheStuffer, mCacheStufferAdapter) // 图文混排使用SpannedCacheStuffer
                .preventOverlapping(null)
                .setDanmakuTransparency(danmuAlpha) // 弹幕透明度
                .setMaximumLines(maxLInesPair) // 设置最大显示行数
                .setScrollSpeedFactor(danmuSpeed);
        prepare(mParser, mDanmakuContext);
    }

    /**
     * 是否关闭弹幕
     *
     */
    public void setCloseDanmu(boolean closeDanmu) {
        this.closeDanmu = closeDanmu;
    }

    /**
     * 设置文字大小
     *
     * @param spValue
     */
    public void setSpValue(float spValue) {
        // Only three scales are used: for example 20 gives 1.2, 18 gives 1.0 and 14 gives 0.8. The
        // raw spValue also sets the pixel size of later items through sp2px.
        this.spValue = spValue;
        if(spValue >18){
            mDanmakuContext.setScaleTextSize(1.2f);
        }else if(spValue<18){
            mDanmakuContext.setScaleTextSize(0.8f);
        }else{
            mDanmakuContext.setScaleTextSize(1f);
        }
        invalidate();
    }

    /**
     * 设置最大显示行数
     *
     * @param maxLines
     */
    public void setDanmuMaxLines(Integer maxLines) {
        this.maxLines=maxLines;
        if(mDanmakuContext!=null){
            maxLInesPair.put(1, this.maxLines); // 限制滚动弹幕的最大显示行数
            mDanmakuContext.setMaximumLines(maxLInesPair);
            invalidate();
        }
    }

    /**
     * 设置滚动速度
     *
     * @param danmuSpeed
     */
    public void setDanmuSpeed(float danmuSpeed) {
        this.danmuSpeed=danmuSpeed;
        if(mDanmakuContext!=null){
            mDanmakuContext.setScrollSpeedFactor(this.danmuSpeed);
            invalidate();
        }
    }

    /**
     * 设置不透明度
     *
     * @param danmuAlpha
     */
    public void setDanmuAlpha(float danmuAlpha) {
        this.danmuAlpha=danmuAlpha;
        if(mDanmakuContext!=null){
            mDanmakuContext.setDanmakuTransparency(this.danmuAlpha);
            invalidate();
        }
    }

    /**
     * 发表后马上立刻发表到弹幕
     */
    public void sendDanmuReply(String chatMessage){
        // The item gets self flag 1, so addDanmaku replaces its colour with the fixed self colour.
        // Its chat type 2 makes sendDanmu give it no visible box when the item comes round again
        // in the loop.
        ContentChatVo chatHistory=new ContentChatVo();
        chatHistory.setChatContent(chatMessage);
        chatHistory.setFontColor("#FFF000");
        chatHistory.setChatType(2);
        chatHistory.setSelfFlag(1);
        addDanmaku(chatHistory,true);
        // Appending to the list makes the reply replay in later loops. When no list is set, it is
        // shown only this once.
        if(danmuList!=null){
            danmuList.add(chatHistory);
        }
    }

    /**
     * 设置弹幕数据
     *
     * @param danmuList
     */
    public void setDanmuList(List<ContentChatVo> danmuList) {
        this.danmuList = danmuList;
    }


    /**
     * 暂停弹幕
     */
    @Override
    public void pause() {
        super.pause();
        if (mDanmuHandler != null) {
            // Removing pending send messages stops the feed at the current index, so resume
            // continues from the same item.
            mDanmuHandler.removeMessages(DanmuHandler.MSG_SEND_DANMU);
        }
    }

    /**
     * 重启弹幕
     */
    @Override
    public void resume() {
        super.resume();
        if (mDanmuHandler != null) {
            mDanmuHandler.removeMessages(DanmuHandler.MSG_SEND_DANMU);
            // Any pending send is cleared first, so only one 100 ms send chain is running.
            mDanmuHandler.sendEmptyMessageDelayed(DanmuHandler.MSG_SEND_DANMU, 100);
        }
    }

    /**
     * 释放弹幕
     */
    @Override
    public void release() {
        super.release();
        mShowDanma = false;
        if (mDanmuHandler != null) {
            // Clearing messages before quitting the thread stops queued sends from running.
            // Resetting index makes the next feed start at the first item.
            mDanmuHandler.removeCallbacksAndMessages(null);
            mDanmuHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        index = 0;
    }

    /**
     * Does nothing unless a list is set, the handler thread exists and the feed is not closed.
     * Showing restarts the feed after 200 ms, hiding stops it.
     */
    public void toggle(boolean showController) {
        TXCLog.i("DanmakuView", "onToggleControllerView on:" + showController);
        if (danmuList != null) {
            if (mDanmuHandler != null) {
                if (closeDanmu) {
                    return;
                }
                if (showController) {
                    mDanmuHandler.removeMessages(DanmuHandler.MSG_SEND_DANMU);
                    mDanmuHandler.sendEmptyMessageDelayed(DanmuHandler.MSG_SEND_DANMU,200);
                } else {
                    mDanmuHandler.removeMessages(DanmuHandler.MSG_SEND_DANMU);

                }
            }
        }
    }

    /**
     * Passed to the cache stuffer in init. The library calls it around drawing and releasing each
     * cached item.
     */
    private BaseCacheStuffer.Proxy mCacheStufferAdapter = new BaseCacheStuffer.Proxy() {

        private Drawable mDrawable;

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
            if (danmaku.text instanceof Spanned) {
            }
        }

        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            // 重要:清理含有ImageSpan的text中的一些占用内存的资源 例如drawable
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }
    };

    /**
     * 开启弹幕
     */
    private void generateDanmaku() {
        // sendDanmu therefore runs on this "Danmu" thread, not on the thread that created the
        // view.
        mHandlerThread = new HandlerThread("Danmu");
        mHandlerThread.start();
        mDanmuHandler = new DanmuHandler(mHandlerThread.getLooper());
    }


    /**
     * 添加弹幕
     */
    private void addDanmaku(ContentChatVo chatHistory, boolean islive) {
        // Type 1 is the key used in maxLInesPair. A null result means the factory gave no item,
        // and nothing is added.
        BaseDanmaku danmu = mDanmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmu == null) {
            return;
        }

        danmu.text = chatHistory.getChatContent();
        danmu.padding = 5;
        danmu.textSize = sp2px(mContext, spValue);//这里设置的字体大小
        danmu.tag = backgroundCacheStuffer.bg_Color;
        // A colour string of four or more characters goes to Color.parseColor, which throws
        // IllegalArgumentException on a format it cannot read. A null or shorter string gives
        // white.
        if (chatHistory.getFontColor()!=null&&chatHistory.getFontColor().length()>=4) {

            danmu.textColor = Color.parseColor(chatHistory.getFontColor());
        }else{
            danmu.textColor =  Color.WHITE;
        }
        danmu.setTime(getCurrentTime());
        if(chatHistory.getSelfFlag()!=null&&chatHistory.getSelfFlag()==1){
            danmu.textColor = Color.parseColor("#FFF000");
        }
        addDanmaku(danmu);
    }

    /**
     * Position of the next list item to send. It is advanced by sendDanmu on the handler thread
     * and reset by release.
     */
    private int index = 0;

    public class DanmuHandler extends Handler {
        public static final int MSG_SEND_DANMU = 1001;

        public DanmuHandler(Looper looper) {
            super(looper);
        }


        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SEND_DANMU:
                    sendDanmu();
                    break;
            }

        }

        /**
         * One step of the feed. Each call adds at most one item and schedules the next call, so
         * the feed continues until pause, toggle or release removes the message.
         */
        private void sendDanmu() {
            if (danmuList == null) {
                return;
            }
            if (index<danmuList.size()) {
                ContentChatVo embedPlayListGiftVo=danmuList.get(index);
                // A null item returns before the next message is scheduled and before index moves.
                if(embedPlayListGiftVo==null){
                    return;
                }
                // bg_Color is copied onto each item when it is added. Type 1 sets
                // a translucent black box and any other type sets 0, which draws no visible box.
                if(embedPlayListGiftVo.getChatType()==1){
                    if (embedPlayListGiftVo != null) {
                        backgroundCacheStuffer.bg_Color = 0x77000000;
                        // An item with a non-empty icon is handed to the main-thread handler
                        // through a field rather than added here, because its bitmap must be
                        // loaded first.
                        if(embedPlayListGiftVo.getChatIcon()!=null&&!embedPlayListGiftVo.getChatIcon().isEmpty()){
                            ContentChatVo= embedPlayListGiftVo;
                            handler.sendEmptyMessage(0);
                        }else{
                            addDanmaku(embedPlayListGiftVo, false);
                        }
                    }
                }else{
                    backgroundCacheStuffer.bg_Color = 0;
                    if(embedPlayListGiftVo.getChatIcon()!=null&&!embedPlayListGiftVo.getChatIcon().isEmpty()){
                        ContentChatVo= embedPlayListGiftVo;
                        handler.sendEmptyMessage(0);
                    }else{
                        addDanmaku(embedPlayListGiftVo, false);
                    }

                }
                Random random = new Random();
                // nextInt(800) yields 0 to 799, so the gap between items is 700 to 1499 ms.
                int delay = random.nextInt(800) + 700;
                sendEmptyMessageDelayed(MSG_SEND_DANMU, delay);
                index++;
            } else {
                // After the last item, index goes back to 0 and the list replays after 6000 ms. An
                // empty list therefore just re-checks every 6 seconds.
                index = 0;
                sendEmptyMessageDelayed(MSG_SEND_DANMU,6000);
            }
        }
    }

    /**
     * Holds the most recently loaded icon. Every image item reads this single field at the moment
     * it is built.
     */
    private Bitmap iconBitmap;
    /**
     * Holds the latest icon item from sendDanmu. The main-thread handler reads whatever it holds
     * when message 0 runs.
     */
    private ContentChatVo ContentChatVo;

    /**
     * Created with no Looper, so it is bound to the looper of the thread that constructs the view.
     * The Glide load therefore starts from that thread and not from the Danmu thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if(ContentChatVo!=null){
                    saveIconBitmap(ContentChatVo);
                }
            }
        }
    };

    /**
     * The tag here is a Map, not an Integer, so drawBackground falls back to the shared bg_Color
     * for this item.
     */
    private void addImgDanmaku(ContentChatVo embedPlayListGiftVo, boolean b) {

        BaseDanmaku danmu = mDanmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmu == null) {
            return;
        }
        Map<String, Object> extraData = new HashMap<>(16);
        extraData.put("content", embedPlayListGiftVo.getChatContent());
        extraData.put("bitmap", iconBitmap);
        Random random = new Random();
        extraData.put("color", "#77000000");
        danmu.tag = extraData;
        danmu.textSize = 0;
        danmu.padding = 10;
        danmu.text = "";
        danmu.priority = 1;  // 所有弹幕显示
        danmu.isLive = false;
        danmu.setTime(getCurrentTime());
        danmu.textColor = Color.WHITE;
        danmu.textShadowColor = 0; // 重要：如果有图文混排，最好不要设置描边(设textShadowColor=0)，否则会进行两次复杂的绘制导致运行效率降低
        addDanmaku(danmu);
    }


    private void addDanmaKuShowTextAndImage(boolean islive, ContentChatVo embedPlayListGiftVo, boolean draw) {
        BaseDanmaku danmu = mDanmakuContext.mDanmakuFactory.createDanmaku(1);
        // The icon is scaled to a 25 by 25 dp box. For example, at density 2.0 that is 50 by 50
        // px.
        Drawable drawable = new BitmapDrawable(iconBitmap);
        drawable.setBounds(0, 0, DensityUtils.dp2px(mContext,25), DensityUtils.dp2px(mContext,25));
        SpannableStringBuilder spannable = createSpannable(drawable, " " + embedPlayListGiftVo.getChatContent());
        danmu.text = spannable;
        danmu.padding = 5;
        danmu.priority = 0;
        danmu.isLive = islive;
        // The item is timed 1200 ms after the current playback time, so it appears shortly after
        // the load completes.
        danmu.setTime(getCurrentTime() + 1200);
        // The box colour is chosen from the item's own type, so it does not depend on the shared
        // bg_Color, which sendDanmu may have changed during the load.
        danmu.tag = embedPlayListGiftVo.getChatType()==1 ? 0x77000000 : 0;
        danmu.textSize = sp2px(mContext, spValue);
        if (embedPlayListGiftVo.getFontColor()!=null&&embedPlayListGiftVo.getFontColor().length()>=4) {

            danmu.textColor = Color.parseColor(embedPlayListGiftVo.getFontColor());
        }else{
            danmu.textColor = Color.WHITE;
        }
        if(embedPlayListGiftVo.getSelfFlag()!=null&&embedPlayListGiftVo.getSelfFlag()==1){
            danmu.textColor = Color.parseColor("#FFF000");
        }
        danmu.textShadowColor = 0; // 重要：如果有图文混排，最好不要设置描边(设textShadowColor=0)，否则会进行两次复杂的绘制导致运行效率降低
        addDanmaku(danmu);
    }

    /**
     * Multiplies by display density and rounds to the nearest pixel. For example, 18 at density
     * 3.0 gives 54.5, truncated to 54.
     */
    public int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().density;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * The word "bitmap" only serves as placeholder characters. The span over its 6 characters
     * draws the image in their place, so the result renders as icon, space, content.
     */
    private SpannableStringBuilder createSpannable(Drawable drawable, String text) {
        String textJust = "bitmap";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(textJust);
        CenteredImageSpan span = new CenteredImageSpan(drawable);
        spannableString.setSpan(span, 0, textJust.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.append(text);
        return spannableString;
    }

    /**
     * Loads the icon as a bitmap. When it is ready, the bitmap is stored in iconBitmap and the
     * image-and-text item is added.
     */
    public void saveIconBitmap(ContentChatVo ContentChatVo) {
        Glide.with(AppContext.getInstance()).asBitmap().load(ContentChatVo.getChatIcon())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        DanmuView.this.iconBitmap = resource;
                        if(iconBitmap!=null){
                            addDanmaKuShowTextAndImage(false,ContentChatVo,false);
                        }
                    }
                });
    }





    /**
     * Draws every item's text through the spanned stuffer with a rounded box behind it, and with
     * no outline.
     */
    private static class BackgroundCacheStuffer extends SpannedCacheStuffer {

        // 通过扩展SimpleTextCacheStuffer或SpannedCacheStuffer个性化你的弹幕样式
        final Paint paint = new Paint();
        /**
         * Fallback box colour for items whose tag is not an Integer. sendDanmu sets it to
         * 0x77000000 or 0 before each add.
         */
        private int bg_Color=0x77000000;
        @Override
        public void measure(BaseDanmaku danmaku, TextPaint tp, boolean fromWorkerThread) {
            // This runs during measuring, so it replaces the padding of 5 set when the item was
            // created. The box and text size are then measured with 10.
            danmaku.padding = 10;  // 在背景绘制模式下增加padding
            super.measure(danmaku, tp, fromWorkerThread);
        }

        /**
         * Left empty, so no outline is drawn around the text.
         */
        @Override
        public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        }

        @Override
        public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
            // An Integer tag wins. For example, a tag of 0 draws a fully transparent box even
            // while bg_Color is 0x77000000.
            paint.setColor(danmaku.tag instanceof Integer ? (Integer) danmaku.tag : bg_Color);
            // The box is inset 2 px on each side of the measured item and drawn with 20 px corner
            // radii.
            canvas.drawRoundRect(new RectF(left + 2, top + 2, left + danmaku.paintWidth - 2, top + danmaku.paintHeight - 2), 20, 20, paint);
        }
    }

    public void setLayout(){

    }

}
