/*
 * Tests MimeMessageHandler on messages parsed from raw header and body text with a bare javax.mail
 * Session. The set methods fill an Email with the sender, sent time, subject and body. Bodies that
 * are not plain text get a fixed note instead of their text.
 */
package com.allen.eve.getmail;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class MimeMessageHandlerTest {

	private static MimeMessage parse(String text) throws Exception {
		// US_ASCII is enough here because every non-ASCII character in the inputs is carried in
		// base64 or in an encoded word.
		return new MimeMessage(Session.getInstance(new Properties()),
				new ByteArrayInputStream(text.getBytes(StandardCharsets.US_ASCII)));
	}

	@Test
	public void readsSenderTimeSubjectAndPlainBody() throws Exception {
		MimeMessage msg = parse("From: Amy <amy@example.com>\r\n"
				+ "Date: Tue, 15 Dec 2026 10:30:00 +0000\r\n"
				+ "Subject: =?UTF-8?B?5aSH5Lu9?=\r\n"
				+ "MIME-Version: 1.0\r\n"
				+ "Content-Type: text/plain; charset=utf-8\r\n"
				+ "Content-Transfer-Encoding: base64\r\n\r\n"
				+ "5L2g5aW9LCBib2R5\r\n");
		MimeMessageHandler handler = new MimeMessageHandler(msg, null);
		handler.setSender();
		handler.setSendTime();
		handler.setSubject();
		handler.setEmailBaseInfo(msg);

		Email email = handler.getEmail();
		// getEmail_size is expected to hold the sender's angle-bracketed address without the
		// display name.
		assertEquals("<amy@example.com>", email.getEmail_size());
		// The expected time is built from the parsed sent date in the default zone, so the check
		// holds in any time zone.
		assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(msg.getSentDate()),
				email.getEmail_receTime());
		// The subject is an RFC 2047 base64 encoded word, and the body is base64 in UTF-8. Both
		// must come back decoded.
		assertEquals("备份", email.getEmail_title());
		assertEquals("你好, body", email.getEmail_content());
	}

	@Test
	public void htmlAndMultipartGetTheNote() throws Exception {
		MimeMessage html = parse("Content-Type: text/html\r\n\r\n<b>hi</b>\r\n");
		MimeMessageHandler handler = new MimeMessageHandler(html, null);
		handler.setEmailBaseInfo(html);
		assertEquals("content is Html can't read", handler.getEmail().getEmail_content());

		// Even a multipart message whose only part is text/plain gets the same note, so only a
		// top-level text/plain body is read.
		MimeMessage multi = parse("Content-Type: multipart/mixed; boundary=b\r\n\r\n"
				+ "--b\r\nContent-Type: text/plain\r\n\r\nhi\r\n--b--\r\n");
		handler = new MimeMessageHandler(multi, null);
		handler.setEmailBaseInfo(multi);
		assertEquals("content is Html can't read", handler.getEmail().getEmail_content());
	}
}
