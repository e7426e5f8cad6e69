/*
 * Loads the withdrawal accounts of the logged-in user through the get_fansaccount action and
 * parses them into an AccountAllResult. The token is read from PlatformConfig when buildParams
 * runs, so it must be stored before the request is built. parseData sets code, msg and
 * phone_fee_scale, then creates one AccountDetail for each entry in 'data|account'.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountAllResult;
import com.lanrerix.platform.request.distribution.data.AccountDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户所有可用于提现的提现账号
 *
 */
public class RequestAccountinfo extends BaseRequest<AccountAllResult> {

	public RequestAccountinfo(IReturnCallback<AccountAllResult> callBack) {
		super(callBack);
	}

	@Override
	protected AccountAllResult getResultObj() {
		return new AccountAllResult();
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
	protected void parseData(AccountAllResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		
		//账户界面
		result.phone_fee_scale = resultItem.getString("data|config|phone_fee_scale");
		

		List<BaseItem> list = resultItem.getItems("data|account");
		// With no account list, accountdetailList stays null rather than empty, while code, msg
		// and phone_fee_scale are already set.
		if (list == null) {
		return;
		}
		result.accountdetailList = new ArrayList<AccountDetail>();
		for (BaseItem item : list) {
			AccountDetail detail = new AccountDetail();
			detail.id = item.getString("id");
			detail.account_no = item.getString("account_no");
			detail.account_name = item.getString("account_name");
			detail.account_type=item.getString("account_type");
			detail.realname = item.getString("realname");
			// Every field, account_type included, is copied as a raw string; nothing here parses
			// or checks the values.
			detail.content = item.getString("content");
			
			result.accountdetailList.add(detail);

		}
		}
		}    
        
	@Override
	protected String getTypeURL() {
		return "?act=get_fansaccount&";
	}

}
