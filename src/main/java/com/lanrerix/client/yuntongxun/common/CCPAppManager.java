/*
 * Holds process-wide IM state. The application context and the current ClientUser live in volatile
 * static fields, so every thread sees the latest value set. ECPreferences, ContactSqlManager and
 * SDKCoreHelper read this state, so setContext and setClientUser must run before those classes are
 * used. startChattingAction opens LauncherActivity in chat mode.
 */
package com.lanrerix.client.yuntongxun.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;

/** IM 全局：应用上下文、当前用户、打开聊天。 */
public class CCPAppManager {

	/** 聊天对象 id 的 extra 名。 */
	public static final String EXTRA_CONTACT_ID = "contact_id";
	/** 聊天对象名称的 extra 名。 */
	public static final String EXTRA_CONTACT_USER = "contact_user";

	private static volatile Context sContext;
	private static volatile ClientUser sClientUser;

	private CCPAppManager() {
	}

	/** 保存应用上下文。 */
	public static void setContext(Context context) {
		// The application context is stored instead of the passed one, so a finished Activity is
		// not kept alive by this field.
		sContext = context.getApplicationContext();
	}

	/** 应用上下文。 */
	public static Context getContext() {
		return sContext;
	}

	/** 设置当前用户。 */
	public static void setClientUser(ClientUser user) {
		sClientUser = user;
	}

	/** 当前用户。 */
	public static ClientUser getClientUser() {
		return sClientUser;
	}

	/** 打开与联系人的聊天界面。 */
	public static void startChattingAction(Context context, String contactId, String contactUser) {
		Intent intent = new Intent(context, LauncherActivity.class);
		intent.putExtra(EXTRA_CONTACT_ID, contactId);
		intent.putExtra(EXTRA_CONTACT_USER, contactUser);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
