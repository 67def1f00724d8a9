package com.ralnoro.mkt.mobile.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.tasks.LoadGeofencesTask;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.Geofence;

/**
 * Receives boot-completed and geofence-transition broadcasts. Each fence in a transition may
 * record an enter or exit event.
 */
public class SASCollectorBroadcastReceiver extends BroadcastReceiver {

    private final String TAG = SASCollectorBroadcastReceiver.class.getSimpleName();
    private Context context = null;
    private SharedPreferences sharedPreferences = null;

    public static final String ACTION_GEOFENCE_TRANSITION = SASCollectorBroadcastReceiver.class.getName() + "_GEOFENCE_TRANSITION";

    // Geofence transition types
    private static final int GEOFENCE_TRANSITION_ENTER = 1;
    /**
     * These codes are compared with GeofencingEvent.getGeofenceTransition(). Any other value is discarded.
     */
    private static final int GEOFENCE_TRANSITION_EXIT = 2;

    // Geofence event names
    private static final String EVENT_ENTER_GEOFENCE = "enter_geofence";
    private static final String EVENT_EXIT_GEOFENCE = "exit_geofence";

    // Event attribute key
    private static final String ATTR_GEOFENCE_ID = "geofence_id";
    /**
     * Stores the id of the fence last entered. It suppresses duplicate enter events for the same
     * fence.
     */
    private static final String KEY_CURRENT_FENCE = "current.fence";

    /**
     * Handles Geofence Transition events.
     *
     * @param context Context of originating app
     * @param action  Geo-fence action.
     */
    private void handleGeofenceTransition(Context context, GeofencingEvent action) {

        // Loaded once per receiver instance from the same preferences file name that the collector
        // uses.
        if(sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);
        }

        // Disable beacon scanning for each fence transition event.  It will be re-enabled if necessary.
        InternalSingleton.get().disableBeaconScan();

        // Beacon scanning was just turned off. Only an enter for a fence that has beacons, with
        // bluetooth permission, turns it back on.
        int transitionType = action.getGeofenceTransition();
        List<Geofence> fences = action.getTriggeringGeofences();
        GeofenceManager geofenceManager = new GeofenceManager();
        if (fences != null) {
            for (Geofence fence : fences) {
                SLog.d(TAG, "Geofence transition: " + fence.getRequestId() + " " + transitionType);
                // Leaving the index fence triggers a reload of the geofences around the current location
                if (fence.getRequestId().equals("INDEX")) {
                    if (transitionType == GEOFENCE_TRANSITION_EXIT) {
                        Location location = action.getTriggeringLocation();
                        InternalSingleton.exec(new LoadGeofencesTask(InternalSingleton.get().getApplication(), location));
                    }
                } else {
                    String eventName = null;
                    switch (transitionType) {
                        // Even when a repeated enter is suppressed, the beacon setup and the
                        // geofenceEntered callback below still run; only the event is skipped.
                        case GEOFENCE_TRANSITION_ENTER:

                            //Get current fence ID from preferences
                            String currentFenceId = sharedPreferences.getString(KEY_CURRENT_FENCE, null);

                            //If geo fence ID exist and the geofence ID pulled from prefs matches the geofence event
                            if(currentFenceId != null && currentFenceId.equals(fence.getRequestId())) {
                                //Ignore the event, we are already inside of the fence of interest
                                SLog.d(TAG, "Ignoring fence transition (%s) already in this fence.", fence.getRequestId());
                            }
                            //If the fence ID's do not match or the current fence ID is null
                            else {
                                //update the fence as the current fence
                                sharedPreferences.edit().putString(KEY_CURRENT_FENCE, fence.getRequestId()).apply();
                                eventName = EVENT_ENTER_GEOFENCE;
                            }

                            // Beacons are looked up for every non-index enter, including
                            // suppressed duplicates.
                            List<SimpleBeacon> beaconsForGeofence = geofenceManager.getBeaconsForGeofence(context, fence.getRequestId());

                            if (beaconsForGeofence != null && beaconsForGeofence.size() > 0) {
                                // Without bluetooth permissions, do not enable beacon scanning
                                if((InternalSingleton.get().getAppEnvironment() != null) && InternalSingleton.get().getAppEnvironment().hasBluetoothPermissions()) {
                                    ((InternalSingleton) SASCollector.getInstance()).enableBeaconScan(beaconsForGeofence, fence.getRequestId());
                                } else {
                                    SLog.i(TAG, "App does not have bluetooth permissions, beacon scanning disabled.");
                                }
                            } else {
                                SLog.d(TAG, "No beacons registered for region: " + fence.getRequestId());
                            }

                            if (InternalSingleton.get().getGeofenceCallback() != null) {
                                InternalSingleton.get().getGeofenceCallback().geofenceEntered(fence.getRequestId());
                            }
                            break;
                        case GEOFENCE_TRANSITION_EXIT:
                            //Remove current fence off of the preferences
                            sharedPreferences.edit().remove(KEY_CURRENT_FENCE).apply();
                            eventName = EVENT_EXIT_GEOFENCE;
                            if (InternalSingleton.get().getGeofenceCallback() != null) {
                                InternalSingleton.get().getGeofenceCallback().geofenceExited(fence.getRequestId());
                            }
                            break;
                        default:
                            SLog.d(TAG, "Discarding transition.");
                    }

                    if (eventName != null) {
                        Map<String, String> eventAttributes = new HashMap<String, String>();
                        eventAttributes.put(ATTR_GEOFENCE_ID, fence.getRequestId());

                        // Geofence events are recorded with NO_NEW_SESSION.
                        InternalSingleton.get().addAppEventInternal(new SASCollectorEvent(eventName, eventAttributes), MobileEvent.SessionIndicator.NO_NEW_SESSION);
                    }
                }
            }
        }
    }

    /**
     * Handle a broadcast intent.
     *
     * @param context Application context.
     * @param intent  Broadcast intent.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Kept in a field so the boot thread below can use it after onReceive returns.
        this.context = context;
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            SLog.d(TAG, "Boot Complete detected.");
            // Geofences are restored on a separate thread to keep this work off the thread that
            // calls onReceive.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    GeofenceManager geofenceManager = new GeofenceManager();
                    geofenceManager.restoreGeofences(SASCollectorBroadcastReceiver.this.context);
                }
            }).start();
        } else if (ACTION_GEOFENCE_TRANSITION.equals(intent.getAction())) {

            GeofencingEvent action = GeofencingEvent.fromIntent(intent);

            // An errored transition is only logged, and no fence or event handling takes place.
            if (action.hasError()) {
                SLog.e(TAG, "Error in geofencing event: " + action.getErrorCode());
            } else {
                handleGeofenceTransition(context, action);
            }
        } else {
            SLog.w(TAG, "Unexpected intent action: " + intent.getAction());
        }
    }
}
