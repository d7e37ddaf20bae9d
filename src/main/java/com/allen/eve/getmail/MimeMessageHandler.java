/*
 * Copies display fields from one MimeMessage into an Email object. The caller creates the handler
 * with the message, calls setSender, setSendTime and setSubject for the header fields and
 * setEmailBaseInfo for a body part, and then reads the result with getEmail. Each header setter
 * does nothing when no message was given. srcMap and headerList start empty, and only srcMap is
 * exposed.
 */
package com.allen.eve.getmail;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.mail.MessagingException;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeUtility;

/******************************************************
 * 邮件MimeMessage解析器
 *****************************************************/
public final class MimeMessageHandler
{
	private Context 		 mContext;
	private MimeMessage 	 mMimeMsg;
	private Email 			 email;
	private HashMap<String, String> srcMap;
	private List<String> 	 headerList;

	public MimeMessageHandler(Context context)
	{
		// Without a message the header setters do nothing; setEmailBaseInfo still works because it
		// takes its Part as an argument.
		this(null, context);
	}

	public MimeMessageHandler(MimeMessage msg, Context context)
	{
		this.mMimeMsg = msg;
		this.mContext = context;
		this.email = new Email();
		this.headerList = new ArrayList<String>();
		this.srcMap = new HashMap<String, String>();
	}
	
	public Email getEmail() {
		return email;
	}
	
	public HashMap<String, String> getSrcMap() {
		return srcMap;
	}

	public void setSender() throws MessagingException
	{
		if(mMimeMsg != null){
			// Only the first From address is used, read as an InternetAddress.
			String from = ((InternetAddress[])mMimeMsg.getFrom())[0].getAddress();
			if (from == null) from = "";
			String fromaddr = "<"+from+">";
			// The address is stored in the size field, in the form <address>.
			if(email!=null){email.setEmail_size(fromaddr);}
		}
	}
	
	public void setSendTime() throws MessagingException{
		if(mMimeMsg!=null){
			Date date=mMimeMsg.getSentDate();	
			// With no sent-date header the receive time stays unset.
			if(date==null) return;
			// Minute precision on a 24-hour clock, in the device's default time zone.
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm");
			String time=sdf.format(date);
			if(email!=null){email.setEmail_receTime(time);}
		}
	}

	public void setSubject() throws MessagingException, UnsupportedEncodingException
	{
		if(mMimeMsg != null){
			String subject = mMimeMsg.getSubject();
			String msubject = "";
			if(StringUtil.isValid(subject)){
				// decodeText turns encoded-word subjects into readable text; a subject that fails
				// StringUtil.isValid leaves the title unset.
				msubject = MimeUtility.decodeText(subject);
				if(email!=null){
					email.setEmail_title(msubject);
				}
			}
		}
	}



	public void setEmailBaseInfo(Part part) throws MessagingException, IOException
	{
		String contenttype = part.getContentType();
		// 带name的内容类型视为附件
		boolean isAttachment = false;
		// Any content type containing "name", for example text/plain; name=a.txt, is treated as an
		// attachment and skipped by the text branches.
		if(contenttype.indexOf("name") != -1){
			isAttachment = true;
		}
		
		if (part.isMimeType("text/plain") && (!isAttachment)) {
			String bodyTxt = "";
			Log.d("jimmy", "text/plain--" + bodyTxt);
			try {				
				bodyTxt = StringUtil.streamToString(part.getInputStream(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				// The fallback opens the part's stream again and decodes it as gb2312.
				bodyTxt = StringUtil.streamToString(part.getInputStream(), "gb2312");
			}
			
			if(email!=null){
				Log.d("jimmy", "text/plain--" + bodyTxt);
				email.setEmail_content(bodyTxt);
			}

		} else if (part.isMimeType("text/html") && (!isAttachment)) {
			String bodyHtml = "";
			Log.d("jimmy", "text/html--" + bodyHtml);
			Log.d("jimmy", "text/html--" + bodyHtml);
			if (email != null) {
				// HTML is not shown; a fixed placeholder is stored instead.
				email.setEmail_content("content is Html can't read");
			}
		} else if (part.isMimeType("multipart/*")) {
			Log.d("jimmy", "multipart/*--" );
			// Multipart parts are not opened; they get the same placeholder.
			email.setEmail_content("content is Html can't read");
			
		}
	}
	
}
