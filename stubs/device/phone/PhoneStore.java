/*
 * Stand-in for the phone's own SMS store (authority "sms") and call log (CallLog.AUTHORITY), which
 * are part of the device and which Robolectric does not have. Tests and the start register it with
 * Robolectric.setupContentProvider(PhoneStore.class, authority). Each instance keeps one SQLite
 * table in memory: sms (content://sms/inbox is type 1) or calls (the CallLog.Calls columns read).
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.CallLog;

public class PhoneStore extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT,"
				+ " person TEXT, date INTEGER, body TEXT, subject TEXT, type INTEGER DEFAULT 1)");
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT,"
				+ " name TEXT, date INTEGER, duration INTEGER, type INTEGER)");
		return true;
	}

	private static String table(Uri uri) {
		return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "sms";
	}

	private static boolean inbox(Uri uri) {
		return "inbox".equals(uri.getLastPathSegment());
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		if (inbox(uri)) {
			selection = selection == null ? "type=1" : "type=1 AND (" + selection + ")";
		}
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if (inbox(uri)) {
			values.put("type", 1);
		}
		return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the app only reads the phone's stores");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("the app only reads the phone's stores");
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public void shutdown() {
		db.close();
	}
}
