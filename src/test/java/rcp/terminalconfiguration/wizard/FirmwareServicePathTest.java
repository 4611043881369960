package rcp.terminalconfiguration.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.controller.FirmwareUpdateAlgorithms;
import rcp.terminalconfiguration.controller.FirmwareUpdateData;

/** The Service dialog's Start path: the file is read and uploaded through the Controller. */
public class FirmwareServicePathTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void imageArrivesWhole() throws Exception {
		File file = folder.newFile("fw.crt");
		byte[] payload = FirmwareBench.writeImage(file, 5000);
		try (FirmwareBench bench = new FirmwareBench()) {
			FirmwareUpdateData data = new FirmwareUpdateData(null);
			data.setType(FirmwareUpdateData.TYPE.STM_CRYPT);
			data.setFilename(file.getPath());
			FirmwareUpdateAlgorithms.processFirmwareUpdateData(data);
			Controller.INSTANCE.firmwareUpdateCommand(data);

			assertTrue("image not received",
					FirmwareBench.waitFor(() -> bench.device.getLastImageLength() >= 0, 30000));
			assertEquals(payload.length, bench.device.getLastImageLength());
			assertEquals(FirmwareBench.crc(payload), bench.device.getLastImageCrc());
		}
	}
}
