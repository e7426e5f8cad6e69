/*
 * Holds a home special topic: an advert name, title and thumbnail address.
 */
package com.lanrerix.client.model;

/**
 * 首页专题
 */
public class HomeSpecialModel {
	public String advname;
	public String title;
	public String thumb;
}
