// Stand-in（替身）：微信 SDK（com.tencent.mm.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.mm.sdk.modelmsg;

/** 发送消息到微信。 */
public class SendMessageToWX {

	/** 发送请求。 */
	public static class Req {

		/** 会话（好友）。 */
		public static final int WXSceneSession = 0;
		/** 朋友圈。 */
		public static final int WXSceneTimeline = 1;

		/** 事务标识。 */
		public String transaction;
		/** 消息。 */
		public WXMediaMessage message;
		/** 场景。 */
		public int scene;
	}
}
