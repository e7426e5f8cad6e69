// Stand-in（替身）：微信 SDK（com.tencent.mm.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/** 微信接口。 */
public interface IWXAPI {

	/** 注册应用。 */
	boolean registerApp(String appId);

	/** 发送请求；未注册时返回 false。 */
	boolean sendReq(SendMessageToWX.Req req);
}
