package rcp.serialtransport;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.TreeSet;

import com.fazecast.jSerialComm.SerialPort;

public class SerialTransportUtils {

	/** Where links to pseudo-terminals (for example made by socat's pty,link=...) are looked for. */
	private static final String[] LINK_DIRS = { "/dev", "/tmp" };

	/**
	 * The serial ports a user can choose: those jSerialComm finds (it leaves out pseudo-terminals)
	 * and the symbolic links named tty* in /dev and /tmp that lead to a pseudo-terminal in
	 * /dev/pts. Sorted, without duplicates.
	 */
	public static String[] getPortList() {
		TreeSet<String> ports = new TreeSet<String>();
		for (SerialPort port : SerialPort.getCommPorts()) {
			ports.add(port.getSystemPortPath());
		}
		for (String dir : LINK_DIRS) {
			try (DirectoryStream<Path> links = Files.newDirectoryStream(Paths.get(dir), "tty*")) {
				for (Path link : links) {
					try {
						if (Files.isSymbolicLink(link) && link.toRealPath().startsWith("/dev/pts")) {
							ports.add(link.toString());
						}
					} catch (IOException e) {
						// a link whose pseudo-terminal is gone
					}
				}
			} catch (IOException e) {
				// no such directory here
			}
		}
		return ports.toArray(new String[0]);
	}
}
