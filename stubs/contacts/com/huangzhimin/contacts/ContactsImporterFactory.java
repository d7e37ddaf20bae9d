/*
 * Stand-in for the contact-list library's ContactsImporterFactory. The real one signs in to Gmail,
 * which can't be had here; this one signs in against a local account store: the folder named by
 * the system property "contacts.store" (default stubs/accounts), one file per account, named by
 * its address, whose first line is the password and whose other lines are its contacts.
 */
package com.huangzhimin.contacts;

import com.huangzhimin.contacts.exception.ContactsException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class ContactsImporterFactory {

	/** Signs in as user; an unknown account or a wrong password throws ContactsException. */
	public static ContactsImporter getGmailContacts(String user, String password)
			throws ContactsException {
		File store = new File(System.getProperty("contacts.store", "stubs/accounts"));
		if (user == null || user.isEmpty() || !new File(store, user).isFile()) {
			throw new ContactsException("unknown account: " + user);
		}
		List<String> lines;
		try {
			lines = Files.readAllLines(new File(store, user).toPath(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new ContactsException("cannot read account " + user, e);
		}
		if (lines.isEmpty() || !lines.get(0).equals(password)) {
			throw new ContactsException("wrong password for " + user);
		}
		return new ContactsImporter(lines.subList(1, lines.size()));
	}
}
