/*
 * Holds an entry's display name, target address and drawable resource id.
 */
package com.lanrerix.client.model;

/**
 * 一个入口：名称、地址与图标
 */
public class AdModel {
	public String name;
	public String url;
	public int resId;
}
