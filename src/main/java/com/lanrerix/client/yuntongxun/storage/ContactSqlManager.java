/*
 * Stores IM contacts in a single-table SQLite database, keyed by contact id, with a nickname
 * column. Both public methods lock on the class and go through helper(). helper() builds the
 * SQLiteOpenHelper from the current context in CCPAppManager and rebuilds it when that context
 * changes. getContact turns a stored row back into an ECContacts by way of a ClientUser.
 */
package com.lanrerix.client.yuntongxun.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;

/** 联系人表（SQLite）。 */
public class ContactSqlManager {

	/** 数据库名。 */
	public static final String DB_NAME = "ec_contacts.db";
	private static final String TABLE = "contacts";
	private static final String COL_ID = "contact_id";
	private static final String COL_NAME = "username";

	private static Helper sHelper;
	private static Context sHelperContext;

	private ContactSqlManager() {
	}

	/** 保存联系人（同 id 覆盖），返回行号。 */
	public static long insertContact(ECContacts contact) {
		ContentValues values = new ContentValues();
		values.put(COL_ID, contact.getContactid());
		values.put(COL_NAME, contact.getNickname());
		synchronized (ContactSqlManager.class) {
			// With CONFLICT_REPLACE, a second insert with the same id overwrites the earlier row.
			// The return value is the row id, or -1 on error.
			return helper().getWritableDatabase()
					.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}

	/** 按 id 取联系人，没有则为 null。 */
	public static ECContacts getContact(String contactId) {
		synchronized (ContactSqlManager.class) {
			Cursor c = helper().getReadableDatabase().query(TABLE, new String[] {COL_ID, COL_NAME},
					COL_ID + " = ?", new String[] {contactId}, null, null, null);
			try {
				if (!c.moveToFirst()) {
					return null;
				}
				ClientUser user = new ClientUser(c.getString(0));
				user.setUserName(c.getString(1));
				ECContacts contact = new ECContacts();
				contact.setClientUser(user);
				return contact;
			} finally {
				// Closing in finally releases the cursor on both the not-found path and the found
				// path.
				c.close();
			}
		}
	}

	/** 当前应用上下文的 helper；上下文变了就重开。 */
	private static Helper helper() {
		Context context = CCPAppManager.getContext();
		// helper() is called only under the class lock, and that lock guards these two static
		// fields.
		if (sHelper == null || sHelperContext != context) {
			if (sHelper != null) {
				sHelper.close();
			}
			sHelper = new Helper(context);
			sHelperContext = context;
		}
		return sHelper;
	}

	/** 建表。 */
	private static class Helper extends SQLiteOpenHelper {

		Helper(Context context) {
			super(context, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COL_ID
					+ " TEXT PRIMARY KEY, " + COL_NAME + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
