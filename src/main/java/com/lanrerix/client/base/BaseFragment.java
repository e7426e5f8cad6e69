package com.lanrerix.client.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lanrerix.platform.base.BaseLogic;

/**
 * 所有页签的基类：先取得逻辑对象，再接收逻辑层广播的结果
 */
public class BaseFragment extends Fragment {
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			handleStateMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLogics();
		BaseLogic.addHandler(handler);
	}

	@Override
	public void onDestroy() {
		BaseLogic.removeHandler(handler);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	protected void initLogics() {
	}

	protected void handleStateMessage(Message message) {
	}

	/**
	 * 等待对话框，由调用者 show
	 */
	public Dialog showProgressDialog(int resId) {
		ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setMessage(getString(resId));
		return dialog;
	}

	public void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
