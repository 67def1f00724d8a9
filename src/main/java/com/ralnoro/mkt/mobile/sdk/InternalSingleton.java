/*
 * Implements the collector API as one shared instance that SASCollector.getInstance() returns and
 * get() casts back to this class. initialize resolves the Application, loads
 * SASCollector.properties into a Properties map, settles the device ID and its seed, starts the
 * offline event thread and registers activity lifecycle callbacks, and only then sets the
 * initialized flag. Most public calls check that flag, then turn work into tasks on one
 * SASCollectorExecutor. Events of every kind funnel through addAppEventInternal(List,
 * SessionIndicator) into a QueueEventTask. The shared state is the config map, SharedPreferences,
 * the device ID and the last identity pair.
 */
package com.ralnoro.mkt.mobile.sdk;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.ralnoro.mkt.mobile.sdk.beacon.Beacon;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScan;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScanFactory;
import com.ralnoro.mkt.mobile.sdk.beacon.BeaconScanListener;
import com.ralnoro.mkt.mobile.sdk.database.EventsDataSource;
import com.ralnoro.mkt.mobile.sdk.domain.AppEnvironment;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;
import com.ralnoro.mkt.mobile.sdk.domain.SessionData;
import com.ralnoro.mkt.mobile.sdk.domain.SimpleBeacon;
import com.ralnoro.mkt.mobile.sdk.iam.MobileMessageHelper;
import com.ralnoro.mkt.mobile.sdk.iam.PushData;
import com.ralnoro.mkt.mobile.sdk.iam.SASMobileMessagingDelegate2;
import com.ralnoro.mkt.mobile.sdk.id.IDProvider;
import com.ralnoro.mkt.mobile.sdk.id.UUIDProvider;
import com.ralnoro.mkt.mobile.sdk.loc.GeofenceManager;
import com.ralnoro.mkt.mobile.sdk.loc.LocationHelper;
import com.ralnoro.mkt.mobile.sdk.offline.OfflineEventManager;
import com.ralnoro.mkt.mobile.sdk.tasks.BaseSASCollectorTask;
import com.ralnoro.mkt.mobile.sdk.tasks.CleanRemoteImagesTask;
import com.ralnoro.mkt.mobile.sdk.tasks.DetachIdentity;
import com.ralnoro.mkt.mobile.sdk.tasks.IdentityTask;
import com.ralnoro.mkt.mobile.sdk.tasks.QueueEventTask;
import com.ralnoro.mkt.mobile.sdk.tasks.SASCollectorExecutor;
import com.ralnoro.mkt.mobile.sdk.tasks.UpdateToken;
import com.ralnoro.mkt.mobile.sdk.util.SLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of SASCollector.
 *
 */
public class InternalSingleton extends SASCollector implements BeaconScanListener {

	/**
	 * Minimum supported runtime version for SASCollector.
	 */
	public static final int RUNTIME_VERSION_MIN = 23;
	
	/** Represents the application id property. */
	private static final String PROPERTY_KEY_APPLICATION_ID = "application.id";

	/** Represents the application version property. */
	private static final String PROPERTY_KEY_APPLICATION_VERSION = "application.version";

    /** Represents the tenant id property. */
    private static final String PROPERTY_KEY_TENANT_ID = "tenant.id";

	/** Represents the tag server property. */
	private static final String PROPERTY_KEY_TAG_SERVER = "tag.server";

	/** Represents a flag indicating whether location monitoring should be disabled. */
	private static final String PROPERTY_KEY_LOCATION_MONITORING_DISABLED = "location.monitoring.disabled";

	/** Represents the geofence responsiveness property. */
	public static final String PROPERTY_KEY_GEOFENCE_RESPONSIVENESS = "geofence.responsiveness";

	/**
	 * Set true only near the end of a successful initialize and cleared by shutdown or a failed
	 * initialize; nearly every public entry point reads it through isInitialized() before touching
	 * application, sharedPreferences or locationHelper.
	 */
	private AtomicBoolean initialized = new AtomicBoolean(false);
	private Application application = null;
	private ActivityLifecycleListener activityListener = null;
	private String deviceId = null;
	private IDProvider idProvider = null;
	private SessionData sessionData = null;
	private AppEnvironment appEnvironment = null;
	private SharedPreferences sharedPreferences = null;
	private EventCallback eventCallback;
	private GeofenceCallback geofenceCallback;
    private SASMobileMessagingDelegate2 mobileMessagingDelegate2;
	private LocationHelper locationHelper;
	/**
	 * Together with lastIdentityValue this holds the last identity pair sent, so that identity and
	 * identityWithType can drop a repeat of the same pair; detach, reset and
	 * shutdownAndDetachIdentity null both so the next identity call goes through.
	 */
	private String lastIdentityType = null;
	private String lastIdentityValue = null;

	private JsonHandler jsonHandler;
	private MobileMessageHelper mobileMessageHelper;
	/**
	 * Set by initialize to a remote_files folder under the app cache's sas folder; it is only
	 * computed here, never created.
	 */
	private File remoteFilesDir = null;

	/**
	 * Created eagerly and replaceable through setCommonExecutor; every task and the beacon scan
	 * schedule are submitted to whatever instance this field holds at the time of the call.
	 */
	private SASCollectorExecutor executor = new SASCollectorExecutor();
	
	/**
	 * Holds values from SASCollector.properties and from the setters; later writes to the same key
	 * replace earlier ones.
	 */
	private Properties config;
	
	/**
	 * Only the session data, ID provider and empty config exist after construction; the
	 * Application, preferences and device ID stay null until initialize succeeds.
	 */
	InternalSingleton() {
		this.sessionData = new SessionData();
		this.idProvider = new UUIDProvider();
		this.config = new Properties();
	}

	/**
	 * With RUNTIME_VERSION_MIN at 23, a device reporting SDK_INT 22 logs an error and returns
	 * false, and 23 or higher returns true.
	 */
	public static boolean checkVersion() {
		int runtimeVersion = Build.VERSION.SDK_INT;
		if (runtimeVersion < RUNTIME_VERSION_MIN) {
			Log.e(TAG, "Mobile spots not supported on Android OS Version: " + runtimeVersion);
			return false;
		}
		return true;
	}

	/**
	 * Goes through get(), so it assumes the shared instance exists and is this class; get()
	 * returning null would make this throw a NullPointerException.
	 */
	public static void exec(BaseSASCollectorTask task) {
		get().getCommonExecutor().execute(task);
	}

	/**
	 * Returns null both when no instance is set yet and when the instance is some other
	 * SASCollector subclass, logging which case occurred.
	 */
	public static InternalSingleton get() {
		SASCollector thiz = SASCollector.getInstance();
		if (null == thiz) {
			SLog.e(TAG, "SASCollector instance not initialized.");
			return null;
		}

		if (thiz instanceof InternalSingleton) {
			return (InternalSingleton) thiz;
		}

		SLog.e(TAG, "Unexpected SASCollector class: " + thiz.getClass().getName());
		return null;
	}

	/**
	 * Static, so at most one scheduled beacon scan exists across the process; a non-null value
	 * means a scan is scheduled and blocks enableBeaconScan.
	 */
	private static ScheduledFuture<?> beaconScanFuture;

    /**
     * Computes the session binding parameter value based on deviceID, sessionID, and the current timestamp.
     *
     * Ex: "device*session*0*timestamp"
     */
    private String getSessionBindingParameterValue() {
        // Each of the three lookups returns null with a warning when its input is missing, and
        // both callers pass that null straight through.
        String deviceId = getDeviceID();
        if (null == deviceId) {
            SLog.w(TAG, "No device ID available, unable to create session binding parameter.");
            return null;
        }

        // Dashes are removed from the device ID, so an ID of "ab-cd" contributes "abcd".
        deviceId = deviceId.replace("-", "");

        SessionData session = getSessionData();
        if (null == session) {
            SLog.w(TAG, "No session available, unable to create session binding parameter.");
            return null;
        }

        String sessionId = session.getCurrentSessionId();

        if (null == sessionId) {
            SLog.w(TAG, "No session ID available, unable to create session binding parameter.");
            return null;
        }

        long ts = System.currentTimeMillis();

        // With device "ab-cd", session "s1" and ts 1234 the value is "abcd*s1*0*1234"; the
        // timestamp is taken at each call, so two calls rarely give the same string.
        return String.format("%s*%s*%s*%s", deviceId, sessionId, "0", ts);
    }

	@Override
	public void addAppEvent(String eventName, Map<String, String> params) {
		SLog.api("addAppEvent", eventName, params);
		SASCollectorEvent event = new SASCollectorEvent(eventName, params);
		addAppEventInternal(event, MobileEvent.SessionIndicator.NONE);
	}
		
	/**
	 * Uses SessionIndicator.NONE, the same as the public add methods; callers that must not open a
	 * session use the overload that takes an indicator.
	 */
	public void addAppEventInternal(String eventName, Map<String, String> params) {
		SASCollectorEvent appEvent = new SASCollectorEvent(eventName, params);
		List<SASCollectorEvent> appEvents = Arrays.asList(appEvent);
		addAppEventInternal(appEvents, MobileEvent.SessionIndicator.NONE);
	}

	@Override
	public void addAppEvents(List<SASCollectorEvent> events) {
		SLog.api("addAppEvents", events);
		addAppEventInternal(events, MobileEvent.SessionIndicator.NONE);
	}

	public void addAppEventInternal(SASCollectorEvent event) {
		List<SASCollectorEvent> events = Arrays.asList(event);
		addAppEventInternal(events, MobileEvent.SessionIndicator.NONE);
	}
	
	/**
	 * Adds the specified event.
	 */
	@Override
	public void addAppEvent(SASCollectorEvent spotEvent) {
		SLog.api("addAppEvent", spotEvent);
		addAppEventInternal(spotEvent, MobileEvent.SessionIndicator.NONE);
	}

	/**
	 * Wraps the one event in a fixed-size list so that every overload reaches the single
	 * list-based method at the end of the class.
	 */
	public void addAppEventInternal(SASCollectorEvent event, MobileEvent.SessionIndicator sessionIndicator) {
		List<SASCollectorEvent> events = Arrays.asList(event);
		addAppEventInternal(events, sessionIndicator);
	}

	@Override
	public boolean handleMobileMessage(Bundle data) {
		SLog.api("handleMobileMessage", data);
		
		// If the bundle has no MobileMessage string the map holds a null value, which the map
		// overload treats as unrecognized data and answers with false.
		return handleMobileMessage(Collections.singletonMap("MobileMessage", data.getString("MobileMessage")));
	}

	/**
	 * Handles an incoming mobile messaging notification.
	 */
	@Override
	public boolean handleMobileMessage(Map<String, String> data) {
		SLog.api("handleMobileMessage", data);
		
		if (!checkVersion()) {
			return false;
		}

		// Any exception below, including a NullPointerException from get() returning null, is
		// logged and turns into a false result.
		try {
			if (isInitialized()) {
				String mobileMessageJson = data.get("MobileMessage");
				if (null != mobileMessageJson) {
					SLog.d(TAG, "Push data: " + mobileMessageJson);
					// Parses with a fresh JsonHandler rather than the cached one from
					// getJsonHandler.
					PushData pushData = new JsonHandler().fromJson(mobileMessageJson, PushData.class);
					if (null == pushData) {
						SLog.w(TAG, "Failed to parse PushData from mobile message.");
						return false;
					}
					
					// A message without a template counts as handled and returns true, though no
					// event is queued and nothing is shown.
					if (null == pushData.template) {
						SLog.e(TAG, "No template specified on message.");
						return true;
					}
					
					SLog.d(TAG, "Processing mobile message with template " + pushData.template);
					
					// The spot ID combines the application ID and the message template.
					String eventName = String.format("%s_%s", SASCollector.getInstance().getApplicationID(), pushData.template);
					
					// Only non-null creative and task IDs are copied; spot_id is always present
					// and is the application ID and template joined by an underscore.
					Map<String,String> args = new HashMap<>();
					String creativeId = pushData.creativeId;
					if (null != creativeId) {
						args.put("creative_id", creativeId);
					}
					String taskId = pushData.taskId;
					if (null != taskId) {
						args.put("task_id", taskId);
					}
					args.put("spot_id", eventName);
					
					// The in-app templates are matched case-sensitively while the push template
					// below ignores case; the in-app event uses SessionIndicator.NONE.
					if ("creative.mobileInAppMessage.large".equals(pushData.template) || "creative.mobileInAppMessage.small".equals(pushData.template)) {
						get().addAppEventInternal("spot_change", args);
						get().getMobileMessageHelper().handleInAppMessage(application, pushData, mobileMessageJson);
					} else if ("creative.pushNotification".equalsIgnoreCase(pushData.template)) {
						SASCollectorEvent event = new SASCollectorEvent("spot_change", args);
						get().addAppEventInternal(event, MobileEvent.SessionIndicator.NO_NEW_SESSION); // We don't want this event to start a new session
						get().getMobileMessageHelper().handlePushNotification(application, pushData, args);
					} else {
						SLog.w(TAG, "Unrecognized message template %s", pushData.template);
					}
								

					// Reached for all three template branches, including an unrecognized one, so
					// true means the payload was parsed and carried a template rather than that it
					// was displayed.
					return true;
				} else {
					SLog.d(TAG, "Unrecognized bundle data for mobile message.");
				}
			} else {
				SLog.w(TAG, "SASCollector is not initialized, unable to process mobile message.");
			}
		} catch (Exception e) {
			SLog.w(TAG, "Unexpected exception processing mobile message: " + e.getClass().getSimpleName() + " " + e.getMessage());
		}

		return false;
	}
	
	@Override
	public void detachIdentity(DetachIdentityCallback completion) {
		SLog.api("detachIdentity", completion);

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, unable to detach identity.");
			return;
		}

		// Clearing the cached pair lets the same identity be sent again after the detach.
		lastIdentityType = null;
		lastIdentityValue = null;
		// The detach runs asynchronously; completion is handed to the task and is not called here.
		getCommonExecutor().execute(new DetachIdentity(deviceId, true, completion));
	}

	public void disableBeaconScan() {
		SLog.d(TAG, "disableBeaconScan");
		if (null != beaconScanFuture) {
			// Passing false lets a scan that is already running finish; only later runs are
			// prevented.
			boolean result = beaconScanFuture.cancel(false);
			if (!result) {
				SLog.e(TAG, "Failed to cancel beacon scan.");
			} else {
				SLog.d(TAG, "Beacon scan canceled");
			}
			// The field is cleared even when cancel fails, so a later enableBeaconScan can
			// schedule a new scan.
			beaconScanFuture = null;
		}
	}

	/**
	 * Disables location monitoring.
	 */
	@Override
	public void disableLocationMonitoring() {
		SLog.api("disableLocationMonitoring");
		
		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, ignoring request to disable location monitoring.");
			return;
		}
		
		// The flag is persisted, so monitoring stays off across restarts until
		// startMonitoringLocation writes false.
		sharedPreferences.edit().putBoolean(PROPERTY_KEY_LOCATION_MONITORING_DISABLED, true).apply();
		locationHelper.resetState();

		disableBeaconScan();
		new GeofenceManager().clearGeofences(getApplication());
	}

	public void enableBeaconScan(List<SimpleBeacon> beacons, String geofenceID) {
		SLog.d(TAG, "enableBeaconScan");
		if (!isInitialized()) {
			SLog.w(TAG, "Unable to enable beacon scan, SDK is not initialized");
			return;
		}

		BluetoothManager bluetoothManager = (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
		if (null == bluetoothManager) {
			SLog.w(TAG, "Unable to get BluetoothManager");
			return;
		}
		
		BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
		if (null == bluetoothAdapter) {
			SLog.w(TAG, "Unable to get BluetoothAdapter");
			return;
		}

		if (!bluetoothAdapter.isEnabled()) {
			SLog.w(TAG, "Ignoring request to enable beacon scan, bluetooth is not enabled.");
			return;
		}

		// A second request while a scan is scheduled is dropped, along with its beacon list and
		// geofence ID; disableBeaconScan must run first to switch beacons.
		if (null != beaconScanFuture) {
			SLog.w(TAG, "Ignoring request to enable beacon scan, scan already in progress.");
			return;
		}

		BeaconScan beaconScan = BeaconScanFactory.newBeaconScan(beacons, geofenceID, this);
		// Defaults to 20 seconds when beacon.frequency.seconds is missing or not an integer.
		int frequency = getIntegerConfigurationOption("beacon.frequency.seconds", 20);
		// The first scan starts at once and then repeats every frequency seconds; 20 gives 20000
		// ms, and the long multiply keeps large second values from overflowing an int.
		beaconScanFuture = executor.scheduleAtFixedRate(beaconScan, 0, frequency * 1000L, TimeUnit.MILLISECONDS);
	}

	public AppEnvironment getAppEnvironment() {
		return this.appEnvironment;
	}

	public Application getApplication() {
		return this.application;
	}

	/**
	 * Gets the application identifier.
	 */
	@Override
	public String getApplicationID() {
		return getConfigurationOption(PROPERTY_KEY_APPLICATION_ID, null);
	}

	/**
	 * Gets the application version.  Defaults to the app version code.
	 */
	@Override
	public String getApplicationVersion() {
		// A configured version wins; otherwise the package versionCode is used as text, and
		// "unknownVersion" remains only if the package lookup throws NameNotFoundException.
		String appVersion = getConfigurationOption(PROPERTY_KEY_APPLICATION_VERSION, null);
		if (null == appVersion) {
			// Fallback to app version code.
			appVersion = "unknownVersion";
			try {
				appVersion = "" + application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// Keep the default version.
			}
		}
		return appVersion;
	}

	public SASCollectorExecutor getCommonExecutor() {
		return executor;
	}

	/**
	 * Returns the default only when the key is absent; a key set to an empty string returns the
	 * empty string.
	 */
	public String getConfigurationOption(String propertyName, String defaultValue) {
		return config.getProperty(propertyName, defaultValue);
	}

	public Activity getCurrentActivity() {
		if (null != activityListener) {
			return activityListener.getCurrentActivity();
		} else {
			return null;
		}
	}

	@Override
	public String getDecoratedWebSessionURL(String url) {
		String sessionBindingValue = getSessionBindingParameterValue();
		if (null == sessionBindingValue) {
			return null;
		}

		Uri uri = Uri.parse(url);
		// The value is added as an extra query parameter through the Uri builder, so "page?a=1"
		// becomes "page?a=1&_ci_=" followed by the binding value.
		Uri newUri = uri.buildUpon().appendQueryParameter("_ci_", sessionBindingValue).build();
		return newUri.toString();
	}

	@Override
	public String getDeviceID() {
		return this.deviceId;
	}

	public EventCallback getEventCallback() {
		return this.eventCallback;
	}

	public GeofenceCallback getGeofenceCallback() {
		return this.geofenceCallback;
	}

	/**
	 * Integer.parseInt does not trim, so values from the properties file work because they are
	 * trimmed on load, while a value such as "abc" logs an error and yields the default.
	 */
	public Integer getIntegerConfigurationOption(String propertyName, Integer defaultValue) {
		String value = null;
		try {
			value = config.getProperty(propertyName, null);
			return value != null ? Integer.parseInt(value) : defaultValue;
		} catch (NumberFormatException e) {
			SLog.e(TAG, "Error parsing expected integer in configuration property " + propertyName + " " + value);
			return defaultValue;
		}
	}

	public JsonHandler getJsonHandler() {
		if (null == jsonHandler) {
			jsonHandler = new JsonHandler();
		}
		return jsonHandler;
	}

	/**
	 * Treated as disabled both before initialization and when the flag was never written, so
	 * location monitoring is opt-in.
	 */
	public boolean getLocationMonitoringDisabled() {
		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, unable to determine location monitoring flag");
			return true;
		}

		return sharedPreferences.getBoolean(PROPERTY_KEY_LOCATION_MONITORING_DISABLED, true);
	}

	public MobileMessageHelper getMobileMessageHelper() {
		if (null == mobileMessageHelper) {
			mobileMessageHelper = new MobileMessageHelper();
		}
		return mobileMessageHelper;
	}

	@Override
	public SASMobileMessagingDelegate2 getMobileMessagingDelegate2() {
		return this.mobileMessagingDelegate2;
	}

	public File getRemoteFilesDir() {
		return remoteFilesDir;
	}

	/**
	 * Gets the session binding parameter.
	 * Example: _ci_=device*session*0*timestamp
	 * @return URL parameter string value.
	 */
	@Override
	public String getSessionBindingParameter() {
		String sessionBindingValue = getSessionBindingParameterValue();
		if (null == sessionBindingValue) {
			return null;
		}
		return String.format("_ci_=%s", sessionBindingValue);
	}

	public SessionData getSessionData() {
		return this.sessionData;
	}

	/**
	 * Gets the tag server.
	 */
	@Override
	public String getTagServer() {
		return getConfigurationOption(PROPERTY_KEY_TAG_SERVER, null);
	}

	/**
	 * Gets the tenant identifier.
	 */
	@Override
	public String getTenantID() {
		return getConfigurationOption(PROPERTY_KEY_TENANT_ID, null);
	}

	/**
	 * Sends an identity event that will associate the subsequent events with the provided identity.
	 * @param username User name.
	 * @param type Identity type.
	 */
	@Override
	public void identity(String username, String type, IdentityCallback completion) {
		SLog.api("identity", username, type, completion);

		if (null != this.lastIdentityType && null != this.lastIdentityValue
				&& this.lastIdentityValue.equals(username) && this.lastIdentityType.equals(type)) {
			SLog.w(TAG, "Discarding duplicate identity %s %s", type, username);
			// On the duplicate path completion is called directly and synchronously with true, so
			// it must not be null here.
			completion.onComplete(true);
			return;
		}

		lastIdentityType = type;
		lastIdentityValue = username;

		// The pair is recorded before the task runs, so a second identical call made while the
		// first is still pending is also discarded.
		getCommonExecutor().execute(new IdentityTask(getApplication(), username, type, getDeviceID(), completion), true);
	}

	/**
	 * Identifies an individual. This should be called whenever a user logs into the mobile app.
	 * @param idType id type
	 * @param idValue id value
	 */
	@Override
	public void identityWithType(String idType, String idValue) {
		SLog.dapi("identityWithType", idType, idValue);

		// Shares the cached pair with identity(), so a pair already sent through either method
		// suppresses the same pair in the other.
		if (null != this.lastIdentityType && null != this.lastIdentityValue
				&& this.lastIdentityValue.equals(idValue) && this.lastIdentityType.equals(idType)) {
			SLog.w(TAG, "Discarding duplicate identity %s %s", idType, idValue);
			return;
		}

		Map<String, String> attributes = new HashMap<>();
		attributes.put("logon_type", idType);
		attributes.put("logon_value", idValue);

		// Unlike identity(), this path queues an ordinary identity event with logon_type and
		// logon_value attributes instead of running an IdentityTask.
		lastIdentityType = idType;
		lastIdentityValue = idValue;

		get().addAppEventInternal("identity", attributes);
	}

	/**
	 * Initializes the SDK.
	 * @param context Application or Activity context.
	 */
	@Override
	public void initialize(Context context) {
		SLog.api("initialize", context);
		if (null == context) {
			SLog.e(TAG, "Context is null, unable to initialize.");
			return;
		}

		if (!checkVersion()) {
			return;
		}

		// A repeat call skips all setup and still forwards the context to the superclass.
		if (isInitialized()) {
			SLog.w(TAG, "SASCollector already initialized.");
			super.initialize(context);
			return;
		}

		// The early returns inside this block leave the SDK uninitialized and also skip the
		// super.initialize call at the end of the method.
		try {
			SLog.d(TAG, "SASCollector initializing (%s)", context);

			// First determine the app context.
			if (context instanceof Activity) {
				this.application = ((Activity) context).getApplication();
			} else if (context instanceof Application) {
				this.application = (Application) context;
			} else {
				SLog.e(TAG, "Context is neither Application nor Activity, unable to initialize.");
				return;
			}

			// Cache app environment to avoid repeated calls.
			this.appEnvironment = AppEnvironment.initialize(this.application);

			// Device ID, the location flag and the messaging settings all live in this one private
			// preferences file.
			this.sharedPreferences = application.getSharedPreferences("com.ralnoro.mkt.mobile.sdk.SASCollector", Context.MODE_PRIVATE);

			// Check permissions here. Abort initialization if missing since this is a fatal error.
			if (!this.appEnvironment.hasInternetPermissions()) {
				SLog.e(TAG, "SASCollector SDK failed to initialized: App does not have internet permissions.");
				return;
			}

			// Check the gson library, this must be included when using the SASCollector library
			if (!this.appEnvironment.hasGSONAvailable()) {
				SLog.e(TAG, "GSON Parsing library not available, please include it in your project dependencies.");
				return;
			}

			InputStream stream = null;
			try {
				// See if we have a configuration file available in the classpath.
				stream = getClass().getClassLoader().getResourceAsStream("SASCollector.properties");
				Properties props = new Properties();
				// A classpath resource takes priority; only when it is absent is the assets copy
				// opened.
				if (null != stream) {
					SLog.i(TAG, "Loading configuration from classpath SASCollector.properties");
					props.load(stream);
				} else {
					// A missing assets file throws an IOException, which is logged below while
					// initialization continues with only the values set through setters.
					stream = application.getAssets().open("SASCollector.properties", AssetManager.ACCESS_STREAMING);
					SLog.i(TAG, "Loading configuration from assets/SASCollector.properties");
					props.load(stream);
				}

				SLog.i(TAG, "Properties (" + props.size() + "):");
				for (String propertyName : props.stringPropertyNames()) {
					SLog.i(TAG, propertyName + "=" + props.getProperty(propertyName));
				}

				// File values replace any setter values already stored under the same key, so
				// setters meant to override the file must be called after initialize.
				loadConfigurationOptions(props);

			} catch (IOException e) {
				SLog.e(TAG, "Unable to load SASCollector.properties configuration file.", e);
			} finally {
				if (null != stream) {
					try {
						stream.close();
					} catch (IOException e) {
						// Ignore close failure.
					}
				}
			}

			// Generate device id if we don't have one.
			this.deviceId = this.sharedPreferences.getString("device.id", null);
			// Precedence is the stored ID, then static.device.id from config, then a newly
			// generated one; only the generated ID is persisted and marks the first session, while
			// a static ID is read again on each start.
			if (null == this.deviceId) {
				this.deviceId = getConfigurationOption("static.device.id", null);
				if (null == this.deviceId) {
					this.deviceId = idProvider.generateID();
					SLog.d(TAG, "Generated new device ID: %s", deviceId);
					this.sharedPreferences.edit().putString("device.id", this.deviceId).apply();
					getSessionData().setFirstSession(true);
				} else {
					SLog.i(TAG, "Using static device ID: " + deviceId);
				}
			} else {
				SLog.d(TAG, "DeviceID from SharedPreferences: %s", this.deviceId);
				getSessionData().setFirstSession(false);
			}

			// Compute and store the deviceId seed
			int high = Integer.parseInt(deviceId.substring(0, 2), 16) << 8;
			int low = Integer.parseInt(deviceId.substring(deviceId.length() - 2), 16);

			// The seed joins the first two and last two characters read as hex, so an ID starting
			// "3f" and ending "a9" gives 0x3f00 | 0xa9 = 0x3fa9 = 16297; characters that are not
			// hex throw NumberFormatException, which the outer catch turns into a failed
			// initialization.
			getSessionData().setDeviceIdSeed(high | low);

			SLog.d(TAG, "DeviceID seed is %04x", getSessionData().getDeviceIdSeed());

			// Prepare the sqlite databases
			EventsDataSource.initialize(application);

			// Bring up the thread that will deal with processing events to the server.
			OfflineEventManager oem = OfflineEventManager.getInstance();
			// The offline event manager runs on its own named thread, started once per full
			// initialization.
			Thread processingThread = new Thread(oem, "SASCollector Event Thread");
			processingThread.start();

			// Register for application lifecycle events.
			this.activityListener = new ActivityLifecycleListener(application);
			// From here on the listener tracks the current activity, which getCurrentActivity,
			// runOnUiThread and onConfigurationChanged depend on.
			application.registerActivityLifecycleCallbacks(this.activityListener);

			// Create the location helper.
			this.locationHelper = new LocationHelper();

			// Enable initialization.
			this.initialized.set(true);

			SLog.d(TAG, "SASCollector initialized.");

			// Process the activity immediately if we have been initialized with an Activity context.
			if (context instanceof Activity) {
				Activity activity = (Activity) context;
				// The flag is already true, so the activity passed to initialize is handed to the
				// listener with the SDK marked initialized.
				this.activityListener.setCurrentActivity(activity, true);
			}

			// Uses the cache directory of the context passed in rather than of the resolved
			// Application.
			final File cacheDir = new File(context.getCacheDir(), "sas");
			remoteFilesDir = new File(cacheDir, "remote_files");

			getCommonExecutor().execute(new CleanRemoteImagesTask());

		} catch (Exception e) {
			// An exception at any step, including after the flag was set above, leaves the SDK
			// reported as uninitialized.
			this.initialized.set(false);
			SLog.e(TAG, "Error initializing SASCollector: " + e.getClass().getSimpleName() + " " + e.getMessage());
		}
		// Also reached after a caught exception, so the superclass sees every context that passed
		// the null, version and already-initialized checks without hitting an early return.
		super.initialize(context);
	}

	@Override
	public boolean isInitialized() {
		return this.initialized.get();
	}
	
    protected void loadConfigurationOptions(Properties props) {
		// Load the configuration settings, regular setter methods may override later.
		for (String propertyName : props.stringPropertyNames()) {
			// Values are trimmed but keys are not, so "tenant.id = x" gives the value "x".
			this.config.setProperty(propertyName, props.getProperty(propertyName).trim());
		}
	}

	@Override
	public void newBeaconInRange(String geofenceID, Beacon beacon) {
		// Report the beacon that came in range as an app event.
		Map<String,String> args = new HashMap<>();
		args.put("beacon_uuid", beacon.getUUID());
		args.put("beacon_major", beacon.getMajor().toString());
		args.put("beacon_minor", beacon.getMinor().toString());
		args.put("geofence_id", geofenceID);
		SASCollectorEvent event = new SASCollectorEvent("device_enter_beacon", args);
		// Queued with NO_NEW_SESSION so a beacon sighting does not open a new session; the
		// geofence callback is notified after the event is queued.
		InternalSingleton.get().addAppEventInternal(event, MobileEvent.SessionIndicator.NO_NEW_SESSION);

		// If the application implemented a callback for geofence events, notify them.
		if (null != geofenceCallback) {
			geofenceCallback.beaconDiscovered(beacon.getUUID(), beacon.getMajor(), beacon.getMinor());
		}
	}

	/**
	 * Tracks a new web page, typically invoked when a new Activity or fragment is displayed to the user.
	 * @param pageName Page name.
	 */
	@Override
	public void newPage(String pageName) {
		SLog.api("newPage", pageName);

		Map<String, String> attributes = new HashMap<>();
		attributes.put("uri", pageName);

		// The URI constructor only checks syntax: "home" passes and queues a load event, while
		// "home page" with a space is rejected, logged and dropped.
		try {
			// Validates the page name as a URI.
			new URI(pageName);
			get().addAppEventInternal("load", attributes);
		} catch (URISyntaxException e) {
			SLog.e(TAG, "Invalid URI (%s) :: %s", pageName, e.getMessage());
		}
	}

	public void notifyFocus(Activity activity) {
		// Called with an activity so the location request is tied to it; skipped while monitoring
		// is disabled or before locationHelper exists.
		if (!getLocationMonitoringDisabled() && null != locationHelper) {
			locationHelper.requestLocationUpdate(activity);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		SLog.api("onConfigurationChanged", configuration);
		// The guard is needed because activityListener stays null until initialize succeeds.
		if (isInitialized()) {
			activityListener.ignoreActivityReload();
		}
	}

	/**
	 * Registers the device for push notifications with the provided token.
	 * @param token Push token
	 */
	@Override
	public void registerForMobileMessages(String token) {
		SLog.api("registerForMobileMessages", token);
		if (!checkVersion()) {
			return;
		}

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, unable to register for mobile messages.");
			return;
		}

		// Device and application IDs are read now, so a later resetDeviceID or setApplicationID
		// does not change a token update already queued.
		getCommonExecutor().execute(new UpdateToken(token, getDeviceID(), getApplicationID()));
	}

	/**
	 * Resets the previously generated device id.
	 */
	@Override
	public void resetDeviceID() {
		SLog.api("resetDeviceID");

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, device ID will not be reset.");
			return;
		}

		SLog.d(TAG, "Resetting Device ID");

		// Always generates a fresh ID, even when a static.device.id is configured.
		this.deviceId = idProvider.generateID();
		SLog.d(TAG, "Generated new device ID: %s", deviceId);
		getSessionData().setFirstSession(true);
		this.sharedPreferences.edit().putString("device.id", this.deviceId).apply();
		// Session data is cleared after the new ID is stored.
		this.sessionData.clear();

		// Compute and store the deviceId seed
		int high = Integer.parseInt(deviceId.substring(0, 2), 16) << 8;
		int low = Integer.parseInt(deviceId.substring(deviceId.length() - 2), 16);

		// The seed is set after the clear, so the session data ends up holding the seed of the new
		// ID, computed as in initialize.
		sessionData.setDeviceIdSeed(high | low);

		// Clearing the cached pair lets the same identity be sent again under the new device ID.
		lastIdentityType = null;
		lastIdentityValue = null;
	}

	public void runOnUiThread(Runnable runnable) {
		Activity activity = getCurrentActivity();
		// The runnable is dropped, not queued, when there is no current activity or it is
		// finishing or destroyed.
		if (null != activity && !activity.isFinishing() && !activity.isDestroyed()) {
			activity.runOnUiThread(runnable);
		} else {
			SLog.w(TAG, "Current Activity is not valid, unable to execute UI update.");
		}
	}

	/**
	 * Sets application identifier associated with this application.
	 * @param id Application identifier.
	 */
	@Override
	public void setApplicationID(String id) {
		SLog.api("setApplicationID", id);
		// Trimmed to match file values; a null id throws a NullPointerException before anything is
		// stored.
		setConfigurationOption(PROPERTY_KEY_APPLICATION_ID, id.trim());
	}

	/**
	 * Sets app version.
	 * @param version App version.
	 */
	@Override
	public void setApplicationVersion(String version) {
		SLog.api("setApplicationVersion", version);
		// Stored untrimmed, unlike the other string setters.
		setConfigurationOption(PROPERTY_KEY_APPLICATION_VERSION, version);
	}

	public void setCommonExecutor(SASCollectorExecutor executor) {
		// Replaces the executor used by every later task submission and beacon schedule; a scan
		// already scheduled keeps running on the old one.
		this.executor = executor;
	}

	protected void setConfigurationOption(String propertyName, String value) {
		// Properties rejects null keys and values, so a null value throws instead of clearing an
		// option.
		this.config.setProperty(propertyName, value);
	}

	/**
	 * Sets callback for receiving events to handle.
	 * @param callback Callback implementation.
	 */
	@Override
	public void setEventCallback(EventCallback callback) {
		SLog.api("setEventCallback");
		this.eventCallback = callback;
	}

	/**
	 * Sets callback for receiving geofence-related events.
	 * @param callback Callback implementation.
	 */
	@Override
	public void setGeofenceCallback(GeofenceCallback callback) {
		SLog.api("setGeofenceCallback");
		this.geofenceCallback = callback;
	}
	
	@Override
	public void setMobileMessagingDelegate2(SASMobileMessagingDelegate2 delegate2) {
		SLog.api("setMobileMessagingDelegate2", delegate2);
		this.mobileMessagingDelegate2 = delegate2;
	}
	
	/**
	 * Sets the mobile message icon resource.
	 * @param resourceID Resource ID.
	 */
	@Override
	public void setMobileMessagingIcon(int resourceID) {
		SLog.api("setMobileMessagingIcon", resourceID);

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, unable to set mobile messaging icon.");
			return;
		}

		// Persisted in SharedPreferences, so it outlives the process and needs the SDK initialized
		// to reach the preferences.
		sharedPreferences.edit().putInt("mobile.message.icon.resource", resourceID).apply();
	}

	/**
	 * Sets the mobile message icon color resource.
	 * @param colorResourceId Color resource id.
	 */
	@Override
	public void setMobileMessagingIconColor(int colorResourceId) {
		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, unable to set push notification icon color.");
			return;
		}

		sharedPreferences.edit().putInt("mobile.message.icon.color.resource", colorResourceId).apply();
	}

	/**
	 * Sets the push notification channel ID.
	 * @param channelId Channel ID.
	 */
	@Override
	public void setPushNotificationChannelId(String channelId) {
		SLog.api("setPushNotificationChannelId", channelId);

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, unable to set push notificiation channel.");
			return;
		}

		// Stored as given, with no trimming or validation of the channel ID.
		sharedPreferences.edit().putString("push.notification.channel.id", channelId).apply();
	}

	/**
	 * Sets the tag server.
	 * @param tagServer Tag server URL.
	 */
	@Override
	public void setTagServer(String tagServer) {
		SLog.api("setTagServer", tagServer);
		setConfigurationOption(PROPERTY_KEY_TAG_SERVER, tagServer.trim());
	}

	/**
	 * Sets tenant identifier.
	 * @param id Tenant identifier.
	 */
	@Override
	public void setTenantID(String id) {
		SLog.api("setTenantID", id);
		setConfigurationOption(PROPERTY_KEY_TENANT_ID, id.trim());
	}

	/**
	 * Shutdown the SASCollector SDK, this will stop all collection and processing of
	 * events.
	 */
	@Override
	public void shutdown() {
		SLog.api("shutdown");

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, ignoring request to shutdown.");
			return;
		}

		// Cleared first so every later public call, and any event queued through
		// addAppEventInternal, is refused; a later initialize runs the full setup again.
		this.initialized.set(false);

		// Stop offline event processing.
		OfflineEventManager.getInstance().stop();

		// Stop any scheduled beacon scan.
		disableBeaconScan();

		// Unregister activity listener.
		application.unregisterActivityLifecycleCallbacks(activityListener);

		// Clear active geofence if possible.
		if (null != appEnvironment && appEnvironment.hasPlayServices()) {
			// Geofence clearing runs as a task on the common executor rather than on the calling
			// thread, and its errors are only logged.
			getCommonExecutor().execute(new BaseSASCollectorTask() {
				@Override
				public void run() {
					try {
						SLog.d(TAG, "Clearing active geofences...");
						new GeofenceManager().clearGeofences(application);
						SLog.d(TAG, "Finished clearing active geofences.");
					} catch (Exception e) {
						SLog.w(TAG, "Error clearing geofences: " + e.getMessage());
					}
				}
			});
		} else {
			Log.d(TAG, "Play services not available, geofences will not be cleared.");
		}

		SLog.d(TAG, "Shutdown.");
	}

	/**
	 * Shutdown SASCollector and detach the associated identity from this device.
	 */
	@Override
	public void shutdownAndDetachIdentity(DetachIdentityCallback completion) {
		SLog.api("shutdownAndDetachIdentity");

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, ignoring request to shutdown and unable to detach identity.");
			return;
		}

		// Shutdown runs before the detach is queued, so events arriving in between are discarded.
		shutdown();

		lastIdentityType = null;
		lastIdentityValue = null;
		// Passes false where detachIdentity passes true, and queues the task on the same common
		// executor.
		getCommonExecutor().execute(new DetachIdentity(deviceId, false, completion));
	}

	/**
	 * Starts location monitoring.
	 */
	@Override
	public void startMonitoringLocation() {
		SLog.api("startMonitoringLocation");

		if (!isInitialized()) {
			SLog.w(TAG, "SASCollector is not initialized, ignoring request to start location monitoring.");
			return;
		}

		// Persists the enabled state before requesting an update, so notifyFocus also requests
		// updates on later activity focus.
		sharedPreferences.edit().putBoolean(PROPERTY_KEY_LOCATION_MONITORING_DISABLED, false).apply();

		locationHelper.requestLocationUpdate(application);
	}

	public void addAppEventInternal(List<SASCollectorEvent> events, MobileEvent.SessionIndicator sessionIndicator) {
		// Every add overload ends here; a null list is refused with the same not-initialized
		// warning, and a non-null list is queued as a whole in one QueueEventTask through exec.
		if (isInitialized() && null != events) {
			exec(new QueueEventTask(events, sessionIndicator));
		} else {
			SLog.w(TAG, "SASCollector is not initialized, discarding events");
		}
	}
}
