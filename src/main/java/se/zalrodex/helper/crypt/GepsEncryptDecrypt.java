package se.zalrodex.helper.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of text with a key given as text: AES with the first 16 bytes of the
 * key's SHA-256, the result as Base64 text.
 */
public class GepsEncryptDecrypt {

	private final SecretKeySpec key;

	public GepsEncryptDecrypt(String key) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
			// 16 bytes make an AES-128 key. The same key text always gives the same key.
			this.key = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String encryptString(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return new String(Base64Coder.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))));
		} catch (Exception e) {
			// Any failure gives "" instead of an exception.
			return "";
		}
	}

	/**
	 * The clear text, or "" when the text was not encrypted with this key.
	 */
	public String decryptString(String text) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			// A wrong key or damaged text normally fails the padding check, and the call gives "".
			// Text that is not Base64 also gives "".
			return new String(cipher.doFinal(Base64Coder.decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}
}
