/*
 * Base for logic classes. Results are delivered as Message objects to every Handler registered
 * through addHandler. broadcast wraps this as a request callback that forwards each result
 * unchanged under a fixed what code, so screens learn outcomes through their Handlers.
 */
package com.lanrerix.platform.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.request.IReturnCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 逻辑层的基类：结果以消息的形式广播给界面注册的所有 Handler
 */
public class BaseLogic {
	/**
	 * The list is copy-on-write, so sendMessage can iterate while handlers are added or removed on
	 * another thread.
	 */
	private static final List<Handler> handlers = new CopyOnWriteArrayList<Handler>();
	protected static Context context;

	/**
	 * 应用启动时传入 Application
	 */
	public static void init(Context applicationContext) {
		context = applicationContext;
	}

	public static void addHandler(Handler handler) {
		handlers.add(handler);
	}

	public static void removeHandler(Handler handler) {
		handlers.remove(handler);
	}

	public static void sendMessage(int what, Object obj) {
		for (Handler handler : handlers) {
			Message.obtain(handler, what, obj).sendToTarget();
		}
	}

	/**
	 * 把请求结果原样广播出去的回调
	 */
	protected static <T extends CommonResult> IReturnCallback<T> broadcast(final int what) {
		return new IReturnCallback<T>() {
			@Override
			public void onReturn(T result) {
				sendMessage(what, result);
			}
		};
	}
}
