/*
 * Fetches the cart and rebuilds it as a two-level list. buildParams sends op=display with
 * shop_type, weid and the stored token. parseData walks the data|wechats entries of the response
 * into ShoppingCartGroup objects, and each group holds ShoppingCartChild objects built from its
 * goods array. Cart-wide totals come from data|total and data|money.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.client.model.ShoppingCartChild;
import com.lanrerix.client.model.ShoppingCartGroup;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：获取购物车
 */
public class RequestShoppingCart extends BaseRequest<ShoppingCartImte>
{

	public String weid;
	/**
	 * This field is sent as shop_type, and it is left null unless the caller sets it before the
	 * request is built.
	 */
	public String shoptype;
	
	public RequestShoppingCart(IReturnCallback<ShoppingCartImte> callBack)
	{
		super(callBack);
	}

	@Override
	protected ShoppingCartImte getResultObj()
	{
		return new ShoppingCartImte();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://app.shopserver.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","8807lejiating");
		request.addParam("op","display");
		request.addParam("shop_type", shoptype);
		request.addParam("weid", weid);
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(ShoppingCartImte result, IResponseItem response)
	{
		if(response.getResultData() instanceof BaseItem)
		{
			BaseItem resultItem = (BaseItem)response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Totals are read as strings and never parsed, so any number format the server sends
			// passes through unchanged.
			result.total = resultItem.getString("data|total");
			result.money = resultItem.getString("data|money");
			List<BaseItem> grouplist = resultItem.getItems("data|wechats");
			// The list is created even when the response has no groups, so after a BaseItem
			// response callers get an empty list rather than null. A response that is not a
			// BaseItem leaves the list unset.
			result.cartgrouplist = new ArrayList<ShoppingCartGroup>();
			if(grouplist!=null){
				for (BaseItem item :grouplist)
				{
					ShoppingCartGroup cGroup = new ShoppingCartGroup();
					cGroup.setWeid(item.getString("weid"));
					cGroup.setTitle(item.getString("title"));
					cGroup.setMoney(item.getString("money"));
					cGroup.setTotal(item.getString("total"));
					
					// A group with no goods array is still added, just with no children. For
					// example, a data|wechats entry with only weid and title yields one group and
					// zero children.
					List<BaseItem> cChild = item.getItems("goods");
					if(cChild!=null){
						for (BaseItem item2 :cChild)
						{
							ShoppingCartChild child = new ShoppingCartChild();
							child.setId(item2.getString("id"));
							child.setWeid(item2.getString("weid"));
							child.setGoodsid(item2.getString("goodsid"));
							child.setGoodstype(item2.getString("goodstype"));
							child.setFrom_user(item2.getString("from_user"));
							child.setTotal(item2.getString("total"));
							child.setOptionid(item2.getString("optionid"));
							child.setMarketprice(item2.getString("marketprice"));
							child.setShop_type(item2.getString("shop_type"));
							child.setTitle(item2.getString("title"));
							child.setThumb(item2.getString("thumb"));
							child.setUnit(item2.getString("unit"));
							child.setTotalprice(item2.getString("totalprice"));
							child.setStatus(item2.getString("status"));
							// Children are appended in response order, so the list order matches
							// the server's order.
							cGroup.addChildrenItem(child);
						}
						
					}
				result.cartgrouplist.add(cGroup);
				}
			}
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=mycard&";
	}
	
}
