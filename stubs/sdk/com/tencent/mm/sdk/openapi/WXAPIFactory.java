// Stand-in（替身）：微信 SDK（com.tencent.mm.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

/** 创建记录型的微信接口。 */
public class WXAPIFactory {

	/** 最近一次注册的 appId（测试读取）。 */
	public static volatile String registeredAppId;

	/** 已发送的请求（测试读取、可清空）。 */
	public static final List<SendMessageToWX.Req> sentRequests = new ArrayList<SendMessageToWX.Req>();

	/** 创建接口。 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new RecordingApi();
	}

	/** 记录调用的实现。 */
	private static class RecordingApi implements IWXAPI {

		private boolean registered;

		@Override
		public boolean registerApp(String appId) {
			registered = true;
			registeredAppId = appId;
			return true;
		}

		@Override
		public boolean sendReq(SendMessageToWX.Req req) {
			if (!registered || req == null) {
				return false;
			}
			synchronized (sentRequests) {
				sentRequests.add(req);
			}
			return true;
		}
	}
}
