// Stand-in（替身）：新浪微博 SDK（com.sina.weibo.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.sina.weibo.sdk.api.share;

/** 分享结果。 */
public class BaseResponse {

	/** 结果码。 */
	public int errCode;
}
