/*
 * Hosts an interactive web page in a WebView, loaded with the stored phone number as a query
 * value, with back, forward and refresh buttons and a message icon. The WebViewClient sets back
 * and forward from the history once each page finishes and disables refresh while a page loads.
 * The WebChromeClient drives the progress bar and records the page title. Tapping the message icon
 * asks IUserLogic for plate messages, and handleStateMessage then either opens LauncherActivity
 * with the list or shows the error text.
 */
package com.lanrerix.client.ui.membership;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.message.data.MessageResult;
import com.lanrerix.shop5_sm8807.R;

public class VKMemFragment_LeJiaTing extends BaseFragment implements
		View.OnClickListener {
	private WebView webView;
	private ProgressBar progressBar;// 进度条
	private TextView tv_title;
	private View ll_left;
	/* 网页的标题和地址 */
	public static final String DATA_TITLE = "data_title";
	public static final String DATA_URL = "data_url";
	/* 后退 前进 刷新 */
	private ImageView ivBack, ivAhead, ivRefresh;
	private String currentUrl = ""; // 当前页面link
	private String currentTitle = ""; // 当前页面title
	private String failUrl = ""; // 网络异常页面link
	private String failTitlel = ""; // 网络异常页面title
	private boolean loadFailure = false; // 网络异常标识
	private IUserLogic userLogic;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void initLogics() {
		super.initLogics();
		// userLogic backs the message-icon request, so it must be set before that icon is tapped.
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.webview, null);

		webView = (WebView) view.findViewById(R.id.webview);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		tv_title = (TextView) view.findViewById(R.id.center);
		tv_title.setText("互动");
		tv_title.setVisibility(View.VISIBLE);

		ImageView right_image = (ImageView) view.findViewById(R.id.right_image);
		right_image.setImageResource(R.drawable.message);
		right_image.setOnClickListener(this);
		right_image.setVisibility(View.VISIBLE);

		ivBack = (ImageView) view.findViewById(R.id.web_back);
		ivAhead = (ImageView) view.findViewById(R.id.web_ahead);
		ivRefresh = (ImageView) view.findViewById(R.id.web_refresh);

		ivBack.setOnClickListener(this);
		ivAhead.setOnClickListener(this);
		ivRefresh.setOnClickListener(this);
		// All three buttons start disabled; onPageFinished enables them once the first page is
		// done.
		ivBack.setEnabled(false);
		ivAhead.setEnabled(false);
		ivRefresh.setEnabled(false);
		// 初始化WebView属性
		initWebView("http://gps.vendor.example/vendor_app/index.php?phone="
				+ PlatformConfig.getString("user_phoneno"));
		webView.loadUrl("http://gps.vendor.example/vendor_app/index.php?phone="
				+ PlatformConfig.getString("user_phoneno"));
		return view;
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(String url) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// A wide viewport with overview mode zooms the page out to fit the screen width, and the
		// built-in controls let the user zoom back in.
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		settings.setDomStorageEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		// Registers the WebView so a long press can raise this fragment's context menu.
		registerForContextMenu(webView);

		webView.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(progress);
				// The bar is shown again on each progress update and hidden only at 100, so every
				// new load brings it back.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				currentTitle = title;
			}

			@Override
			public void onReachedMaxAppCacheSize(long spaceNeeded,
					long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
				// Grants double the needed space each time the app cache fills; for example, a 1
				// MB need raises the quota to 2 MB.
				quotaUpdater.updateQuota(spaceNeeded * 2);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Defers to the default, so links load inside this WebView.
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				ivRefresh.setEnabled(false);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The buttons are updated only here, so they keep their old state until a page
				// finishes.
				ivBack.setEnabled(view.canGoBack());
				ivAhead.setEnabled(view.canGoForward());
				ivRefresh.setEnabled(true);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				failUrl = failingUrl;
				// On an error, the title becomes failTitlel, which starts empty.
				currentTitle = failTitlel;
				loadFailure = true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_image:
			// The result is handled later in handleStateMessage, not here.
			userLogic.requestPlateMessage();
			break;
		case R.id.web_back:
			webView.goBack();
			break;

		case R.id.web_ahead:
			webView.goForward();
			break;

		case R.id.web_refresh:
			webView.reload();
			break;
		}
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		case 268435582:
			MessageResult msgresult = (MessageResult) message.obj;
			if (msgresult.code == 1) {
				// LauncherActivity takes the list through a static field, so it is set before the
				// activity starts.
				LauncherActivity.getmessagelist = msgresult.list;
				startActivity(new Intent(getActivity(), LauncherActivity.class));
			} else {
				showToast(msgresult.msg);
			}
			break;
		}
	}
}
