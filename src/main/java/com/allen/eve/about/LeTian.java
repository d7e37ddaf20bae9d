/*
 * Shows the developer-info screen from the about layout and wires two tappable rows from an
 * included layout. One row opens a mail chooser with a prefilled address, subject and body, and
 * the other opens a donation web page. Pressing back returns to MainActivity and finishes this
 * activity.
 */
package com.allen.eve.about;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.eve.MainActivity;
import com.allen.eve.R;

/**
 * 关于我们界面 类说明：开发者信息界面
 */
public class LeTian extends Activity {

	// 控件
	private TextView title;
	/**
	 * 我的信息文字
	 */
	private TextView name;
	/**
	 * 备注文字
	 */
	private TextView beizhu;
	/**
	 * 版本文字
	 */
	private TextView version;
	/**
	 * 发邮箱文字
	 */
	private TextView sendemail;
	/**
	 * 备注信息
	 */
	private EditText info;
	/**
	 * 聊天布局
	 */
	private LinearLayout mChat;
	/**
	 * 捐赠布局
	 */
	private LinearLayout mDonate;
	

	/**
	 * Back starts MainActivity and closes this screen. super.onKeyDown is never called, and false
	 * is returned for every key, including back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);// 默认OnCreate
		// This must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		setContentView(R.layout.about);// 使用about布局
		init();// 初始化控件

	}

	/**
	 * 初始化控件
	 */
	private void init() {
		title = (TextView) this.findViewById(R.id.title_tv);// 标题:我的信息
		name = (TextView) this.findViewById(R.id.name_tx);
		beizhu = (TextView) this.findViewById(R.id.beizhu);
		info = (EditText) this.findViewById(R.id.edit_comment);
		title.setText(getString(R.string.develop));
		// The chat and donate rows are looked up inside the included view, not from the activity
		// root.
		View includelay = this.findViewById(R.id.info_qzone_mail);
		mChat = (LinearLayout) includelay.findViewById(R.id.chat);
		mDonate = (LinearLayout) includelay.findViewById(R.id.donate);
		
		mChat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The message/rfc822 type narrows the chooser to apps that handle email.
				Intent data = new Intent(Intent.ACTION_SEND);
				// 邮件类型
				data.setType("message/rfc822");
				// 地址
				data.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(R.string.letian_email) }); 
				// 主题
				data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.letian_findyou));
				// 内容
				data.putExtra(Intent.EXTRA_TEXT,getString(R.string.letian_content));
				// 启动活动
				startActivity(Intent.createChooser(data,getString(R.string.letian_chooseemail)));
			}
		});
		
		mDonate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any app that handles ACTION_VIEW for a web address may open this page.
				Uri uri = Uri.parse("https://donate.example/author");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});

	}

}
