/*
 * Drives a firmware upload to a connected device through the shared Controller singleton.
 * firmwareUpdateRun repeatedly asks the device, via enterBoot, for the next slice it wants as an
 * offset and a length. sendFirmware then writes that slice in frames of at most MAX_FRAME_SIZE
 * bytes, each prefixed with its absolute offset. The loop ends when the device reports a length of
 * zero, when the interrupt flag is set, or after 2000 requests. fwData must already hold the file
 * bytes, as filled by FirmwareUpdateAlgorithms.processFirmwareUpdateData.
 */
package rcp.terminalconfiguration.controller;

import java.util.Arrays;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;
import rcp.utils.arrays.ArraysConvert;

public class FirmwareUpdateController {
	
	static final Logger LOG = LoggerFactory.getLogger(FirmwareUpdateController.class.getName());
	
	public void firmwareUpdateRun(FirmwareUpdateData fwData) {

    	for (int i=0; i<2000; i++) {
    		if (Controller.INSTANCE.getInterruptFlag()) {
    			LOG.info(Messages.FirmwareUpdateController_0);
    			return;
    		} 
    		LOG.debug(Messages.FirmwareUpdateController_1+i);
    		// A failed request is not fatal: the loop simply asks again on the next pass, which
    		// spends one of the 2000 attempts.
    		FirmwareUpdateResult result = enterBoot(fwData, 30000);
    		if (result.getResult() == FirmwareUpdateResult.STATUS_OK) {
    			// A zero length ends the update normally.
    			if (result.getLength() == 0) {
    				LOG.info(Messages.FirmwareUpdateController_7);
    				return;
    			}
        		sendFirmware(fwData, result);
    		}
    	}
		
	}
	
	/**
	 * Both parameters get the same boot request as their raw value before being read. Only the
	 * offset read uses the caller's timeout; the size read uses the Controller default. The
	 * replies are parsed as decimal integers, so a non-numeric value throws NumberFormatException
	 * out of the whole update.
	 */
	private FirmwareUpdateResult enterBoot(FirmwareUpdateData fwData, int timeout) {
		
		Parameter part_offset = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.FIRMWARE_ADDR); 
		Parameter part_size = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.FIRMWARE_SIZE);
		
		// Create boot request and prepare parameters
		byte[] boot_request = FirmwareUpdateAlgorithms.createBootRequest(fwData);
		part_offset.setRawValue(boot_request);
		part_size.setRawValue(boot_request);
		
    	boolean result;
		result = Controller.INSTANCE.readParameter(part_offset, timeout);
		if (!result) {
			LOG.error(Messages.FirmwareUpdateController_8);
			return new FirmwareUpdateResult(FirmwareUpdateResult.STATUS_ERROR, 0, 0);
		}
		
		result = Controller.INSTANCE.readParameter(part_size);
		if (!result) {
			LOG.error(Messages.FirmwareUpdateController_9);
			return new FirmwareUpdateResult(FirmwareUpdateResult.STATUS_ERROR, 0, 0);
		}
		
		int offset_int = Integer.parseInt(part_offset.getValue());
		int size_int = Integer.parseInt(part_size.getValue());
		LOG.debug(Messages.FirmwareUpdateController_2 + offset_int + ", " + size_int);
		
		return new FirmwareUpdateResult(FirmwareUpdateResult.STATUS_OK, offset_int, size_int);
		
	}

	/**
	 * For STM_CRYPT the 17 header bytes are dropped, so offsets count from the start of the
	 * payload, matching the length announced in the boot request.
	 */
	private void sendFirmware(FirmwareUpdateData fwData, FirmwareUpdateResult result) {
		byte[] all_data; 
		if (fwData.getType() == FirmwareUpdateData.TYPE.STM_CRYPT) 
			all_data = Arrays.copyOfRange(fwData.getData(), 17, fwData.getData().length); // skip the 17 header bytes
		else
			all_data = fwData.getData();
		
		byte[] data = new byte[result.getLength()];
		try {
			// A negative offset or one beyond the payload end throws and abandons this slice. A
			// range running past the end is zero-padded by copyOfRange instead.
			data = Arrays.copyOfRange(all_data, result.getOffset(), result.getOffset()+result.getLength());
		}catch (Exception e) {
			LOG.error("ArrayCopy error: " + e.getMessage());
			return;
		}
		int position = 0;
		int length = result.getLength();

		Parameter firmware_data = new Parameter(Messages.FirmwareUpdateController_3, IWRXCommandKey.FIRMWARE_DATA, 0L, 128000L, Parameter.TYPE.RAW, 
				Parameter.ATTRIBUTE.WRITE_NO_REPLY, 0, true, "", true, false, false);

		// The interrupt flag is checked for each frame, so a cancel stops mid-slice, and the outer
		// loop then sees the same flag and returns.
		while ((length > 0) && (!Controller.INSTANCE.getInterruptFlag())){
			// take up to max frame size and prefix it with the current offset
			int curr_len = 0;
			if (length < FirmwareUpdateData.MAX_FRAME_SIZE)
				curr_len = length;
			else
				curr_len = FirmwareUpdateData.MAX_FRAME_SIZE;
			byte[] chunk = new byte[curr_len];
			try {
				chunk = Arrays.copyOfRange(data, position, position + chunk.length);
			}catch (Exception e) {
				LOG.error("ArrayCopy error: " + e.getMessage());
				return;
			}

			
			// Example: for a requested offset 1000 and length 120, the frames carry offsets 1000,
			// 1050 and 1100 with 50, 50 and 20 bytes.
			int offset = position + result.getOffset();
			byte[] offset_arr = ArraysConvert.intToArray(offset);
			byte[] frame = ArraysConvert.concat(offset_arr, chunk);
			
			try {
				// The percentage is counted from the absolute offset over the whole payload. For
				// example, offset 0 plus a 50-byte frame of a 200-byte payload gives 25.
				final int pbValue = 100 * (offset + curr_len) / all_data.length;
				final ProgressBar pb = fwData.getProgressBar();
				Display.getDefault().asyncExec(new Runnable() {
				    @Override
				    public void run() {
				    try {
				    pb.setSelection(pbValue);
				    }   catch (Throwable e) {}
				    }});
				pb.setSelection(pbValue);

			} catch (Throwable e) {}
			firmware_data.setRawValue(frame);
			Controller.INSTANCE.writeRawParameter(firmware_data);

			// The 10 ms sleep spaces consecutive frames; an interrupt during it is ignored and
			// sending continues.
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {}
			
			length -= curr_len;
			position += curr_len;

		}

	}



}
