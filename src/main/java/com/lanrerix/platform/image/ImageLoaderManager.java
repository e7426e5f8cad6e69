/*
 * Singleton wrapper around Universal Image Loader. init must configure the loader once before
 * either display method is called. One display method skips empty URLs; the other shows
 * placeholder images.
 */
package com.lanrerix.platform.image;

import android.content.Context;
import android.widget.ImageView;

import com.lanrerix.platform.utils.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片的加载，交给 Universal Image Loader
 */
public class ImageLoaderManager {
	private static final ImageLoaderManager instance = new ImageLoaderManager();

	public static ImageLoaderManager getIntance() {
		return instance;
	}

	public void init(Context context) {
		// Uses the library's default configuration built from the given context.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	/**
	 * 没有地址时不动视图原有的图片
	 */
	public void display(Context context, String url, ImageView imageView) {
		if (StringUtil.isNullOrEmpty(url)) {
			return;
		}
		ImageLoader.getInstance().displayImage(url, imageView);
	}

	/**
	 * 加载中显示 loadingRes，失败或没有地址时显示 failRes
	 */
	public void display(Context context, String url, ImageView imageView, int loadingRes, int failRes) {
		// The options are rebuilt on every call. failRes is shown both for a failed load and for
		// an empty URL, and memory caching is turned on.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
				.showImageOnFail(failRes).showImageForEmptyUri(failRes).cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}
}
