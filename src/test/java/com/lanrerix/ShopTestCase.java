/*
 * Base class for the Robolectric tests. Before each test it starts a ShopServer on a free port,
 * points the HTTP proxy properties at it and registers recorder with BaseLogic; after each test it
 * destroys the activities opened through launch, unregisters recorder and stops the server. In
 * between, helpers open screens, read text, fake drags, and run the main looper until a started
 * activity, a toast, a broadcast message or a request's callback result shows up. waitUntil
 * underlies every wait, so each of them fails the test after ten seconds.
 */
package com.lanrerix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrerix.platform.base.BaseLogic;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 每个测试一个新的桩服务器，代理设置把应用写死的地址指向它；逻辑层广播的消息记在 messages 里
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
	protected ShopServer server;
	/**
	 * Filled by recorder on the main looper; awaitMessage removes what it returns, so a message is
	 * handed out at most once.
	 */
	protected final List<Message> messages = new ArrayList<Message>();
	/**
	 * Controllers for every activity opened by launch, closed in stopServer.
	 */
	private final List<ActivityController<?>> launched = new ArrayList<ActivityController<?>>();
	private final Handler recorder = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// A copy is stored because the looper recycles msg after handleMessage returns, which
			// would clear its what and obj.
			messages.add(Message.obtain(msg));
		}
	};

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		BaseLogic.addHandler(recorder);
	}

	@After
	public void stopServer() {
		// Activities go through pause, stop and destroy before recorder is removed and the server
		// stops.
		for (ActivityController<?> controller : launched) {
			controller.pause().stop().destroy();
		}
		BaseLogic.removeHandler(recorder);
		server.stop();
	}

	/** 以桩服务器的第一个用户登录过的状态 */
	protected void login() {
		// Only writes the stored values and makes no request; a later request then carries
		// USER_TOKEN as its token.
		PlatformConfig.setValue("token", ShopServer.USER_TOKEN);
		PlatformConfig.setValue("user_phoneno", ShopServer.USER_PHONE);
		PlatformConfig.setValue("user_password", ShopServer.USER_PASSWORD);
	}

	/** 打开界面；测试结束时关掉，让它不再接收广播 */
	protected <A extends Activity> A launch(Class<A> cls) {
		return launch(cls, null);
	}

	protected <A extends Activity> A launch(Class<A> cls, Intent intent) {
		// setup takes the activity through create, start, resume and visible; with a null intent
		// Robolectric gives it a default one.
		ActivityController<A> controller = Robolectric.buildActivity(cls, intent).setup();
		launched.add(controller);
		return controller.get();
	}

	protected static String text(Activity activity, int id) {
		// Throws ClassCastException if the view is not a TextView, and NullPointerException if id
		// is not in the layout.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** 下一个被打开的界面 */
	protected static Intent nextStarted() {
		// Each call takes the oldest recorded intent off the application's list and returns null
		// once it is empty, so an intent is seen only once.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** 等到打开了 cls 界面，返回它的 Intent */
	protected static Intent awaitStarted(Class<?> cls) throws Exception {
		// The one-element array lets the lambda hand its intent out; every poll consumes an
		// intent, so those for other activities started before cls are dropped.
		Intent[] found = new Intent[1];
		waitUntil(() -> {
			found[0] = nextStarted();
			return found[0] != null && found[0].getComponent() != null
					&& found[0].getComponent().getClassName().equals(cls.getName());
		});
		return found[0];
	}

	/** 等到出现这条提示 */
	protected static void awaitToast(String text) throws Exception {
		// Only the latest toast counts: a text shown earlier and still the latest matches at once,
		// and one already replaced by a later toast is missed.
		waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** 手指在 view 上从 from 拖到 to 再松开 */
	protected static void pull(View view, float from, float to) {
		// Three events at x 100, 10 ms apart: down at from, a single move to to, and up there;
		// pull(view, 100, -400) drags 500 pixels upward.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, to, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
	}

	/** 让主线程处理到来的结果，直到条件成立，最多 10 秒 */
	protected static void waitUntil(Callable<Boolean> condition) throws Exception {
		// The condition is checked before any idling, so one already true returns at once;
		// otherwise each round idles the main looper and sleeps 10 ms, and after ten seconds the
		// next false check fails with 等待超时.
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.call()) {
			assertTrue("等待超时", System.currentTimeMillis() < deadline);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** 等到逻辑层广播 what，返回它带的对象 */
	@SuppressWarnings("unchecked")
	protected <T> T awaitMessage(final int what) throws Exception {
		// Each poll scans the whole list and keeps the last match, so the newest message with that
		// what is returned and only it is removed; older ones with the same what stay for later
		// calls.
		final Message[] found = new Message[1];
		waitUntil(() -> {
			for (Message m : messages) {
				if (m.what == what) {
					found[0] = m;
				}
			}
			return found[0] != null;
		});
		messages.remove(found[0]);
		// The unchecked cast lets callers pick the type; a wrong one fails with ClassCastException
		// where the value is assigned.
		return (T) found[0].obj;
	}

	/** 建立请求、填写字段、发出，等到回调拿到的结果 */
	protected static <T extends CommonResult, R extends BaseRequest<T>> T send(Function<IReturnCallback<T>, R> create,
			Consumer<R> fields) throws Exception {
		// Result is the callback, so the reply lands in it; fields runs before sendRequest so the
		// request goes out complete.
		Result<T> result = new Result<>();
		R request = create.apply(result);
		fields.accept(request);
		request.sendRequest();
		return result.await();
	}

	/** 收集一个请求的结果 */
	public static class Result<T extends CommonResult> implements IReturnCallback<T> {
		/**
		 * Null until onReturn; await treats any non-null value as done, so a callback given null
		 * makes await run into its timeout.
		 */
		private T result;

		@Override
		public void onReturn(T result) {
			this.result = result;
		}

		public T await() throws Exception {
			waitUntil(() -> result != null);
			return result;
		}
	}
}
