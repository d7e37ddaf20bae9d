/*
 * Queries the inbox content URI for six columns, newest first, and builds one Sms per row. The
 * cursor is closed even when reading a row fails.
 */
package com.allen.eve.domain;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.allen.eve.model.Sms;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads the phone's SMS store into Sms objects.
 */
public class DbConverter {
	public static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	/** The inbox's messages, newest first; null when there are none. */
	public List<Sms> getSmsList(Context context) {
		// The order of this projection fixes the indexes read below: 0 id, 1 date, 2 body, 3
		// subject, 4 address, 5 person.
		Cursor cursor = context.getContentResolver().query(SMS_INBOX,
				new String[] { "_id", "date", "body", "subject", "address", "person" },
				null, null, "date DESC");
		if (cursor == null) {
			return null;
		}
		List<Sms> list = new ArrayList<Sms>();
		try {
			while (cursor.moveToNext()) {
				Sms sms = new Sms(cursor.getInt(0), new Date(cursor.getLong(1)),
						cursor.getString(2), cursor.getString(3));
				sms.setPhoneNumber(cursor.getString(4));
				sms.setContactId(cursor.getString(5));
				list.add(sms);
			}
		} finally {
			cursor.close();
		}
		// Callers must handle null both for a failed query and for an empty inbox, because an
		// empty list is never returned.
		return list.isEmpty() ? null : list;
	}
}
