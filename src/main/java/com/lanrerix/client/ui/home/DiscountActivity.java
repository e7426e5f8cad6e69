/*
 * Lists activity-area entries in a pull-to-refresh list, with the title, shop type, field and type
 * supplied through static fields before launch. onCreate builds the views, sends the first page
 * request through the market logic, then wires pull-down refresh and pull-up load-more. Replies
 * arrive in handleStateMessage, which replaces or appends the adapter's list and advances page.
 * Each request therefore sends the page number left behind by the last successful reply.
 */
package com.lanrerix.client.ui.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.component.widget.pullableview.PullableListView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.ui.adapter.DiscountAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.shop5_sm8807.R;

import java.util.ArrayList;

public class DiscountActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshLayout refresh_discountlist;
    private PullableListView lv_discountlist;
    public ArrayList<ActivityAreaModel> arealist = new ArrayList<ActivityAreaModel>();
    public static String titlestr;
    private IMarketLogic marketLogic;
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-down refresh and is increased
     * only after a successful reply.
     */
    public int page = 1;
    public static String shoptype;
    private DiscountAdapter adapter;
    public static String field;
    public static String type;

    public static String weid;
    public static String platform = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discountactivity);
        initViews();
        initRequest();
        initRefreshLoader();
    }

    private void initViews() {
        refresh_discountlist = (PullToRefreshLayout) findViewById(R.id.refresh_discountlist);
        lv_discountlist = (PullableListView) findViewById(R.id.lv_discount);
        TextView center = (TextView) findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText(titlestr);

        View left = findViewById(R.id.left_ll);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(this);

        // The adapter starts on the empty arealist field. Once the first page arrives it is given
        // the reply's list instead, so later changes go to adapter.arealist, not to this field.
        adapter = new DiscountAdapter(this, arealist, type);
        lv_discountlist.setAdapter(adapter);

    }

    private void initRequest() {

        // When "shangjia" equals "1" the belong_to_weid setting is used, otherwise wedid. The
        // result is kept in the static weid, which refresh and load-more reuse.
        if(PlatformConfig.getString("shangjia").equals("1")){
            weid = PlatformConfig.getString("belong_to_weid");
        }else{
            weid = PlatformConfig.getString("wedid");
        }

        // marketLogic is assigned in initLogics, so that method must have run before this call.
        marketLogic.requestActivityArea(shoptype, field, weid,String.valueOf(page));
    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177336:
                ActivityAreaItem areaitem = (ActivityAreaItem) msg.obj;
                if (areaitem.code == 1) {
                    // Page 1 replaces the list, with a null list becoming empty, and later pages
                    // append. Example: the first reply fills the list and page becomes 2;
                    // load-more then asks for page 2, appends it and leaves page at 3.
                    if (page == 1) {
                        adapter.arealist = areaitem.arealist != null ? areaitem.arealist : new ArrayList<ActivityAreaModel>();
                    } else {
                        if (areaitem.arealist != null) {
                            adapter.arealist.addAll(areaitem.arealist);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    page++;
                } else {
                    // On failure page stays unchanged, so the next load-more asks for the same
                    // page again.
                    showToast(areaitem.msg);
                }
                break;

        }

    }

    @Override
    protected void initLogics() {
        super.initLogics();
        marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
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
        refresh_discountlist.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {


            @Override
            public void onRefresh(
                    final PullToRefreshLayout pullToRefreshLayout) {


                page = 1;
                marketLogic.requestActivityArea(shoptype, field, weid,String.valueOf(page));
                // The refresh indicator is closed one second after the request is sent, whether or
                // not the reply has arrived.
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
                // Sends the current page without changing it, since only a successful reply
                // advances it.
                marketLogic.requestActivityArea(shoptype, field, weid,String.valueOf(page));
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
