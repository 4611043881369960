package rcp.dtuprotocol;

/**
 * One device protocol message. Actions: 0 read, 1 write, 2 read reply, 3 write ack, 4 auth
 * request, 5 auth ok (or password rejected on command 0xff), 6 registration ok, 7 device announce
 * (or device gone on command 0xff). Command 0xff frames carry [command, error code].
 */
public class ProtocolMessage {

	private byte action;
	private int command;
	private byte protocolVersion;
	private byte[] data = new byte[0];

	public byte getAction() {
		return action;
	}

	public void setAction(byte action) {
		this.action = action;
	}

	/** The command as an unsigned byte value, 0..255. */
	public int getCommand() {
		return command;
	}

	public void setCommand(int command) {
		this.command = command & 0xff;
	}

	public byte getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(byte protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
