/*
 * Turns a Bitmap into PNG bytes by compressing it into an in-memory stream, then returns that
 * stream's contents.
 */
package com.lanrerix.client.component.wx;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 微信分享用的工具方法
 */
public class Utils {
	private static final String TAG = "wx.Utils";

	/** 把图片压成 PNG 字节，needRecycle 为 true 时顺便回收图片 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling before toByteArray is fine because compress has already written the whole
			// image into the stream. The caller must not use the bitmap afterwards.
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			// Closing a ByteArrayOutputStream has no effect, so a failure here is only logged and
			// the bytes are still returned.
			output.close();
		} catch (IOException e) {
			Log.e(TAG, "close", e);
		}
		return result;
	}
}
