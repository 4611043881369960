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
import rcp.terminalconfiguration.model.ModelManager;

/** Stop (Controller.interrupt) ends a running upload: the rest of the image is not sent. */
public class FirmwareStopTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void interruptedUploadStops() throws Exception {
		File file = folder.newFile("fw.crt");
		int length = 60000; // about 1200 frames, over 12 s
		FirmwareBench.writeImage(file, length);
		try (FirmwareBench bench = new FirmwareBench()) {
			FirmwareUpdateData data = new FirmwareUpdateData(null);
			data.setType(FirmwareUpdateData.TYPE.STM_CRYPT);
			data.setFilename(file.getPath());
			FirmwareUpdateAlgorithms.processFirmwareUpdateData(data);
			long before = bench.bytesFromProgram.get();
			Controller.INSTANCE.firmwareUpdateCommand(data);
			assertTrue("upload did not start",
					FirmwareBench.waitFor(() -> bench.bytesFromProgram.get() - before > 5000, 20000));

			Controller.INSTANCE.interrupt();
			assertTrue("upload still running",
					FirmwareBench.waitFor(() -> !ModelManager.INSTANCE.getModel().isBusy(), 2000));
			long stopped = bench.bytesFromProgram.get();
			Thread.sleep(3000);
			// After Stop only the watchdog's polls go out, far less than the rest of the image.
			long after = bench.bytesFromProgram.get() - stopped;
			assertTrue("sent " + after + " bytes after Stop", after < 2000);
			assertTrue("stopped too late", stopped - before < length / 2);
			assertEquals(-1, bench.device.getLastImageLength());
		}
	}
}
