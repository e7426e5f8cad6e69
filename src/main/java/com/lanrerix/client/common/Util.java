package com.lanrerix.client.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrerix.client.ui.home.DetailsWebActivity;
import com.lanrerix.platform.config.PlatformConfig;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

/**
 * 界面共用的操作：应用内打开网页、分享到微博
 */
public class Util {

	/**
	 * 在 DetailsWebActivity 中打开 url
	 */
	public static void openByWebView(Context context, String url, String title) {
		DetailsWebActivity.weburl = url;
		context.startActivity(new Intent(context, DetailsWebActivity.class));
	}

	/**
	 * 没有微博 key 时，把文字交给微博客户端分享；type 为分享类型，目前只有文字（1）
	 */
	public static void weibo(Activity activity, int type, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		intent.setPackage("com.sina.weibo");
		activity.startActivity(intent);
	}

	/**
	 * 用配置的微博 key 通过微博 SDK 分享文字
	 */
	public static void sinaweibo(Activity activity, String text) {
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, PlatformConfig.getString("user_sinawb_key"));
		api.registerApp();
		WeiboMessage message = new WeiboMessage();
		message.textObject = new TextObject();
		message.textObject.text = text;
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = message;
		api.sendRequest(activity, request);
	}
}
