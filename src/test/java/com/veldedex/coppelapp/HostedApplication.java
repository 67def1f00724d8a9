package com.veldedex.coppelapp;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.veldedex.coppelapp.Application.Application;

import java.util.List;

import org.robolectric.Shadows;

/**
 * The app's Application as the tests' host starts it. Android installs the content providers that
 * the manifest names (Firebase's and androidx.startup's) before Application.onCreate; Robolectric
 * creates none (robolectric#8461), so this does that step first.
 */
public class HostedApplication extends Application {

    /** The manifest's permissions that Android's protection level "normal" grants at install. */
    static final List<String> NORMAL_PERMISSIONS = List.of("android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN", "android.permission.FOREGROUND_SERVICE",
            "android.permission.FOREGROUND_SERVICE_LOCATION");

    @Override
    public void onCreate() {
        // Android's VM names itself so; libraries such as Retrofit read it to deliver their
        // callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Android grants a manifest's normal permissions at install.
            String[] requested = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            for (String permission : requested) {
                if (NORMAL_PERMISSIONS.contains(permission)) {
                    Shadows.shadowOf(this).grantPermissions(permission);
                }
            }
            ProviderInfo[] providers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) {
                for (ProviderInfo info : providers) {
                    ContentProvider provider = (ContentProvider) Class.forName(info.name)
                            .getDeclaredConstructor().newInstance();
                    provider.attachInfo(this, info);
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
