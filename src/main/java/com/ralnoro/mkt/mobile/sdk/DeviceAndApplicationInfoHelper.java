package com.ralnoro.mkt.mobile.sdk;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeviceAndApplicationInfoHelper {

    private static Map<String, String> cachedDeviceInfo;
    private static final String TAG = "DeviceAndApplicationInfoHelper";

    /**
     * Construct device information for inclusion in app events. This method is not guaranteed to return a unique value for a device.
     *
     * @return Map of device information.
     */
    public static Map<String, String> buildDeviceInfo(Context context) {

        // Fixed values are collected once per process. If the first call had a null context,
        // carrier and display data are never added later, because the cache is already non-null.
        if (cachedDeviceInfo == null) {
            cachedDeviceInfo = new HashMap<>();
            // Collect fixed values - version information, device model, carrier information, screen size, etc.
            SLog.i(TAG, "SDK Version: %s", BuildInfo.VERSION);
            cachedDeviceInfo.put("mobile_sdk_version", BuildInfo.VERSION);
            cachedDeviceInfo.put("mobile_platform", "Android");
            cachedDeviceInfo.put("mobile_platform_version", Build.VERSION.RELEASE);
            cachedDeviceInfo.put("mobile_device_model", Build.MODEL);
            cachedDeviceInfo.put("mobile_device_mfg", Build.MANUFACTURER);
            if (context != null) {
                TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

                if (telMgr != null) {

                    String serviceProvider = telMgr.getNetworkOperatorName();

                    // An empty operator name is left out rather than sent as an empty value.
                    if (!(serviceProvider == null) && serviceProvider.length() > 0) {
                        cachedDeviceInfo.put("mobile_carrier_name", telMgr.getNetworkOperatorName());
                    }

                    // Grab and parse the network operator string
                    String networkOperator = telMgr.getNetworkOperator();
                    if (networkOperator != null) {

                        // Network operator is Mobile Country Code (length 3), followed up to three digit Mobile Network Code
                        // Extract Mobile Country Code and Mobile Network Code
                        String mcc;
                        String mnc;
                        try {
                            // Example: "12345" gives mcc "123" and mnc "45". A string shorter than
                            // 3 characters throws, the exception is caught below, and neither code
                            // is added. If this substring succeeds, substring(3) cannot fail.
                            mcc = networkOperator.substring(0, 3);
                            mnc = networkOperator.substring(3);

                            if (mcc != null && mcc.length() > 0) {
                                cachedDeviceInfo.put("mobile_country_code", mcc);
                            }

                            if (mnc != null && mnc.length() > 0) {
                                cachedDeviceInfo.put("mobile_network_code", mnc);
                            }
                        } catch (Exception e) {
                            SLog.w(TAG, "Invalid network operator: " + networkOperator);
                        }
                    }
                }

                //Mobile Device Type & Screen Size
                Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                Point screenSize = new Point();

                display.getSize(screenSize);

                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);

                // This is float division. Example: 1080x1920 px at 440 dpi gives 2.45 by 4.36
                // inches, a diagonal of about 5.0, so the device is a phone.
                float yInches = metrics.heightPixels / metrics.ydpi;
                float xInches = metrics.widthPixels / metrics.xdpi;
                double diagonalInches = Math.sqrt(Math.pow(xInches, 2) + Math.pow(yInches, 2));

                // 6.5 inches is the phone/tablet cutoff, and a device at exactly 6.5 counts as a
                // tablet.
                if (diagonalInches >= 6.5) {
                    cachedDeviceInfo.put("mobile_device_type", "tablet");
                } else {
                    cachedDeviceInfo.put("mobile_device_type", "phone");
                }

                cachedDeviceInfo.put("mobile_screen_height", Integer.toString(screenSize.y));
                cachedDeviceInfo.put("mobile_screen_width", Integer.toString(screenSize.x));
            } else {
                SLog.w(TAG, "Context is null, unable to determine carrier or display data.");
            }
        }

        // Each call gets a fresh copy, so per-event values such as locale and visitor state never
        // enter the cache.
        Map<String, String> eventParams = new HashMap<>();

        // Add cached values to this event
        eventParams.putAll(cachedDeviceInfo);

        // Collect variable values - locales, app version
        if (context != null && context.getResources() != null && context.getResources().getConfiguration() != null) {
            Locale locale = null;
            // Configuration.getLocales() exists only from API 24. Older versions read the single
            // locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleList localeList = context.getResources().getConfiguration().getLocales();
                if (localeList != null && localeList.size() > 0) {
                    locale = localeList.get(0);
                }
            } else {
                locale = context.getResources().getConfiguration().locale;
            }

            if (locale != null) {
                String localeString = localeToString(locale);
                eventParams.put("mobile_app_language", localeString);
                eventParams.put("mobile_device_language", localeString);
            } else {
                // No locale to add to this event
                SLog.w(TAG, "Unable to determine current locale.");
            }
        } else {
            // No language
            SLog.w(TAG, "Unable to determine language from available context data.");
        }

        // Always get the latest app version
        eventParams.put("mobile_app_version", SASCollector.getInstance().getApplicationVersion());

        // "new" is returned only once: the first-session flag is cleared immediately, so every
        // later call reports "returning".
        if (InternalSingleton.get().getSessionData().isFirstSession()) {
            eventParams.put("visitor_state", "new");
            InternalSingleton.get().getSessionData().setFirstSession(false);
        } else {
            eventParams.put("visitor_state", "returning");
        }

        return eventParams;
    }


    /**
     * Convert a locale to an appropriate string.
     *
     * @param locale Locale to convert.
     * @return Locale language in lower case, or an empty string if locale is null.
     */
    private static String localeToString(Locale locale) {

        // A null locale yields an empty string, not null.
        if (locale == null) {
            return "";
        } else {
            return locale.getLanguage().toLowerCase();
        }
    }
}
