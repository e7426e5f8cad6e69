/*
 * Holds a contact id and nickname copied from a ClientUser in setClientUser. Later changes to that
 * ClientUser are not seen here.
 */
package com.lanrerix.client.yuntongxun.ui.contact;

import com.lanrerix.client.yuntongxun.core.ClientUser;

/** 联系人。 */
public class ECContacts {

	private String contactid;
	private String nickname;

	/** 从用户取 id 与昵称。 */
	public void setClientUser(ClientUser user) {
		contactid = user.getUserId();
		nickname = user.getUserName();
	}

	/** 联系人 id。 */
	public String getContactid() {
		return contactid;
	}

	/** 昵称。 */
	public String getNickname() {
		return nickname;
	}
}
