package se.zalrodex.helper.crypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The RC4 stream cipher with the library's own key. Running it twice with the same key gives the
 * input back, so one call both encrypts and decrypts.
 */
public class RC4 {

	private static final byte[] KEY = "se.zalrodex.backend.rc4".getBytes(StandardCharsets.UTF_8);

	private final byte[] key;

	public RC4(byte[] key) {
		this.key = key;
	}

	public static byte[] getKey() {
		// A copy, so callers cannot change the shared key.
		return KEY.clone();
	}

	/** The text is encoded with the platform charset, which its callers decode the result with. */
	public byte[] rc4(String data) {
		return rc4(data.getBytes());
	}

	public byte[] rc4(byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("ARCFOUR");
			// A new cipher for each call, so the keystream starts over every time. That is what
			// lets a second call give the input back.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			// A runtime without ARCFOUR fails here, at the first call.
			throw new IllegalStateException("RC4 is not available", e);
		}
	}
}
