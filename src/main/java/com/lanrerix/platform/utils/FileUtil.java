/*
 * Finds or makes a named folder at the top of external storage.
 */
package com.lanrerix.platform.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 外部存储上的文件夹
 */
public class FileUtil {

	/**
	 * 外部存储根目录下名为 name 的文件夹，没有就建立
	 */
	public static File createFile(Context context, String name) {
		File dir = new File(Environment.getExternalStorageDirectory(), name);
		// mkdirs returns false both when the folder already exists and when it cannot be made, so
		// the File is returned in either case.
		dir.mkdirs();
		return dir;
	}
}
