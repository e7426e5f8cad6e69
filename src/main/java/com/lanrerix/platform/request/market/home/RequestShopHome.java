/*
 * Loads the shop home page for a weid and a shop type, and spreads the answer across a
 * ShopHomeItem. It fills three strings, the product list, and lists for the top banners,
 * categories, specials and client entries. Product entries go through
 * RequestActivityArea.parseArea, so they match zone pages field for field. Each of the other lists
 * is built only when its array under data is present, and a missing array leaves that field null.
 * No token is sent.
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.chatting.data.ClientInfo;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页：名称、轮播图、分类、推荐商品、专题与客服
 */
public class RequestShopHome extends BaseRequest<ShopHomeItem> {
	public String shoptype;
	public String weid;

	public RequestShopHome(IReturnCallback<ShopHomeItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShopHomeItem getResultObj() {
		return new ShopHomeItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("weid", weid);
		request.addParam("shop_type", shoptype);
	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		Object data = response.getResultData();
		// A non-BaseItem answer returns at once, which leaves zhuanxianpeizi at its default of "0"
		// and every list null.
		if (!(data instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) data;
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		result.wechatsName = resultItem.getString("data|wechatsName");
		result.ads = resultItem.getString("data|ads");
		// This overwrites the "0" default with whatever getString returns for this key.
		result.zhuanxianpeizi = resultItem.getString("data|zhuanxianpeizi");
		// parseArea returns null for a missing array, so homeproductList can be null while the
		// other lists are set.
		result.homeproductList = RequestActivityArea.parseArea(resultItem.getItems("data|goods"));

		List<BaseItem> list = resultItem.getItems("data|top");
		if (list != null) {
			// Top entries carry only a thumbnail.
			result.homeTopList = new ArrayList<HomeTopModel>();
			for (BaseItem item : list) {
				HomeTopModel top = new HomeTopModel();
				top.thumb = item.getString("thumb");
				result.homeTopList.add(top);
			}
		}
		list = resultItem.getItems("data|category");
		if (list != null) {
			result.homecategoryList = new ArrayList<HomeCategoryModel>();
			for (BaseItem item : list) {
				HomeCategoryModel category = new HomeCategoryModel();
				category.id = item.getString("id");
				category.title = item.getString("title");
				category.thumb = item.getString("thumb");
				category.url = item.getString("url");
				result.homecategoryList.add(category);
			}
		}
		list = resultItem.getItems("data|special");
		if (list != null) {
			// The specials go into the field named specialist.
			result.specialist = new ArrayList<HomeSpecialModel>();
			for (BaseItem item : list) {
				HomeSpecialModel special = new HomeSpecialModel();
				special.advname = item.getString("advname");
				special.title = item.getString("title");
				special.thumb = item.getString("thumb");
				result.specialist.add(special);
			}
		}
		// Client entries are stored in ClientInfolist as sender and sender_name pairs.
		list = resultItem.getItems("data|client");
		if (list != null) {
			result.ClientInfolist = new ArrayList<ClientInfo>();
			for (BaseItem item : list) {
				ClientInfo client = new ClientInfo();
				client.sender = item.getString("sender");
				client.sender_name = item.getString("sender_name");
				result.ClientInfolist.add(client);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=shop_home&";
	}
}
