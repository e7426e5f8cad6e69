/*
 * Login screen. The login button shows a progress dialog and passes the trimmed phone number and
 * the untrimmed password to the single IUserLogic from LogicFactory. The outcome comes back later
 * as a state message through handleStateMessage. One message id closes the dialog and the screen;
 * the other closes the dialog and shows the MaketAuthResult message as a toast.
 */
package com.lanrerix.client.ui.login;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.shop5_sm8807.R;

/**
 * 登录：手机号与密码，成功后关闭
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
	private IUserLogic userLogic;
	private EditText et_phone;
	private EditText et_password;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.login);
		center.setVisibility(View.VISIBLE);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		et_phone = (EditText) findViewById(R.id.et_phone);
		et_password = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.btn_login:
			// The dialog is kept in a field so that handleStateMessage can dismiss it whichever
			// outcome arrives.
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			userLogic.login(et_phone.getText().toString().trim(), et_password.getText().toString());
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case 1342177308:
			dismissDialog(progressDialog);
			finish();
			break;
		case 1342177309:
			dismissDialog(progressDialog);
			// msg.obj is cast to MaketAuthResult, so this message must carry one.
			showToast(((MaketAuthResult) msg.obj).msg);
			break;
		}
	}
}
