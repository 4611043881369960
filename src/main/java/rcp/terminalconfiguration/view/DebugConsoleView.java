/*
 * A message console that, as soon as it is built, takes over System.out (black text) and
 * System.err (red text) and hands a third, dark-blue stream to Controller for debug output. The
 * initializer runs after the MessageConsole constructor, so the streams are created on a fully
 * built console. Display.getCurrent() returns null off the SWT UI thread, so the console must be
 * created on that thread.
 */
package rcp.terminalconfiguration.view;

import java.io.PrintStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;

import rcp.terminalconfiguration.controller.Controller;

public class DebugConsoleView extends MessageConsole {

	private MessageConsoleStream infoMessageStream;
	private MessageConsoleStream errorMessageStream;
	private MessageConsoleStream debugMessageStream;

	{
		infoMessageStream = newMessageStream();
		infoMessageStream.setColor(Display.getCurrent().getSystemColor(SWT.COLOR_BLACK));
		PrintStream ps = new PrintStream(infoMessageStream);
		System.setOut(ps);
		errorMessageStream = newMessageStream();
		errorMessageStream.setColor(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		ps = new PrintStream(errorMessageStream);
		System.setErr(ps);

		debugMessageStream = newMessageStream();
		debugMessageStream.setColor(Display.getCurrent().getSystemColor(SWT.COLOR_DARK_BLUE));
		Controller.INSTANCE.setDebugMessageStream(debugMessageStream);
	}

	public DebugConsoleView () {
		super(Messages.DebugConsoleView_0, null);
	}
}
