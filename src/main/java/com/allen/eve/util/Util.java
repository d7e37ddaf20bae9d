/*
 * Tells whether the note app's package is installed by asking the PackageManager for its info and
 * treating NameNotFoundException as absent.
 */
package com.allen.eve.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class Util {
	/** The note app that takes com.evernote.action.CREATE_NEW_NOTE. */
	public static final String NOTE_PACKAGE = "com.evernote";

	/** True when the note app is installed on the phone. */
	public static boolean appIsInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(NOTE_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
