package com.lanrerix.client.logic.i;

import android.content.Context;

import java.util.ArrayList;

/**
 * 联系人逻辑
 */
public interface IContactLogic {
	/** 商家推广专线，成功时消息 268435534 */
	void PostLine();

	/** 把专线的名称与号码存为手机联系人 */
	void addPlatformLine(Context context, ArrayList<String> numbers, String name);
}
