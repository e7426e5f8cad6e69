/*
 * Sends a caller-chosen op with a phone number and the token under the flow act, then reads the
 * reply into a FlowResult. op and phone must be set before buildParams runs. parseData fills code,
 * msg and phone_area, and turns each data|flow_list entry into a FlowDetail with id, operators,
 * my_price and packet_flow.
 */
package com.lanrerix.platform.request.flow;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flow.data.FlowDetail;
import com.lanrerix.platform.request.flow.data.FlowResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取流量
 */
public class RequestFlowPickup extends BaseRequest<FlowResult> {
	/**
	 * Passed to the server unchanged, so the caller decides which flow operation this request
	 * performs.
	 */
	public String op;
	/** 电话号码 */
	public String phone;

	public RequestFlowPickup(IReturnCallback<FlowResult> callBack) {
		super(callBack);
	}

	@Override
	protected FlowResult getResultObj() {
		return new FlowResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://api.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "8807lejiating");// 提交子模块名称
		request.addParam("op", op);
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("phone", phone);
	}
	
	@Override
	protected void parseData(FlowResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// When the result data is not a BaseItem, nothing is copied into result.
		if (obj instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			result.phone_area = item.getString("data|phone_area");
			List<BaseItem> list = item.getItems("data|flow_list");
			// The list is created only when flow_list is present; an empty array still yields an
			// empty, non-null list.
			if (list != null) {
				result.flowList = new ArrayList<FlowDetail>();
				for (BaseItem sub : list) {
					FlowDetail flow = new FlowDetail();
					flow.id = sub.getString("id");
					flow.operators = sub.getString("operators");
					flow.my_price = sub.getString("my_price");
					flow.packet_flow = sub.getString("packet_flow");
					result.flowList.add(flow);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=flow&";
	}
}
