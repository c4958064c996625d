/*
 * Holds fixed string identifiers for card-reading formats. They fall into magnetic-stripe modes,
 * TCMx conversion and RFID decoding modes, named TCMx reader formats, and two status markers. The
 * values are compared as whole strings, so each must stay exactly as written. Most inverted
 * variants add " @inverted" to the end of their base value, but TCMx_SOFOS_EVENSIZE_INVERTED puts
 * it before "evensize".
 */
package se.zalrodex.memory.staticvalue.eterminal.card;

public class CardStandard {
	static public final String MAG_STRIPE_AUTO ="Auto format magnatic";
	static public final String MAG_STRIPE_TRAC2 ="Magnetic Trac 2";

	static public final String TCMx_HEX="TCMx";
	static public final String TCMx_HEX_INVERTED="TCMx @inverted";
	static public final String TCMx_HEX2DEC="TCMx hex2dec";
	static public final String TCMx_HEX2DEC_INVERTED="TCMx hex2dec @inverted";
	static public final String TCMx_DEC2HEX="TCMx dec2hex";
	static public final String TCMx_DEC2HEX_INVERTED="TCMx dec2hex @inverted";
	/**
	 * The RFID decode modes differ by output form, bin or hex, and by the m1 or m2 tag in the
	 * value, and each again has an inverted twin.
	 */
	static public final String TCMx_RFID_DECRYPT_BIN_EM4x_M1="TCMx dec_bin_em4x_m1";
	static public final String TCMx_RFID_DECRYPT_HEX_EM4x_M1="TCMx dec_hex_em4x_m1";
	static public final String TCMx_RFID_DECRYPT_HEX_EM4x_M2="TCMx dec_hex_em4x_m2";
	static public final String TCMx_RFID_DECRYPT_BIN_EM4x_M1_INVERTED="TCMx dec_bin_em4x_m1 @inverted";
	static public final String TCMx_RFID_DECRYPT_HEX_EM4x_M1_INVERTED="TCMx dec_hex_em4x_m1 @inverted";
	static public final String TCMx_RFID_DECRYPT_HEX_EM4x_M2_INVERTED="TCMx dec_hex_em4x_m2 @inverted";

	
	static public final String TCMx_BEWATOR_8_HEX="TCMx Bewator 8";
	static public final String TCMx_BEWATOR_8_HEX_INVERTED="TCMx Bewator 8 @inverted";
	static public final String TCMx_BEWATOR_8_G2_HEX="TCMx Bewator 8 Gen2";
	static public final String TCMx_BEWATOR_8_G2_HEX_INVERTED="TCMx Bewator 8 Gen2 @inverted";
	
	static public final String TCMx_SOFOS="TCMx SOFOS em4x";
	static public final String TCMx_SOFOS_INVERTED="TCMx SOFOS em4x @inverted";
	static public final String TCMx_SOFOS_EVENSIZE="TCMx SOFOS em4x evensize";
	static public final String TCMx_SOFOS_EVENSIZE_INVERTED="TCMx SOFOS em4x @inverted evensize";
	
	static public final String TCMx_ARX_ASSA_MFD="TCMx ARX ASSA MFD";
	static public final String TCMx_ARX_ASSA_MFD_INVERTED="TCMx ARX ASSA MFD @inverted";
	static public final String TCMx_ARX_ASSA_SOLID_PROX="TCMx ARX ASSA SOLD PROX";
	static public final String TCMx_ARX_ASSA_SOLID_PROX_INVERTED="TCMx ARX ASSA SOLID PROX @inverted";
	
	/**
	 * Status markers rather than formats: one named for a missing card module, one for a bad card.
	 */
	static public final String NO_CARD_MODULE ="NOMODULE";
	static public final String BAD_CARD ="BAD";
}
