/*
 * Stand-in for the contact-list library's ContactsImporter: reads the address book of an account
 * that ContactsImporterFactory signed in to, from the local account store (see there).
 */
package com.huangzhimin.contacts;

import com.huangzhimin.contacts.exception.ContactsException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContactsImporter {
	private final File account;

	ContactsImporter(File account) {
		this.account = account;
	}

	/** The account's contacts: every line after the password, "name<TAB>address". */
	public List<Contact> getContacts() throws ContactsException {
		List<String> lines = ContactsImporterFactory.read(account);
		List<Contact> contacts = new ArrayList<Contact>();
		for (String line : lines.subList(1, lines.size())) {
			String[] fields = line.split("\t", 2);
			if (fields.length == 2) {
				contacts.add(new Contact(fields[0], fields[1]));
			}
		}
		return contacts;
	}
}
