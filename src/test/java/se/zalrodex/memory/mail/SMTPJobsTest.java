/*
 * Round-trips an SMTPJobs object through JAXB XML in a temp file. It checks that repeated setters
 * append to lists, that non-ASCII text and markup characters survive escaping, and that the body
 * charset reads back as UTF8 without ever being set.
 */
package se.zalrodex.memory.mail;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SMTPJobsTest {

    @Test
    void writtenAndReadWithJaxb(@TempDir Path dir) {
        SMTPJobs job = new SMTPJobs();
        job.setConnectingClient("127.0.0.1");
        job.setToAddresses("a@example.com");
        // A second call adds to the list instead of replacing the first address, since the assert
        // expects both.
        job.setToAddresses("b@example.com");
        job.setBody("Subject: Hello");
        job.setBody("Grüße <b>&</b>");
        File xml = dir.resolve("job.xml").toFile();
        JAXB.marshal(job, xml);

        SMTPJobs read = JAXB.unmarshal(xml, SMTPJobs.class);
        assertEquals("127.0.0.1", read.getConnectingClient());
        assertEquals(List.of("a@example.com", "b@example.com"), read.getToAddresses());
        assertEquals(List.of("Subject: Hello", "Grüße <b>&</b>"), read.getBody());
        assertEquals("UTF8", read.getBodyCharset());
    }
}
