/*
 * The app is run as a test so it starts under Robolectric without a device. The launcher intent is
 * resolved through the package manager, the named class is loaded by reflection and set up, and
 * print then walks the decor view tree.
 */
package com.allen.eve;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric: mvn -B test -Dtest=Start. Resolves the launcher activity as
 * Android would, opens it and prints what its screen shows.
 */
public class Start extends PhoneCase {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// info is null when the manifest declares no launcher activity, and the next line then
		// throws NullPointerException.
		ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
		@SuppressWarnings("unchecked")
		Class<Activity> launcher = (Class<Activity>) Class.forName(info.activityInfo.name);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("== " + activity.getTitle() + " (" + launcher.getSimpleName() + ") ==");
		print(activity.getWindow().getDecorView());
	}

	private static void print(View view) {
		// The walk is depth-first and only visible TextViews print. Because the first branch wins,
		// a TextView's own children are never visited. Buttons print too, since Button is a
		// TextView subclass.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("[" + ((TextView) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
