/*
 * Parses an XML string into a DOM tree and reads text values out of elements found by tag name.
 * setXMLData has to run first: it stores the root element that setNode and getNodeItems search.
 * Each of those searches replaces the shared nList, and setNode also picks one match into element.
 * getNodeElement reads from nList, while the getChildElement overloads and getChildsElement search
 * below element. Reads inside a try return an empty string on failure instead of throwing.
 */
package se.zalrodex.helper;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XmlParser {
	
	/**
	 * Root of the last parsed document, or null after a failed parse; setNode and getNodeItems
	 * dereference it directly and throw if no document is loaded.
	 */
	private Element docEle;
    private NodeList nList;
    private Element element;
    
    public void setXMLData(String XMLData) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// keep external entities and DTDs out of the parsed data
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (Exception ignored) { }
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource();
			// A character stream makes the parser take the string's characters as they are,
			// instead of detecting an encoding from bytes.
			is.setCharacterStream(new StringReader(XMLData));
			Document doc = db.parse(is);			
			docEle = doc.getDocumentElement();
		} catch (Exception e) {
			// Nothing is kept from earlier data, so reads fail as on a parser that was never loaded.
			docEle = null;
		}
	}
    
	public void setNode(String Node) {
		nList = docEle.getElementsByTagName(Node);    
		// When no element has this tag, item(0) is null, so element becomes null and later child
		// lookups fail at their first line, outside their try.
		Node node = nList.item(0);
		element = (Element) node;
	}
	
	public int getNodeItems(String Node) {
		nList = docEle.getElementsByTagName(Node);
		return nList.getLength();
	}
	
	public void setNode(String Node, int poss) {
		nList = docEle.getElementsByTagName(Node);    
		// poss is zero-based; an index at or past the match count gives null, as in the
		// single-argument form.
		Node node = nList.item(poss);
		element = (Element) node;
	}
	
	public String getNodeElement() {
		try {
			// Takes the first child of the first match in the last searched list, so
			// <name>abc</name> gives "abc". If that first child is an element, getNodeValue gives
			// null rather than "".
			return nList.item(0).getChildNodes().item(0).getNodeValue();
		} catch (Exception e) {
			return "";
		}
	}
	
	public String getChildElement(String Child) {
		NodeList nodeList = element.getElementsByTagName(Child);
		try {
			return nodeList.item(0).getChildNodes().item(0).getNodeValue();
		} catch (Exception e) {
			return "";
		}
	}
	
	public String getChildElement(String Child, String Compare) {
		NodeList nodeList = element.getElementsByTagName(Child);
		String value = "";
		try {			
			// Walks the direct children of the first matching descendant only. A matching text
			// child returns its own value, which equals Compare; an element child has a null node
			// value.
			for (int i = 0; i <= (nodeList.item(0).getChildNodes().getLength()-1); i++) {				
				if (nodeList.item(0).getChildNodes().item(i).getTextContent().equals(Compare)) {					
					value = nodeList.item(0).getChildNodes().item(i).getNodeValue();
					break;
				}					
			}			
		} catch (Exception e) {		
			System.err.println("ERROR READING XML DATA: " + e);
		}	
		return value;
	}
	
	public String getChildsElement(String Child, String Compare) {
		Node n;
		NodeList nodeList = element.getElementsByTagName(Child);
		String value = "";
		try {			
			for (int i = 0; i <= (nodeList.getLength()-1); i++) {
				n = nodeList.item(i);
				// break leaves only this inner loop, so later matches keep being scanned, but any
				// hit stores the same text. The result is Compare when some child of a match
				// equals it, otherwise "".
				for (int no = 0; no <= (n.getChildNodes().getLength()-1); no++) {
					// Element children have a null node value, so their whole text content is
					// compared instead; text nodes compare their value directly.
					if (n.getChildNodes().item(no).getNodeValue() == null) {
						if (n.getChildNodes().item(no).getTextContent().equals(Compare)) {					
							value = n.getChildNodes().item(no).getTextContent();
							break;
						}
					} else {
						if (n.getChildNodes().item(no).getNodeValue().equals(Compare)) {					
							value = n.getChildNodes().item(no).getNodeValue();
							break;
						}
					}
				}
			}			
		} catch (Exception e) {					
			System.err.println("ERROR READING XML DATA: " + e);
		}
				
		return value;
	}
}
