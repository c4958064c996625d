package se.zalrodex.helper.crypt;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * Unix crypt(3) with a salt of its own.
 */
public class CryptUnix {

	public String crypt(String text) {
		return UnixCrypt.crypt(text);
	}
}
