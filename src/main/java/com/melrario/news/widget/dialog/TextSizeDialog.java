/*
 * Bottom dialog with a discrete slider for choosing one of four article text sizes. The stored
 * "text_size_type" (1 to 4, default 2) sets the slider's position when the dialog opens. When the
 * user releases or clicks the slider, its value is mapped to a band and snapped to that band's
 * fixed value. The chosen size is then applied to the owning BaseNewsActivity and written back to
 * preferences. Night mode is read once at creation and recolors the panel and slider.
 */
package com.melrario.news.widget.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.activity.BaseNewsActivity;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.slider.Slider;
import com.melrario.zstj.R;

public class TextSizeDialog extends Dialog {

    private BaseNewsActivity mActivity;
    private CallBack mCallBack;
    private LinearLayout size_layout;
    private TextView size_tv;
    private Slider sl_discrete;
    /**
     * The field initializer runs before the constructor body, so the night flag stays fixed for
     * this dialog's lifetime.
     */
    private boolean isNight = (boolean) SPUtils.get(AppContext
            .getInstance(), "isNight", false);


    public TextSizeDialog(BaseNewsActivity context) {
        super(context, R.style.DialogStyleBottom);
        mActivity = context;
        initView();
        // Must run after initView, because it styles views that initView looks up; in day mode the
        // layout's own colors remain.
        updateDayAndNight();
    }

    private void updateDayAndNight() {
        if (isNight) {
            size_layout.setBackgroundResource(R.color.white_night);
            size_tv.setTextColor(-7763575);
            sl_discrete.setSecondaryColor(-10724260);
            sl_discrete.setPrimaryColor(-7001814);
        }

    }

    private void initView() {
        setContentView(R.layout.size_dialog);
        // 设置window属性
        Window dialogWindow = this.getWindow();
        dialogWindow.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // The dialog is shown before its views are looked up and the slider is set up.
        show();
        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.icon_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        size_layout = (LinearLayout) findViewById(R.id.size_layout);
        size_tv = (TextView) findViewById(R.id.size_tv);
        sl_discrete = (Slider) findViewById(R.id.slider_sl_discrete);
        initSlider();

    }

    /**
     * setType runs first, so the slider shows the saved size before any listener is attached.
     */
    private void initSlider() {
        setType();
        sl_discrete.setValueDescriptionProvider(new Slider.ValueDescriptionProvider() {

            @Override
            public String getDescription(int position) {
                // The label comes from the slider's current value, not the position argument,
                // using the same bands as the snapping code: 0–25 small, 26–74 standard, 75–124
                // large, 125 and up extra large; a negative value gets an empty label.
                int sl_value = sl_discrete.getValue();
                if (sl_value >= 0 && sl_value <= 25) { //小
                    return "小";
                } else if (sl_value > 25 && sl_value < 75) { //标准
                    return "标准";
                } else if (sl_value >= 75 && sl_value < 125) { //大
                    return "大";
                } else if (sl_value >= 125) { //超大
                    return "超大";
                }

                return "";
            }
        });

        // Changes during a drag are ignored; the size is applied only on release or click.
        sl_discrete.setOnPositionChangeListener(new Slider.OnPositionChangeListener() {

            @Override
            public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos,
                                          int oldValue, int newValue) {

            }
        });
        sl_discrete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release the value snaps to its band's anchor, e.g. 60 becomes 50 with type 2,
                // and 110 becomes 100 with type 3. The small band snaps to 1, while setType
                // restores type 1 as 0; both lie in the same band.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int sl_value = sl_discrete.getValue();
                    if (sl_value >= 0 && sl_value <= 25) { //小
                        sl_discrete.setValue(1,true);
                        mActivity.setTextSizeType(1);
                        SPUtils.put(AppContext.getInstance(), "text_size_type", 1);
                    } else if (sl_value > 25 && sl_value < 75) { //标准
                        sl_discrete.setValue(50,true);
                        mActivity.setTextSizeType(2);
                        SPUtils.put(AppContext.getInstance(), "text_size_type", 2);
                    } else if (sl_value >= 75 && sl_value < 125) { //大
                        sl_discrete.setValue(100,true);
                        mActivity.setTextSizeType(3);
                        SPUtils.put(AppContext.getInstance(), "text_size_type", 3);
                    } else if (sl_value >= 125) { //超大
                        sl_discrete.setValue(150,true);
                        mActivity.setTextSizeType(4);
                        SPUtils.put(AppContext.getInstance(), "text_size_type", 4);
                    }

                }
                // Returning false lets the slider handle the touch itself, so dragging keeps
                // working and its click listener can still fire.
                return false;
            }
        });

        sl_discrete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same snapping as on release, but reads the value 300 ms after the
                // click, on a Handler for the current thread, rather than at click time.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        int sl_value = sl_discrete.getValue();
                        if (sl_value >= 0 && sl_value <= 25) { //小
                            sl_discrete.setValue(1,true);
                            mActivity.setTextSizeType(1);
                            SPUtils.put(AppContext.getInstance(), "text_size_type", 1);
                        } else if (sl_value > 25 && sl_value < 75) { //标准
                            sl_discrete.setValue(50,true);
                            mActivity.setTextSizeType(2);
                            SPUtils.put(AppContext.getInstance(), "text_size_type", 2);
                        } else if (sl_value >= 75 && sl_value < 125) { //大
                            sl_discrete.setValue(100,true);
                            mActivity.setTextSizeType(3);
                            SPUtils.put(AppContext.getInstance(), "text_size_type", 3);
                        } else if (sl_value >= 125) { //超大
                            sl_discrete.setValue(150,true);
                            mActivity.setTextSizeType(4);
                            SPUtils.put(AppContext.getInstance(), "text_size_type", 4);
                        }
                    }
                }, 300);

            }
        });
    }

    private void setType() {
        // A missing preference defaults to 2 (standard, value 50); a stored value outside 1 to 4
        // leaves the slider where the layout placed it.
        int text_size_type = (int) SPUtils.get(AppContext.getInstance(), "text_size_type", 2);
        if (text_size_type == 1) {
            sl_discrete.setValue(0, false);
        } else if (text_size_type == 2) {
            sl_discrete.setValue(50, false);
        } else if (text_size_type == 3) {
            sl_discrete.setValue(100, false);
        } else if (text_size_type == 4) {
            sl_discrete.setValue(150, false);
        }
    }

    public interface CallBack {
        void onCallBack(int count);
    }

    public void setOnCallBack(CallBack s) {
        mCallBack = s;
    }
}
