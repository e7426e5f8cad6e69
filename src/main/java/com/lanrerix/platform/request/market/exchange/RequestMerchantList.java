/*
 * Fetches one page of exchange goods for a category, chosen by typeid and page, and turns the data
 * array into MerchantData entries. buildParams sends both fields with the stored token under the
 * exchange_goods action. parseData sets code and msg first and only then builds a new merchantitem
 * list. A missing data array therefore still reports the server code but leaves merchantitem null,
 * while an empty array gives an empty list.
 */
package com.lanrerix.platform.request.market.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类里商家的兑换商品
 */
public class RequestMerchantList extends BaseRequest<MerchantListItem> {
	/**
	 * typeid and page are passed as strings exactly as set, and both must be assigned before the
	 * request is built.
	 */
	public String typeid;
	public String page;

	public RequestMerchantList(IReturnCallback<MerchantListItem> callBack) {
		super(callBack);
	}

	@Override
	protected MerchantListItem getResultObj() {
		return new MerchantListItem();
	}

	@Override
	protected void buildParams() {
		// Appending getTypeURL puts act=exchange_goods& into the query, so the action comes from
		// the subclass.
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("typeid", typeid);
		request.addParam("page", page);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(MerchantListItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			if (list == null) {
				return;
			}
			// The list is created anew on each parse and filled in answer order, one MerchantData
			// per item, so two items give a list of two.
			result.merchantitem = new ArrayList<MerchantData>();
			for (BaseItem item : list) {
				MerchantData goods = new MerchantData();
				goods.id = item.getString("id");
				goods.title = item.getString("title");
				goods.thumb = item.getString("thumb");
				goods.marketprice = item.getString("marketprice");
				goods.sales = item.getString("sales");
				result.merchantitem.add(goods);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=exchange_goods&";
	}
}
