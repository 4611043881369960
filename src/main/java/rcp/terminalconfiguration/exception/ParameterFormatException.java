package rcp.terminalconfiguration.exception;

/**
 * Parameter Format Exception
 * 
 *
 */
public class ParameterFormatException extends Exception {

    /**
     * serial Version UID
     */
    private static final long serialVersionUID = 8354368999118511259L;

    /**
     * Constructor
     */
    public ParameterFormatException() {
        // A checked exception, so every caller must catch or declare it. This form carries no
        // message.
        super();
    }

    /**
     * Constructor
     * 
     * @param message
     */
    public ParameterFormatException(String message) {
        super(message);
    }

}
