// Stand-in（替身）：QQ 互联 SDK（com.tencent.tauth）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网，不给预设结果。
package com.tencent.tauth;

/** 分享结果回调。 */
public interface IUiListener {

	/** 完成。 */
	void onComplete(Object response);

	/** 出错。 */
	void onError(UiError e);

	/** 取消。 */
	void onCancel();
}
