/*
 * Checks the operating system names that OpEnvironment reports and how it reads JVM system
 * properties; the name checks expect a Linux host.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class OpEnvironmentTest {

	@Test
	void namesThisSystemAndReadsJvmArguments() {
		OpEnvironment env = new OpEnvironment(true);
		assertEquals("linux", env.getSystemClientOS());
		assertEquals("linux", env.getPlatform());

		System.setProperty("se.zalrodex.test.arg", " value ");
		System.setProperty("se.zalrodex.test.flag", "true");
		try {
			// The value is trimmed, so " value " gives "value".
			assertEquals("value", env.getJvmArgument("se.zalrodex.test.arg", "x"));
			assertEquals("x", env.getJvmArgument("se.zalrodex.test.missing", "x"));
			assertTrue(env.getJvmArgument("se.zalrodex.test.flag", false));
			// A missing property returns the given default, in both the string and the boolean
			// form.
			assertTrue(env.getJvmArgument("se.zalrodex.test.missing", true));
		} finally {
			// Clearing in finally keeps these properties from reaching other tests in the same
			// JVM.
			System.clearProperty("se.zalrodex.test.arg");
			System.clearProperty("se.zalrodex.test.flag");
		}
	}
}
