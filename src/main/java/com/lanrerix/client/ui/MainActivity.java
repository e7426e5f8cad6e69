/*
 * Hosts three tab pages switched by a RadioGroup. Every check change builds a fresh fragment and
 * replaces the contents of fl_main with it, so no page keeps its state across switches.
 */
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
 * 主界面：首页、互动、我的三个页签，每次选中时新建
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_tab);
		// Called directly before the listener is registered so the initially checked tab is shown
		// once. When no button is checked, the id is -1 and MemberFragment is shown.
		onCheckedChanged(tabs, tabs.getCheckedRadioButtonId());
		tabs.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_home or rb_interaction, including -1, selects MemberFragment.
		Fragment fragment = checkedId == R.id.rb_home ? new HomeFragment()
				: checkedId == R.id.rb_interaction ? new VKMemFragment_LeJiaTing() : new MemberFragment();
		// replace removes whatever fragment was in fl_main, so only one page is attached at a
		// time.
		getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commit();
	}
}
