/*
 * A ProgressDialog whose message is set once, at construction, from the given string.
 */
package com.lanrerix.client.yuntongxun.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/** 带提示文字的等待框。 */
public class ECProgressDialog extends ProgressDialog {

	/** 构造并设置提示文字。 */
	public ECProgressDialog(Context context, String message) {
		super(context);
		setMessage(message);
	}
}
