/*
 * Checks XmlParser: counting nodes, selecting one by tag and index, reading its children, and what
 * remains after broken input.
 */
package se.zalrodex.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class XmlParserTest {

	@Test
	void readsNodesAndChildren() {
		XmlParser xml = new XmlParser();
		xml.setXMLData("<jobs><job><id>7</id><owner>anna</owner></job><job><id>8</id><owner>bo</owner></job></jobs>");
		assertEquals(2, xml.getNodeItems("job"));
		// The index is zero-based, so 1 selects the second job.
		xml.setNode("job", 1);
		assertEquals("bo", xml.getChildElement("owner"));
		// A missing child gives an empty string.
		assertEquals("", xml.getChildElement("missing"));
		assertEquals("8", xml.getChildsElement("id", "8"));
		// Without an index, the first id in the document is chosen, which is 7.
		xml.setNode("id");
		assertEquals("7", xml.getNodeElement());
	}

	@Test
	void brokenXmlLoadsNothing() {
		XmlParser xml = new XmlParser();
		xml.setXMLData("<jobs><job>");
		assertThrows(NullPointerException.class, () -> xml.getNodeItems("job"));
		xml.setXMLData("<jobs><job/></jobs>");
		// Loading broken data after a good load discards the earlier document as well.
		xml.setXMLData("<jobs><job>");
		assertThrows(NullPointerException.class, () -> xml.getNodeItems("job"));
	}
}
