/*
 * Turns lists of messages, calls and contacts into plain-text note bodies. Each public method
 * walks its list, appends one labelled line per field through line, and ends each item with a
 * blank line. getNow supplies the timestamp string that Record also takes as its default date.
 */
package com.allen.eve.dao;

import android.content.Context;

import com.allen.eve.R;
import com.allen.eve.call.Call;
import com.allen.eve.call.CallCursorAdapter;
import com.allen.eve.model.Sms;
import com.huangzhimin.contacts.Contact;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Builds the text of the notes that the backups send.
 */
public class Help {

	/** The current date and time; it starts each note's title. */
	public String getNow() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** One block per message: number, time and body. */
	public String getSmsContent(List<Sms> list, Context context) {
		// A new formatter is made on each call, because SimpleDateFormat keeps mutable state and
		// is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		StringBuilder sb = new StringBuilder();
		for (Sms sms : list) {
			line(sb, context, R.string.xmlhelp_number, sms.getPhoneNumber());
			line(sb, context, R.string.xmlhelp_time, sdf.format(sms.getReceiveTime()));
			line(sb, context, R.string.xmlhelp_content, sms.getSmsBody());
			sb.append('\n');
		}
		return sb.toString();
	}

	/** One block per call: name, number, time and duration. */
	public String getCallContent(List<Call> list, Context context) {
		StringBuilder sb = new StringBuilder();
		for (Call call : list) {
			line(sb, context, R.string.xmlhelp_name, call.getName());
			line(sb, context, R.string.xmlhelp_tel, call.getPhone());
			// The adapter's formatters are reused, so the note shows the same date and duration
			// text as the call list. A null date or duration throws NumberFormatException here.
			line(sb, context, R.string.xmlhelp_teltime,
					CallCursorAdapter.formatDate(context, call.getDate()));
			line(sb, context, R.string.xmlhelp_telcontent,
					CallCursorAdapter.formatDuration(context, call.getDuration()));
			sb.append('\n');
		}
		return sb.toString();
	}

	/** One block per contact: name and address. */
	public String getEmailContent(List<Contact> list, Context context) {
		StringBuilder sb = new StringBuilder();
		for (Contact contact : list) {
			line(sb, context, R.string.emailcontract, contact.getUsername());
			line(sb, context, R.string.emailadress, contact.getEmail());
			sb.append('\n');
		}
		return sb.toString();
	}

	private void line(StringBuilder sb, Context context, int label, String value) {
		// A null value becomes an empty string, so a missing field still produces its label line
		// and never the text "null".
		sb.append(context.getString(label)).append(value == null ? "" : value).append('\n');
	}
}
