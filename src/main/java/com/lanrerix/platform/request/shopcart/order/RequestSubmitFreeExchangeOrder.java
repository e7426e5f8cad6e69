/*
 * Places an order for a free exchange item. The caller sets addressid, dispatchid, id and
 * optionid, and buildParams sends them with op=exchange under act=checkout. parseData reads info,
 * orderid and exchange_code from the response's data object.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;

/**
 * 功能：提交免费兑换产品的订单
 */
public class RequestSubmitFreeExchangeOrder extends BaseRequest<SubmitFreeExchangeOrderItem>
{
	/**
	 * buildParams passes all four fields to addParam without checks, so set them before the
	 * request is built.
	 */
	public String addressid;
	public String dispatchid;
	public String id;
	public String optionid;

	public RequestSubmitFreeExchangeOrder(
			IReturnCallback<SubmitFreeExchangeOrderItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected SubmitFreeExchangeOrderItem getResultObj()
	{
		return new SubmitFreeExchangeOrderItem();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://app.shopserver.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","8807lejiating");
		request.addParam("op","exchange");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("addressid", addressid);
		request.addParam("dispatchid",dispatchid);
		request.addParam("id",id);
		request.addParam("optionid",optionid);
	}

	@Override
	protected void parseData(SubmitFreeExchangeOrderItem result, IResponseItem response)
	{
		// Nothing is filled in for a response that is not a BaseItem, so orderid stays at its
		// default.
		if(response.getResultData() instanceof BaseItem)
		{
			BaseItem resultItem = (BaseItem)response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// These three values come from the nested data object through data| keys, unlike code
			// and msg, which sit at the top level of the response.
			result.info =resultItem.getString("data|info");
			result.orderid = resultItem.getString("data|orderid");
			result.exchange_code = resultItem.getString("data|exchange_code");
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=checkout&";
	}

}
