/*
 * Shows one category either as a merchant list or as a goods list, chosen by the static shoptype.
 * "1" uses the merchant request with ExchangeAdapter, and "0" uses the goods request with
 * GoodsListAdapter. onCreate shows a progress dialog and sends the first request, then init
 * decides which pull-to-refresh layout is visible, and listeners are attached to both layouts.
 * Replies come back through handleStateMessage, which closes the dialog, fills or extends the list
 * and advances the shared page counter. On code 9 it either opens the login screen or logs in
 * again with the stored credentials.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsListModel;
import com.lanrerix.client.ui.adapter.ExchangeGoodsListAdapter;
import com.lanrerix.client.ui.adapter.GoodsListAdapter;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.exchange.data.MerchantData;
import com.lanrerix.platform.request.market.exchange.data.MerchantListItem;
import com.lanrerix.platform.request.market.goods.data.GoodsListItem;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm8807.R;

import java.util.ArrayList;

public class HomeGoodsListActivtiy extends BaseActivity implements View.OnClickListener {
    private IMarketLogic marketLogic;
    private IUserLogic userLogic;
    public ArrayList<GoodsListModel> goodsList = new ArrayList<GoodsListModel>();
    public ArrayList<MerchantData> merchantitem = new ArrayList<>();
    /**
     * Static, so the value outlives this screen and is shared by both list modes. Each successful
     * reply increases it, and pull-down refresh sets it back to 1.
     */
    public static int page = 1;
    private TextView center;
    public static String listname;
    public static String typeid;
    private GoodsListAdapter adapter;
    private ExchangeGoodsListAdapter ExchangeAdapter;
    public static String shoptype;
    private PullToRefreshLayout refresh_goodslist, refresh_gvgoodslist;
    /**
     * Shown in onCreate and dismissed at the start of either reply case.
     */
    private Dialog progressDialog;
    private PullableListView goodlist, lv_goodslist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homegoodslistactivity);
        progressDialog = showProgressDialog(R.string.dlg_wating);
        progressDialog.show();
        // Any shoptype other than "1" sends the goods request, but init builds an adapter only for
        // "0" or "1".
        if (shoptype.equals("1")) {
            // marketLogic comes from initLogics, which must already have run. The reply is handled
            // in handleStateMessage using the adapters that init creates.
            marketLogic.requestMerchantList(typeid,String.valueOf(page));
        } else {
            marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
        }
        init();
        initRefreshLoader();

    }

    private void init() {
        center = (TextView) findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(listname);
        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);
        refresh_goodslist = (PullToRefreshLayout) findViewById(R.id.refresh_goodslist);
        refresh_gvgoodslist= (PullToRefreshLayout) findViewById(R.id.refresh_gvgoodslist);
        goodlist = (PullableListView) findViewById(R.id.lv_goodslist);
        lv_goodslist = (PullableListView) findViewById(R.id.lv_goods);
        // Only the layout for the active mode is shown and the other stays gone, so the user can
        // reach only that layout's listener.
        if (shoptype.equals("0")) {
            adapter = new GoodsListAdapter(this, goodsList);
            goodlist.setAdapter(adapter);
            refresh_goodslist.setVisibility(View.VISIBLE);
            refresh_gvgoodslist.setVisibility(View.GONE);
        } else if (shoptype.equals("1")) {
            ExchangeAdapter = new ExchangeGoodsListAdapter(this, merchantitem);
            lv_goodslist.setAdapter(ExchangeAdapter);
            refresh_goodslist.setVisibility(View.GONE);
            refresh_gvgoodslist.setVisibility(View.VISIBLE);
        }


    }


    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177314:
                // The dialog is closed before the code is checked, so it also goes away on
                // failure.
                dismissDialog(progressDialog);
                GoodsListItem gl = (GoodsListItem) msg.obj;
                if (gl.code == 1) {
                    // Page 1 builds a fresh adapter on the reply's list, with null becoming empty,
                    // and attaches it. Later pages append to the current adapter and refresh it
                    // only when the reply has items.
                    if (page == 1) {
                        adapter = new GoodsListAdapter(HomeGoodsListActivtiy.this, gl.goodsList != null ? gl.goodsList : new ArrayList<GoodsListModel>());
                        goodlist.setAdapter(adapter);
                    } else {
                        if (gl.goodsList != null) {
                            adapter.goodslist.addAll(gl.goodsList);
                            adapter.notifyDataSetChanged();
                        }

                    }
                    // Not reached on failure, so a failed load-more is retried with the same page.
                    page++;
                } else if (gl.code == 9) {
                    // 登录过，token 失效的，直接登录
                    if (StringUtil.isEmpty(PlatformConfig.getString("user_phoneno")
                    ) || StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
                        // Reached when the stored phone number or password is empty, so automatic
                        // login with stored values is not possible.
                        startActivity(new Intent(HomeGoodsListActivtiy.this, LoginActivity.class));
                    } else {
                        // 重新登录
                        userLogic.login(PlatformConfig.getString("user_phoneno"), PlatformConfig.getString("user_password"));
                    }
                } else {
                    // Any other code shows the server message and leaves page unchanged.
                    showToast(gl.msg);
                }
                break;

            case 1342177348:
                dismissDialog(progressDialog);
                MerchantListItem merchant = (MerchantListItem) msg.obj;
                if (merchant.code == 1) {
                    if (page == 1) {
                        // Merchant replies follow the same paging rule as goods replies but keep
                        // the same adapter. Page 1 swaps in the reply's list, with null becoming
                        // empty; later pages append, and the adapter is refreshed either way.
                        ExchangeAdapter.exchangegoodlist = merchant.merchantitem != null ? merchant.merchantitem : new ArrayList<MerchantData>();
                    } else {
                        if (merchant.merchantitem != null) {
                            ExchangeAdapter.exchangegoodlist.addAll(merchant.merchantitem);
                        }
                    }
                    ExchangeAdapter.notifyDataSetChanged();
                    // Both reply kinds advance the same page counter, which holds together because
                    // only one mode is active per screen.
                    page++;
            }else if(merchant.code==9){
                //token失效，直接登录
                if (StringUtil.isEmpty(PlatformConfig.getString("user_phoneno")
                ) || StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
                    //  手机号为空，或者密码为空，打开登录页
                    startActivity(new Intent(HomeGoodsListActivtiy.this, LoginActivity.class ));

                } else {
                    //重新登录
                    userLogic.login(PlatformConfig.getString("user_phoneno")
                            , PlatformConfig.getString("user_password"));
                }
            } else {
                showToast(merchant.msg);
            }
            break;

            default:
                break;

        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        // Both logics are fetched here. The requests sent in onCreate need marketLogic to be set,
        // and the code-9 branches need userLogic.
        marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
        userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            default:
                break;
        }

    }

    private void initRefreshLoader() {
        // Merchant-mode listeners. Refresh restarts at page 1 and load-more asks for the current
        // page, and each closes its indicator one second later regardless of the reply.
        refresh_gvgoodslist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh(
                    final PullToRefreshLayout pullToRefreshLayout) {


                page = 1;
                marketLogic.requestMerchantList(typeid, String.valueOf(page));
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                marketLogic.requestMerchantList(typeid, String.valueOf(page));
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }
        });
        // Goods-mode listeners mirror the merchant ones but send the goods request with typeid and
        // shoptype.
        refresh_goodslist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh(
                    final PullToRefreshLayout pullToRefreshLayout) {


                page = 1;
                marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                marketLogic.requesGoodsList(typeid, shoptype, String.valueOf(page));
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }
        });

    }
}
