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

/**
 * Shows each Record with its type as the title, followed by its date and result.
 */
public class RecordAdapter extends BaseAdapter {

	private TextView titletx, datetx, contexttx;
	/** 上下文 */
	private Context context;
	/** 所有记录 */
	private List<Record> lstDate;

	public RecordAdapter(Context context) {
		this.context = context;
		lstDate = new ArrayList<Record>();
	}

	/**
	 * Keeps the passed list itself, not a copy. Later changes to it appear after
	 * notifyDataSetChanged. Null would make getCount throw.
	 */
	public void addApps(List<Record> topic) {
		lstDate = topic;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return lstDate.size();
	}

	@Override
	public Record getItem(int position) {
		return lstDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Rows have no stable id; the position is used.
		return position;
	}

	public List<Record> getList() {
		return lstDate;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Record topic = lstDate.get(position);
		// A fresh row is inflated on every call. The text view fields hold only the most recently
		// built row.
		View view = LayoutInflater.from(context).inflate(
				R.layout.record_list_item, null);
		datetx = (TextView) view.findViewById(R.id.time_tx);
		contexttx = (TextView) view.findViewById(R.id.content_tx);
		titletx = (TextView) view.findViewById(R.id.title_tx);

		titletx.setText(topic.getType());
		datetx.setText(topic.getDate());
		contexttx.setText(topic.getResult());
		return view;
	}

}
