/*
 * Stand-in for the contact-list library's ContactsImporter: the address book of an account that
 * ContactsImporterFactory signed in to, from the local account store (see there).
 */
package com.huangzhimin.contacts;

import com.huangzhimin.contacts.exception.ContactsException;

import java.util.ArrayList;
import java.util.List;

public class ContactsImporter {
	private final List<String> lines;

	ContactsImporter(List<String> lines) {
		this.lines = lines;
	}

	/** The account's contacts: every line after the password, "name<TAB>address". */
	public List<Contact> getContacts() throws ContactsException {
		List<Contact> contacts = new ArrayList<Contact>();
		for (String line : lines) {
			String[] fields = line.split("\t", 2);
			if (fields.length == 2) {
				contacts.add(new Contact(fields[0], fields[1]));
			}
		}
		return contacts;
	}
}
