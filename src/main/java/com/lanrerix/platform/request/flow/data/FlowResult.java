/*
 * Data package result: the flow amount, phone area and expiry time, with the list of FlowDetail
 * packages on offer.
 */
package com.lanrerix.platform.request.flow.data;

import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 流量套餐结果
 */
public class FlowResult extends CommonResult {
	public String flow_num;
	public String phone_area;
	public String flow_expire_time;
	public ArrayList<FlowDetail> flowList;
}
