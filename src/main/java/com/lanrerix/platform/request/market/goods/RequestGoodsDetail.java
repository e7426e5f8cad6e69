/*
 * Loads one goods item by goodsid and maps the answer into a GoodsDetailsRequest holding shop
 * info, pictures, goods rows, price options and grouped specs. buildParams puts the id and the
 * stored token on a goods_detail GET. parseData then reads the three shop fields and four arrays
 * under data, in a fixed order. Each list is created only when its array is present, so a missing
 * pics, goods, options or specs array leaves that field null rather than empty.
 */
package com.lanrerix.platform.request.market.goods;

import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.model.GoodsDetalisSpecsList;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.ad.data.GoodsDetails;
import com.lanrerix.platform.request.market.goods.data.GoodsDetailsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情：图片、价格、规格与提供兑换的商家
 */
public class RequestGoodsDetail extends BaseRequest<GoodsDetailsRequest> {
	/**
	 * Sent as the id parameter, so set it before the request is built.
	 */
	public String goodsid;

	public RequestGoodsDetail(IReturnCallback<GoodsDetailsRequest> callBack) {
		super(callBack);
	}

	@Override
	protected GoodsDetailsRequest getResultObj() {
		return new GoodsDetailsRequest();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("id", goodsid);
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
		// Without a BaseItem answer nothing is read, not even code and msg.
		if (!(response.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		result.shopname = resultItem.getString("data|shop|name");
		result.address = resultItem.getString("data|shop|address");
		result.phone = resultItem.getString("data|shop|phone");
		// The pictures are a plain list of strings, not BaseItems, so they are read with get and
		// cast; new ArrayList then copies them into the ArrayList type the result field needs.
		List<String> pics = (List<String>) resultItem.get("data|pics");
		if (pics != null) {
			result.picstr = new ArrayList<String>(pics);
		}
		// Each goods entry becomes one GoodsDetails with prices, credit, sales, max_commission and
		// its share and content URLs.
		List<BaseItem> list = resultItem.getItems("data|goods");
		if (list != null) {
			result.gDetailsList = new ArrayList<GoodsDetails>();
			for (BaseItem item : list) {
				GoodsDetails gd = new GoodsDetails();
				gd.title = item.getString("title");
				gd.marketprice = item.getString("marketprice");
				gd.productprice = item.getString("productprice");
				gd.credit = item.getString("credit");
				gd.sales = item.getString("sales");
				gd.max_commission = item.getString("max_commission");
				gd.share_url = item.getString("share_url");
				gd.content_url = item.getString("content_url");
				result.gDetailsList.add(gd);
			}
		}
		// The list variable is reused for each array, and every block tests its own getItems
		// result for null before building its list.
		list = resultItem.getItems("data|options");
		if (list != null) {
			result.optionslist = new ArrayList<GoodsDetailsOptions>();
			for (BaseItem item : list) {
				GoodsDetailsOptions option = new GoodsDetailsOptions();
				option.id = item.getString("id");
				option.specs = item.getString("specs");
				option.marketprice = item.getString("marketprice");
				option.productprice = item.getString("productprice");
				result.optionslist.add(option);
			}
		}
		// Specs are two levels deep: each spec has a title and an items array of choices. For
		// example, a size spec with choices S and M becomes one GoodsDetailsSpecs holding two
		// GoodsDetalisSpecsList entries.
		list = resultItem.getItems("data|specs");
		if (list != null) {
			result.specslist = new ArrayList<GoodsDetailsSpecs>();
			for (BaseItem item : list) {
				GoodsDetailsSpecs spec = new GoodsDetailsSpecs();
				spec.title = item.getString("title");
				spec.specsLists = new ArrayList<GoodsDetalisSpecsList>();
				for (BaseItem sub : item.getItems("items")) {
					GoodsDetalisSpecsList choice = new GoodsDetalisSpecsList();
					choice.id = sub.getString("id");
					choice.title = sub.getString("title");
					spec.specsLists.add(choice);
				}
				result.specslist.add(spec);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=goods_detail&";
	}
}
