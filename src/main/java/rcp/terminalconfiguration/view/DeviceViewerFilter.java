package rcp.terminalconfiguration.view;

import java.util.regex.Pattern;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

import rcp.m2mtcpclient.model.Device;

public class DeviceViewerFilter extends ViewerFilter {
	private String searchString;

	/**
	 * Pattern.quote makes any regex characters in the input literal; for example "35" becomes
	 * .*\Q35\E.*, which matches an IMEI of "123581".
	 */
	public void setSearchText (String s) {
		// Search must be a substring of the existing value
		this.searchString = ".*" + Pattern.quote(String.valueOf(s)) + ".*"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public boolean select (Viewer viewer, Object parentElement, Object element) {
		// The empty-string check only covers the state before the first setSearchText call, when
		// searchString is still null; after that call the pattern always holds at least the two
		// wildcards.
		if ((this.searchString == null) || (this.searchString.length() == 0)) return true;

		// Every element is cast to Device, and the element passes if its IMEI or its name contains
		// the search text.
		Device d = (Device) element;
		if (d.getImei().matches(this.searchString)) return true;
		if (d.getName().matches(this.searchString)) return true;
		return false;
	}
}
