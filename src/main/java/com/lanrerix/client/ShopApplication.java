package com.lanrerix.client;

import android.app.Application;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.platform.base.BaseLogic;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;

/**
 * 应用启动：配置、逻辑层、聊天与图片加载
 */
public class ShopApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		PlatformConfig.init(this);
		BaseLogic.init(this);
		CCPAppManager.setContext(this);
		ImageLoaderManager.getIntance().init(this);
	}
}
