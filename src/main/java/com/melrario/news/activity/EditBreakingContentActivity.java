/*
 * Lets the user edit a block of text passed in through the "editText" extra and sends the edited
 * text back to the caller. onCreate reads the extra before initView so the field can be
 * pre-filled. A TextWatcher shows a "count/2000" counter and warns when the text runs over.
 * Publish returns the text under the same key with result code 8198 and finishes, while back
 * finishes without setting a result.
 */
package com.melrario.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrario.news.support.utils.AppUtils;
import com.melrario.news.support.utils.T;
import com.melrario.news.support.utils.UIHelper;
import com.melrario.zstj.R;

/**
 * 编辑话题详情界面
 */
public class EditBreakingContentActivity extends BaseNewsActivity implements View.OnClickListener {

	private RelativeLayout title_bar;
    private TextView create_breaking_push;//发表详情
	private EditText detail_info;
	private TextView content_size;
	private RelativeLayout back;// 返回
	private String content;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_content);
		UIHelper.initWindowByDrawble(this);
		// Read before initView so the pre-fill there can see it; null or empty leaves the field
		// blank.
		content=getIntent().getStringExtra ("editText");
		initView();
	}

	/**
	 * 初始化布局 添加点击事件
	 */
	@Override
	public void initView() {
		title_bar=findViewById(R.id.title_bar);
		if (title_bar != null) {
			AppUtils.setViewHeight(title_bar, this);
		}
		content_size = findViewById(R.id.content_size);
		create_breaking_push =  findViewById(R.id.create_breaking_push);
		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		create_breaking_push.setOnClickListener(this);
		detail_info =  findViewById(R.id.detail_info);
		// The watcher is attached before setText, so a pre-filled text also updates the counter;
		// 150 pre-filled characters show "150/2000".
		detail_info.addTextChangedListener(new TextTouchListener());

        if(content!=null&&!content.equals("")){
            detail_info.setText(content);
        }
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.create_breaking_push:
			SaveDetail();
			break;
		default:
			break;
		}
	}
	
	/**
	 * The result uses the same "editText" key as the incoming extra. Length is not checked here,
	 * so text over 2000 characters is still returned.
	 */
	public void SaveDetail(){
		if(detail_info.getText()!=null){
			Intent intent = new Intent();
			intent.putExtra("editText", detail_info.getText().toString());
			setResult(8198, intent);
			
			finish();
		}
	}
	/**
	 * 监听文本输入框的改变事件
	 */
	public class TextTouchListener implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// At 2001 characters the counter reads "2001/2000" and the warning toast appears again
			// on every change while the text stays over the limit.
			content_size.setText(s.length() + "/" + 2000);
			if (s.length() > 2000) {
				T.show(EditBreakingContentActivity.this, "标题字数超过限制", 1);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}
		@Override
		public void afterTextChanged(Editable s) {
		}
	}
}
