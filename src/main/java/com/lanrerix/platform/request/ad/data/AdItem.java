/*
 * Plain mutable holder for one ad's type, title, thumbnail and url.
 */
package com.lanrerix.platform.request.ad.data;

/**
 * 一条广告
 */
public class AdItem {
	public int type;
	public String title;
	public String thumb;
	public String url;
}
