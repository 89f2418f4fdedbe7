package com.calrovia.android.bluetooth.core.business.log.report;

/**
 * Kinds of entries in the SDK's action log.
 */
public enum ActionEvent {
    Abnormal_Disconnect, App_Message, Broadcast_Message, Callback_Message, Connect_Device, Data_Parse, Operating_Msg,
    Pair_Results, Program_Exception, Read_Character, Read_Response, Reconnect_Message, Scan_Message, Scan_Results,
    Scan_Timeout, Upgrade_Message, Warning_Message
}
