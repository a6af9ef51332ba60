/*
 * Lets the user enter a new click count in two steps. The constructor fills the edit box with the
 * current count, shows the dialog and asks for the keyboard. The first OK parses the input and
 * reveals a confirmation panel with the old and new values. cancel2 hides that panel again, and
 * ok2 parses the box once more and hands the number to the callback before closing. setOnCallBack
 * must be called before ok2 is tapped; otherwise the exception is caught and the dialog closes
 * without reporting.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.support.utils.T;
import com.melrario.zstj.R;

public class SetClicksDialog extends Dialog implements View.OnClickListener{

    private RelativeLayout commit_layout;
    /**
     * Current count, shown as the old value. When it is null, the box starts empty and the panel
     * shows " null".
     */
    private Integer mClicks;

    private EditText edit_clicks;

    private TextView text_clicks_1;
    private TextView text_clicks_2;
    private TextView cancel2;
    private TextView ok2;

    private CallBack mCallBack;
    private Context mContext;

    /**
     * 用来公开设置点击量成功的接口
     */
    public interface CallBack{
        public void onCallBack(Integer clicks);
    }

    /**
     * initView calls show(), so the dialog is already visible when the constructor returns.
     */
    public SetClicksDialog(Context context,Integer clicks) {
        super(context, R.style.DialogStyleBottom);
        this.mContext = context;
        mClicks = clicks;
        initView();
    }

    private void initView() {
        setContentView(R.layout.set_clicks_dialog);
        edit_clicks = (EditText) findViewById(R.id.edit_clicks);
        commit_layout = (RelativeLayout) findViewById(R.id.commit_layout);

        text_clicks_1 = (TextView) findViewById(R.id.text_clicks_1);
        text_clicks_2 = (TextView) findViewById(R.id.text_clicks_2);

        cancel2 = (TextView) findViewById(R.id.cancel2);
        ok2 = (TextView) findViewById(R.id.ok2);
        if (getWindow() != null) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        show();
        // For example, with mClicks 120 the box reads "120" and the cursor is placed at index 3,
        // after the last digit.
        if (mClicks != null){
            String s = mClicks + "";
            edit_clicks.setText(s);
            edit_clicks.setSelection(s.length());
        }
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                SetClicksDialog.this.dismiss();
            }
        });
        findViewById(R.id.ok).setOnClickListener(this);
        ok2.setOnClickListener(this);
        cancel2.setOnClickListener(this);
        // Sets the window's soft input mode so that the keyboard opens with the dialog.
        showInput(edit_clicks);
    }
    public void showInput(EditText editText){
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
    protected void hideInput() {
        // Uses the decor view's window token. After show() in initView, the decor view exists.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow() != null && imm != null) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel2:
                // Hides only the confirmation panel; the dialog and the typed value stay, so the
                // user can edit again.
                commit_layout.setVisibility(View.GONE);
                break;
            case R.id.ok:
                // Only an empty box is caught here; whitespace-only input falls through to the
                // parse failure below.
                if (edit_clicks.getText().toString().isEmpty()){
                    T.show(mContext,"请输入浏览量总数",0,2);
                    return;
                }
                // Non-numeric input, or a value outside int range, throws NumberFormatException.
                // The exception is caught and the user is asked for a valid value.
                try {
                    Integer integer = Integer.valueOf(edit_clicks.getText().toString());//我想应该不可能为null
                    // For example, with mClicks 120 and input "300", the panel shows " 120" and "
                    // 300".
                    text_clicks_1.setText(" "+mClicks);
                    text_clicks_2.setText(" "+integer);
                    commit_layout.setVisibility(View.VISIBLE);
                    hideInput();
                }catch (Exception e){
                    T.show(mContext,"请输入有效的浏览量总数",0,2);

                }
                break;
            case R.id.ok2:
                // 提交所要设定的点击量
                try {
                    // The value is parsed again at submit time, so an edit made after confirming
                    // is the value that gets reported.
                    Integer integer = Integer.valueOf(edit_clicks.getText().toString());//我想应该不可能为null
                    mCallBack.onCallBack(integer);
                    hideInput();
                    dismiss();
                }catch (Exception e){
                    hideInput();
                    dismiss();
                }
                break;
        }
    }
    public void setOnCallBack(CallBack callBack){
        mCallBack = callBack;
    }
}
