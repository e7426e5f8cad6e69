/*
 * Sends the collection action with op, type, sourceid and the stored token, and copies the reply's
 * code and msg into a DistributionInfoResult. No other reply data is read.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;

/**
 * 针对活动的添加收藏，取消收藏删除收藏
 *
 */
public class RequestDistribution extends BaseRequest<DistributionInfoResult> {

	public String op;//操作名称（add,add-添加, del,删除收藏  clear,清空收藏）
	public String type;//收藏类型（1-活动、2-文章、3-商家）
	public String sourceid;//活动ID
	
	public RequestDistribution(IReturnCallback<DistributionInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected DistributionInfoResult getResultObj() {
		return new DistributionInfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("op", op);
		request.addParam("type", type);
		// sourceid is sent as a raw string whatever type is chosen.
		request.addParam("sourceid", sourceid);
		request.addParam("token", PlatformConfig.getString("token"));

	}
	@Override
	protected void parseData(DistributionInfoResult result, IResponseItem response) {
		Object data = response.getResultData();
		// A reply that is not a BaseItem leaves the result untouched, so code keeps the default
		// that DistributionInfoResult starts with.
		if (data instanceof BaseItem) {
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		
		}
		}    
        
	@Override
	protected String getTypeURL() {
		return "?act=collection&";
	}

}
