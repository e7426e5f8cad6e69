/*
 * Shows one product's details. onCreate asks IMarketLogic for the goods detail of the static
 * goodsid, and handleStateMessage fills a picture pager, price texts and spec radio groups from
 * the response. Checking radio buttons updates guige1 and guige2, which showOptionPrice and
 * isChoice join into a spec key to find the matching option's price and id. The buy and exchange
 * buttons add to the cart, or pass itemid and goodsid to SubmitOrdersActivity through its static
 * fields and store the mode in PlatformConfig. The first picture is downloaded and saved so the
 * WeChat share dialog can attach it as a thumbnail.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.HackyViewPager;
import com.lanrerix.client.component.widget.PredicateLayout;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.model.GoodsDetalisSpecsList;
import com.lanrerix.client.ui.adapter.GoodsPictrueAdapter;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.shoppingcart.ShoppingCart_Mian;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.GoodsDetails;
import com.lanrerix.platform.request.market.goods.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8807.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered in initViews as the click listener for the header, cart, buy, service and phone
 * views; onClick dispatches on the view id.
 */
public class HomeGoodsDetailActivity extends BaseActivity implements OnClickListener{

	private Dialog progressDialog;
	private IMarketLogic marketLogic;
	private IUserLogic userLogic;
	private TextView center;
	private TextView tv_attribute,tv_attribute1;
	private LinearLayout ll_attribute,ll_guige,ll_shangjia,ll_home_buy;
	private LinearLayout ll_exchange_buy;
	private PredicateLayout ll_colortype,ll_optionstype;

	private GoodsPictrueAdapter adapter;

	private RadioButton mRButton,mButton;
	private RadioGroup mRGoup,mGoup;

	private int RADIOBUTTONIDO = 10001;
	private int RADIOBUTTONIDT = 10002;
	/**
	 * Option id of the chosen spec combination, set only by isChoice on a match; sent with cart
	 * requests and handed to SubmitOrdersActivity, and stays null if no match was ever found.
	 */
	private String guigeid;
	/**
	 * Scratch buffer that isChoice appends the spec key into. isChoice never resets it, so every
	 * caller path clears it afterwards; otherwise the next key would be appended to the old one.
	 */
	private StringBuffer sb;

	private ArrayList<View> viewlist = new ArrayList<View>();
	private ArrayList<String> piclsit;
	private ArrayList<GoodsDetailsOptions> optionslist;
	/**
	 * Read in onCreate and by the cart and order actions but never assigned in this class, so it
	 * must be set before this activity starts.
	 */
	public static String goodsid;
	public static String goodsname;
	private ArrayList<GoodsDetails> goodsDetails;
	private ArrayList<GoodsDetalisSpecsList> specslists;
	/**
	 * Decides which fields the detail response fills: "home" and "exchange" each have a branch,
	 * and any other value leaves the price texts unset. It must be non-null when the response
	 * arrives.
	 */
	public static String type;
	public static String webUrl;
	private ArrayList<GoodsDetailsSpecs> specslist;
	/**
	 * Spec key halves: guige1 is the checked id from the first spec group, and guige2 is "_" plus
	 * the checked id from the second group, or empty when there is none. For example, "12" and
	 * "_34" join to "12_34".
	 */
	private String guige1 = "",guige2 ="";

	private TextView tv_goodsname,tv_marketprice,tv_productprice,tv_gold,tv_sales,tv_return_money;
	private LinearLayout ll_buy_service,ll_exchange_service;

	//分享
	private static final int THUMB_SIZE = 100;
	private IWXAPI api;
	/**
	 * share_url and sharetitle come from the first GoodsDetails entry; weid is chosen in initViews
	 * and sent with cart requests.
	 */
	private String share_url,sharetitle,weid;

	//商家地址
	private TextView tv_gd_shangjiastr,tv_gd_addressstr,tv_gd_phonestr;
	//会员价or 兑换价
	private TextView tv_hyjtxt;
	//要价
	private TextView tv_yjtxt;
	private String price;
	private String shangjia_phone;

	//分享文件
	private File file;

	//轮播图
	private HackyViewPager viewpager;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homegoodsdetailactivity);

		// Stays visible until the detail response reaches handleStateMessage.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		// The request goes out before initViews, and its answer arrives later through
		// handleStateMessage, which writes into views looked up in initViews. marketLogic is
		// assigned only in initLogics, so that hook has to have run by this point.
		marketLogic.resquesGoodsDetail(goodsid);

		initViews();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initViews(){

		file = FileUtil.createFile(this, "yypic");
		findViewById(R.id.left_ll).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.right_ll).setVisibility(View.VISIBLE);
		findViewById(R.id.right_image).setOnClickListener(this);
		findViewById(R.id.right_share).setOnClickListener(this);
		center = (TextView)findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(R.string.goodsdetail);
		tv_attribute = (TextView)findViewById(R.id.tv_attribute);
		tv_attribute1 = (TextView)findViewById(R.id.tv_attribute1);

		ll_attribute = (LinearLayout)findViewById(R.id.ll_attribute);
		ll_guige = (LinearLayout)findViewById(R.id.ll_guige);

		ll_shangjia = (LinearLayout)findViewById(R.id.ll_shangjia);
		ll_home_buy = (LinearLayout)findViewById(R.id.ll_home_buy);
		ll_exchange_buy = (LinearLayout)findViewById(R.id.ll_exchange_buy);
		ll_exchange_buy.setOnClickListener(this);
		findViewById(R.id.rl_goodsdatels).setOnClickListener(this);
		findViewById(R.id.tv_addshopcart).setOnClickListener(this);
		findViewById(R.id.tv_immediately_buy).setOnClickListener(this);

		ll_colortype = (PredicateLayout)findViewById(R.id.ll_colortype);
		ll_optionstype = (PredicateLayout)findViewById(R.id.ll_optionstype);

		//商品名称，密封价,市场价,金币,已售,已兑换,退还
		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_marketprice = (TextView)findViewById(R.id.tv_marketprice);
		tv_productprice = (TextView)findViewById(R.id.tv_productprice);
		tv_gold = (TextView)findViewById(R.id.tv_rebate);
		tv_sales = (TextView)findViewById(R.id.tv_yishuo);
		tv_return_money = (TextView)findViewById(R.id.tv_return_money);

		//买入服务,兑换服务
		ll_buy_service = (LinearLayout)findViewById(R.id.ll_buy_service);
		ll_buy_service.setOnClickListener(this);
		ll_exchange_service = (LinearLayout)findViewById(R.id.ll_exchange_service);
		ll_exchange_service.setOnClickListener(this);

		//商家地址
		tv_gd_shangjiastr = (TextView)findViewById(R.id.tv_gd_shangjiastr);
		tv_gd_addressstr = (TextView)findViewById(R.id.tv_gd_addressstr);
		tv_gd_phonestr = (TextView)findViewById(R.id.tv_gd_phonestr);
		tv_gd_phonestr.setOnClickListener(this);

		//会员价or兑换价
		tv_hyjtxt = (TextView)findViewById(R.id.tv_hyjtxt);
		tv_yjtxt = (TextView)findViewById(R.id.tv_yjtxt);

		// Both groups are created once here and then filled with buttons when the detail response
		// arrives.
		mRGoup = new RadioGroup(this);
		mGoup = new RadioGroup(this);
		mRGoup.setOrientation(RadioGroup.HORIZONTAL);//单选框 水平显示
		mGoup.setOrientation(RadioGroup.HORIZONTAL);//单选框 水平显示
		viewpager = (HackyViewPager)findViewById(R.id.keyboard_viewpager);
		viewpager.setVisibility(View.VISIBLE);


		sb = new StringBuffer();
		
		// A "shangjia" value of "0" takes weid from "wedid", and "1" takes it from
		// "belong_to_weid"; any other value leaves weid null.
		if(PlatformConfig.getString("shangjia").equals("0")){
			weid = PlatformConfig.getString("wedid");
		}else if(PlatformConfig.getString("shangjia").equals("1")){
			weid = PlatformConfig.getString("belong_to_weid");
		}


	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		// msg.obj here is a GoodsDetailsRequest. The progress dialog is dismissed whatever code
		// the response carries.
		case 1342177316:
			dismissDialog(progressDialog);
			GoodsDetailsRequest detailslist = (GoodsDetailsRequest) msg.obj;
			if (detailslist.code == 1) {

				//轮播图
				piclsit = detailslist.picstr;
				// Each picture URL gets its own ImageView, loaded asynchronously with call_ad as
				// placeholder and error image; viewlist then backs the pager adapter.
				for (int i = 0; i < piclsit.size(); i++) {

					ImageView img = new ImageView(this);
					ImageLoaderManager.getIntance().display(this, piclsit.get(i),img,
							R.drawable.call_ad,R.drawable.call_ad);
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(280,280);
					img.setLayoutParams(params);
					img.setScaleType(ScaleType.FIT_XY);
					viewlist.add(img);
				}

				// Only the first picture is downloaded separately, so that it can be saved as the
				// share thumbnail.
				if (!piclsit.isEmpty()) {
					PicShowTask task = new PicShowTask(this, piclsit.get(0));
					task.execute();
				}

				//商品名称,密封价格,市场价,金币,销量信息
				goodsDetails = detailslist.gDetailsList;
				if(goodsDetails !=null){
					// Only the first entry is read; the list must hold at least one item when it
					// is non-null.
					GoodsDetails gd = goodsDetails.get(0);
					share_url = gd.share_url;
					webUrl = gd.content_url;
					sharetitle = gd.title;

					tv_goodsname.setText(gd.title);
					// The home layout shows member price, product price, gold, sales and the
					// maximum commission, and hides the shop block and the exchange button.
					if(type.equals("home")){
						tv_hyjtxt.setText("会员价：");
						tv_marketprice.setText(gd.marketprice);
						tv_productprice.setText(gd.productprice);
						tv_gold.setText(gd.credit+"金币");
						tv_sales.setText("已售"+gd.sales+"件");
						tv_return_money.setText("最高"+gd.max_commission+"元");

						ll_shangjia.setVisibility(View.GONE);
						ll_home_buy.setVisibility(View.VISIBLE);
						ll_exchange_buy.setVisibility(View.GONE);

					}else if(type.equals("exchange")){
						// The exchange layout shows the price in gold, hides the purchase-only
						// fields and buttons, and shows the shop block only when the response
						// names a shop.
						tv_marketprice.setPadding(20, 0, 0, 0);
						tv_hyjtxt.setText("兑换价：");
						tv_marketprice.setText(gd.marketprice+"金币");
						price = gd.marketprice;
						tv_sales.setText("已兑换"+gd.sales+"件");

						tv_gd_shangjiastr.setText(detailslist.shopname+"提供免费兑换");
						tv_gd_addressstr.setText(detailslist.address);
						tv_gd_phonestr.setText(detailslist.phone);
						shangjia_phone = detailslist.phone;

						tv_return_money.setVisibility(View.GONE);
						tv_productprice.setVisibility(View.GONE);
						tv_gold.setVisibility(View.GONE);
						tv_yjtxt.setVisibility(View.GONE);

						ll_home_buy.setVisibility(View.GONE);
						ll_exchange_buy.setVisibility(View.VISIBLE);
						if(!StringUtil.isEmpty(detailslist.shopname)){
							ll_shangjia.setVisibility(View.VISIBLE);
						}else{
							ll_shangjia.setVisibility(View.GONE);

						}


					}
				}

				//规格
				optionslist = detailslist.optionslist;
				specslist = detailslist.specslist;
				// Only the first two spec groups are rendered: index 0 into mRGoup under
				// tv_attribute, and index 1 into mGoup under tv_attribute1. Later groups are
				// skipped.
				if(specslist !=null){
					for (int i = 0; i < specslist.size(); i++) {
						GoodsDetailsSpecs gdo = specslist.get(i);
						if(i == 0){
							// The group is detached first because addView throws
							// IllegalStateException for a view that already has a parent.
							ll_colortype.removeView(mRGoup);
							tv_attribute.setText(gdo.title);
							specslists = gdo.specsLists;
							for (int j = 0; j < specslists.size(); j++) {
								GoodsDetalisSpecsList glist = specslists.get(j);
								mRButton = new RadioButton(this);
								mRButton.setText(glist.title);
								mRButton.setPadding(20, 0, 0, 20);
								mRButton.setTextColor(getResources().getColorStateList(
										R.color.dateils_rb_bg));
								mRButton.setTextSize(13);
								// The spec id must parse as an int, or Integer.valueOf throws
								// NumberFormatException.
								mRButton.setId( Integer.valueOf(glist.id));
								// The listener is attached before setChecked, so checking the
								// first button below already runs it, setting guige1 and
								// refreshing the price.
								mRButton.setOnCheckedChangeListener(new ClickListener(glist.id,"mRButton"));
								mRButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
								mRGoup.addView(mRButton);	
								if(j == 0){
									guige1 = glist.id;
									mRButton.setChecked(true);
								}
								Log.i("tag", glist.title+"---");
							}
							ll_colortype.addView(mRGoup);
						}
						if(i == 1){
							ll_optionstype.removeView(mGoup);
							tv_attribute1.setText(gdo.title);
							specslists = gdo.specsLists;
							for (int j = 0; j < specslists.size(); j++) {
								GoodsDetalisSpecsList glist = specslists.get(j);
								mButton = new RadioButton(this);
								mButton.setText(glist.title);
								mButton.setPadding(20, 0, 0, 20);
								mButton.setTextColor(getResources().getColorStateList(
										R.color.dateils_rb_bg));
								mButton.setTextSize(13);
								mButton.setId( Integer.valueOf(glist.id));
								mButton.setOnCheckedChangeListener(new ClickListener(glist.id,"mButton"));
								mButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));
								mGoup.addView(mButton);
								if(j == 0){
									// The leading "_" makes the joined key look like "12_34",
									// which is the form that option specs are compared against.
									guige2 = "_"+glist.id;
									mButton.setChecked(true);
								}
								Log.i("tag", glist.title+"---");
							}
							ll_optionstype.addView(mGoup);	
						}
					}
				}
				// Without options the spec area is hidden, and the buy actions skip isChoice and
				// send guigeid as it stands.
				if(optionslist == null){
					ll_guige.setVisibility(View.GONE);
				}
				// Built only after viewlist has every picture view, so the pager shows them all.
				adapter = new GoodsPictrueAdapter(viewlist);
				viewpager.setAdapter(adapter);
			}else if(detailslist.code == -9){
				if(!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno")) && !StringUtil.isEmpty(PlatformConfig.getString("user_password"))){
					userLogic.login(PlatformConfig.getString("user_phoneno"), PlatformConfig.getString("user_password"));
				}else{
					startActivity(new Intent(this,LoginActivity.class));
				}
			}else {
				showToast(detailslist.msg);
			}
			break;
		// msg.obj here is an AddShoppCartItem. sb is cleared on both success and failure, because
		// the isChoice call before the request left the key in it.
		case 1342177320:
			AddShoppCartItem item = (AddShoppCartItem) msg.obj;
			if(item.code == 1){
				showToast(getString(R.string.addcart));
				sb.delete(0, sb.length());
			}else{
				if(item.code == -9){
					if(!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno")) && !StringUtil.isEmpty(PlatformConfig.getString("user_password"))){
						userLogic.login(PlatformConfig.getString("user_phoneno"), PlatformConfig.getString("user_password"));
					}else{
						startActivity(new Intent(this,LoginActivity.class));
					}
				}else{
					showToast(item.msg);
				}
				sb.delete(0, sb.length());
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_gd_phonestr:
			// The stored shop phone string is handed to the system opener.
			ActivityUtil.openUrlBySystem(this, shangjia_phone);
			break;
		case R.id.rl_goodsdatels:
			Util.openByWebView(this, webUrl,(String)tv_goodsname.getText());
			break;
		case R.id.ll_buy_service:
		case R.id.ll_exchange_service:
			startActivity(new Intent(this, LauncherActivity.class));
			break;
		// With options, the request is sent only after isChoice finds a matching combination;
		// without options, guigeid is sent unchanged.
		case R.id.tv_addshopcart:	
			if(optionslist!=null){	
				if(isChoice()){
					marketLogic.requestAddShoppingCart(goodsid, weid, guigeid);
				}else{
					showToast("请选择商品规格");
					sb.delete(0, sb.length());
				}
			}else{
				marketLogic.requestAddShoppingCart(goodsid, weid, guigeid);
			}

			break;
		case R.id.tv_immediately_buy:
			if(optionslist != null){
				if(isChoice()){

					// SubmitOrdersActivity gets its input through static fields, so they must be
					// set before startActivity.
					SubmitOrdersActivity.itemid = guigeid;
					SubmitOrdersActivity.goodsid = goodsid;
					PlatformConfig.setValue("buy_or_exchange", "home");
					startActivity(new Intent(this,SubmitOrdersActivity.class));
					sb.delete(0, sb.length());
				}else{
					showToast("请选择商品规格");
					sb.delete(0, sb.length());
				}
			}else{
				SubmitOrdersActivity.itemid = guigeid;
				SubmitOrdersActivity.goodsid = goodsid;
				PlatformConfig.setValue("buy_or_exchange", "home");
				startActivity(new Intent(this,SubmitOrdersActivity.class));
			}
			break;
		// Same flow as immediate buy, but the mode stored in PlatformConfig is "exchange".
		case R.id.ll_exchange_buy:
			if(optionslist!=null){
				if(isChoice()){
					SubmitOrdersActivity.itemid = guigeid;
					SubmitOrdersActivity.goodsid = goodsid;
					PlatformConfig.setValue("buy_or_exchange", "exchange");
					startActivity(new Intent(this,SubmitOrdersActivity.class));
					sb.delete(0, sb.length());
				}else{
					showToast("请选择商品规格");
					sb.delete(0, sb.length());
				}
			}else{
				SubmitOrdersActivity.itemid = guigeid;
				SubmitOrdersActivity.goodsid = goodsid;
				PlatformConfig.setValue("buy_or_exchange", "exchange");
				startActivity(new Intent(this,SubmitOrdersActivity.class));
			}
			break;
		case R.id.right_image:
			startActivity(new Intent(this, ShoppingCart_Mian.class));
			break;
		case R.id.right_share:
			ShowShareDialog();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Appends guige1 and guige2 to sb and returns at the first option whose specs equal the key.
	 * For example, "12" plus "_34" gives "12_34", and an option with specs "12_34" sets guigeid to
	 * its id and returns true. If nothing matches, it returns false and guigeid keeps its old
	 * value.
	 */
	private boolean isChoice(){
		sb.append(guige1).append(guige2);
		if(optionslist != null){
			for (int i = 0; i < optionslist.size(); i++) {
				GoodsDetailsOptions gdo = optionslist.get(i);
				if(gdo.specs.equals(sb.toString())){
					guigeid = gdo.id;
					return true;
				}
			}
		}
		return false;
	}

	/** 显示所选规格组合的价格 */
	private void showOptionPrice(){
		if(optionslist != null){
			for (GoodsDetailsOptions gdo : optionslist) {
				if(gdo.specs.equals(guige1 + guige2)){
					tv_marketprice.setText(gdo.marketprice);
					tv_productprice.setText(gdo.productprice);
				}
			}
		}
	}

	/**
	 * Holds the spec id of one radio button and which group it belongs to, "mRButton" or
	 * "mButton", and writes that id into the matching half of the key.
	 */
	private final class ClickListener implements OnCheckedChangeListener {
		
		private String mSpecId;
		private String type;

		public ClickListener() {
		}

		public ClickListener(String mSpecId,String type) {
			this.mSpecId = mSpecId;
			this.type = type;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
			// Only the check event counts; when a RadioGroup unchecks the previous button, the
			// call arrives with false and is ignored.
			if(type.equals("mRButton")){
				if(isChecked){
					guige1 = mSpecId;
					showOptionPrice();
					Log.i("tag", "===0ne"+guige1);
				}
			}
			if(type.equals("mButton")){
				if(isChecked){
					guige2 = "_"+mSpecId;
					showOptionPrice();
					Log.i("tag", "===two"+guige2);
				}
			}
		}
	}

	/**
	 * Downloads one image off the main thread and saves it on the main thread for later use as the
	 * share thumbnail.
	 */
	class PicShowTask extends AsyncTask<String, Void, Bitmap>{
		Context context;
		String url;
		public PicShowTask(Context context,String url) {
			this.context = context;
			this.url = url;
		}
		@Override
		protected Bitmap doInBackground(String... arg0) {

			Bitmap bitmap = null;
			HttpURLConnection conn = null;
			try {
				URL urls = new URL(url);
				conn = (HttpURLConnection) urls.openConnection();
				conn.setDoInput(true);  
				conn.connect();
				try (InputStream is = conn.getInputStream()) {
					bitmap = BitmapFactory.decodeStream(is);
				}
			} catch (Exception e) {
				// Any failure leaves bitmap null, and that null is what onPostExecute receives.
				Log.i("tag", "网络连接或服务器异常");
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
			return bitmap;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			// Runs on the UI thread. The name goodspic.png is the one ShareMessage loads its
			// thumbnail from.
			ImageUtil.savaBitmap(file, "goodspic.png", result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

	}

	private void ShowShareDialog(){

		// Parallel arrays: position 0 shares to a chat and position 1 to the timeline, matching
		// the cases in onItemClick.
		int[] pic={R.drawable.share_wechat,R.drawable.share_wechatmoments};			
		String[] str ={"微信好友","朋友圈"};	

		List<Map<String, Object>> gvlist=new ArrayList<Map<String, Object>>();
		for (int i = 0; i < pic.length; i++) {
			Map<String, Object> map=new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		View view = getLayoutInflater().inflate(R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(this,R.style.Translucent_NoTitle);
		dialog.setContentView(view,new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		GridView gv = (GridView)view.findViewById(R.id.gv_share);
		TextView tv_share = (TextView)view.findViewById(R.id.tv_quxiao);

		SimpleAdapter adapter = new SimpleAdapter(this, gvlist, R.layout.home_grid,
				new String[] {"pic","str"}, new int[] {R.id.grid_iv,R.id.grid_tv});

		gv.setAdapter(adapter);
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:
					ShareMessage(true);
					dialog.dismiss();
					break;
				}	
			}			
		});	
		tv_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Full-width, content-height window with a custom animation, its y offset set to the
		// display height; the changes are applied through onWindowAttributesChanged.
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置窗口高度为包裹内容
		dialog.onWindowAttributesChanged(wl);

		dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
		dialog.show();
	}	
	/**
	 * Appends the current milliseconds to the type so each request gets its own transaction id,
	 * for example "webpage" followed by the current time.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}	
	private void ShareMessage(boolean flag){	

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = share_url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = sharetitle;
		msg.description = sharetitle;

		// Reads the picture PicShowTask saved; if the file does not exist yet, thumb is null and
		// the message is sent without a thumbnail.
		Bitmap   thumb = BitmapFactory.decodeFile(android.os.Environment.getExternalStorageDirectory()+"/yypic/goodspic.png");

		if (thumb != null) {
			// Scaled to 100 by 100 pixels; the full-size bitmap is recycled once the scaled copy
			// exists.
			Bitmap  thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			thumb.recycle();
			msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// true sends to the timeline (moments), and false sends to a single chat session.
		req.scene = flag ?SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}
}
