/*
 * Sends account requests and stores parts of successful answers in PlatformConfig before notifying
 * listeners. login saves the returned token under both token and user_shop_token, saves the phone
 * under two keys and also saves the password, then posts 1342177308; any other code posts
 * 1342177309. requestUser saves id and level only on success but posts 268435528 either way.
 * collection posts only on success, and the remaining methods pass broadcast with a fixed message
 * id.
 */
package com.lanrerix.client.logic;

import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.RequestDistribution;
import com.lanrerix.platform.request.distribution.data.DistributionInfoResult;
import com.lanrerix.platform.request.freegold.RequestFreeGold;
import com.lanrerix.platform.request.message.RequestPlateMessage;
import com.lanrerix.platform.request.user.RequestSign;
import com.lanrerix.platform.request.user.RequestUser;
import com.lanrerix.platform.request.user.RequestUserInfo;
import com.lanrerix.platform.request.user.UserLogin;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.lanrerix.platform.request.user.data.UserAuthResult;

/**
 * 用户逻辑
 */
public class UserLogic extends BaseLogic implements IUserLogic {

	@Override
	public void login(final String phone, final String password) {
		UserLogin request = new UserLogin(new IReturnCallback<UserAuthResult>() {
			@Override
			public void onReturn(UserAuthResult result) {
				// The values are stored before sendMessage, so a listener handling the success
				// message already finds the new token in PlatformConfig.
				if (result.code == 1) {
					PlatformConfig.setValue("token", result.token);
					PlatformConfig.setValue("user_shop_token", result.token);
					PlatformConfig.setValue("user_phoneno", phone);
					PlatformConfig.setValue("user_tel", phone);
					PlatformConfig.setValue("user_password", password);
					sendMessage(1342177308, result);
				} else {
					sendMessage(1342177309, result);
				}
			}
		});
		// The callback already exists at this point. msisdn and password must be set before
		// sendRequest.
		request.msisdn = phone;
		request.password = password;
		request.sendRequest();
	}

	@Override
	public void requestUser() {
		new RequestUser(new IReturnCallback<ReauestUserItem>() {
			@Override
			public void onReturn(ReauestUserItem result) {
				if (result.code == 1) {
					PlatformConfig.setValue("id", result.id);
					// The level is taken from the response field levle.
					PlatformConfig.setValue("level", result.levle);
				}
				// Sent whatever the code is, so listeners must check result.code themselves.
				sendMessage(268435528, result);
			}
		}).sendRequest();
	}

	@Override
	public void requestSign() {
		new RequestSign(broadcast(268435536)).sendRequest();
	}

	@Override
	public void collection(String op, String type, String sourceid) {
		RequestDistribution request = new RequestDistribution(new IReturnCallback<DistributionInfoResult>() {
			@Override
			public void onReturn(DistributionInfoResult result) {
				// Responses whose code is not 1 post nothing.
				if (result.code == 1) {
					sendMessage(268435538, result);
				}
			}
		});
		request.op = op;
		request.type = type;
		request.sourceid = sourceid;
		request.sendRequest();
	}

	@Override
	public void freegold(String op) {
		// op is the only field on this request; the result goes out under message 268435556.
		RequestFreeGold request = new RequestFreeGold(broadcast(268435556));
		request.op = op;
		request.sendRequest();
	}

	@Override
	public void requestPlateMessage() {
		new RequestPlateMessage(broadcast(268435582)).sendRequest();
	}

	@Override
	public void QueryUserInfo() {
		new RequestUserInfo(broadcast(268435482)).sendRequest();
	}
}
