/*
 * Removes one cart line. The caller sets cartid, and buildParams sends it as cart_id with
 * op=remove and the stored token. When the response is a BaseItem, parseData fills a
 * DeleteShoppingCartItem with code, msg and result.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.DeleteShoppingCartItem;

/**
 * 功能：删除购物车
 */
public class RequsetDeleteShoppingCart extends BaseRequest<DeleteShoppingCartItem>
{
	/**
	 * This value is sent under the key cart_id, unlike the update request in this package, which
	 * sends its cartid under the key id.
	 */
	public String cartid;

	public RequsetDeleteShoppingCart(
			IReturnCallback<DeleteShoppingCartItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected DeleteShoppingCartItem getResultObj()
	{
		return new DeleteShoppingCartItem();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://app.shopserver.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","8807lejiating");
		request.addParam("cart_id", cartid);
		request.addParam("op","remove");
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(DeleteShoppingCartItem result, IResponseItem response)
	{
		// A response in any other form leaves code, msg and result at their default values.
		if(response.getResultData() instanceof BaseItem)
		{
			BaseItem resultItem = (BaseItem)response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.result =resultItem.getString("result");
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=mycard&";
	}

}
