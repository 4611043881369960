package rcp.serialtransport;

/** A serial link whose far end is a transparent channel rather than the device's own port. */
public class TransparentChannelTransport extends SerialTransport {

	public TransparentChannelTransport(byte start, byte stop, boolean debug) {
		super(start, stop, debug);
	}
}
