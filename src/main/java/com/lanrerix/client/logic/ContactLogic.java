/*
 * Fetches a promotion line from the server and saves a name with phone numbers as a new device
 * contact. PostLine posts its result as message 268435534, but only when the response code is 1.
 * addPlatformLine first looks in the contacts provider for a structured-name row with the same
 * display name and stops if one exists. Otherwise it inserts a raw contact together with its name
 * row and number rows in a single batch.
 */
package com.lanrerix.client.logic;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.util.Log;

import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.platform.base.BaseLogic;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.contact.RequestLine;
import com.lanrerix.platform.request.contact.data.LineItem;

import java.util.ArrayList;

/**
 * 联系人逻辑
 */
public class ContactLogic extends BaseLogic implements IContactLogic {

	@Override
	public void PostLine() {
		new RequestLine(new IReturnCallback<LineItem>() {
			@Override
			public void onReturn(LineItem result) {
				// A response with any other code is dropped without sending a message.
				if (result.code == 1) {
					sendMessage(268435534, result);
				}
			}
		}).sendRequest();
	}

	/**
	 * 已有同名联系人时不再添加
	 */
	@Override
	public void addPlatformLine(Context context, ArrayList<String> numbers, String name) {
		// Matches on the exact display name across all accounts. Numbers are not compared, so an
		// existing contact with the same name but different numbers still blocks the insert.
		Cursor cursor = context.getContentResolver().query(Data.CONTENT_URI, new String[] { Data._ID },
				Data.MIMETYPE + "=? AND " + StructuredName.DISPLAY_NAME + "=?",
				new String[] { StructuredName.CONTENT_ITEM_TYPE, name }, null);
		// When the query returns null, the duplicate check is skipped and insertion goes ahead.
		if (cursor != null) {
			boolean exists = cursor.getCount() > 0;
			cursor.close();
			if (exists) {
				return;
			}
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		// The raw contact is inserted with a null account type and name. It must stay at index 0
		// of ops because every later row refers back to it.
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null).withValue(RawContacts.ACCOUNT_NAME, null).build());
		// withValueBackReference(Data.RAW_CONTACT_ID, 0) fills in the id produced by operation 0,
		// linking this name row to the new raw contact.
		ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
				.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
				.withValue(StructuredName.DISPLAY_NAME, name).build());
		// Each number becomes a work-type phone row. An empty list gives a contact with only a
		// name, and a repeated number is inserted twice.
		for (String number : numbers) {
			ops.add(ContentProviderOperation.newInsert(Data.CONTENT_URI).withValueBackReference(Data.RAW_CONTACT_ID, 0)
					.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, number)
					.withValue(Phone.TYPE, Phone.TYPE_WORK).build());
		}
		// A failure of the batch is only logged, and the caller gets no signal.
		try {
			context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
		} catch (Exception e) {
			Log.e("ContactLogic", "专线存为联系人失败", e);
		}
	}
}
