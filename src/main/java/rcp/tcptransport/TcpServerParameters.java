package rcp.tcptransport;

/** The local TCP port devices connect to. */
public class TcpServerParameters {

	private final int port;

	public TcpServerParameters(int port) {
		this.port = port;
	}

	public int getPort() {
		return port;
	}
}
