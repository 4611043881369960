/*
 * Immutable answer from a boot request: a status code plus the offset and length of the slice the
 * device asked for. Error results carry a zero offset and length.
 */
package rcp.terminalconfiguration.controller;

/** Firmware result */
public class FirmwareUpdateResult {
	
	public static final int STATUS_FILE_EXISTS = 0;
	public static final int STATUS_FILE_CORRUPT = 1;
	public static final int STATUS_OK = 100;
	public static final int STATUS_ERROR = -1;

	private final int result;
	private final int offset;
	private final int length;
	public FirmwareUpdateResult(int result, int offset, int length) {
		super();
		this.result = result;
		this.offset = offset;
		this.length = length;
	}
	public int getResult() {
		return result;
	}
	public int getOffset() {
		return offset;
	}
	public int getLength() {
		return length;
	}

}
