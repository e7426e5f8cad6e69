package com.lanrerix.client.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.ui.home.HomeFragment;
import com.lanrerix.client.ui.membership.MemberFragment;
import com.lanrerix.client.ui.membership.VKMemFragment_LeJiaTing;
import com.lanrerix.shop5_sm8807.R;

/**
 * 主界面：首页、互动、我的三个页签
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	private final Fragment[] fragments = { new HomeFragment(), new VKMemFragment_LeJiaTing(), new MemberFragment() };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tab);
		onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
		tabs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index = checkedId == R.id.rb_home ? 0 : checkedId == R.id.rb_interaction ? 1 : 2;
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragments[index]).commit();
	}
}
