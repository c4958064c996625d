package se.zalrodex.helper;

public class ConvertDecimal2Hex {

    /**
     * Parses decimal text and returns lowercase hex: "255" gives "ff".
     */
    public String hexadecimalToDecimal(String hex) {
    	int i = Integer.parseInt(hex); 
        return Integer.toHexString(i);
    }
}
