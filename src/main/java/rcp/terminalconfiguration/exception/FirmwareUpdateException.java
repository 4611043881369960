package rcp.terminalconfiguration.exception;

/**
 * Firmware Update Exception
 * 
 *
 */
public class FirmwareUpdateException extends Exception {

    /**
     * serial Version UID
     */
    private static final long serialVersionUID = 8354368999118511259L;

    /**
     * Constructor
     */
    public FirmwareUpdateException() {
        // A checked exception, so every caller must catch or declare it. This form carries no
        // message.
        super();
    }

    /**
     * Constructor
     * 
     * @param message
     *            String
     */
    public FirmwareUpdateException(String message) {
        super(message);
    }

}
