package rcp.terminalconfiguration.controller;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import rcp.terminalconfiguration.exception.FirmwareUpdateException;

/** This class contains static algorithms for work with firmware */
public class FirmwareUpdateAlgorithms {
	
	/** Read and fill data array of firmware update structure <br>
	 * @throws FirmwareUpdateException 
	 * */
	public static void processFirmwareUpdateData(FirmwareUpdateData fwData) throws FirmwareUpdateException {
		File file = new File(fwData.getFilename());
		// A missing file has length 0 here, so it is the FileInputStream below that reports it,
		// via FileNotFoundException.
		byte [] data =  new byte[(int)file.length()];
		try (DataInputStream input = new DataInputStream(new FileInputStream(file))) {
			input.readFully(data);
		} catch (FileNotFoundException e) {
			throw new FirmwareUpdateException("File not found");
		} catch (IOException e) {
			throw new FirmwareUpdateException("IO error");
		}
		fwData.setData(data);
	}
	
	/** Create boot request for firmware <br>
	 *  
	 *  @return byte array of prepared request, or null if the type is not STM_CRYPT
	 * */
	public static byte[] createBootRequest(FirmwareUpdateData fwData) {
		// The header is read from the very start of the file.
		int version_addr = 0;
		if (fwData.getType() == FirmwareUpdateData.TYPE.STM_CRYPT) 
			version_addr = 0;
		byte[] all_data = fwData.getData();
		int all_len = all_data.length;
		if (fwData.getType() == FirmwareUpdateData.TYPE.STM_CRYPT)
			all_len -= 17; // leave out the 17 header bytes
		byte[] buf = null;
		//create firmware update request
		if (fwData.getType() == FirmwareUpdateData.TYPE.STM_CRYPT) { // For STM_CRYPT the first 17 bytes of the file are copied into the update request
			buf = new byte[4+17]; // 4 - size, 17 - header bytes
		    // The payload length is stored little-endian. For example, a 1017-byte file gives
		    // 1000, which is sent as E8 03 00 00.
		    buf[0] = (byte) (all_len & 0xFF); // form length
		    buf[1] = (byte) ((all_len>>8) & 0xFF);
		    buf[2] = (byte) ((all_len>>16) & 0xFF);
		    buf[3] = (byte) ((all_len>>24) & 0xFF);
		    for (int i=0; i<17; i++)
		    	buf[4+i] = all_data[version_addr+i];
		}
		// Stays null for STM and TELIT.
		return buf;
	}

}
