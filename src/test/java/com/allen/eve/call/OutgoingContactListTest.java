/*
 * Tests the call-log screen. Three calls of different types are added, and the list must hold only
 * the outgoing and incoming ones, newest first, with a formatted date and duration. Save must
 * start the note intent, and its text must hold the listed calls and not the missed one.
 */
package com.allen.eve.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OutgoingContactListTest extends PhoneCase {

	@Test
	public void listsOutgoingAndIncomingNewestFirstAndSavesThem() {
		// The calls are a minute apart. The incoming call at t + 60000 is newer than the outgoing
		// one at t, so it is row 0. The missed call at t + 120000 is the newest but must be
		// dropped.
		long t = 1700000000000L;
		addCall("111", "Out", t, 65, Calls.OUTGOING_TYPE);
		addCall("222", "In", t + 60000, 5, Calls.INCOMING_TYPE);
		addCall("333", "Missed", t + 120000, 0, Calls.MISSED_TYPE);
		installNoteApp();
		OutgoingContactList activity = Robolectric.buildActivity(OutgoingContactList.class).setup().get();
		idle();

		ListAdapter adapter = activity.getListView().getAdapter();
		assertEquals(2, adapter.getCount());
		View first = adapter.getView(0, null, activity.getListView());
		View second = adapter.getView(1, null, activity.getListView());
		assertEquals("222", ((TextView) first.findViewById(R.id.TextNumber)).getText().toString());
		// The expected date uses the yyyy-MM-dd HH:mm pattern, which this test takes
		// callcursor_date to produce.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)),
				((TextView) second.findViewById(R.id.TextDate)).getText().toString());
		// 65 seconds gives 1 minute and 5 seconds through callcursor_minute.
		assertEquals("1分5秒", ((TextView) second.findViewById(R.id.TextDuration)).getText().toString());

		activity.findViewById(R.id.btnSave).performClick();
		idle();
		Intent note = shadowOf(activity).getNextStartedActivity();
		assertEquals(OutgoingContactList.ACTION_NEW_NOTE, note.getAction());
		String text = note.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("111") && text.contains("222") && text.contains("1分5秒"));
		assertFalse(text, text.contains("333"));
	}

	@Test
	public void saveWorksBeforeTheLoadedListIsShown() {
		addCall("111", "Out", 1700000000000L, 5, Calls.OUTGOING_TYPE);
		installNoteApp();
		// create() without setup() stops before the screen is started and resumed. Save is
		// therefore pressed before the loaded list is shown, and it must still find the call.
		OutgoingContactList activity = Robolectric.buildActivity(OutgoingContactList.class).create().get();
		activity.findViewById(R.id.btnSave).performClick();
		idle();
		String text = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("111"));
	}
}
