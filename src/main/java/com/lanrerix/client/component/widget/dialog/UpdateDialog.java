package com.lanrerix.client.component.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 升级下载对话框：标题加下载进度文字
 */
public class UpdateDialog extends Dialog {
	private final TextView tipView;
	private final TextView progressView;

	public UpdateDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);

		tipView = new TextView(getContext());
		tipView.setId(android.R.id.title);
		tipView.setTextSize(18);
		root.addView(tipView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		progressView = new TextView(getContext());
		progressView.setId(android.R.id.message);
		progressView.setGravity(Gravity.CENTER);
		progressView.setPadding(0, pad / 2, 0, 0);
		root.addView(progressView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		setContentView(root);
	}

	public void setTip(String tip) {
		tipView.setText(tip);
	}

	public void setprogress(String progress) {
		progressView.setText(progress);
	}
}
