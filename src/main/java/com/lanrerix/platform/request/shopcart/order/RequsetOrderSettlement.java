/*
 * Builds a checkout query for one cart item and maps the JSON reply into an OrderSettlementItem.
 * buildParams sets the JSON formats, the GET method and the query values, which include the stored
 * token and the itemid field. parseData then copies the response code, the message, the address
 * fields and the cart totals. It also turns each entry of the cart's wechats list into an
 * OrderWechatsModel that carries its own goods list. getResultObj supplies the fresh object that
 * parseData fills.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.client.model.OrderGoodsModel;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;

import java.util.ArrayList;
import java.util.List;

public class RequsetOrderSettlement extends BaseRequest<OrderSettlementItem> {
	public RequsetOrderSettlement(IReturnCallback<OrderSettlementItem> callBack) {
	super(callBack);
	}

	@Override
	protected OrderSettlementItem getResultObj() {
		return new OrderSettlementItem();
	}

	@Override
	protected void buildParams() {
		 // getTypeURL returns the act value with a trailing ampersand, so joining the two strings
		 // gives an address whose query string has already begun.
		 request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		 request.setDataType(DataType.JSON);
		 request.setBodyType(DataType.JSON);
		 request.setMethod(DataType.HttpMethod.GET);
		 request.addParam("submodule", "8807lejiating");
		 request.addParam("op", "display");
		 // The token is read from PlatformConfig each time buildParams runs, so a token stored
		 // after this object was created is still the one sent.
		 request.addParam("token", PlatformConfig.getString("token"));
		 // itemid is passed to addParam as it stands, with no null or empty check.
		 request.addParam("itemid", itemid);		
	}



	@Override
	protected void parseData(OrderSettlementItem result, IResponseItem response) {
		// A reply that is not a BaseItem leaves result as getResultObj made it, with code 0 and
		// every String field null.
		if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem resultItem=(BaseItem)response.getResultData();
      
          result.code = resultItem.getInt("code");
          result.msg = resultItem.getString("msg");
          // Each address field is read with its own getString call, using a key joined with pipes
          // under data|address.
          result.id = resultItem.getString("data|address|id");
          result.weid = resultItem.getString("data|address|weid");
          result.openid =resultItem.getString("data|address|openid");
          result.realname =resultItem.getString("data|address|realname");
          result.mobile =resultItem.getString("data|address|mobile");
          result.province =resultItem.getString("data|address|province");
          result.city =resultItem.getString("data|address|city");
          result.area =resultItem.getString("data|address|area");
          result.address =resultItem.getString("data|address|address");
          result.isdefault =resultItem.getString("data|address|isdefault");
          result.deleted =resultItem.getString("data|address|deleted");         
    	
              result.total = resultItem.getString("data|cart|total");
              result.money = resultItem.getString("data|cart|money");

              // The list is created before the wechats null check, so a reply without
              // data|cart|wechats yields an empty list rather than null.
              result.orderaddresslist=new ArrayList();
              List<BaseItem> listitem= resultItem.getItems("data|cart|wechats");
            if(listitem == null) return;
            // Each wechats entry becomes one OrderWechatsModel, added in reply order, and its
            // goods are copied into a list of its own.
            for (BaseItem item: listitem){
              OrderWechatsModel owm = new OrderWechatsModel();
              owm.weid =item.getString("weid");
              owm.title =item.getString("title");
              owm.money =item.getString("money");
              owm.total =item.getString("total");
              owm.max_phone_fee =item.getString("max_phone_fee");
              owm.proportion_money =item.getString("proportion_money");
              owm.unit =item.getString("unit");
              owm.dikou_money =item.getString("dikou_money");
              owm.is_valid =item.getString("is_valid");
              owm.dikou_money_msg =item.getString("dikou_money_msg");
              owm.dispatchprice =item.getString("dispatchprice");
              
              List<BaseItem> itemlist = item.getItems("goods");
              // As with the outer list, ordergoodslist is created before the null check, so a
              // missing goods array gives an empty list.
              owm.ordergoodslist=new ArrayList();
              if(itemlist != null) {
              for(BaseItem item1:itemlist){        
            	  OrderGoodsModel ogoods = new OrderGoodsModel();
            	  ogoods.id = item1.getString("id");
            	  ogoods.weid = item1.getString("weid");
            	  ogoods.goodsid = item1.getString("goodsid");
            	  ogoods.goodstype = item1.getString("goodstype");
            	  ogoods.from_user = item1.getString("from_user");
            	  ogoods.total = item1.getString("total");
            	  ogoods.optionid = item1.getString("optionid");
            	  ogoods.marketprice = item1.getString("marketprice");
            	  ogoods.shop_type = item1.getString("shop_type");
            	  ogoods.optionname = item1.getString("optionname");
            	  ogoods.title = item1.getString("title");
            	  ogoods.thumb = item1.getString("thumb");
            	  ogoods.unit = item1.getString("unit");
            	  ogoods.totalprice = item1.getString("totalprice"); 
            	  owm.ordergoodslist.add(ogoods);
              }              
              }
            	  
              // The model is added only after its goods loop finishes, so each entry in
              // orderaddresslist already holds all of its goods.
              result.orderaddresslist.add(owm);
            }	
	}

	@Override
	protected String getTypeURL() {
		return "?act=checkout&";
	}
	/**
	 * buildParams reads itemid, so callers have to assign it before buildParams is invoked.
	 */
	public String itemid;
}
