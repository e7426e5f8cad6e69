/*
 * One screen with two modes, chosen by whether the Intent carries a contact id. Without an id, it
 * lists the static getmessagelist as rows of title and content. With an id, it loads the chat
 * layout and titles it with the nickname stored in ContactSqlManager, falling back to the contact
 * name extra. It then lists the ECDevice messages for that contact. Sending text through ECDevice
 * refreshes that list.
 */
package com.lanrerix.client.yuntongxun.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;
import com.lanrerix.platform.request.message.data.MessageData;
import com.lanrerix.shop5_sm8807.R;
import com.yuntongxun.ecsdk.ECDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息：列出平台消息；带着联系人打开时是与这个联系人的聊天，标题为联系人的名字，可发文字给他
 */
public class LauncherActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in onCreate; null gives an empty list rather than an error.
	 */
	public static ArrayList<MessageData> getmessagelist;
	private String contactId;
	private EditText et_message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contactId = getIntent().getStringExtra(CCPAppManager.EXTRA_CONTACT_ID);
		// The layout must be set before any findViewById call, and both layouts need the center,
		// left_ll and lv_list ids.
		setContentView(contactId != null ? R.layout.chat : R.layout.title_list);
		TextView center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);

		if (contactId != null) {
			ECContacts contact = ContactSqlManager.getContact(contactId);
			center.setText(contact != null ? contact.getNickname()
					: getIntent().getStringExtra(CCPAppManager.EXTRA_CONTACT_USER));
			et_message = (EditText) findViewById(R.id.et_message);
			findViewById(R.id.btn_send).setOnClickListener(this);
			showChat();
			// Returning here keeps the platform message list out of chat mode.
			return;
		}
		center.setText(R.string.message_title);
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		if (getmessagelist != null) {
			for (MessageData message : getmessagelist) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("title", message.title);
				row.put("content", message.content);
				rows.add(row);
			}
		}
		((ListView) findViewById(R.id.lv_list)).setAdapter(new SimpleAdapter(this, rows,
				android.R.layout.simple_list_item_2, new String[] { "title", "content" },
				new int[] { android.R.id.text1, android.R.id.text2 }));
	}

	/** 列出与联系人的消息 */
	private void showChat() {
		((ListView) findViewById(R.id.lv_list)).setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, ECDevice.getMessages(contactId)));
	}

	@Override
	public void onClick(View v) {
		// Only left_ll and btn_send have this listener, so any click other than send closes the
		// screen.
		if (v.getId() != R.id.btn_send) {
			finish();
			return;
		}
		String text = et_message.getText().toString().trim();
		// Blank or whitespace-only text is dropped without a toast.
		if (text.length() == 0) {
			return;
		}
		// On failure the typed text stays in the box so it can be sent again.
		if (ECDevice.sendText(contactId, text)) {
			et_message.setText("");
			showChat();
		} else {
			showToast(R.string.chat_send_failed);
		}
	}
}
