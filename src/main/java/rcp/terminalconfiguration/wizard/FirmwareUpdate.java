/*
 * Collects a firmware file path on one wizard page and hands it, with the page's progress bar, to
 * the Controller. Finish fills the shared FirmwareUpdateData and has FirmwareUpdateAlgorithms
 * process it. On success it queues the update and then a reboot, and returns false so the dialog
 * stays open; the started flag keeps Finish disabled afterwards. A processing failure shows its
 * message on the page and allows another try.
 */
package rcp.terminalconfiguration.wizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;

import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.controller.FirmwareUpdateAlgorithms;
import rcp.terminalconfiguration.controller.FirmwareUpdateData;
import rcp.terminalconfiguration.exception.FirmwareUpdateException;
import rcp.terminalconfiguration.view.Messages;

/**
 * Firmware update wizard: one page to choose the encrypted firmware file. Finish reads the file
 * and queues the upload and the reboot through the Controller; the wizard stays open to show the
 * progress, and Cancel closes it.
 */
public class FirmwareUpdate extends Wizard {

	private final FirmwareUpdateData data;
	private FilePage page;
	/**
	 * Set once the commands are queued and never cleared, so the upload can be started only once
	 * per wizard.
	 */
	private boolean started;

	public FirmwareUpdate(FirmwareUpdateData data) {
		this.data = data;
		setWindowTitle(Messages.ServiceDialog_9);
	}

	@Override
	public void addPages() {
		page = new FilePage();
		addPage(page);
	}

	@Override
	public boolean canFinish() {
		// Both conditions are needed: a non-empty path and no upload queued yet.
		return !started && super.canFinish();
	}

	@Override
	public boolean performFinish() {
		data.setType(FirmwareUpdateData.TYPE.STM_CRYPT);
		data.setFilename(page.textFile.getText());
		data.setProgressBar(page.progressBar);
		try {
			// Runs before anything is queued; when it throws, started stays false, so the user can
			// choose another file and press Finish again.
			FirmwareUpdateAlgorithms.processFirmwareUpdateData(data);
		} catch (FirmwareUpdateException e) {
			page.setErrorMessage(e.getMessage());
			return false;
		}
		started = true;
		page.setErrorMessage(null);
		page.setMessage(Messages.FirmwareUpdate_2 + data.getFilename());
		// Asks the container to re-read canFinish, which now returns false.
		getContainer().updateButtons();
		// The firmware upload is queued before the reboot.
		Controller.INSTANCE.firmwareUpdateCommand(data);
		Controller.INSTANCE.rebootCommand();
		// False keeps the wizard open to show the progress; only Cancel closes it.
		return false;
	}

	private static class FilePage extends WizardPage {

		private Text textFile;
		private ProgressBar progressBar;

		FilePage() {
			super("file"); //$NON-NLS-1$
			setTitle(Messages.FirmwareUpdate_0);
			setDescription(Messages.FirmwareUpdate_1);
			// Finish stays disabled until a path is typed or chosen.
			setPageComplete(false);
		}

		@Override
		public void createControl(Composite parent) {
			Composite container = new Composite(parent, SWT.NONE);
			container.setLayout(new GridLayout(3, false));
			new Label(container, SWT.NONE).setText(Messages.ServiceDialog_10);
			textFile = new Text(container, SWT.BORDER);
			textFile.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			textFile.addModifyListener(new ModifyListener() {
				@Override
				public void modifyText(ModifyEvent e) {
					// Any non-empty text completes the page; the file itself is first looked at on
					// Finish.
					setPageComplete(!textFile.getText().isEmpty());
				}
			});
			Button buttonOpen = new Button(container, SWT.NONE);
			buttonOpen.setText(Messages.ServiceDialog_11);
			buttonOpen.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(SelectionEvent e) {
					FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);
					dialog.setFilterExtensions(new String[] { "*.crt", "*.*" }); //$NON-NLS-1$ //$NON-NLS-2$
					dialog.setFilterNames(new String[] { Messages.FirmwareUpdate_3, Messages.FirmwareUpdate_4 });
					String fileSelected = dialog.open();
					// Null means the dialog was cancelled, so the text is left as it was.
					if (fileSelected != null) {
						textFile.setText(fileSelected);
					}
				}
			});
			progressBar = new ProgressBar(container, SWT.NONE);
			// Spans all three grid columns, giving the bar a row of its own below the file row.
			progressBar.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 3, 1));
			setControl(container);
		}
	}
}
