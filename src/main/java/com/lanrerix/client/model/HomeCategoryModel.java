/*
 * Holds a home category entry; HomeGridAdapter shows its thumb and title.
 */
package com.lanrerix.client.model;

/**
 * 首页分类
 */
public class HomeCategoryModel {
	public String id;
	public String title;
	public String thumb;
	public String url;
}
