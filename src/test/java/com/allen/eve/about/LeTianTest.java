/*
 * Checks the LeTian screen's title and its two actions. chat must start a chooser wrapping an
 * ACTION_SEND mail of type message/rfc822 addressed to the letian_email string. donate must start
 * a view intent on an https page.
 */
package com.allen.eve.about;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.allen.eve.PhoneCase;
import com.allen.eve.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeTianTest extends PhoneCase {

	@Test
	public void chatMailsTheDeveloperAndDonateOpensThePage() {
		LeTian about = Robolectric.buildActivity(LeTian.class).setup().get();
		assertEquals(about.getString(R.string.develop),
				((TextView) about.findViewById(R.id.title_tv)).getText().toString());

		about.findViewById(R.id.chat).performClick();
		Intent chooser = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual mail intent in EXTRA_INTENT, so the mail checks read that
		// inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { about.getString(R.string.letian_email) },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		about.findViewById(R.id.donate).performClick();
		Intent page = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https", page.getData().getScheme());
	}
}
