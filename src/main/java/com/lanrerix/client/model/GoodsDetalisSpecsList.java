/*
 * Holds one selectable option of a spec: its id and title.
 */
package com.lanrerix.client.model;

/**
 * 规格的一个选项
 */
public class GoodsDetalisSpecsList {
	public String id;
	public String title;
}
