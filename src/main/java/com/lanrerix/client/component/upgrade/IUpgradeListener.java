package com.lanrerix.client.component.upgrade;

/**
 * 升级包下载的回调，都在主线程调用
 */
public interface IUpgradeListener {
	void onResult(String filePath, boolean alreadyExist);

	void onProcess(long curLen, long totalLen);

	void onError(int errCode, Throwable e);
}
