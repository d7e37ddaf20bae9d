/*
 * Shows contacts as list rows with a checkbox, reusing row views through a holder kept in each
 * view's tag. Checked state lives in the static isSelectedlist map keyed by row position, so the
 * activity's click listener can update it directly. addList replaces the list and resets every
 * position to false, and the select-all helpers rebuild the map with one value for every position.
 */
package com.allen.eve.getmail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.allen.eve.R;
import com.huangzhimin.contacts.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmailAdatper extends BaseAdapter {

	private Context context;
	private List<Contact> list;
	/**
	 * Static, so it is shared by all instances; keys run from 0 to size minus one, and getView
	 * reads one entry per row, so the map must be rebuilt whenever the list changes.
	 */
	public static HashMap<Integer, Boolean> isSelectedlist;

	public EmailAdatper(Context context) {
		this.context = context;
		list = new ArrayList<Contact>();
	}

	public void addList(List<Contact> contactlist) {
		// Keeps the caller's list object itself, then clears all ticks before redrawing.
		list = contactlist;
		setCheckBoxFalse();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Contact getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public void setCheckBoxFalse() {
		// A fresh map is built instead of clearing the old one, so anything still holding the
		// previous map keeps the previous values.
		isSelectedlist = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelectedlist.put(i, false);
		}
	}

	public void setCheckBoxTrue() {
		isSelectedlist = new HashMap<Integer, Boolean>();
		for (int i = 0; i < list.size(); i++) {
			isSelectedlist.put(i, true);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holderView view = null;
		if (convertView == null) {
			// Inflates only when there is no recycled view; otherwise the holder stored in the tag
			// is reused.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.email_list_item, null);
			view = new holderView();
			view.IsSave = (CheckBox) convertView.findViewById(R.id.chkIsSave);
			view.emailContent = (TextView) convertView
					.findViewById(R.id.email_Content);
			view.emailTitle = (TextView) convertView
					.findViewById(R.id.email_title);
			view.emailRecevieTime = (TextView) convertView
					.findViewById(R.id.email_ReceiveTime);
			view.emailSize = (TextView) convertView
					.findViewById(R.id.email_size);
			convertView.setTag(view);
		} else {
			view = (holderView) convertView.getTag();
		}
		setViewData(view, list.get(position), position);
		return convertView;
	}

	private void setViewData(holderView view, Contact cont, int position) {

		view.emailTitle.setText(cont.getUsername());
		// Contacts carry no size or time, so those two fields are hidden.
		view.emailSize.setVisibility(View.GONE);
		view.emailRecevieTime.setVisibility(View.GONE);
		view.emailContent.setText(context.getString(R.string.emailadress)
				+ cont.getEmail());
		// Relies on the map holding an entry for this position, which addList and the select-all
		// helpers ensure.
		view.IsSave.setChecked(isSelectedlist.get(position));
	}

	class holderView {
		public TextView emailTitle, emailSize, emailRecevieTime, emailContent;
		public CheckBox IsSave;
	}

}
