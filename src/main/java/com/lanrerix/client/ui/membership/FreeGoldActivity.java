/*
 * Shows a screen where the user claims daily and monthly sign-in rewards, opens a lottery web
 * page, and shares a link through WeChat, QQ, Qzone, Weibo or SMS. Each time the screen starts it
 * shows a progress dialog and asks the user logic for "detail". Both that reply and the reply to a
 * claim come back through handleStateMessage as a SigninfoResult. A successful result refreshes
 * the share title, description, URLs and lottery link that the share dialog and lottery tile read
 * later. mUserLogic must be set by initLogics before onStart or a click uses it.
 */
package com.lanrerix.client.ui.membership;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.qq.ThreadManager;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8807.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreeGoldActivity extends BaseActivity implements
		View.OnClickListener, IWeiboHandler.Response
{
	/**
	 * Created and shown in onStart and dismissed when the result message arrives, whether it
	 * succeeded or not.
	 */
	private Dialog progressDialog;
	private RelativeLayout rl_sign_day,rl_sign_moon,rl_slyder,rl_share;
	private IUserLogic mUserLogic;
	/**
	 * Holds "day" or "month", set by the tile last clicked; it picks which tile a claim reply
	 * updates.
	 */
	private String type;
	private TextView tv_sign_day,tv_sign_moon;
	private TextView tv_signday_coin,tv_signmoon_coin;
	/**
	 * Copied from a detail reply; a day_signDays of "0" selects the on background, any other value
	 * the off background.
	 */
	private String day_type,day_signDays,day_signstr;
	private String month_type,month_signDays,month_signstr;
	/**
	 * Null until the first successful result, so the lottery tile does nothing before then.
	 */
	private String choujiang_url;
	/**
	 * Starts from the stored phone number and is replaced by the server title on every successful
	 * result.
	 */
	private String sharetitle = "来自好友" + PlatformConfig.getString("user_phoneno") + " " +"的分享";
	private String share_desc;
	/**
	 * Web page URL sent in WeChat shares.
	 */
	private String myOwnURL;
	private String info;
	private IWXAPI api;
    Tencent tencent = null;
    // QQ share request type; 5 shares a local image
    private int shareType = 1;
    /**
     * Sent to QQ as "cflag"; bit 1 and bit 2 each choose a toast, and the default 0 shows neither.
     */
    private int mExtarFlag = 0;
    
	@Override
	public void onStart()
	{
		super.onStart();
		// Runs on every start, so returning from a share or the lottery page fetches fresh sign-in
		// status.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		mUserLogic.freegold("detail");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The WeChat API is created and registered here, before ShareMessage can call sendReq on
		// it.
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
		api.registerApp("WX_APP_ID_PLACEHOLDER");
		tencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", this);
		setContentView(R.layout.activity_free_gold);
		View left_ll = findViewById(R.id.left_ll);
		left_ll.setVisibility(View.VISIBLE);
		left_ll.setOnClickListener(this);
		TextView tv = (TextView)findViewById(R.id.center);
		tv.setText(R.string.sign_jinbi);
		tv.setVisibility(View.VISIBLE);
		rl_sign_day = (RelativeLayout)findViewById(R.id.rl_sign_day);
		rl_sign_moon = (RelativeLayout)findViewById(R.id.rl_sign_moon);
		rl_slyder = (RelativeLayout)findViewById(R.id.rl_slyder);
		rl_share = (RelativeLayout)findViewById(R.id.rl_share);
		rl_sign_day.setOnClickListener(this);
		rl_sign_moon.setOnClickListener(this);
		rl_slyder.setOnClickListener(this);
		rl_share.setOnClickListener(this);
		tv_sign_day = (TextView)findViewById(R.id.tv_sign_day);
		tv_signday_coin = (TextView)findViewById(R.id.tv_signday_coin);
		tv_sign_moon = (TextView)findViewById(R.id.tv_sign_moon);
		tv_signmoon_coin = (TextView)findViewById(R.id.tv_signmoon_coin);
	}

	@Override
	protected void initLogics()
	{
		super.initLogics();
		mUserLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg)
	{
		super.handleStateMessage(msg);
		// Only one message code is handled here; all others go only to the base class.
		switch (msg.what)
		{

		// sign-in result
		case 268435556:
			SigninfoResult user = (SigninfoResult) msg.obj;
			// A code of 1 means success; any other code shows the server's msg instead.
			if(user.code==1){
				choujiang_url = user.choujiang_url;
				sharetitle = user.title;
				share_desc = user.desc;
				myOwnURL = user.url;
				info = user.info;
				// An info of "1" marks a full status reply and refreshes both tiles. Any other
				// info is the text of a claim reply and goes only to the tile named by type.
				if(info.equals("1")) {
					day_type = user.day_type;
					day_signDays = user.day_signDays;
					day_signstr = user.day_signstr;
					month_type = user.month_type;
					month_signDays = user.month_signDays;
					month_signstr = user.month_signstr;
					tv_signday_coin.setText(day_signstr);
					tv_signmoon_coin.setText(month_signstr);
					// For example, "0" gives freegold_bg_on and "3" gives freegold_bg_off.
					if(day_signDays.equals("0")) {
						rl_sign_day.setBackgroundResource(R.drawable.freegold_bg_on);
					}else{
						rl_sign_day.setBackgroundResource(R.drawable.freegold_bg_off);
					}
					if(month_signDays.equals("0")) {
						rl_sign_moon.setBackgroundResource(R.drawable.freegold_bg_on);
					}else{
						rl_sign_moon.setBackgroundResource(R.drawable.freegold_bg_off);
					}
				}else{
					if(type.equals("day")){
						rl_sign_day.setBackgroundResource(R.drawable.freegold_bg_off);
						tv_signday_coin.setText(info);
						showToast(info);
					}else if(type.equals("month")){
						rl_sign_moon.setBackgroundResource(R.drawable.freegold_bg_off);
						tv_signmoon_coin.setText(info);
						showToast(info);
					}
				}
			}else {
				showToast(user.msg);
			}
			dismissDialog(progressDialog);
	
			break;
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_sign_day:
			type = "day";
			// No progress dialog is shown for a claim; its reply arrives through
			// handleStateMessage.
			mUserLogic.freegold("post");
			break;
		case R.id.rl_sign_moon:
			type = "month";
			mUserLogic.freegold("month_post");
			break;
		case R.id.rl_slyder:
			if (choujiang_url!=null){
				Util.openByWebView(FreeGoldActivity.this, choujiang_url, "抽奖");
			}
			break;
		case R.id.rl_share:
			ShowShareDialog();
			break;
		case R.id.left_ll:
			finish();
			break;
		default:
			break;
		}

	}

	private void ShowShareDialog() {
		// Array index becomes the grid position that onItemClick switches on, so pic, str and the
		// switch must stay in the same order.
		int[] pic = {R.drawable.share_wechat,R.drawable.share_wechatmoments,R.drawable.qq,R.drawable.qqone,R.drawable.share_sinaweibo,R.drawable.share_shortmessage};
		String[] str = {"微信好友","朋友圈","qq","qq空间","微博","短信"};
		List<Map<String, Object>> gvlist = new ArrayList<Map<String,Object>>();
		for(int i=0;i<pic.length;i++){
			Map<String, Object> map = new HashMap<String, Object>();
			// The keys "pic" and "str" must match the from-array given to the SimpleAdapter, which
			// maps them to grid_iv and grid_tv.
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		View view = getLayoutInflater().inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(FreeGoldActivity.this,R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_share = (TextView)view.findViewById(R.id.tv_quxiao);
		SimpleAdapter adapter = new SimpleAdapter(this, gvlist, R.layout.home_grid
				, new String[] { "pic", "str"},
				new int[] { R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id)
			{
				switch (position)
				{
				// Positions 0 and 1 both share to WeChat, as a chat message or to the timeline.
				case 0:	
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:
					ShareMessage(true);
					dialog.dismiss();
					break;
				case 2://qq
                {
                	Bundle params = new Bundle();
            		// With shareType 5 the title, target URL and summary are left out. With the
            		// default 1, all three are sent along with imageUrl.
            		if (shareType != 5) {
                    	params.putString("title", PlatformConfig.getString("user_qqtitle"));
                    	params.putString("targetUrl", PlatformConfig.getString("user_qqurl"));
                    	params.putString("summary", PlatformConfig.getString("user_qqshare"));
            		}

            		if (shareType == 5) {
            			params.putString("imageLocalUrl", PlatformConfig.getString("user_qqimgurl"));
            		} else {
            			params.putString("imageUrl", PlatformConfig.getString("user_qqimgurl"));
            		}
            		
            		params.putString(shareType == 5 ? "imageLocalUrl" : "imageUrl",
            				PlatformConfig.getString("user_qqimgurl"));
                	params.putString("appName", getString(R.string.app_name));
        			params.putInt("req_type", shareType);
        			params.putInt("cflag",mExtarFlag);
        			if ((mExtarFlag & 1) != 0) {
        				showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
        			} else if((mExtarFlag & 2) != 0) {
        				showToast("在好友选择列表隐藏了qzone分享选项~~~");
        			}
        			// Sent through the main handler, along with the app name, req_type and cflag.
        			doShareToQQ(params);
                }
                    break;
                case 3://qzone
                {
                	Bundle params = new Bundle();
                	// Qzone reuses the QQ shareType as its request type.
                	params.putInt("req_type", shareType); 
                	params.putString("title", PlatformConfig.getString("user_qzonetitle"));
                	params.putString("summary", PlatformConfig.getString("user_qzoneshare"));
                	// The target URL is left out only when shareType is 6; the default 1 includes
                	// it.
                	if (shareType != 6) {
                		params.putString("targetUrl", "http://www.qq.com");
                	}
                	ArrayList<String> imgUrlList = new ArrayList<String>();
                	String imageUrl = PlatformConfig.getString("user_qzoneimgurl");
                	// A fixed host prefix in the configured image URL is rewritten before the URL
                	// goes in as the only list item.
                	imgUrlList.add(imageUrl.replace("http://203.0.113.10:8888/", "http://app.example/webapi.php"));
                	params.putStringArrayList("imageUrl", imgUrlList);
        			doShareToQzone(params);
                }
                    break;
				case 4:// sina
					// Without a stored Weibo key the share falls back to Util.weibo; otherwise it
					// uses Util.sinaweibo. Both send sharetitle.
					if (StringUtil.isNullOrEmpty(PlatformConfig.getString("user_sinawb_key"))) {
						Util.weibo(FreeGoldActivity.this, 1,sharetitle);
					} else {
						Util.sinaweibo(FreeGoldActivity.this,sharetitle);
					}
					break;
				case 5:// 短信分享
					// Opens SMS with an empty recipient and sharetitle as the body.
					ActivityUtil.sendSms(FreeGoldActivity.this, "",sharetitle);
					break;
				default:
					break;
				}
			}
		});
		tv_share.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});
		// Places the dialog at the bottom of the screen: y is the display height, width is full
		// and height wraps, with a slide animation. A touch outside closes it.
		Window win = dialog.getWindow();
		win.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.x = 0;
		lp.y = getWindowManager().getDefaultDisplay().getHeight();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(lp);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Side length in pixels of the square WeChat thumbnail.
	 */
	private static final int THUMB_SIZE = 100;
	private void ShareMessage(boolean isTime)
	{
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = myOwnURL;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = sharetitle;
		msg.description = share_desc;
		// The launcher icon is scaled to 100 by 100 and the full-size bitmap is recycled once the
		// scaled copy exists.
		Bitmap thumb = BitmapFactory
				.decodeResource(getResources(), R.drawable.ic_launcher);
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE,
				THUMB_SIZE, true);
		thumb.recycle();
		msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// Gives each request a distinct tag of the type plus the current milliseconds.
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = isTime ? SendMessageToWX.Req.WXSceneTimeline
				: SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);

	}

	private String buildTransaction(String type) {
		// A null type returns only the milliseconds; "webpage" returns "webpage" followed by them.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}
	
    /**
     * Posts the Tencent call to the main handler so it runs on the UI thread whatever thread calls
     * this.
     */
    private void doShareToQzone(final Bundle params) {
    	ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQzone(FreeGoldActivity.this, params, qZoneShareListener);
				}
			}
		});

    }
    
    private void doShareToQQ(final Bundle params){
    	ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != tencent) {
					tencent.shareToQQ(FreeGoldActivity.this, params, qqShareListener);
				}
			}
		});
    }
       
   /**
    * Turns the Qzone outcome into a toast.
    */
   IUiListener qZoneShareListener = new IUiListener() {

		@Override
		public void onCancel() {
			FreeGoldActivity.this.showToast("取消分享！");
		}

		@Override
		public void onError(UiError e) {
			
			FreeGoldActivity.this.showToast("分享失败！ ");
		}

		@Override
		public void onComplete(Object response) {
			
			FreeGoldActivity.this.showToast("分享成功！");
		}
   };
   

	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			// The cancel toast is skipped when shareType is 5.
			if (shareType != 5) {
				FreeGoldActivity.this.showToast("取消分享！ ");
			}
		}
		@Override
		public void onComplete(Object response) {
			
			FreeGoldActivity.this.showToast("分享成功！ ");
		}
		@Override
		public void onError(UiError e) {
			
			FreeGoldActivity.this.showToast("分享失败！ ");
		}
	};
	
	/**
	 * Weibo result codes 0, 1 and 2 each show a toast; 0 is success and 1 and 2 are errors. Any
	 * other code is ignored.
	 */
	@Override
	public void onResponse(BaseResponse baseResp)
	{
		switch (baseResp.errCode)
		{
		case 0:
			showToast(R.string.sina_share_success);
			break;
		case 1:
			showToast(R.string.sina_share_error);
			break;
		case 2:
			showToast(R.string.sina_share_error);
			break;
		}
	}
}
