package rcp.transport;

import java.util.List;

import rcp.serialtransport.ByteMessageDID;

/**
 * A link to one or more devices. Frames are protocol message bodies (see ProtocolMessageCoder);
 * each device on the link has an id (DID) and a name.
 */
public interface ITransport {

	/** Opens the link with the parameters of its kind; false when it cannot be opened. */
	boolean open(Object params);

	boolean isOpen();

	void close();

	/** Sends a frame to the device the link has or, on a server, to the one that spoke last. */
	boolean sendBytes(byte[] data);

	/** Sends a frame to the device with this id; a null or unknown id is taken as sendBytes(data). */
	boolean sendBytes(byte[] data, Long did);

	/** The next received frame body with the id of its device, or null after timeout ms. */
	ByteMessageDID receiveDID(int timeout);

	/** The next line of debug text a device printed outside frames, or null after timeout ms. */
	ByteMessageDID receiveDebugDID(int timeout);

	/**
	 * Ids of the devices reachable now; empty while the link is closed, except that the relay
	 * client throws then, so that the watchdog reconnects.
	 */
	List<Long> getDids();

	String getNameByDid(Long did);
}
