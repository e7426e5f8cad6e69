package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：转圈的进度条加一行文字
 */
public class LoadingUpdateDialog extends Dialog {
	private final ProgressBar progressBar;
	private final TextView contentView;

	public LoadingUpdateDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setPadding(pad, pad, pad, pad);

		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminate(true);
		root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		contentView = new TextView(getContext());
		contentView.setId(android.R.id.message);
		contentView.setPadding(pad / 2, 0, 0, 0);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = android.view.Gravity.CENTER_VERTICAL;
		root.addView(contentView, lp);

		setContentView(root);
	}

	public void setloading(boolean loading) {
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}
}
