/*
 * Queries the register_page act with only the weid read from PlatformConfig under the wedid key.
 * It reads code, msg and the is_verify value under data into a UserAuthResult. It takes no caller
 * input, so the same configuration always produces the same query.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * @function 是否需要验证码
 * @package com.lanrerix.platform.request.user
 */
public class RequestYoNCode extends BaseRequest<UserAuthResult>{

    public RequestYoNCode(IReturnCallback<UserAuthResult> callBack) {
        super(callBack);
    }

    @Override
    protected UserAuthResult getResultObj() {

        return new UserAuthResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://app.shop-platform.example/webapi.php"+getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "8807lejiating");
        request.addParam("weid", PlatformConfig.getString("wedid"));
	}

    @Override
    protected void parseData(UserAuthResult result, IResponseItem response) {
        if(!(response.getResultData() instanceof BaseItem))
    		return;
    	
        BaseItem resultItem=(BaseItem)response.getResultData();
        
	    result.code = resultItem.getInt("code");
		result.msg = resultItem.getString("msg");
		// is_verify is kept as the raw string from the reply, so callers compare its text rather
		// than a boolean.
		result.is_verify = resultItem.getString("data|is_verify");
    }

    @Override
    protected String getTypeURL() {
        return "?act=register_page&";
    }

}
