/*
 * Message result: CommonResult fields plus the MessageData list from RequestPlateMessage.
 */
package com.lanrerix.platform.request.message.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 平台消息的结果
 */
public class MessageResult extends CommonResult {
	public ArrayList<MessageData> list;
}
