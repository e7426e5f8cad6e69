package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.lanrerix.platform.base.BaseLogic;

/**
 * 所有界面的基类：先取得逻辑对象，再接收逻辑层广播的结果
 */
public class BaseActivity extends FragmentActivity {
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogics();
		BaseLogic.addHandler(handler);
	}

	@Override
	protected void onDestroy() {
		BaseLogic.removeHandler(handler);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	protected void initLogics() {
	}

	protected void handleStateMessage(Message msg) {
	}

	/**
	 * 等待对话框，由调用者 show
	 */
	public Dialog showProgressDialog(int resId) {
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setMessage(getString(resId));
		return dialog;
	}

	public void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(int resId) {
		showToast(getString(resId));
	}
}
