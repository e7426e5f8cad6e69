// Stand-in（替身）：QQ 互联 SDK（com.tencent.tauth）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** QQ 分享入口。 */
public class Tencent {

	/** 最近创建时的 appId（测试读取）。 */
	public static volatile String lastAppId;
	/** 最近一次分享到 QQ 的参数。 */
	public static volatile Bundle lastQQParams;
	/** 最近一次分享到 QQ 空间的参数。 */
	public static volatile Bundle lastQzoneParams;
	/** 最近一次分享的回调。 */
	public static volatile IUiListener lastListener;

	private Tencent() {
	}

	/** 创建实例。 */
	public static Tencent createInstance(String appId, Context context) {
		lastAppId = appId;
		return new Tencent();
	}

	/** 分享到 QQ（仅记录）。 */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		lastQQParams = params;
		lastListener = listener;
	}

	/** 分享到 QQ 空间（仅记录）。 */
	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		lastQzoneParams = params;
		lastListener = listener;
	}
}
