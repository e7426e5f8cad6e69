/*
 * Requests one page of goods for a category and a shop type, and maps the data array into
 * GoodsListModel entries. The three public fields are sent as typeid, shop_type and page, together
 * with the stored token, under the goods_list action. parseData writes code and msg before it
 * looks at data, so the caller sees the server status even when the list is absent and goodsList
 * stays null.
 */
package com.lanrerix.platform.request.market.goods;

import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.market.goods.data.GoodsListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的商品列表
 */
public class RequestGoodsList extends BaseRequest<GoodsListItem> {
	public String typeid;
	/**
	 * Sent under the key shop_type, not shoptype.
	 */
	public String shoptype;
	/**
	 * A page number held as a string and passed through unchanged.
	 */
	public String page;

	public RequestGoodsList(IReturnCallback<GoodsListItem> callBack) {
		super(callBack);
	}

	@Override
	protected GoodsListItem getResultObj() {
		return new GoodsListItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("typeid", typeid);
		request.addParam("shop_type", shoptype);
		request.addParam("page", page);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(GoodsListItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			if (list == null) {
				return;
			}
			// A new list is made on each parse, with one GoodsListModel per data item in answer
			// order, so three items give a list of three.
			result.goodsList = new ArrayList<GoodsListModel>();
			for (BaseItem item : list) {
				GoodsListModel goods = new GoodsListModel();
				goods.id = item.getString("id");
				goods.title = item.getString("title");
				goods.thumb = item.getString("thumb");
				goods.marketprice = item.getString("marketprice");
				goods.productprice = item.getString("productprice");
				goods.sales = item.getString("sales");
				result.goodsList.add(goods);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_list&";
	}
}
