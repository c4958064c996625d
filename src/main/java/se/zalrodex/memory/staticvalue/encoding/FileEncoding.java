package se.zalrodex.memory.staticvalue.encoding;

/**
 * Charset name kept as text, for APIs that take a charset name.
 */
public class FileEncoding {

    /**
     * UTF-8, most common encoding
     */
    public static final String UTF8 = "UTF-8";
}
