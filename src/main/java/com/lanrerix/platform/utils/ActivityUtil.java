/*
 * Hands a link, number or SMS draft to whatever app on the device handles it, by starting an
 * implicit intent from the given context.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 交给系统的其他应用处理：打开地址、拨号、写短信
 */
public class ActivityUtil {

	/**
	 * 没有协议的地址当作电话号码，打开拨号
	 */
	public static void openUrlBySystem(Context context, String url) {
		// Any colon counts as a scheme: "4001234" becomes tel:4001234 and opens the dialer, while
		// an http address passes unchanged; a null url throws NullPointerException.
		Uri uri = Uri.parse(url.contains(":") ? url : "tel:" + url);
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public static void sendSms(Context context, String phone, String body) {
		// smsto: with ACTION_SENDTO goes to a messaging app, and the sms_body extra fills in the
		// draft text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
		intent.putExtra("sms_body", body);
		context.startActivity(intent);
	}
}
