/*
 * Submits the cart as orders at checkout. The caller sets the address, dispatch and pay-type ids
 * plus weids. buildParams adds them with op=add, a fixed platform value and the stored token.
 * parseData copies the response's data object into a SubmitOrdersItem, which carries order details
 * such as ordersn and total along with fields such as prepay_id, nonce_str and sign.
 */
package com.lanrerix.platform.request.shopcart.order;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;

/**
 * 功能：提交订单
 */
public class RequestSubmitOrders extends BaseRequest<SubmitOrdersItem>
{
	public String addressid;
	public String dispatchid;
	public String paytypeid;
	public String weids;
	
	public RequestSubmitOrders(IReturnCallback<SubmitOrdersItem> callBack)
	{
		super(callBack);
	}

	@Override
	protected SubmitOrdersItem getResultObj()
	{
		return new SubmitOrdersItem();
	}

	@Override
	protected void buildParams()
	{
		request.setUrl("http://app.shopserver.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule","8807lejiating");
		// The add-to-cart request also uses op=add, but it goes to act=mycard while this one goes
		// to act=checkout, so getTypeURL is what tells the two apart.
		request.addParam("op","add");
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("addressid", addressid);
		request.addParam("dispatchid",dispatchid);
		request.addParam("paytypeid",paytypeid);
		// This is a fixed string, not read from config or the device, so every order submitted
		// through this class reports the same platform value.
		request.addParam("platform","andriod");
		request.addParam("weids",weids);
	}

	@Override
	protected void parseData(SubmitOrdersItem result, IResponseItem response)
	{
		if(response.getResultData() instanceof BaseItem)
		{
			BaseItem resultItem = (BaseItem)response.getResultData();
			// code is read as an int, while every data field below is read as a string.
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// Every field below comes from the nested data object through a data| key.
			// RequestWXPlay fills the same SubmitOrdersItem fields from the same keys, so a key
			// renamed here has to be renamed there too for the two results to match.
			result.total =resultItem.getString("data|total");
			result.ids = resultItem.getString("data|ids");
			result.ordersn = resultItem.getString("data|ordersn");
			result.from_user = resultItem.getString("data|from_user");
			result.paytype = resultItem.getString("data|paytype");
			result.weid = resultItem.getString("data|weid");
			result.top_id = resultItem.getString("data|top_id");
			result.title = resultItem.getString("data|title");
			result.notify_url = resultItem.getString("data|notify_url");
			result.partner = resultItem.getString("data|partner");
			result.seller_id = resultItem.getString("data|seller_id");
			result.private_key = resultItem.getString("data|private_key");
			result.body = resultItem.getString("data|body");
			result.appid = resultItem.getString("data|appid");
			result.mch_id = resultItem.getString("data|mch_id");
			result.nonce_str = resultItem.getString("data|nonce_str");
			result.prepay_id = resultItem.getString("data|prepay_id");
			result.result_code = resultItem.getString("data|result_code");
			result.return_code = resultItem.getString("data|return_code");
			result.return_msg =resultItem.getString("data|return_msg");
			result.sign = resultItem.getString("data|sign");
			result.trade_type = resultItem.getString("data|trade_type");
			result.appsecret = resultItem.getString("data|appsecret");
			result.key = resultItem.getString("data|key");
			result.confirmpay_url =resultItem.getString("data|confirmpay_url");
		}
	}

	@Override
	protected String getTypeURL()
	{
		return "?act=checkout&";
	}

}
