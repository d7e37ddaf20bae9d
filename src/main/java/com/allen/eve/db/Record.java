/*
 * Holder for one backup-log row. Its date defaults to the moment of construction through
 * Help.getNow, so two Records built within the same second share a date.
 */
package com.allen.eve.db;

import com.allen.eve.dao.Help;

/**
 * One line of the backup log (table tool): what was backed up, when, and the note's title.
 */
public class Record {
	private String type;
	/** The time the record was made; MainDatabase keys on it. */
	private String date = new Help().getNow();
	private String result;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
