/*
 * Holds one firmware image and its settings: file name, file bytes, image type, two addresses and
 * the progress bar that sendFirmware advances. The progress-bar constructor leaves every other
 * field unset, so filename and type must be set and data filled before the update starts.
 */
package rcp.terminalconfiguration.controller;

import org.eclipse.swt.widgets.ProgressBar;

/** Firmware update data */
public class FirmwareUpdateData {
	
	public enum TYPE {STM, STM_CRYPT, TELIT};
	/**
	 * Payload bytes per frame in sendFirmware. It is public and non-final, so changing it affects
	 * every later upload.
	 */
	public static int MAX_FRAME_SIZE = 50;
	
	private String filename;
	/**
	 * For STM_CRYPT the first 17 bytes are a header sent in the boot request and left out of the
	 * uploaded payload.
	 */
	private byte[] data;
	private int hostAddress;
	private int targetAddress;
	private TYPE type;
	private ProgressBar progressBar;
	
	public FirmwareUpdateData(ProgressBar progressBar) {
		super();
		this.progressBar = progressBar;
	}
	
	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}
	
	public FirmwareUpdateData(String filename, byte[] data, int hostAddress, int targetAddress,
			TYPE type) {
		super();
		this.filename = filename;
		this.data = data;
		this.hostAddress = hostAddress;
		this.targetAddress = targetAddress;
		this.type = type;
	}
	
	public String getFilename() {
		return filename;
	}
	public byte[] getData() {
		return data;
	}
	public int getHostAddress() {
		return hostAddress;
	}
	public int getTargetAddress() {
		return targetAddress;
	}
	public TYPE getType() {
		return type;
	}
	
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public void setData(byte[] data) {
		this.data = data;
	}
	public void setHostAddress(int hostAddress) {
		this.hostAddress = hostAddress;
	}
	public void setTargetAddress(int targetAddress) {
		this.targetAddress = targetAddress;
	}
	public void setType(TYPE type) {
		this.type = type;
	}
	

}
