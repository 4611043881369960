/*
 * Holds the list of Device entries that the transports' getDeviceList methods build.
 */
package rcp.m2mtcpclient.model;

import java.util.List;

public class DeviceList {

	private List<Device> devices;

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}
}
