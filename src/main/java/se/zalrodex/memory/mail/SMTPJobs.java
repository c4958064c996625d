/*
 * Extends EmailJobs with the connecting client's address, host name and ID, a list of recipient
 * addresses, a list of body lines, and the body's transfer encoding and charset, all bound to XML
 * by JAXB. The two list setters append one entry per call instead of replacing the list, so a
 * job's recipients and body are built up by repeated calls.
 */
package se.zalrodex.memory.mail;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SMTPJobs extends EmailJobs{
    private String connectingClient;
    private String connectingClientHostName;
    private int connectingID;

    
    @XmlElement
    private List<String> toAddresses = new ArrayList<>();

    @XmlElement
    private List<String> body = new ArrayList<>();
    /**
     * These defaults of 0 and "UTF8" stay in place until a setter or an unmarshalled value
     * replaces them.
     */
    private int bodyTransferEncoding = 0;
    private String bodyCharset = "UTF8";

    
    public String getConnectingClient() {
        return connectingClient;
    }

    public void setConnectingClient(String connectingClient) {
        this.connectingClient = connectingClient;
    }

    public List<String> getToAddresses() {
        return toAddresses;
    }

    /**
     * Appends rather than replaces: calling it with "a" and then "b" gives [a, b], and an address
     * passed twice is kept twice.
     */
    public void setToAddresses(String toAddress) {
        this.toAddresses.add(toAddress);
    }

    public List<String> getBody() {
        return body;
    }

    /**
     * Like setToAddresses, this adds one body line per call to the shared list.
     */
    public void setBody(String body) {
        this.body.add(body);
    }

    public String getConnectingClientHostName() {
        return connectingClientHostName;
    }

    public void setConnectingClientHostName(String connectingClientHostName) {
        this.connectingClientHostName = connectingClientHostName;
    }

    public int getConnectingID() {
        return connectingID;
    }

    public void setConnectingID(int connectingID) {
        this.connectingID = connectingID;
    }

    public int getBodyTransferEncoding() {
        return bodyTransferEncoding;
    }

    public void setBodyTransferEncoding(int bodyTransferEncoding) {
        this.bodyTransferEncoding = bodyTransferEncoding;
    }

    public String getBodyCharset() {
        return bodyCharset;
    }

    public void setBodyCharset(String bodyCharset) {
        this.bodyCharset = bodyCharset;
    }
}
