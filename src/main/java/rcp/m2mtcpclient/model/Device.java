package rcp.m2mtcpclient.model;

/** A device reachable through a transport: its id (DID), name, IMEI and authorisation code (0: not authorised). */
public class Device {

	private final long id;
	private final String name;
	private final String imei;
	private final int authCode;

	public Device(long id, String name, String imei, int authCode) {
		this.id = id;
		this.name = name;
		this.imei = imei;
		this.authCode = authCode;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImei() {
		return imei;
	}

	public int getAuthCode() {
		return authCode;
	}
}
