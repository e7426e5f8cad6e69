/*
 * Extends CommonResult, so it carries code and msg alongside its own string fields and its string
 * list.
 */
package com.lanrerix.platform.request.contact.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商家推广专线信息
 */
public class LineItem extends CommonResult {
	public String id;
	public String weid;
	public String name;
	public String displayorder;
	public String status;
	public String thumb;
	public String type;
	public ArrayList<String> liststr;
}
