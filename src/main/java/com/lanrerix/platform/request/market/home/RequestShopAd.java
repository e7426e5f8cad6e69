/*
 * Requests the shop ads for a weid and maps each data entry into an AdItem with a numeric type, a
 * title, a thumbnail and a URL. It fills a ShopHomeItem, the same result type the shop home
 * request uses, but it sets only code, msg and adList. The home fields therefore keep their
 * defaults, such as zhuanxianpeizi at "0".
 */
package com.lanrerix.platform.request.market.home;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城广告，type 区分广告位
 */
public class RequestShopAd extends BaseRequest<ShopHomeItem> {
	public String weid;

	public RequestShopAd(IReturnCallback<ShopHomeItem> callBack) {
		super(callBack);
	}

	@Override
	protected ShopHomeItem getResultObj() {
		return new ShopHomeItem();
	}

	@Override
	protected void buildParams() {
		// Only submodule and weid are sent, and no token is added.
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("weid", weid);
	}

	@Override
	protected void parseData(ShopHomeItem result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) data;
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			if (list == null) {
				return;
			}
			result.adList = new ArrayList<AdItem>();
			for (BaseItem item : list) {
				AdItem ad = new AdItem();
				// type is read with getInt rather than getString, so ad slots are told apart by a
				// number.
				ad.type = item.getInt("type");
				ad.title = item.getString("title");
				ad.thumb = item.getString("thumb");
				ad.url = item.getString("url");
				result.adList.add(ad);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=shop_ad&";
	}
}
