/*
 * Loads the Gmail contacts for a stored account, lets the user tick some or all of them, and sends
 * their text to Evernote as a new note. onCreate wires the list and buttons, then starts
 * getMailDataTask, which reads saved credentials through MailInfoActivity's static fields and
 * fetches and sorts contacts in the background. SaveEmailTask runs Save off the main thread. Both
 * tasks turn their result code into a handler message that fills the list, shows a toast or offers
 * a download. Single taps are tracked in saveList, select-all in isSelect.
 */
package com.allen.eve.getmail;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.allen.eve.R;
import com.allen.eve.dao.Help;
import com.allen.eve.util.Util;
import com.huangzhimin.contacts.Contact;
import com.huangzhimin.contacts.ContactsImporter;
import com.huangzhimin.contacts.ContactsImporterFactory;
import com.huangzhimin.contacts.exception.ContactsException;
import com.lenovo.apps.view.HeaderLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GmailBackupActivity extends Activity {

	// Evernote新建笔记的Action
	public static final String ACTION_NEW_NOTE = "com.evernote.action.CREATE_NEW_NOTE";
	private HeaderLayout headerlayout;
	private Button txtSelectAll;
	private Button btnSave;
	private ListView listview;
	private EmailAdatper adapter;
	private List<Contact> saveList; // 选中的邮件联系人
	private List<Contact> alllist;
	private Help util;
	private String emailacc;
	/**
	 * When true, Save uses alllist and ignores saveList.
	 */
	private Boolean isSelect;
	private ProgressDialog progressDialog;

	/**
	 * Codes: 0 shows a no-data toast, 1 loads alllist into the adapter, 8 asks to download the
	 * missing app, and 9 reports a failed save; any other code, including 10, matches no case and
	 * does nothing.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:
				Toast.makeText(GmailBackupActivity.this,
						getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				break;

			case 1:
				adapter.addList(alllist);
				break;

			case 8:
				new AlertDialog.Builder(GmailBackupActivity.this)
						.setTitle(getString(R.string.smslist_noinstall))
						.setNegativeButton(
								getString(R.string.offline_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
									}
								})
						.setPositiveButton(
								getString(R.string.smslist_down),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// Opens the download address from resources in whatever
										// app handles ACTION_VIEW.
										Uri uri = Uri
												.parse(getString(R.string.smslist_url));
										Intent intent = new Intent(
												Intent.ACTION_VIEW, uri);
										startActivity(intent);
									}
								}).create().show();
				break;
			case 9:
				Toast.makeText(GmailBackupActivity.this,
						getString(R.string.smslist_save_erro),
						Toast.LENGTH_SHORT).show();
				break;

			}
		}

	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Display dm = getWindowManager().getDefaultDisplay();
		Log.d("jimmy", dm.getHeight() + "长" + dm.getWidth());
		setContentView(R.layout.email_layout);
		// Account name used as the key prefix when the saved credentials are looked up.
		emailacc = getIntent().getStringExtra("emailacc"); // 获取标识邮件类型的值
		isSelect = false;

		headerlayout = (HeaderLayout) findViewById(R.id.email_headerlayout);
		txtSelectAll = (Button) findViewById(R.id.email_txtSelectAll);
		btnSave = (Button) findViewById(R.id.email_btnSave);
		listview = (ListView) findViewById(R.id.email_listview);
		adapter = new EmailAdatper(this);
		listview.setAdapter(adapter);

		saveList = new ArrayList<Contact>();
		alllist = new ArrayList<Contact>();
		util = new Help();
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setIndeterminate(false);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				Contact cont = adapter.getItem(position);
				// The holder comes from the tag that getView set on this row.
				EmailAdatper.holderView holder = (EmailAdatper.holderView) view.getTag();
				holder.IsSave.toggle(); // 对checkbox状态的取反
				// Writes the new state into the shared map so the row keeps it when views are
				// recycled.
				EmailAdatper.isSelectedlist
						.put(position, holder.IsSave.isChecked());
				if (holder.IsSave.isChecked()) {
					// saveList follows single taps only; select-all leaves it as it was.
					saveList.add(cont);
				} else {
					saveList.remove(cont);
				}
			}
		});

		// 全选按钮
		txtSelectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Select-all toggles every checkbox through the adapter but does not touch
				// saveList.
				if (isSelect) {
					adapter.setCheckBoxFalse();
					isSelect = false;
				} else {
					adapter.setCheckBoxTrue();
					isSelect = true;
				}
				adapter.notifyDataSetChanged();
			}
		});

		// 保存按钮
		btnSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (saveList == null && !isSelect) {
					Toast.makeText(GmailBackupActivity.this,
							getString(R.string.nochoice), Toast.LENGTH_SHORT)
							.show();
				} else {
					// Saving is allowed when select-all is on or when at least one contact has
					// been tapped.
					if (saveList.size() == 0 && !isSelect) {
						Toast.makeText(GmailBackupActivity.this,
								getString(R.string.nochoice),
								Toast.LENGTH_SHORT).show();
					} else {
						new SaveEmailTask(v).execute();
					}
				}
			}
		});
		// 获取邮箱的联系人
		new getMailDataTask().execute();
	}

	/**
	 * Runs on the SaveEmailTask thread and returns only three codes: 10 after the note screen was
	 * launched, 9 when no activity accepts the intent, and 8 when Util.appIsInstalled reports
	 * false.
	 */
	private int Save(View v) {

		int result = 10;
		if (Util.appIsInstalled(v.getContext())) {
			String content = "";
			if (isSelect) {
				// The note text is built by Help.getEmailContent from the full list or from the
				// tapped contacts.
				content = util.getEmailContent(alllist, this);
			} else {
				content = util.getEmailContent(saveList, this);
			}
			String title = util.getNow() + getString(R.string.smslist_form);
			// 要通过intent发送的数据
			Intent intent = new Intent();
			// 设置跳转的Action
			intent.setAction(ACTION_NEW_NOTE);
			// 一个名字如下的TITLE标签
			intent.putExtra(Intent.EXTRA_TITLE, title);
			// 一个名字如下的TEXT标签
			intent.putExtra(Intent.EXTRA_TEXT, content);
			try {
				startActivity(intent);
				// 跳转后关闭当前界面
				finish();
			} catch (ActivityNotFoundException e) {
				result = 9;
			}
		} else {
			result = 8;
		}
		return result;
	}

	/********************** 存储邮箱联系人 **********************/
	public class SaveEmailTask extends AsyncTask<Integer, Integer, Integer> {
		private View view;

		public SaveEmailTask(View view) {
			this.view = view;
		}

		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Integer... arg0) {

			return Save(view);
		}

		public void onPostExecute(Integer result) {

			progressDialog.dismiss();
			// Save never returns 0 or 1, so only the 8, 9 and 10 branches are reached from this
			// task.
			if (result == 1) {
				handler.sendEmptyMessage(1);
			} else if (result == 0) {
				handler.sendEmptyMessage(0);
			} else if (result == 8) { // 未安装evernote
				handler.sendEmptyMessage(8);
			} else if (result == 9) { // 保存失败
				handler.sendEmptyMessage(9);
			} else if (result == 10) { // 保存成功
				handler.sendEmptyMessage(10);
			}
		}
	}

	/********************* 获取邮箱联系人 **********************/
	public class getMailDataTask extends AsyncTask<Integer, Integer, Integer> {

		public void onPreExecute() {
			progressDialog.show();
		}

		@Override
		public Integer doInBackground(Integer... arg0) {

			// 判断点的哪个选项
			MailInfoActivity.checkIsChecked(GmailBackupActivity.this,
					emailacc);
			String user = MailInfoActivity.email_str;
			String password = MailInfoActivity.password_str;

			try {
				ContactsImporter impoter = ContactsImporterFactory
						.getGmailContacts(user, password);
				// Replaces alllist; if ContactsException is thrown, alllist keeps its earlier
				// value, the empty list from onCreate, and the result becomes 0.
				alllist = impoter.getContacts();
				// 按邮箱地址来排序
				Collections.sort(alllist, new Comparator<Contact>() {
					@Override
					public int compare(Contact object1, Contact object2) {
						// Plain String order on the address, so it is case-sensitive.
						return object1.getEmail().compareTo(object2.getEmail());
					}
				});

			} catch (ContactsException e) {
				e.printStackTrace();

			}

			int result = 0;
			// A null or empty list gives 0, which becomes the no-data toast.
			if (alllist != null && alllist.size() != 0) {
				Log.d("jimmy", "有");
				result = 1;
			} else {
				Log.d("jimmy", "空");
				result = 0;
			}
			return result;
		}

		public void onPostExecute(Integer result) {

			progressDialog.dismiss();
			if (result == 1) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(0);
			}
		}

	}
}
