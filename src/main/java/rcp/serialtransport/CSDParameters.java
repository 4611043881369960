package rcp.serialtransport;

/** The modem's serial port and the telephone number of the device to dial. */
public class CSDParameters extends SerialParameters {

	private final String phone;

	public CSDParameters(String port, int baudrate, int dataBits, int stopBits, int parity, boolean ctsControl,
			String phone) {
		super(port, baudrate, dataBits, stopBits, parity, ctsControl);
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}
}
