/*
 * Integer codes shared with the HAL service, grouped by device area in blocks of hundreds.
 * HAL_MSG_ values are message ids of the kind send2Services shifts into the upper bits of a
 * transaction code. HAL_CB_ values name events. Nothing here is computed, so each value matters
 * only as an agreed number, and changing one changes what crosses the binder.
 */
package com.jalvivo.halservice;

public class GConstCode {
	//touch code
	final static public int HAL_CB_TOUCH_CAL_NEED = 0;
	/**
	 * Touch callback codes 0 to 4 share values with the touch message ids further down
	 * (HAL_MSG_TOUCH_CAL_PREPARE is also 0), so an int alone does not tell which of the two is
	 * meant.
	 */
	final static public int HAL_CB_TOUCH_CAL_COORD = 1;
	final static public int HAL_CB_TOUCH_KEY_COORD = 2;
	final static public int HAL_CB_TOUCH_BEEP = 3;
	final static public int HAL_CB_TOUCH_UPDATE_FW = 4;

	//audio call back code
	final static public int HAL_CB_EAUDIO_ARM_STATUS_CHANGED = 100;
	//GPIO call back code
	final static public int HAL_CB_GPIO_STATUS_CHANGE = 200;
	
	//AVIN
	final static public int HAL_MSG_AVIN_GET_CHANNEL = 400;
	/**
	 * AVIN message ids run 400 to 425 in steps of one, each GET followed by its SET where both
	 * exist. Ids stay positive after the send shift while below 2^23, so every id here fits: 425
	 * gives (425 << 8) | 2 = 108802.
	 */
	final static public int HAL_MSG_AVIN_SET_CHANNEL = 401;
	final static public int HAL_MSG_AVIN_GET_SIGNAL = 402;
	final static public int HAL_MSG_AVIN_GET_CONSTRAST = 403;
	final static public int HAL_MSG_AVIN_SET_CONSTRAST = 404;
	final static public int HAL_MSG_AVIN_GET_BRIGHTNESS = 405;
	final static public int HAL_MSG_AVIN_SET_BRIGHTNESS = 406;
	final static public int HAL_MSG_AVIN_GET_HUE = 407;
	final static public int HAL_MSG_AVIN_SET_HUE = 408;
	final static public int HAL_MSG_AVIN_GET_SHARPNESS = 409;
	final static public int HAL_MSG_AVIN_SET_SHARPNESS = 410;
	final static public int HAL_MSG_AVIN_GET_SATURATION = 411;
	final static public int HAL_MSG_AVIN_SET_SATURATION = 412;
	final static public int HAL_MSG_AVIN_GET_MIRROR = 413;
	final static public int HAL_MSG_AVIN_SET_MIRROR = 414;
	final static public int HAL_MSG_AVIN_SET_APP_READY = 415;
	final static public int HAL_MSG_AVIN_GET_REAR_VIEW_STATUS = 416;
	final static public int HAL_MSG_AVIN_GET_USER_MODE = 417;
	final static public int HAL_MSG_AVIN_SET_USER_MODE = 418;
	final static public int HAL_MSG_AVIN_IS_FAST_REARVIEW = 419;
	final static public int HAL_MSG_AVIN_SET_DEFVALUE = 420;
	final static public int HAL_MSG_AVIN_GET_RVFORMAT = 421;
	final static public int HAL_MSG_AVIN_SET_RVFORMAT = 422;
	final static public int HAL_MSG_AVIN_OP_SENSOR_ID = 423;
	final static public int HAL_MSG_AVIN_OP_RV_CAM_NUM = 424;
	final static public int HAL_MSG_AVIN_GET_VEER_STATUS = 425;

	/*common */
	final static public int HAL_MSG_AVIN_OP_RV_PWR_MODE = 498;
	/**
	 * These two sit at the top of the 400 to 499 block and have no AVIN1 twin.
	 */
	final static public int HAL_MSG_AVIN_OP_RV_MIPI_ID = 499;

	/**
	 * Callback values reuse message-id numbers: 400 is also HAL_MSG_AVIN_GET_CHANNEL. Java rejects
	 * duplicate case labels, so one switch cannot hold a HAL_MSG_ and a HAL_CB_ constant of equal
	 * value.
	 */
	final static public int HAL_CB_AVIN_SIGNAL_CHANGE = 400;
	final static public int HAL_CB_AVIN_REAR_VIEW_STATUS_CHANGE = 401;
	final static public int HAL_CB_AVIN_VEER_STATUS = 402;

	//AVIN1
	final static public int HAL_MSG_AVIN1_GET_CHANNEL = 430;
	/**
	 * Every AVIN1 id equals its AVIN counterpart plus 30, for example 431 = 401 + 30 for
	 * SET_CHANNEL. An offset of 30 maps one block onto the other only while both stay aligned.
	 */
	final static public int HAL_MSG_AVIN1_SET_CHANNEL = 431;
	final static public int HAL_MSG_AVIN1_GET_SIGNAL = 432;
	final static public int HAL_MSG_AVIN1_GET_CONSTRAST = 433;
	final static public int HAL_MSG_AVIN1_SET_CONSTRAST = 434;
	final static public int HAL_MSG_AVIN1_GET_BRIGHTNESS = 435;
	final static public int HAL_MSG_AVIN1_SET_BRIGHTNESS = 436;
	final static public int HAL_MSG_AVIN1_GET_HUE = 437;
	final static public int HAL_MSG_AVIN1_SET_HUE = 438;
	final static public int HAL_MSG_AVIN1_GET_SHARPNESS = 439;
	final static public int HAL_MSG_AVIN1_SET_SHARPNESS = 440;
	final static public int HAL_MSG_AVIN1_GET_SATURATION = 441;
	final static public int HAL_MSG_AVIN1_SET_SATURATION = 442;
	final static public int HAL_MSG_AVIN1_GET_MIRROR = 443;
	final static public int HAL_MSG_AVIN1_SET_MIRROR = 444;
	final static public int HAL_MSG_AVIN1_SET_APP_READY = 445;
	final static public int HAL_MSG_AVIN1_GET_REAR_VIEW_STATUS = 446;
	final static public int HAL_MSG_AVIN1_GET_USER_MODE = 447;
	final static public int HAL_MSG_AVIN1_SET_USER_MODE = 448;
	final static public int HAL_MSG_AVIN1_IS_FAST_REARVIEW = 449;
	final static public int HAL_MSG_AVIN1_SET_DEFVALUE = 450;
	final static public int HAL_MSG_AVIN1_GET_RVFORMAT = 451;
	final static public int HAL_MSG_AVIN1_SET_RVFORMAT = 452;
	final static public int HAL_MSG_AVIN1_OP_SENSOR_ID = 453;
	final static public int HAL_MSG_AVIN1_OP_RV_CAM_NUM = 454;
	final static public int HAL_MSG_AVIN1_GET_VEER_STATUS = 455;

	/**
	 * AVIN1 callbacks follow the same plus-30 rule: 430 to 432 against 400 to 402.
	 */
	final static public int HAL_CB_AVIN1_SIGNAL_CHANGE = 430;
	final static public int HAL_CB_AVIN1_REAR_VIEW_STATUS_CHANGE = 431;
	final static public int HAL_CB_AVIN1_VEER_STATUS = 432;

	/**
	 * Despite its AVIN prefix, the value 30 lies outside the 400 to 499 AVIN blocks. It is the
	 * same number as the AVIN1 offset.
	 */
	final static public int HAL_MSG_AVIN_SENSOR_INTERVAL = 30;
	
	//eaudio
	final static public int HAL_MSG_EAUDIO_MAIN_VOL = 100;
	/**
	 * Audio ids run 100 to 124 without gaps, then resume at 183, leaving 125 to 182 unused here.
	 * 100 matches HAL_CB_EAUDIO_ARM_STATUS_CHANGED.
	 */
	final static public int HAL_MSG_EAUDIO_MAIN_VOL_SCALE = 101;
	final static public int HAL_MSG_EAUDIO_LOUD_SWITCH = 102;
	final static public int HAL_MSG_EAUDIO_CHANNEL_SWITCH = 103;
	final static public int HAL_MSG_EAUDIO_CHANNEL_VOL = 104;
	final static public int HAL_MSG_EAUDIO_SET_EQ = 105;
	final static public int HAL_MSG_EAUDIO_GET_EQ_NUM = 106;
	final static public int HAL_MSG_EAUDIO_SET_SOUND_FIELD = 107;
	final static public int HAL_MSG_EAUDIO_SET_EQ_EN = 108;
	final static public int HAL_MSG_EAUDIO_SET_DTS_EN = 109;
	final static public int HAL_MSG_EAUDIO_SET_DTS_MODE= 110;
	final static public int HAL_MSG_EAUDIO_SET_DTS_SPK_SIZE= 111;
	final static public int HAL_MSG_EAUDIO_SET_DTS_TRU_BASS_LEVEL = 112;
	final static public int HAL_MSG_EAUDIO_SET_DTS_FOCUS_LEVEL = 113;
	final static public int HAL_MSG_EAUDIO_SET_DTS_MIX_LEVEL = 114;
	final static public int HAL_MSG_EAUDIO_SET_SPEAK_DELAY = 115;
	final static public int HAL_MSG_EAUDIO_SOFT_MUTE = 116;
	final static public int HAL_MSG_EAUDIO_SET_EQ_QVALUE = 117;
	final static public int HAL_MSG_EAUDIO_SET_MIXER_EQ = 118;
	final static public int HAL_MSG_EAUDIO_SET_SPEAK_PHASE = 119;
	final static public int HAL_MSG_EAUDIO_SET_EQ_FREQ = 120;
	final static public int HAL_MSG_EAUDIO_SET_SIEQ = 121;
	final static public int HAL_MSG_EAUDIO_SET_SPEAK_VOL = 122;
	final static public int HAL_MSG_EAUDIO_SET_SPDIF_VOL = 123;
	final static public int HAL_MSG_EAUDIO_SET_XOVER = 124;


	final static public int HAL_MSG_EAUDIO_AMP_EN = 183;
	final static public int HAL_MSG_EAUDIO_SET_SOFTMUTE_AMP = 184;
	final static public int HAL_MSG_EAUDIO_LITTLE_SPEAKER = 185;
	final static public int HAL_MSG_EAUDIO_SET_AUTOMUTE_EN = 186;
	final static public int HAL_MSG_EAUDIO_SET_VT_CH = 187;
	final static public int HAL_MSG_EAUDIO_PLAY_BEEP = 188;
	final static public int HAL_MSG_EAUDIO_AMP_MUTE = 189;
	/**
	 * This message id is 190, while the callback of the same name is 100, so the two cannot stand
	 * in for one another.
	 */
	final static public int HAL_MSG_EAUDIO_ARM_STATUS_CHANGED = 190;

	//radio
	final static public int HAL_MSG_RADIO_SET_SWITCH = 500;
	/**
	 * Radio ids are 500 to 515, then 520, then 522 to 525. Values 516 to 519 and 521 are
	 * unassigned in this class.
	 */
	final static public int HAL_MSG_RADIO_GET_SWITCH = 501;
	final static public int HAL_MSG_RADIO_SET_FREQ = 502;
	final static public int HAL_MSG_RADIO_GET_FREQ_INFO = 503;
	final static public int HAL_MSG_RADIO_SET_RDS = 504;
	final static public int HAL_MSG_RADIO_GET_RDS_INFO = 505;
	final static public int HAL_MSG_RADIO_GET_RDS_STR = 506;
	final static public int HAL_MSG_RADIO_GET_RDS_PSINFO = 507;
	final static public int HAL_MSG_RADIO_SEEK_ON = 508;
	final static public int HAL_MSG_RADIO_SEEK_NEXT = 509;
	final static public int HAL_MSG_RADIO_SEEK_OFF = 510;
	final static public int HAL_MSG_RADIO_GET_SEEK_INFO = 511;
	final static public int HAL_MSG_RADIO_GET_ST_STATUS = 512;
	final static public int HAL_MSG_RADIO_GET_WORK_STATUS = 513;
	final static public int HAL_MSG_RADIO_RESET = 514;
	final static public int HAL_MSG_RADIO_GET_SEEK_AVG_INFO = 515;
	final static public int HAL_MSG_RADIO_GET_FREQ_LIST = 520;
	final static public int HAL_MSG_RADIO_GET_STATUS = 522;
	final static public int HAL_MSG_RADIO_SET_STATUS = 523;
	final static public int HAL_MSG_RADIO_SEEK = 524;
	final static public int HAL_MSG_RADIO_TUNING = 525;

	/**
	 * Radio callbacks fall in two runs, 500 to 505 and 550 to 555, the second holding the RDS
	 * events.
	 */
	final static public int HAL_CB_RADIO_STEREO_CHANGE = 500;
	final static public int HAL_CB_RADIO_WORK_STATUS = 501;
	final static public int HAL_CB_RADIO_SEEK_STATUS = 502;
	final static public int HAL_CB_RADIO_TUNING_STATUS = 503;
	final static public int HAL_CB_RADIO_FREQ_LIST_STATUS = 504;
	final static public int HAL_CB_RADIO_MUTED_STATUS = 505;
	final static public int HAL_CB_RADIO_RDS_PS = 550;
	final static public int HAL_CB_RADIO_RDS_RT = 551;
	final static public int HAL_CB_RADIO_RDS_PI = 552;
	final static public int HAL_CB_RADIO_RDS_PTY = 553;
	final static public int HAL_CB_RADIO_RDS_TP = 554;
	final static public int HAL_CB_RADIO_RDS_AF_LIST = 555;
	
	//system
	final static public int HAL_MSG_POWER_GET_WAKE_STATUS = 600;
	/**
	 * The first three power ids, 600 to 602, carry the same values and matching names as the three
	 * power callbacks.
	 */
	final static public int HAL_MSG_POWER_GET_ACC_STATUS = 601;
	final static public int HAL_MSG_POWER_GET_BREAK_STATUS = 602;
	final static public int HAL_MSG_POWER_WAKEUP_MCU = 603;
	final static public int HAL_MSG_POWER_OP_RADIO_SOCKET = 604;
	
	final static public int HAL_CB_POWER_WAKE_STATUS = 600;
	final static public int HAL_CB_POWER_ACC_STATUS = 601;
	final static public int HAL_CB_POWER_BREAK_STATUS = 602;
	
	//misc
	final static public int HAL_MSG_LCD_GET_BL_EN = 301;
	/**
	 * LCD ids are split: the getters 301, 304 and 307 are here, and the setters 300, 302, 303,
	 * 305, 306 and 308 to 310 follow the GPIO block. Together they cover 300 to 310 with no gap.
	 */
	final static public int HAL_MSG_LCD_GET_BL_LIMIT = 304;
	final static public int HAL_MSG_LCD_GET_PWM_PUSLE = 307;

	//gpio
	final static public int HAL_MSG_GPIO_INIT_DIR = 200;
	/**
	 * GPIO ids are 200 to 202, and 200 is also HAL_CB_GPIO_STATUS_CHANGE.
	 */
	final static public int HAL_MSG_GPIO_SET_VALUE = 201;
	final static public int HAL_MSG_GPIO_GET_VALUE = 202;

	final static public int HAL_MSG_LCD_SET_BL_EN = 300;
	final static public int HAL_MSG_LCD_SET_BL_MODE = 302;
	final static public int HAL_MSG_LCD_SET_BL_LIMIT = 303;
	final static public int HAL_MSG_LCD_SAVE_BL_LIMIT = 305;
	final static public int HAL_MSG_LCD_SET_PWM_PUSLE = 306;
	final static public int HAL_MSG_LCD_SET_VIDEO_PARAM = 308;
	final static public int HAL_MSG_LCD_SET_EYESHIELD = 309;
	final static public int HAL_MSG_LCD_HDMI_ENABLE = 310;

	final static public int HAL_MSG_MISC_EMMC_WATCH_ENABLE = 700;
	/**
	 * Misc ids run 700 to 720 with no gaps. The single misc callback, 700, differs from
	 * HAL_MSG_MISC_ARM_TOP_ACTIVITY_CHANGED at 703.
	 */
	final static public int HAL_MSG_MISC_EMMC_WATCH_CLEAR = 701;
	final static public int HAL_MSG_MISC_GET_EMMC_WATCH_PROCESS = 702;
	final static public int HAL_MSG_MISC_ARM_TOP_ACTIVITY_CHANGED = 703;
	final static public int HAL_MSG_MISC_RUN_SHCMD = 704;
	final static public int HAL_MSG_MISC_READ_USB_SPEED = 705;
	final static public int HAL_MSG_MISC_WRITE_USB_SPEED = 706;
	final static public int HAL_MSG_MISC_READ_USB_CALIBRATE  = 707;
	final static public int HAL_MSG_MISC_SET_USB_CALIBRATE  = 708;
	
	final static public int HAL_MSG_MISC_EXPORT_SZDATA = 709;
	final static public int HAL_MSG_MISC_OP_UIID	= 710;
	final static public int HAL_MSG_MISC_READ_TTY_DEBUG = 711;
	final static public int HAL_MSG_MISC_WRITE_TTY_DEBUG = 712;

	final static public int HAL_MSG_MISC_EXPORT_DIR2IMG = 713;
	final static public int HAL_MSG_MISC_UNPACK_IMG2DIR = 714;

	final static public int HAL_MSG_MISC_SET_REBOOT_COUNT = 715;
	final static public int HAL_MSG_MISC_OP_BOOT_LOGLEVEL = 716;
	final static public int HAL_MSG_MISC_OP_WAKELOCK = 717;
	final static public int HAL_MSG_MISC_OP_HWID = 718;
	final static public int HAL_MSG_MISC_OP_USB_AUDIO_EN = 719;
	final static public int HAL_MSG_MISC_OP_AUTO_ROTATION = 720;
	//call backs
	final static public int HAL_CB_MISC_ARM_TOP_ACTIVITY_CHANGED = 700;

	/**
	 * virtual key event can be send to android
	 */
	final static public int HAL_MSG_TOUCH_VIRTUAL_EVENT = 7;
	/**
	 * Touch message ids 0 to 8 are the smallest here. With the send shift,
	 * HAL_MSG_TOUCH_CAL_PREPARE 0 becomes transaction code (0 << 8) | 2 = 2, and
	 * HAL_MSG_TOUCHPAD_VIRTUAL_EVENT 8 becomes 2050.
	 */
	final static public int HAL_MSG_TOUCHPAD_VIRTUAL_EVENT = 8;
	final static public int HAL_MSG_TOUCH_CAL_PREPARE = 0;
	final static public int HAL_MSG_TOUCH_CAL_START = 1;
	final static public int HAL_MSG_TOUCH_CAL_END = 2;
	final static public int HAL_MSG_TOUCH_CAL_SAVE = 3;
	final static public int HAL_MSG_TOUCH_GET_TPINFO = 4;
	final static public int HAL_MSG_TOUCH_BEEP = 5;
	final static public int HAL_MSG_TOUCH_UPDATE_FW = 6;

}
