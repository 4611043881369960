package rcp.terminalconfiguration;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import rcp.terminalconfiguration.controller.Controller;
import rcp.terminalconfiguration.view.AboutDialog;

/**
 * Sets up the main window: its size, title and status line. The Controller runs while the window
 * is open, since its listeners touch the window.
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	@Override
	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		configurer.setInitialSize(new Point(1200, 800));
		configurer.setShowStatusLine(true);
		configurer.setTitle("Terminal Configuration Tool " + AboutDialog.version); //$NON-NLS-1$
	}

	@Override
	public void postWindowOpen() {
		getWindowConfigurer().getActionBarConfigurer().getStatusLineManager()
				.add(new StatusLineContributionArea("rcp.terminalconfiguration.status")); //$NON-NLS-1$
		getWindowConfigurer().getActionBarConfigurer().getStatusLineManager().update(true);
		Controller.INSTANCE.start();
	}

	/**
	 * The Controller's threads may wait for the UI thread (syncExec), so it goes on dispatching
	 * events until they have ended.
	 */
	@Override
	public void postWindowClose() {
		Thread stopping = new Thread(new Runnable() {
			@Override
			public void run() {
				Controller.INSTANCE.stop();
			}
		}, "Controller stop"); //$NON-NLS-1$
		stopping.start();
		Display display = Display.getCurrent();
		while (stopping.isAlive()) {
			if (!display.readAndDispatch()) {
				try {
					stopping.join(10);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}
}
