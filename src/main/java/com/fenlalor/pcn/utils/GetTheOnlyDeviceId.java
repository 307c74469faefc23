/*
 * Produces a device identifier that stays the same across calls. The first line of a hidden file
 * on external storage is preferred. When that file is absent it is created, holding the telephony
 * device id or else a random UUID. When the file cannot be read, the id comes from the "no_user"
 * preferences, generated the same way and saved there.
 */
package com.fenlalor.pcn.utils;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fenlalor.pcn.base.MyApplication;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URLEncoder;
import java.util.UUID;

/**
 * 获取设备的唯一标识
 */
public class GetTheOnlyDeviceId {
	private final static String fileParentAbsolutePath = Environment .getExternalStorageDirectory().getAbsolutePath()+ "/.ScceKeyChain";
	private final static String fileName = ".keyChain.txt";
	private final static String filepath = fileParentAbsolutePath + "/" + fileName;

	public static String getUniqueDeviceuid() {
		// The single-argument URLEncoder.encode uses the platform default charset, so characters
		// other than letters, digits and a few marks become %XX escapes.
		return URLEncoder.encode(getDeviceuid());
	}

	public static String getUniqueDeviceuid1() {
		// The id is cached under key "deviceuid" in the "no_user" preference file; once it is
		// saved, later calls return it without touching telephony.
		String deviceUid = (String) SPUtils.get(MyApplication.getInstance(), "no_user", "deviceuid", "");
		if (TextUtils.isEmpty(deviceUid)) {
			// 获取
			String deviceIdTemp = null;
			/** 获取手机IMEI序列号 */
			try {
				TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
				deviceIdTemp = tm.getDeviceId();// 设备唯一编号。
			} catch (Exception e) {
				deviceIdTemp = UUID.randomUUID().toString();
			}
			// A UUID is used both when telephony throws and when it returns null or empty.
			if (TextUtils.isEmpty(deviceIdTemp)) {
				deviceIdTemp = UUID.randomUUID().toString();
			}
			// 保存
			SPUtils.put(MyApplication.getInstance(), "no_user", "deviceuid", deviceIdTemp);
			deviceUid = deviceIdTemp;
		}

		return deviceUid;
	}

	private static String getDeviceuid() {

		String deviceUid = "";
		try {
			File file = new File(filepath);
			if (!file.exists()) {
				createDeviceuid();
			}
			BufferedReader br = new BufferedReader(new FileReader(file));
			deviceUid = br.readLine();
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A file that is unreadable, missing or empty leads to the preference-backed id.
		if (TextUtils.isEmpty(deviceUid)) {
			deviceUid = getUniqueDeviceuid1();
		}

		return deviceUid;
	}

	private static void createDeviceuid() {
		File fileParentFlie = new File(fileParentAbsolutePath);
		if (!fileParentFlie.exists()) {
			fileParentFlie.mkdirs();
		}
		File file = new File(filepath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// FileWriter truncates the file, so the id written here replaces any earlier content.
			BufferedWriter bw = new BufferedWriter(new FileWriter(file));
			String deviceId = null;
			try {
				TelephonyManager tm = (TelephonyManager) MyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
				deviceId = tm.getDeviceId();// 设备唯一编号。
			} catch (Exception e) {
				deviceId = UUID.randomUUID().toString();
			}
			if (TextUtils.isEmpty(deviceId)) {
				deviceId = UUID.randomUUID().toString();
			}
			bw.write(deviceId);
			bw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
