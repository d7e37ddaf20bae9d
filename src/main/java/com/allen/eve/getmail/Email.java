/*
 * Serializable holder for one message's title, receive time, size and content strings, filled
 * through the setters by MimeMessageHandler. That class's setSender writes the sender's bracketed
 * address into the size field.
 */
package com.allen.eve.getmail;

import java.io.Serializable;

public class Email implements Serializable {
	private String email_title;
	private String email_receTime;
	private String email_size;
	private String email_content;

	public String getEmail_title() {
		return email_title;
	}

	public void setEmail_title(String email_title) {
		this.email_title = email_title;
	}

	public String getEmail_receTime() {
		return email_receTime;
	}

	public void setEmail_receTime(String email_receTime) {
		this.email_receTime = email_receTime;
	}

	public String getEmail_size() {
		return email_size;
	}

	public void setEmail_size(String email_size) {
		this.email_size = email_size;
	}

	public String getEmail_content() {
		return email_content;
	}

	public void setEmail_content(String email_content) {
		this.email_content = email_content;
	}

}
