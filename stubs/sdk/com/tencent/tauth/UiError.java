// Stand-in（替身）：QQ 互联 SDK（com.tencent.tauth）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.tauth;

/** 错误信息。 */
public class UiError {

	/** 错误码。 */
	public int errorCode;
	/** 错误消息。 */
	public String errorMessage;
	/** 错误详情。 */
	public String errorDetail;

	/** 构造。 */
	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
