package rcp.m2mtcpclient;

/** Address of the relay server and the device password. */
public class TcpClientParameters {

	private final String host;
	private final int port;
	private final String password;

	public TcpClientParameters(String host, int port, String password) {
		this.host = host;
		this.port = port;
		this.password = password;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public String getPassword() {
		return password;
	}
}
