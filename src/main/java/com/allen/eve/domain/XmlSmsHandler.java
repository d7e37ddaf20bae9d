/*
 * Query passes the Context given to the call, not the stored one, straight to the converter and
 * returns its Sms list.
 */
package com.allen.eve.domain;

import android.content.Context;

import com.allen.eve.model.Sms;

import java.util.List;

public class XmlSmsHandler extends SmsHandler{

	public XmlSmsHandler(DbConverter converter, Context context) {
		super(converter, context);
		this.context=context;
	}

	@Override
	public List<Sms> Query(Context con) {
		return converter.getSmsList(con);
	}

}
