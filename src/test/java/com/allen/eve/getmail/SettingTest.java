/*
 * Tests the settings screen. The email row opens a list dialog whose first item is Gmail, and
 * confirming it starts MailInfoActivity with that account name. The verification row toggles a
 * kept flag, read by Setting.checkIsChecked and shown as email_vertstart or email_vertclose.
 */
package com.allen.eve.getmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingTest extends PhoneCase {

	@Test
	public void pickingGmailOpensItsAccountScreen() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.emailsetting_layout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button is pressed without clicking an item, so the choice already selected
		// must be Gmail.
		assertEquals("Gmail", dialog.getListView().getAdapter().getItem(0));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();

		Intent started = shadowOf(setting).getNextStartedActivity();
		assertEquals(MailInfoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Gmail", started.getStringExtra("emailacc"));
	}

	@Test
	public void verificationRowFlipsTheKeptFlagAndItsLabel() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		TextView label = setting.findViewById(R.id.isvart_tx);
		assertEquals(setting.getString(R.string.email_vertclose), label.getText().toString());

		setting.findViewById(R.id.vartsetting_layout).performClick();
		assertEquals(setting.getString(R.string.email_vertstart), label.getText().toString());
		assertTrue(Setting.checkIsChecked(setting));
		// A second Setting instance must read the stored flag on creation and show the on label,
		// so the flag outlives the activity.
		TextView reopened = Robolectric.buildActivity(Setting.class).setup().get()
				.findViewById(R.id.isvart_tx);
		assertEquals(setting.getString(R.string.email_vertstart), reopened.getText().toString());

		setting.findViewById(R.id.vartsetting_layout).performClick();
		assertEquals(setting.getString(R.string.email_vertclose), label.getText().toString());
		assertFalse(Setting.checkIsChecked(setting));
	}

	@Test
	public void flagIsKeptPrivatelySoNewerPlatformsOpenTheScreen() {
		// With targetSdkVersion 24 the platform rejects world-readable preference modes, so this
		// test passes only if the flag is stored in a private mode.
		app.getApplicationInfo().targetSdkVersion = 24;
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		setting.findViewById(R.id.vartsetting_layout).performClick();
		assertTrue(Setting.checkIsChecked(setting));
	}
}
