package com.calrovia.android.bluetooth.pedometer.ancs;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calrovia.android.bluetooth.core.business.log.BleReportCentre;
import com.calrovia.android.bluetooth.core.business.log.report.ActionEvent;
import com.calrovia.android.bluetooth.core.tools.DataFormatUtils;
import com.calrovia.android.bluetooth.pedometer.ancs.bean.NotifyMessage;
import com.calrovia.android.bluetooth.pedometer.ancs.msg.AppMessage;
import com.calrovia.android.bluetooth.pedometer.bean.settings.PedometerMessageRemind.MessageType;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NotiyMessageUtils {
    private static String[] defaultSmsPackageNames;

    private final static String FORMAL_VERSION_NAME = "formal";

	/**
	 * 通过消息的包名取得消息类型
	 */
	public static MessageType getMessageTypeFromPackageName(Context context,
			String packageName) {

		// Null or empty gives UNKNOWN. Any other unmatched name gives OTHER.
		if (null == packageName || packageName.length() == 0) {
			return MessageType.UNKNOWN;
		}
	
		if ("com.tencent.mm".equalsIgnoreCase(packageName)) {
			return MessageType.WECHAT;
		} else if ("jp.naver.line.android".equalsIgnoreCase(packageName)) {
			return MessageType.LINE;
		} else if ("com.google.android.gm".equalsIgnoreCase(packageName)) {
			return MessageType.GMAIL;
		} else if ("com.whatsapp"
				.equalsIgnoreCase(packageName)) {
			return MessageType.WHATSAPP;
		} else if ("com.sewellness.android"
				.equalsIgnoreCase(packageName)) {
			return MessageType.SE_WELLNESS;
		} else if ("com.kakao.talk".equalsIgnoreCase(packageName)) {
			return MessageType.KAKAO;
		} else if ("com.tencent.mobileqq".equalsIgnoreCase(packageName)) {
			return MessageType.QQ;
		} else if ("com.facebook.katana".equalsIgnoreCase(
				packageName)) {
			return MessageType.FACEBOOK;
		} else if ("com.twitter.android"
				.equalsIgnoreCase(packageName)) {
			return MessageType.TWITTER;
		} else if ("gz.calrovia.weidong".equalsIgnoreCase(
				packageName)) {
			return MessageType.CALROVIA_APP;
		} else if ("gz.calrovia.weidong.qa".equalsIgnoreCase(
				packageName)) {
			return MessageType.CALROVIA_APP;
		}
		else {
			return MessageType.OTHER;
		}
	}

	public static boolean isIgnoreMsg(AppMessage msg){
		// Only WeChat ongoing-call prompts are ignored, matched by substring.
		if(msg.getType()==MessageType.WECHAT){
			if(!TextUtils.isEmpty(msg.getContent())){
				if(msg.getContent().contains("轻击以继续")){
					return true;
				}

				if (msg.getContent().contains("Tap to continue as voice call in progress")){
					return true;
				}

				if (msg.getContent().contains("Tap to continue as video call is on")){
					return true;
				}
			}
		}if(msg.getType()==MessageType.QQ){

		}

		return false;
	}



    public static String[]  getSmsPackageNames(Context context){

        if(context==null){
            return null;
        }

        try{

            // Only a non-empty result is cached, so an empty receiver list is queried again on
            // every call. Callers get the cached array itself.
            if(defaultSmsPackageNames!=null&&defaultSmsPackageNames.length>0){
                return defaultSmsPackageNames;
            }


            PackageManager pkgMan = context.getPackageManager();

            Intent intent = new Intent();

            intent.setAction("android.provider.Telephony.SMS_DELIVER");

            List<ResolveInfo> receivers = pkgMan.queryBroadcastReceivers(
                    intent, PackageManager.GET_INTENT_FILTERS);

            if(receivers==null){
                BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.Warning_Message, false,"failed to get sms package name,is null....",null);
                return null;
            }


            String [] smsPackageName = new String[receivers.size()];
            StringBuffer logBuffer=new StringBuffer();
            for (int i = 0;i<receivers.size(); i++) {
                ResolveInfo resolveInfo =receivers.get(i);
                smsPackageName[i]=resolveInfo.activityInfo.packageName;
                logBuffer.append(smsPackageName[i]);
                if(i!=receivers.size()-1){
                    logBuffer.append(",");
                }

            }

            defaultSmsPackageNames =smsPackageName;


            String logMsg="sms package names { "+logBuffer.toString()+" }";

            BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.Warning_Message, true, logMsg, null);

            return smsPackageName;
        }catch (Exception e){
            e.printStackTrace();
            BleReportCentre.getInstance().addActionEventLog(null, ActionEvent.Warning_Message, false, "failed to get sms package name,has exception....", null);
        }

        return null;

    }

	public static AppMessage parseAppMessageResponsePacket(byte[] buffer) {

		int ancsId = getAncsId(buffer);

		boolean succes = checkResponeDataSuccess(buffer);

		AppMessage msg = new AppMessage();
		msg.setAppId(ancsId);
		msg.setWriteSuccess(succes);

		return msg;
	}

	/**
	 * 获取短信新短信剩下条数
	 */
	public static int getNewSmsCount(Context context) {
		// Stays 1 if the provider returns no cursor. It can also be 0 when there are no unread
		// inbox messages.
		int count = 1;
		Uri uri = Uri.parse("content://sms");
		Cursor cursor = context.getContentResolver().query(uri, null,
				"type = 1 and read = 0", null, null);

		if (null != cursor) {
			count = cursor.getCount();
			cursor.close();
		}
		return count;
	}

	/**
	 * 获取微信新消息条数，只支持中文消息
	 */
	public static int getNewWechatCount(String msg) {
		// Defaults to 1. A bracketed count is used only when it starts the message, and a count
		// too large for int throws.
		int count = 1;
		Pattern pattern = Pattern.compile("\\[\\d+\u6761\\]");
		Matcher matcher = pattern.matcher(msg);
		if (matcher.find()) {

			String findStr = matcher.group();
			int start = msg.indexOf(findStr);
			if (Integer.valueOf(start) == 0) {
				int startSub = findStr.indexOf("[") + 1;
				int endSub = findStr.indexOf("\u6761]");
				count = Integer.parseInt(findStr.substring(startSub, endSub));
			}

		}
		return count;
	}

	/**
	 * 通知消息转换为二进制数据帧
	 */
	static byte[] getRawData(NotifyMessage notifyMessage) {

		// Returns null when the message, its AppMessage or its type is null. getFrame then fails
		// on the null.
		byte[] data = null;
		if (null == notifyMessage || null == notifyMessage.getAppMsg()
				|| null == notifyMessage.getAppMsg().getType()) {
			return data;
		}
		AppMessage appMsg = notifyMessage.getAppMsg();
		// 应用标识数字
		byte[] appSign = null;
		// 消息标题
		String title = appMsg.getTitle();
		switch (appMsg.getType()) {
		case WECHAT:
			appSign = DataFormatUtils.to4Bytes((short)appMsg.getType().getValue());
			
			title = getWechatContentTitle(appMsg.getContent(),
					appMsg.getTitle());
			break;
		// OTHER apps are identified by their ANCS app id instead of a type value.
		case OTHER:
			appSign = DataFormatUtils.to4Bytes((short)appMsg.getAppId());
			break;
		default:
			// 其它
			appSign = DataFormatUtils.to4Bytes((short)appMsg.getType().getValue());
			break;
		}

		// 1个字节为未读消息数
		byte unReadMsg = (byte) (notifyMessage.getUnreadCount() & 0xFF);

		// 消息ID
		byte[] msgIdbuffer = DataFormatUtils.to4Bytes(notifyMessage.getId());

		// 消息正文
		title = DataFormatUtils.subString(title, 32);
		// Uses the platform default charset, so the byte length may differ from the character
		// count.
		byte[] msgText = title.getBytes();
		// 消息体长度
		byte[] msgTextLength = DataFormatUtils.to4Bytes((short)msgText.length);

		int startIndex = 0;
		// The 13 fixed bytes are the two header bytes, the unread byte and the four to4Bytes
		// fields, which must together take 10 bytes. A different to4Bytes width would overflow or
		// leave a gap.
		data = new byte[(msgText.length + 13)];
		data[0] = (byte) 4;
		data[1] = (byte) 0;
		System.arraycopy(appSign, 0, data, 2, appSign.length);
		startIndex += 2 + appSign.length;
		data[startIndex++] = unReadMsg;
		System.arraycopy(msgIdbuffer, 0, data, startIndex, msgIdbuffer.length);
		startIndex += msgIdbuffer.length;
		System.arraycopy(msgTextLength, 0, data, startIndex,
				msgTextLength.length);
		startIndex += msgTextLength.length;
		System.arraycopy(msgText, 0, data, startIndex, msgText.length);
		startIndex += msgText.length;

		// The checksum covers every byte written so far. The short cast keeps only the low 16
		// bits, so a sum of 70000 is sent as 4464.
		int sum = 0;
		for (int i = 0; i < startIndex; i++) {
			sum += (data[i] & 0xff);
		}

		byte[] sumBytes = DataFormatUtils.to4Bytes((short)sum);

		System.arraycopy(sumBytes, 0, data, startIndex, sumBytes.length);

		startIndex += sumBytes.length;

		return data;
	}
	/***
	 * 用于微信消息，获取微信活动标题
	 */

	public static String getWechatContentTitle(String msgText, String title){

		msgText = trimWechat(msgText);
		int indexOf = msgText.indexOf(":");
		String headerT = title ;
		// Without a colon the sender cannot be split off, so the notification title is used.
		if(indexOf != -1) {
			headerT = msgText.substring(0, indexOf);
		}
		return  headerT;

	}

	public static String  getWechatContentForRemoveName(String msgText, String title){
		msgText = trimWechat(msgText);
		String headerT = getWechatContentTitle(msgText,title);
		int startSubIndex = msgText.indexOf(headerT+":");
		if(startSubIndex==0){
			msgText = msgText.substring((headerT+":").length());
		}else if(startSubIndex==-1){
			// The name was not found, because it came from the title, so a leading space is added
			// in place of it. A name found later in the text leaves the text unchanged.
			msgText = " "+msgText;
		}

		return  msgText;

	}

	public static String trimWechat(String msgText){
		// Anchored with ^, so only a leading count prefix is removed.
		Pattern pattern = Pattern.compile("^\\[\\d+\u6761\\]");
		Matcher matcher = pattern.matcher(msgText);
		if (matcher.find()) {
			String findStr = matcher.group();
			msgText = msgText.substring(findStr.length());
		}
		return msgText;
	}
	
	public static byte[] getFrameData(NotifyMessage notifyMessage) {
		byte[] rawData = getRawData(notifyMessage);
        return getFrame(rawData);
	}

	/**
	 * Splits a frame into 20-byte packets. Each packet starts with a sequence byte counting from
	 * 1. The first packet also carries the total length, so it holds 18 payload bytes and later
	 * packets hold 19. For example, 40 raw bytes become packets carrying 18, 19 and 3 bytes, with
	 * the last one zero-padded, giving 60 bytes in all. Empty input gives an empty array.
	 */
	public static byte[] getFrame(byte[] rawData ) {
		int  PACKAGE_LENGTH = 20;
		List<byte[]> list = new ArrayList<byte[]>();
		// Only the low 8 bits of the length fit, so a raw frame of 256 bytes or more is announced
		// with a wrapped length.
		byte[] len = new byte[] { (byte) (rawData.length & 0xff) };
		int packageIndex = 0;
		for (int i = 0; i < rawData.length;) {
			packageIndex++;
			int startIndex = 0;
			boolean isFirstPackage = false;
			if(i==0){
				isFirstPackage = true;
			}
			byte[] subPackage = new byte[PACKAGE_LENGTH];
			// 包序号0-255
			subPackage[startIndex] = (byte) (packageIndex & 0xff);
			startIndex += 1;
			if (isFirstPackage) {
				// 增加包长度
				System.arraycopy(len, 0, subPackage, startIndex,
						len.length);
				startIndex += len.length;
			}
			int len2 = rawData.length - i;
			System.arraycopy(rawData, i, subPackage, startIndex,
					Math.min(len2, PACKAGE_LENGTH - startIndex));
			// Advances by the payload room of this packet, so i can pass rawData.length after the
			// last packet.
			i += (PACKAGE_LENGTH - startIndex);
			list.add(subPackage);
		}
		byte[] data = new byte[list.size()
				* PACKAGE_LENGTH];
		for (int i = 0; i < list.size(); i++) {
			System.arraycopy(list.get(i), 0, data, i
					* PACKAGE_LENGTH, PACKAGE_LENGTH);
		}
		return data;
	}
	
	
	public static boolean checkResponeDataSuccess(byte[] data) {
		boolean checkState = false;
		// Byte 8 is the status, and 0x01 or 0x04 count as success. Input shorter than 9 bytes
		// throws here instead of returning false.
		boolean isSuccess = data[8] == (byte) 0x01 || data[8] == (byte) 0x04;
		if (isSuccess) {
			checkState = checkSum(data);
		}
		return checkState;
	}
	
	public static int getAncsId(byte[] data) {
		byte[] msgIdBytes = new byte[4];
		// Reads the id from bytes 4 to 7, so data needs at least 8 bytes.
		System.arraycopy(data, 4, msgIdBytes, 0, 4);
		int msgId = DataFormatUtils.toInt(msgIdBytes);
		return msgId;
	}
	
	
	private static boolean checkSum(byte[] buffer) {
		boolean isSuccess = false;

		try {
			// Byte 1 gives the end of the summed range. Bytes 2 to len-1 are summed and compared
			// with the big-endian 16-bit value at len. An out-of-range len is caught and yields
			// false.
			int len = buffer[1] & 0xFF;
			int sum = 0;
			for (int i = 2; i < len; i++) {
				sum += buffer[i] & 0xFF;
			}
			if (((buffer[len] & 0xFF) << 8) + (buffer[len + 1] & 0xff) == sum) {
				isSuccess = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isSuccess = false;
		}

		return isSuccess;
	}

	public static int sum(byte[] rawData) {
		int sum = 0;
		for (int i = 0; i < rawData.length; i++) {
			sum += rawData[i] & 0xff;
		}
		return sum;
	}

    /**
     * 通过状态栏通知内容 解析出消息实体类
     */
    public static AppMessage parseNotificationData(Context context, String packageName, Notification notification) {

        try {

            if (notification == null) {
                Log.d("LS-BLE", "failed to parse status bar notification,is null.." + notification);
                return null;
            }


            Bundle extras = notification.extras;
            if (extras == null) {
                Log.d("LS-BLE", "failed to parse notification extras,is null.." + extras);
                return null;
            }
            CharSequence tickerText = notification.tickerText;
            if (tickerText == null) {
                Log.d("LS-BLE", "failed to parse notification tickerText,is null.." + tickerText);
                return null;
            }

            AppMessage message = new AppMessage();

            message.setPackageName(packageName);

            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_TEXT);
            String textContent = "";

            // A notification without a title is dropped, while missing text becomes an empty
            // string.
            if(TextUtils.isEmpty(title)){
                return null;
            }
            if(!TextUtils.isEmpty(text)){
                textContent = text.toString();
            }

            message.setContent(textContent);
            message.setTitle(title.toString());
            message.setType(getMessageTypeFromPackageName(context, message.getPackageName()));
            return message;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

}
