/*
 * Shows a full-width message dialog for voting, with a status icon above a line of text. The
 * information icon appears only when image_name is exactly icon_vote_information; any other value
 * gets the error icon, each in a day or night version, and desc is shown in both cases. The
 * constructor runs initView first and only then looks up the layout and separator, because
 * updateDayAndNight needs those views and the text view that initView found.
 */
package com.melrario.news.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrario.news.AppContext;
import com.melrario.news.support.utils.SPUtils;
import com.melrario.zstj.R;

public class VoteDialog extends Dialog{

    private String image_name;

    private String desc;

    private boolean isNight;

    private ImageView vote_image_type;

    private TextView vote_text_type;

    private LinearLayout voteDialog_layout;

    private View vote_line1;

    public VoteDialog(Context context,String image_name,String desc) {
        super(context, R.style.DialogStyleBottom);
        isNight = (boolean) SPUtils.get(AppContext.getInstance(), "isNight",false);

        this.image_name = image_name;
        this.desc = desc;

        initView();

        // These lookups depend on setContentView in initView; moving them above initView would
        // leave both fields null.
        voteDialog_layout = (LinearLayout) findViewById(R.id.voteDialog_layout);
        vote_line1 = findViewById(R.id.vote_line1);

        updateDayAndNight();
    }

    /**
     * Only recolours for night mode; day colours come from the layout.
     */
    public void updateDayAndNight() {

        if(isNight) {
            voteDialog_layout.setBackgroundResource(R.color.white_night2);
            vote_line1.setBackgroundResource(R.color.separator_line_color_night);

            vote_text_type.setTextColor(0xFF898989);

        }

    }

    private void initView() {
        setContentView(R.layout.vote_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.v_blank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        vote_image_type = (ImageView) findViewById(R.id.vote_image_type);
        vote_text_type = (TextView) findViewById(R.id.vote_text_type);

        // Example: null, an empty string or any other name falls to the error icon.
        if(TextUtils.isEmpty(image_name) || !"icon_vote_information".equals(image_name)){
            if(isNight) {
                vote_image_type.setImageResource(R.drawable.icon_error_night);
            }else {
                vote_image_type.setImageResource(R.drawable.icon_error);
            }

            // desc is set the same way in both branches; only the icon differs.
            vote_text_type.setText(desc);

        }else {
            if(isNight) {
                vote_image_type.setImageResource(R.drawable.icon_information_night);
            }else {
                vote_image_type.setImageResource(R.drawable.icon_information);
            }

            vote_text_type.setText(desc);

        }
    }

}
