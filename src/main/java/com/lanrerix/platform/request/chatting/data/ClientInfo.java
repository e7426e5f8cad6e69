/*
 * Plain holder that pairs a sender id with its display name.
 */
package com.lanrerix.platform.request.chatting.data;

/**
 * 首页商家的客服
 */
public class ClientInfo {
	public String sender;
	public String sender_name;
}
