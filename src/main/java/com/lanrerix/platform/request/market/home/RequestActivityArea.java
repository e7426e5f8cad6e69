/*
 * Fetches one page of a goods zone, chosen by field, for a shop type and a weid, and maps it into
 * ActivityAreaModel entries. Unlike the requests here that carry a token, buildParams sends none.
 * The mapping lives in the static parseArea so that RequestShopHome can reuse it for its
 * data|goods array. parseData only adds code and msg around that call.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品专区的一页：推荐、折扣、新品、优惠等
 */
public class RequestActivityArea extends BaseRequest<ActivityAreaItem> {
	public String shoptype;
	/**
	 * Sent unchanged as the field parameter.
	 */
	public String field;//专区字段
	public String weid;
	public String page;

	public RequestActivityArea(IReturnCallback<ActivityAreaItem> callBack) {
		super(callBack);
	}

	@Override
	protected ActivityAreaItem getResultObj() {
		return new ActivityAreaItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("weid", weid);
		request.addParam("field", field);
		request.addParam("shop_type", shoptype);
		request.addParam("page", page);
	}

	@Override
	protected void parseData(ActivityAreaItem result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) data;
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			// arealist is replaced on every parse, and it is set to null when data is absent.
			result.arealist = parseArea(resultItem.getItems("data"));
		}
	}

	/**
	 * 专区商品列表，首页的商品列表也用它
	 */
	static ArrayList<ActivityAreaModel> parseArea(List<BaseItem> productlist) {
		// A missing array returns null, not an empty list, so arealist or homeproductList stays
		// null; an empty array gives an empty list.
		if (productlist == null) {
			return null;
		}
		ArrayList<ActivityAreaModel> list = new ArrayList<ActivityAreaModel>();
		for (BaseItem item : productlist) {
			ActivityAreaModel llist = new ActivityAreaModel();
			llist.id = item.getString("id");
			llist.credit = item.getString("credit");
			llist.title = item.getString("title");
			llist.thumb = item.getString("thumb");
			llist.description = item.getString("description");
			llist.marketprice = item.getString("marketprice");
			// The answer's productprice key is stored in privateprice.
			llist.privateprice = item.getString("productprice");
			llist.viewcount = item.getString("viewcount");
			llist.recount = item.getString("recount");
			llist.shop_type = item.getString("shop_type");
			llist.sales = item.getString("sales");
			llist.max_commission = item.getString("max_commission");
			list.add(llist);
		}
		return list;
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_special&";
	}
}
