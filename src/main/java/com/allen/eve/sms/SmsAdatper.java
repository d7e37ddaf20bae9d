/*
 * Feeds a ListView from a list of Sms. Each sms_item row is inflated once and its child views are
 * cached in a holder kept in the view tag. Checkbox state lives in the static map isSelectedlist,
 * keyed by position. The constructor resets the map to all false, and SmsListActivity reads and
 * writes it directly. getView fills every row from its Sms and its map entry.
 */
package com.allen.eve.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.eve.R;
import com.allen.eve.model.Sms;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

public class SmsAdatper extends BaseAdapter{
	private List<Sms> smsList;  



	private LayoutInflater inflater;
	/**
	 * Static, so every adapter shares one map and constructing a new adapter resets it. It needs
	 * an entry for each position from 0 to size-1, because setViewData unboxes the value it gets.
	 */
	public static HashMap<Integer, Boolean> isSelectedlist;   
	public SmsAdatper(Context context,List<Sms> list){
		inflater = LayoutInflater.from(context);
		smsList=list;
		setCheckBoxFalse();
	}
	@Override
	public int getCount() {
		return smsList.size();
	}

	@Override
	public Sms getItem(int arg0) {
		return smsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every item reports id 0.
		return 0;
	}
    /**
     * Builds a new map instead of clearing the old one, sized to the list as it is at call time.
     */
    public void setCheckBoxFalse(){	   
    	isSelectedlist = new HashMap<Integer, Boolean>();  
    	 for (int i = 0; i < smsList.size(); i++) {  
    		 isSelectedlist.put(i, false);  
    		 }  

    	}
    public void setCheckBoxTrue(){
    	isSelectedlist = new HashMap<Integer, Boolean>();  
    	 for (int i = 0; i < smsList.size(); i++) {  
    		 isSelectedlist.put(i, true);  
    		 }  
    	}
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		holderView holderView;
		// A new row is inflated and its views are cached in the tag. A recycled row gets its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sms_item, null);			
			holderView = new holderView();		
			holderView.IsSave=(CheckBox)convertView.findViewById(R.id.chkIsSave);
			holderView.txtContent=(TextView)convertView.findViewById(R.id.txtContent);
			holderView.txtSender=(TextView)convertView.findViewById(R.id.txtPhoneNum);
			holderView.txtRecevieTime=(TextView)convertView.findViewById(R.id.txtReceiveTime);
			
			convertView.setTag(holderView);
		}else {
			holderView=(holderView)convertView.getTag();
		}
		// Runs for new and recycled rows alike, so a reused view never keeps the data of the row
		// it showed before.
		setViewData(holderView,smsList.get(position),position);
		return convertView;
	}
	
	
	private void setViewData(holderView holderView, Sms sms,int position) {
		holderView.txtContent.setText(sms.getSmsBody());
		holderView.txtSender.setText(sms.getPhoneNumber());
		// The pattern gives zero-padded year/month/day and a 24-hour time, for example 09:05:07
		// for five past nine.
		SimpleDateFormat sdf   =   new SimpleDateFormat( "yyyy/MM/dd HH:mm:ss");
		holderView.txtRecevieTime.setText(sdf.format(sms.getReceiveTime()));
		// The checkbox is set from the map on every bind; otherwise a recycled row would keep the
		// tick of its earlier position.
		holderView.IsSave.setChecked(isSelectedlist.get(position));
	}
	
	
	/**
	 * Caches a row's child views so findViewById runs once per inflated row.
	 */
	class holderView{
		public CheckBox IsSave;
		public TextView txtContent;
		public TextView txtSender;
		public TextView txtRecevieTime;
		public ImageView imgPerson;
	}
}
