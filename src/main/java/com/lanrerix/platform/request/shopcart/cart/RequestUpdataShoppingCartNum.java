/*
 * Changes the quantity of one cart line. buildParams sends the cart id as id and the new count as
 * num, with op=update and the stored token. parseData copies code, msg and result into an
 * UpdateCartNum.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.cart.data.UpdateCartNum;

/**
 * 功能：更新购物车商品
 */
public class RequestUpdataShoppingCartNum extends BaseRequest<UpdateCartNum>
{
	public String cartid;
	/**
	 * The count is kept as a string and passed on unchecked, so a zero, negative or non-numeric
	 * value reaches the server exactly as typed.
	 */
	public String num;

	public RequestUpdataShoppingCartNum(IReturnCallback<UpdateCartNum> callBack)
	{
		super(callBack);
	}

	@Override
	protected UpdateCartNum getResultObj()
	{
		return new UpdateCartNum();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://app.shopserver.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","8807lejiating");
		request.addParam("id",cartid);
		request.addParam("num", num);
		request.addParam("op","update");
		request.addParam("token", PlatformConfig.getString("token"));

	}

	@Override
	protected void parseData(UpdateCartNum result, IResponseItem response)
	{
		// Only a BaseItem response is read; otherwise the UpdateCartNum keeps its defaults.
		if(response.getResultData() instanceof BaseItem)
		{
			BaseItem resultItem = (BaseItem)response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// result is read as a string, separately from the integer code.
			result.result =resultItem.getString("result");
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=mycard&";
	}
	
}
