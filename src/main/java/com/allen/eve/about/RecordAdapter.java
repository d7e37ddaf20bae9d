/*
 * Backs the history ListView with a list of Record objects, inflating one row per position and
 * filling its title, time and content text with the record's type, date and result.
 */
package com.allen.eve.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.allen.eve.R;
import com.allen.eve.db.Record;

import java.util.ArrayList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

	private TextView titletx, datetx, contenttx;
	/** 上下文 */
	private Context context;
	/** 所有记录 */
	private List<Record> recordList;

	public RecordAdapter(Context context) {
		this.context = context;
		recordList = new ArrayList<Record>();
	}

	/**
	 * The caller's list itself is kept rather than a copy, so later changes to that list appear
	 * after notifyDataSetChanged.
	 */
	public void addRecords(List<Record> records) {
		recordList = records;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return recordList.size();
	}

	@Override
	public Record getItem(int position) {
		return recordList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Record> getList() {
		return recordList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a fresh row is inflated on every call. The three TextView
		// fields are overwritten each time and hold only the views of the last row built.
		Record record = recordList.get(position);
		View view = LayoutInflater.from(context).inflate(
				R.layout.record_list_item, null);
		datetx = (TextView) view.findViewById(R.id.time_tx);
		contenttx = (TextView) view.findViewById(R.id.content_tx);
		titletx = (TextView) view.findViewById(R.id.title_tx);

		titletx.setText(record.getType());
		datetx.setText(record.getDate());
		contenttx.setText(record.getResult());
		return view;
	}

}
