/*
 * Lists the saved history rows from the database table "tool", newest first, and offers a button
 * that, after confirmation, deletes the database file and empties the list. createView must run
 * before setViewProperty, because the latter uses the adapter, button and database that createView
 * creates. The list returned by the query becomes the adapter's backing list, so both hold one
 * object.
 */
package com.allen.eve.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.allen.eve.R;
import com.allen.eve.db.MainDatabase;
import com.allen.eve.db.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordActivity extends Activity {

	private ListView listview;/** 列表 */
	private RecordAdapter adapter;/** 历史记录适配器 */
	private Button btn_del;/** 清空按钮 */
	private MainDatabase db;/** 数据库 */
	private List<Record> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.recordlayout);
		createView();
		setViewProperty();
	}

	public void createView() {
		listview = (ListView) findViewById(R.id.main_listview);
		adapter = new RecordAdapter(this);
		btn_del = (Button) findViewById(R.id.del_btn);

		// The database is opened by the path constant MainDatabase.DB_NAME, and the same constant
		// names the file deleted on clear.
		db = new MainDatabase(MainDatabase.DB_NAME);
		list = new ArrayList<Record>();
		listview.setAdapter(adapter);
	}

	public void setViewProperty() {
		// Ordering by id descending puts the newest record first. A null result shows a toast,
		// while an empty list leaves the view empty without any message.
		list = db.querySQL("select * from " + "tool" + " order by id desc", null);
		if (list != null) {
			if (list.size() > 0) {
				adapter.addRecords(list);
			}
		} else
			Toast.makeText(RecordActivity.this, "还没有日志哦", Toast.LENGTH_SHORT).show();

		btn_del.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With nothing loaded the button does nothing, so no dialog appears.
				if (list != null && list.size() > 0) {
					new AlertDialog.Builder(RecordActivity.this)
							.setTitle("清空历史记录？").setNegativeButton("取消",
									new DialogInterface.OnClickListener() {
										// Cancel has no action, so the dialog simply closes.
										public void onClick(
												DialogInterface dialog,
												int whichButton) {

										}
									})
							.setPositiveButton("确定",
									new DialogInterface.OnClickListener() {
										
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											File f = new File(
													MainDatabase.DB_NAME);
											if (f.exists()) {
												f.delete();
											}
											// This is the same list object given to the adapter by
											// addRecords, so clearing it and notifying empties the
											// view.
											list.clear();
											adapter.notifyDataSetChanged();
											Toast.makeText(RecordActivity.this,
													"已清空记录", Toast.LENGTH_SHORT).show();
										}
									}).create().show();
				}
			}
		});

	}
}
