// Stand-in（替身）：容联云通讯 IM SDK（com.yuntongxun.ecsdk）无公开仓库提供。只含调用方用到的成员；
// 记录被要求做的事供测试读取，不联网；登录即在本地连上；连上时发给联系人的文字按联系人留在内存，可读回，
// 不会自己回复。
package com.yuntongxun.ecsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** IM 设备入口。 */
public class ECDevice {

	/** 连接状态。 */
	public enum ECConnectState {
		CONNECT_SUCCESS, CONNECT_FAILED
	}

	/** 最近一次登录的参数（测试读取）。 */
	public static volatile ECInitParams lastParams;

	private static volatile ECConnectState state = ECConnectState.CONNECT_FAILED;
	private static final Map<String, List<String>> messages = new HashMap<String, List<String>>();

	private ECDevice() {
	}

	/** 当前连接状态。 */
	public static ECConnectState getConnectState() {
		return state;
	}

	/** 登录：有用户 id 即连上，否则失败。 */
	public static void login(ECInitParams params) {
		lastParams = params;
		String userid = params == null ? null : params.getUserid();
		state = (userid != null && userid.length() > 0)
				? ECConnectState.CONNECT_SUCCESS : ECConnectState.CONNECT_FAILED;
	}

	/** 登出：回到未连接，清除记录和消息。 */
	public static synchronized void logout() {
		state = ECConnectState.CONNECT_FAILED;
		lastParams = null;
		messages.clear();
	}

	/** 连上时把文字发给联系人并留下，返回是否发出。 */
	public static synchronized boolean sendText(String contactId, String text) {
		if (state != ECConnectState.CONNECT_SUCCESS) {
			return false;
		}
		List<String> list = messages.get(contactId);
		if (list == null) {
			list = new ArrayList<String>();
			messages.put(contactId, list);
		}
		list.add(text);
		return true;
	}

	/** 发给联系人的文字，按发出的先后。 */
	public static synchronized List<String> getMessages(String contactId) {
		List<String> list = messages.get(contactId);
		return list == null ? new ArrayList<String>() : new ArrayList<String>(list);
	}
}
