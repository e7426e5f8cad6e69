/*
 * Shows a shop home screen by asking the market logic for home data in onStart and on
 * pull-to-refresh, then filling a banner pager, a paged category grid, three special-offer images
 * and a product list when the ShopHomeItem reply reaches handleStateMessage. Load-more asks for
 * further activity-area pages, numbered by the page field; each home reply resets that field to 2
 * and each successful area reply increments it. Before every request the static weid is chosen
 * from configuration by whether "shangjia" is "1". The static self points at the last resumed
 * instance. Clicks open search, discount or goods lists, a popup menu, or a chat with the sender
 * from the last home reply.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.common.dialog.ECProgressDialog;
import com.lanrerix.client.yuntongxun.common.utils.ECPreferenceSettings;
import com.lanrerix.client.yuntongxun.common.utils.ECPreferences;
import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.SDKCoreHelper;
import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.chatting.data.ClientInfo;
import com.lanrerix.platform.request.contact.data.LineItem;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.product.data.Product;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.platform.utils.encrypt.DESCipher;
import com.lanrerix.shop5_sm8807.R;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, ICollection,
		View.OnClickListener {
	private IContactLogic contactLogic;
	private IUserLogic userLogic;
	private HomeListAdapter adapter;

	private ArrayList<AdModel> adArray = new ArrayList<AdModel>();
	private ArrayList<AdModel> appArray = new ArrayList<AdModel>();
	private ArrayList<Product> productList = new ArrayList<Product>();

	private ViewPager vp_id;
	public LinearLayout ll_vp_selected_index;
	private ECProgressDialog mPostingdialog;
	private LinearLayout ll_icon;
	private Button save_userinfo_btn;
	private ImageView iv_zhekuo;
	private ImageView iv_xinpin;
	private ImageView iv_youhui;
	private LinearLayout left;

	/**
	 * Starts as the "wedid" setting when the class loads, then is reassigned before every home or
	 * activity-area request, so its value is whichever id the last request used.
	 */
	public static String weid = PlatformConfig.getString("wedid");

	private TextView center;
	private TipViewPager keyboard_viewpager;
	private MyPagerAdapter myPagerAdapter;
	private PullToRefreshLayout refresh_home;
	/**
	 * Replaced by each home reply; indices 0, 1 and 2 map to iv_zhekuo, iv_xinpin and iv_youhui in
	 * both getImage and the click handlers.
	 */
	public ArrayList<HomeSpecialModel> specialist;
	private KeyboardAdapter adPagerAdapter;
	ArrayList<AdItem> adList;
	private HomeGridAdapter gridAdapter;
	private LinearLayout ll_honetitle;
	/**
	 * Set in onResume and cleared in onDestroy only while it still refers to this instance.
	 */
	public static HomeFragment self;
	private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
	private ImageView daial_ad;
	private HomeGridAdapter imageAdapter;
	private ScrollListView listView;
	private TextView likeTitle;
	/**
	 * Filled from the first ClientInfo of a home reply by initclientinfo; stays null until such a
	 * reply arrives, and the chat click uses it as the peer id.
	 */
	private String sender;
	private String sender_name;
	/**
	 * These four hold the first cached ad of their list from onCreateView and stay null when that
	 * list is empty.
	 */
	AdItem fuli;
	AdItem buy;
	AdItem coupon;
	AdItem privilege;
	private ScrollGridView gridView;
	ArrayList<Product> list = new ArrayList<Product>();
	ArrayList<AdModel> applist = new ArrayList<AdModel>();
	private ImageView iv_chat;
	private IMarketLogic marketLogic;
	private Dialog progressDialog;
	ArrayList<AdModel> keyboard_adList = new ArrayList<AdModel>();
	/**
	 * homecategoryList is replaced by each home reply, and setGridView copies it into
	 * homecategoryLists, which initGridViewData pages through.
	 */
	private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<HomeCategoryModel>();
	private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<HomeCategoryModel>();
	private ArrayList<ActivityAreaModel> homeproductList = new ArrayList<ActivityAreaModel>();
	private ArrayList<GridView> grids;

	/**
	 * Only columns (grid width) and pageExpressionCount (items per pager page) are read by the
	 * shown code; 4 columns by 2 rows gives the 8 items a page holds.
	 */
	private int columns = 4;
	private int rows = 2;
	private int pageExpressionCount = 8;
	ArrayList<ArrayList<HomeCategoryModel>> lists = null;
	/**
	 * Next page number for load-more; reset to 2 by each home reply and incremented after each
	 * area reply whose code is 1.
	 */
	private int page = 2;
	private PopupMenuActivity popupMenu;
	private ImageView rightiv;
	private RelativeLayout rl_goodssearch;
	private String likeName;

	public HomeFragment() {

	}

	@Override
	public void onStart() {
		super.onStart();

		// This dialog is dismissed only in the ShopHomeItem case of handleStateMessage, so it
		// stays up until that reply arrives.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();


		// onCreateView runs before onStart, so save_userinfo_btn and left are already bound here;
		// the same id choice is repeated in the refresh listener.
		if (PlatformConfig.getString("shangjia").equals("1")) {
			weid = PlatformConfig.getString("belong_to_weid");
			save_userinfo_btn.setVisibility(View.GONE);
			left.setVisibility(View.VISIBLE);
		} else {
			weid = PlatformConfig.getString("wedid");
			save_userinfo_btn.setVisibility(View.VISIBLE);
		}

		marketLogic.requestShopHome("0", weid);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views are looked up once here and kept in fields that the message and click handlers
		// reuse later.
		View view = inflater.inflate(R.layout.fragment_home, null);
		likeTitle = (TextView) view.findViewById(R.id.tv_like_title);
		center = (TextView) view.findViewById(R.id.center);
		center.setText(getString(R.string.shouye));
		center.setVisibility(View.VISIBLE);
		left = (LinearLayout) view.findViewById(R.id.left_ll);
		left.setOnClickListener(this);
		rl_goodssearch = (RelativeLayout) view.findViewById(R.id.rl_goodssearch);
		rl_goodssearch.setOnClickListener(this);
		refresh_home = (PullToRefreshLayout) view.findViewById(R.id.refresh_home);
		view.findViewById(R.id.right_ll).setVisibility(View.VISIBLE);

		ImageView share = (ImageView) view.findViewById(R.id.right_share);
		share.setVisibility(View.GONE);
		ImageView image = (ImageView) view.findViewById(R.id.right_image);
		image.setVisibility(View.GONE);
		rightiv = (ImageView) view.findViewById(R.id.right_image1);
		rightiv.setVisibility(View.VISIBLE);
		rightiv.setBackgroundResource(R.drawable.tou_r_off);
		rightiv.setOnClickListener(this);
		// The popup menu is built once and shown anchored to rightiv when that icon is clicked.
		popupMenu = new PopupMenuActivity(getActivity(), this);
		iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
		iv_chat.setOnClickListener(this);
		ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
		vp_id = (ViewPager) view.findViewById(R.id.vp_id);
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("home"));
		ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		save_userinfo_btn = (Button) view.findViewById(R.id.save_userinfo_btn);
		save_userinfo_btn.setText(getString(R.string.lht_sjqh));
		save_userinfo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SJLBActivity.class);
				startActivity(intent);
			}
		});
		iv_zhekuo = (ImageView) view.findViewById(R.id.iv_zhekuo);
		iv_xinpin = (ImageView) view.findViewById(R.id.iv_xinpin);
		iv_youhui = (ImageView) view.findViewById(R.id.iv_youhui);

		iv_zhekuo.setOnClickListener(this);
		iv_xinpin.setOnClickListener(this);
		iv_youhui.setOnClickListener(this);
		view.findViewById(R.id.tv_like_more).setOnClickListener(this);

		daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
		keyboard_viewpager.setVisibility(View.VISIBLE);

		// showadlist refills topModels in place instead of replacing it, so the list passed here
		// stays the one that gets refilled.
		adPagerAdapter = new KeyboardAdapter(getActivity(), topModels, null,"home");
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
			}
		});

		keyboard_viewpager.setAdapter(adPagerAdapter);
		gridView = (ScrollGridView) view.findViewById(R.id.member_grid);
		listView = (ScrollListView) view.findViewById(R.id.product_list);
		listView.setOnItemClickListener(this);
		// The list adapter is backed by homeproductList; home replies refill that list, while area
		// replies and the discount click change adapter.list directly.
		adapter = new HomeListAdapter(getActivity(), homeproductList);
		listView.setAdapter(adapter);

		marketLogic.requestShopAd();
		marketLogic.resquesShoppingCart(PlatformConfig.getString("shop_typ"), "");
		// Each cached ad list is read twice, once for the size check and once for the item, and
		// only its first entry is kept.
		if (ShopInfoDao.getInstance(getActivity()).getAdList(202).size() != 0) {
			fuli = ShopInfoDao.getInstance(getActivity()).getAdList(202).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(203).size() != 0) {
			buy = ShopInfoDao.getInstance(getActivity()).getAdList(203).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(204).size() != 0) {
			coupon = ShopInfoDao.getInstance(getActivity()).getAdList(204).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(205).size() != 0) {
			privilege = ShopInfoDao.getInstance(getActivity()).getAdList(205).get(0);
		}
		marketLogic.requestShopAd();
		// Must run after refresh_home is bound above, since the listener is installed on it.
		initRefreshLoader();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		self = this;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The check stops an older instance being destroyed from clearing self when a newer
		// instance has already resumed.
		if (self == this) {
			self = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initLogics() {
		// marketLogic, contactLogic and userLogic are looked up here and are used without null
		// checks in onCreateView, onStart and the handlers.
		super.initLogics();

		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	/**
	 * Copies the given banners into topModels; an empty list hides the pager and shows the single
	 * daial_ad image instead.
	 */
	public void showadlist(ArrayList<HomeTopModel> topModel) {
		topModels.clear();
		topModels.addAll(topModel);
		if (topModels.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
		} else {
			keyboard_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		keyboard_viewpager.notifyDataSetChanged();
	}

	/**
	 * Builds two shortcut entries; the second URL ends with the user's phone number DES-encrypted
	 * under the configured key.
	 */
	private void appArrayAdd() {
		AdModel ad_one = new AdModel();
		ad_one.name = this.getResources().getString(R.string.announcement);
		ad_one.url = "http://notice.example/index.jsp";
		ad_one.resId = R.drawable.anncement;
		appArray.add(ad_one);

		AdModel ad_two = new AdModel();
		ad_two.name = this.getResources().getString(R.string.vip_share);
		try {
			ad_two.url = "http://vip.example/index.php/home/User/app_login/app_phone/"
					+ DESCipher.encrypt(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("weipingtai_key"));
		} catch (final Exception e) {
			e.printStackTrace();
		}
		ad_two.resId = R.drawable.vip_share;
		appArray.add(ad_two);
	}


	@Override
	protected void handleStateMessage(android.os.Message message) {
		super.handleStateMessage(message);
		// Each case reads message.obj as the payload type that the case casts to.
		switch (message.what) {
			case 1342177308 :

				// These follow-up requests and the business-name title are sent only when a shop
				// token is stored; without one the message does nothing.
				if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_shop_token"))) {
					marketLogic.requestShpMy();
					marketLogic.requestShopAd();
					marketLogic.requestInteraction();

					String business = PlatformConfig.getString("business_name");
					// An empty or missing business name leaves the current title unchanged.
					if (business != null && business.length() > 0) {
						center.setText(business);
					}
				}

				break;
			case 1342177309 :
				MaketAuthResult mar = (MaketAuthResult) message.obj;
				if (mar != null && mar.msg != null) {
					Toast.makeText(getActivity(), mar.msg, Toast.LENGTH_LONG).show();
				}
				break;
			case 268435534 :
				LineItem line = (LineItem) message.obj;
				if (line != null) {
					contactLogic.addPlatformLine(getActivity(), line.liststr, line.name);
				}
				break;
			case 1342177302 :
				// The dialog is dismissed before the payload is read, so it closes even if later
				// steps fail.
				dismissDialog(progressDialog);
				homecategoryList.clear();
				ShopHomeItem rt = (ShopHomeItem) message.obj;

				// Client info is read only from a non-empty list, because initclientinfo takes
				// element 0 without checking.
				if (rt.ClientInfolist != null && !rt.ClientInfolist.isEmpty()) {
					initclientinfo(rt.ClientInfolist);
				}

				center.setText(rt.wechatsName);

				PlatformConfig.setValue("ads", rt.ads);

				if (rt.homeTopList != null) {
					showadlist(rt.homeTopList);
				}

				if (rt.homeproductList != null) {
					homeproductList.clear();
					homeproductList.addAll(rt.homeproductList);
					adapter.notifyDataSetChanged();
				}

				// The reply's list replaces the field by reference and the whole category pager is
				// rebuilt from it; a null list leaves the old pager in place.
				if (rt.homecategoryList != null) {
					homecategoryList = rt.homecategoryList;
					setHorlGridView();
				}

				if (PlatformConfig.getString("shangjia").equals("0")) {
					save_userinfo_btn.setVisibility(View.VISIBLE);
				}

				specialist = rt.specialist;
				// Only indices 0 to 2 have an image slot; if fewer than three specials arrive, the
				// slots with no index keep whatever image they showed before.
				if (specialist != null) {
					for (int i = 0; i < specialist.size(); i++) {
						getImage(i);
					}
				} else {
					iv_xinpin.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.hoem_xinping));
					iv_youhui.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_youhuiquan));
					iv_zhekuo.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.home_zhekuo));
				}
				
				if(rt.zhuanxianpeizi.equals("1")){
					contactLogic.PostLine();
				}

				page = 2;
				break;
			case 1342177336 :
				ActivityAreaItem areaitem = (ActivityAreaItem) message.obj;
				// Code 1 appends the new items to the adapter's list and moves page on, for
				// example from 2 to 3; any other code only shows the reply message.
				if (areaitem.code == 1) {
					if (areaitem.arealist != null) {
						adapter.list.addAll(areaitem.arealist);
					}
					adapter.notifyDataSetChanged();
					page++;
				} else {
					showToast(areaitem.msg);
				}
				break;
			case 268435538 :
				showToast("收藏成功");
				break;
			case TipViewPager.MSG_NEXT_PAGE :
				// advance the banner to its next page
				if (adPagerAdapter.getCount() > 0) {
					// The modulo wraps the last page back to the first, for example a count of 3
					// at item 2 gives (2 + 1) % 3 = 0; the count check above avoids a modulo by
					// zero.
					int i = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % adPagerAdapter.getCount();
					keyboard_viewpager.getViewPager().setCurrentItem(i, true);
				}
				break;
		}
	}

	private void initclientinfo(ArrayList<ClientInfo> clientInfolist) {
		// Only the first entry is used; the caller passes this a non-empty list only.
		ClientInfo client = clientInfolist.get(0);
		sender =client.sender;
		sender_name = client.sender_name;
	}

	private void clearData() {
		adArray.clear();
		adPagerAdapter.notifyDataSetChanged();
		appArray.clear();
		gridAdapter.notifyDataSetChanged();
		productList.clear();
		adapter.notifyDataSetChanged();
	}


	private String getAutoRegistAccount() {
		// Returns the stored auto-register account, falling back to the default value declared by
		// SETTINGS_REGIST_AUTO.
		final SharedPreferences pre = ECPreferences.getSharedPreferences();
		final ECPreferenceSettings setAutoReg = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
		return pre.getString(setAutoReg.getId(), (String) setAutoReg.getDefaultValue());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.left_ll :
				// Finishes the host activity rather than just this fragment.
				getActivity().finish();
				break;
			case R.id.rl_goodssearch :
				startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
				break;
			case R.id.iv_chat :
				// Only the CONNECT_SUCCESS and CONNECT_FAILED states open a chat; a click in any
				// other connection state does nothing.
				ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();
				if (connect == ECDevice.ECConnectState.CONNECT_SUCCESS) {
					// The peer is saved as a local contact before the chat opens, using sender and
					// sender_name from the last home reply.
					ClientUser tosomeone = new ClientUser(sender);
					tosomeone.setUserName(sender_name);
					ECContacts contact_new = new ECContacts();
					contact_new.setClientUser(tosomeone);
					ContactSqlManager.insertContact(contact_new);
					CCPAppManager.startChattingAction(getActivity(), sender, sender_name);
				} else if (connect == ECDevice.ECConnectState.CONNECT_FAILED) {
					// When the connection failed, the local user is first set from the stored
					// phone number, saved as a contact and force-logged in, and then the peer chat
					// opens as in the success case.
					String mobile = PlatformConfig.getString("user_phoneno");
					ClientUser clientUser = new ClientUser(mobile);
					clientUser.setUserName("我");
					CCPAppManager.setClientUser(clientUser);
					ECContacts contact_myselsf = new ECContacts();
					contact_myselsf.setClientUser(clientUser);
					ContactSqlManager.insertContact(contact_myselsf);
					SDKCoreHelper.init(getActivity(), ECInitParams.LoginMode.FORCE_LOGIN);
					ClientUser tosomeone = new ClientUser(sender);
					tosomeone.setUserName(sender_name);
					ECContacts contact_new = new ECContacts();
					contact_new.setClientUser(tosomeone);
					ContactSqlManager.insertContact(contact_new);
					CCPAppManager.startChattingAction(getActivity(), sender, sender_name);
				}
				break;
			// The three offer images pass specialist indices 0, 1 and 2 with the type codes "zhe",
			// "new" and "time".
			case R.id.iv_zhekuo :
				startActivity(0, "zhe");
				break;
			case R.id.iv_xinpin :
				startActivity(1, "new");
				break;
			case R.id.iv_youhui :
				startActivity(2, "time");
				break;
			case R.id.right_image1 :
				popupMenu.showLocation(rightiv);
				break;
		}

	}


	/**
	 * Loads the special's thumbnail into its slot, passing the slot's bundled drawable for both
	 * fallback arguments; positions above 2 are ignored.
	 */
	private void getImage(int position) {
		switch (position) {
			case 0 :
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(0).thumb, iv_zhekuo,
						R.drawable.home_zhekuo, R.drawable.home_zhekuo);
				break;
			case 1 :
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(1).thumb, iv_xinpin,
						R.drawable.hoem_xinping, R.drawable.hoem_xinping);
				break;
			case 2 :
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(2).thumb, iv_youhui,
						R.drawable.home_youhuiquan, R.drawable.home_youhuiquan);
				break;
		}

	}

	/**
	 * Does nothing unless specialist holds the given index and that item has a non-empty advname.
	 */
	private void startActivity(int position, String type) {
		if (specialist != null && position < specialist.size()
				&& !StringUtil.isEmpty(specialist.get(position).advname)) {
			// DiscountActivity is set up through static fields, so they must be set before it
			// starts and last until it reads them.
			DiscountActivity.field = specialist.get(position).advname;
			DiscountActivity.shoptype = "0";
			DiscountActivity.type = type;
			DiscountActivity.titlestr = specialist.get(position).title;
			startActivity(new Intent(getActivity(), DiscountActivity.class));
			// The home product list is emptied after the discount screen opens, and it stays empty
			// until the next home reply refills it.
			adapter.list.clear();
			adapter.notifyDataSetChanged();
		}

	}

	private void setHorlGridView() {
		// Old pages, the old adapter and the old indicator dots are all dropped so that repeated
		// home replies do not stack pages.
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();

		// For example, 10 categories make two pages of 8 and 2, giving two grids and two dots.
		lists = initGridViewData();
		grids = new ArrayList<GridView>();

		int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);
		int gv_padding_tb = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing = (int) getResources().getDimension(R.dimen.chat_gv_spacing);
		int chat_dot_margin_lr = (int) getResources().getDimension(R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(R.dimen.chat_dot_wh);
		for (int i = 0; i < lists.size(); i++) {
			final ArrayList<HomeCategoryModel> l = lists.get(i);
			// Height depends only on the first page: more than 4 items means two rows of the
			// 4-column grid, so the taller grid_h1 and vp_h1 sizes apply; 4 or fewer uses the
			// one-row sizes.
			if (lists.get(0).size() > 4) {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vp_h1)));
			} else {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vp_h)));
			}

			if (l != null) {
				final GridView gv = new GridView(getActivity());

				gv.setLayoutParams(new LinearLayout.LayoutParams(GridView.LayoutParams.WRAP_CONTENT,
						GridView.LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				// The top padding is a literal 25 pixels, unlike the side padding, which comes
				// from a dimension resource.
				gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				imageAdapter = new HomeGridAdapter(getActivity(), l);
				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// l is this page's own list, so position indexes within the page rather
						// than the full category list.
						HomeCategoryModel cmodel = l.get(position);
						// A category with a non-empty url opens in a web view; otherwise the goods
						// list is opened, with its category, shop type, title and page 1 passed
						// through static fields.
						if (cmodel.url != null && !cmodel.url.equals("")) {
							Util.openByWebView(getActivity(), cmodel.url, cmodel.title);

						} else {
							startActivity(new Intent(getActivity(), HomeGoodsListActivtiy.class));
							HomeGoodsListActivtiy.typeid = cmodel.id;
							HomeGoodsListActivtiy.shoptype = "0";
							HomeGoodsListActivtiy.listname = cmodel.title;
							HomeGoodsListActivtiy.page = 1;
						}

					}
				});

				grids.add(gv);

				ImageView iv = new ImageView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);
				// The first dot starts highlighted, since the pager opens on page 0.
				if (i == 0) {
					iv.setBackgroundResource(R.drawable.page_control01);
				} else {
					iv.setBackgroundResource(R.drawable.page_control02);
				}

				ll_vp_selected_index.addView(iv);

			}
		}
		// One grid per non-null page is handed to the pager adapter, in the same order as the
		// dots.
		myPagerAdapter = new MyPagerAdapter(grids);

		vp_id.setAdapter(myPagerAdapter);
	}

	// splits the categories into pages of pageExpressionCount items
	private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
		// A new page starts at each multiple of pageExpressionCount and the previous page is
		// flushed then; the last item flushes the final partial page. With 10 items, i = 8 flushes
		// 8 items and i = 9 flushes the last 2; an empty source yields no pages.
		ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
		ArrayList<HomeCategoryModel> list = null;
		// Paging works on a fresh copy of homecategoryList taken here.
		setGridView();
		for (int i = 0; i < homecategoryLists.size(); i++) {
			if (i % pageExpressionCount == 0) {
				if (list != null) {
					lists.add(list);
				}
				list = new ArrayList<HomeCategoryModel>();
			}

			list.add(homecategoryLists.get(i));
			if (i >= homecategoryLists.size() - 1) {
				lists.add(list);
			}

		}
		return lists;
	}

	private void setGridView() {
		// The copy is cleared first so a rebuild never keeps categories from an earlier reply.
		homecategoryLists.clear();
		if (homecategoryLists != null) {
			homecategoryLists.addAll(homecategoryList);
		}
	}

	@Override
	public void collection() {
		// Always posts the collection request for the "belong_to_weid" shop, whatever weid is
		// currently set to.
		userLogic.collection("post", "1", PlatformConfig.getString("belong_to_weid"));

	}

	private void initRefreshLoader() {
		refresh_home.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// Repeats onStart's id choice and home request, but without the waiting dialog.
				if (PlatformConfig.getString("shangjia").equals("1")) {
					weid = PlatformConfig.getString("belong_to_weid");
					save_userinfo_btn.setVisibility(View.GONE);
					left.setVisibility(View.VISIBLE);
				} else {
					weid = PlatformConfig.getString("wedid");
					save_userinfo_btn.setVisibility(View.VISIBLE);
				}
				marketLogic.requestShopHome("0", weid);
				// The refresh indicator is closed after a fixed one second, whether or not the
				// home reply has arrived.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				if (PlatformConfig.getString("shangjia").equals("1")) {
					weid = PlatformConfig.getString("belong_to_weid");
				} else {
					weid = PlatformConfig.getString("wedid");
				}
				// Asks for recommended activity-area items at the current page; page moves on only
				// when the reply case in handleStateMessage reports code 1.
				marketLogic.requestActivityArea("0", "isrecommand", weid, String.valueOf(page));
				// As with refresh, the load-more indicator is closed after one second regardless
				// of the reply.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);

			}
		});
	}

}
