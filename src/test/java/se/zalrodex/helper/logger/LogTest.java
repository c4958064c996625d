/*
 * Redirects System.out and System.err into buffers to check the lines Log writes: the log id in
 * brackets, a class name, the level and the message.
 */
package se.zalrodex.helper.logger;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class LogTest {

	@Test
	void writesStandardErrorAndDebugLines() {
		// The real streams are saved and put back in finally, so a failure does not leave later
		// tests writing into the buffers.
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
		System.setOut(new PrintStream(o, true));
		System.setErr(new PrintStream(e, true));
		try {
			Log log = new Log("se.zalrodex.helper.Demo");
			log.setLogID("42");
			log.setLogStandardData("one");
			// This debug line comes before setLogToConcole(true) and never appears, which is why
			// standard output holds only two lines.
			log.setLogDebugData("hidden");
			log.setLogStandardErrorData("two");
			log.setLogToConcole(true);
			log.setLogDebugData("three");
			log.setLogData("four", new IllegalStateException("boom"));
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		String[] lines = o.toString().split("\n");
		assertEquals(2, lines.length);
		// Standard and error lines show the short class name Demo, while debug lines and
		// setLogData lines show the full name.
		assertTrue(lines[0].endsWith(" [42] {Demo} | INFO | one"), lines[0]);
		assertTrue(lines[1].endsWith(" [42] {se.zalrodex.helper.Demo} | DEBUG | three"), lines[1]);
		assertTrue(e.toString().contains("[42] {Demo} | ERROR | two"));
		// setLogData with an exception writes to standard error, with the message first and the
		// exception on the next line.
		assertTrue(e.toString().contains("{se.zalrodex.helper.Demo} | ERROR | four\njava.lang.IllegalStateException: boom"));
	}
}
