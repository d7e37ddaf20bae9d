/*
 * Dashboard activity. onCreate attaches this one listener to every id in BUTTONS, and onClick maps
 * the clicked view's id to the screen it opens. Only the email backup screen also receives an
 * account name as an extra.
 */
package com.allen.eve;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.allen.eve.about.LeTian;
import com.allen.eve.about.RecordActivity;
import com.allen.eve.call.OutgoingContactList;
import com.allen.eve.getmail.GmailBackupActivity;
import com.allen.eve.getmail.Setting;
import com.allen.eve.sms.SmsListActivity;

/**
 * Dashboard: one button for each screen of the app.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Every id here must exist in the main layout, because onCreate calls setOnClickListener on
	 * the result of findViewById without a null check.
	 */
	private static final int[] BUTTONS = { R.id.btn_messages, R.id.btn_friends, R.id.btn_email,
			R.id.header_settings, R.id.btn_news_feed, R.id.btn_places };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_messages:
			intent = new Intent(this, SmsListActivity.class);
			break;
		case R.id.btn_friends:
			intent = new Intent(this, OutgoingContactList.class);
			break;
		case R.id.btn_email:
			intent = new Intent(this, GmailBackupActivity.class);
			// Gmail is the one account Setting offers.
			intent.putExtra("emailacc", "Gmail");
			break;
		case R.id.header_settings:
			intent = new Intent(this, Setting.class);
			break;
		case R.id.btn_news_feed:
			intent = new Intent(this, RecordActivity.class);
			break;
		// btn_places lands here, and so does any other id. A button added to BUTTONS without its
		// own case therefore opens LeTian.
		default:
			intent = new Intent(this, LeTian.class);
			break;
		}
		startActivity(intent);
	}
}
