/*
 * Runs an SNMP v2c responder inside the test process on UDP port 161 of the loopback address. GET
 * requests are answered from the shared values map, and SET requests write into it. Tests fill the
 * map with put before or while a driver reads. They close the agent with try-with-resources so the
 * port is freed.
 */
package se.zalrodex.helper.snmp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A device for tests on 127.0.0.1:161 (SNMP v2c): answers GET from its values, keeps what SET sends.
 */
public class SnmpTestAgent implements AutoCloseable {

	/**
	 * A concurrent map is used because requests are handled on the transport's listener thread
	 * while the test thread calls put.
	 */
	public final Map<OID, Variable> values = new ConcurrentHashMap<>();
	/**
	 * Counts SET bindings, one for each variable written.
	 */
	public int sets = 0;
	private final Snmp snmp;

	public SnmpTestAgent() throws IOException {
		// The true argument asks the UDP mapping to reuse the address.
		snmp = new Snmp(new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/161"), true));
		snmp.addCommandResponder(new CommandResponder() {
			@Override
			public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
				// The request is cloned so the response keeps its request id and bindings without
				// changing the received PDU.
				PDU pdu = (PDU) e.getPDU().clone();
				for (VariableBinding vb : pdu.getVariableBindings()) {
					if (pdu.getType() == PDU.SET) {
						values.put(vb.getOid(), vb.getVariable());
						sets++;
					} else {
						// An OID that was never put comes back as noSuchObject rather than as an
						// error response.
						vb.setVariable(values.getOrDefault(vb.getOid(), Null.noSuchObject));
					}
				}
				pdu.setType(PDU.RESPONSE);
				try {
					e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
							e.getSecurityName(), e.getSecurityLevel(), pdu, e.getMaxSizeResponsePDU(),
							e.getStateReference(), new StatusInformation());
				} catch (Exception ex) {
					// processPdu declares no checked exceptions, so a failure to send is rethrown
					// unchecked.
					throw new IllegalStateException(ex);
				}
				e.setProcessed(true);
			}
		});
		// listen starts receiving; no request is answered before this call.
		snmp.listen();
	}

	public void put(String oid, Variable value) {
		values.put(new OID(oid), value);
	}

	public String get(String oid) {
		// String.valueOf turns a missing value into the text "null" instead of throwing.
		return String.valueOf(values.get(new OID(oid)));
	}

	@Override
	public void close() throws IOException {
		snmp.close();
	}
}
