/*
 * Fetches the promotion line record for a fixed weid of "19" through the zhuanxian action. It
 * copies that record's fields into the LineItem result and adds the strings of the 'data|desc'
 * list to liststr, logging each one. The request takes no input from the caller.
 */
package com.lanrerix.platform.request.contact;

import android.util.Log;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取商家推广专线信息
 *
 */
public class RequestLine extends BaseRequest<LineItem> {

	public RequestLine(IReturnCallback<LineItem> callBack) {
		super(callBack);
	}

	@Override
	protected LineItem getResultObj() {
		return new LineItem();
	}

	@Override
	protected void buildParams() {
		request.setUrl("http://app.shop.example/webapi.php" + getTypeURL());
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
		// The weid is hard-coded, so every instance asks for the same record.
		request.addParam("weid", "19");
		
	}

	@Override
	protected void parseData(LineItem result, IResponseItem response) {
		if (response.getResultData() instanceof BaseItem) {
			BaseItem resultItem = (BaseItem) response.getResultData();
			result.code = resultItem.getInt("code");
			result.msg = resultItem.getString("msg");
			//专线信息
			result.id = resultItem.getString("data|id");
			result.weid = resultItem.getString("data|weid");
			result.name = resultItem.getString("data|name");
			result.displayorder = resultItem.getString("data|displayorder");
			result.status = resultItem.getString("data|status");
			result.thumb = resultItem.getString("data|thumb");
			result.type = resultItem.getString("data|type");
			// The cast is unchecked, so 'data|desc' must hold a list of strings; a non-string
			// element throws ClassCastException when the loop reads it.
			List<String> toplist = (List<String>) resultItem.get("data|desc");
			// liststr is created before the null check, so after a BaseItem reply it is an empty
			// list rather than null when 'desc' is missing.
			result.liststr = new ArrayList<String>();
			if (toplist == null) {
				return;
			}
			for (String item : toplist) {
				result.liststr.add(item);
				// Writes each line to the Android log under the tag "tag".
				Log.i("tag","===>"+item);
				
			}

		}
	
	}
	
	

	@Override
	protected String getTypeURL() {
		return "?act=zhuanxian&";
	}

}
