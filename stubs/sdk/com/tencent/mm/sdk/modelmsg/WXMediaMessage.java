// Stand-in（替身）：微信 SDK（com.tencent.mm.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.mm.sdk.modelmsg;

/** 微信媒体消息。 */
public class WXMediaMessage {

	/** 媒体对象。 */
	public Object mediaObject;
	/** 标题。 */
	public String title;
	/** 描述。 */
	public String description;
	/** 缩略图数据。 */
	public byte[] thumbData;

	/** 以媒体对象构造。 */
	public WXMediaMessage(Object mediaObject) {
		this.mediaObject = mediaObject;
	}
}
