package rcp.terminalconfiguration;

/**
 * Icon paths relative to the plug-in root, used as image keys. Each *_WARN and *_ADD key is a
 * variant of the base key with the same prefix. The NON-NLS markers keep these paths out of
 * translation.
 */
public interface IImageKeys {
	
	public static final String FOLDER = "icons/folder.png"; //$NON-NLS-1$
	public static final String FOLDER_ADD = "icons/folder-plus.png"; //$NON-NLS-1$
	public static final String ROUTER = "icons/node.png"; //$NON-NLS-1$
	public static final String ROUTER_WARN = "icons/node_warn.png"; //$NON-NLS-1$
	public static final String ROUTER_ADD = "icons/node-plus.png"; //$NON-NLS-1$
	public static final String COORDINATOR = "icons/network-cloud.png"; //$NON-NLS-1$
	public static final String COORDINATOR_WARN = "icons/network-cloud_warn.png"; //$NON-NLS-1$
	public static final String COUNTER = "icons/counter.png"; //$NON-NLS-1$
	public static final String COUNTER_WARN = "icons/counter_warn.png"; //$NON-NLS-1$
	public static final String COUNTER_ADD = "icons/counter-plus.png"; //$NON-NLS-1$
	
	public static final String ITEM_REMOVE = "icons/cross.png"; //$NON-NLS-1$

	public static final String ITEM_EDIT = "icons/document-pencil.png"; //$NON-NLS-1$
	public static final String ADD_DEVICE = "icons/plus.png"; //$NON-NLS-1$

	public static final String GEAR = "icons/gear.png"; //$NON-NLS-1$

	public static final String SAVE = "icons/disk-black.png"; //$NON-NLS-1$
	public static final String RESTORE = "icons/folder-open.png"; //$NON-NLS-1$
	/**
	 * The same file is used by the status line for the "m2m24_server" and "serial_transparent"
	 * connections.
	 */
	public static final String CONNECTED = "icons/network-status.png"; //$NON-NLS-1$
	public static final String DISCONNECTED = "icons/network-status-offline.png"; //$NON-NLS-1$

}
