/*
 * Drives the firmware wizard inside a non-blocking WizardDialog while a FirmwareBench keeps the
 * Controller connected to a simulated device over a pseudo-terminal pair. First a path that does
 * not exist must give the page's error with the dialog still open. Then the written image must
 * reach the device complete and intact, with the progress bar full. The Display is made before the
 * bench because the bench dispatches the default display's events while it waits for the
 * connection.
 */
package rcp.terminalconfiguration.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import rcp.terminalconfiguration.controller.FirmwareUpdateData;

/**
 * The FirmwareUpdate wizard's path in a WizardDialog (no workbench): a missing file is reported on
 * the page; Finish on a real file uploads it through the Controller, with progress on the page.
 */
public class FirmwareWizardTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void finishUploadsTheFile() throws Exception {
		File file = folder.newFile("fw.crt");
		// 130000 payload bytes exceed the device's 128000-byte part size, so the device asks for
		// 128000 bytes and then for the last 2000.
		byte[] payload = FirmwareBench.writeImage(file, 130000); // two parts
		Display display = new Display(); // the default display, on this thread
		try (FirmwareBench bench = new FirmwareBench()) {
			Shell parent = new Shell(display);
			FirmwareUpdate wizard = new FirmwareUpdate(new FirmwareUpdateData(null));
			WizardDialog dialog = new WizardDialog(parent, wizard);
			dialog.setBlockOnOpen(false);
			dialog.open();
			Shell shell = dialog.getShell();
			// The editable text field is taken to be the file path: the first control in
			// breadth-first order without READ_ONLY style.
			Text fileText = FirmwareBench.find(shell, Text.class, c -> (c.getStyle() & SWT.READ_ONLY) == 0);
			Button finish = FirmwareBench.find(shell, Button.class, b -> b.getText().contains("Finish"));
			ProgressBar progress = FirmwareBench.find(shell, ProgressBar.class, p -> true);

			fileText.setText(new File(folder.getRoot(), "missing.crt").getPath());
			FirmwareBench.click(finish);
			assertEquals("File not found", wizard.getContainer().getCurrentPage().getErrorMessage());
			assertFalse(shell.isDisposed());
			assertTrue(finish.isEnabled());

			fileText.setText(file.getPath());
			FirmwareBench.click(finish);
			assertFalse(shell.isDisposed());
			// A valid Finish starts the upload but leaves the dialog open, with Finish disabled
			// while the run goes on.
			assertFalse(finish.isEnabled());
			// The result is not checked; a timeout shows up below as the length assertion failing
			// on -1.
			FirmwareBench.dispatchUntil(display, () -> bench.device.getLastImageLength() >= 0, 180000);
			// Drains pending events so the last progress updates reach the bar before it is read.
			while (display.readAndDispatch()) {
				// the last progress updates
			}
			assertEquals(payload.length, bench.device.getLastImageLength());
			// The CRC covers the payload only, without the 17 header bytes, matching what the
			// device computes over the bytes it received.
			assertEquals(FirmwareBench.crc(payload), bench.device.getLastImageCrc());
			assertEquals(100, progress.getSelection());
			dialog.close();
			parent.dispose();
		} finally {
			display.dispose();
		}
	}
}
