/*
 * Shows two settings rows. Tapping the first opens a single-choice dialog of email accounts, and
 * confirming it starts MailInfoActivity with the chosen name in the "emailacc" extra. Tapping the
 * second flips an on/off flag that is stored in private SharedPreferences. The flag passes through
 * the static field status: callers set it first, and saveCheckBox then writes it. checkIsChecked
 * reads the stored value back and decides the label shown at startup.
 */
package com.allen.eve.getmail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.eve.R;
import com.lenovo.apps.view.HeaderLayout;

public class Setting extends Activity {
	private LinearLayout emailsetting;
	private LinearLayout vertsetting;
	private TextView isvart_tx;
	private HeaderLayout headerlayou;
	/**
	 * The only entry. The dialog preselects index 0, which is also the listener's starting index.
	 */
	private String[] emailacc={"Gmail"};
	/**
	 * A single listener handles both the list rows and the two buttons, so the row picked last
	 * stays in its index until OK resets it.
	 */
	private ButtonOnClick buttonOnClick = new ButtonOnClick(0);
	/**
	 * Static so that the static saveCheckBox can read it; it is also shared by every instance of
	 * this activity.
	 */
	private static boolean status=false; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);
		emailsetting=(LinearLayout)this.findViewById(R.id.emailsetting_layout);
		vertsetting=(LinearLayout)this.findViewById(R.id.vartsetting_layout);
		isvart_tx=(TextView)this.findViewById(R.id.isvart_tx);
		headerlayou= (HeaderLayout) this.findViewById(R.id.setting_headerLayout);
		headerlayou.getInstnecTextView().setText(R.string.opionon);
		// The label comes from the stored flag, and an unset flag reads as false, so the first run
		// shows the vertclose text.
		if(checkIsChecked(Setting.this)){
			isvart_tx.setText(getString(R.string.email_vertstart));
		}else{
			isvart_tx.setText(getString(R.string.email_vertclose));
		}
			emailsetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				new AlertDialog.Builder(Setting.this)
					.setTitle(getString(R.string.chooseemailacc))
					.setSingleChoiceItems(emailacc, 0, buttonOnClick)
					.setPositiveButton(getString(R.string.quedin), buttonOnClick)
					.setNegativeButton(getString(R.string.quxiao), buttonOnClick)
					.show();
				
				}
		});
			vertsetting.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
		    		// The current state is taken from the label text, not from preferences.
		    		// Showing vertstart means the flag is on, so this click stores false and
		    		// switches the label.
		    		if(isvart_tx.getText().equals(getString(R.string.email_vertstart))){
		    			status=false;
		    			saveCheckBox(Setting.this);
		    			isvart_tx.setText(getString(R.string.email_vertclose));
		    		}else{
		    			status=true;  			
		    			saveCheckBox(Setting.this);
		    			isvart_tx.setText(getString(R.string.email_vertstart));
		    		}
				}
		});
	}
	/**
	 * Writes the current value of status under "isChecked". commit is synchronous, so the value is
	 * stored before this returns.
	 */
	public static void saveCheckBox(Context context) {
		String prefsName="com.allen.getgmail";
		String key="isChecked";
		SharedPreferences prefs=context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=prefs.edit();
		editor.putBoolean(key, status);
		editor.commit();	
	}
	/**
	 * Returns false when the key has never been written.
	 */
	public static boolean checkIsChecked(Context context) {
		String prefsName="com.allen.getgmail";
		String key="isChecked";
		SharedPreferences prefs=context.getSharedPreferences(prefsName,Context.MODE_PRIVATE);
		return prefs.getBoolean(key, false);
	}
	private class ButtonOnClick implements DialogInterface.OnClickListener{
		private int index;
		
		public ButtonOnClick(int index) {
		this.index = index;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
		// Non-negative values are list selections; negative values are the dialog buttons
		if(which>=0){
			// A list row only records the selection; nothing is launched until OK is pressed.
			index=which;
		}else if(which==DialogInterface.BUTTON_POSITIVE) {
			// The selected account name goes in the extra. The index is then reset to 0 to match
			// the preselected row the next time the dialog opens.
			Intent intent = new Intent(Setting.this,MailInfoActivity.class);
			intent.putExtra("emailacc", emailacc[index]);
			startActivity(intent);
			index=0;
		} else if(which==DialogInterface.BUTTON_NEGATIVE){
			// Cancel only shows a toast and leaves the index as it was.
			Toast.makeText(Setting.this, "没有选择", Toast.LENGTH_LONG).show();
		}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true after finish consumes the back press, so the default handling is skipped.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
