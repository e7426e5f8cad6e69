package com.lanrerix.client.logic.i;

/**
 * 用户逻辑：每个方法发出请求，结果以消息广播
 */
public interface IUserLogic {
	/** 登录，成功保存凭证（也是商城凭证）、手机号与密码，消息 1342177308，失败 1342177309 */
	void login(String phone, String password);

	/** 用户详情，保存会员 ID 与等级，消息 268435528 */
	void requestUser();

	/** 签到，消息 268435536 */
	void requestSign();

	/** 收藏，成功时消息 268435538 */
	void collection(String op, String type, String sourceid);

	/** 免费金币，消息 268435556 */
	void freegold(String op);

	/** 平台消息，消息 268435582 */
	void requestPlateMessage();

	/** 用户资料，消息 268435482 */
	void QueryUserInfo();
}
