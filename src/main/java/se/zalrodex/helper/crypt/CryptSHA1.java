package se.zalrodex.helper.crypt;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * SHA digests: the stored password hash, file hashes and Base64 digests.
 */
public class CryptSHA1 {

	/**
	 * The stored password hash: lower-case hex SHA-1 of the text.
	 */
	public String getSHA1(String text) {
		// UTF-8 is fixed, so the same text gives the same hash on every platform.
		return HexFormat.of().formatHex(digest(text.getBytes(StandardCharsets.UTF_8), "SHA-1"));
	}

	/**
	 * Lower-case hex SHA-1 of a file, or "" when the file cannot be read.
	 */
	public String getFileHash(String path) {
		try {
			// The whole file is read into memory before hashing. A missing or unreadable file
			// gives "".
			return HexFormat.of().formatHex(digest(Files.readAllBytes(Path.of(path)), "SHA-1"));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Base64 text of the digest of the text with the given algorithm (for example SHA-256).
	 */
	public String SHACrypt(String text, String algorithm) {
		return new String(Base64Coder.encode(digest(text.getBytes(StandardCharsets.UTF_8), algorithm)));
	}

	private static byte[] digest(byte[] data, String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm).digest(data);
		} catch (NoSuchAlgorithmException e) {
			// An unknown algorithm name becomes an unchecked IllegalArgumentException, so callers
			// need no catch.
			throw new IllegalArgumentException(e);
		}
	}
}
