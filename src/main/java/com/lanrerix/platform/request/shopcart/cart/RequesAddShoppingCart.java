/*
 * Adds a goods item to the cart. The caller sets goodid, weid and optionid. buildParams turns
 * them, plus the stored token, into GET query parameters with op=add under act=mycard. parseData
 * then copies code, msg, result and total from a BaseItem response into a fresh AddShoppCartItem.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;

/**
 * 功能：加入购物车
 */
public class RequesAddShoppingCart extends BaseRequest<AddShoppCartItem>
{
	/**
	 * Set these fields before the request is built, because buildParams reads them as they stand
	 * and passes each one to addParam without a null check.
	 */
	public String goodid;
	public String weid;
	public String optionid;

	public RequesAddShoppingCart(
			IReturnCallback<AddShoppCartItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected AddShoppCartItem getResultObj()
	{
		return new AddShoppCartItem();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://app.shopserver.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","8807lejiating");
		request.addParam("op","add");
		request.addParam("good_id", goodid);
		request.addParam("optionid",optionid);
		request.addParam("weid", weid);
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(AddShoppCartItem result, IResponseItem response)
	{
		// A response of any other shape leaves the new result object untouched, so it keeps its
		// default field values.
		if(response.getResultData() instanceof BaseItem)
		{
			BaseItem resultItem = (BaseItem)response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			result.result =resultItem.getString("result");
			result.total = resultItem.getString("total");
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=mycard&";
	}

}
