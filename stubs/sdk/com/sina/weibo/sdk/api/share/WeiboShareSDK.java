// Stand-in（替身）：新浪微博 SDK（com.sina.weibo.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** 创建记录型的微博分享接口。 */
public class WeiboShareSDK {

	/** 最近创建时的 appKey（测试读取）。 */
	public static volatile String appKey;

	/** 已发送的请求（测试读取、可清空）。 */
	public static final List<SendMessageToWeiboRequest> sentRequests = new ArrayList<SendMessageToWeiboRequest>();

	/** 创建接口。 */
	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		WeiboShareSDK.appKey = appKey;
		return new RecordingApi();
	}

	/** 记录调用的实现。 */
	private static class RecordingApi implements IWeiboShareAPI {

		private boolean registered;

		@Override
		public boolean registerApp() {
			registered = true;
			return true;
		}

		@Override
		public boolean sendRequest(Activity activity, SendMessageToWeiboRequest request) {
			if (!registered || request == null) {
				return false;
			}
			synchronized (sentRequests) {
				sentRequests.add(request);
			}
			return true;
		}
	}
}
