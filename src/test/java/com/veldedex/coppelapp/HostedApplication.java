package com.veldedex.coppelapp;

import android.app.Service;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.veldedex.coppelapp.Application.Application;
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's Application as the tests' host starts it. Android installs the content providers that
 * the manifest names (Firebase's and androidx.startup's) before Application.onCreate; Robolectric
 * creates none (robolectric#8461), so this does that step first. Android also creates a service of
 * the app's own that the app binds (Firebase's session service) and hands its binder back;
 * Robolectric hands back none, so this does that too.
 */
public class HostedApplication extends Application {

    /** The manifest's permissions that Android's protection level "normal" grants at install. */
    static final List<String> NORMAL_PERMISSIONS = List.of("android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE", "android.permission.BLUETOOTH",
            "android.permission.BLUETOOTH_ADMIN", "android.permission.FOREGROUND_SERVICE",
            "android.permission.FOREGROUND_SERVICE_LOCATION");

    /** What the app's code threw on other threads; Android would end the app on each (TestHost.settle). */
    static final List<Throwable> FAILURES = new CopyOnWriteArrayList<>();

    @Override
    public void onCreate() {
        // Android's runtime handles an uncaught exception after the app's crash reporter does; the
        // JVM has no such handler, and the crash reporter would end the test run instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            for (StackTraceElement frame : e.getStackTrace()) {
                if (frame.getClassName().startsWith("com.veldedex.")) {
                    FAILURES.add(e);
                    return;
                }
            }
        });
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
            // A device on line has a network with internet access; Robolectric's active network (a
            // mobile one) has none.
            ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
            // Each test starts the app as a new process: androidx.startup forgets what it
            // initialized, the app's database opens again from this app's files (not an earlier
            // app's, with its stored profile), and the process lifecycle starts over without the
            // earlier apps' observers.
            field(AppInitializer.class, "sInstance").set(null, null);
            field(DataBaseManagerVeldedex.class, "decryptedDb").set(null, null);
            ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
            field(ProcessLifecycleOwner.class, "registry").set(owner, new LifecycleRegistry(owner));
            field(ProcessLifecycleOwner.class, "startedCounter").set(owner, 0);
            field(ProcessLifecycleOwner.class, "resumedCounter").set(owner, 0);
            field(ProcessLifecycleOwner.class, "pauseSent").set(owner, true);
            field(ProcessLifecycleOwner.class, "stopSent").set(owner, true);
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

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (intent.getComponent() == null || !getPackageName().equals(intent.getComponent().getPackageName())) {
            return super.bindService(intent, connection, flags);
        }
        try {
            Class<? extends Service> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            new Handler(Looper.getMainLooper()).post(() -> {
                Service service = Robolectric.buildService(type, intent).create().get();
                connection.onServiceConnected(intent.getComponent(), service.onBind(intent));
            });
            return true;
        } catch (ClassNotFoundException e) {
            return super.bindService(intent, connection, flags);
        }
    }
}
