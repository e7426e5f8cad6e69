/*
 * Edits a nickname or a signature passed in through the intent and returns the text to the caller
 * as an activity result. The text_type extra picks the mode: with 1 the activity reads the name
 * extra and answers with result code 4, and with 2 it reads signature and answers with 5. The
 * result is set inside finish, so the back area returns the original text and the save button
 * returns the trimmed edit.
 */
package com.lanrerix.client.ui.membership;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm8807.R;

public class MemberTextActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText nickname_or_sigin;
	private Button nickname_modify_btn;
	private TextView center;
	String content = "";// 用户传过来的备注
	int type = -1;

	private void init() {
		setContentView(R.layout.member_text_ui);
		nickname_modify_btn = (Button) findViewById(R.id.nickname_modify_btn);
		nickname_modify_btn.setOnClickListener(this);
		nickname_or_sigin = (EditText) findViewById(R.id.nickname_or_sigin);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);

		// With any other type, content stays empty, the title uses the signature string, and no
		// result is set.
		type = getIntent().getIntExtra("text_type", -1);

		if (type == 1) {
			content = getIntent().getStringExtra("name");
		} else if (type == 2) {
			content = getIntent().getStringExtra("signature");
		}
		center.setText(getString(type == 1 ? R.string.user_nickname : R.string.user_signature));
		nickname_or_sigin.setText(content);
		// Places the cursor after the existing text.
		nickname_or_sigin.setSelection(content.length());
		View v = findViewById(R.id.left_ll);
		v.setVisibility(View.VISIBLE);
		v.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.nickname_modify_btn:
			// The trimmed text replaces content just before finish, so finish returns the edited
			// value.
			content = nickname_or_sigin.getText().toString().trim();
			finish();
			break;
		}
	}

	@Override
	public void finish() {
		Intent intent = new Intent();
		if (type == 1) {
			intent.putExtra("content", content);
			setResult(4, intent);
		} else if (type == 2) {
			intent.putExtra("content", content);
			setResult(5, intent);
		}
		super.finish();
	};
}
