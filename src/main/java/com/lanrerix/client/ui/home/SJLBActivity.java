/*
 * Shows the businesses from one RequestBusinessProfile call as a two-line list of name and
 * address. The request goes out from onCreate with the weid read from the "wedid" config key, and
 * its callback runs on the main thread. Tapping a row records the chosen business in two places,
 * PlatformConfig ("shangjia" set to "1", and "belong_to_weid") and the static weid and name of
 * HomeFragment_Main, then starts HomeFragment_Main for a result. When that result comes back,
 * "shangjia" is set back to "0".
 */
package com.lanrerix.client.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.RequestBusinessProfile;
import com.lanrerix.platform.request.business.data.BusinessDetail;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;
import com.lanrerix.shop5_sm8807.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商家列表：选中一个商家后进入它的首页（商家模式），返回时回到平台模式
 */
public class SJLBActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView lv_sjlb;
	/**
	 * showList replaces this with the response list, so its indexes line up with the positions
	 * onItemClick receives.
	 */
	private ArrayList<BusinessDetail> businessList = new ArrayList<BusinessDetail>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_list);
		TextView center = (TextView) findViewById(R.id.center);
		center.setText(R.string.lht_sjqh);
		center.setVisibility(View.VISIBLE);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		lv_sjlb = (ListView) findViewById(R.id.lv_list);
		lv_sjlb.setOnItemClickListener(this);

		RequestBusinessProfile request = new RequestBusinessProfile(new IReturnCallback<BusinessInfoResult>() {
			@Override
			public void onReturn(BusinessInfoResult result) {
				// A code other than 1 shows the server or network message. A successful result
				// with a null list leaves the screen with no rows.
				if (result.code != 1) {
					showToast(result.msg);
				} else if (result.businessdetailList != null) {
					showList(result.businessdetailList);
				}
			}
		});
		request.weid = PlatformConfig.getString("wedid");
		request.sendRequest();
	}

	private void showList(ArrayList<BusinessDetail> list) {
		businessList = list;
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		for (BusinessDetail detail : list) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("name", detail.name);
			row.put("address", detail.address);
			rows.add(row);
		}
		lv_sjlb.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
				new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BusinessDetail detail = businessList.get(position);
		PlatformConfig.setValue("shangjia", "1");
		PlatformConfig.setValue("belong_to_weid", detail.belong_to_weid);
		HomeFragment_Main.weid = detail.belong_to_weid;
		HomeFragment_Main.name = detail.name;
		// onActivityResult resets "shangjia" for any request code, so the mode switches back
		// whenever this screen gets a result.
		startActivityForResult(new Intent(this, HomeFragment_Main.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformConfig.setValue("shangjia", "0");
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
