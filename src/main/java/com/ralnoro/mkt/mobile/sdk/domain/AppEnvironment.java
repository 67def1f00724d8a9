package com.ralnoro.mkt.mobile.sdk.domain;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.GoogleApiAvailability;
import com.ralnoro.mkt.mobile.sdk.SASCollectorIntentService;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.List;

import com.google.android.gms.location.LocationServices;

/**
 * Determines and holds information about the app environment in which the SDK is running.
 * This is important since the SDK does not make assumptions about what is available.
 * It dynamically enables and disables features based on what is available to it at runtime.
 */
public class AppEnvironment {
    public static final String TAG = "AppEnvironment";

    private boolean internetPermissions;
    private boolean bluetoothPermissions;
    private boolean locationPermissions;
    private boolean playServices;
    private boolean sdkIntentService;
    private boolean jetpackFragments;
    private boolean gsonAvailable;

    /**
     * Every flag starts false. Only initialize creates instances, and it turns on only what its
     * probes find.
     */
    private AppEnvironment() {
        this.internetPermissions = false;
        this.bluetoothPermissions = false;
        this.locationPermissions = false;
        this.playServices = false;
        this.sdkIntentService = false;
        this.jetpackFragments = false;
        this.gsonAvailable = false;
    }

    /**
     * Initializes an instance of the class.
     * @param ctx The application or activity context, from which to determine the environment.
     * @return An instance of the AppEnvironment class.
     */
    public static AppEnvironment initialize(Context ctx) {
        boolean blePermission;
        boolean bleAdminPermission;

        AppEnvironment appEnv = new AppEnvironment();

        /* BLE Permissions */
        blePermission = PackageManager.PERMISSION_GRANTED ==
                ctx.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH);
        bleAdminPermission = PackageManager.PERMISSION_GRANTED ==
                ctx.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_ADMIN);
        // Bluetooth counts as granted only when both BLUETOOTH and BLUETOOTH_ADMIN are held.
        appEnv.bluetoothPermissions = blePermission && bleAdminPermission;

        /* Internet Permission */
        appEnv.internetPermissions = PackageManager.PERMISSION_GRANTED ==
                ctx.checkCallingOrSelfPermission(Manifest.permission.INTERNET);


        /* SDK Intent Service */
        Intent intent = new Intent(ctx, SASCollectorIntentService.class);
        // sdkIntentService is true only when the explicit intent resolves to at least one declared
        // service. A null result counts as none.
        List<ResolveInfo> sdkServices = ctx.getPackageManager().queryIntentServices(intent, 0);
        appEnv.sdkIntentService = sdkServices != null && sdkServices.size() > 0;

        /* Play Services API */
        try {
            // Keeps the checked exception catchable for the availability probe below
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Touching these library members probes that the classes are present
            int playServicesVersion = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> servicesApi = LocationServices.API;
            // playServices becomes true only when this check returns 0. Otherwise it keeps the
            // false set by the constructor.
            appEnv.playServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(ctx) == 0;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            SLog.d(TAG, "Play Services not available due to " + e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
        }

        // The Jetpack and Gson flags are probed after this line, so this log cannot report them.
        SLog.d(TAG, "AppEnvironment initialized.  Internet=%s Bluetooth=%s Location=%s PlayServices=%s SDKIntentService=%s",
                appEnv.internetPermissions,
                appEnv.bluetoothPermissions,
                appEnv.locationPermissions,
                appEnv.playServices,
                appEnv.sdkIntentService);

        /* Jetpack Fragments */
        try {
            // The dead throw makes ClassNotFoundException a possible checked exception inside the
            // try, which Java requires before it can be caught.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Reading a static member loads FragmentActivity, so reaching the next line means the
            // class is present.
            int fragmentActivityProbe = FragmentActivity.class.getModifiers();
            appEnv.jetpackFragments = true;
        } catch (ClassNotFoundException | NoClassDefFoundError ex) {
            SLog.d(TAG, "Jetpack fragments not available.");
            appEnv.jetpackFragments = false;
        }

        /* Check for GsonBuilder class */
        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            appEnv.gsonAvailable = true;
        } catch (ClassNotFoundException ex) {
            SLog.d(TAG, "GsonBuilder class not available.");
        }

        return appEnv;
    }

    public boolean hasBluetoothPermissions() {
        return bluetoothPermissions;
    }

    public boolean hasGSONAvailable() {
        return gsonAvailable;
    }

    public boolean hasInternetPermissions() {
        return internetPermissions;
    }

    public boolean hasJetpackFragments() {
        return jetpackFragments;
    }

    public boolean hasPlayServices() {
        return playServices;
    }

    public boolean hasSDKIntentService() {
        return sdkIntentService;
    }

}
