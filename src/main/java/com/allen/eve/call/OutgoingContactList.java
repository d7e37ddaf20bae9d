/*
 * Shows incoming and outgoing calls from the call log and lets the user send them as a new note to
 * an external app. onCreate queries the log, builds the cursor adapter and starts getContactTask,
 * which copies the rows into list on a background thread and then messages handler to attach the
 * adapter. The backup button runs SavecontactTask, whose save builds note text from list through
 * Help and starts an activity with ACTION_NEW_NOTE. Both tasks show and dismiss the one shared
 * progress dialog, and each outcome reaches handler as a message code.
 */
package com.allen.eve.call;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog.Calls;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.eve.MainActivity;
import com.allen.eve.R;
import com.allen.eve.dao.Help;
import com.allen.eve.util.Util;

import java.util.ArrayList;
import java.util.List;

public class OutgoingContactList extends BaseContactList {
	private ListView lv;
	private CallCursorAdapter adapter;
	private List<Call> list;
	/**
	 * 进度
	 */
	private ProgressDialog progressDialog;

	private TextView textView;
	private Button btn;
	
	/**
	 * Formats list and the note title for save. It is replaced with a fresh instance once the list
	 * loads.
	 */
	private Help util = new Help();

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Back opens MainActivity and finishes this screen, and the key is then still passed to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call);
		lv = getListView();
		list = new ArrayList<Call>();
		textView = (TextView) findViewById(R.id.emptyText);
		textView.setText(getString(R.string.no_data));
		btn = (Button) findViewById(R.id.btnSave);
		btn.setText(getString(R.string.contractlist_backup));
		btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// save reads the list that getContactTask fills.
				new SavecontactTask(v).execute();
			}
		});
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setIndeterminate(false);
		// Only outgoing or incoming entries are selected, newest first, so other call types are
		// left out.
		String where = "type=" + Calls.OUTGOING_TYPE + " or type=" + Calls.INCOMING_TYPE + " ";
		String sortOrder = "date DESC";
		Cursor cursor = getContentResolver().query(Calls.CONTENT_URI, null,
				where, null, sortOrder);
		startManagingCursor(cursor);
		adapter = new CallCursorAdapter(this, R.layout.call_item, cursor,
				new String[] { Calls.NUMBER, Calls.CACHED_NAME, Calls.DATE,
						Calls.DURATION }, new int[] { R.id.TextNumber,
						R.id.TextName, R.id.TextDate, R.id.TextDuration });
		
		// The cursor is read on the task's thread, and the adapter is attached only after the task
		// finishes.
		new getContactTask(cursor).execute();
		
	}
	
	
	public class getContactTask extends AsyncTask<Integer, Integer, Integer> {
		private Cursor cursor;
		public getContactTask(Cursor cursor) {
			this.cursor = cursor;
		}

		@Override
		public void onPreExecute() {
			progressDialog.show();

		}

		@Override
		public Integer doInBackground(Integer... params) {
			while (cursor.moveToNext()) {
				Call call = new Call();
				call.setPhone(cursor.getString(cursor.getColumnIndex("number")));
				call.setName(cursor.getString(cursor.getColumnIndex("name")));
				call.setDate(cursor.getString(cursor.getColumnIndex("date")));
				call.setDuration(cursor.getString(cursor.getColumnIndex("duration")));
				Log.i("allen", call.toString());
				list.add(call);
			}
			// list is set in onCreate, so the task yields 1 and the handler attaches the adapter,
			// even when no rows were read.
			if (list == null) {
				return 0;
			} else
				return 1;
		}

		@Override
		public void onPostExecute(Integer result) {
			progressDialog.dismiss();
			if (result == 1) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(0);
			}
		}

	}
	
	public class SavecontactTask extends AsyncTask<Integer, Integer, Integer> {
		private View view;
		public SavecontactTask(View view) {
			this.view = view;
		}

		@Override
		public void onPreExecute() {
			progressDialog.show();

		}

		@Override
		public Integer doInBackground(Integer... params) {
			return save(view);
			
		}

		@Override
		public void onPostExecute(Integer result) {
			progressDialog.dismiss();
			// save yields only 8, 9 or 10. Code 10 matches no case in handler, so a successful
			// start shows no toast or dialog.
			if (result == 1) {
				handler.sendEmptyMessage(1);
			} else if (result == 0){
				handler.sendEmptyMessage(0);
			} else if (result == 8) {
				handler.sendEmptyMessage(8);
			} else if (result == 9){
				handler.sendEmptyMessage(9);
			} else if (result == 10) {
				handler.sendEmptyMessage(10);
			}
		}
	}
	
	/**
	 * This is the action string the note intent is sent with. It must match an activity in the
	 * target app, or startActivity throws ActivityNotFoundException.
	 */
	public static final String ACTION_NEW_NOTE = "com.evernote.action.CREATE_NEW_NOTE";
	/**
	 * Runs on SavecontactTask's background thread. It returns 8 when Util.appIsInstalled reports
	 * false, 9 when no activity accepts the intent, and 10 after the note activity starts and this
	 * screen finishes.
	 */
	public int save(View v){
		int what = 9;
		if(Util.appIsInstalled(v.getContext())){
			String content = util.getCallContent(list, this);
			// The title is the text from Help.getNow followed by a form label from resources.
			String title = util.getNow() + getString(R.string.smslist_form);
			Intent intent = new Intent();
			intent.setAction(ACTION_NEW_NOTE);
			intent.putExtra(Intent.EXTRA_TITLE, title);
			intent.putExtra(Intent.EXTRA_TEXT, content);
			try {
				this.startActivity(intent);
				finish();
				what = 10;
			} catch (ActivityNotFoundException e) {
				what = 9;
			}
		} else {
			what = 8;
		}
		return what;
	}
		
	
	/**
	 * The handler is created during activity construction on the main thread, so handleMessage
	 * runs there. Its codes are: 1 attaches the list, 0 shows a no-data toast, 8 shows the install
	 * dialog and 9 shows a save-error toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				setListAdapter(adapter);
				util = new Help();
				break;
			case 0:
				Toast.makeText(OutgoingContactList.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				break;
			case 8:
				new AlertDialog.Builder(OutgoingContactList.this)
						.setTitle(getString(R.string.smslist_noinstall))
						.setNegativeButton(getString(R.string.offline_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								})
						.setPositiveButton(getString(R.string.smslist_down),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The download address comes from a string resource and
										// opens in whichever app handles ACTION_VIEW.
										Uri uri = Uri.parse(getString(R.string.smslist_url));
										Intent intent = new Intent(Intent.ACTION_VIEW, uri);
										startActivity(intent);
									}
								}).create().show();
				break;
			case 9:
				Toast.makeText(OutgoingContactList.this, getString(R.string.smslist_save_erro), Toast.LENGTH_SHORT).show();
				break;
			}

		}
	};
}
