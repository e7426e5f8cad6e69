// Stand-in（替身）：新浪微博 SDK（com.sina.weibo.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.sina.weibo.sdk.api.share;

/** 微博回调。 */
public interface IWeiboHandler {

	/** 接收分享结果。 */
	interface Response {

		/** 收到结果。 */
		void onResponse(BaseResponse baseResp);
	}
}
