/*
 * Mutable holder for one text message: id, contact id, phone number, receive time, body, subject
 * and a saved flag.
 */
package com.allen.eve.model;

import java.util.Date;

public class Sms {
	public Sms(){
		
	}
	/**
	 * Leaves contactId and phoneNumber null and isSave false.
	 */
	public Sms(int id,Date receiveTime,String smsBody,String smsSubject){
		this.id=id;
		this.receiveTime=receiveTime;
		this.smsBody=smsBody;
		this.smsSubject=smsSubject;
	}
	private String contactId;
	/**
	 * A boxed Boolean that starts false; setIsSave can store null, and IsSave would then return
	 * null.
	 */
	private Boolean isSave=false;
	private int id;

	public void setContactId(String value) {
		contactId = value;
	}
	public String getContactId() {
		return contactId;
	}

	/**
	 * setSmsId and getSmsId both work on the field id.
	 */
	public void setSmsId(int value) {
		id = value;
	}

	public void setPhoneNumber(String value) {
		phoneNumber = value;
	}
	public void setIsSave(Boolean value) {
		isSave = value;
	}

	public void setReceiveTime(Date value) {
		receiveTime = value;
	}

	public void setSmsBody(String value) {
		smsBody = value;
	}
	public void setSmsSubject(String value) {
		smsSubject = value;
	}
	
	public int getSmsId() {
		return id;
	}
	
	public Date getReceiveTime() {
		return receiveTime;
	}

	public Boolean IsSave() {
		return isSave;
	}

	public String getSmsBody() {
		return smsBody;
	}

	public String getSmsSubject() {
		return smsSubject;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	private String phoneNumber;
	private Date receiveTime;
	private String smsBody;
	private String smsSubject;
}
