/*
 * Fetches the current user's detail record with the stored token and copies it into a
 * ReauestUserItem. buildParams sends act=user with op detail. parseData reads code and msg at the
 * top level and every other field from the data object, one getString call each, so numbers and
 * times all arrive as strings. No public fields need setting before use.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.ReauestUserItem;

public class RequestUser extends BaseRequest<ReauestUserItem> {

    public RequestUser(IReturnCallback<ReauestUserItem> callBack) {
        super(callBack);
    }

    @Override
    protected ReauestUserItem getResultObj() {

        return new ReauestUserItem();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://app.shop-platform.example/webapi.php"+getTypeURL());
        request.setDataType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "8807lejiating");
        request.addParam("op", "detail");
        // Only the token identifies the user here; unlike UserLogin and UserRegister, this request
        // sends no weid.
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(ReauestUserItem result, IResponseItem response) {
        // When the reply is not a BaseItem, parseData returns before touching result, so all
        // fields keep the values getResultObj gave them.
        if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem requestItem=(BaseItem)response.getResultData();
        
        result.code = requestItem.getInt("code");
	    result.msg = requestItem.getString("msg");
	    // Each data|name key feeds the result field of the same name, levle included, so a field
	    // renamed in ReauestUserItem must keep the key string spelled as the reply spells it.
	    result.id=requestItem.getString("data|id");
	    result.weid=requestItem.getString("data|weid");
	    result.from_user = requestItem.getString("data|from_user");
	    result.from_user2 = requestItem.getString("data|from_user2");
	    result.realname = requestItem.getString("data|realname");
	    result.mobile =requestItem.getString("data|mobile");
	    result.token = requestItem.getString("data|token");
	    result.expired_time =requestItem.getString("data|expired_time");
	    result.phone_expired_time = requestItem.getString("data|phone_expired_time");
	    result.register_mcids =requestItem.getString("data|register_mcids");
	    result.flow_num =requestItem.getString("data|flow_num");
        result.flow_expire_time =requestItem.getString("data|flow_expire_time");
        result.province = requestItem.getString("data|province");
        result.city =requestItem.getString("data|city");
        result.operator = requestItem.getString("data|operator");
    	result.platform =requestItem.getString("data|platform");
    	result.brand=requestItem.getString("data|brand");
    	result.version=requestItem.getString("data|version");
    	result.createtime=requestItem.getString("data|createtime");
    	result.levle=requestItem.getString("data|levle");
    	result.phone_fee=requestItem.getString("data|phone_fee");
    	result.state=    requestItem.getString("data|state");
    	result.top_id =  requestItem.getString("data|top_id");
	    result.phone_expired_fee=requestItem.getString("data|phone_expired_fee");
	    result.user_fee=requestItem.getString("data|user_fee");
	    result.help_address=requestItem.getString("data|help_address");
	    // signStr and signDays use the same data keys that RequestSign reads.
	    result.signStr=requestItem.getString("data|signStr");
	    result.signDays=requestItem.getString("data|signDays");
	    result.discount_pay_notice =  requestItem.getString("data|discount_pay_notice");
    }

    @Override
    protected String getTypeURL() {
        return "?act=user&";
    }
}
