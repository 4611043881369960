/*
 * Static helper that opens a TooltipDialog with the given text over a shell.
 */
package rcp.terminalconfiguration.view;

import org.eclipse.swt.widgets.Shell;

public class ControlUtils {
	
	public static void showTooltip(final Shell shell, String text) {
		TooltipDialog messageDialog = new TooltipDialog(shell, text);
		messageDialog.open();
	}

}
