/*
 * Checks ProcessJBA reading a device's accounting log over HTTP and HTTPS, purging the log, and
 * reading a saved copy from a file. A local HttpServer or HttpsServer serves the fixed LOG text at
 * /acct/get_acct. Each path must yield the same two jobs, as checked by assertJobs. Once the
 * server is stopped, fetch and purge must throw JbaConnectionException, and an empty file must
 * throw JbaNoRecordsException. The HTTPS test serves with a freshly made self-signed key. It then
 * checks that the fetch left the JVM-wide HttpsURLConnection socket factory and hostname verifier
 * as they were.
 */
package se.zalrodex.helper.eterminal.jba;

import static org.junit.jupiter.api.Assertions.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import se.zalrodex.helper.error.JbaConnectionException;
import se.zalrodex.helper.error.JbaNoRecordsException;

class ProcessJBATest {

	/**
	 * The log holds three records, each starting with accounting-information. Record 101 is a
	 * completed print with media and image blocks and an account value, record 102 is a deleted
	 * scan-to-print, and record 103 has no completed reason.
	 */
	private static final String LOG = String.join("\n", "JBA accounting data",
			"accounting-information", "job-identifier = \"101\"", "system-job-identifier = \"5101\"",
			"job-owner = \"anna\"", "job-type = \"print\"", "job-copies-completed = \"2\"",
			"media-sheets-completed = \"4\"", "jba-media-block-1 = \"1,plain,148 X 210,3,0,2,1\"",
			"jba-image-block-1 = \"210 X 148,2,0,0,1,1\"", "accounting-information-avp = \"XRX_ACCTID\" \"4711\"",
			"jba-completed-reasons = \"completed-normal\"",
			"accounting-information", "job-identifier = \"102\"", "system-job-identifier = \"5102\"",
			"job-owner = \"bob\"", "job-type = \"scan-to-print\"", "job-copies-completed = \"1\"",
			"media-sheets-completed = \"1\"", "jba-completed-reasons = \"deleted\"",
			"accounting-information", "job-identifier = \"103\"", "job-type = \"copy\"", "");

	private static void assertJobs(ArrayList<JbaJob> jobs) {
		// The expected order puts job 102 before job 101, the reverse of their order in the log.
		assertEquals(2, jobs.size(), "a job with no completed reason is left out");
		JbaJob scan = jobs.get(0), print = jobs.get(1);
		assertEquals(102, scan.getId());
		assertEquals("bob", scan.getOwner());
		assertEquals("scan-to-print", scan.getType());
		// A scan-to-print job maps to job type C and a print job to P. Job 102 is not completed
		// because its reason is deleted.
		assertEquals("C", scan.getGespageJobType());
		assertFalse(scan.isCompleted());
		assertEquals(101, print.getId());
		assertEquals(5101, print.getSystemJobId());
		assertEquals("anna", print.getOwner());
		assertEquals("P", print.getGespageJobType());
		assertEquals(2, print.getNumberOfCopies());
		assertEquals(4, print.getTotalPages());
		assertEquals("4711", print.getAccount());
		// The 148 X 210 media block and the 210 X 148 image block both come out as format A5.
		assertEquals("A5", print.getDocuments().get(0).getFormat());
		assertEquals("A5", print.getScannedDocuments().get(0).getFormat());
		assertTrue(print.isCompleted());
	}

	/**
	 * Both tests share this handler. It answers every request to /acct/get_acct with LOG encoded
	 * as UTF-8, and sends the exact body length as the content length.
	 */
	private static void serveLog(HttpServer server) {
		server.createContext("/acct/get_acct", ex -> {
			byte[] body = LOG.getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
	}

	@Test
	void fetchesParsesAndPurgesTheAccountingLog(@TempDir Path dir) throws Exception {
		AtomicInteger purges = new AtomicInteger();
		// Port 0 lets the system pick a free port, which is read back through getAddress to build
		// the device string.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveLog(server);
		server.createContext("/acct/purge", ex -> {
			purges.incrementAndGet();
			// A length of -1 sends headers with no body; the handler only counts calls.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		String device = "127.0.0.1:" + server.getAddress().getPort();
		ProcessJBA jba = new ProcessJBA(false);
		try {
			assertJobs(jba.doFetchAccountData(device, "http", 5102));
			jba.doPurgeAccount(device, "http");
			assertEquals(1, purges.get());
		} finally {
			// Stopping in finally frees the port even if an assertion fails, and it makes the
			// calls after it reach a closed port.
			server.stop(0);
		}
		// With the server stopped, both calls must fail with JbaConnectionException rather than
		// return nothing.
		assertThrows(JbaConnectionException.class, () -> jba.doFetchAccountData(device, "http", 0));
		assertThrows(JbaConnectionException.class, () -> jba.doPurgeAccount(device, "http"));

		// The two-argument fetch parses the same text from a file path, with the flag passed as
		// true.
		Path saved = Files.writeString(dir.resolve("acct.txt"), LOG);
		assertJobs(jba.doFetchAccountData(saved.toString(), true));
		Path empty = Files.writeString(dir.resolve("empty.txt"), "");
		assertThrows(JbaNoRecordsException.class, () -> jba.doFetchAccountData(empty.toString(), true));
	}

	@Test
	void readsADeviceWithItsOwnCertificateOverHttpsAndLeavesTheProcessDefaults(@TempDir Path dir) throws Exception {
		Path keys = dir.resolve("device.p12");
		// keytool from the running JDK writes a PKCS12 store holding one RSA key pair with a
		// self-signed certificate. Exit code 0 is required before the store is loaded.
		assertEquals(0, new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-keystore", keys.toString(), "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=device", "-alias", "device")
				.start().waitFor());
		KeyStore store = KeyStore.getInstance(keys.toFile(), "secret".toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(store, "secret".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		// Only key managers are given, because the server just presents its own key and checks no
		// client.
		tls.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		serveLog(server);
		server.start();
		// The process defaults are saved before the fetch. Afterwards assertSame can show that the
		// self-signed certificate was accepted without replacing them.
		SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
		try {
			assertJobs(new ProcessJBA(false).doFetchAccountData("127.0.0.1:" + server.getAddress().getPort(), "https", 0));
		} finally {
			server.stop(0);
		}
		assertSame(factory, HttpsURLConnection.getDefaultSSLSocketFactory());
		assertSame(verifier, HttpsURLConnection.getDefaultHostnameVerifier());
	}
}
