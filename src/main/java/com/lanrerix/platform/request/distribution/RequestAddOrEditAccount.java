/*
 * Adds or edits a withdrawal account through the update_fansaccount action. The caller fills the
 * public fields, buildParams sends each of them plus the stored token as GET parameters, and
 * parseData keeps only code and msg. Success or failure must therefore be judged from code alone.
 */
package com.lanrerix.platform.request.distribution;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.AccountResult;

/**
 * 用户编辑可用于提现的提现账号
 *
 */
public class RequestAddOrEditAccount extends BaseRequest<AccountResult> {

	public String op;//操作分类（add,add-添加  edit,编辑）
	public String account_type;//账号类型（1-银行卡提现，2-微信号，3-支付宝）
	public String account_id;//填写修改账号的ID,如果是添加则留空
	public String account_no;//提现账号
	public String account_name;//开户名
	public String realname;//用户真实姓名 

	

	public RequestAddOrEditAccount(IReturnCallback<AccountResult> callBack) {
		super(callBack);
	}

	@Override
	protected AccountResult getResultObj() {
		return new AccountResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		// All six fields are sent even when they are null or empty, so any check on them is left
		// to the caller.
		request.addParam("op", op);
		request.addParam("account_type", account_type);
		request.addParam("account_id", account_id);
		request.addParam("account_no", account_no);
		request.addParam("account_name", account_name);
		request.addParam("realname", realname);
		// The token is read from PlatformConfig each time buildParams runs, not when the object is
		// created.
		request.addParam("token", PlatformConfig.getString("token"));

	}
	@Override
	protected void parseData(AccountResult result, IResponseItem response) {
		Object data = response.getResultData();
		if (data instanceof BaseItem) {
		BaseItem resultItem = (BaseItem) response.getResultData();
		result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		
		
		}
		}    
        
	@Override
	protected String getTypeURL() {
		return "?act=update_fansaccount&";
	}

}
