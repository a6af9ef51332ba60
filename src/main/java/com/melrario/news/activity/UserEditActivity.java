/*
 * Edits one field of the signed-in user: the nickname or the unit code, chosen by the
 * "news_detail" extra, which defaults to the nickname. initData fills the field from the locally
 * stored user. save validates the input and sends the matching request on a new thread, and
 * nHandler routes either reply to handleResult. handleResult writes the saved value, kept in
 * mValue, into the local user record only when the server answers RES_OK, then closes the page.
 * isClick blocks a second save until a reply arrives.
 */
package com.melrario.news.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.bean.User;
import com.melrario.news.database.UserManager;
import com.melrario.news.rednetcloud.MelrarioCloudCommand;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateNickNameRequest;
import com.melrario.news.rednetcloud.cloudsdk.MelrarioCloudUpdateUserPassportInfoRequest;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.KeyBoardUtils;
import com.melrario.news.support.utils.L;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * 编辑用户信息："news_detail" 为 "nick_name_edit" 时修改昵称，为 "unit_code_edit" 时修改归属单位编码。
 * 服务端返回 "ok" 后更新本地用户信息并关闭页面。
 */
public class UserEditActivity extends BaseNewsActivity {

    private static final String TAG = "UserEditActivity";
    public static final String NICK_NAME_EDIT = "nick_name_edit";
    public static final String UNIT_CODE_EDIT = "unit_code_edit";

    /**
     * Any value other than NICK_NAME_EDIT is handled as the unit code edit throughout the class.
     */
    private String mType;
    private EditText mUserEdit;
    private ImageView mDelete;
    private TextView mTips;
    /**
     * Holds the trimmed value sent in the last save. handleResult copies it into the local user on
     * success, because the reply carries only a status string.
     */
    private String mValue;
    /**
     * False while a save is in flight. save returns early while it is false, and handleResult sets
     * it back.
     */
    private boolean isClick = true;

    private Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MelrarioCloudCommand.UPDATE_NICKNAME:
                    //修改昵称
                    MelrarioCloudUpdateNickNameRequest nickRequest = (MelrarioCloudUpdateNickNameRequest) msg.obj;
                    // Both branches pass the same four values. getResult is read only on success,
                    // so a failed request gives handleResult a null result.
                    handleResult(nickRequest.isOperationSuccess(),
                            nickRequest.isOperationSuccess() ? nickRequest.getResult() : null,
                            nickRequest.getFailCode(), nickRequest.getFailMessage());
                    break;
                case MelrarioCloudCommand.UPDATE_USER_INFO:
                    //修改归属单位
                    MelrarioCloudUpdateUserPassportInfoRequest infoRequest = (MelrarioCloudUpdateUserPassportInfoRequest) msg.obj;
                    handleResult(infoRequest.isOperationSuccess(),
                            infoRequest.isOperationSuccess() ? infoRequest.getResult() : null,
                            infoRequest.getFailCode(), infoRequest.getFailMessage());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        UIHelper.initWindowByDrawble(this);
        mType = getIntent().getStringExtra("news_detail");
        // A missing type falls back to nickname editing rather than closing the page.
        if (mType == null || TextUtils.isEmpty(mType)) {
            L.e(TAG, "类型信息为空");
            mType = NICK_NAME_EDIT;
        }
        initView();
        initData();
    }

    @Override
    protected void initView() {
        initTitleBar();
        View title_bar = findViewById(R.id.title_bar);
        if (title_bar != null) {
            AppUtils.setViewHeight(title_bar, this);
        }
        mUserEdit = (EditText) findViewById(R.id.user_edit);
        mDelete = (ImageView) findViewById(R.id.delete);
        mTips = (TextView) findViewById(R.id.tips);
        mUserEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the field has text.
                mDelete.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserEdit.setText("");
            }
        });
    }

    @Override
    protected void initData() {
        // Reads the stored user. With no user, or a null field, the input starts empty.
        User user = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper()).getUserInfo();
        String value = null;
        if (NICK_NAME_EDIT.equals(mType)) {
            mUserEdit.setHint("请输入昵称");
            mTips.setText("昵称为2-16个字符");
            if (user != null) {
                value = user.getNickName();
            }
        } else {
            mUserEdit.setHint("请输入归属单位编码");
            mTips.setText("填写所在单位的编码");
            if (user != null) {
                value = user.getUnitCode();
            }
        }
        if (value != null) {
            mUserEdit.setText(value);
            // Puts the cursor after the prefilled text.
            mUserEdit.setSelection(value.length());
        }
        mDelete.setVisibility(value != null && value.length() > 0 ? View.VISIBLE : View.GONE);
        mUserEdit.requestFocus();
        KeyBoardUtils.openKeybord(mUserEdit, this);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        try {
            findViewById(R.id.share).setVisibility(View.GONE);
            findViewById(R.id.favorite_layout).setVisibility(View.GONE);
            TextView title = (TextView) findViewById(R.id.title);
            title.setVisibility(View.VISIBLE);
            // initView runs after onCreate has set mType, so the title and save button here
            // already reflect which field is edited.
            title.setText(NICK_NAME_EDIT.equals(mType) ? "修改昵称" : "归属单位");
            TextView ok_img = (TextView) findViewById(R.id.ok_img);
            ok_img.setVisibility(View.VISIBLE);
            ok_img.setText("保存");
            // The save action sits on the title bar's ok_img, which is used here as a text button.
            ok_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    save();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        // Input is trimmed before the checks. For example, " a " becomes "a", which has length 1
        // and is rejected as a nickname.
        String value = mUserEdit.getText().toString().trim();
        if (NICK_NAME_EDIT.equals(mType)) {
            // A nickname must be 2 to 16 characters after trimming. A unit code only has to be
            // non-empty.
            if (value.length() < 2 || value.length() > 16) {
                T.showShort(this, "昵称为2-16个字符", 2);
                return;
            }
        } else if (TextUtils.isEmpty(value)) {
            T.showShort(this, "请输入归属单位编码", 2);
            return;
        }
        // Validation runs before this check, so repeated taps with bad input still get the hint
        // while a save is pending.
        if (!isClick) {
            return;
        }
        isClick = false;
        mValue = value;
        KeyBoardUtils.closeKeybord(mUserEdit, this);
        showLoadingDlg("正在保存...");
        if (NICK_NAME_EDIT.equals(mType)) {
            // The nickname request identifies the user with AppUtils.getGuid. The unit code
            // request below uses the stored "user_token" instead, which defaults to "-1".
            MelrarioCloudUpdateNickNameRequest request = new MelrarioCloudUpdateNickNameRequest(value, AppUtils.getGuid());
            request.setHandler(nHandler);
            new Thread(request).start();
        } else {
            String userToken = (String) SPUtils.get(AppContext.getInstance(), "user_token", "-1");
            MelrarioCloudUpdateUserPassportInfoRequest request = new MelrarioCloudUpdateUserPassportInfoRequest(
                    null, null, null, value, userToken);
            request.setHandler(nHandler);
            new Thread(request).start();
        }
    }

    /**
     * 保存结果，"ok" 表示成功
     */
    private void handleResult(boolean success, String result, String failCode, String failMessage) {
        dismissLoadingDlg();
        isClick = true;
        // Replies from both request types are compared against the same RES_OK constant.
        if (success && MelrarioCloudUpdateUserPassportInfoRequest.RES_OK.equals(result)) {
            UserManager um = UserManager.getInstance(AppContext.getInstance().getDatabaseHelper());
            User user = um.getUserInfo();
            // With no local user, the record update is skipped, but the page still reports success
            // and closes.
            if (user != null) {
                if (NICK_NAME_EDIT.equals(mType)) {
                    user.setNickName(mValue);
                } else {
                    user.setUnitCode(mValue);
                }
                um.updateUserInfo(user);
            }
            T.showShort(this, "保存成功", 1);
            finish();
        } else if (success || failCode == null) {
            T.showShort(AppContext.getInstance(), success ? "保存失败，请重试" : "网络异常，请重试", 2);
        } else {
            L.e(TAG, "" + failMessage);
            T.showShort(AppContext.getInstance(), failMessage, 2);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is closed after super.finish, so it also happens when handleResult closes
        // the page.
        KeyBoardUtils.closeKeybord(mUserEdit, this);
    }
}
