/*
 * Requests one page of a user's claim records and turns the reply into a RecordinfoResult. The
 * caller sets page before the request is built, since buildParams reads it along with the token
 * and wedid values from PlatformConfig. getTypeURL picks the act, and parseData copies code, msg
 * and each entry of the data array into a new list of Recordinfo.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.Recordinfo;
import com.lanrerix.platform.request.distribution.data.RecordinfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取记录
 */
public class RequestRecord extends BaseRequest<RecordinfoResult> {
	/** 页码 */
	public String page;
	
	public RequestRecord(IReturnCallback<RecordinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected RecordinfoResult getResultObj() {
		return new RecordinfoResult();
	}

	@Override
	protected void buildParams() {
		// The act query fragment from getTypeURL, which ends in &, is appended to the fixed
		// endpoint path.
		request.setUrl("http://api.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		
		request.addParam("submodule", "8807lejiating");// 提交子模块名称
		request.addParam("page", page);
		// The weid parameter takes its value from the config key wedid.
		request.addParam("weid", PlatformConfig.getString("wedid")); 
		request.addParam("token", PlatformConfig.getString("token"));
	}
	
	@Override
	protected void parseData(RecordinfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// A reply whose result data is not a BaseItem leaves result as getResultObj created it.
		if (obj instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			List<BaseItem> list = item.getItems("data");
			// With no data array, recordinfoList is not assigned here; an empty array yields an
			// empty list.
			if (list != null) {
				result.recordinfoList = new ArrayList<Recordinfo>();
				for (BaseItem sub : list) {
					Recordinfo info = new Recordinfo();
					info.ordertime = sub.getString("ordertime");
					// The coin field is filled from the phone_num key of each entry.
					info.coin = sub.getString("phone_num");
					info.money = sub.getString("money");
					info.status = sub.getString("status");
					result.recordinfoList.add(info);
				}
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=fanstakecashlist&";
	}

}
