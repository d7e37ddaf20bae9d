/*
 * Tests the backup-log screen against MainDatabase's file at DB_NAME. Rows are written directly
 * through addToLibrary, then the screen is opened and its list, its clear action and its empty-log
 * toast are checked.
 */
package com.allen.eve.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;
import com.allen.eve.db.MainDatabase;
import com.allen.eve.db.Record;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class RecordActivityTest extends PhoneCase {

	@Before
	public void emptyLog() {
		// The log is a file on disk, so without this delete, rows left by earlier tests would
		// still be listed.
		new File(MainDatabase.DB_NAME).delete();
	}

	private static void log(String type, String date, String result) {
		Record record = new Record();
		record.setType(type);
		record.setDate(date);
		record.setResult(result);
		new MainDatabase(MainDatabase.DB_NAME).addToLibrary(record);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsRecordsNewestFirstAndClearsThemAfterConfirm() {
		// The record with the later timestamp must be listed first, so row 0 checked below is the
		// second record.
		log("sms", "2026-12-01 10:00:00", "first backup");
		log("sms", "2026-12-02 10:00:00", "second backup");
		RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.main_listview);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("sms", text(row, R.id.title_tx));
		assertEquals("2026-12-02 10:00:00", text(row, R.id.time_tx));
		assertEquals("second backup", text(row, R.id.content_tx));

		activity.findViewById(R.id.del_btn).performClick();
		// Confirming the dialog runs the clear. idle lets its queued work finish before the list
		// and the file are checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, list.getAdapter().getCount());
		assertFalse(new File(MainDatabase.DB_NAME).exists());
	}

	@Test
	public void sameTimeUpdatesTheRecordAndEmptyLogSaysSo() {
		Record record = new Record();
		record.setResult("one");
		MainDatabase db = new MainDatabase(MainDatabase.DB_NAME);
		// Both adds use one Record, which keeps its construction-time date. The test expects false
		// for the first add and true for the second, with the stored result becoming "two", so a
		// matching date updates the existing row.
		assertFalse(db.addToLibrary(record));
		record.setResult("two");
		assertEquals(true, db.addToLibrary(record));
		assertEquals("two", db.querySQL("select * from tool", null).get(0).getResult());

		// With the file gone, opening the screen must show the empty-log toast.
		new File(MainDatabase.DB_NAME).delete();
		Robolectric.buildActivity(RecordActivity.class).setup();
		assertEquals("还没有日志哦", ShadowToast.getTextOfLatestToast());
	}
}
