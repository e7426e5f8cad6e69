package com.lanrerix.client.component.qq;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程工具：提供主线程的 Handler
 */
public class ThreadManager {
	private static Handler mainHandler;

	public static synchronized Handler getMainHandler() {
		if (mainHandler == null) {
			mainHandler = new Handler(Looper.getMainLooper());
		}
		return mainHandler;
	}
}
