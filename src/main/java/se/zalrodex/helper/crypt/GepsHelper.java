/*
 * Converts a password between plain text and a Base64 string of RC4 output, using the key from
 * RC4.getKey(); decryption runs the encryption steps in reverse order.
 */
package se.zalrodex.helper.crypt;

public class GepsHelper {
	 	
	public String getDecryptRC4(String encrypted_password) {
		
		String decrypted_password = "";		
		
		// Empty input returns "" without decoding; null throws.
		if (encrypted_password.isEmpty() == false) {
			RC4 rc4 = new RC4(RC4.getKey());
			
			byte[] b64_array = Base64Coder.decode(encrypted_password);
			byte[] rc4_array = rc4.rc4(b64_array);
			// The bytes become a String through the platform default charset.
			decrypted_password = new String(rc4_array);
		}
		
		return decrypted_password;		
	}
	
	public String getCryptRC4(String password) {
		RC4 rc4 = new RC4(RC4.getKey());
		byte[] rc4_array = rc4.rc4(password);
		String rc4_string = new String(Base64Coder.encode(rc4_array));		
		
		return rc4_string;
	}

}
