// Stand-in（替身）：新浪微博 SDK（com.sina.weibo.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

/** 发送到微博的请求。 */
public class SendMessageToWeiboRequest {

	/** 事务标识。 */
	public String transaction;
	/** 消息。 */
	public WeiboMessage message;
}
