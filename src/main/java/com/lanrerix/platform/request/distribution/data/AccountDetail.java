/*
 * Plain holder for one account's fields, all stored as strings.
 */
package com.lanrerix.platform.request.distribution.data;

/**
 * 一个提现账号
 */
public class AccountDetail {
	public String id;
	public String account_no;
	public String account_name;
	public String account_type;
	public String realname;
	public String content;
}
