package rcp.terminalconfiguration.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rcp.terminalconfiguration.view.Messages;
import rcp.terminalconfiguration.view.ServiceDialog;

/**
 * The Service dialog's firmware path: a file that cannot be read is reported and nothing starts;
 * Start uploads the chosen file with progress on the dialog; Stop ends the run before the image is
 * whole, and Start comes back once the run has ended.
 */
public class FirmwareStopTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void stopEndsTheUploadThatStartBegan() throws Exception {
		File file = folder.newFile("fw.crt");
		FirmwareBench.writeImage(file, 200000);
		Display display = new Display(); // the default display, on this thread
		try (FirmwareBench bench = new FirmwareBench()) {
			ServiceDialog dialog = new ServiceDialog(new Shell(display));
			dialog.setBlockOnOpen(false);
			dialog.open();
			try { // closed before the bench stops the Controller, whose threads wait on the dialog
				Group firmware = FirmwareBench.find(dialog.getShell(), Group.class, g -> g.getText().equals(Messages.ServiceDialog_9));
				Text path = FirmwareBench.find(firmware, Text.class, t -> true);
				path.setText(folder.getRoot().getPath()); // a folder: it exists, but cannot be read
				FirmwareBench.click(dialog.buttonFirmwareStart);
				assertEquals("File not found", dialog.lblResult.getText());
				assertTrue(dialog.buttonFirmwareStart.isEnabled());

				path.setText(file.getPath());
				Button stop = FirmwareBench.find(firmware, Button.class, b -> b.getText().equals(Messages.ServiceDialog_14));

				long before = bench.bytesFromProgram.get();
				FirmwareBench.click(dialog.buttonFirmwareStart);
				assertTrue("upload did not start",
						FirmwareBench.dispatchUntil(display, () -> bench.bytesFromProgram.get() - before > 5000, 60000));
				FirmwareBench.click(stop);
				assertTrue("the run did not end",
						FirmwareBench.dispatchUntil(display, () -> dialog.buttonFirmwareStart.isEnabled(), 180000));
				assertEquals("the image arrived whole", -1, bench.device.getLastImageLength());
				assertTrue(dialog.progressBar.getSelection() > 0);
			} finally {
				dialog.close();
				while (display.readAndDispatch()) {
					// updates the Controller's threads still wait for
				}
			}
		} finally {
			display.dispose();
		}
	}
}
