package se.zalrodex.helper.crypt;

/**
 * Keys derived from stored secrets.
 */
public class Encryptions {

	/**
	 * The per-account key: SHA-256 of the account and the stored keys, as Base64 text.
	 */
	public String doCreateStringEncryptionHash(String account, String keys) {
		// The ":" between the parts is part of the hashed text, so changing it changes every
		// derived key.
		return new CryptSHA1().SHACrypt(account + ":" + keys, "SHA-256");
	}
}
