/*
 * Shows the signed-in member's profile page: name, phone, avatar, an ID and level line, the
 * sign-in text and the gold balance, plus a set of rows that open other screens. Views are first
 * filled from stored PlatformConfig values when the layout is built. They are then refreshed from
 * results that IUserLogic delivers as messages to handleStateMessage. onStart and pull-to-refresh
 * both call requestUser, and tapping the sign text calls requestSign behind a progress dialog. A
 * successful user result also copies the help address and payment notice into static fields of the
 * settings and recharge screens. ShowUpdateDialog downloads an upgrade through UpgradeMgr and
 * hands a returned .apk path to the package installer.
 */
package com.lanrerix.client.ui.membership;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.CircleImageView;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.dialog.LoadingUpdateDialog;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.ui.distribution.DistributionNewActivity;
import com.lanrerix.client.ui.exchange.FreeExchangeActivity;
import com.lanrerix.client.ui.flow.FlowCharge;
import com.lanrerix.client.ui.home.SJLBActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiListActivity;
import com.lanrerix.client.ui.membership.money.ChongzhiSubActivity;
import com.lanrerix.client.ui.registershop.Register_shop_first;
import com.lanrerix.client.ui.setting.GoldDetailsActivity;
import com.lanrerix.client.ui.setting.SettingActivity;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.client.ui.shoppingcart.ReceivingAddressActivity;
import com.lanrerix.client.ui.shoppingcart.ShoppingCart_Mian;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.user.data.ReauestUserItem;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.platform.request.user.data.UserImage;
import com.lanrerix.platform.request.user.data.UserInfoResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8807.R;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Every clickable row and the sign text use this fragment as their listener, so onClick dispatches
 * on the view id.
 */
public class MemberFragment extends BaseFragment implements
		View.OnClickListener {
	/** @see TextView 姓名 */
	private TextView name;
	/** @see TextView 电话号码 */
	private TextView phonenumber;
	/** @see TextView 会员id */
	private TextView id;
	/**
	 * @see Dialog 加载进度对话框
	 */
	private Dialog progressDialog;
	/**
	 * @see LoadingUpdateDialog 加载进度对话框
	 */
	LoadingUpdateDialog updateDialog;

	/**
	 * @see UserInfoResult 用户信息
	 */
	private UserInfoResult userinforesult;
	private TextView version;
	private TextView tv_right;
	private TextView center;
	private TextView tv_sign;
	private TextView tv_jinbi;
	/**
	 * Help address from the latest successful user result; it is also pushed into
	 * SettingActivity's static field.
	 */
	private String hlep_url;
	/**
	 * @see IUserLogic 用户逻辑
	 */
	private IUserLogic mUserLogic;

	/** @see PullToRefreshScrollView 刷新控件 */
	private PullToRefreshScrollView mPullRefreshScrollView;
	private CircleImageView iv_head;
	/**
	 * Gates the update-dialog reset in handleStateMessage; that case clears it back to false every
	 * time it runs.
	 */
	private Boolean showUpdate = false;
	private ArrayList<AdModel> shipArray = new ArrayList<>();
	private ArrayList<AdModel> fixedArray = new ArrayList<>();
	/**
	 * Replaced only when a ShopHomeItem arrives with a non-null adList; a null list keeps the
	 * previous one.
	 */
	ArrayList<AdItem> adList;
	AdItem score;
	AdItem buy;
	AdItem coupon;
	AdItem fuli;
	/**
	 * message.what picks the case and message.obj carries the matching result object, so each cast
	 * has to match what the sender put there.
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 268435482:
			// The stored result may be null, in which case only the avatar update is skipped.
			userinforesult = (UserInfoResult) message.obj;
			if(userinforesult != null){
				ImageLoaderManager.getIntance().display(getActivity(), userinforesult.head,
						iv_head);
			}
			break;
		case 268435484://更新用户信息完成
			mUserLogic.QueryUserInfo();
			break;
			
		case 268435459:
			// The dialog is reset only when it exists and showUpdate is set; the flag is cleared
			// either way, so a repeat message does nothing until the flag is set again.
			if (updateDialog != null && showUpdate) {
				updateDialog.setloading(false);
				updateDialog.setContent(getString(R.string.update2));
				updateDialog.setCancelable(true);
			}
			showUpdate = false;
			break;

		case 268435486: // 返回上传的头像
			UserImage result = (UserImage) message.obj;
			if (result != null) {
				ImageLoaderManager.getIntance().display(getActivity(), result.file, iv_head);
			}
			break;
		case 1342177308:
			// Rebuilds the ID and level line from the current PlatformConfig values.
			setIdName();
			break;
		case 1342177310:
			ShopHomeItem rt = (ShopHomeItem) message.obj;
			if(rt != null ){
				if(rt.adList != null){
					adList = rt.adList;
				}
			}
			break;
		case 268435528:
			// The refresh spinner stops before the code check, so it also stops on a failed
			// result.
			mPullRefreshScrollView.onRefreshComplete();
			ReauestUserItem user = (ReauestUserItem) message.obj;
			if (user.code == 1) {
				setIdName();
				tv_sign.setText(user.signStr);
				// The balance shows as a label plus phone_fee; for example, a fee of 12 reads
				// 金币：12.
				tv_jinbi.setText("金币：" + user.phone_fee);
				hlep_url = user.help_address;
				// These static fields are shared with SettingActivity and the two recharge
				// activities; on a non-1 code they keep whatever an earlier result set.
				SettingActivity.hlep_url = hlep_url;
				ChongzhiActivity.discount_pay_notice = user.discount_pay_notice;
				ChongzhiSubActivity.discount_pay_notice = user.discount_pay_notice;
			}
			break;
		case 268435536:
			// Closes the dialog opened by the tv_sign click before the result is read.
			dismissDialog(progressDialog);
			SignItem sign = (SignItem) message.obj;
			if (sign.code == 1) {
				// On success the info and signStr are joined with a full-width comma; for example,
				// info A and signStr B give A，B.
				tv_sign.setText(sign.info + "，" + sign.signStr);
			} else {
				showToast(sign.msg);
			}
			break;
		}
	}

	private void initFixedArray() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFixedArray();

	}

	protected void initLogics() {
		super.initLogics();
		// mUserLogic is used without null checks by onStart, the refresh listener and the click
		// handlers, so this lookup must have run before any of them.
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_membership, null);

		center = (TextView) view.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.wode));
		name = (TextView) view.findViewById(R.id.name);
		tv_jinbi = (TextView) view.findViewById(R.id.tv_jinbi);
		// The name view is filled from the stored user_phoneno value and is not changed by later
		// user results.
		name.setText(PlatformConfig.getString("user_phoneno"));

		iv_head = (CircleImageView) view.findViewById(R.id.head);
		
		// The avatar load is skipped only when there is no stored image URL at all.
		if(PlatformConfig.getString("user_image_url") != null){
			ImageLoaderManager.getIntance().display(getActivity(), PlatformConfig.getString("user_image_url"), iv_head);
		}

		id = (TextView) view.findViewById(R.id.id);
		// id must be bound before this call, because setIdName writes to it.
		setIdName();

		phonenumber = (TextView) view.findViewById(R.id.number);
		phonenumber.setText(PlatformConfig.getString("user_tel"));

		view.findViewById(R.id.ll_shoppingcart).setOnClickListener(this);
		view.findViewById(R.id.ll_mine_exchange).setOnClickListener(this);
		view.findViewById(R.id.ll_chongzhi).setOnClickListener(this);
		view.findViewById(R.id.rl_myorder).setOnClickListener(this);
		view.findViewById(R.id.rl_address).setOnClickListener(this);
		view.findViewById(R.id.rl_shoppingcart).setOnClickListener(this);
		view.findViewById(R.id.rl_distribution).setOnClickListener(this);
		view.findViewById(R.id.rl_setting).setOnClickListener(this);
		view.findViewById(R.id.rl_storage).setOnClickListener(this);
		view.findViewById(R.id.rl_jinbi).setOnClickListener(this);
		view.findViewById(R.id.rl_shangjia).setOnClickListener(this);
		view.findViewById(R.id.rl_freeexchange).setOnClickListener(this);
		view.findViewById(R.id.rl_flow).setOnClickListener(this);
		view.findViewById(R.id.rl_openshop).setOnClickListener(this);

		tv_sign = (TextView) view.findViewById(R.id.tv_sign);
		tv_sign.setOnClickListener(this);

		mPullRefreshScrollView = (PullToRefreshScrollView) view
				.findViewById(R.id.pull_refresh_scrollview);
		// Only a pull down from the top starts a refresh.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		mPullRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// The spinner is stopped in the user-result case of handleStateMessage,
						// which calls onRefreshComplete.
						mUserLogic.requestUser();
					}
				});

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_shoppingcart:
		case R.id.rl_shoppingcart:
			startActivity(new Intent(getActivity(), ShoppingCart_Mian.class));
			break;
		case R.id.ll_mine_exchange:
			// GoldDetailsActivity here and MyOrderActivity below take their mode through a static
			// field, so it has to be set before startActivity.
			GoldDetailsActivity.type = "0";
			startActivity(new Intent(getActivity(), GoldDetailsActivity.class));
			break;
		case R.id.ll_chongzhi:
			startActivity(new Intent(getActivity(), ChongzhiListActivity.class));
			break;
		case R.id.rl_myorder:
			MyOrderActivity.isbuy = false;
			startActivity(new Intent(getActivity(), MyOrderActivity.class));
			break;
		case R.id.rl_storage:
			startActivity(new Intent(getActivity(), SJLBActivity.class));
			break;
		case R.id.rl_address:
			 startActivity(new Intent(getActivity(), ReceivingAddressActivity.class));
			break;

		case R.id.rl_jinbi:
			 startActivity(new Intent(getActivity(), FreeGoldActivity.class));
			break;
		case R.id.rl_freeexchange:
			startActivity(new Intent(getActivity(), FreeExchangeActivity.class));
			break;
		case R.id.rl_distribution:
			 startActivity(new Intent(getActivity(), DistributionNewActivity.class));

			break;
		case R.id.rl_flow:
			 startActivity(new Intent(getActivity(), FlowCharge.class));
			break;
		case R.id.rl_openshop:
			startActivity(new Intent(getActivity(), Register_shop_first.class));
			break;
		case R.id.rl_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		case R.id.tv_sign:
			// The dialog stays up until the sign result reaches handleStateMessage, where
			// dismissDialog closes it.
			progressDialog = showProgressDialog(R.string.dlg_wating);
			progressDialog.show();
			mUserLogic.requestSign();
			break;
		case R.id.rl_shangjia:
			Util.openByWebView(this.getActivity(),
					"http://app.vendor.example/index.php",
					getString(R.string.shangjiadenglu));
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the line from the ID part, then a comma and the level, and replaces any level
	 * containing com with 普通会员. For example, id 42 with level vip_com gives 会员ID：42,普通会员, and no
	 * id with level gold gives ,gold. With neither value, the view is made invisible but keeps its
	 * space in the layout.
	 */
	private void setIdName() {
		String idname = "";
		if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("id"))) {
			idname = idname + "会员ID：" + PlatformConfig.getString("id");
		}
		String level = PlatformConfig.getString("level");
		if (!StringUtil.isNullOrEmpty(level)) {
			if (level.contains("com")) {
				level = "普通会员";
			}
			idname = idname + "," + level;
		}
		if (StringUtil.isNullOrEmpty(idname)) {
			id.setVisibility(View.INVISIBLE);
		} else {
			id.setVisibility(View.VISIBLE);
			id.setText(idname);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// User data is requested each time the fragment starts, so the gold and sign text refresh
		// on every return to this screen.
		mUserLogic.requestUser();

	}

	/**
	 * @param url
	 *            升级下载的URL
	 */
	public void ShowUpdateDialog(String url, Boolean flag) {
		// Cancel is turned off, so the dialog stays open until onResult dismisses it.
		final UpdateDialog dialog = new UpdateDialog(getActivity());
		dialog.setTip(getString(R.string.update));
		dialog.setCancelable(false);

		// The download starts before show(); the callbacks refer to the final local dialog.
		UpgradeMgr.getInstance(getActivity()).startDownload(url, null,
				new IUpgradeListener() {

					@Override
					public void onResult(String filePath, boolean alreadyExist) {
						if (dialog != null) {
							dialog.dismiss();
						}
						// Only a path ending in .apk goes to the installer; a null path or another
						// file only closes the dialog.
						if (filePath != null && filePath.endsWith(".apk")) {
							Intent intent = new Intent();
							// FLAG_ACTIVITY_NEW_TASK lets the installer activity start in its own
							// task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(
									Uri.fromFile(new File(filePath)),
									"application/vnd.android.package-archive");
							startActivity(intent);
						}
					}

					@Override
					public void onProcess(long curLen, long totalLen) {
						// Progress is skipped when the total length is zero or unknown, which also
						// avoids a zero divisor. For example, 512 of 2048 bytes gives 0.25, which
						// is formatted as 25%.
						if (totalLen > 0) {
							float p = (float) curLen / (float) totalLen;
							NumberFormat format = NumberFormat
									.getPercentInstance();
							String progress = format.format(p);
							dialog.setprogress(progress);
						}
					}

					@Override
					public void onError(int errCode, Throwable e) {
						if (dialog != null) {
							// On an error the progress text is replaced with the error string, and
							// the dialog stays open.
							dialog.setprogress(getString(R.string.upgrade_error));
						}
					}

				});
		dialog.show();
	}
}
