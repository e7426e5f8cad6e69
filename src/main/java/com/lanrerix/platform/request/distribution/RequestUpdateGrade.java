/*
 * Asks the server to change the user's agent grade and reads back the payment order for it into a
 * DistributionInfoResult. The caller sets grade and playtypeid first, because buildParams sends
 * them with the token from PlatformConfig under the update_grade_common act. parseData copies code
 * and msg, then a flat run of order, ali_-prefixed and other payment fields from under data, so
 * the result carries the values a later payment step can use.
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
 * 升级代理等级
 */
public class RequestUpdateGrade extends BaseRequest<DistributionInfoResult> {

	/** 代理身份 */
	public String grade;
	/** 支付方式 */
	public String playtypeid;
	
	public RequestUpdateGrade(IReturnCallback<DistributionInfoResult> callBack) {
		super(callBack);
	}

	@Override
	protected DistributionInfoResult getResultObj() {
		return new DistributionInfoResult();
	}

	@Override
	protected void buildParams() {
		// getTypeURL supplies the act fragment, so changing the act only needs that method.
		request.setUrl("http://api.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);

		request.addParam("submodule", "8807lejiating");// 提交子模块名称
		request.addParam("token", PlatformConfig.getString("token"));
		request.addParam("grade", grade);
		// The playtypeid field is sent under the parameter name paytypeid.
		request.addParam("paytypeid", playtypeid);
	}
	
	@Override
	protected void parseData(DistributionInfoResult result, IResponseItem response) {
		Object obj = response.getResultData();
		// Any other result type leaves every field of result at the value getResultObj gave it.
		if (obj instanceof BaseItem) {
			BaseItem item = (BaseItem) response.getResultData();
			result.code = item.getInt("code");
			result.msg = item.getString("msg");
			// From here on, every value is read with a data|-prefixed key rather than from the top
			// level of the reply.
			result.id = item.getString("data|id");
			result.status = item.getString("data|status");
			result.price = item.getString("data|price");
			// The reply's paytypeid is stored in the paytype field.
			result.paytype = item.getString("data|paytypeid"); 
			result.top_id = item.getString("data|top_id");
			result.grade_code = item.getString("data|grade_code");
			result.ali_partner = item.getString("data|ali_partner");
			result.ali_seller_id = item.getString("data|ali_seller_id");
			result.ali_private_key = item.getString("data|ali_private_key");
			result.ali_notify_url = item.getString("data|ali_notify_url");
			result.out_trade_no = item.getString("data|out_trade_no");
			result.title = item.getString("data|title");
			result.desc = item.getString("data|desc");
			result.appid = item.getString("data|appid");
			result.mch_id = item.getString("data|mch_id");
			result.nonce_str = item.getString("data|nonce_str");
			result.prepay_id = item.getString("data|prepay_id");
			result.result_code = item.getString("data|result_code");
			result.return_code = item.getString("data|return_code");
			result.return_msg = item.getString("data|return_msg");
			result.sign = item.getString("data|sign");
			result.trade_type = item.getString("data|trade_type");
			result.appsecret = item.getString("data|appsecret");
			result.key = item.getString("data|key");
			result.confirmpay_url = item.getString("data|confirmpay_url");
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=update_grade_common&";
	}
}
