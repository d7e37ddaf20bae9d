/*
 * Stand-in for the contact-list library's ContactsException: sign-in or import failed.
 */
package com.huangzhimin.contacts.exception;

public class ContactsException extends Exception {

	public ContactsException(String message) {
		super(message);
	}

	public ContactsException(String message, Throwable cause) {
		super(message, cause);
	}
}
