/*
 * Parses a decimal string and returns its lowercase hexadecimal digits.
 */
package se.zalrodex.helper;

public class ConvertDecimal2Hex {

    public String hexadecimalToDecimal(String decimal) {
    	int i = Integer.parseInt(decimal); 
        return Integer.toHexString(i);
    }
}
