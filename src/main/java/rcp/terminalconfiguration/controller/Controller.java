/*
 * Runs the terminal configuration tool's link to a device over one of several transports, picked
 * by the CONNECTION preference: local serial, dial-up CSD, TCP client, or the local TCP server.
 * start() launches four threads. The work thread runs queued UI commands one at a time. The
 * watchdog reconnects, authenticates and polls status parameters. The handler decodes replies into
 * Parameter state flags and the shared ConcurrentResult signals that waiting code checks. The
 * debug thread prints device debug frames. Long commands pause the watchdog through the
 * orderStopWatchDogThread/stopWatchDogThread handshake and release it in finally blocks. stop()
 * joins all four threads before closing the transport.
 */
package rcp.terminalconfiguration.controller;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.ArrayUtils;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.MessageConsole;
import org.eclipse.ui.console.MessageConsoleStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rcp.dtuprotocol.ProtocolMessage;
import rcp.dtuprotocol.ProtocolMessageCoder;
import rcp.m2mtcpclient.ConcurrentResult;
import rcp.m2mtcpclient.M2M24ClientTransport;
import rcp.m2mtcpclient.TcpClientParameters;
import rcp.m2mtcpclient.model.DeviceList;
import rcp.m2mtcpclient.model.GroupInfo;
import rcp.serialtransport.ByteMessageDID;
import rcp.serialtransport.CSDParameters;
import rcp.serialtransport.CSDTransport;
import rcp.serialtransport.SerialParameters;
import rcp.serialtransport.SerialTransport;
import rcp.serialtransport.SerialTransportUtils;
import rcp.serialtransport.TransparentChannelTransport;
import rcp.tcptransport.ICallback;
import rcp.tcptransport.TcpServer;
import rcp.tcptransport.TcpServerParameters;
import rcp.terminalconfiguration.Activator;
import rcp.terminalconfiguration.model.ConcurrentFlag.State;
import rcp.terminalconfiguration.model.IWRXCommandKey;
import rcp.terminalconfiguration.model.Model;
import rcp.terminalconfiguration.model.ModelManager;
import rcp.terminalconfiguration.model.Parameter;
import rcp.terminalconfiguration.view.AboutDialog;
import rcp.terminalconfiguration.view.PasswordDialog;
import rcp.terminalconfiguration.view.ServiceDialog;
import rcp.transport.ITransport;

/**
 * The single enum constant is the shared controller. Every piece of state below belongs to it and
 * is read and written by the four threads and by UI callers.
 */
public enum Controller {
	INSTANCE;

	final static Logger LOG = LoggerFactory.getLogger(Controller.class.getName());
	
	/**
	 * Device id meaning that no particular device is selected. The preference listener resets the
	 * selection to it, and the handler compares incoming device ids against it to choose a log
	 * message.
	 */
	public static final Long ANY = -1L; 
	/**
	 * Stays null until setCurrentDid is first called, which is why DebugThread checks for null.
	 * Every send without an explicit id uses this value.
	 */
	private Long currentDid;
	
	private Thread workThread;
	private Callback callback = new Callback();
	/**
	 * Given to the local TCP server and to the TCP client transport. Each device-list change
	 * (init, put, remove) ignores its argument and only tells ModelManager listeners that the list
	 * changed.
	 */
	private class Callback implements ICallback {

		@Override
		public void init(List<String> imeis) {
			ModelManager.INSTANCE.notifyListeners(this, "imeis_list_updated");
		}

		@Override
		public void put(String name) {
			ModelManager.INSTANCE.notifyListeners(this, "imeis_list_updated");
		}

		@Override
		public void remove(String name) {
			ModelManager.INSTANCE.notifyListeners(this, "imeis_list_updated");
		}

	}
	
	/**
	 * Created once and reused. connectRun assigns it to transport for m2m24_server, and the
	 * watchdog opens it, reopens it on a port change, or closes it when another transport is
	 * active.
	 */
	public TcpServer localM2M24Server = new TcpServer(callback);
	
	/**
	 * Delegates to the active TCP transport's list. For serial and CSD it builds a new empty
	 * synchronized list on each call, so nothing added to that list is kept.
	 */
	public DeviceList getDeviceList(){
		if ( isM2M24ClientTransport() ) {
			return ((M2M24ClientTransport)transport).getDeviceList();
		}
		if ( isM2M24ServerTransport() ) {
			return ((TcpServer)transport).getDeviceList();
		}
		 DeviceList deviceList = new DeviceList();
		 deviceList.setDevices(Collections.synchronizedList(new ArrayList<>()));
		 return deviceList;
	}
	
	/**
	 * For the TCP client it sends a fresh group authentication from TCP_LOGIN and TCP_PASSWORD and
	 * does not wait for the outcome. For every other transport it only notifies listeners so they
	 * re-read getDeviceList.
	 */
	public void updateDeviceList() {
		if ( isM2M24ClientTransport() ) {
			M2M24ClientTransport trans = (M2M24ClientTransport)transport;
			
			String tcpLogin = Activator.getDefault().getPreferenceStore()
					.getString("TCP_LOGIN");
			String tcpPassword = Activator.getDefault().getPreferenceStore()
					.getString("TCP_PASSWORD");

			// A login that is not a number is only logged, and login 0 is sent anyway.
			// authorizeRun throws in the same case.
			long ltcpLogin = 0;
			try {
				ltcpLogin = Long.parseLong(tcpLogin);
			} catch (Exception e) {
				LOG.error(Messages.Controller_56);
			}
			GroupInfo groupInfo = new GroupInfo(ltcpLogin, tcpPassword);
			trans.authenticate(groupInfo);
		}else {
			ModelManager.INSTANCE.notifyListeners(this, "imeis_list_updated");
		}
		return;
	}
	
	private Thread monitoringThread;
	private Thread watchdogThread;
	private Thread handlerThread;
	/**
	 * Loop condition of all four threads. start() clears it and stop() sets it.
	 */
	private boolean terminated = false;
	/**
	 * Set by interrupt() and cleared by every executeCommand. The read-all and write-all loops
	 * check it after each pass.
	 */
	private boolean interrupted = false;
	/**
	 * Set by the preference listener, cleared by the watchdog just before reconnectRun, and it
	 * also cuts the long sleep() short.
	 */
	private boolean preferencesChanged = false;
	/**
	 * True at startup, after a CONNECTION change and after any watchdog exception. A successful
	 * TCP client login in authorizeRun clears it. Only the TCP client branch of the watchdog reads
	 * it.
	 */
	private boolean reconectTcpClientTransport = true;
	/**
	 * Pause handshake: a command sets orderStopWatchDogThread and spins until the watchdog answers
	 * by setting stopWatchDogThread. While stopWatchDogThread is true the watchdog skips its work.
	 * The command clears it in its finally block.
	 */
	private volatile boolean stopWatchDogThread = false;
	private volatile boolean orderStopWatchDogThread = false;
	/**
	 * True during rebootRun so DebugThread drops device debug output while the device restarts.
	 */
	private boolean suppressDebugInfo = false;
	
	/**
	 * Set by the handler only when isAllWriteComplite holds after a write acknowledgement.
	 * writeAllParametersRun clears it before each pass and checks it afterwards.
	 */
	private static final ConcurrentResult writeAllcomplite = new ConcurrentResult();
	private static final ConcurrentResult readAllcomplite = new ConcurrentResult();
	/**
	 * The initial serial transport is never opened. connectRun and findDeviceRun replace this
	 * field, and all four threads read it without a lock, so they switch to the new transport on
	 * their next access.
	 */
	private ITransport transport = new SerialTransport((byte) 0xc0, (byte) 0xc2, true);
	/**
	 * Created without a capacity, so its limit is Integer.MAX_VALUE and offer in executeCommand
	 * fails only when that many commands are waiting.
	 */
	private LinkedBlockingQueue<Command> commandsQueue = new LinkedBlockingQueue<Command>();
	private FirmwareUpdateController firmwareController = new FirmwareUpdateController();
	private MessageConsoleStream debugMessageStream;

	/**
	 * Held for the whole of each synchronous exchangeParameter, so at most one caller waits for a
	 * reply at a time. Asynchronous sends and authentication sends do not take it.
	 */
	private static final Object transportLocker = new Object();
	/**
	 * The watchdog clears it before reading GSM_QUALITY, and the handler sets it when that reply
	 * arrives. Its result decides whether the rest of the status parameters are polled.
	 */
	private static final ConcurrentResult ping = new ConcurrentResult();
	/**
	 * Device authentication result. It turns true on an action 5 reply to ADMIN_PASW_SETTING or on
	 * a valid IMEI announcement. It turns false on ERROR with action 5 or 7. It is cleared before
	 * each new password send and whenever the connection or selected device changes.
	 */
	private static final ConcurrentResult deviceTCPAuth = new ConcurrentResult();
	/**
	 * Re-armed by the handler on each authentication, read or write reply. Once it is no longer
	 * set, deviceAuthenticate resends the password even though deviceTCPAuth is still ok.
	 */
	private final OneShortTimer deviceAuthTimer = new OneShortTimer();
	/**
	 * True while the PasswordDialog opened by the handler is showing. The watchdog does nothing in
	 * that time, and findDeviceRun gives up its search.
	 */
	private boolean passwordDialogOpened = false;
	/**
	 * Kept so that stop() can remove exactly the listener that start() registered.
	 */
	private IPropertyChangeListener preferencesListener;
	
	/**
	 * Until this is set, DebugThread receives debug frames but discards them.
	 */
	public void setDebugMessageStream(MessageConsoleStream debugMessageStream) {
		this.debugMessageStream = debugMessageStream;
	}
	
	public boolean isM2M24ClientTransport(){
    	if ( transport instanceof M2M24ClientTransport ) {
    		return true;
    	}
    	return false;
	}
	
	public boolean isCSDTransport(){
    	if ( transport instanceof CSDTransport ) {
    		return true;
    	}
    	return false;
	}
	
	/**
	 * TransparentChannelTransport extends SerialTransport and is excluded here. sleep() and the
	 * watchdog's ping timeout test plain instanceof SerialTransport, so they include it.
	 */
	public boolean isSerialTranport(){
		if ((transport instanceof SerialTransport) && !(transport instanceof TransparentChannelTransport)) {
			return true;
		}else{
			return false;
		}
	}
	
	public boolean isM2M24ServerTransport(){
    	if ( transport instanceof TcpServer ) {
    		return true;
    	}
    	return false;
	}
	
	/**
	 * Waits in 100 ms steps: up to 0.5 s (5 steps) on serial transports and up to 30 s (300 steps)
	 * elsewhere. A pause request ends both waits early; a preference change or the stop ends only
	 * the long one.
	 */
	public void sleep(){
		// The check covers every SerialTransport subclass, so the short wait applies to any
		// serial-based transport.
		if (transport instanceof SerialTransport) {
			int i = 0;
			while (i++ < 5) {
				if (orderStopWatchDogThread) {
					break;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {}
			}
			
		} else {
			int i = 0;
			while (i++ < 300) { //< 30 seconds
				if (preferencesChanged) {		// a preference change ends the wait at once, so the watchdog reconnects
					break;
				}
				if (orderStopWatchDogThread || terminated) {
					break;
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {}
			}			
		}		
	}
	
    /**
     * Registers one listener each time it runs, and start() calls it, so calling start twice
     * without stop adds two listeners. Each known key is range-checked for logging only, and every
     * event then reaches the common reset at the end.
     */
    private void listenPreferences() {
        Activator.getDefault().getPreferenceStore().addPropertyChangeListener(preferencesListener = new IPropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
            	String prop = event.getProperty();
            	String newValue = null;
            	if (prop.equals("PASSWORD")) {
            		// A null PASSWORD value skips the length check but still schedules the
            		// reconnect below.
            		newValue = (String) event.getNewValue();
            		if (newValue != null) {
            			if ((newValue.length() < 1) || (newValue.length() > 32)) {
            				LOG.error(Messages.Controller_47);
            			}	
            		}
            	} else if (prop.equals("TIMEOUT")) {
            		// A value that is neither an Integer nor a String leaves val at 0, which falls
            		// below 100 and logs the range error.
            		int val = 0;
            		Object obj = event.getNewValue();
            		if (obj instanceof Integer) {
            			val = (Integer) obj;
            		} else if (obj instanceof String) {
            			val = Integer.parseInt((String) obj);
            		}
					if ((val < 100) || (val > 65000)) {
						LOG.error(Messages.Controller_50);
    				}
            	} else if (prop.equals("INPUT_PORT")) {
            		newValue = (String) event.getNewValue();
            		if (newValue != null) {
            			int val = Integer.parseInt(newValue);
            			if ((val < 1) || (val > 65535)) {
            				LOG.error(Messages.Controller_71);
            			}
            		}
            	} else if (prop.equals("TCP_PORT")) {
            		newValue = (String) event.getNewValue();
            		if (newValue != null) {
            			int val = Integer.parseInt(newValue);
            			if ((val < 1) || (val > 65535)) {
            				LOG.error(Messages.Controller_98);
            			}
            		}
             	} else if (prop.equals("TCP_PASSWORD")) {
            		newValue = (String) event.getNewValue();
        			// TCP_PASSWORD is not checked for null before length() is called; a null value
        			// throws there, before the reset at the end.
        			if ((newValue.length() < 1) || (newValue.length() > 30)) {
        				LOG.error(Messages.Controller_100);
        			}	
            	} else if (prop.equals("CONNECTION")) {
            		newValue = (String) event.getNewValue();
            		// Only a real change of connection type marks the TCP client for reconnection.
            		// For example, setting "m2m24_client" again over "m2m24_client" leaves the
            		// flag as it was.
            		if (!newValue.equals(event.getOldValue())) {
            			reconectTcpClientTransport = true;
            		}
				}
            	// Every preference change that gets here, in range or not, schedules a reconnect. It
            	// also resets the selected device to ANY, which clears the model and device
            	// authentication. Out-of-range values are only logged; a port or timeout that is not a
            	// number throws before this point.
            	preferencesChanged = true;
            	setCurrentDid(ANY);
            }
        });
	}
    
	
   //-------------------------------------------------------------------------------------------------------

	
	private String findDeviceRun() throws Exception{
		String connection = Activator.getDefault().getPreferenceStore().getString("CONNECTION");
		String gsmBaudrate = Activator.getDefault().getPreferenceStore().getString("BAUDRATE");

		// Searching is meaningful only for local serial, so any other CONNECTION value is rejected
		// with an exception.
		if (!connection.equals("serial_local")) {
			throw new Exception(Messages.Controller_5);
		}
		close();
		String[] portList = SerialTransportUtils.getPortList();
		for (String port:portList) {
			try {
				LOG.debug(Messages.Controller_8 + port);
				close();
				transport = new SerialTransport((byte) 0xc0, (byte) 0xc2, true);
				boolean result = transport.open(new SerialParameters(port, Integer.parseInt(gsmBaudrate),
						8, 1, 0, false));
				if (result) {
					ProtocolMessage message = new ProtocolMessage();
					message.setAction((byte) 4);
					message.setCommand(IWRXCommandKey.ADMIN_PASW_SETTING);
					message.setProtocolVersion((byte) 0x00);
					String password = Activator.getDefault().getPreferenceStore().getString("PASSWORD");
					message.setData(password.getBytes());
					byte[] data = ProtocolMessageCoder.encode(message);
					// Cleared right before sending, so a later ok result can only come from this
					// port's answer.
					deviceTCPAuth.clear();
					transport.sendBytes(data);
					
					int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
					
					while (true) {
						// The loop ends on success or on a reported timeout, but only once no
						// password dialog is open. Otherwise it clears the result and checks
						// again, and an open dialog makes the whole search return null.
						if ((deviceTCPAuth.isOk(timeout) || deviceTCPAuth.isTimeout()) && !passwordDialogOpened) {
							// A newly found device has unknown settings, so every model parameter
							// is marked UNSYNC before the port is returned.
							if (deviceTCPAuth.isOk(timeout)) { // device connected
								LOG.info(Messages.Controller_48 + port);
								Model model = ModelManager.INSTANCE.getModel();
								for (Parameter param: model.getParametersAsCollection()) {
									param.stateFlag.setState(State.UNSYNC);
								}
								return port;
							}
							break;										
						}
						deviceTCPAuth.clear();
						if (passwordDialogOpened) {
							return null;
						}
					}
				}
			}catch (Exception e) {
				LOG.debug("Serial error", e); //$NON-NLS-1$
			}
		}
		LOG.info(Messages.Controller_7);
		return null;
	}
	   
	/**
	 * Called only from the watchdog. When PORT holds Messages.Controller_0 on local serial, it
	 * searches all ports. Otherwise it connects as the preferences say and authorizes if the
	 * transport opened. Exceptions from connectRun reach the watchdog's catch block, which
	 * schedules another attempt.
	 */
	private void reconnectRun()  throws Exception{
		String port = Activator.getDefault().getPreferenceStore().getString("PORT");
		String connection = Activator.getDefault().getPreferenceStore().getString("CONNECTION");
		if (port.equals(Messages.Controller_0) && connection.equals("serial_local")) {
			LOG.info(Messages.Controller_26);
			findDeviceRun();
		} else {
			connectRun();
			if(transport.isOpen()){
				authorizeRun();
			}
		}
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "imeis_list_updated"); //$NON-NLS-1$
	}
	   
//   -------------------------------------------------------------------------------------

	public void writeConsole(String name, String text){
	    MessageConsole myConsole = findConsole(name);
	    MessageConsoleStream out = myConsole.newMessageStream();
		out.println(text);
	}    
	
    /**
     * Returns the first console whose name matches and casts it, so a console of another type with
     * that name would fail the cast. When none matches, a new console is created and registered.
     */
    private MessageConsole findConsole(String name) {
	      ConsolePlugin plugin = ConsolePlugin.getDefault();
	      IConsoleManager conMan = plugin.getConsoleManager();
	      IConsole[] existing = conMan.getConsoles();
	      for (int i = 0; i < existing.length; i++)
	         if (name.equals(existing[i].getName()))
	            return (MessageConsole) existing[i];
	      //no console found, so create a new one
	      MessageConsole myConsole = new MessageConsole(name, null);
	      conMan.addConsoles(new IConsole[]{myConsole});
	      return myConsole;
	}
	      
   //   -----------------------------------------------------------------------------------------   
	
	public void start() {
		terminated = false;
		workThread = new Thread(new WorkThread());
		workThread.setName("Controller Thread"); //$NON-NLS-1$
		workThread.start();
		monitoringThread = new Thread(new DebugThread());
		monitoringThread.setName("Monitoring Thread"); //$NON-NLS-1$
		monitoringThread.start();
		watchdogThread = new Thread(new WatchdogThread());
		watchdogThread.setName("Watchdog Thread"); //$NON-NLS-1$
		watchdogThread.start();
		handlerThread = new Thread(new HandlerThread());
		handlerThread.setName("Handler Thread"); //$NON-NLS-1$
		handlerThread.start();
		listenPreferences();
	}
	
	/**
	 * Joins in start order. Each thread checks terminated only at the top of its loop, so the work
	 * thread may first finish a running command and the watchdog its current cycle. An interrupted
	 * join abandons the remaining joins, but the transport is still closed.
	 */
	public void stop() {
		terminated = true;
		// a stopped Controller no longer follows the preferences; start listens again
		Activator.getDefault().getPreferenceStore().removePropertyChangeListener(preferencesListener);
		try {
			if (workThread != null) {
				workThread.join();
			}
			if (monitoringThread != null) {
				monitoringThread.join();	
			}
			if (watchdogThread != null) {
				watchdogThread.join();
			}
			if (handlerThread != null) {
				handlerThread.join();
			}
		} catch (InterruptedException e) {}
		if (transport != null) {
			closeTransport();
		}
	}
	
	/**
	 * Only sets a flag, which the running command reads at its checkpoints. The next
	 * executeCommand clears it, so an interrupt given while no command runs is lost once another
	 * command is queued.
	 */
	public void interrupt() {
		interrupted = true;
	}
	
	public boolean getInterruptFlag() {
		return interrupted;
	}
	
	public void readAllParametersCommand() {
		executeCommand(new Command(Command.COMMAND.READ_ALL));
	}

	public void writeAllParametersCommand() {
		executeCommand(new Command(Command.COMMAND.WRITE_ALL));
	}

	public void firmwareUpdateCommand(FirmwareUpdateData firmware) {
		executeCommand(new Command(Command.COMMAND.FIRMWARE_UPDATE, firmware));
	}

	public void firmwareUpdateFinishedCommand(ServiceDialog dialog) {
		executeCommand(new Command(Command.COMMAND.CLEAR_FW_UPDATE_FLAG, dialog));
	}

	public void rebootCommand() {
		executeCommand(new Command(Command.COMMAND.REBOOT));
	}

	public void defaultsCommand() {
		executeCommand(new Command(Command.COMMAND.DEFAULTS));
	}

	public void setPasswordCommand(String password) {
		executeCommand(new Command(Command.COMMAND.PASSWORD, password));
	}

	public void setTimeCommand() {
		executeCommand(new Command(Command.COMMAND.TIME));
	}

	public void setBridgeSerialUSB() {
		executeCommand(new Command(Command.COMMAND.BRIDGE_USB));
	}
	
	public void setBridgeModemUSB() {
		executeCommand(new Command(Command.COMMAND.BRIDGE_MODEM));
	}
	
	public void setRelayCommand(Parameter param) {
		executeCommand(new Command(Command.COMMAND.SET_RELAY, param));
	}

	public void setClientCommand(Parameter param) {
		executeCommand(new Command(Command.COMMAND.SMS_SET_CLIENT, param));
	}
	
	public void setRelayConditionalCommand(Parameter param) {
		executeCommand(new Command(Command.COMMAND.SET_RELAY_CONDITIONAL, param));
	}
	
	/**
	 * Clears any earlier interrupt so that the new command starts uninterrupted, then queues the
	 * command for WorkThread.
	 */
	private void executeCommand(Command command) {
		interrupted = false;
		if (!commandsQueue.offer(command)) {
			LOG.error(Messages.Controller_49);
		}
	}
	
	
//  -------------------------------------------------------------------------------------------
	
	
	private void connectRun()  throws Exception {
		disconnectRun();
		String connection = Activator.getDefault().getPreferenceStore().getString("CONNECTION");
		if (connection.equals("serial_local")) {
			String gsmPort = Activator.getDefault().getPreferenceStore().getString("PORT");
			String gsmBaudrate = Activator.getDefault().getPreferenceStore().getString("BAUDRATE");
			boolean gsmCtsControl = Activator.getDefault().getPreferenceStore().getBoolean("CTS_CONTROL");
			
			if (gsmPort.equals("") || gsmBaudrate.equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
				throw new Exception(Messages.Controller_4);
			}
			transport = new SerialTransport((byte) 0xc0, (byte) 0xc2, true);
			boolean result = transport.open(new SerialParameters(gsmPort, Integer.parseInt(gsmBaudrate),
					8, 1, 0, gsmCtsControl));
			if (!result) {
				throw new Exception(Messages.Controller_14 + gsmPort);
			}
		} else if(connection.equals("m2m24_client")){
			String host = Activator.getDefault().getPreferenceStore().getString("TCP_HOST");
			String port = Activator.getDefault().getPreferenceStore().getString("TCP_PORT");
			String password = Activator.getDefault().getPreferenceStore().getString("PASSWORD");
			
			transport = new M2M24ClientTransport(callback, (byte)0xc0, (byte)0xc2);
			boolean result = transport.open(new TcpClientParameters(host, Integer.parseInt(port), password));

			if (!result) {
				throw new Exception(Messages.Controller_103 + host + ":" + port); //$NON-NLS-1$
			}
		} else if(connection.equals("m2m24_server")){
			// Reuses the shared server object rather than making a new one, so the watchdog's
			// localM2M24Server checks act on this same transport.
			transport = localM2M24Server;

			TcpServerParameters params = new TcpServerParameters(Activator.getDefault().getPreferenceStore().getInt("INPUT_PORT"));
			boolean result = transport.open(params);

			if (!result) {
				throw new Exception(Messages.Controller_2 + Activator.getDefault().getPreferenceStore().getInt("INPUT_PORT"));
			}
		} else if(connection.equals("serial_csd")){
			String csdPort = Activator.getDefault().getPreferenceStore().getString("CSD_PORT");
			String csdBaudrate = Activator.getDefault().getPreferenceStore().getString("CSD_BAUDRATE");
			boolean csdCtsControl = Activator.getDefault().getPreferenceStore().getBoolean("CSD_CTS_CONTROL");
			String csdTelNumber = Activator.getDefault().getPreferenceStore().getString("CSD_TELEPHONE-NUMBER");
			
			if (csdPort.equals("") || csdBaudrate.equals("")) {
				throw new Exception(Messages.Controller_54);
			}
			if (csdTelNumber.equals("")) {
				throw new Exception(Messages.Controller_55);
			}

			transport = new CSDTransport((byte) 0xc0, (byte) 0xc2, true);
			boolean result = transport.open(new CSDParameters(csdPort, Integer.parseInt(csdBaudrate),
					8, 1, 0, csdCtsControl, csdTelNumber));
			if (!result) {
				throw new Exception(Messages.Controller_14 + csdPort);
			}
		}
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
		LOG.info(Messages.Controller_27);
	}
	
	/**
	 * Sends to the currently selected device.
	 */
	private boolean sendBytes(byte[] data) {
		return transport.sendBytes(data, getCurrentDid());
	}
	
	public boolean closeTransport() {
		transport.close();
		return true;
	}

	/**
	 * Clearing the authentication makes the watchdog's checkOk test fail, which leads it to
	 * reconnect on a later cycle. It always returns true.
	 */
	public boolean close() throws Exception {
		deviceTCPAuth.clear();
		closeTransport();
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "imeis"); //$NON-NLS-1$
		return true;
	}
		
	/**
	 * close() always returns true, so listeners are notified a second time here and the disconnect
	 * is always logged.
	 */
	private void disconnectRun() throws Exception {
		if (close()) {
			ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
			ModelManager.INSTANCE.notifyListeners(this, "imeis"); //$NON-NLS-1$
			ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
			LOG.info(Messages.Controller_10);
		}
	}
	
	/**
	 * Pauses the watchdog, marks every parameter that is not WRITE_ONLY as READ_STARTED and
	 * authenticates. It then makes up to six passes that send reads for parameters still pending.
	 * A pass ends the loop when readAllcomplite reports that every readable parameter reached a
	 * final state. The finally block releases the watchdog whatever the outcome.
	 */
	private void readAllParametersRun() throws Exception {
		if (!transport.isOpen()) {
			LOG.error(Messages.Controller_30);
			return;
		}
		int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
		int i = 0;
		boolean notfinished = false;
		
		try {
			LOG.info(Messages.Controller_46);
			stopWatchDogThread = false;
			orderStopWatchDogThread = true;
			while (stopWatchDogThread == false) {
				Thread.sleep(50);
			}
			
			// Set to true before the loop, so an empty model still goes on to authentication and
			// the passes.
			notfinished = true;
			for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
				if(parameter.getAttribute() == Parameter.ATTRIBUTE.WRITE_ONLY){
					continue;
				}
				parameter.stateFlag.setState(State.READ_STARTED);
				notfinished = true;
			}
			

			if (notfinished) {
				deviceAuthenticate();
			}
			
			// When authentication is not confirmed yet, it waits up to TIMEOUT for the handler. A
			// failure throws, and WorkThread logs the message.
			if (notfinished && !deviceTCPAuth.checkOk()) {
				LOG.info(Messages.Controller_28);
				notfinished = deviceTCPAuth.isOk(timeout);
			}
			if (!notfinished) {
				throw new Exception(Messages.Controller_32);
			}
			else{

				while (notfinished) {
					// Cleared each pass so that only replies to this pass's requests can end the
					// loop.
					readAllcomplite.clear();
					LOG.info(Messages.Controller_15);
					notfinished = false;
					for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
						
						if ((parameter.getAttribute() != Parameter.ATTRIBUTE.READ_ONLY) && (parameter.getAttribute() != Parameter.ATTRIBUTE.READ_WRITE)) {
							continue;
						}

						// begin is called before the enabled check, so disabled parameters also
						// get it even though they are never sent.
						parameter.stateFlag.begin(State.READ_STARTED, timeout);	
						if (!parameter.isEnabled()) {
							continue;
						}
						
						// Parameters already answered (SYNC), reset to UNSYNC, or reported
						// NOT_SUPPORTED are not asked again.
						if (parameter.stateFlag.getState() == State.SYNC || parameter.stateFlag.getState() == State.UNSYNC
								|| parameter.stateFlag.getState() == State.NOT_SUPPORTED){
							continue;
						}
						if (parameter.stateFlag.isTimeout(i, 4)) {
							LOG.info(Messages.Controller_65+ " " + parameter.getName()); //$NON-NLS-1$
							continue;
						}
						notfinished = true;
						// Asynchronous mode only sends. Synchronous mode (see isAsync) waits up to
						// TIMEOUT for each reply before the next parameter.
						readParameterConditional(parameter);
						Thread.sleep(5);
					}
					if (readAllcomplite.isOk(timeout)) {
						notfinished = false;
						break;
					}
					if (interrupted) {
						notfinished = true;
						break;
					}
					// i starts at 0 and is checked after each pass, so at most six passes run (i =
					// 0..5) before giving up. isTimeout(i, 4) can fire only in the last pass.
					if (i++ > 4) {
						notfinished = true;
						break;
					}
				}
				if(notfinished){
					LOG.info(Messages.Controller_67);
					return;
				}
				else{
					LOG.info(Messages.Controller_68);
				}
			}
		} finally {
			stopWatchDogThread = false;
			ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
		}
	}

	/**
	 * True when every WRITE_ONLY or READ_WRITE parameter is in a final write state. UNSYNC counts
	 * as final, so parameters that were never scheduled do not block it. An empty model gives
	 * true. The handler calls it after every write acknowledgement.
	 */
	boolean isAllWriteComplite() {
		boolean result = true;
		for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
			if(((parameter.getAttribute() != Parameter.ATTRIBUTE.WRITE_ONLY) && (parameter.getAttribute() != Parameter.ATTRIBUTE.READ_WRITE))
					|| (parameter.stateFlag.getState() == State.SYNC)
					|| (parameter.stateFlag.getState() == State.WRONG_VALUE)
					|| (parameter.stateFlag.getState() == State.UNSYNC)
					|| (parameter.stateFlag.getState() == State.NOT_SUPPORTED)
					|| (parameter.stateFlag.getState() == State.WRITE_TIMEOUT)
				){
				continue;
			}
			result = false;
			break;
		}
		
		return result;
	}
	

	/**
	 * Read-side match of isAllWriteComplite: parameters that cannot be read or are disabled are
	 * ignored, and READ_TIMEOUT counts as final.
	 */
	boolean isAllReadComplite() {
		boolean result = true;
		for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
			if(((parameter.getAttribute() != Parameter.ATTRIBUTE.READ_ONLY) && (parameter.getAttribute() != Parameter.ATTRIBUTE.READ_WRITE))
					|| !parameter.isEnabled()
					|| (parameter.stateFlag.getState() == State.SYNC)
					|| (parameter.stateFlag.getState() == State.UNSYNC)
					|| (parameter.stateFlag.getState() == State.NOT_SUPPORTED)
					|| (parameter.stateFlag.getState() == State.READ_TIMEOUT)
				){
				continue;
			}
			result = false;
			break;
		}
		
		return result;
	}


	/**
	 * Writes every parameter that is not READ_ONLY and is still UNSYNC, which is how edited values
	 * are marked. It pauses the watchdog and authenticates, then makes up to six passes that
	 * resend unfinished writes. It ends when writeAllcomplite is set, on an interrupt, or after
	 * the last pass. If nothing is UNSYNC it throws, and WorkThread logs that.
	 */
	private void writeAllParametersRun() throws Exception {
		if (!transport.isOpen()) {
			LOG.error(Messages.Controller_58);
			return;
		}
		int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
		int i = 0;
		boolean notfinished = false;
		try {
			
			LOG.info(Messages.Controller_51);
			stopWatchDogThread = false;
			orderStopWatchDogThread = true;
			while (stopWatchDogThread == false) {
				Thread.sleep(50);
			}
			
			notfinished = false;
			for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
				if((parameter.getAttribute() == Parameter.ATTRIBUTE.READ_ONLY)
						|| (parameter.stateFlag.getState() != State.UNSYNC)){
					continue;
				}
				parameter.stateFlag.setState(State.WRITE_STARTED);
				notfinished = true;
			}

			if (!notfinished) {
				throw new Exception(Messages.Controller_52);
			}
			else{
				
				if (notfinished) {
					deviceAuthenticate();
				}
				
				if (notfinished && !deviceTCPAuth.checkOk()) {
					LOG.info(Messages.Controller_34);
					notfinished = deviceTCPAuth.isOk(timeout);
				}
				if (!notfinished) {
					throw new Exception(Messages.Controller_35);
				}
				
				while (notfinished) {
					notfinished = false;
					LOG.info(Messages.Controller_24);
					
					
					// When no parameter is still WRITE_STARTED or WRITE_RESHEDULED, the signal is
					// set in advance, so the check after the pass succeeds at once instead of
					// waiting for an acknowledgement.
					boolean writeStarted = false;
					for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
						if((parameter.getAttribute() != Parameter.ATTRIBUTE.READ_ONLY)
								&& ((parameter.stateFlag.getState() == State.WRITE_STARTED)
								|| (parameter.stateFlag.getState() == State.WRITE_RESHEDULED))){
							writeStarted = true;
							break;
						}
					}
					if(writeStarted){
						writeAllcomplite.clear();
					}else{
						writeAllcomplite.setOk(true);
					}
					for(Parameter parameter:ModelManager.INSTANCE.getModel().getParametersAsCollection()){
						
						// Parameters already acknowledged, rejected, reset to UNSYNC or
						// unsupported are skipped, so only pending or rescheduled writes are
						// resent.
						if((parameter.getAttribute() == Parameter.ATTRIBUTE.READ_ONLY)
							|| (parameter.stateFlag.getState() == State.SYNC)
							|| (parameter.stateFlag.getState() == State.WRONG_VALUE)
							|| (parameter.stateFlag.getState() == State.UNSYNC)
							|| (parameter.stateFlag.getState() == State.NOT_SUPPORTED)){
							continue;
						}
						if (parameter.stateFlag.isTimeout(i, 4)) {
							LOG.info(Messages.Controller_69 + " " + parameter.getName()); //$NON-NLS-1$
							continue;
						}
						notfinished = true;
						writeParameterConditional(parameter);
						// A 40 ms gap between writes, longer than the 5 ms used between reads.
						Thread.sleep(40);
					}
					// Unlike the read loop there is no break here. A successful pass clears
					// notfinished, but the interrupt and pass-count checks below still run in that
					// same pass and can set it again.
					if (writeAllcomplite.isOk(timeout)) {
						notfinished = false;
					}
					if (interrupted) {
						notfinished = true;
						break;
					}
					if (i++ > 4) {
						notfinished = true;
						break;
					}
				}
				if (notfinished) {
					LOG.info(Messages.Controller_25);
					return;
				}
				LOG.info(Messages.Controller_73);
			}
		} finally {
			stopWatchDogThread = false;
			ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
	    }
	}

	
	/**
	 * Authenticates first and only then pauses the watchdog. It writes COMMAND_REBOOT with "1" on
	 * local serial and "15" otherwise, then waits 10 s or 26 s. Serial and CSD transports are
	 * closed before the wait. The finally block clears authentication so the watchdog reconnects
	 * and logs in again afterwards.
	 */
	private void rebootRun()  throws Exception{
		if (!transport.isOpen()) {
			return;
		}
		try {
		
			deviceAuthenticate();
			boolean authok = true;
			if (!deviceTCPAuth.checkOk()) {
				LOG.info(Messages.Controller_36);
				int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
				authok = deviceTCPAuth.isOk(timeout);
			}
			if (!authok) {
				LOG.info(Messages.Controller_37);
				return;
			}
	
			if (INSTANCE.getInterruptFlag() == false) {
	
				Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.COMMAND_REBOOT);
				
				String connection = Activator.getDefault().getPreferenceStore().getString("CONNECTION");
				if (connection.equals("serial_local")) {
					parameter.setValue("1"); //$NON-NLS-1$
				} else {
					parameter.setValue("15"); //$NON-NLS-1$
				}

				suppressDebugInfo = true;
				stopWatchDogThread = false;
				orderStopWatchDogThread = true;
				while (stopWatchDogThread == false) {
					Thread.sleep(50);
				}
	
				LOG.info(Messages.Controller_20);
				boolean result = writeParameter(parameter);
				if (!result) {
					// A reboot write that gets no reply within TIMEOUT throws, so the
					// ADMIN_SEND_DEBUG reset and the wait below are skipped.
					throw new Exception(Messages.Controller_22);
				}
	
				parameter = ModelManager.INSTANCE.getModel().getParameter(IWRXCommandKey.ADMIN_SEND_DEBUG);
				
				// Only the local model copy is changed and marked SYNC; nothing is sent to the
				// device for it.
				parameter.setValue("0");
				parameter.stateFlag.setState(State.SYNC);
	
				if (isSerialTranport() || isCSDTransport()) {
					close();
				}
				
				if (connection.equals("serial_local")) {
					Thread.sleep(10000);					
				} else {
					Thread.sleep(26000);					
				}
	
				LOG.info(Messages.Controller_21);
			} else {
				LOG.info(Messages.Controller_23);
			}
		} finally {
			deviceTCPAuth.clear();
			suppressDebugInfo = false;
			stopWatchDogThread = false;
		}
	}
	
	/**
	 * Runs asynchronously on the UI thread and does not wait. Each widget update has its own try
	 * block, so a failure on the label still re-enables the firmware button.
	 */
	private void clearFWUpdateFlag(ServiceDialog serviceDialog){
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				try {
					if (!INSTANCE.getInterruptFlag()) {
						serviceDialog.lblResult.setText(Messages.Controller_53);
					}
				} catch (Exception e) {}
				try {
					serviceDialog.buttonFirmwareStart.setEnabled(true);
				} catch (Exception e) {}
			}
		});
	}

	/**
	 * Pauses the watchdog before anything else so it cannot reconnect at the same time. If needed
	 * it connects first, and authentication is skipped on local serial when CONNECTION-TYPE is
	 * USB. A successful COMMAND_DEFAULTS write marks every model parameter UNSYNC, so stale values
	 * are not shown as synced.
	 */
	private void defaultsRun()  throws Exception{
		stopWatchDogThread = false;
		orderStopWatchDogThread = true;
		while (stopWatchDogThread == false) {
			Thread.sleep(50);
		}
		try {
			if (!transport.isOpen()) {
				connectRun();
			}
			if (transport.isOpen() == false) {
				LOG.error(Messages.Controller_29);
						
				return;
			}

			boolean doAuth = true;
			String connection = Activator.getDefault().getPreferenceStore().getString("CONNECTION");
			String connectionType = Activator.getDefault().getPreferenceStore().getString("CONNECTION-TYPE");
			if (connection.equals("serial_local") &&
					connectionType.equals("USB")) {
				doAuth = false;
			}
			
			if (doAuth) {
				deviceAuthenticate();
				boolean authok = true;
				if (!deviceTCPAuth.checkOk()) {
					LOG.info(Messages.Controller_38);
					int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
					authok = deviceTCPAuth.isOk(timeout);
				}
				if (!authok) {
					LOG.info(Messages.Controller_39);
					return;
				}
			}
			
			Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.COMMAND_DEFAULTS);
			parameter.setValue("0"); //$NON-NLS-1$
			boolean result = writeParameter(parameter);
			if (result) {
				LOG.info(Messages.Controller_11);
				Model model = ModelManager.INSTANCE.getModel();
				for (Parameter param: model.getParametersAsCollection()) {
					param.stateFlag.setState(State.UNSYNC);
				}
				ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
			} else {
				LOG.info(Messages.Controller_12);
			}
		} finally {
			stopWatchDogThread = false;
		}
	}
	
	/**
	 * Writes the new password into the service copy of ADMIN_PASW_SETTING after the usual
	 * authenticate-and-wait step. It does not pause the watchdog.
	 */
	private void setPasswordRun(String password) throws Exception  {
		if (!transport.isOpen()) {
			return;
		}
		deviceAuthenticate();
		boolean authok = true;
		if (!deviceTCPAuth.checkOk()) {
			LOG.info(Messages.Controller_40);
			int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
			authok = deviceTCPAuth.isOk(timeout);
		}
		if (!authok) {
			LOG.info(Messages.Controller_41);
			return;
		}

		Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.ADMIN_PASW_SETTING);
		parameter.setValue(password);
		boolean result = writeParameter(parameter);
		if (result) {
			LOG.info(Messages.Controller_33);
		} else {
			LOG.info(Messages.Controller_3);
		}
	}

	private void setTimeRun() {
		if (!transport.isOpen()) {
			return;
		}
		// Integer division by 1000 drops the milliseconds; for example 12,345,678 ms gives
		// "12345".
		long time = Calendar.getInstance().getTimeInMillis()/1000;
		Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.GSM_TIME);
		parameter.setValue(Long.toString(time));
		
		deviceAuthenticate();
		
		boolean authok = true;
		if (!deviceTCPAuth.checkOk()) {
			LOG.info(Messages.Controller_42);
			int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
			authok = deviceTCPAuth.isOk(timeout);
		}
		if (!authok) {
			LOG.info(Messages.Controller_43);
			return;
		}

		boolean result = writeParameter(parameter);
		if (result) {
			LOG.info(Messages.Controller_6);
		} else {
			LOG.info(Messages.Controller_9);
		}
	}
	
	/**
	 * Writes "1" to the service copy of BRIDGE_USB_USART after authentication, with the same wait
	 * and failure handling as setTimeRun.
	 */
	private void setBridgeSerialToUSB() {
		if (!transport.isOpen()) {
			return;
		}
		Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.BRIDGE_USB_USART);
		
		parameter.setValue("1");
		
		deviceAuthenticate();
		
		boolean authok = true;
		if (!deviceTCPAuth.checkOk()) {
			LOG.info(Messages.Controller_42);
			int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
			authok = deviceTCPAuth.isOk(timeout);
		}
		if (!authok) {
			LOG.info(Messages.Controller_43);
			return;
		}

		boolean result = writeParameter(parameter);
		if (result) {
			LOG.info(Messages.Controller_31);
		} else {
			LOG.info(Messages.Controller_57);
		}
	}
	
	/**
	 * Same steps as setBridgeSerialToUSB, applied to the service copy of BRIDGE_USB_Modem.
	 */
	private void setBridgeModemToUSB() {
		if (!transport.isOpen()) {
			return;
		}
		Parameter parameter = ModelManager.INSTANCE.getService().getParameter(IWRXCommandKey.BRIDGE_USB_Modem);
		
		parameter.setValue("1"); //$NON-NLS-1$
		
		deviceAuthenticate();
		
		boolean authok = true;
		if (!deviceTCPAuth.checkOk()) {
			LOG.info(Messages.Controller_42);
			int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
			authok = deviceTCPAuth.isOk(timeout);
		}
		if (!authok) {
			LOG.info(Messages.Controller_43);
			return;
		}

		boolean result = writeParameter(parameter);
		if (result) {
			LOG.info(Messages.Controller_59);
		} else {
			LOG.info(Messages.Controller_60);
		}
	}
	
	/**
	 * Used for SET_RELAY and SET_RELAY_CONDITIONAL commands. It sends the authentication and
	 * writes at once without waiting for the authentication result, and the write itself waits up
	 * to TIMEOUT.
	 */
	private void writeParam(Parameter param) {
		if (!transport.isOpen()) {
			return;
		}
		deviceAuthenticate();
		boolean result = writeParameter(param);
		if (result) {
			LOG.info(Messages.Controller_13 + " " + param.getName()); //$NON-NLS-1$
		} else {
			LOG.info(Messages.Controller_16 + " " + param.getName());
		}
	}
	
	/**
	 * Sends the raw value to the selected device without waiting and without touching the state
	 * flag. The result only tells whether the transport accepted the bytes.
	 */
	public boolean writeRawParameter(Parameter parameter) {
		ProtocolMessage message = new ProtocolMessage();
		message.setAction((byte) 1);
		message.setCommand(parameter.getCommand());
		message.setProtocolVersion((byte) 0x00);
		message.setData(parameter.getRawValue());

		byte[] data = ProtocolMessageCoder.encode(message);

		return sendBytes(data);
	}
	
	/**
	 * The overloads without a timeout use the TIMEOUT preference, and those without a device id
	 * use the current selection.
	 */
	public boolean writeParameter(Parameter parameter) {
		int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
		
		return exchangeParameter(parameter, true, timeout, getCurrentDid());
	}
	
	public boolean writeParameter(Parameter parameter, int timeout, Long did) {
		
		return exchangeParameter(parameter, true, timeout, did);
	}
	
	public boolean readParameter(Parameter parameter) {
		int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
		
		return exchangeParameter(parameter, false, timeout, getCurrentDid());
	}
	
	public boolean readParameter(Parameter parameter, Long did) {
		int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
		
		return exchangeParameter(parameter, false, timeout, did);
	}
	
	/**
	 * True unless RS-485 is enabled: RS-485 on local serial, or DIRECT-RS-485 on
	 * serial_transparent. For example, local serial with RS-485 set makes readParameterConditional
	 * block up to TIMEOUT on each parameter instead of only sending.
	 */
	boolean isAsync(){
		boolean ret = true;
		
		String connection = Activator.getDefault().getPreferenceStore().getString("CONNECTION");
		if (connection.equals("serial_local")) {
			if(Activator.getDefault().getPreferenceStore().getBoolean("RS-485")){
				ret =  false;
			}
		}else if (connection.equals("serial_transparent")) {
			if(Activator.getDefault().getPreferenceStore().getBoolean("DIRECT-RS-485")){
				ret =  false;
			}
		}
		return ret;
	}
	
	public void readParameterConditional(Parameter parameter) {
		if(isAsync()){
			readParameterASync(parameter, getCurrentDid());
		}else{
			readParameter(parameter, getCurrentDid());
		}			
	}

	public void readParameterConditional(Parameter parameter, Long did) {
		if(isAsync()){
			readParameterASync(parameter, did);
		}else{
			readParameter(parameter, did);
		}			
	}
	
	/**
	 * Overload resolution picks this method for an int second argument and
	 * readParameter(Parameter, Long) for a Long. So readParameter(p, 500) is a 500 ms wait, while
	 * readParameter(p, 500L) targets device 500.
	 */
	public boolean readParameter(Parameter parameter, int timeout) {
		
		return exchangeParameter(parameter, false, timeout, getCurrentDid());
	}
	
	public void readParameterASync(Parameter parameter) {
		exchangeParameterASync(parameter, false, getCurrentDid());
	}
	
	public void readParameterASync(Parameter parameter, Long did) {
		exchangeParameterASync(parameter, false, did);
	}
	
	public void writeParameterASync(Parameter parameter) {
		
		exchangeParameterASync(parameter, true, getCurrentDid());
	}
	
	public void writeParameterConditional(Parameter parameter) {
		
		if(isAsync()){
			writeParameterASync(parameter);
		}else{
			writeParameter(parameter);
		}
	}
	
	/**
	 * Sends one read (action 0) or write (action 1) under transportLocker and polls the flag every
	 * 10 ms until SYNC (true), NOT_SUPPORTED (false) or the deadline (false). With TIMEOUT 3000
	 * that is up to about 300 checks. The state is set to started before sending, so a SYNC seen
	 * afterwards comes from this exchange.
	 */
	public boolean exchangeParameter(Parameter parameter, boolean write, int timeout, Long did) {
		synchronized (transportLocker) {
			ProtocolMessage message = new ProtocolMessage();
			if (write) {
				message.setAction((byte) 1);
				parameter.stateFlag.setState(State.WRITE_STARTED);
			} else {
				message.setAction((byte) 0);
				parameter.stateFlag.setState(State.READ_STARTED);
			}
			message.setCommand(parameter.getCommand());
			message.setProtocolVersion((byte) 0x00);
			// A raw value takes priority over the encoded out value for both reads and writes. A
			// read without a raw value sends an empty payload.
			if (parameter.getRawValue() != null) {
				message.setData(parameter.getRawValue());
			} else {
				if (write) {
					byte[] outData = parameter.getOutValue(); 
					if(outData == null){
						LOG.error(Messages.Controller_79 + " " + parameter.getName());
						// A write with nothing to send counts as success, so batch callers move on
						// without waiting.
						return true;
					}
					message.setData(outData);
				} else {
					message.setData(new byte[0]);
				}
			}
		
			byte[] data = ProtocolMessageCoder.encode(message);
	
			boolean result = transport.sendBytes(data, did);
			
			if (!result) {
				return false;
			}
			// Only the reply makes the exchange a success: a timeout reports failure.
			result = false;
	
			long endtime = System.currentTimeMillis() + timeout;
			try {
				while (endtime > System.currentTimeMillis()) {
					if (parameter.stateFlag.getState() == State.SYNC) {
						result = true;
						break;
					}
					if (parameter.stateFlag.getState() == State.NOT_SUPPORTED) {
						result = false;
						break;
					}
					Thread.sleep(10);
				}
			} catch (InterruptedException e) {
			}
			
			return result;
		}
	}
	
	/**
	 * Builds the same message as exchangeParameter but takes no lock, changes no state flag and
	 * does not wait. The handler thread applies the reply, and callers such as the read-all loop
	 * set the started state themselves beforehand.
	 */
	public void exchangeParameterASync(Parameter parameter, boolean write, Long did) {
			ProtocolMessage message = new ProtocolMessage();
			if (write) {
				message.setAction((byte) 1);
			} else {
				message.setAction((byte) 0);
			}
			message.setCommand(parameter.getCommand());
			message.setProtocolVersion((byte) 0x00);
			if (parameter.getRawValue() != null) {
				message.setData(parameter.getRawValue());
			} else {
				if (write) {
					byte[] outData = parameter.getOutValue(); 
					if(outData == null){
						LOG.error(Messages.Controller_79 + " " + parameter.getName());
						return;
					}
					message.setData(outData);
				} else {
					message.setData(new byte[0]);
				}
			}
		
			byte[] data = ProtocolMessageCoder.encode(message);
	
			transport.sendBytes(data, did);
	}
	
	
	/**
	 * Authorizes using the TIMEOUT preference.
	 */
	public void authorizeRun() throws Exception {
		int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
		
		authorizeRun(timeout);
	}
	
	/**
	 * CSD returns at once and keeps its authentication state. The TCP client needs a numeric
	 * TCP_LOGIN and a group login confirmed within the timeout; otherwise it throws, and success
	 * clears the reconnect flag. Every other transport clears device authentication, so the next
	 * deviceAuthenticate sends the password.
	 */
	private void authorizeRun(int timeout) throws Exception {

		if(isCSDTransport()){
			return;
		}
			
		if(isM2M24ClientTransport()){
			M2M24ClientTransport trans = (M2M24ClientTransport)transport;
			
			String tcpLogin = Activator.getDefault().getPreferenceStore().getString("TCP_LOGIN");
			String tcpPassword = Activator.getDefault().getPreferenceStore().getString("TCP_PASSWORD");
	
			long ltcpLogin = 0;
			try {
				ltcpLogin = Long.parseLong(tcpLogin);
			} catch (Exception e) {
				throw new Exception(Messages.Controller_17);
			}
			GroupInfo groupInfo = new GroupInfo(ltcpLogin, tcpPassword);
			trans.authFlag.clear();
			trans.authenticate(groupInfo);
			if (!trans.authFlag.isOk(timeout)) {
					throw new Exception(Messages.Controller_18);
			}
			reconectTcpClientTransport = false;
		}
		deviceTCPAuth.clear();
		ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
		ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
	}
	
	private void deviceAuthenticate(Long did){
		// Sends only when the device is not authenticated or the 9-minute timer has run out.
		// Otherwise it does nothing. It never waits, so callers check deviceTCPAuth themselves
		// afterwards.
		if (!deviceTCPAuth.checkOk() || !deviceAuthTimer.isSet()) {
			ProtocolMessage message = new ProtocolMessage();
			message.setAction((byte) 4);
			message.setCommand(IWRXCommandKey.ADMIN_PASW_SETTING);
			message.setProtocolVersion((byte) 0x00);
			String password = Activator.getDefault().getPreferenceStore().getString("PASSWORD");
			message.setData(password.getBytes());
			byte[] data = ProtocolMessageCoder.encode(message);
			// Cleared before sending, so a later ok result belongs to this attempt.
			deviceTCPAuth.clear();
			transport.sendBytes(data, did);
		}		
	}
	
	/**
	 * Sending on a closed transport is skipped, so callers may call this without checking first.
	 */
	private void deviceAuthenticate(){
		if (transport.isOpen()) {
			deviceAuthenticate(getCurrentDid());
		}
	}

	/**
	 * Pauses the watchdog, authenticates and waits up to TIMEOUT if needed, then hands off to
	 * FirmwareUpdateController. Unlike the other commands it does not check that the transport is
	 * open.
	 */
	private void firmwareUpdateRun(FirmwareUpdateData firmware) throws Exception {
		try {
			boolean authok = false;
			
			stopWatchDogThread = false;
			orderStopWatchDogThread = true;
			while (stopWatchDogThread == false) {
				Thread.sleep(50);
			}

			deviceAuthenticate();
			
			authok = true;
			
			if (authok && !deviceTCPAuth.checkOk()) {
				LOG.info(Messages.Controller_44);
				int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
				authok = deviceTCPAuth.isOk(timeout);
			}
			if (!authok) {
				LOG.info(Messages.Controller_45);
				return;
			}
	
			firmwareController.firmwareUpdateRun(firmware);
		} finally {
			stopWatchDogThread = false;
		}
	}

	/**
	 * Takes one command at a time from the queue. The 500 ms poll lets it notice terminated while
	 * idle. The model's busy flag is raised for the length of each command and is lowered again on
	 * an exception, which is logged so the loop goes on.
	 */
	class WorkThread implements Runnable {
		
		@Override
		public void run() {
			while (!terminated) {
				try {
					final Command cmd = commandsQueue.poll(500, TimeUnit.MILLISECONDS);
					if (cmd != null) {
						ModelManager.INSTANCE.getModel().setBusy(true);
						ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
	
						switch (cmd.getCommand()) {
						case READ_ALL:
							readAllParametersRun();
							break;
						case WRITE_ALL:
							writeAllParametersRun();
							break;
						case FIRMWARE_UPDATE:
							firmwareUpdateRun((FirmwareUpdateData)cmd.getParameter());
							break;
						case REBOOT:
							rebootRun();
							break;
						case DEFAULTS:
							defaultsRun();
							break;
						case PASSWORD:
							setPasswordRun((String)cmd.getParameter());
							break;
						case TIME:
							setTimeRun();
							break;
						case BRIDGE_USB:
							setBridgeSerialToUSB();
							break;
						case BRIDGE_MODEM:
							setBridgeModemToUSB();
							break;
						case SET_RELAY:
							writeParam((Parameter)cmd.getParameter());
							break;
						case SET_RELAY_CONDITIONAL:
							writeParam((Parameter)cmd.getParameter());
							break;
						case CLEAR_FW_UPDATE_FLAG:
							clearFWUpdateFlag((ServiceDialog)cmd.getParameter());
							break;
						default:
							break;
						}
						ModelManager.INSTANCE.getModel().setBusy(false);
						ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
					}
					
				} catch (Exception e) {
					ModelManager.INSTANCE.getModel().setBusy(false);
					ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
					LOG.error(e.getMessage());
				}
			}
		}
	}
	
	
	/**
	 * Waits 5 s after start, then takes debug frames in 500 ms receives. Each frame is decoded
	 * with the platform default charset and printed with the selected device's name, unless no
	 * stream is set or reboot has suppressed output.
	 */
	class DebugThread implements Runnable {
		
		@Override
		public void run() {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e1) {}
			while(!terminated){
				ByteMessageDID msg = transport.receiveDebugDID(500);
				if (msg != null) {
					List<Byte> data = msg.getBytes();
					if (data != null) {
						String strMessage = new String(ArrayUtils.toPrimitive(data.toArray(new Byte[data.size()])));
						if (debugMessageStream != null && !suppressDebugInfo) {
							String name = ""; //$NON-NLS-1$
							if(getCurrentDid() != null)
								name = transport.getNameByDid(getCurrentDid());
							debugMessageStream.println("DEBUG (" + name + "): " + strMessage);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Waits 3 s, then runs a cycle every 100 ms. Each cycle answers a pause request, keeps the
	 * local server in line with the transport, reconnects when needed, authenticates, and pings
	 * with GSM_QUALITY. After a successful ping it reads IMEI, IP, time, IN1 and relay protocol
	 * and then sleeps. Any exception clears authentication, marks the TCP client for reconnection
	 * and waits 1 s.
	 */
	class WatchdogThread implements Runnable {
		
		@Override
		public void run() {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e1) {}
			while(!terminated){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e1) {}
				
				try {
					// A command spins until this answer arrives, so it waits for the rest of the
					// current cycle. sleep() ends early on the request to shorten that, but the
					// authentication and ping waits do not.
					if (orderStopWatchDogThread) {
						orderStopWatchDogThread = false;
						stopWatchDogThread = true;
					}
					if ((stopWatchDogThread == false) && (passwordDialogOpened == false)) {
						
						if (isM2M24ServerTransport()) {
							
							TcpServerParameters params = new TcpServerParameters(Activator.getDefault().getPreferenceStore().getInt("INPUT_PORT"));
							if (localM2M24Server.isOpen() == false) {
								localM2M24Server.open(params);
							}else if((localM2M24Server.getParams().getPort() != params.getPort())){
								localM2M24Server.close();
								localM2M24Server.open(params);
							}
						} else {
							if (localM2M24Server.isOpen()) {
								localM2M24Server.close();
								LOG.info(Messages.Controller_83);
							}
						}
						
						if(isM2M24ClientTransport()){
							if(reconectTcpClientTransport){
								if(preferencesChanged){
									preferencesChanged = false;
								}
								reconnectRun();
							}
						}
						else if (!isM2M24ServerTransport()) {
							if (!deviceTCPAuth.checkOk()) {
								if (preferencesChanged) {
									preferencesChanged = false;
								}
								reconnectRun();
							}
						}
						// A preference change that the branches above did not take still
						// reconnects, for example with the server transport.
						if (preferencesChanged) {
							preferencesChanged = false;
							reconnectRun();
						}
						
						if (transport.getDids().size() == 0) {
							sleep();
							continue; // no devices -> don't send anything
						}

						deviceAuthenticate();
						
						boolean connected = transport.isOpen();
						if (!connected) {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {}
							continue;
						}
						
						int timeout = Activator.getDefault().getPreferenceStore().getInt("TIMEOUT");
						Model model = ModelManager.INSTANCE.getModel();
						// The TCP client skips the cycle until authenticated. Other transports
						// wait the same way, but then let checkOk below decide.
						if (transport instanceof M2M24ClientTransport) {	// handle client device connect
							if (!deviceTCPAuth.isOk(timeout)) {
								LOG.info(Messages.Controller_1);
								continue;
							}
						} else { // wait for the device authentication result
							deviceTCPAuth.isOk(timeout);
						}
						if (deviceTCPAuth.checkOk()) {
							
							ping.clear();
							Parameter parameter = model.getParameter(IWRXCommandKey.GSM_QUALITY);
							
							readParameterConditional(parameter);
							
							
							int pingTimeout;
							// Serial links get a fixed 2000 ms for the ping reply, and other links
							// use TIMEOUT.
							if (transport instanceof SerialTransport) {
								pingTimeout = 2000;
							} else {
								pingTimeout = timeout;
							}
					
							boolean pingResult = ping.isOk(pingTimeout);
							if (pingResult) {
								parameter = model.getParameter(IWRXCommandKey.GSM_IMEI);
								readParameterConditional(parameter);
								parameter = model.getParameter(IWRXCommandKey.GSM_IP);
								readParameterConditional(parameter);
								parameter = model.getParameter(IWRXCommandKey.GSM_TIME);
								readParameterConditional(parameter);
								parameter = model.getParameter(IWRXCommandKey.WRX_CMD_GET_IN1);
								readParameterConditional(parameter);
								parameter = model.getParameter(IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL);
								readParameterConditional(parameter);
								ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
								sleep();
							}
							else{
								LOG.info(Messages.Controller_66);
								// A missed ping clears authentication, so the next cycle resends
								// the password and, on serial or CSD, also reconnects.
								deviceTCPAuth.clear();
							}
						}
						else{
							LOG.info(Messages.Controller_61);
							sleep();
						}
					}
				}catch (Exception e) {
					deviceTCPAuth.clear();
					reconectTcpClientTransport = true;
					LOG.error(Messages.Controller_62, e); 
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e1) {}
				}
			}
		}
	}
	
	/**
	 * Takes replies in 10 ms receives, decodes them and routes each by command and action. ERROR
	 * frames report authentication failure, disconnect or rejected commands. ADMIN_PASW_SETTING
	 * frames confirm authentication. Action 3 acknowledges a write, action 2 carries read data and
	 * action 7 announces a device IMEI. A decode that returns null is ignored, and an exception is
	 * logged and followed by a 100 ms pause.
	 */
	class HandlerThread implements Runnable {
		
		@Override
		public void run() {
			while (!terminated) {
				try {
					ByteMessageDID rcvMessage = transport.receiveDID(10);

					if (rcvMessage == null) {
						continue;
					}					
					
					Long did = rcvMessage.getDID();
					
					Model model = ModelManager.INSTANCE.getModel();
					Model service = ModelManager.INSTANCE.getService();
					
					ProtocolMessage message = ProtocolMessageCoder.decode(rcvMessage.getBytes());
	
					if (message != null) {
						readAllcomplite.reset();
						writeAllcomplite.reset();
						ping.reset();
						byte action = message.getAction();
						// Keeps the low 8 bits as a signed byte; for example command 0x1A3 becomes
						// 0xA3, which is -93.
						byte command = (byte)(message.getCommand() & 0xFF);
						Parameter parameter = null;
						if (command != IWRXCommandKey.ERROR) {
							// A write acknowledgement for 0x8d or 0x92 goes to the service copy,
							// which setTimeRun or the timed relay writes. Read replies for 0x8d go
							// to the model copy that the watchdog polls.
							if(action == 3 && (command == IWRXCommandKey.GSM_TIME || command == IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL)){
								parameter = service.getParameter(command);
							}else{
								parameter = model.getParameter(command);
								// Parameters missing from the model are looked up in the service
								// copy. A command known to neither is logged and dropped.
								if (parameter == null) {
									parameter = service.getParameter(command);
									if (parameter == null) {
										LOG.error(Messages.Controller_63 + command);
										continue;
									}
								}
							}
						}

						if(command == IWRXCommandKey.ERROR){
							// Marks authentication failed and asks for a new password on the UI
							// thread. The flag is set before open() and cleared after it returns,
							// so only one dialog shows even if refusals repeat.
							if (action == 5) {
								
								deviceTCPAuth.setOk(false);
								PlatformUI.getWorkbench().getDisplay().asyncExec(new Runnable() {
									public void run() {
										if (passwordDialogOpened == false) {
											Shell activeShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
									        PasswordDialog dialog = new PasswordDialog(activeShell);
									        passwordDialogOpened = true;
									        dialog.open();
									        passwordDialogOpened = false;
										}
									}
								});
								continue;
							}
							if(action == 7) { // device disconected
								deviceTCPAuth.setOk(false);
								continue;
							}
							
							byte[] errorData = message.getData();
							// A one-byte payload names the rejected command, which is marked
							// NOT_SUPPORTED. An empty payload is ignored.
							if(errorData.length == 1){
								byte errorCommand = errorData[0];
								parameter = model.getParameter(errorCommand);
								if (parameter == null) {
									parameter = service.getParameter(errorCommand);
								}
								// The lookup may fall back to the service copy, and only a
								// parameter whose command really matches is marked.
								if(parameter != null && errorCommand == parameter.getCommand()){
									parameter.stateFlag.setState(State.NOT_SUPPORTED);
									// Unsupported answers for time, quality, IP and IMEI, polled by
									// the watchdog, and for command 0, are marked without logging.
									// This keeps them from producing an error on every cycle.
									if(errorCommand != IWRXCommandKey.GSM_TIME &&
											errorCommand != IWRXCommandKey.GSM_QUALITY &&
											errorCommand != IWRXCommandKey.GSM_IP &&
											errorCommand != IWRXCommandKey.GSM_IMEI &&
											errorCommand != IWRXCommandKey.COMMAND_GET_CRC){
										LOG.error(Messages.Controller_88 + parameter.getName());
									}
								}
								continue;
							}else if(errorData.length >= 2){
								byte errorCommand = errorData[0];
								parameter = model.getParameter(errorCommand);
								if (parameter == null) {
									parameter = service.getParameter(errorCommand);
								}
								byte errorCode = errorData[1];
								if(parameter != null && errorCommand == parameter.getCommand()){
									switch(errorCode){
									case 0x00:
										LOG.error(Messages.Controller_89);
										break;
									case 0x01:
										LOG.error(Messages.Controller_92);
										break;
									case 0x02:
										parameter.stateFlag.setState(State.NOT_SUPPORTED);
										break;
									case 0x03:
										LOG.error(Messages.Controller_90 + " " + parameter.getName());
										break;
									case 0x04:
										LOG.error(Messages.Controller_93 + " " + parameter.getName());
										break;
									}
								}
								continue;
							}else{
								continue;
							}
						}
						if(command == IWRXCommandKey.ADMIN_PASW_SETTING) {
							if (action == 5) {
								// Every auth, read or write reply re-arms the 540000 ms (9 minute)
								// timer checked in deviceAuthenticate.
								deviceAuthTimer.setAndShedule(540000);
								deviceTCPAuth.setOk(true);
								if (did.equals(ANY)) {
									LOG.info(Messages.Controller_94);
								} else {
									LOG.info(Messages.Controller_94 + " IMEI: " + transport.getNameByDid(did));
								}
							} else if (action == 3) {
								deviceAuthTimer.setAndShedule(540000);
								// A write acknowledgement for the password parameter finishes its
								// flag like any other write.
								parameter.stateFlag.finished();
								ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
							}
							continue;
						}
						// Write acknowledgement: the flag is finished and, once no write is left
						// pending, the write-all signal is set.
						if(action == 3) {
							deviceAuthTimer.setAndShedule(540000);
							parameter.stateFlag.finished();
							if(isAllWriteComplite()){
								writeAllcomplite.setOk(true);
								ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
							}
						}else if(action == 2) {
							deviceAuthTimer.setAndShedule(540000);
							byte[] rcvData = message.getData();
							// setReceiveValue updates the parameter from the reply. A GSM_QUALITY
							// reply is also the watchdog's ping answer.
							parameter.setReceiveValue(rcvData);
							
							if(parameter.getCommand() == IWRXCommandKey.GSM_QUALITY){
								ping.setOk(true);
							}
							if(isAllReadComplite()){
								readAllcomplite.setOk(true);
								// Both branches notify "ping". Only replies other than the
								// watchdog's status parameters also refresh "model".
								if(parameter.getCommand() == IWRXCommandKey.GSM_TIME ||
										parameter.getCommand() == IWRXCommandKey.GSM_QUALITY ||
										parameter.getCommand() == IWRXCommandKey.GSM_IP ||
										parameter.getCommand() == IWRXCommandKey.GSM_IMEI ||
										parameter.getCommand() == IWRXCommandKey.WRX_CMD_GET_IN1 ||
										parameter.getCommand() == IWRXCommandKey.WRX_CMD_RELAY_PROTOCOL){
									ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
								}else{
									ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
									ModelManager.INSTANCE.notifyListeners(this, "model"); //$NON-NLS-1$
								}
							}
							if(parameter.getCommand() == IWRXCommandKey.GSM_TIME ||
									parameter.getCommand() == IWRXCommandKey.GSM_QUALITY ||
									parameter.getCommand() == IWRXCommandKey.GSM_IP){
								ModelManager.INSTANCE.notifyListeners(this, "ping"); //$NON-NLS-1$
							}
						}else if(action == 7) {
							byte[] allData = message.getData();
							// Takes bytes 1 to 15, since the end index 16 is exclusive.
							// ArrayUtils.subarray clamps a shorter payload, and the resulting
							// short string fails the 15-digit check and is only logged.
							byte[] receiveImei = ArrayUtils.subarray(allData, 1, 16); // IMEI - 15char
							String strImei = new String(receiveImei); 
							if (strImei.matches("\\d{15}")) { //$NON-NLS-1$
								ProtocolMessage authOk = new ProtocolMessage();
								// A valid IMEI gets an action 6 reply for command 1 with 20 zero
								// bytes. It is sent without a device id, and the device counts as
								// authenticated from then on.
								authOk.setAction((byte) 6);
								authOk.setCommand(1);
								authOk.setProtocolVersion((byte) 0x00);
								authOk.setData(new byte[20]);
								byte[] authOkData = ProtocolMessageCoder.encode(authOk);
								transport.sendBytes(authOkData);
								LOG.info(Messages.Controller_96 + strImei);
								deviceTCPAuth.setOk(true);
							} else {
								LOG.error(Messages.Controller_97);
							}
						}
					}
					
				} catch (Exception e) {
					LOG.error(Messages.Controller_70, e);
					try {
						Thread.sleep(100);
					} catch (InterruptedException e1) {}
				}
			}
		}
	}

	public Long getCurrentDid() {
		return currentDid;
	}

	/**
	 * Changing the selected device resets authentication and its timer and clears the model. It
	 * logs the device name and puts it in the window title. It uses the active workbench window's
	 * shell, so it must run where that window is available.
	 */
	public void setCurrentDid(Long currentDid) {
		this.currentDid = currentDid;
		LOG.info(Messages.Controller_72 + transport.getNameByDid(currentDid));
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().setText("Terminal Configuration Tool " + AboutDialog.version + " " + transport.getNameByDid(currentDid));		
		resetApplicationState();
		ModelManager.INSTANCE.notifyListeners(this, "model");
		ModelManager.INSTANCE.notifyListeners(this, "ping"); 
	}

	/**
	 * Clearing both the authentication result and the timer makes the next deviceAuthenticate send
	 * the password to the newly selected device.
	 */
	private void resetApplicationState() {
		deviceTCPAuth.clear();
		deviceAuthTimer.clear();
		ModelManager.INSTANCE.clearModel();
	}
}
