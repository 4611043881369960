/*
 * Checks for p2 updates and installs them from a background Job, and moves to the UI thread for
 * every dialog. run gets the status from P2Util.checkForUpdates. When there is nothing to update,
 * it shows a message box only if showResult is set. installUpdates posts its work asynchronously,
 * so run returns the check status at once. The install runs in a forked progress dialog, which
 * either restarts the workbench or reports the failure through popUpInformation.
 */
package rcp.terminalconfiguration;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.equinox.p2.core.IProvisioningAgent;
import org.eclipse.equinox.p2.operations.UpdateOperation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateJob extends Job {
	static final Logger LOG = LoggerFactory.getLogger(UpdateJob.class.getName());

	private IProvisioningAgent agent;

	/**
	 * When this is false, a check that finds nothing shows no dialog; the install path does not
	 * read it.
	 */
	private boolean showResult;

	/**
	 * Each run overwrites this with the status of the check, which run also returns as the job
	 * result.
	 */
	private IStatus result;

	public UpdateJob(IProvisioningAgent agent, boolean showResult) {
		super(Messages.UpdateJob_0);
		this.agent = agent;

		this.showResult = showResult;

	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// check for updates
		result = P2Util.checkForUpdates(agent, monitor);

		// A failed or cancelled check ends here; every other status leads to installUpdates.
		if (result.getCode() == UpdateOperation.STATUS_NOTHING_TO_UPDATE) {

			if (showResult) {
				// syncExec blocks the job thread until the user closes the box.
				PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
					@Override
					public void run() {

						Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

						MessageBox dialog = new MessageBox(activeShell, SWT.ICON_QUESTION | SWT.OK);

						dialog.setText(Messages.UpdateJob_5);

						// Open dialog and await user selection
						dialog.setMessage(Messages.UpdateJob_6);
						dialog.open();

					}

				});
			}

		} else if (!result.matches(IStatus.ERROR | IStatus.CANCEL)) {
			installUpdates();
		}

		return result;
	}

	@SuppressWarnings("restriction")
	private void installUpdates() {
		// Asks the user (unless auto update is on), installs with a progress
		// dialog and restarts the workbench on success
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {

				// This runs later on the UI thread, after run has already returned, so the job's
				// result never shows how the install went.
				IPreferenceStore ps = Activator.getDefault().getPreferenceStore();
				boolean install = false;

				if (ps.getBoolean("AUTO_UPDATE")) {
					install = true;
				} else {
					// openQuestion returns true only when the user answers yes.
					install = MessageDialog.openQuestion(null, Messages.UpdateJob_2, Messages.UpdateJob_3);
				}

				if (install) {

					ProgressMonitorDialog dialog = new ProgressMonitorDialog(Display.getDefault().getActiveShell());
					try {

						// fork=true runs the install off the UI thread and cancelable=true lets
						// the user cancel it. Because of the fork, the restart below has to go
						// back through syncExec.
						dialog.run(true, true, new IRunnableWithProgress() {
							@Override
							public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
								// This local shadows the result field, so the field keeps the
								// status of the check.
								IStatus result = P2Util.installUpdates(agent, monitor);
								// The workbench restarts only after a successful install. A
								// failure with a non-empty message is shown to the user and printed
								// to standard output together with its non-OK child statuses.
								if (result != null && result.isOK()) {
									PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {

										@Override
										public void run() {

											PlatformUI.getWorkbench().restart();

										}
									});
								} else if (result != null && result.getMessage() != null && result.getMessage().length() > 0) {
									// The message is posted asynchronously, so the install thread
									// does not wait for the user to dismiss it.
									popUpInformation(Messages.UpdateJob_4 + "\n" + result.getMessage()); //$NON-NLS-1$
									IStatus[] childs = result.getChildren();
									System.out.println("*****************************"); //$NON-NLS-1$
									System.out.println("Message: " + result.getMessage()); //$NON-NLS-1$
									if (childs.length > 0) {

										for (IStatus st : childs) {

											if (!st.isOK()) {
												if (st.getException() != null) {
													System.out.println("Message: " + st.getMessage() + " Exception: " + st.getException()); //$NON-NLS-1$ //$NON-NLS-2$
												} else {
													System.out.println("Message: " + st.getMessage()); //$NON-NLS-1$
												}
											}

										}
									}

									System.out.println("*****************************"); //$NON-NLS-1$
								}
							}
						});

					} catch (Exception e) {
						// The code reaches this point when dialog.run throws, for example with an
						// exception passed on from the runnable. Only the generic message is
						// printed and shown.
						e.printStackTrace();
						System.out.println(Messages.UpdateJob_4);
						popUpInformation(Messages.UpdateJob_4);
					}

				}
			}
		});
	}

	private void popUpInformation(final String message) {
		Display.getDefault().asyncExec(new Runnable() {

			@Override
			public void run() {
				// A null parent and asyncExec let callers on any thread use this without blocking.
				MessageDialog.openInformation(null, Messages.UpdateJob_1, message);

			}
		});
	}
}
