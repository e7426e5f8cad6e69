/*
 * Fetches the platform's messages for the user and maps each data entry into a MessageData with a
 * title, content and creation time. Unlike the other requests here, the caller sets no field: weid
 * and token both come from PlatformConfig when buildParams runs. parseData keeps code and msg even
 * when the data array is missing, and in that case list stays null.
 */
package com.lanrerix.platform.request.message;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.message.data.MessageData;
import com.lanrerix.platform.request.message.data.MessageResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台发给用户的消息
 */
public class RequestPlateMessage extends BaseRequest<MessageResult> {

	public RequestPlateMessage(IReturnCallback<MessageResult> callBack) {
		super(callBack);
	}

	@Override
	protected MessageResult getResultObj() {
		return new MessageResult();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop-platform.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		request.addParam("submodule", "8807lejiating");
		// The weid value comes from the PlatformConfig key wedid.
		request.addParam("weid", PlatformConfig.getString("wedid"));
		request.addParam("token", PlatformConfig.getString("token"));
	}

	@Override
	protected void parseData(MessageResult result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			List<BaseItem> list = resultItem.getItems("data");
			if (list == null) {
				return;
			}
			// A new list is created on each parse and filled in answer order, one MessageData per
			// data item.
			result.list = new ArrayList<MessageData>();
			for (BaseItem item : list) {
				MessageData message = new MessageData();
				message.title = item.getString("title");
				message.content = item.getString("content");
				message.createtime = item.getString("createtime");
				result.list.add(message);
			}
		}
	}

	@Override
	protected String getTypeURL() {
		return "?act=message&";
	}
}
