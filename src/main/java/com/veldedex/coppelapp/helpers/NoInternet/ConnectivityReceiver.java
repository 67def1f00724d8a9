/*
 * On each broadcast it receives, this receiver recomputes connectivity and passes the result to a
 * single static listener. The no-argument isConnected runs the same check against the application
 * instance. The listener slot is shared across the process, so setting a listener replaces the
 * previous one, and passing null stops notifications.
 */
package com.veldedex.coppelapp.helpers.NoInternet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.veldedex.coppelapp.Application.Application;

/**
 * Tells the registered screen when the connection comes or goes; isConnected answers at any time.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Public and static, so it can be assigned directly as well as through the setter, and it
     * keeps the last listener until it is replaced.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    public static void setConnectivityReceiverListener(ConnectivityReceiverListener listener) {
        connectivityReceiverListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected() {
        return isConnected(Application.getInstance());
    }

    static boolean isConnected(Context context) {
        // A null context yields false before any service lookup.
        if (context == null) return false;
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager != null ? manager.getActiveNetworkInfo() : null;
        // isConnectedOrConnecting also counts a network that is still being set up, so this can
        // return true before traffic flows.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
