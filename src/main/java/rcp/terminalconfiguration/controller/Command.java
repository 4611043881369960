/*
 * Pairs one of a fixed set of controller operations with an optional, untyped argument in an
 * immutable holder; the one-argument constructor leaves the argument null, so callers must check
 * it before casting.
 */
package rcp.terminalconfiguration.controller;

/** Command with an optional parameter */
public class Command {
	public enum COMMAND  {CONNECT, DISCONNECT, AUTHORIZE, READ_ALL, WRITE_ALL, FIRMWARE_UPDATE,
		FIND, REBOOT, DEFAULTS, PASSWORD, TIME, BRIDGE_USB, BRIDGE_MODEM, SET_RELAY, SET_RELAY_CONDITIONAL, 
		AUTHORIZE_AND_GET_CRC, CLEAR_FW_UPDATE_FLAG, SMS_SET_CLIENT};
	private final COMMAND command;
	private final Object parameter;
	
	public Command(COMMAND command) {
		this(command,null);
	}
	public Command(COMMAND command, Object parameter) {
		super();
		this.command = command;
		this.parameter = parameter;
	}
	public COMMAND getCommand() {
		return command;
	}
	public Object getParameter() {
		return parameter;
	}

}
