/*
 * A SQLite helper for shop_info.db that caches ads in a single table, keyed by ad slot type.
 * getInstance keeps one instance bound to the application context. saveAdList replaces the whole
 * table inside one transaction, and getAdList reads back the rows of one type.
 */
package com.lanrerix.client.logic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrerix.platform.request.ad.data.AdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城数据的本地缓存：广告按广告位 type 保存
 */
public class ShopInfoDao extends SQLiteOpenHelper {
	/**
	 * The shared instance, replaced only when getInstance sees a different application context.
	 */
	private static ShopInfoDao instance;
	private final Context context;

	private ShopInfoDao(Context context) {
		super(context, "shop_info.db", null, 1);
		this.context = context;
	}

	/**
	 * Synchronized so that concurrent first calls create only one helper.
	 */
	public static synchronized ShopInfoDao getInstance(Context context) {
		// Normalizing to the application context means any activity context yields the same
		// instance. If a different application context arrives, the old helper is closed and a new
		// one is made.
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			if (instance != null) {
				instance.close();
			}
			instance = new ShopInfoDao(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table has no primary key, so repeated rows are kept as inserted.
		db.execSQL("CREATE TABLE ad (type INTEGER, title TEXT, thumb TEXT, url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 用新取得的广告替换原有的
	 */
	public void saveAdList(List<AdItem> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// Deletes every row of every type before inserting. A new list that lacks some type
			// therefore empties that type, and an empty list clears the table.
			db.delete("ad", null, null);
			for (AdItem ad : list) {
				ContentValues values = new ContentValues();
				values.put("type", ad.type);
				values.put("title", ad.title);
				values.put("thumb", ad.thumb);
				values.put("url", ad.url);
				db.insert("ad", null, values);
			}
			// Without this mark, endTransaction rolls back. An exception during the inserts
			// therefore leaves the old ads untouched.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public ArrayList<AdItem> getAdList(int type) {
		ArrayList<AdItem> list = new ArrayList<AdItem>();
		// Gives an empty list when no row has this type. type is copied from the argument because
		// the query selects only the other three columns.
		Cursor cursor = getReadableDatabase().query("ad", new String[] { "title", "thumb", "url" }, "type=?",
				new String[] { String.valueOf(type) }, null, null, null);
		while (cursor.moveToNext()) {
			AdItem ad = new AdItem();
			ad.type = type;
			// The column indexes 0, 1 and 2 follow the order title, thumb, url given in the query.
			ad.title = cursor.getString(0);
			ad.thumb = cursor.getString(1);
			ad.url = cursor.getString(2);
			list.add(ad);
		}
		cursor.close();
		return list;
	}
}
