/*
 * Builds a GET request for the home_wechats action using weid and the caller's lat and lng, and
 * parses the reply into a BusinessInfoResult with two lists: BusinessDetail entries from
 * 'data|wechatsRow' and ActivityAreaModel products from 'data|goodsList'. buildParams reads the
 * three public fields, so they must be set before the request is built. parseData fills code and
 * msg first, then handles each list on its own.
 */
package com.lanrerix.platform.request.business;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.business.data.BusinessDetail;
import com.lanrerix.platform.request.business.data.BusinessInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取商家简介
 */
public class RequestBusinessProfile extends BaseRequest<BusinessInfoResult> {
	public String weid;
	/**
	 * Latitude and longitude strings are forwarded unchanged; nothing here checks that they are
	 * set or parses them as numbers.
	 */
	public String lat;
	public String lng;

	public RequestBusinessProfile(IReturnCallback<BusinessInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected BusinessInfoResult getResultObj() {
		return new BusinessInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);//设置请求方式
		request.addParam("submodule", "8807lejiating");
		request.addParam("weid", weid);
		// Here shop_type is passed as the int 0, while the goods request sends the string "0".
		request.addParam("shop_type", 0);
		request.addParam("lat", lat);//纬度
		request.addParam("lng", lng);//经度
	}

	@Override
	protected void parseData(BusinessInfoResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			//微主页
			List<BaseItem> list = resultItem.getItems("data|wechatsRow");
			// A missing shop list leaves businessdetailList null but does not stop parsing, so the
			// goods list can still be filled.
			if (list != null) {
				result.businessdetailList = new ArrayList<BusinessDetail>();
				for (BaseItem item : list) {
					BusinessDetail detail = new BusinessDetail();
					detail.belong_to_weid = item.getString("belong_to_weid");
					detail.uid = item.getString("uid");
					detail.name = item.getString("name");
					detail.thumb = item.getString("thumb");
					detail.displayorder = item.getString("displayorder");
					detail.status = item.getString("status");
					detail.city = item.getString("city");
					detail.address = item.getString("address");
					detail.star = item.getString("star");
					detail.consumer_price = item.getString("consumer_price");
					detail.distance = item.getString("distance");
					detail.area = item.getString("area");
					detail.businessarea = item.getString("businessarea");//商务圈
					detail.areaName = item.getString("areaName");
					detail.phone = item.getString("phone");
					result.businessdetailList.add(detail);

				}
			}

			//推荐商品
			List<BaseItem> productlist	 = resultItem.getItems("data|goodsList");
			// A missing goods list returns here with productList null, while any shop list already
			// built is kept in the result.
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
				// The server's 'productprice' is stored in privateprice.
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
		return "?act=home_wechats&";
	}
}
