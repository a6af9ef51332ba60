/*
 * Builds a loading dialog from the progress_bar layout in a transparent style that the user cannot
 * dismiss by touching outside it.
 */
package com.melrario.news.support.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melrario.zstj.R;

public class DialogUtils {

	public static Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.progress_bar, null);
		// Only the child with id layout becomes the dialog content, sized to fill the window.
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.layout);
		
		Dialog dialog = new Dialog(context, R.style.loading_dialog_transparent);
		dialog.setCanceledOnTouchOutside(false);//点击空白处不取消加载框
		dialog.setContentView(layout,new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

		return dialog;
	}
	public static Dialog createLoadingDialog1() {

		return null;
	}
}
