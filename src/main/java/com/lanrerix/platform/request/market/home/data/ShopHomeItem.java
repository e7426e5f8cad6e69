/*
 * Result shared by RequestShopHome and RequestShopAd. The home request fills the three strings and
 * the five home lists, while the ad request fills only adList. Each request therefore leaves the
 * other's fields at their defaults.
 */
package com.lanrerix.platform.request.market.home.data;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.chatting.data.ClientInfo;

import java.util.ArrayList;

/**
 * 商城首页与广告的结果
 */
public class ShopHomeItem extends CommonResult {
	public String wechatsName;
	public String ads;
	/** 专线配置，"1" 为开启；应答中没有时为关闭 */
	public String zhuanxianpeizi = "0";
	public ArrayList<HomeTopModel> homeTopList;
	public ArrayList<HomeCategoryModel> homecategoryList;
	public ArrayList<ActivityAreaModel> homeproductList;
	public ArrayList<HomeSpecialModel> specialist;
	public ArrayList<ClientInfo> ClientInfolist;
	/**
	 * Set only by RequestShopAd.
	 */
	public ArrayList<AdItem> adList;
}
