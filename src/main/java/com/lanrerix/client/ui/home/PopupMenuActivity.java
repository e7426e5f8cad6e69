/*
 * A small popup menu with three entries, dropped below an anchor view. The first entry calls the
 * supplied ICollection, the second opens ShopSearchActivity and the third opens MainActivity. The
 * caller builds it with an activity and a collection and shows it through showLocation, and every
 * click ends by dismissing it.
 */
package com.lanrerix.client.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.ui.MainActivity;
import com.lanrerix.client.ui.exchange.ShopSearchActivity;
import com.lanrerix.shop5_sm8807.R;

public class PopupMenuActivity extends PopupWindow implements
		View.OnClickListener {
	private Activity activity;
	private View popView;
	private View v_item1;
	private View v_item2;
	private View v_item3;
	private OnItemClickListener onItemClickListener;
	private ICollection collection;
	public enum MENUITEM {
		ITEM1, ITEM2, ITEM3,
	}

	public PopupMenuActivity(Activity activity,ICollection collection) {
		super(activity);
		this.activity = activity;
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		popView = inflater.inflate(R.layout.home_activity_popupwindow, null);
		setContentView(popView);
		// Fixed width of 120 dp converted to pixels, while the height follows the content.
		setWidth(dip2px(activity, 120));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setTouchable(true);
		// Outside touches together with a non-null background drawable let a tap outside close the
		// popup. The drawable is transparent, so it adds no visible background.
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		v_item1 = popView.findViewById(R.id.ly_menu1);
		v_item2 = popView.findViewById(R.id.ly_menu2);
		v_item3 = popView.findViewById(R.id.ly_menu3);

		v_item1.setOnClickListener(this);
		v_item2.setOnClickListener(this);
		v_item3.setOnClickListener(this);
		this.collection = collection;
	}

	public void showLocation(View parent) {
		// Drops the menu directly below parent, lifted 8 dp so it overlaps the anchor slightly.
		showAsDropDown(parent, dip2px(activity, 0), dip2px(activity, -8));
	}

	public int dip2px(Context context, float dipValue) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds positive values: 120 dp at density 2.0 gives
		// 240.5, stored as 240. For -8 the cast truncates toward zero, so -15.5 becomes -15.
		return (int) (dipValue * dm.density + 0.5f);
	}

	public interface OnItemClickListener {
		public void onClick(MENUITEM menuitem, String article_id);
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_menu1:
			collection.collection();
			break;
		case R.id.ly_menu2:
			activity.startActivity(new Intent(activity, ShopSearchActivity.class));
			dismiss();
			break;
		case R.id.ly_menu3:
			activity.startActivity(new Intent(activity, MainActivity.class));
			dismiss();
			break;
		default:
			dismiss();
			break;
		}
		// Runs after every case, so the popup always closes, including after the collection call.
		dismiss();
	}
}
