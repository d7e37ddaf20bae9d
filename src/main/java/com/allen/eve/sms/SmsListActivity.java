/*
 * Lists SMS messages so the user can tick some or select them all, then sends their text to a note
 * app through an ACTION_NEW_NOTE intent and records the backup in MainDatabase. Each onResume
 * clears the selection and runs getContactTask, which loads messages through XmlSmsHandler off the
 * UI thread and posts a code to handler; code 1 builds the adapter. Selection is tracked in three
 * places kept in step: isSelect for select-all mode, saveList for picked messages, and
 * SmsAdatper.isSelectedlist for checkbox state. Saving runs SaveSmsTask, and the status code from
 * Save becomes a handler message.
 */
package com.allen.eve.sms;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.allen.eve.MainActivity;
import com.allen.eve.R;
import com.allen.eve.dao.Help;
import com.allen.eve.db.MainDatabase;
import com.allen.eve.db.Record;
import com.allen.eve.domain.DbConverter;
import com.allen.eve.domain.SmsHandler;
import com.allen.eve.domain.XmlSmsHandler;
import com.allen.eve.model.Sms;
import com.allen.eve.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SmsListActivity extends Activity implements View.OnClickListener{
	/**
	 * The intent action the note app handles. If no activity resolves it, startActivity throws
	 * ActivityNotFoundException, which Save turns into 9.
	 */
	public static final String ACTION_NEW_NOTE = "com.evernote.action.CREATE_NEW_NOTE";
	private SmsHandler smshandler;

	private ListView lstSms;
	private Button btnSave;
	private Button txtSelectAll;
	private Help util;
	private  ProgressDialog progressDialog;
	/**
	 * True in select-all mode, where Save exports the whole smsList instead of saveList.
	 */
	private Boolean isSelect;
	private List<Sms> smsList;
	private List<Sms> saveList;  
	private SmsAdatper smsAdatper;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back opens MainActivity and finishes, then still passes the key to super.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sms); 
		
		isSelect=false;
		lstSms=(ListView)findViewById(R.id.lstSms);
		txtSelectAll= (Button)findViewById(R.id.txtSelectAll);
		txtSelectAll.setOnClickListener(this);
		btnSave=(Button)findViewById(R.id.btnSave);
		btnSave.setText(getString(R.string.contractlist_backup));
		btnSave.setOnClickListener(this);	
		util=new Help();
		saveList=new ArrayList<Sms>();
		lstSms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View paramView, int position,
					long id) {
					// Keeps the shared map and saveList in step with the toggled checkbox; Sms has
					// no equals, so remove matches by reference. Unchecking a row leaves select-all mode.
					Sms sms=smsAdatper.getItem(position);				
					SmsAdatper.holderView holderView = (SmsAdatper.holderView)paramView.getTag();  
					// The checkbox view is toggled directly, and its new state is copied into the
					// shared map so that redraws of this position agree with it.
					holderView.IsSave.toggle();
					SmsAdatper.isSelectedlist.put(position, holderView.IsSave.isChecked());
					if(holderView.IsSave.isChecked()){
						saveList.add(sms);
					}else{
						saveList.remove(sms);
						isSelect=false;
					}
			}

			
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The list is reloaded on every resume, and the new adapter resets the map, so the
		// selection flags are cleared to match.
		isSelect=false;
		saveList.clear();
		
		// A new handler is created on each resume, before the load task uses it.
		smshandler = new XmlSmsHandler(new DbConverter(),this);
		
		 progressDialog = new ProgressDialog(this);		 
		 progressDialog.setMessage(getString(R.string.loading));
		 progressDialog.setIndeterminate(false);
		new getContactTask().execute();		
	}
	/**
	 * Created on the main thread, so handleMessage runs on the UI thread. It handles 0 (no data),
	 * 1 (bind the list), 8 (prompt to install) and 9 (save error); 10 has no case and is dropped.
	 */
	private Handler handler = new Handler() { 
		  public void handleMessage(Message msg) {
			 switch(msg.what){
			 case 0:
				 Toast.makeText(SmsListActivity.this, getString(R.string.no_data), Toast.LENGTH_SHORT).show();
				 break;
			 case 1:
				 // The adapter constructor resets the static checkbox map to all false for the new
				 // list.
				 smsAdatper= new SmsAdatper(SmsListActivity.this, smsList);
				 lstSms.setAdapter(smsAdatper);
				 break;
			 case 8:  
		            AlertDialog.Builder builder = 
		           		new AlertDialog.Builder(SmsListActivity.this);
		                builder.setTitle(getString(R.string.smslist_noinstall))
		                       .setNegativeButton(getString(R.string.offline_cancel), new DialogInterface.OnClickListener() {	
		                                  public void onClick(DialogInterface dialog,int whichButton){}
		                                  })
		                      .setPositiveButton(getString(R.string.smslist_down), new DialogInterface.OnClickListener() {									
		                                  public void onClick(DialogInterface dialog,int whichButton){    
		                                	  // Opens the download address from a string resource
		                                	  // in whatever app handles ACTION_VIEW.
		                                	  Uri uri=Uri.parse(getString(R.string.smslist_url));
		                                	  Intent i=new Intent(Intent.ACTION_VIEW,uri);
		                                	  startActivity(i);
		                                	  }
		                                 }).create().show();
		                 break;
			 case 9:			   
				 Toast.makeText(SmsListActivity.this, getString(R.string.smslist_save_erro), Toast.LENGTH_SHORT).show();
			     break;
			 }
		  }
	  };
	// Returns 8 if the note app is missing, 9 if the note could not be created, 10 on success
	private int Save(View v){
				if(Util.appIsInstalled(v.getContext())){
					String str="";
					// In select-all mode the full loaded list is exported; otherwise only the
					// ticked messages are.
					if(isSelect){
						str=util.getSmsContent(smsList, SmsListActivity.this);
					}else{
						str=util.getSmsContent(saveList, SmsListActivity.this);
					}					
					// The note title is the current time from Help followed by a fixed suffix.
					String title=util.getNow()+getString(R.string.smslist_form);					
					Intent intent = new Intent();
					intent.setAction(ACTION_NEW_NOTE);
					intent.putExtra(Intent.EXTRA_TITLE, title);
					intent.putExtra(Intent.EXTRA_TEXT, str);	
					try{
					// The record is added to the library before the note app is launched, so it is
					// already stored when startActivity throws and 9 is returned.
					Record record=new Record();
					record.setType(getString(R.string.backup_duanxin));
					record.setResult(title);
					MainDatabase dbd=new MainDatabase(MainDatabase.DB_NAME);
					
						dbd.addToLibrary(record);
					
					startActivity(intent);
					// Closes this screen once the note app is launched; 10 then tells the task
					// that the save succeeded.
					finish();
						return 10;
					}catch (ActivityNotFoundException ne) {							
						return 9;
					}					
				}else{
					return 8;
				}		
	}
	
	/**
	 * onPreExecute shows the progress dialog on the UI thread. doInBackground loads the list and
	 * returns 0 for null or 1 otherwise, and onPostExecute dismisses the dialog and forwards that
	 * code to the handler.
	 */
	public class getContactTask extends AsyncTask<Integer, Integer, Integer>{

		@Override
		public void onPreExecute() {
			progressDialog.show();
		}
		
		@Override
		public Integer doInBackground(Integer... arg0) {
			// Assigned on the worker thread; the UI thread reads it only after the handler
			// receives 1.
			smsList=smshandler.Query(SmsListActivity.this);
			if(smsList==null ){
				return 0;
			}else{
				return 1;
			}
		}

		@Override
		public void onPostExecute(Integer result) {
			progressDialog.dismiss();
			if(result==1){
				handler.sendEmptyMessage(1);
			}else{
				handler.sendEmptyMessage(0);
			}
		}
	}
	/**
	 * Keeps the clicked view so that Save can get a Context from it on the worker thread. Codes 8,
	 * 9 and 10 from Save are passed to the handler unchanged.
	 */
	public class SaveSmsTask extends AsyncTask<Integer, Integer, Integer>{
    	private View view;
    	public SaveSmsTask(View view){
    		this.view=view;
    	}
		@Override
		public void onPreExecute() {
			progressDialog.show();
			
		}
		@Override
		public Integer doInBackground(Integer... arg0) {
			return  Save(view);
		}
		@Override
		public void onPostExecute(Integer result) {
			progressDialog.dismiss();
			if(result==1){
			  handler.sendEmptyMessage(1);
			}else if(result==0){
				handler.sendEmptyMessage(0);
			}else if(result==8){
				handler.sendEmptyMessage(8);
			}else if(result==9){
				handler.sendEmptyMessage(9);
			}else if(result==10){
				handler.sendEmptyMessage(10);
			}
		}    	
    }	

	@Override
	public void onClick(View v) {		
		switch(v.getId()){	
		case R.id.btnSave:
			// Blocks a save when nothing is picked and select-all is off. In select-all mode the
			// save goes ahead even if saveList is empty.
			if(saveList==null&&!isSelect){
				Toast.makeText(this, getString(R.string.nochoice), Toast.LENGTH_SHORT).show();
				return;
			}else if(saveList.size()==0&&!isSelect){
				Toast.makeText(this, getString(R.string.nochoice), Toast.LENGTH_SHORT).show();
				return;
			}else{				
				new SaveSmsTask(v).execute();
			}
			break;
		case R.id.txtSelectAll:
			selectAll();
			break;
		default:
			break;
		}
	}
	private void selectAll(){
		// Does nothing until the list has loaded; toggling mode rebuilds the whole map and saveList
		// to match.
		if(smsList!=null){
			saveList.clear();
			if(isSelect){
				smsAdatper.setCheckBoxFalse();
				isSelect=false;
			}else{
				smsAdatper.setCheckBoxTrue();	
				// In select-all mode saveList mirrors every loaded message, so unticking one row
				// later removes just that message.
				saveList.addAll(smsList);
				isSelect=true;
			}				
			// Redraws the visible rows so their checkboxes read from the rebuilt map.
			smsAdatper.notifyDataSetChanged();	
		}
	}
	/**
	 * Builds "year-month-day hour:minute". One is added to the month because Calendar months start
	 * at 0. Only the minute is zero-padded, so hour 9 and minute 5 give "9:05".
	 */
	private String getTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int year = c.get(Calendar.YEAR);
		int month = (c.get(Calendar.MONTH)+1);
		int day = c.get(Calendar.DATE);
		
		 int mHour = c.get(Calendar.HOUR_OF_DAY);
		 int mMinute = c.get(Calendar.MINUTE);

		 String str = "";
		
		 if (mMinute < 10) {
		  str = "0" + mMinute;
		 } else {
		  str = mMinute + "";
		 }
		 String time = year + "-" + month + "-" + day + " " + mHour + ":"
		   + str;
		 return time;
		}

}
