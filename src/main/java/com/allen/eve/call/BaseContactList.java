/*
 * Base activity for call-log screens. setListAdapter queries the call log with a caller-given
 * selection and order, binds the cursor to the list through CallCursorAdapter, and copies every
 * row into Call objects that it returns.
 */
package com.allen.eve.call;

import android.app.ListActivity;
import android.database.Cursor;
import android.provider.CallLog.Calls;

import com.allen.eve.R;

import java.util.ArrayList;
import java.util.List;

public class BaseContactList extends ListActivity {
	protected String sort = "DESC";

	/**
	 * A null sortOrder falls back to "date DESC". Returns the calls read from the cursor.
	 */
	protected List<Call> setListAdapter(String where, String sortOrder) {
		if (sortOrder == null) {
			sortOrder = "date DESC";
		}
		List<Call> list = new ArrayList<Call>();
		Cursor cursor = getContentResolver().query(Calls.CONTENT_URI, null,
				where, null, sortOrder);
		// This ties the cursor to the activity's lifecycle, so the cursor is not closed here.
		startManagingCursor(cursor);
		CallCursorAdapter adapter = new CallCursorAdapter(this,
				R.layout.call_item, cursor, new String[] { Calls.NUMBER,
						Calls.CACHED_NAME, Calls.DATE, Calls.DURATION },
				new int[] { R.id.TextNumber, R.id.TextName, R.id.TextDate,
						R.id.TextDuration });
		// The loop walks the same cursor the adapter holds. The column names read here match the
		// four CallLog columns bound above.
		while (cursor.moveToNext()) {
			Call call = new Call();
			call.setPhone(cursor.getString(cursor.getColumnIndex("number")));
			call.setName(cursor.getString(cursor.getColumnIndex("name")));
			call.setDate(cursor.getString(cursor.getColumnIndex("date")));
			call.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
			list.add(call);
		}
		setListAdapter(adapter);
		return list;
	}

}
