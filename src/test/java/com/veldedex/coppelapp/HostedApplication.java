package com.veldedex.coppelapp;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.veldedex.coppelapp.Application.Application;

/**
 * The app's Application as the tests' host starts it. Android installs the content providers that
 * the manifest names (Firebase's and androidx.startup's) before Application.onCreate; Robolectric
 * creates none (robolectric#8461), so this does that step first.
 */
public class HostedApplication extends Application {

    @Override
    public void onCreate() {
        try {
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
