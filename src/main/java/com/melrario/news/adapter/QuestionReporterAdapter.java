/*
 * Lists reporters for the user to pick from. Each row shows the reporter's name and avatar and
 * marks the one whose id equals the id given at construction as already chosen. Tapping a row's
 * button hands that reporter back as QuestionReporterActivity's result and closes it.
 */
package com.melrario.news.adapter;

import android.content.Intent;
import android.text.TextUtils;

import cn.melrario.redcloud.common.model.app.ReporterInfoVo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.melrario.news.activity.QuestionReporterActivity;
import com.melrario.news.support.utils.GlideUtils;
import com.melrario.news.widget.MyTextView;
import com.melrario.zstj.R;

/**
 * 问一问，选择记者
 */
public class QuestionReporterAdapter extends BaseMultiItemQuickAdapter<ReporterItem, BaseViewHolder> {

    private QuestionReporterActivity context;

    /**
     * Id of the currently chosen reporter; the Integer argument is unboxed here, so a null id
     * throws.
     */
    private int reporterId;
    public QuestionReporterAdapter(QuestionReporterActivity context, Integer id) {
        super(null);
        this.context = context;
        this.reporterId = id;
        // Only type 0 has a layout.
        addItemType(0, R.layout.item_reporter_type2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReporterItem item) {
        // A new ViewHolder is built on each bind, so the views are looked up again every time.
        ViewHolder viewHolder = new ViewHolder(helper);
        viewHolder.updateContent(item.getReporterInfoVo());
    }


    class ViewHolder {
        private CircularImageView reporter_avatar;//记者头像
        private MyTextView reporter_name;//记者的名称
        private MyTextView ask_this_reporter;//选择该记者

        public ViewHolder(BaseViewHolder helper) {
            reporter_avatar = helper.itemView.findViewById(R.id.reporter_avatar);
            reporter_name = helper.itemView.findViewById(R.id.reporter_name);
            ask_this_reporter = helper.itemView.findViewById(R.id.ask_this_reporter);
        }

        public void updateContent(final ReporterInfoVo vo) {
            if (vo != null) {
                // The name gets the "记者 " prefix; a missing name clears the label.
                if (vo.getReporterName() != null && !TextUtils.isEmpty(vo.getReporterName())) {
                    reporter_name.setText("记者 "+vo.getReporterName());
                }else {
                    reporter_name.setText("");
                }
                if (vo.getReporterImg()!=null && !TextUtils.isEmpty(vo.getReporterImg())){
                    GlideUtils.loadImageView(QuestionReporterAdapter.this.context,vo.getReporterImg(),reporter_avatar);
                }else {
                    reporter_avatar.setImageResource(R.drawable.icon_user);
                }
                // The chosen reporter's button reads "已选择" with the normal background, and every
                // other row reads "选择" with the ask background.
                if (reporterId == vo.getReporterId()){
                    ask_this_reporter.setText("已选择");
                    ask_this_reporter.setBackgroundResource(R.drawable.reporter_question_btn_normal);
                }else {
                    ask_this_reporter.setText("选择");
                    ask_this_reporter.setBackgroundResource(R.drawable.ask_question_btn_background);
                }
                // Returns result code 8199 with extras reporterId and reporterName and then
                // finishes the activity, so the screen that started it receives the choice in
                // onActivityResult.
                ask_this_reporter.setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("reporterId", vo.getReporterId());
                    intent.putExtra("reporterName", vo.getReporterName());
                    context.setResult(8199, intent);
                    context.finish();
                });
            }
        }
    }
}
