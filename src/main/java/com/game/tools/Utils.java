package com.game.tools;

import android.Manifest.permission;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import com.game.interfaces.OnResultCallback;
import com.game.other.ResultCode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils extends Handler{
    private Utils() {
        System.out.println("Singleton has loaded");
    }
    public static final Utils getInstance() {
        return UtilsHolder.instance;
    }
    private static class UtilsHolder {
        private static Utils instance = new Utils();
    }

    @Override
    public void publish(LogRecord logRecord) {

    }

    @Override
    public void flush() {

    }

    @Override
    public void close() {

    }

    public void callBackResult(String json, OnResultCallback callback) {
        try {
            PlatformLog.d("callBackResult = " + json);
            if(callback == null)
                PlatformLog.d("callBackResult callback is null");
            else
                PlatformLog.d("callBackResult callback is not null");
            callback.onResult(json);
        } catch (Exception e){
            PlatformLog.e(e);
        }
    }
    public void callBackResult(ResultCode code, JSONObject data, OnResultCallback callback) {
        String json = getCommonResult(code, data);
        callBackResult(json, callback);
    }
    public void callBackResult(ResultCode code, JSONArray data, OnResultCallback callback) {
        String json = getCommonResult(code, data);
        callBackResult(json, callback);
    }
    public String getCommonResult(ResultCode code, JSONObject data) {
        JSONObject json = new JSONObject();
        try {
            json.put("state_code", code.getCode());
            json.put("message", code.getMessage());
            json.put("data", data);
        } catch (Exception e) {
            PlatformLog.e(e);
        }

        return json.toString();
    }
    public String getCommonResult(ResultCode code, JSONArray data) {
        JSONObject json = new JSONObject();
        try {
            json.put("state_code", code.getCode());
            json.put("message", code.getMessage());
            json.put("data", data);
        } catch (Exception e) {
            PlatformLog.e(e);
        }

        return json.toString();
    }
    public static String deviceId = null;
    public static String getDeviceID(Context context) {
        generateOpenUDIDInContext(context);
        return deviceId;
    }

    private static void generateOpenUDIDInContext(Context context)
    {
        generateIMEI(context);
        PlatformLog.i("Utils DeviceID IMEI", "Device id is " + deviceId);
        if(deviceId == null) {
            generateMAC(context);
            PlatformLog.i("Utils DeviceID MAC", "Device id is " + deviceId);
            if(deviceId == null) {
                generateSerialNo(context);
                PlatformLog.i("Utils DeviceID SerialNo", "Device id is " + deviceId);
                if(deviceId == null) {
                    getAndroid(context);
                    PlatformLog.i("Utils DeviceID getAndroid", "Device id is " + deviceId);
                    if(deviceId == null) {
                        generateRandomNumber();
                        PlatformLog.i("Utils DeviceID RandomNumber", "Device id is " + deviceId);
                    }
                }
            }
        }
    }

    private static void generateIMEI(Context ctx) {
        try
        {
            TelephonyManager telephonyManager = (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
                //Manifest.permission.READ_PHONE_STATE is granted at run-time, so we need check before visit it.
                if (ActivityCompat.checkSelfPermission(ctx, permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    String imei = telephonyManager.getDeviceId();
                    if ((imei != null) && (!"".equals(imei)) && (!imei.substring(0, 3).equals("000")) && (!"02:00:00:00:00:00".equals(imei))) {
                        deviceId = imei;
                    }
                }

        }
        catch (Exception e) {
            PlatformLog.e(e);

        }
    }

    private static void generateMAC(Context context) {
        WifiManager wifiMan = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        String mac = wifiInfo.getMacAddress();
        if ((mac != null) && (!"".equals(mac)) && (!"02:00:00:00:00:00".equals(mac)) ) {
            deviceId = mac;
        }
    }

    private static void generateSerialNo(Context ctx)
    {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            String serial = (String)get.invoke(c, "ro.serialno", "unknown");
            if ((serial != null) && (!"".equals(serial)) && (!"unknown".equalsIgnoreCase(serial)) ) {
                deviceId = serial;
            }
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
    private static void generateBlueToothId(Context context) {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        if (bt != null) {
            String bluetoothId = bt.getAddress();
            if ((bluetoothId != null) && (!"".equals(bluetoothId)) && (!"02:00:00:00:00:00".equals(bluetoothId)) ) {
                 deviceId = bluetoothId;
            }
        }
    }
    private static void generateRandomNumber() {
        String val = UUID.randomUUID().toString();
        deviceId = "Jalritro" + val + '\u0002' + '\u0002';
    }

    private static void getAndroid(Context context) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
