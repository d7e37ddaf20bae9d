/*
 * Tests the SMS backup screen end to end. Messages go into the inbox provider, the screen loads
 * them, and rows are checked by item clicks or by select all. Save must start the note intent
 * holding exactly the checked messages and log the backup to MainDatabase. It must refuse with a
 * toast or a dialog when nothing is checked or the note app is missing.
 */
package com.allen.eve.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;
import com.allen.eve.about.RecordActivity;
import com.allen.eve.db.MainDatabase;
import com.allen.eve.db.Record;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class SmsListActivityTest extends PhoneCase {

	private SmsListActivity open() {
		SmsListActivity activity = Robolectric.buildActivity(SmsListActivity.class).setup().get();
		idle();
		return activity;
	}

	private void pick(SmsListActivity activity, int position) {
		ListView list = activity.findViewById(R.id.lstSms);
		// Clicking through the ListView lets the screen's item listener toggle that row, as a tap
		// would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	@Test
	public void savesPickedMessageAsNoteAndLogsIt() {
		// The log is cleared so that the single entry counted below comes from this test.
		new File(MainDatabase.DB_NAME).delete();
		addSms("10086", "older message", 1000L);
		// The later date puts this message at row 0, so picking position 0 must send it and not
		// the older one.
		addSms("10010", "newer message", 2000L);
		installNoteApp();
		SmsListActivity activity = open();
		ListView list = activity.findViewById(R.id.lstSms);
		assertEquals(2, list.getAdapter().getCount());
		pick(activity, 0);
		activity.findViewById(R.id.btnSave).performClick();
		idle();

		Intent note = shadowOf(activity).getNextStartedActivity();
		assertEquals(SmsListActivity.ACTION_NEW_NOTE, note.getAction());
		String text = note.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("10010") && text.contains("newer message"));
		assertFalse(text, text.contains("older message"));
		List<Record> log = new MainDatabase(MainDatabase.DB_NAME).querySQL("select * from tool", null);
		assertEquals(1, log.size());
		assertEquals(activity.getString(R.string.backup_duanxin), log.get(0).getType());
		// The logged result must be exactly the title given to the note.
		assertEquals(note.getStringExtra(Intent.EXTRA_TITLE), log.get(0).getResult());
	}

	@Test
	public void selectAllSendsEveryMessage() {
		addSms("10086", "first", 1000L);
		addSms("10010", "second", 2000L);
		installNoteApp();
		SmsListActivity activity = open();
		activity.findViewById(R.id.txtSelectAll).performClick();
		String text = save(activity);
		assertTrue(text, text.contains("first") && text.contains("second"));
	}

	@Test
	public void saveNeedsAChoiceAndTheNoteApp() {
		addSms("10086", "hello", 1000L);
		SmsListActivity activity = open();
		activity.findViewById(R.id.btnSave).performClick();
		// Save with nothing checked shows nochoice and starts nothing.
		assertEquals(activity.getString(R.string.nochoice), ShadowToast.getTextOfLatestToast());

		pick(activity, 0);
		activity.findViewById(R.id.btnSave).performClick();
		idle();
		// Without installNoteApp, no intent starts and a dialog titled smslist_noinstall appears
		// instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.smslist_noinstall),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	private static String save(SmsListActivity activity) {
		activity.findViewById(R.id.btnSave).performClick();
		idle();
		Intent note = shadowOf(activity).getNextStartedActivity();
		// Returns null when Save started nothing, which lets callers assert a refused save.
		return note == null ? null : note.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void saveSendsOnlyTheRowsShownChecked() {
		addSms("10086", "first", 1000L);
		addSms("10010", "second", 2000L);
		installNoteApp();
		ActivityController<SmsListActivity> controller = Robolectric.buildActivity(SmsListActivity.class).setup();
		idle();
		pick(controller.get(), 0);
		// Row 0 holds second, the newer message. The resumed screen shows no row checked, so the
		// earlier pick must not be sent. Only first, picked at row 1 afterwards, may go out.
		controller.pause().resume();
		idle();
		pick(controller.get(), 1);
		String text = save(controller.get());
		assertTrue(text, text.contains("first") && !text.contains("second"));

		SmsListActivity activity = open();
		activity.findViewById(R.id.txtSelectAll).performClick();
		// Select all followed by a click on row 0 unchecks second and leaves only first.
		pick(activity, 0);
		text = save(activity);
		assertTrue(text, text.contains("first") && !text.contains("second"));

		activity = open();
		pick(activity, 0);
		activity.findViewById(R.id.txtSelectAll).performClick();
		// A second select all clears every row, including the one picked earlier, so Save must
		// refuse with nochoice.
		activity.findViewById(R.id.txtSelectAll).performClick();
		assertNull(save(activity));
		assertEquals(activity.getString(R.string.nochoice), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backupStillGoesOutWhenTheLogCannotBeOpened() throws Exception {
		// The log directory is replaced with a plain file so the database cannot be opened. The
		// note must still go out, and the log screen must show its empty toast.
		File dir = new File(MainDatabase.PATH);
		File[] files = dir.listFiles();
		// listFiles returns null when the directory does not exist, hence the empty-array
		// fallback.
		for (File file : files == null ? new File[0] : files) {
			file.delete();
		}
		dir.delete();
		assertTrue(dir.createNewFile());
		try {
			addSms("10086", "hello", 1000L);
			installNoteApp();
			SmsListActivity activity = open();
			pick(activity, 0);
			assertTrue(save(activity).contains("hello"));
			Robolectric.buildActivity(RecordActivity.class).setup();
			assertEquals("还没有日志哦", ShadowToast.getTextOfLatestToast());
		} finally {
			// Removes the blocking file so later tests can create the log directory again.
			dir.delete();
		}
	}

	@Test
	public void emptyStoreShowsNoData() {
		// With nothing added, the inbox is empty and the screen must toast no_data.
		SmsListActivity activity = open();
		assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
	}
}
