/*
 * Stand-in for the TeC network library's Encryption (edu.branovex.cs, served by no registry):
 * makes new random keys with javax.crypto.
 */
package edu.branovex.cs.security;

import android.util.Base64;

import javax.crypto.KeyGenerator;

public class Encryption {
	/** A new random AES key, as Base64 text. */
	public static String generateKey() throws Exception {
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		generator.init(128);
		return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
	}
}
