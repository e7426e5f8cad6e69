/*
 * A request result carrying business details and products. SJLBActivity reads businessdetailList
 * only when code is 1.
 */
package com.lanrerix.platform.request.business.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 商家简介结果
 */
public class BusinessInfoResult extends CommonResult {
	public ArrayList<BusinessDetail> businessdetailList;
	public ArrayList<ActivityAreaModel> productList;
}
