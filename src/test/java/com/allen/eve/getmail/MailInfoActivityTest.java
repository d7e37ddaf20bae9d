/*
 * Tests the account screen. saveAccount types an address and a password into the screen opened for
 * an account name, then presses save. The test checks that the data returns only for that account
 * name, that the header reads the name followed by the setting string, and that clear empties both
 * fields.
 */
package com.allen.eve.getmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MailInfoActivityTest extends PhoneCase {

	static MailInfoActivity open(String account) {
		return Robolectric.buildActivity(MailInfoActivity.class,
				new Intent().putExtra("emailacc", account)).setup().get();
	}

	/**
	 * The Gmail backup tests also call this to store credentials before opening a screen that
	 * reads them.
	 */
	static void saveAccount(String account, String address, String password) {
		MailInfoActivity activity = open(account);
		((EditText) activity.findViewById(R.id.email_edit)).setText(address);
		((EditText) activity.findViewById(R.id.password_edit)).setText(password);
		activity.findViewById(R.id.save_btn).performClick();
	}

	@Test
	public void savedAccountIsShownAgainAndClearEmptiesTheFields() {
		saveAccount("Gmail", "me@gmail.com", "secret");
		// The save toast must not echo the password.
		assertFalse(ShadowToast.getTextOfLatestToast().contains("secret"));

		// A screen opened for a different account name starts empty, so stored data is kept per
		// account name.
		assertEquals("", ((EditText) open("Other").findViewById(R.id.email_edit)).getText().toString());
		MailInfoActivity again = open("Gmail");
		assertEquals("Gmail" + again.getString(R.string.setting),
				((TextView) again.findViewById(R.id.instnecTextView)).getText().toString());
		EditText address = again.findViewById(R.id.email_edit);
		EditText password = again.findViewById(R.id.password_edit);
		assertEquals("me@gmail.com", address.getText().toString());
		assertEquals("secret", password.getText().toString());

		again.findViewById(R.id.clear_btn).performClick();
		assertEquals("", address.getText().toString());
		assertEquals("", password.getText().toString());
	}
}
