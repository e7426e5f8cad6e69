/*
 * Holds one carousel item; KeyboardAdapter loads only its thumb into each page.
 */
package com.lanrerix.client.model;

/**
 * 首页轮播图
 */
public class HomeTopModel {
	public String thumb;
}
