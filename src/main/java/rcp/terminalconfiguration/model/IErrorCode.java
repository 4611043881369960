package rcp.terminalconfiguration.model;

/**
 * Error code
 * 
 *
 */
public class IErrorCode {

    /**
     * Each code is a single byte from 0 to 4. A zeroed code byte therefore reads as NO_AUTH.
     */
    public static final byte NO_AUTH = 0x00; // отсутствует авторизация;

    public static final byte PASSWORD = 0x01; // пароль не соответствует
                                              // имейл-сокет.";
    public static final byte NOT_FOUND = 0x02; // данная команда не поддерживается.";
    public static final byte DATA = 0x03; // данные команды не соответствуют требованиям.";
    public static final byte PERMISSION = 0x04; // нет разрешения на использование команды.";

}
