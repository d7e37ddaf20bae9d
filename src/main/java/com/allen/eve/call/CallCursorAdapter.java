/*
 * A SimpleCursorAdapter that rewrites the text of two views just before binding: the date view's
 * millisecond string becomes a formatted date, and the duration view's second count becomes
 * minutes and seconds. Its two static formatters are shared with Help, which uses them for note
 * text.
 */
package com.allen.eve.call;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.allen.eve.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Binds the call log into call_item, showing the date and the duration in readable form.
 */
public class CallCursorAdapter extends SimpleCursorAdapter {
	private Context context;

	public CallCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
		this.context = context;
	}

	@Override
	public void setViewText(TextView v, String text) {
		// Only these two view ids are rewritten, and every other column is bound as the cursor
		// gives it. A null or non-numeric value here makes Long.parseLong throw.
		if (v.getId() == R.id.TextDate) {
			text = formatDate(context, text);
		} else if (v.getId() == R.id.TextDuration) {
			text = formatDuration(context, text);
		}
		super.setViewText(v, text);
	}

	/** Milliseconds as a date and time in the callcursor_date pattern. */
	public static String formatDate(Context context, String millis) {
		return new SimpleDateFormat(context.getString(R.string.callcursor_date))
				.format(new Date(Long.parseLong(millis)));
	}

	/** Seconds as minutes and seconds. */
	public static String formatDuration(Context context, String seconds) {
		// For example, 65 seconds gives s / 60 = 1 and s % 60 = 5, and these become the two format
		// arguments of callcursor_minute.
		long s = Long.parseLong(seconds);
		return context.getString(R.string.callcursor_minute, s / 60, s % 60);
	}
}
