/*
 * Fetches the membership grades through get_gradeinfo for the user of the stored token and parses
 * them into a GradeinfoResult. The result holds the user's grade code, the user's own promotion
 * URL and a list of Gradinfo entries from 'data|gradeinfo'. The single values are read before the
 * list, so they are kept even when the list is missing. Every value is kept as a string, including
 * commissions and coin counts.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.GradeinfoResult;
import com.lanrerix.platform.request.distribution.data.Gradinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取会员等级列表（申请成为会员）
 *
 */
public class RequestGradeinfo extends BaseRequest<GradeinfoResult> {

	public RequestGradeinfo(IReturnCallback<GradeinfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected GradeinfoResult getResultObj() {
		return new GradeinfoResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		request.addParam("token", PlatformConfig.getString("token"));

	}
	@Override
	protected void parseData(GradeinfoResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		//会员级别
	   result.gradecode=resultItem.getString("data|gradecode|code");
	   
	    //我的专属推广码
		result.myOwnUrl = resultItem.getString("data|myOwnUrl");
		
		
		List<BaseItem> list = resultItem.getItems("data|gradeinfo");		
		// Without the list, gradinfoList stays null while gradecode and myOwnUrl remain set.
		if (list == null) {
		return;
		}
		result.gradinfoList = new ArrayList<Gradinfo>();
		for (BaseItem item : list) {
			Gradinfo gradinfo = new Gradinfo();
			gradinfo.id = item.getString("id");
			gradinfo.code = item.getString("code");
			gradinfo.name = item.getString("name");
			gradinfo.thumb=item.getString("thumb");
			// The three commission levels are copied as strings without parsing, so any numeric
			// handling is left to whoever reads Gradinfo.
			gradinfo.commission1 = item.getString("commission1");
			gradinfo.commission2 = item.getString("commission2");
			gradinfo.commission3 = item.getString("commission3");
			gradinfo.goldcoin = item.getString("goldcoin");
			gradinfo.invitationcoin=item.getString("invitationcoin");
			gradinfo.flow_num = item.getString("flow_num");
			gradinfo.phone_num = item.getString("phone_num");
			gradinfo.isbecomebusiness = item.getString("isbecomebusiness");
			gradinfo.desc=item.getString("desc");
			
			result.gradinfoList.add(gradinfo);

		}
		}
		}    
        
	@Override
	protected String getTypeURL() {
		
		return "?act=get_gradeinfo&";
	}

}
