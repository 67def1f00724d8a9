/*
 * Application subclass that, in onCreate, turns on Firebase disk persistence, registers itself as
 * a process lifecycle observer, and starts the analytics, crash, attribution, profiling, survey,
 * feedback and push SDKs inside one try block. Process lifecycle events drive the rest. ON_START
 * deletes four OneSignal timestamp tags, and ON_STOP sends each one again when its marker tag is
 * present. ON_STOP and ON_RESUME also detach and re-attach the Realtime Database listeners. The
 * maintenance listener stores maintenanceValue and, only while isAppOnBackground is false,
 * redirects to the maintenance screen or back to SplashActivity.
 */
package com.veldedex.coppelapp.Application;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.commons.IntentUtils;
import com.veldedex.coppelapp.commons.ReCaptchaUtils;
import com.veldedex.coppelapp.core.presentation.notifications.OneSignalNotificationHandlerKt;
import com.veldedex.coppelapp.database.cipher.DataBaseManagerVeldedex;
import com.veldedex.coppelapp.digitalFingerprint.DigitalFingerprintActivity;
import com.veldedex.coppelapp.helpers.EncryptedPreferences;
import com.veldedex.coppelapp.helpers.FontsOverride;
import com.veldedex.coppelapp.helpers.Helpers;
import com.veldedex.coppelapp.session.domain.model.User;
import com.veldedex.coppelapp.splash.view.SplashActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.instabug.library.Instabug;
import com.instabug.library.invocation.InstabugInvocationEvent;
import com.instabug.library.ui.onboarding.WelcomeMessage;
import com.instabug.survey.Surveys;
import com.medallia.digital.mobilesdk.MDExternalError;
import com.medallia.digital.mobilesdk.MDResultCallback;
import com.medallia.digital.mobilesdk.MedalliaDigital;
import com.onesignal.OneSignal;
import com.ralnoro.mkt.mobile.sdk.SASCollector;
import com.threatmetrix.TrustDefender.TMXConfig;
import com.threatmetrix.TrustDefender.TMXProfiling;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class Application extends HiltApplicationBase implements LifecycleObserver {

    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    private static Application instance;
    /**
     * Assigned in onCreate; sendTagFirebase calls it, so it may only be used after onCreate has
     * run.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * True from ON_STOP until the next ON_RESUME; the maintenance listener checks it before
     * navigating.
     */
    private Boolean isAppOnBackground = false;
    /**
     * Root of the URL-addressed database from onCreate, later replaced by the default database
     * root in setTokenListener.
     */
    private DatabaseReference databaseReference;
    private DatabaseReference maintenanceReference;
    private DatabaseReference loanReference;
    private DatabaseReference tokenReference;
    private ValueEventListener maintenanceValueEventListener;
    private ValueEventListener loanValueEventListener;
    /**
     * Holds the listener returned by addValueEventListener so removeTokenListener can detach it
     * from tokenReference.
     */
    private ValueEventListener tokenValueEventListener;
    /**
     * Previous stored nip, read just before the new one is saved; an empty value means no earlier
     * nip was known.
     */
    String lastNip = "";
    /**
     * Shared Gson used to serialize maintenance snapshot values and to parse the stored client
     * JSON into User.
     */
    final Gson toJson = new Gson();
    /**
     * JSON text of the last maintenance value seen. Gson writes a numeric node value of 1 as "1",
     * which matches here, but a string node "1" becomes "\"1\"" with quotes and matches neither
     * "1" nor "0".
     */
    public String maintenanceValue = "0";

    /**
     * Listener passed to AppsFlyer init; each callback only logs what it receives and changes no
     * state.
     */
    private AppsFlyerConversionListener getConversionListener() {
        return new AppsFlyerConversionListener() {

            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                for (String key : map.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + key + " = " + map.get(key));
                }
            }

            @Override
            public void onConversionDataFail(String s) {
                Log.d("LOG_TAG", "error getting conversion data: " + s);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
                for (String key : map.keySet()) {
                    Log.d("LOG_TAG", "attribute: " + key + " = " + map.get(key));
                }
            }

            @Override
            public void onAttributionFailure(String s) {
                Log.d("LOG_TAG", "error onAttributionFailure : " + s);
            }
        };
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * Uses the application context; any exception is printed and swallowed so a database callback
     * cannot crash the process.
     */
    private void goToMaintenance() {
        try {
            IntentUtils.intentToMaintenance(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the zenvoto config from string resources, sets up the client, then immediately pauses
     * its in-app part.
     */
    private void initializeZenvoto() {
        zenvoto.ZenvotoConfig.Builder builder = new zenvoto.ZenvotoConfig.Builder()
                .application(this)
                .applicationCode(getString(R.string.ZENVOTO_APPLICATION_CODE))
                .merchantId(getString(R.string.ZENVOTO_MERCHANT_ID));

        zenvoto.ZenvotoClient.setup(builder.build());
        zenvoto.ZenvotoClient.getInApp().pause();
    }

    /**
     * Both callbacks are empty, so an init failure is silently ignored.
     */
    private void initializeSurveys() {
        MedalliaDigital.init(this, getString(R.string.MEDALLIA_KEY), new MDResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(MDExternalError mdExternalError) {

            }
        });
    }

    private void initializeTMX() {
        final TMXConfig def = new TMXConfig();
        def.setOrgId(getString(R.string.VISA_ID));
        def.setFPServer(getString(R.string.VISA_API));
        def.setContext(this);
        TMXProfiling.getInstance().init(def);
    }

    /**
     * Runs on process ON_STOP, once no activity of the app is visible. The flag is set before the
     * listeners are detached, so a callback still in flight will not navigate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackgrounded() {
        sendCartAbandonedTags();
        sendLoanAbandonedTags();
        sendPaymentAbandonedTags();
        sendThirdPaymentAbandonedTags();

        ReCaptchaUtils.INSTANCE.closeRecaptcha(this);

        isAppOnBackground = true;

        if (maintenanceValueEventListener != null)
            maintenanceReference.removeEventListener(maintenanceValueEventListener);

        if (loanValueEventListener != null)
            loanReference.removeEventListener(loanValueEventListener);
    }

    /**
     * Runs on process ON_RESUME. The maintenance listener is first attached here, because onCreate
     * only builds it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onAppRestored() {
        isAppOnBackground = false;

        ReCaptchaUtils.INSTANCE.initRecaptcha(this);

        if (maintenanceReference != null && maintenanceValueEventListener != null)
            maintenanceReference.addValueEventListener(maintenanceValueEventListener);

        // Acts on the value cached before backgrounding; the re-attached listener also delivers
        // the current value.
        if (maintenanceValue.equals("1"))
            goToMaintenance();

        if (loanReference != null && loanValueEventListener != null)
            loanReference.addValueEventListener(loanValueEventListener);
    }

    /**
     * Runs on process ON_START and clears the timestamp tags written at the last stop.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppStarted() {
        removeCartAbandonedTags();
        removeLoanAbandonedTags();
        removePaymentAbandonedTags();
        removeThirdPaymentAbandonedTags();
    }

    /**
     * Tags are fetched asynchronously; the delete happens only if the key exists.
     */
    private void removeCartAbandonedTags() {
        OneSignal.getTags(tags -> {
            if (tags != null && tags.has("cart_update"))
                OneSignal.deleteTag("cart_update");
        });
    }

    private void removeLoanAbandonedTags() {
        OneSignal.getTags(tags -> {
            if (tags != null && tags.has("last_loan_check_time"))
                OneSignal.deleteTag("last_loan_check_time");
        });
    }

    private void removePaymentAbandonedTags() {
        OneSignal.getTags(tags -> {
            if (tags != null && tags.has("last_payment_check_time"))
                OneSignal.deleteTag("last_payment_check_time");
        });
    }

    private void removeThirdPaymentAbandonedTags() {
        OneSignal.getTags(tags -> {
            if (tags != null && tags.has("last_third_payment_check_time"))
                OneSignal.deleteTag("last_third_payment_check_time");
        });
    }

    /**
     * The timestamp is taken at stop time, before the asynchronous getTags, so the tag records
     * when the app stopped and not when the callback ran. For example, 1234567 ms gives 1234 s. It
     * is sent only when the user's tags already contain product_name.
     */
    private void sendCartAbandonedTags() {
        final JSONObject tags = new JSONObject();
        // Unix time in seconds
        final long timestamp = System.currentTimeMillis() / 1000;

        OneSignal.getTags(t -> {
            try {
                if (t == null || !t.has("product_name"))
                    return;

                tags.put("cart_update", timestamp);
                OneSignal.sendTags(tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same pattern as the cart case: marker loan_amount leads to last_loan_check_time.
     */
    private void sendLoanAbandonedTags() {
        final JSONObject tags = new JSONObject();
        final long timestamp = System.currentTimeMillis() / 1000;

        OneSignal.getTags(t -> {
            try {
                if (t == null || !t.has("loan_amount"))
                    return;

                tags.put("last_loan_check_time", timestamp);
                OneSignal.sendTags(tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Same pattern: marker is_abandoned_payment leads to last_payment_check_time.
     */
    private void sendPaymentAbandonedTags() {
        final JSONObject tags = new JSONObject();
        final long timestamp = System.currentTimeMillis() / 1000;

        OneSignal.getTags(t -> {
            try {
                if (t == null || !t.has("is_abandoned_payment"))
                    return;

                tags.put("last_payment_check_time", timestamp);
                OneSignal.sendTags(tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A non-null bundle is used and modified itself rather than copied. numero_cliente is added
     * from the cliente field of the stored cliente JSON; the "{}" default adds nothing. Malformed
     * JSON is printed and the event is still logged.
     */
    public static void sendTagFirebase(String name, Bundle bundle) {
        Bundle finalBundle = new Bundle();
        if (bundle != null)
            finalBundle = bundle;

        try {
            final JSONObject client = new JSONObject(Helpers.getPrefe("cliente", "{}"));
            if (client.has("cliente"))
                finalBundle.putString("numero_cliente", client.getString("cliente"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mFirebaseAnalytics.logEvent(name, finalBundle);
    }

    /**
     * Same pattern: marker num_client_third_payment leads to last_third_payment_check_time.
     */
    private void sendThirdPaymentAbandonedTags() {
        final JSONObject tags = new JSONObject();
        final long timestamp = System.currentTimeMillis() / 1000;

        OneSignal.getTags(t -> {
            try {
                if (t == null || !t.has("num_client_third_payment"))
                    return;

                tags.put("last_third_payment_check_time", timestamp);
                OneSignal.sendTags(tags);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Only builds the listener; onAppRestored attaches it.
     */
    private void setMaintenanceValueEventListener() {
        maintenanceValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null node leaves maintenanceValue unchanged and only resets the
                // isMantainanceActive preference.
                if (dataSnapshot.getValue() != null) {
                    maintenanceValue = toJson.toJson(dataSnapshot.getValue());
                    if (!isAppOnBackground) {
                        if (maintenanceValue.equals("1"))
                            goToMaintenance();
                        else if (maintenanceValue.equals("0") && Helpers.getPrefeBool("appOnMaintenance", Boolean.FALSE)) {
                            Helpers.setPrefeBool("appOnMaintenance", Boolean.FALSE);
                            Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } else
                    Helpers.setPrefe("isMantainanceActive", "0");
            }

            // On cancellation the maintenance flag is cleared, so a later "0" will not restart the
            // splash screen.
            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("error", "listener mantenimiento");
                Helpers.setPrefeBool("appOnMaintenance", Boolean.FALSE);
            }
        };
    }

    /**
     * MultiDex is installed after super so the base context exists first.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * One try wraps every step, so an exception stops all later initializations while the app
     * keeps running.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        try {
            // Persistence is set on the default database instance before any other use of it, as
            // Firebase requires; setTokenListener later reads that same instance.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);

            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // Helpers gets its context here, before any listener or tag callback reads preferences
            // through it.
            Helpers.setContext(this);
            instance = this;

            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

            // The loan and maintenance children come from the database at this URL, not the
            // default instance.
            databaseReference = FirebaseDatabase.getInstance("https://demo-app.example/").getReference();
            loanReference = databaseReference.child("prestamo");
            maintenanceReference = databaseReference.child("mantenimiento");

            FontsOverride.setDefaultFont(this, "circular-book", "fonts/circular_medium.ttf");
            FontsOverride.setDefaultFont(this, "circular-bold", "fonts/circularstd_bold.otf");

            SASCollector.getInstance().initialize(this);
            setMaintenanceValueEventListener();

            AppsFlyerLib.getInstance().init(getString(R.string.AF_DEV_KEY), getConversionListener(), getApplicationContext());
            AppsFlyerLib.getInstance().start(this);
            initializeTMX();

            DataBaseManagerVeldedex.INSTANCE.init(this);

            EncryptedPreferences.init(this);

            initializeSurveys();

            // NONE means no gesture or button opens Instabug; its welcome screens are turned off
            // below.
            new Instabug.Builder(this, getString(R.string.INSTABUG_TOKEN))
                    .setInvocationEvents(InstabugInvocationEvent.NONE)
                    .build();
            Instabug.setWelcomeMessageState(WelcomeMessage.State.DISABLED);
            Surveys.setShouldShowWelcomeScreen(false);

            initializeZenvoto();
            OneSignalNotificationHandlerKt.initOneSignal(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Detaches only the listener stored by the latest setTokenListener call.
     */
    public void removeTokenListener() {
        if (tokenValueEventListener != null)
            tokenReference.removeEventListener(tokenValueEventListener);
    }

    /**
     * An empty cliente preference makes Gson return null, so getClient throws and the exception is
     * printed, with no listener set.
     */
    public void searchClientNumber() {
        try {
            String clientString = Helpers.getPrefe("cliente", "");
            User client = toJson.fromJson(clientString, User.class);

            setTokenListener(String.valueOf(client.getClient()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call adds another listener but keeps only the newest in tokenValueEventListener.
     * keepSynced applies to the whole root.
     */
    public void setTokenListener(String client) {
        databaseReference = FirebaseDatabase.getInstance().getReference();
        databaseReference.keepSynced(true);

        tokenReference = databaseReference.child("lstTokens/" + client + "/nip");
        tokenValueEventListener = tokenReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                try {
                    if (dataSnapshot.getValue() == null)
                        return;

                    // If the stored nip is "" and the node holds "1234", "1234" is saved and
                    // nothing opens. A later "5678" makes lastNip "1234", saves "5678" and
                    // launches DigitalFingerprintActivity with nip "5678".
                    if (!Helpers.getPrefe("lastNip").equals(dataSnapshot.getValue().toString())) {
                        lastNip = Helpers.getPrefe("lastNip");
                        Helpers.setPrefe("lastNip", dataSnapshot.getValue().toString());
                        if (!lastNip.equals("")) {
                            Intent intent = new Intent(getApplicationContext(), DigitalFingerprintActivity.class);
                            intent.putExtra("nip", dataSnapshot.getValue().toString());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
