/*
 * Base for SMS sources: it keeps the converter and Context given at construction plus a save path
 * set later, and leaves Query to subclasses.
 */
package com.allen.eve.domain;

import android.content.Context;

import com.allen.eve.model.Sms;

import java.util.List;

public abstract class SmsHandler {

	protected String path;
	protected Context context;
	protected DbConverter converter;
	public SmsHandler(DbConverter converter,Context context)
	{
		this.converter=converter;
		this.context=context;
	}
	public void setSavePath(String path)
	{
		this.path=path;
	}
	public abstract List<Sms> Query(Context con);
}
