/*
 * Holds the checkout reply as public fields: the response code and message, one delivery address,
 * the cart totals as strings, and the list of order models that RequsetOrderSettlement fills.
 */
package com.lanrerix.platform.request.shopcart.order.data;

import com.lanrerix.client.model.ChangeGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

public class OrderSettlementItem extends CommonResult {

	public int code;
	public String msg;
	public String id; 
	public String weid; 
	public String openid; 
	public String realname;
	public String mobile;
	public String province;
	public String city;
	public String area;
	public String address;
	public String isdefault; 
	public String deleted; 
	public String total; 
	public String money;
	
	public ArrayList<OrderWechatsModel> orderaddresslist;
	public ArrayList<ChangeGoodsModel> changelist;
}
