package rcp.terminalconfiguration.model;

/**
 * WRX Command Key
 * 
 *
 */
public interface IWRXCommandKey {

    /**
     * Keys are signed Java bytes. A negative value is the unsigned key plus 256 negated, so -1 is
     * 255 and -107 is 149.
     */
    byte ERROR = -1;
    byte COMMAND_GET_CRC = (byte) 0;
    /**
     * Commands (0, 124, 126) and firmware fields (83 to 86) share this one byte space with the
     * parameters below.
     */
    byte COMMAND_REBOOT = (byte) 124;
    byte COMMAND_DEFAULTS = (byte) 126;

    byte FIRMWARE_ADDR = (byte) 83;
    byte FIRMWARE_SIZE = (byte) 84;
    byte FIRMWARE_OFFSET = (byte) 85;
    byte FIRMWARE_DATA = (byte) 86;

    // Настройки последовательных интерфейсов
    byte UART_TYPE = (byte) 1;
    byte UART_BAUDRATE = (byte) 2;
    byte UART_PARITY = (byte) 3;
    byte UART_STOP = (byte) 4;
    byte UART_WORD = (byte) 5;
    byte UART_FLOW_CONTROL = (byte) 6;

    byte UART_PACK_SIZE = (byte) 80;
    byte UART_PACK_TIMEOUT = (byte) 81;

    // Настройки связи с сервером SIM1
    byte SIM1_PRIO_GPRS = (byte) 7;
    byte SIM1_LOGIN_GPRS = (byte) 8;
    byte SIM1_PASW_GPRS = (byte) 9;
    byte SIM1_APN_GPRS = (byte) 10;
    byte SIM1_POWER = (byte) 11;
    byte SIM1_PRIO_3G = (byte) -107;

    // Настройки Wap сервер SIM1
    byte SIM1_PRIO_WAP = (byte) 12;
    byte SIM1_LOGIN_WAP = (byte) 13;
    byte SIM1_PASW_WAP = (byte) 14;
    byte SIM1_NUM_WAP = (byte) 15;

    // Настройки связи с сервером SIM2
    byte SIM2_PRIO_GPRS = (byte) 16;
    byte SIM2_LOGIN_GPRS = (byte) 17;
    byte SIM2_PASW_GPRS = (byte) 18;
    byte SIM2_APN_GPRS = (byte) 19;
    byte SIM2_POWER = (byte) 20;
    byte SIM2_PRIO_3G = (byte) -106;

    // Настройки Wap сервер SIM2
    byte SIM2_PRIO_WAP = (byte) 21;
    byte SIM2_LOGIN_WAP = (byte) 22;
    byte SIM2_PASW_WAP = (byte) 23;
    byte SIM2_NUM_WAP = (byte) 24;

    // настройки связи с сервером мониторинга
    byte WS_SERVER = (byte) 25;
    byte WS_PERIOD_ON_GPRS = (byte) 26;
    byte WS_LENGTH_ON_GPRS = (byte) 27;
    byte WS_ALARM_TIME_ALARM = (byte) 28;
    byte WS_ALARM_TYPE_ALARM = (byte) 29;
    byte WS_ALARM_TIMETABLE = (byte) 30;
    byte WS_ON_CMD_LINK = (byte) 31;
    byte WS_ON_SERVICE_CHANNEL = (byte) 32;
    byte WS_PERIOD_ON_SERVICE = (byte) 33;
    byte WS_LENGTH_ON_SERVICE = (byte) 34;
    byte WS_ALARM_SERVICE_TIME_ALARM = (byte) 35;
    byte WS_ALARM_SERVICE_TYPE_ALARM = (byte) 36;
    byte WS_ALARM_SERVICE_TIMETABLE = (byte) 37;
    byte WS_ADR_SERVER1 = (byte) 38;
    byte WS_ADR_SERVER2 = (byte) -104;
    byte WS_ADR_SERVER3 = (byte) -103;
    byte WS_ADR_SERVER4 = (byte) -102;
    byte WS_ADR_SERVER5 = (byte) -101;

    byte WS_ADR_SERVICE_SERVER = (byte) 39;
    byte WS_IN_PORT = (byte) 40;
    byte WS_MAX_IN_CONNECT = (byte) 41;
    byte WS_IP1 = (byte) 42;
    byte WS_IP2 = (byte) 43;
    byte WS_IP3 = (byte) 44;
    byte WS_IP4 = (byte) 45;
    byte WS_IP5 = (byte) 46;

    byte WS_ON_CSD = (byte) 47;
    byte WS_ON_CSD_UNKNOW = (byte) -58;
    byte WS_CSD_NUM1 = (byte) 48;
    byte WS_CSD_NUM2 = (byte) 49;
    byte WS_CSD_NUM3 = (byte) 50;
    byte WS_CSD_NUM4 = (byte) 51;
    byte WS_CSD_NUM5 = (byte) 52;
    byte WS_TIME_SILENCE = (byte) 53;
    byte WS_S_TIME_SILENCE = (byte) -57;
    byte WS_TIME_SIM_M = (byte) 54;
    byte WS_TIME_SIM_N = (byte) 55;
    byte WS_ON_WAP_CSD = (byte) 56;
    byte WS_NTP_ENABLE = (byte) -114;
    byte WS_NTP_HOST1 = (byte) -113;
    byte WS_NTP_HOST2 = (byte) -92;
    byte WS_NTP_HOST3 = (byte) -91;

    byte GSM_TIME = (byte) -115;

    byte SINGLE_ACTIVE_CONNECTION = (byte) -68;
    byte BRIDGE_USB_USART = (byte) -67;
    byte BRIDGE_USB_Modem = (byte) -39;
    byte BINDING_NUMBER_TO_SERVER = (byte) -66;
    byte SEND_TEST_SMS = (byte) -54;
    /**
     * The cast binds to -54 first, and then 4 is added, giving -50. That is the same value as
     * SYSTEM_PERMIT_STK below.
     */
    byte SELECT_NBAND_MODEM = (byte) -54 + 4;
    byte SYSTEM_PERMIT_STK = (byte) -51;
    byte SYSTEM_BLUETOOTH_POWER = (byte) -45;
    byte SYSTEM_BLUETOOTH_PIN = (byte) -44;
    byte SYSTEM_BACK_CMD_TIME = (byte) -42;
    // настройки системы
    byte SYSTEM_TIME_RESTART = (byte) 57;
    byte SYSTEM_GPRS_SESSION_SIM1 = (byte) 58;
    byte SYSTEM_GPRS_SESSION_SIM2 = (byte) 59;
    byte SYSTEM_GPRS_SESSION_TIME = (byte) 60;
    byte SYSTEM_CHECK_TCP_CONNECTION = (byte) 61;

    byte SYSTEM_TCP_SERVER1 = (byte) 62;
    byte SYSTEM_TCP_SERVER2 = (byte) 63;
    byte SYSTEM_TCP_SERVER3 = (byte) 64;
    byte SYSTEM_TCP_SERVER4 = (byte) 65;
    byte SYSTEM_TCP_SERVER5 = (byte) 66;

    byte SYSTEM_AUTH_TYPE1 = (byte) 67;
    byte SYSTEM_AUTH_TYPE2 = (byte) -100;
    byte SYSTEM_AUTH_TYPE3 = (byte) -99;
    byte SYSTEM_AUTH_TYPE4 = (byte) -98;
    byte SYSTEM_AUTH_TYPE5 = (byte) -97;

    byte SYSTEM_ID_USER1 = (byte) 68;
    /**
     * The users 2 to 5 continue in the negative range, -96 to -93, because 69 onward is taken by
     * the admin numbers.
     */
    byte SYSTEM_ID_USER2 = (byte) -96;
    byte SYSTEM_ID_USER3 = (byte) -95;
    byte SYSTEM_ID_USER4 = (byte) -94;
    byte SYSTEM_ID_USER5 = (byte) -93;

    byte SYSTEM_VERSION = (byte) 82;
    byte SYSTEM_BATTERY = (byte) -69;
    byte SYSTEM_PING_SERVER1 = (byte) -65;
    byte SYSTEM_PING_SERVER2 = (byte) -64;
    byte SYSTEM_PING_SERVER3 = (byte) -63;
    byte SYSTEM_PING_SERVER4 = (byte) -62;
    byte SYSTEM_PING_SERVER5 = (byte) -61;

    // параметры для администрирования устройства
    byte ADMIN_NUM_ADMIN1 = (byte) 69;
    byte ADMIN_NUM_ADMIN2 = (byte) 70;
    byte ADMIN_NUM_ADMIN3 = (byte) 71;
    byte ADMIN_NUM_ADMIN4 = (byte) 72;
    byte ADMIN_NUM_ADMIN5 = (byte) 73;
    byte ADMIN_PIN_SIM1 = (byte) 74;
    byte ADMIN_PIN_SIM2 = (byte) 75;

    byte ADMIN_MAIN_SIM = (byte) 76;
    byte ADMIN_TIME_RETURN_MAIN = (byte) 77;
    byte ADMIN_PASW_SETTING = (byte) 78;
    byte ADMIN_DIAG_LEVEL = (byte) 79;
    byte ADMIN_SEND_DEBUG = (byte) 125;

    // Время
    byte TIME_RTC_SOURCE = (byte) 89;
    byte TIME_DELTA_RTC = (byte) 90;
    byte TIME_SAVE = (byte) 91;
    byte TIME_ZONE = (byte) 92;
    byte TIME_AUTOMATIC = (byte) 93;

    // общие настройки
    byte IO_RELE1 = (byte) 113;
    byte IO_RELE2 = (byte) 114;

    // настройки
    byte GSM_MODEL = (byte) 116;
    byte GSM_FIRMWARE = (byte) 117;
    byte GSM_IMEI = (byte) 118;
    byte GSM_CCID = (byte) 119;
    byte GSM_IMSI = (byte) 120;
    byte GSM_OPERATOR = (byte) 121;
    byte GSM_IP = (byte) 122;
    byte GSM_QUALITY = (byte) 123;
    /**
     * This has the same value, 92, as TIME_ZONE, and GSM_TIME_SUMMER (93) equals TIME_AUTOMATIC.
     * Model stores one Parameter per byte, so each pair shares one entry.
     */
    byte GSM_TIMEZONE = (byte) 92;
    byte GSM_TIME_SUMMER = (byte) 93;

    byte WRX_MODEL = (byte) 127; // Модель
    byte GSM_3G_STATE = (byte) -108; // Подключение к 3G
    byte WRX_CMD_SET_RELAY = (byte) -127;
    byte WRX_CMD_PULL_UP = (byte) -126;
    byte WRX_CMD_GET_POWER = (byte) -125;
    byte WRX_CMD_GET_IN1 = (byte) -124;
    byte WRX_CMD_RELAY_PROTOCOL = (byte) -110; // Протокол управления реле

    // настройки ADC
    byte WRX_ADC_STATUS = (byte) -90;
    byte WRX_ADC_NUM1 = (byte) -89;
    byte WRX_ADC_NUM2 = (byte) -88;
    byte WRX_ADC_NUM3 = (byte) -87;
    byte WRX_ADC_NUM4 = (byte) -60;
    byte WRX_ADC_NUM5 = (byte) -59;
    byte WRX_ADC_ONTEXT = (byte) -86;
    byte WRX_ADC_OFFTEXT = (byte) -85;
    byte WRX_ADC_HYST = (byte) -84;
    byte WRX_ADC_MAX_VALUE = (byte) -83;
    byte WRX_ADC_FRONT = (byte) -82;
    byte WRX_ADC_DELAY = (byte) -81;

    // настройки выходов
    byte IO_OUTPUT_CONTROL = (byte) -80;
    byte IO_OUTPUT_CONTROL_DELAY = (byte) -79;
    byte IO_OUTPUT_CONTROL_ACTIVE = (byte) -78;
    byte IO_OUTPUT_CONTROL_SMS = (byte) -77;
    byte IO_OUTPUT_ALARM_TIME = (byte) -76;
    byte IO_OUTPUT_ALARM_TYPE = (byte) -75;
    byte IO_OUTPUT_ALARM_MASK = (byte) -74;
    byte IO_OUTPUT_ALARM_PERIOD = (byte) -73;
    byte IO_OUTPUT_OUTPUT_ACTIVE = (byte) -72;

    // настройки конфигурации
    byte WRX_SMS_CLIENT = (byte) -96;
    byte WRX_SMS_SERVICE = (byte) -96 + 1;
    byte WRX_SMS_IPSERVICE = (byte) -96 + 2;
    byte WRX_SMS_SIM1APN = (byte) -96 + 3;
    byte WRX_SMS_SIM2APN = (byte) -96 + 4;
    byte WRX_SMS_SIM1LOGIN = (byte) -96 + 5;
    byte WRX_SMS_SIM2LOGIN = (byte) -96 + 6;
    byte WRX_SMS_SIM1PAS = (byte) -96 + 7;
    byte WRX_SMS_SIM2PAS = (byte) -96 + 8;
    byte WRX_SMS_DEFAULT = (byte) -96 + 9;
    byte WRX_SMS_RESET = (byte) -96 + 10;
    byte WRX_SMS_FACTORYRST = (byte) -96 + 11;
    byte WRX_SMS_PASS = (byte) -96 + 12;
    byte WRX_SMS_OUT1 = (byte) -96 + 13;
    byte WRX_SMS_IN1 = (byte) -96 + 14;
    byte WRX_SMS_INITLINK = (byte) -96 + 15;
}
