/*
 * Stand-in for the contact-list library's Contact (the library is served by no registry):
 * one address-book entry, a name and a mail address.
 */
package com.huangzhimin.contacts;

public class Contact {
	private final String username;
	private final String email;

	public Contact(String username, String email) {
		this.username = username;
		this.email = email;
	}

	public String getUsername() {
		return username;
	}

	public String getEmail() {
		return email;
	}
}
