// Stand-in（替身）：微信 SDK（com.tencent.mm.sdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.mm.sdk.modelmsg;

/** 网页对象。 */
public class WXWebpageObject {

	/** 网页地址。 */
	public String webpageUrl;
}
