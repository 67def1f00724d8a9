/*
 * The public entry point of the SDK: getInstance lazily creates one shared object and returns it
 * for all later calls. That object is an anonymous InternalSingleton typed as SASCollector. Every
 * method body here is an empty default that returns null, false or nothing. The nested interfaces
 * are the callback types that apps register through the setters.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;

import java.util.List;
import java.util.Map;

public class SASCollector {

    protected static final String TAG = "SASCollector";

    /**
     * These three values go in the identityType argument of identity and identityWithType.
     */
    public static final String IDENTITY_TYPE_LOGIN = "login_id";
    public static final String IDENTITY_TYPE_CUSTOMER_ID = "customer_id";
    public static final String IDENTITY_TYPE_EMAIL = "email_id";

    private static SASCollector instance;

    /**
     * The constructor is package-private, so only classes in this package can construct or
     * subclass the collector.
     */
    SASCollector() {
    }

    public static SASCollector getInstance() {
        if (instance == null) {
            // Package code casts the instance back to InternalSingleton, as the broadcast receiver
            // does before it enables beacon scanning.
            instance = new InternalSingleton() {
            };
        }

        return instance;
    }

    public String getApplicationID() {return null;}
    public String getApplicationVersion() {return null;}
    public void setApplicationID(String appID) {}
    public void setApplicationVersion(String version) {}
    public void setTenantID(String tenantID) {}
    public String getTenantID() {return null;}
    public String getTagServer() {return null;}
    public String getDeviceID() {return null;}
    public void resetDeviceID() {}
    public void setTagServer(String tagServer) {}

    public void initialize(Context context) {}
    public boolean isInitialized() {return false;}
    public void shutdown() {}

    public SASMobileMessagingDelegate2 getMobileMessagingDelegate2() {return null;}

    public String getSessionBindingParameter() {return null;}
    public String getDecoratedWebSessionURL(String url) {return null;}

    public void setEventCallback(EventCallback eventCallback) {}


    public void addAppEvent(SASCollectorEvent sasCollectorEvent) {}
    public void addAppEvent(String s, Map<String, String> map) {}
    public void addAppEvents(List<SASCollectorEvent> eventList) {}

    public void newPage(String pageName) {}
    public void onConfigurationChanged(Configuration configuration) {}

    /**
     * The two overloads take a push payload as a Bundle or as a string map; the base versions
     * report false.
     */
    public boolean handleMobileMessage(Bundle mobileMessageBundle) {return false;}
    public boolean handleMobileMessage(Map<String, String> mobileMessageMap) {return false;}

    public void setMobileMessagingDelegate2(SASMobileMessagingDelegate2 mobileMessagingDelegate2) {}
    public void setMobileMessagingIcon(int iconResource) {}
    public void setMobileMessagingIconColor(int mobileColor) {}
    public void setPushNotificationChannelId(String channelId) {}

    public void registerForMobileMessages(String senderID) {}

    @Deprecated
    public void detachIdentity() { detachIdentity(null); }
    public void identity(String identity, String identityType, IdentityCallback identityCallback) {}

    public void identityWithType(String identity, String identityType) {}
    public void detachIdentity(DetachIdentityCallback detachIdentityCallback) {}
    public void shutdownAndDetachIdentity(DetachIdentityCallback detachIdentityCallback) {}

    public void setGeofenceCallback(GeofenceCallback geofenceCallback) {}

    public void startMonitoringLocation() {}
    public void disableLocationMonitoring() {}

    /**
     * Interface definition of a callback to be invoked by the SDK
     * when an event is sent to the Collector.
     *
     * @see SASCollector#setEventCallback(EventCallback)
     */
    public interface EventCallback {
        /**
         * The name given is the key of the event that was sent.
         */
        void eventDelivered(String eventName);
    }

    /**
     * Callback that will be invoked when the location manager has discovered a beacon or a geofence transition has occurred.
     *
     * @see SASCollector#setGeofenceCallback(GeofenceCallback)
     */
    public interface GeofenceCallback {
        /**
         * Gives the beacon's UUID together with its major and minor numbers.
         */
        void beaconDiscovered(String uuid, short major, short minor);

        /**
         * The broadcast receiver calls this with the fence's request id on entry, including
         * re-entry into the fence already stored as current. The INDEX fence is never reported.
         */
        void geofenceEntered(String geofenceID);

        void geofenceExited(String geofenceID);
    }

    /**
     * Reports whether setting the identity succeeded.
     */
    public interface IdentityCallback {
        void onComplete(boolean isSuccess);
    }

    /**
     * Reports whether detaching the identity succeeded.
     */
    public interface DetachIdentityCallback {
        void onComplete(boolean isSuccess);
    }
}
