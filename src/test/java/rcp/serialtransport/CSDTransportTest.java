package rcp.serialtransport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rcp.serialtransport.PtyPair.exchange;

import org.junit.Test;

import standin.ModemStandIn;

/** CSDTransport hangs up on close, so that it can dial the modem stand-in again. */
public class CSDTransportTest {

	@Test
	public void hangsUpSoThatTheNextDialConnects() throws Exception {
		try (PtyPair pty = new PtyPair()) {
			pty.serve(new ModemStandIn("1234")::serve);
			CSDTransport transport = new CSDTransport((byte) 0xc0, (byte) 0xc2, true);
			for (int call = 0; call < 2; call++) {
				assertTrue(transport.open(new CSDParameters(pty.a, 9600, 8, 1, 0, false, "+70000000000")));
				assertEquals(78, exchange(transport, 4, 78, "1234".getBytes()).getCommand());
				transport.close(); // hangs up: otherwise the second dial finds no modem
				assertFalse(transport.isOpen());
			}
		}
	}
}
