/*
 * Serial port settings kept in final fields and read by SerialTransport.open when it sets up the
 * port; CSDParameters extends them with a phone number.
 */
package rcp.serialtransport;

/** Settings of a serial port. parity: 0 none, 1 odd, 2 even. */
public class SerialParameters {

	private final String port;
	private final int baudrate;
	private final int dataBits;
	/**
	 * Only 2 selects two stop bits in SerialTransport.open; any other value gives one.
	 */
	private final int stopBits;
	/**
	 * Passed unchanged to jSerialComm, whose parity constants use the same numbers.
	 */
	private final int parity;
	private final boolean ctsControl;

	public SerialParameters(String port, int baudrate, int dataBits, int stopBits, int parity, boolean ctsControl) {
		this.port = port;
		this.baudrate = baudrate;
		this.dataBits = dataBits;
		this.stopBits = stopBits;
		this.parity = parity;
		this.ctsControl = ctsControl;
	}

	public String getPort() {
		return port;
	}

	public int getBaudrate() {
		return baudrate;
	}

	public int getDataBits() {
		return dataBits;
	}

	public int getStopBits() {
		return stopBits;
	}

	public int getParity() {
		return parity;
	}

	public boolean isCtsControl() {
		return ctsControl;
	}
}
