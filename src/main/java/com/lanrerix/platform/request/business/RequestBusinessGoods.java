/*
 * Builds a GET request for the goods_special action and turns its JSON reply into a
 * BusinessGoodsResult holding ActivityAreaModel products. buildParams joins the base endpoint with
 * getTypeURL and adds the query parameters, two of them taken from the public weid and psize
 * fields, so the caller must set those before the request is built. parseData copies code and msg,
 * then creates one model per entry of the 'data' list.
 */
package com.lanrerix.platform.request.business;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.data.BusinessGoodsResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品专区
 */
public class RequestBusinessGoods extends BaseRequest<BusinessGoodsResult> {
	public String weid;
	public String psize;//数据条数

	public RequestBusinessGoods(IReturnCallback<BusinessGoodsResult> callBack) {
		super(callBack);
	}

	/**
	 * Returns a new empty result on each call; parseData fills in an object of this type.
	 */
	@Override
	protected BusinessGoodsResult getResultObj() {
		return new BusinessGoodsResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);//设置请求方式
		request.addParam("submodule", "8807lejiating");
		request.addParam("weid",weid);//微主页ID
		request.addParam("field", "isrecommand");
		request.addParam("shop_type", "0");
		// The page is fixed at 1, so this class only ever asks for the first psize items; psize is
		// a string, so the caller formats the count, for example "10".
		request.addParam("page", "1");
		request.addParam("psize",psize);
	}

	@Override
	protected void parseData(BusinessGoodsResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> productlist	 = resultItem.getItems("data");
			// With no 'data' list, productList stays null rather than empty, so readers must check
			// for null; code and msg are already set by this point.
			if (productlist == null) {
				return;
			}
			result.productList = new ArrayList<ActivityAreaModel>();
			for (BaseItem item : productlist) {
				ActivityAreaModel llist = new ActivityAreaModel();
				llist.id = item.getString("id");
				llist.credit = item.getString("credit");
				llist.title = item.getString("title");
				llist.thumb = item.getString("thumb");
				llist.description=item.getString("description");
				llist.marketprice = item.getString("marketprice");
				// The server's 'productprice' value is stored in privateprice, not in a field of
				// the same name.
				llist.privateprice = item.getString("productprice");
				llist.viewcount = item.getString("viewcount");
				llist.recount = item.getString("recount");
				llist.shop_type = item.getString("shop_type");
				llist.sales = item.getString("sales");
				llist.max_commission=item.getString("max_commission");
				result.productList.add(llist);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_special&";
	}
}
