/*
 * Edits and stores the email and password for one account kind, named by the emailacc extra. Both
 * values go into the private preferences file com.allen.getgmail, under keys made by putting the
 * account name in front of email and password. The static helpers are also called from other
 * screens. checkIsChecked loads both values into the static email_str and password_str fields.
 * saveCheckBox reads the static EditText fields, so this screen's views must exist when it runs,
 * and cancelSave clears both keys.
 */
package com.allen.eve.getmail;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.allen.eve.R;
import com.lenovo.apps.view.HeaderLayout;

public class MailInfoActivity extends Activity {

	/**
	 * Static fields set in createView and read by saveCheckBox.
	 */
	public static EditText email;
	public static EditText password;

	public static String email_str = null;
	public static String password_str = null;
	private HeaderLayout headerlayout;
	private Button save_btn; // 保存
	private Button clear_btn;
	/**
	 * Key prefix: an account named Gmail gives the keys Gmailemail and Gmailpassword.
	 */
	public String WHICHEMAIL;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mailinfolayout);
		WHICHEMAIL=this.getIntent().getStringExtra("emailacc");
		Log.d("jimmy", ""+WHICHEMAIL);
		createView();
		setViewProperty();
	}

	private void createView() {

		save_btn = (Button) findViewById(R.id.save_btn);
		clear_btn = (Button) findViewById(R.id.clear_btn);
		password = (EditText) findViewById(R.id.password_edit);
		email = (EditText) findViewById(R.id.email_edit);
		headerlayout = (HeaderLayout) findViewById(R.id.mailinfoheader);
	}

	private void setViewProperty() {
		headerlayout.getInstnecTextView().setText(WHICHEMAIL+getString(R.string.setting));
		// The fields are filled only when both stored values are non-empty.
		if (checkIsChecked(this,WHICHEMAIL)) {
			email.setText(email_str);
			password.setText(password_str);
		}
		save_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				// Only when both fields are empty are the stored values cleared; if just one is
				// filled, both are saved and the empty one is stored as an empty string.
				if (password.getText().length() == 0 && email.getText().length() == 0) {
					cancelSave(MailInfoActivity.this,WHICHEMAIL);
				} else {
					saveCheckBox(MailInfoActivity.this,WHICHEMAIL); // 保存checkbox状态
					Toast.makeText(MailInfoActivity.this,
							"密码保存成功",
							4).show();

					// The screen closes only on the save path; after clearing it stays open.
					MailInfoActivity.this.finish();
				}
			}
		});
		clear_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View paramView) {
				password.setText("");
				email.setText("");
			}
		});

	}

	 /*******************************************************
	  * 保存checkbox的状态，其实保存的是其值（email和password）
	  *
	  * @param context
	  * @param whicemail
	  ******************************************************/
	public static void saveCheckBox(Context context,String whicemail) {

		SharedPreferences mySharedPreferences = context.getSharedPreferences(
				"com.allen.getgmail", MODE_PRIVATE);
		SharedPreferences.Editor editor1 = mySharedPreferences.edit();
		editor1.putString(whicemail+"email", email.getText().toString());
		editor1.putString(whicemail+"password", password.getText().toString());
		editor1.commit();
	}

	public static boolean checkIsChecked(Context context,String whicemail) {

		SharedPreferences sharedPreferences = context.getSharedPreferences(
				"com.allen.getgmail", MODE_PRIVATE);
		// Overwrites the static fields on every call, even when the method then returns false.
		email_str = sharedPreferences.getString(whicemail+"email", "");
		password_str = sharedPreferences.getString(whicemail+"password", "");
		// True only when both values are non-empty; missing keys read as empty strings.
		if (!"".equals(email_str) && !"".equals(password_str)) {
			return true;
		}
		return false;
	}

	/*************************************************
	 * 以下是邮箱密码，取消checkbox的值被保持的状态（email和password） 也正好借此清空之前保持的邮箱密码值
	 ***************************************/
	public static void cancelSave(Context context,String whicemail) {
		SharedPreferences share = context.getSharedPreferences(
				"com.allen.getgmail", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		// Putting null removes the key, so later reads return the empty-string default.
		editor.putString(whicemail+"email", null);
		editor.putString(whicemail+"password", null);
		editor.commit();
	}
}
