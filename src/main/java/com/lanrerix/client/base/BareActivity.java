package com.lanrerix.client.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.shop5_sm8807.R;

/**
 * 只有标题栏的界面：标题取自清单中的 label，左上角返回
 */
public class BareActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bare_activity);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(getTitle());
		center.setVisibility(View.VISIBLE);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
