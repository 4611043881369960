/*
 * Holds the translated UI strings. The first use of the class runs NLS.initializeMessages, which
 * fills each public static String field from the entry of the same name in the
 * rcp.terminalconfiguration.messages bundle.
 */
package rcp.terminalconfiguration;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "rcp.terminalconfiguration.messages"; //$NON-NLS-1$
	public static String P2Util_0;
	public static String StatusLineContributionArea_0;
	public static String StatusLineContributionArea_1;
	public static String StatusLineContributionArea_2;
	public static String StatusLineContributionArea_3;
	public static String StatusLineContributionArea_5;
	public static String StatusLineContributionArea_7;
	public static String UpdateJob_0;
	public static String UpdateJob_1;
	public static String UpdateJob_2;
	public static String UpdateJob_3;
	public static String UpdateJob_4;
	public static String UpdateJob_5;
	public static String UpdateJob_6;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The constructor is private because only the static fields are ever read.
	 */
	private Messages() {
	}


}
