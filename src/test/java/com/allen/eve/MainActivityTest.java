/*
 * Robolectric tests of the dashboard. The first test clicks each button in turn and checks that
 * the next started intent names the matching screen, with the account extra only on the email
 * button. The second opens three screens and checks that Back starts MainActivity and finishes the
 * screen.
 */
package com.allen.eve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.allen.eve.about.LeTian;
import com.allen.eve.about.RecordActivity;
import com.allen.eve.call.OutgoingContactList;
import com.allen.eve.getmail.GmailBackupActivity;
import com.allen.eve.getmail.Setting;
import com.allen.eve.sms.SmsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends PhoneCase {

	@Test
	public void eachDashboardButtonStartsItsScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The two arrays pair button i with screen i, so both must keep the same order. A
		// reordered entry fails the class-name check.
		int[] buttons = { R.id.btn_messages, R.id.btn_friends, R.id.btn_email,
				R.id.header_settings, R.id.btn_news_feed, R.id.btn_places };
		Class<?>[] screens = { SmsListActivity.class, OutgoingContactList.class,
				GmailBackupActivity.class, Setting.class, RecordActivity.class, LeTian.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			if (buttons[i] == R.id.btn_email) {
				assertEquals("Gmail", started.getStringExtra("emailacc"));
			}
		}
	}

	@Test
	public void backOnBackupAndAboutScreensReturnsToDashboard() {
		Class<?>[] screens = { SmsListActivity.class, OutgoingContactList.class, LeTian.class };
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
			// Runs what the screen posted to the main looper during setup, so Back arrives after
			// loading has finished.
			idle();
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			assertEquals(MainActivity.class.getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}
}
