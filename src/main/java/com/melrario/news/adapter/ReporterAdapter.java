/*
 * Shows a list of reporters. Each row has a name, an avatar and two actions: opening the
 * reporter's article collection in a web page screen, and asking the reporter a question. All rows
 * use item type 0, matching ReporterItem, so one layout serves them. Each bind creates a
 * ViewHolder over the row and fills text and avatar from ReporterInfoVo. It also reassigns both
 * click listeners so they capture the current row's info rather than a recycled row's.
 */
package com.melrario.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.melrario.news.AppContext;
import com.melrario.news.activity.CommitQuestionsActivity;
import com.melrario.news.activity.H5FindDetailActivity;
import com.melrario.news.activity.UserLoginActivity;
import com.melrario.news.common.IntentSelector;
import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

public class ReporterAdapter extends BaseMultiItemQuickAdapter<ReporterItem, BaseViewHolder> {

    /**
     * Used for image loading and starting screens. The ask handler casts it to Activity, so it
     * must be one for that action.
     */
    private Context context;

    public ReporterAdapter(Context context) {
        super(null);
        this.context = context;
        // Type 0 is the only registered type; ReporterItem always returns it.
        addItemType(0, R.layout.item_reporter_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReporterItem item) {
        new ViewHolder(helper).updateContent(item.getReporterInfoVo());
    }

    class ViewHolder {

        private CircularImageView reporter_avatar;

        private MyTextView reporter_name;

        private LinearLayout view_reporter_anthology;

        private MyTextView ask_this_reporter;

        public ViewHolder(BaseViewHolder view) {
            reporter_avatar = (CircularImageView) view.itemView.findViewById(R.id.reporter_avatar);
            reporter_name = (MyTextView) view.itemView.findViewById(R.id.reporter_name);
            view_reporter_anthology = (LinearLayout) view.itemView.findViewById(R.id.view_reporter_anthology);
            ask_this_reporter = (MyTextView) view.itemView.findViewById(R.id.ask_this_reporter);
        }

        public void updateContent(ReporterInfoVo info) {
            // A null info leaves the recycled row's previous text, avatar and listeners in place.
            if (info == null) {
                return;
            }
            // An empty name clears the text a recycled row may already show.
            if (info.getReporterName() != null && !TextUtils.isEmpty(info.getReporterName())) {
                reporter_name.setText("记者 " + info.getReporterName());
            } else {
                reporter_name.setText("");
            }
            // A missing avatar URL falls back to the default user icon instead of keeping a
            // recycled image.
            if (info.getReporterImg() != null && !TextUtils.isEmpty(info.getReporterImg())) {
                GlideUtils.loadImageView(context, info.getReporterImg(), reporter_avatar);
            } else {
                reporter_avatar.setImageResource(R.drawable.icon_user);
            }

            view_reporter_anthology.setOnClickListener(view -> {
                //点击查看记者文集
                String version = AppUtils.getVersionName(AppContext.getInstance());
                Intent intent = new Intent(context, H5FindDetailActivity.class);
                // %1$d needs an integral reporter id. The extras mark the web screen as shareable
                // and opened from a reporter.
                String id = String.format("https://news.example/wenji/wap/newslist.html?id=%1$d&ismoment=1", info.getReporterId());
                intent.putExtra("url", id);
                intent.putExtra("version", version);
                intent.putExtra("shareFlag", "1");
                intent.putExtra("reporterName", info.getReporterName());
                intent.putExtra("comeFromeReporter", true);
                context.startActivity(intent);
            });

            ask_this_reporter.setOnClickListener(view -> {
                //向记者提问
                boolean isLogin = (boolean) SPUtils.get(AppContext.getInstance(), "login_status", false);
                if (isLogin) {
                    Bundle bundle = new Bundle();
                    // The whole info object travels as a Serializable extra under
                    // params_to_ask_question.
                    bundle.putSerializable("params_to_ask_question", info);
                    IntentSelector.openActivity((Activity) context, CommitQuestionsActivity.class, bundle, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                } else {
                    // Without login the user goes to the login screen with no extras and request
                    // code 0.
                    IntentSelector.openActivity((Activity) context, UserLoginActivity.class, null, 0, IntentSelector.JUMP_TRANSLATEE_TOLEFT);
                }
            });
        }
    }
}
