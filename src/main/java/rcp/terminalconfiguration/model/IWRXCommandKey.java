/*
 * Lists the one-byte keys that name device parameters and commands; as interface fields they are
 * implicitly public static final. Model.getParameter looks a key up in its map and, when it is
 * absent, asks ModelFactory.createParameter to build the parameter for that byte, so each value
 * here also serves as a map key. Java bytes are signed, so keys from 128 to 255 are written as
 * negative numbers.
 */
package rcp.terminalconfiguration.model;

/**
 * WRX Command Key
 * 
 *
 */
public interface IWRXCommandKey {

    /**
     * Keys are signed Java bytes. A negative value is the unsigned key minus 256, so -1 is 255
     * and -107 is 149.
     */
    byte ERROR = -1;
    byte COMMAND_GET_CRC = 0;
    byte COMMAND_REBOOT = 124;
    byte COMMAND_DEFAULTS = 126;

    byte FIRMWARE_ADDR = 83;
    byte FIRMWARE_SIZE = 84;
    byte FIRMWARE_OFFSET = 85;
    byte FIRMWARE_DATA = 86;

    // Настройки последовательных интерфейсов
    byte UART_TYPE = 1;
    byte UART_BAUDRATE = 2;
    byte UART_PARITY = 3;
    byte UART_STOP = 4;
    byte UART_WORD = 5;
    byte UART_FLOW_CONTROL = 6;

    /**
     * The UART packing keys 80 and 81 are not next to the UART keys 1 to 6, so the serial settings
     * do not form one contiguous range.
     */
    byte UART_PACK_SIZE = 80;
    byte UART_PACK_TIMEOUT = 81;

    // Настройки связи с сервером SIM1
    byte SIM1_PRIO_GPRS = 7;
    byte SIM1_LOGIN_GPRS = 8;
    byte SIM1_PASW_GPRS = 9;
    byte SIM1_APN_GPRS = 10;
    byte SIM1_POWER = 11;
    /**
     * -107 is unsigned 149, well above the 7 to 11 range of the other SIM1 link keys. SIM2_PRIO_3G
     * follows at -106, which is 150.
     */
    byte SIM1_PRIO_3G = -107;

    // Настройки Wap сервер SIM1
    byte SIM1_PRIO_WAP = 12;
    byte SIM1_LOGIN_WAP = 13;
    byte SIM1_PASW_WAP = 14;
    byte SIM1_NUM_WAP = 15;

    // Настройки связи с сервером SIM2
    byte SIM2_PRIO_GPRS = 16;
    byte SIM2_LOGIN_GPRS = 17;
    byte SIM2_PASW_GPRS = 18;
    byte SIM2_APN_GPRS = 19;
    byte SIM2_POWER = 20;
    byte SIM2_PRIO_3G = -106;

    // Настройки Wap сервер SIM2
    byte SIM2_PRIO_WAP = 21;
    byte SIM2_LOGIN_WAP = 22;
    byte SIM2_PASW_WAP = 23;
    byte SIM2_NUM_WAP = 24;

    // настройки связи с сервером мониторинга
    byte WS_SERVER = 25;
    byte WS_PERIOD_ON_GPRS = 26;
    byte WS_LENGTH_ON_GPRS = 27;
    byte WS_ALARM_TIME_ALARM = 28;
    byte WS_ALARM_TYPE_ALARM = 29;
    byte WS_ALARM_TIMETABLE = 30;
    byte WS_ON_CMD_LINK = 31;
    byte WS_ON_SERVICE_CHANNEL = 32;
    byte WS_PERIOD_ON_SERVICE = 33;
    byte WS_LENGTH_ON_SERVICE = 34;
    byte WS_ALARM_SERVICE_TIME_ALARM = 35;
    byte WS_ALARM_SERVICE_TYPE_ALARM = 36;
    byte WS_ALARM_SERVICE_TIMETABLE = 37;
    byte WS_ADR_SERVER1 = 38;
    /**
     * The extra server addresses run from -104 to -101, unsigned 152 to 155, while the first
     * address keeps key 38.
     */
    byte WS_ADR_SERVER2 = -104;
    byte WS_ADR_SERVER3 = -103;
    byte WS_ADR_SERVER4 = -102;
    byte WS_ADR_SERVER5 = -101;

    byte WS_ADR_SERVICE_SERVER = 39;
    byte WS_IN_PORT = 40;
    byte WS_MAX_IN_CONNECT = 41;
    byte WS_IP1 = 42;
    byte WS_IP2 = 43;
    byte WS_IP3 = 44;
    byte WS_IP4 = 45;
    byte WS_IP5 = 46;

    byte WS_ON_CSD = 47;
    /**
     * WS_ON_CSD_UNKNOW is -58, unsigned 198, and WS_S_TIME_SILENCE below it is -57, unsigned 199.
     */
    byte WS_ON_CSD_UNKNOW = -58;
    byte WS_CSD_NUM1 = 48;
    byte WS_CSD_NUM2 = 49;
    byte WS_CSD_NUM3 = 50;
    byte WS_CSD_NUM4 = 51;
    byte WS_CSD_NUM5 = 52;
    byte WS_TIME_SILENCE = 53;
    byte WS_S_TIME_SILENCE = -57;
    byte WS_TIME_SIM_M = 54;
    byte WS_TIME_SIM_N = 55;
    byte WS_ON_WAP_CSD = 56;
    /**
     * The NTP keys are not consecutive: -114 and -113 are 142 and 143, while hosts 2 and 3 at -92
     * and -91 are 164 and 165.
     */
    byte WS_NTP_ENABLE = -114;
    byte WS_NTP_HOST1 = -113;
    byte WS_NTP_HOST2 = -92;
    byte WS_NTP_HOST3 = -91;

    byte GSM_TIME = -115;

    byte SINGLE_ACTIVE_CONNECTION = -68;
    byte BRIDGE_USB_USART = -67;
    byte BRIDGE_USB_Modem = -39;
    byte BINDING_NUMBER_TO_SERVER = -66;
    byte SEND_TEST_SMS = -54;
    /**
     * This key is written as an offset from SEND_TEST_SMS: -54 + 4 is -50, unsigned 206. The sum
     * is a constant int expression within byte range, so it is assignable to byte without a cast.
     */
    byte SELECT_NBAND_MODEM = -54 + 4;
    byte SYSTEM_PERMIT_STK = -51;
    byte SYSTEM_BLUETOOTH_POWER = -45;
    byte SYSTEM_BLUETOOTH_PIN = -44;
    byte SYSTEM_BACK_CMD_TIME = -42;
    // настройки системы
    byte SYSTEM_TIME_RESTART = 57;
    byte SYSTEM_GPRS_SESSION_SIM1 = 58;
    byte SYSTEM_GPRS_SESSION_SIM2 = 59;
    byte SYSTEM_GPRS_SESSION_TIME = 60;
    byte SYSTEM_CHECK_TCP_CONNECTION = 61;

    byte SYSTEM_TCP_SERVER1 = 62;
    byte SYSTEM_TCP_SERVER2 = 63;
    byte SYSTEM_TCP_SERVER3 = 64;
    byte SYSTEM_TCP_SERVER4 = 65;
    byte SYSTEM_TCP_SERVER5 = 66;

    byte SYSTEM_AUTH_TYPE1 = 67;
    /**
     * Auth type slots 2 to 5 use -100 to -97 (156 to 159), and user ID slots 2 to 5 below use -96
     * to -93 (160 to 163), so only slot 1 of each lies below 128.
     */
    byte SYSTEM_AUTH_TYPE2 = -100;
    byte SYSTEM_AUTH_TYPE3 = -99;
    byte SYSTEM_AUTH_TYPE4 = -98;
    byte SYSTEM_AUTH_TYPE5 = -97;

    byte SYSTEM_ID_USER1 = 68;
    byte SYSTEM_ID_USER2 = -96;
    byte SYSTEM_ID_USER3 = -95;
    byte SYSTEM_ID_USER4 = -94;
    byte SYSTEM_ID_USER5 = -93;

    byte SYSTEM_VERSION = 82;
    byte SYSTEM_BATTERY = -69;
    byte SYSTEM_PING_SERVER1 = -65;
    byte SYSTEM_PING_SERVER2 = -64;
    byte SYSTEM_PING_SERVER3 = -63;
    byte SYSTEM_PING_SERVER4 = -62;
    byte SYSTEM_PING_SERVER5 = -61;

    // параметры для администрирования устройства
    byte ADMIN_NUM_ADMIN1 = 69;
    byte ADMIN_NUM_ADMIN2 = 70;
    byte ADMIN_NUM_ADMIN3 = 71;
    byte ADMIN_NUM_ADMIN4 = 72;
    byte ADMIN_NUM_ADMIN5 = 73;
    byte ADMIN_PIN_SIM1 = 74;
    byte ADMIN_PIN_SIM2 = 75;

    byte ADMIN_MAIN_SIM = 76;
    byte ADMIN_TIME_RETURN_MAIN = 77;
    byte ADMIN_PASW_SETTING = 78;
    byte ADMIN_DIAG_LEVEL = 79;
    byte ADMIN_SEND_DEBUG = 125;

    // Время
    byte TIME_RTC_SOURCE = 89;
    byte TIME_DELTA_RTC = 90;
    byte TIME_SAVE = 91;
    byte TIME_ZONE = 92;
    byte TIME_AUTOMATIC = 93;

    // общие настройки
    byte IO_RELE1 = 113;
    byte IO_RELE2 = 114;

    // настройки
    byte GSM_MODEL = 116;
    byte GSM_FIRMWARE = 117;
    byte GSM_IMEI = 118;
    byte GSM_CCID = 119;
    byte GSM_IMSI = 120;
    byte GSM_OPERATOR = 121;
    byte GSM_IP = 122;
    byte GSM_QUALITY = 123;
    /**
     * GSM_TIMEZONE and GSM_TIME_SUMMER hold 92 and 93, the same bytes as TIME_ZONE and
     * TIME_AUTOMATIC, so each pair of names reaches one and the same entry in Model's parameter
     * map.
     */
    byte GSM_TIMEZONE = 92;
    byte GSM_TIME_SUMMER = 93;

    byte WRX_MODEL = 127; // Модель
    byte GSM_3G_STATE = -108; // Подключение к 3G
    /**
     * The relay and input commands -127 to -124 are unsigned 129 to 132, the lowest keys above
     * 127.
     */
    byte WRX_CMD_SET_RELAY = -127;
    byte WRX_CMD_PULL_UP = -126;
    byte WRX_CMD_GET_POWER = -125;
    byte WRX_CMD_GET_IN1 = -124;
    byte WRX_CMD_RELAY_PROTOCOL = -110; // Протокол управления реле

    // настройки ADC
    byte WRX_ADC_STATUS = -90;
    byte WRX_ADC_NUM1 = -89;
    byte WRX_ADC_NUM2 = -88;
    byte WRX_ADC_NUM3 = -87;
    /**
     * ADC inputs 4 and 5 break the run: -60 and -59 are 196 and 197, whereas inputs 1 to 3 are 167
     * to 169.
     */
    byte WRX_ADC_NUM4 = -60;
    byte WRX_ADC_NUM5 = -59;
    byte WRX_ADC_ONTEXT = -86;
    byte WRX_ADC_OFFTEXT = -85;
    byte WRX_ADC_HYST = -84;
    byte WRX_ADC_MAX_VALUE = -83;
    byte WRX_ADC_FRONT = -82;
    byte WRX_ADC_DELAY = -81;

    // настройки выходов
    byte IO_OUTPUT_CONTROL = -80;
    byte IO_OUTPUT_CONTROL_DELAY = -79;
    byte IO_OUTPUT_CONTROL_ACTIVE = -78;
    byte IO_OUTPUT_CONTROL_SMS = -77;
    byte IO_OUTPUT_ALARM_TIME = -76;
    byte IO_OUTPUT_ALARM_TYPE = -75;
    byte IO_OUTPUT_ALARM_MASK = -74;
    byte IO_OUTPUT_ALARM_PERIOD = -73;
    byte IO_OUTPUT_OUTPUT_ACTIVE = -72;

    // настройки конфигурации
    byte WRX_SMS_CLIENT = -96;
    byte WRX_SMS_SERVICE = -96 + 1;
    byte WRX_SMS_IPSERVICE = -96 + 2;
    byte WRX_SMS_SIM1APN = -96 + 3;
    byte WRX_SMS_SIM2APN = -96 + 4;
    byte WRX_SMS_SIM1LOGIN = -96 + 5;
    byte WRX_SMS_SIM2LOGIN = -96 + 6;
    byte WRX_SMS_SIM1PAS = -96 + 7;
    byte WRX_SMS_SIM2PAS = -96 + 8;
    byte WRX_SMS_DEFAULT = -96 + 9;
    byte WRX_SMS_RESET = -96 + 10;
    byte WRX_SMS_FACTORYRST = -96 + 11;
    byte WRX_SMS_PASS = -96 + 12;
    byte WRX_SMS_OUT1 = -96 + 13;
    byte WRX_SMS_IN1 = -96 + 14;
    byte WRX_SMS_INITLINK = -96 + 15;
}
