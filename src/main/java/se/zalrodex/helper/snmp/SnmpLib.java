/*
 * Reads and writes single SNMP v2c values on a device and pings hosts, logging under the given log
 * ID and tagging each message with the label. snmpGet and both snmpSet methods build a one-binding
 * request and pass it to send. send opens a UDP session for each request, waits for the reply and
 * answers its value or null; the sets ignore that result.
 */
package se.zalrodex.helper.snmp;

import java.net.InetAddress;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

import se.zalrodex.helper.logger.Log;

/**
 * SNMP v2c get and set against one device port, and a ping. A failed get answers "-1".
 */
public class SnmpLib {

	private final Log log = new Log(this.getClass().getName());
	private final String label;
	private String SNMP_PORT = "161";

	public SnmpLib(String logId, boolean debug, String label) {
		log.setLogToConcole(debug);
		log.setLogID(logId);
		this.label = label;
	}

	public void setSNMP_PORT(String port) {
		this.SNMP_PORT = port;
	}

	public String snmpGet(String host, String community, String oid) {
		Variable value = send(host, community, PDU.GET, new VariableBinding(new OID(oid)));
		// "-1" stands for any failure, so a device value of -1 cannot be told apart from a failed
		// get.
		return value == null ? "-1" : value.toString();
	}

	public void snmpSet(String host, String community, String oid, String value) {
		send(host, community, PDU.SET, new VariableBinding(new OID(oid), new OctetString(value)));
	}

	public void snmpSet(String host, String community, String oid, int value) {
		send(host, community, PDU.SET, new VariableBinding(new OID(oid), new Integer32(value)));
	}

	public boolean isPingOK(String host) {
		try {
			// isReachable waits up to 3000 ms; an unknown host throws and is reported as no ping.
			return InetAddress.getByName(host).isReachable(3000);
		} catch (Exception e) {
			log.setLogDebugData("{" + label + "} no ping to " + host + ": " + e.getMessage());
			return false;
		}
	}

	/**
	 * Sends one request and answers the value bound in the reply, or null for no reply, an error
	 * status or a missing object.
	 */
	private Variable send(String host, String community, int type, VariableBinding vb) {
		CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress(host + "/" + SNMP_PORT), new OctetString(community));
		target.setVersion(SnmpConstants.version2c);
		// One second per try and one retry, so an unanswered request gives up after about two
		// seconds.
		target.setTimeout(1000);
		target.setRetries(1);
		PDU pdu = new PDU();
		pdu.setType(type);
		pdu.add(vb);
		try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
			// listen starts receiving on the transport; without it the reply would not be read.
			snmp.listen();
			ResponseEvent<UdpAddress> event = snmp.send(pdu, target);
			PDU response = event.getResponse();
			// The request holds one binding, so the reply's first binding is the answer;
			// isException catches v2c replies such as noSuchObject that carry no value.
			if (response == null || response.getErrorStatus() != PDU.noError || response.get(0).getVariable().isException()) {
				log.setLogDebugData("{" + label + "} no value from " + host + " for " + vb.getOid()
						+ (response == null ? " (no answer)" : " (" + response.getErrorStatusText() + ")"));
				return null;
			}
			log.setLogDebugData("{" + label + "} " + host + " " + vb.getOid() + " = " + response.get(0).getVariable());
			return response.get(0).getVariable();
		} catch (Exception e) {
			log.setLogStandardErrorData("{" + label + "} SNMP to " + host + " failed: " + e.getMessage());
			return null;
		}
	}
}
