/*
 * Plain holder for one call-log row, filled through setters. Every field is a string, so date and
 * duration must parse as longs before CallCursorAdapter's formatters can turn them into text.
 */
package com.allen.eve.call;

/**
 * One call of the call log; date is in milliseconds and duration in seconds, as the log keeps them.
 */
public class Call {
	private String phone;
	private String name;
	private String date;
	private String duration;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	@Override
	public String toString() {
		return "Call [phone=" + phone + ", name=" + name + ", date=" + date + ", duration="
				+ duration + "]";
	}
}
