/*
 * Tests importing contacts from a mail account. A file in a temporary folder, named after the
 * account address, is read through the contacts.store property. The account itself is saved
 * through MailInfoActivity before the screen opens.
 */
package com.allen.eve.getmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;
import com.huangzhimin.contacts.Contact;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class GmailBackupActivityTest extends PhoneCase {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void addressBook() throws Exception {
		// The first line is the password the saved account must match, followed by one name and
		// address per line, separated by a tab.
		Files.write(new File(store.getRoot(), "me@gmail.com").toPath(),
				"secret\nZed\tzed@example.com\nAmy\tamy@example.com\n".getBytes(StandardCharsets.UTF_8));
		// The property is set before any screen opens, so the import reads this folder.
		System.setProperty("contacts.store", store.getRoot().getPath());
	}

	private GmailBackupActivity open() {
		GmailBackupActivity activity = Robolectric.buildActivity(GmailBackupActivity.class,
				new Intent().putExtra("emailacc", "Gmail")).setup().get();
		idle();
		return activity;
	}

	@Test
	public void importsSavedAccountsContactsSortedAndSavesThem() {
		MailInfoActivityTest.saveAccount("Gmail", "me@gmail.com", "secret");
		installNoteApp();
		GmailBackupActivity activity = open();
		ListView list = activity.findViewById(R.id.email_listview);
		assertEquals(2, list.getAdapter().getCount());
		// Amy is written after Zed in the file yet comes first, so the list must be sorted.
		// Sorting by name or by address puts Amy first either way.
		assertEquals("amy@example.com", ((Contact) list.getAdapter().getItem(0)).getEmail());
		assertEquals("zed@example.com", ((Contact) list.getAdapter().getItem(1)).getEmail());

		// Select all checks both rows, so the saved note carries every contact.
		activity.findViewById(R.id.email_txtSelectAll).performClick();
		activity.findViewById(R.id.email_btnSave).performClick();
		idle();
		Intent note = shadowOf(activity).getNextStartedActivity();
		assertEquals(GmailBackupActivity.ACTION_NEW_NOTE, note.getAction());
		String text = note.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.contains("Amy") && text.contains("amy@example.com")
				&& text.contains("zed@example.com"));
	}

	@Test
	public void wrongPasswordShowsNoData() {
		// The saved password differs from the file's first line, so no contacts load and the
		// no_data toast shows.
		MailInfoActivityTest.saveAccount("Gmail", "me@gmail.com", "wrong");
		GmailBackupActivity activity = open();
		assertEquals(0, ((ListView) activity.findViewById(R.id.email_listview)).getAdapter().getCount());
		assertEquals(activity.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
	}
}
