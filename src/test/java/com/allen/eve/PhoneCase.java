/*
 * Base class for the app's Robolectric tests. Each test gets fresh PhoneStore providers under the
 * sms and call-log authorities, shut down after it. Helpers insert rows through the
 * ContentResolver, register the note app's package and drain the main looper.
 */
package com.allen.eve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;

import com.allen.eve.util.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import phone.PhoneStore;

/** Registers the phone's stand-in stores and runs AsyncTasks in line, as the app's screens need. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneCase {
	protected Application app;
	private PhoneStore sms;
	private PhoneStore calls;

	@Before
	public void setUpPhone() {
		app = RuntimeEnvironment.getApplication();
		// Background work runs on the calling thread during execute, so a test never waits on
		// another thread. idle is still needed to run what the task posts back to the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		sms = Robolectric.setupContentProvider(PhoneStore.class, "sms");
		calls = Robolectric.setupContentProvider(PhoneStore.class, CallLog.AUTHORITY);
	}

	@After
	public void closePhone() {
		sms.shutdown();
		calls.shutdown();
	}

	protected void addSms(String address, String body, long date) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
		// This is the same URI that DbConverter.SMS_INBOX queries, so rows added here appear in
		// the SMS list.
		app.getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}

	protected void addCall(String number, String name, long date, int duration, int type) {
		ContentValues values = new ContentValues();
		values.put("number", number);
		values.put("name", name);
		values.put("date", date);
		values.put("duration", duration);
		// type holds a CallLog.Calls constant, which lets tests check which kinds of call the list
		// keeps.
		values.put("type", type);
		app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, values);
	}

	protected void installNoteApp() {
		PackageInfo info = new PackageInfo();
		// Util.appIsInstalled looks up this package name, so it returns true after this call.
		info.packageName = Util.NOTE_PACKAGE;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
