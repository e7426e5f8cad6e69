/*
 * Sends a sign-in for the current user. buildParams sends the signed act with op set to post and
 * the token held in PlatformConfig. parseData copies code and msg, along with the info, id,
 * signStr and signDays values under data, into a SignItem. No caller fields need setting, because
 * the token is the only per-user input.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.SignItem;

/**
 * @function 签到
 * @package com.lanrerix.platform.request.user
 */
public class RequestSign extends BaseRequest<SignItem>{

    public RequestSign(IReturnCallback<SignItem> callBack) {
        super(callBack);
    }

    @Override
    protected SignItem getResultObj() {

        return new SignItem();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://app.shop-platform.example/webapi.php"+getTypeURL());
        request.setDataType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "8807lejiating");
        request.addParam("op", "post");
        // The token is fetched when buildParams runs, so a token stored after this object is
        // created is still used.
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(SignItem result, IResponseItem response) {
        // A reply that is not a BaseItem returns here, so every SignItem field keeps its initial
        // value.
        if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem requestItem=(BaseItem)response.getResultData();
        
        result.code = requestItem.getInt("code");
	    result.msg = requestItem.getString("msg");
	    result.info=requestItem.getString("data|info");
	    result.id=requestItem.getString("data|id");
	    result.signStr=requestItem.getString("data|signStr");
	    result.signDays=requestItem.getString("data|signDays");
    }

    @Override
    protected String getTypeURL() {
        return "?act=signed&";
    }
}
