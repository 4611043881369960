package rcp.terminalconfiguration.view;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;

import rcp.m2mtcpclient.model.Device;

/**
 * Sorts the device list by one column: 0 online state, 1 name, 2 IMEI. A new column sorts
 * ascending; choosing the same column again flips the direction.
 */
public class DeviceViewerComparator extends ViewerComparator {

	private int column = -1;
	private boolean descending;

	public void setColumn(int column) {
		if (column == this.column) {
			descending = !descending;
		} else {
			this.column = column;
			descending = false;
		}
	}

	public int getDirection() {
		return descending ? SWT.DOWN : SWT.UP;
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		Device d1 = (Device) e1;
		Device d2 = (Device) e2;
		int result;
		switch (column) {
		case 0:
			result = Boolean.compare(d1.getAuthCode() > 0, d2.getAuthCode() > 0);
			break;
		case 1:
			result = String.valueOf(d1.getName()).compareTo(String.valueOf(d2.getName()));
			break;
		default:
			result = String.valueOf(d1.getImei()).compareTo(String.valueOf(d2.getImei()));
			break;
		}
		return descending ? -result : result;
	}
}
