/*
 * Key-value app settings. init opens the "platform_config" SharedPreferences and loads defaults
 * from the bundled config.properties asset; it must run before any getter or setter. A read
 * returns the saved value if there is one, then the default, then an empty string. setValue saves
 * synchronously with commit.
 */
package com.lanrerix.platform.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * 应用的配置：保存的值在 SharedPreferences 中，默认值来自随应用发布的 config.properties
 */
public class PlatformConfig {
	private static SharedPreferences preferences;
	private static final Properties defaults = new Properties();

	public static void init(Context context) {
		preferences = context.getSharedPreferences("platform_config", Context.MODE_PRIVATE);
		try (InputStream in = context.getAssets().open("config.properties")) {
			defaults.load(new InputStreamReader(in, "UTF-8"));
		} catch (IOException e) {
			// If the asset cannot be read, init fails with an unchecked exception instead of
			// carrying on with no defaults.
			throw new IllegalStateException("config.properties 无法读取", e);
		}
	}

	/**
	 * 没有保存也没有默认值时返回空串
	 */
	public static String getString(String key) {
		return preferences.getString(key, defaults.getProperty(key, ""));
	}

	public static int getInt(String key) {
		try {
			return Integer.parseInt(getString(key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void setValue(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
