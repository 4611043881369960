/*
 * Carries frames to and from one device over a serial port. open closes any earlier session, sets
 * up and opens the port, and lets connect finish the link (CSDTransport overrides it to dial).
 * Only then does it start a daemon reader thread that feeds received bytes into a FrameCodec. The
 * codec's sink puts frame bodies into one queue and, only with debug set, text lines into another;
 * receiveDID and receiveDebugDID poll these queues. Outgoing bodies are wrapped by the same codec
 * and written under the object's lock.
 */
package rcp.serialtransport;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.fazecast.jSerialComm.SerialPort;
import com.fazecast.jSerialComm.SerialPortInvalidPortException;

import rcp.transport.FrameCodec;
import rcp.transport.ITransport;

/**
 * The device on a serial port (jSerialComm). A reader thread takes frames and, when debug is set,
 * the device's debug text lines out of the received bytes. A serial line has one device: its id
 * is the Controller's ANY (-1).
 */
public class SerialTransport implements ITransport {

	static final Logger LOG = LoggerFactory.getLogger(SerialTransport.class.getName());

	/**
	 * Every message and getDids use this one id, whatever the device.
	 */
	private static final Long DID = -1L;

	private final FrameCodec codec;
	private final LinkedBlockingQueue<ByteMessageDID> frames = new LinkedBlockingQueue<ByteMessageDID>();
	private final LinkedBlockingQueue<ByteMessageDID> debugLines = new LinkedBlockingQueue<ByteMessageDID>();
	/**
	 * Protected so that CSDTransport can read modem replies from it inside connect.
	 */
	protected SerialPort port;
	private String portName = "";
	private Thread reader;
	/**
	 * Cleared by close; the reader thread checks it between reads.
	 */
	private volatile boolean running;

	public SerialTransport(byte start, byte stop, final boolean debug) {
		codec = new FrameCodec(start, stop, new FrameCodec.Sink() {
			@Override
			public void frame(List<Byte> body) {
				frames.offer(new ByteMessageDID(body, DID));
			}

			@Override
			public void text(List<Byte> line) {
				if (debug) {
					debugLines.offer(new ByteMessageDID(line, DID));
				}
			}
		});
	}

	@Override
	public boolean open(Object params) {
		// Stops any earlier reader and port first, so open can be called again on the same object.
		close();
		SerialParameters p = (SerialParameters) params;
		portName = p.getPort();
		try {
			port = SerialPort.getCommPort(portName);
		} catch (SerialPortInvalidPortException e) {
			LOG.error("No serial port " + portName);
			return false;
		}
		port.setComPortParameters(p.getBaudrate(), p.getDataBits(),
				p.getStopBits() == 2 ? SerialPort.TWO_STOP_BITS : SerialPort.ONE_STOP_BIT, p.getParity());
		port.setFlowControl(p.isCtsControl()
				? SerialPort.FLOW_CONTROL_CTS_ENABLED | SerialPort.FLOW_CONTROL_RTS_ENABLED
				: SerialPort.FLOW_CONTROL_DISABLED);
		// Semi-blocking reads return after at least one byte or 100 ms, so the reader sees running
		// cleared well within close's 1000 ms join.
		port.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING | SerialPort.TIMEOUT_WRITE_BLOCKING, 100, 2000);
		if (!port.openPort()) {
			LOG.error("Cannot open serial port " + portName);
			return false;
		}
		// Runs before the reader starts, so connect can read the port's replies without the reader
		// taking them; on false the port is closed again.
		if (!connect(p)) {
			port.closePort();
			return false;
		}
		running = true;
		reader = new Thread(new Runnable() {
			@Override
			public void run() {
				read();
			}
		}, "Serial reader " + portName);
		reader.setDaemon(true);
		reader.start();
		return true;
	}

	/** Runs after the port opened and before frames are read: false fails the open. */
	protected boolean connect(SerialParameters params) {
		return true;
	}

	private void read() {
		byte[] buffer = new byte[1024];
		while (running) {
			int n = port.readBytes(buffer, buffer.length);
			if (n < 0) {
				LOG.error("Serial port " + portName + " lost");
				return;
			}
			codec.feed(buffer, n);
		}
	}

	@Override
	public boolean isOpen() {
		return port != null && port.isOpen();
	}

	@Override
	public void close() {
		// The port is closed only after the reader ends or its 1000 ms join passes.
		running = false;
		if (reader != null) {
			try {
				reader.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			reader = null;
		}
		if (port != null) {
			port.closePort();
		}
	}

	@Override
	public boolean sendBytes(byte[] data) {
		return write(codec.wrap(data));
	}

	@Override
	public boolean sendBytes(byte[] data, Long did) {
		// A serial line has one device, so did is ignored.
		return sendBytes(data);
	}

	/** Writes the bytes as they are. */
	protected synchronized boolean write(byte[] bytes) {
		// Synchronized so that frames and a subclass's raw writes do not interleave; true only
		// when every byte was written.
		return isOpen() && port.writeBytes(bytes, bytes.length) == bytes.length;
	}

	@Override
	public ByteMessageDID receiveDID(int timeout) {
		return ByteMessageDID.poll(frames, timeout);
	}

	@Override
	public ByteMessageDID receiveDebugDID(int timeout) {
		return ByteMessageDID.poll(debugLines, timeout);
	}

	@Override
	public List<Long> getDids() {
		return isOpen() ? Collections.singletonList(DID) : Collections.<Long>emptyList();
	}

	@Override
	public String getNameByDid(Long did) {
		return portName;
	}
}
