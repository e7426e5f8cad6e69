package com.lanrerix.client.component.upgrade;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lanrerix.platform.utils.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级包下载：下载到应用的外部文件目录，进度和结果回到主线程
 */
public class UpgradeMgr {
	private static UpgradeMgr instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	private UpgradeMgr(Context context) {
		this.context = context;
	}

	public static synchronized UpgradeMgr getInstance(Context context) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (instance == null || instance.context != app) {
			instance = new UpgradeMgr(app);
		}
		return instance;
	}

	public void startDownload(final String url, String fileName, final IUpgradeListener listener) {
		if (fileName == null) {
			fileName = Uri.parse(url).getLastPathSegment();
			if (StringUtil.isNullOrEmpty(fileName)) {
				fileName = "download";
			}
		}
		File dir = context.getExternalFilesDir(null);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		final File target = new File(dir, fileName);
		if (target.exists()) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onResult(target.getAbsolutePath(), true);
				}
			});
			return;
		}
		final File tmp = new File(dir, fileName + ".tmp");
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url, target, tmp, listener);
			}
		}, "UpgradeMgr").start();
	}

	private void download(String url, final File target, File tmp, final IUpgradeListener listener) {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				postError(listener, status, new IOException("HTTP " + status + " for " + url));
				return;
			}
			final long total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			long cur = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				cur += n;
				final long done = cur;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						listener.onProcess(done, total);
					}
				});
			}
			out.close();
			out = null;
			if (!tmp.renameTo(target)) {
				throw new IOException("cannot rename " + tmp + " to " + target);
			}
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.onResult(target.getAbsolutePath(), false);
				}
			});
		} catch (Exception e) {
			tmp.delete();
			postError(listener, -1, e);
		} finally {
			closeQuietly(in);
			closeQuietly(out);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private void postError(final IUpgradeListener listener, final int code, final Throwable e) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onError(code, e);
			}
		});
	}

	private static void closeQuietly(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
