package rcp.m2mtcpclient;

/** Address of the relay server. The device password that the Controller passes is not used here. */
public class TcpClientParameters {

	private final String host;
	private final int port;

	public TcpClientParameters(String host, int port, String password) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
