/*
 * One platform message: title, content and creation time, all kept as strings.
 */
package com.lanrerix.platform.request.message.data;

/**
 * 一条平台消息
 */
public class MessageData {
	public String title;
	public String content;
	public String createtime;
}
