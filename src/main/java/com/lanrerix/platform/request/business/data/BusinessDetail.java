package com.lanrerix.platform.request.business.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 一个商家的信息模型
 *
 */
public class BusinessDetail extends CommonResult {

	//商家微主页列表数据
	public String belong_to_weid;//'所属主页编号',
	public String uid;//'所属用户身份',
	public String name;//'名称',
	public String thumb;//缩略图',
	public String displayorder;//显示顺序',
	public String status;//'状态',
	public String city;//'市',
	public String address;//地址',
	public String star;//'星数',
	public String consumer_price;//'人均消费',
	public String distance;//'距离',
	public String area;//商圈',
	public String businessarea;//商务圈',
	public String areaName;//'区域',
	public String phone;

}
