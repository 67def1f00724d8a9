/*
 * Hosts ad HTML in a WebView inside a RelativeLayout and acts as the host side of the MRAID
 * ad-container JavaScript API. Ad script sends commands by navigating to mraid: URLs, which the
 * current state's WebViewClient catches and posts to processMraidCommand. The SDK answers by
 * loading javascript: URLs that call window.mraidBridge functions, and it sends nothing until the
 * "loaded" command arrives. All behaviour goes through the MRAIDState held in the state field;
 * setState swaps it, enters it, re-measures geometry and reports the state string to the script
 * when it changes. Nested states wrap the previous state in MRAIDNestedState so that closing
 * restores it, and the host app is consulted through a weakly held Delegate.
 */
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Provides a WebView extension to support basic MRAID capability.
 */
public class MRAIDWebView extends RelativeLayout {
    ////////////
    //
    // Javascript interface
    private class MRAIDJSBridge {
        /**
         * Called by page script through the SASIA_MRAID bridge on a WebView JavaScript thread, not
         * the UI thread; whatever it stores is what loaded states return from htmlContent.
         */
        @JavascriptInterface
        public void receiveInnerHTML(String html) {
            innerHTML = html;
        }

        /**
         * Used by the script that executeJavaScript injects; in loaded states the forwarded value
         * wakes the waiting call.
         */
        @JavascriptInterface
        public void receiveJSString(String JSString) {
            MRAIDWebView.this.receiveJSString(JSString);
        }
    }

    /**
     * Static, so one switch covers every instance; it is read on each trace and sent to the script
     * as setTracing when "loaded" arrives.
     */
    public static boolean mraidTracing = true;

    /**
     * Feature switches for all instances; supportsSMSText and supportsTelephone also require
     * telephony hardware, and the combined values go to the script in sdkReady.
     */
    public static boolean supportSMSText = true;
    public static boolean supportTelephone = true;
    public static boolean supportCalendar = false; // unused
    public static boolean supportPicture = false;  // unused

    ////////////
    //
    // Supported MRAID methods
    private void createCalendarEvent(String calendarEventJSON) {
        // supportsCalendar returns false in every case, so this always reports an error to the
        // script and creates nothing.
        if (!supportsCalendar()) {
            mraidError("createCalendarEvent","Calendar event creation feature is disabled.");
        }
    }

    private void playVideo(final String videoURL) {
        // The video URL is handed to the system as an ACTION_VIEW intent; a failure reaches the
        // script as a "playVideo" error.
        openLinkExternally("playVideo", Uri.parse(videoURL));
    }

    /**
     * Like close and resize below, reads the state field once so the whole call goes to a single
     * state object even if handlers switch states meanwhile.
     */
    public void open(String urlString) {
        MRAIDState nowState = this.state;
        if (nowState != null) {
            nowState.openLink(urlString);
        }
    }

    public void close() {
        MRAIDState nowState = this.state;
        if (nowState != null) {
            nowState.close();
        }
    }

    private void setExpandProperties(Size toSize) {
        expandSize = toSize;
        // Marks full-screen expansion when the requested size matches the cached screen size;
        // while it is set, orient() keeps expandSize equal to the screen size after each rotation.
        expandFullScreen = expandSize.equals(screenSize);
    }

    protected void resize() {
        MRAIDState nowState = this.state;
        if (nowState != null) {
            nowState.resize();
        }
    }

    /**
     * Builds a resize rectangle from offsets relative to the ad's current position, clamps it into
     * the app area unless off-screen is allowed, places the close area from the
     * customClosePosition string, and only stores resizeAdRect and the two layouts when every
     * check passes. Because resizeAdRect is cleared first, any failure leaves it at zeroRect, and
     * a later resize then reports that properties are not set.
     */
    private void setResizeProperties(Rect size, String offset, boolean allowOffScreen) {
        clearResizeProperties();
        // Refreshes adRect and appRect so the offsets below are applied to current geometry.
        position();

        // Example: ad at (10,100), offset (5,-20), size 300x50 gives the proposal (15,80,315,130).
        int left = adRect.left + size.left;
        int top = adRect.top + size.top;
        int right = left + size.width();
        int bottom = top + size.height();
        Rect resizeProposed = new Rect(left, top, right, bottom);

        if (!allowOffScreen) {
        // Too-large sizes fail outright, so the clamping below only has to slide a rectangle that
        // already fits.
        if ((size.width() > appRect.width()) || (size.height() > appRect.height())) {
                mraidError("setResizeProperties", "resizeProperties would make ad larger than the app area.");
                return;
            }
            // Clamp example with appRect (0,0,360,640) and width 300: a proposal at left 200 has
            // right 500, the overlap is 360-500=-140, so left becomes 60 and right 360; a proposal
            // at left -10 is first pulled to left 0 by Math.max.
            if (!appRect.contains(resizeProposed)) {
                left = Math.max(resizeProposed.left, appRect.left);
                top = Math.max(resizeProposed.top, appRect.top);

                int overlap = appRect.right - resizeProposed.right;
                if (overlap < 0) {
                    left += overlap;
                }
                overlap = appRect.bottom - resizeProposed.bottom;
                if (overlap < 0) {
                    top += overlap;
                }

                right = left + size.width();
                bottom = top + size.height();
                resizeProposed = new Rect(left, top, right, bottom);
            }
        }

        // Create a layout for the close area and presentation of resized ad.
        int closeSize = displayHelper.dipsToPixels(CLOSE_AREA_SIZE_DIPS);
        RelativeLayout.LayoutParams closeLayout = new RelativeLayout.LayoutParams(closeSize,closeSize);
        // Offsets that centre the close square within the requested size; size 300x250 with a 50
        // close square gives 125 and 100.
        int closeWidth = (size.width() - closeSize) / 2;
        int closeHeight = (size.height() - closeSize) / 2;

        // Starts at the top-right corner. The layout rules place closeView inside its resized
        // parent, while closeLeft and closeTop compute the same spot in app coordinates for the
        // on-screen check below. "center" centres on both axes; otherwise the suffix picks left,
        // center or right, and a "bottom" prefix picks the bottom edge, e.g. "bottom-left".
        int closeLeft = right - closeSize;
        int closeTop = top;
        if (offset.equals("center")) {
            // center close button in ad
            closeLayout.addRule(CENTER_IN_PARENT);
            closeLeft = left + closeWidth;
            closeTop  = top + closeHeight;
        } else {
            if (offset.endsWith("left")) {
                closeLayout.addRule(ALIGN_PARENT_LEFT);
                closeLeft = left;
            } else if (offset.endsWith("center")) {
                closeLayout.addRule(CENTER_HORIZONTAL);
                closeLeft = left + closeWidth;
            } else {
                closeLayout.addRule(ALIGN_PARENT_RIGHT);
                closeLeft = right - closeSize;
            }

            if (offset.startsWith("bottom")) {
                closeLayout.addRule(ALIGN_PARENT_BOTTOM);
                closeTop = bottom - closeSize;
            } else {
                closeLayout.addRule(ALIGN_PARENT_TOP);
                closeTop = top;
            }
        }
        // Used only for the containment test against appRect.
        Rect view = new Rect(closeLeft, closeTop, closeLeft + closeSize, closeTop + closeSize);

        // If the resized ad is smaller than the close area, fail.
        if ((resizeProposed.width() < closeSize) || (resizeProposed.height() < closeSize)) {
            mraidError("setResizeProperties", "resizeProperties would make ad smaller than close area.");
            return;
        }

        // Verify close area fits on screen.
        if (!appRect.contains(view)) {
            mraidError("setResizeProperties", "resizeProperties would position close area off screen.");
            return;
        }

        // Set resize properties and layouts
        resizeAdRect = resizeProposed;

        // The margins and size of the resized container are set in pixels from the scaled
        // rectangle.
        Rect resizeScaled = displayHelper.dipsToPixels(resizeProposed);

        RelativeLayout.LayoutParams resizeLayout = new RelativeLayout.LayoutParams(resizeScaled.width(),resizeScaled.height());
        resizeLayout.leftMargin = resizeScaled.left;
        resizeLayout.topMargin = resizeScaled.top;

        // MRAIDResized reads both layouts when it is entered and again on each repeated resize.
        this.resizeLayout = resizeLayout;
        this.resizeCloseLayout = closeLayout;
    }

    private void storePicture(String JPEGurl) {
        if (!supportsPicture()) {
            mraidError("storePicture","Picture storage feature is disabled.");
        }
    }

    /**
     * Maps the forceOrientation string: "portrait" and "landscape" pick sensor-driven
     * orientations; any other value uses allowOrientationChange, where unspecified lets the device
     * rotate and locked holds the current orientation. States that show an Interstitial apply the
     * new value, and orient() then re-reports geometry.
     */
    private void setOrientationProperties(boolean allowOrientationChange, String issuedOrientation) {
        if (issuedOrientation.equals("portrait")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        } else if (issuedOrientation.equals("landscape")) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else {
            orientation = allowOrientationChange ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_LOCKED;
        }
        MRAIDState nowState = this.state;
        if (nowState != null) {
            nowState.onOrientationPropertiesChanged();
        }
        orient();
    }

    /**
     * Runs on the UI thread from the handler post in shouldOverrideUrlLoading. Parameters are URI
     * path segments; text parameters are decoded with Uri.decode, and numbers go through parseInt
     * with the current value as fallback. After every branch, sdkExecutionDone() is sent without
     * tracing.
     */
    protected void processMraidCommand(String command, List<String> paramsEncoded) {
        final int paramCount = paramsEncoded.size();
        String param = "";

        if (command.equals("setExpandProperties")) {
            Size expandSizeProposed = new Size(0,0);
            // The thresholds follow the code: width is read when there are at least 2 segments,
            // height at least 3, custom close at least 4. With segments [320,480] width becomes
            // 320 and height keeps its current value.
            expandSizeProposed.width = (paramCount < 2) ? expandSize.width : parseInt(paramsEncoded.get(0), expandSize.width);
            expandSizeProposed.height = (paramCount < 3) ? expandSize.height : parseInt(paramsEncoded.get(1), expandSize.height);
            boolean useCustomClose = (paramCount < 4) ? this.useCustomClose : "true".equals(paramsEncoded.get(2));

            setExpandProperties(expandSizeProposed);
            setUseCustomClose(useCustomClose);
        } else if (command.equals("expand")) {
            // A parameter of length 0 or 1 leaves param empty, which MRAIDResizable.expand treats
            // as a one-part expand of this same view.
            if ((paramCount >= 1) && (paramsEncoded.get(0).length() > 1)) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            expand(param);
        } else if (command.equals("setResizeProperties")) {
            // offsetX,offsetY,width,height,customClosePosition,allowOffScreen
            if (paramCount == 6) {
                Rect sizeProposed = new Rect();
                sizeProposed.left = parseInt(paramsEncoded.get(0), resizeAdRect.left);
                sizeProposed.top = parseInt(paramsEncoded.get(1), resizeAdRect.top);
                sizeProposed.right = sizeProposed.left + parseInt(paramsEncoded.get(2), resizeAdRect.width());
                sizeProposed.bottom = sizeProposed.top + parseInt(paramsEncoded.get(3), resizeAdRect.height());
                // allowOffScreen is true only for the exact text "true".
                setResizeProperties(sizeProposed, paramsEncoded.get(4), paramsEncoded.get(5).equals("true"));
            }
        } else if (command.equals("resize")) {
            resize();
        } else if (command.equals("open")) {
            if (paramCount != 0) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            // An empty or missing URL is ignored, as for playVideo, storePicture and
            // createCalendarEvent below.
            if (!param.isEmpty()) {
                open(param);
            }
        } else if (command.equals("close")) {
            close();
        } else if (command.equals("setOrientationProperties")) {
            if (paramCount == 2) {
                setOrientationProperties( paramsEncoded.get(0).equals("true"), paramsEncoded.get(1));
            }
        } else if (command.equals("useCustomClose")) {
            // A missing parameter turns custom close off.
            boolean enabled = (paramCount >= 1) && "true".equals(paramsEncoded.get(0));
            setUseCustomClose(enabled);
        } else if (command.equals("playVideo")) {
            if (paramCount != 0) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            if (!param.isEmpty()) {
                playVideo(param);
            }
        } else if (command.equals("storePicture")) {
            if (paramCount != 0) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            if (!param.isEmpty()) {
                storePicture(param);
            }
        } else if (command.equals("createCalendarEvent")) {
            if (paramCount != 0) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            if (!param.isEmpty()) {
                createCalendarEvent(param);
            }
        } else if (command.equals("trace")) {
            if (paramCount != 0) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            mraidJsTrace(param);
        } else if (command.equals("traceAd")) {
            if (paramCount != 0) {
                param = Uri.decode(paramsEncoded.get(0));
            }
            mraidAdTrace(param);
        } else if (command.equals("loaded")) {
            mraidJsTrace("mraid.js loaded");
            mraidLoaded = true;

            mraidSetTracing();
            mraidSdkReady();
        } else {
            // Unknown commands are only logged locally; the script gets no error call.
            mraidSdkError("Received unrecognized command: " + command);
        }

        mraidSdkDone();
    }

    ////////////
    //
    // Supported MRAID callbacks
    protected void mraidSdkReady() {
        if (mraidLoaded) {
            MRAIDState nowState = state;
            if (nowState != null) {
                if (!nowState.mraidStateValue().equals("loading")) {
                    adRect = zeroRect;
                    appRect = zeroRect;
                    position();

                    // Arguments in order: useCustomClose, isInterstitial, quoted state string,
                    // visible, SMS, telephone, picture, calendar.
                    mraidExecute(
                            "sdkReady(" +
                            useCustomClose + "," +
                            isInterstitial + ",'" +
                            ((state == null) ? "null-state" : state.mraidStateValue()) + "'," + // state doesn't escape "'"
                            visible + "," +
                            supportsSMSText() + "," +
                            supportsTelephone() + "," +
                            supportsPicture() + "," +
                            supportsCalendar() +
                            ")"
                    );
                }
            }
        }
    }

    /**
     * Sends the app area size first, then the full screen size, in whatever units displayHelper
     * reports.
     */
    protected void mraidOrient() {
        mraidExecute("setMaxSize(" +
                appRect.width() + "," +
                appRect.height() + "," +
                screenRect.width() + "," +
                screenRect.height() + ")");
    }

    /**
     * Geometry is refreshed on every call; setIsViewable is sent only when visibility actually
     * changes.
     */
    public void onVisibilityChange(boolean toVisible) {
        position();

        if (visible != toVisible) {
            visible = toVisible;
            mraidSetVisibility();
        }
    }

    ////////////
    //
    // MRAID support implementation
    protected void mraidExecute(String command, boolean trace) {
        if (!mraidLoaded) {
            return;
        }

        String task = "window.mraidBridge." + command + ";";
        if (trace) {
            mraidSdkTrace("Called " + task);
        }
        webView.loadUrl("javascript:" + task);
    }

    protected void mraidExecute(String command) {
        mraidExecute(command, true);
    }

    /**
     * Sent after each command, untraced so the log is not filled with one line per command.
     */
    protected void mraidSdkDone() {
        mraidExecute("sdkExecutionDone()", false);
    }

    protected void mraidSetState() {
        MRAIDState nowState = state;
        if (nowState != null) {
            mraidExecute("setState('" + nowState.mraidStateValue() + "')");
        }
    }

    protected void mraidSetDefaultPosition() {
        mraidExecute("setDefaultPosition()");
    }

    protected void mraidSetVisibility() {
        mraidExecute("setIsViewable(" + visible + ")");
    }

    protected void mraidSetPosition() {
        mraidExecute("setPosition(" + adRect.left + "," + adRect.top + "," + adRect.width() + "," + adRect.height() + ")");
    }

    public void mraidSetTracing() {
        mraidExecute("setTracing(" + mraidTracing + ")");
    }

    /**
     * The code is the MRAID method name that failed, e.g. "resize", and both strings are placed
     * between single quotes in the script call.
     */
    public void mraidError(String code, String message) {
        mraidExecute("error('" + code + "','" + message + "')");
    }

    ////////////
    //
    // Loggers
    // Trace
    protected void mraidTrace(String type, String message) {
        // numTraces counts only logged lines and is reset when a load begins, so numbering
        // restarts with each ad.
        if (mraidTracing) {
            Log.d("MRAID-TRACE-" + type, String.valueOf(++numTraces) + ": " + message);
        }
    }

    // Javascript-reported traces
    protected void mraidJsTrace(String message) {
        mraidTrace("JS", message);
    }

    // SDK traces
    protected void mraidSdkTrace(String message) {
        mraidTrace("SDK",message);
    }

    // SDK errors
    protected final void mraidSdkError(String message) {
        mraidSdkTrace("Error: " + message);
    }

    // Ad traces
    protected void mraidAdTrace(String message) {
        mraidTrace("AD", message);
    }

    ///////////
    //
    // Devices, app, and context elements
    private void receiveJSString(String s) {
        MRAIDState nowState = this.state;
        if (nowState != null) {
            nowState.receiveJSString(s);
        }
    }

    /////////
    //
    // Event reception
    private void position() {
        orient();
        Rect reportedAdRect = displayHelper.viewRect(webView);

        if (!reportedAdRect.equals(adRect)) {
            adRect = reportedAdRect;
            mraidSetPosition();

            MRAIDState nowState = this.state;
            if (nowState != null) {
                nowState.onPositionChanged();
            }
        }
    }

    /////////
    //
    // Orientation
    private void orient() {
        Rect reportedScreenRect = displayHelper.screenRect();
        Rect reportedAppRect = displayHelper.appRect();

        if (!reportedScreenRect.equals(screenRect) ||
            !reportedAppRect.equals(appRect)) {

            screenRect = reportedScreenRect;
            screenSize = new Size(screenRect.width(), screenRect.height());

            appRect = reportedAppRect;

            mraidOrient();
        }

        // With full-screen expansion, expandSize follows the new screen size; this is also what
        // first sets expandSize, since expandFullScreen starts true.
        if (expandFullScreen) {
            setExpandProperties(screenSize);
        }
    }

    ///////////////
    //
    // Instance implementation
    private static final int CLOSE_AREA_SIZE_DIPS = 50;
    /**
     * Shared sentinel meaning "not measured" for the geometry fields and "not set" for
     * resizeAdRect; it is compared with equals and is never written to.
     */
    private static final Rect zeroRect = new Rect(0,0,0,0);

    /**
     * A WebView that calls position() on every size change, so layout changes reach the script as
     * setPosition.
     */
    protected class WatchableWebView extends WebView {
        WatchableWebView(Activity context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int newWidth, int newHeight, int oldwidth, int oldHeight) {
            super.onSizeChanged(newWidth, newHeight, oldwidth, oldHeight);
            position();
        }
    }

    protected WebView webView;
    protected BenignDelegate benignDelegate = new BenignDelegate();
    protected WeakReference<Activity> parentActivity;
    /**
     * Held weakly, so the host must keep its own reference; once it is collected, getDelegate
     * returns benignDelegate, which approves every request and ignores notifications.
     */
    protected WeakReference<Delegate> delegate;
    /**
     * A no-argument Handler binds to the looper of the thread that builds this view; postToUI
     * queues work on it.
     */
    protected Handler uiHandler = new Handler();
    /**
     * Static, captured from the first WebView built and passed to every ContentLoadingTask.
     */
    private static String userAgent;
    protected DisplayHelper displayHelper;

    /**
     * Only reported to the script in sdkReady; nothing in this class changes it.
     */
    public boolean isInterstitial = false;
    /**
     * Null until the first orient() call copies the screen size in, or until the script sets
     * expand properties.
     */
    private Size expandSize;
    private Rect resizeAdRect;
    private RelativeLayout.LayoutParams resizeLayout;
    private RelativeLayout.LayoutParams resizeCloseLayout;

    protected String innerHTML;
    protected boolean visible = true;
    protected int numTraces = 0;
    protected boolean mraidLoaded = false;

    /**
     * The starting state ignores every command except close, which simply re-enters it.
     */
    private MRAIDState state = new MRAIDNotLoaded();

    /**
     * The will* methods let the host veto an action by returning false; the on* methods report
     * completed events.
     */
    public interface Delegate {
        public void useCustomClose(MRAIDWebView webView, boolean useCustomClose);
        public boolean willExpand(MRAIDWebView webView, String url);
        public boolean willResize(MRAIDWebView webView, Rect toSize);
        public boolean willBeginAction(MRAIDWebView webView, String urlString);
        public boolean willClose(MRAIDWebView webView);

        public void onLoaded(MRAIDWebView webView);
        public void onLoadFailed(MRAIDWebView webView, int errorCode, String errorDescription, String failingURLString);

        public void onExpandFinished(MRAIDWebView webView);
        public void onResizeFinished(MRAIDWebView webView);
        public void onActionFinished(MRAIDWebView webView);
        public void onClosed(MRAIDWebView webView);
    }

    /**
     * Fallback delegate that approves every request and ignores every notification.
     */
    public class BenignDelegate implements Delegate {
        @Override
        public void useCustomClose(MRAIDWebView webView, boolean useCustomClose) {}
        @Override
        public boolean willExpand(MRAIDWebView webView, String url) {
            return true;
        }
        @Override
        public boolean willResize(MRAIDWebView webView, Rect toSize) {
            return true;
        }
        @Override
        public boolean willBeginAction(MRAIDWebView webView, String urlString) {
            return true;
        }
        @Override
        public boolean willClose(MRAIDWebView webView) {
            return true;
        }

        @Override
        public void onLoaded(MRAIDWebView webView) {}

        @Override
        public void onLoadFailed(MRAIDWebView webView, int errorCode, String errorDescription, String failingURLString) {}

        @Override
        public void onExpandFinished(MRAIDWebView webView) {}

        @Override
        public void onResizeFinished(MRAIDWebView webView) {}

        @Override
        public void onActionFinished(MRAIDWebView webView) {}

        @Override
        public void onClosed(MRAIDWebView webView) {}
    }

    ////////////
    //
    // State machine implementation
    private class Size {
        public int width;
        public int height;

        Size(int width, int height) {
            this.width = width;
            this.height = height;
        }

        boolean equals(Size other) {
            return (width == other.width) && (height == other.height);
        }
    }

    /**
     * Every public MRAID operation is forwarded to the current implementation of this interface,
     * so each state decides what an operation means.
     */
    protected interface MRAIDState {
        String mraidStateValue();

        String executeJavaScript(String preFunctionCode, String postFunctionCode);
        void receiveJSString(String jsString);
        void enterFromState(MRAIDState fromState);
        void onPositionChanged();
        void resize();
        void expand(String urlString);
        void openLink(String urlString);
        void closeLink();
        void showInterstitially(Activity hostActivity, Object strongReference);
        void close();
        void onOrientationPropertiesChanged();
        void setUseCustomClose(boolean useCustomClose);

        Activity getHostActivity();
        Activity getLinkHostActivity();
        String htmlContent();
    }

    /**
     * Base of all states and also the WebView's client: entering any state installs it as the
     * WebViewClient, so page events and mraid: URLs reach the current state. close() runs
     * willClose, then doClose, which enters closeState(); here that is this same object.
     */
    protected class MRAIDNotLoaded extends WebViewClient implements MRAIDState {
        /**
         * Makes beginFromState run once per state object, even when the object is entered again,
         * e.g. a nested state restoring it.
         */
        private boolean begun = false;

        protected void beginFromState(MRAIDState fromState) {
            // no-op
        }

        protected boolean willClose() {
            return true;
        }

        protected void doClose() {
            setState(closeState());
        }

        protected MRAIDState closeState() {
            return this;
        }

        /**
         * Queues on uiHandler, so the action runs after the current callback has returned.
         */
        protected final void postToUI(Runnable action) {
            uiHandler.post(action);
        }

        /**
         * Activity.runOnUiThread runs at once when already on the UI thread and posts otherwise;
         * it needs getActivity() to return an activity.
         */
        protected final void runInUI(Runnable action) {
            getActivity().runOnUiThread(action);
        }

        @Override
        public String mraidStateValue() {
            return "";
        }

        @Override
        public String executeJavaScript(String preFunctionCode, String postFunctionCode) {
            return null;
        }

        @Override
        public void receiveJSString(String jsString) {
            // No-op
        }

        @Override
        public void enterFromState(MRAIDState fromState) {
            // Repeated on every entry, including re-entries, so a restored state takes back page
            // events from the state that wrapped it.
            webView.setWebViewClient(this);

            if (!begun) {
                begun = true;
                beginFromState(fromState);
            }
        }

        @Override
        public void onPositionChanged() {
            // no-op
        }

        @Override
        public void resize() {
            // no-op
        }

        @Override
        public void expand(String urlString) {
            // no-op
        }

        @Override
        public void openLink(String urlString) {
            // no-op
        }

        @Override
        public void closeLink() {
            // no-op
        }

        @Override
        public void showInterstitially(Activity hostActivity, Object strongReference) {
            // no-op
        }

        @Override
        public void close() {
            if (willClose()) {
               doClose();
            }
        }

        @Override
        public void onOrientationPropertiesChanged() {
            // no-op
        }

        @Override
        public void setUseCustomClose(boolean useCustomClose) {
            // no-op
        }

        @Override
        public Activity getHostActivity() {
            return (Activity) webView.getContext();
        }

        @Override
        public Activity getLinkHostActivity() {
            return null;
        }

        @Override
        public String htmlContent() {
            return null;
        }

        // Serve the bundled mraid.js for any request ending in "mraid.js"
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Any request URL ending in mraid.js is answered with the bundled script; returning
            // null lets the WebView fetch other requests normally.
            if (request.getUrl().toString().endsWith("mraid.js")) {
                return mraidJavaScript();
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            if (uri.getScheme().equals("mraid")) {
                final String command = uri.getHost();
                final List<String> parameters = uri.getPathSegments();

                postToUI(new Runnable() {
                    @Override
                    public void run() {
                        processMraidCommand(command, parameters);
                    }
                });

                return true;
            }
            return false;
        }
    }

    // 'loading'
    protected class MRAIDLoading extends MRAIDNotLoaded implements ContentLoadingTask.ContentLoadingListener {
        private ContentLoadingTask contentTask;
        private final String url;
        private MRAIDState successState;
        private boolean errorLoading = false;

        MRAIDLoading(String url, MRAIDState successState) {
            this.url = url;
            this.successState = successState;
        }

        @Override
        protected void beginFromState(MRAIDState fromState) {
            // Resets per-load state so a reused view starts with numbering, the loaded flag and
            // stored HTML cleared.
            webView.stopLoading();
            numTraces = 0;
            mraidLoaded = false;
            innerHTML = "";

            contentTask = new ContentLoadingTask(this.url, userAgent, this);
            // The task reports back through loadComplete from its own thread; the result is moved
            // to the UI thread there.
            new Thread(contentTask).start();
        }

        @Override
        public String mraidStateValue() {
            return "loading";
        }

        @Override
        protected MRAIDState closeState() {
            return new MRAIDNotLoaded();
        }

        @Override
        protected void doClose() {
            if (contentTask != null) {
                contentTask.cancel();
                contentTask = null;
            }
            super.doClose();
        }

        @Override
        public void loadComplete(final String url, final String failureMessage) {
            postToUI(new Runnable() {
                @Override
                public void run() {
                    if (url == null || url.isEmpty()) {
                        onLoadFailed(999, "Ad html could not be loaded", MRAIDLoading.this.url);
                    } else if (failureMessage != null) {
                        onLoadFailed(998, failureMessage, MRAIDLoading.this.url);
                    } else {
                        String baseUrl = MRAIDLoading.this.url;
                        if (baseUrl != null) {
                            int index = baseUrl.indexOf("://");
                            if (index == -1) {
                                index = baseUrl.indexOf("/");
                                baseUrl = (index == -1) ? "" : baseUrl.substring(0,index);
                            } else {
                                index = baseUrl.indexOf("/",index+3);
                                if (index > -1) {
                                    baseUrl = baseUrl.substring(0, index);
                                }
                            }
                        }
                        webView.loadDataWithBaseURL(baseUrl, url, "text/html", "UTF-8", null);
                    }
                }
            });
        }

        protected void onLoadFailed(int errorCode, String errorDescription, String failingURLString) {
            getDelegate().onLoadFailed(outer(), errorCode, errorDescription, failingURLString);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Set by a main-frame error, so a failed page never moves on to the success state.
            if (errorLoading) {
                return;
            }

            postToUI(new Runnable() {
                @Override
                public void run() {
                    try {
                        // setState ignores null, so clearing successState after the hand-off makes
                        // a repeated event a no-op.
                        outer().setState(successState);
                        successState = null;
                        // Sends sdkReady now if "loaded" has already arrived; otherwise the
                        // "loaded" command sends it.
                        mraidSdkReady();
                        getDelegate().onLoaded(outer());
                    } catch (Exception e) {
                        Log.w(MRAIDLoading.class.getSimpleName(), "Error processing page finished event: " + e.getClass().getSimpleName() + " " + e.getMessage());
                    }
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Errors from images, scripts and other sub-resources do not fail the load.
            if (!request.isForMainFrame()) {
                return;
            }
            if (errorLoading) {
                return;
            }
            errorLoading = true;

            // WebResourceError's getters need API 23, so on older platforms the error is only
            // logged and the delegate is not told.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                final int errorCode = error.getErrorCode();
                final String errorDescription = error.getDescription().toString();
                final String failingUrl = request.getUrl().toString();

                runInUI(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onLoadFailed(errorCode, errorDescription, failingUrl);
                        } catch (Exception e) {
                            Log.w(MRAIDLoading.class.getSimpleName(), "Error processing page error: " + e.getClass().getSimpleName() + " " + e.getMessage());
                        }
                    }
                });
            } else {
                Log.w(MRAIDWebView.class.getSimpleName(), "Unable to process error, unexpected platform version " + Build.VERSION.SDK_INT);
            }
        }

        final MRAIDWebView outer() {
            return MRAIDWebView.this;
        }
    }

    /// loaded state
    protected class MRAIDLoaded extends MRAIDNotLoaded {
        /**
         * Nanoseconds compared against System.nanoTime differences: 3,000,000,000 ns is 3 seconds.
         */
        private static final long jsTimeout = 3000000000L;
        /**
         * Volatile because the bridge thread writes these fields while the calling thread polls
         * them.
         */
        private volatile String jsString;

        private volatile boolean waitingForJs = false;

        @Override
        protected MRAIDState closeState() {
            return new MRAIDHidden();
        }

        @Override
        public void openLink(String urlString) {
            Uri uri = Uri.parse(urlString);
            String scheme = uri.getScheme();

            // The delegate can veto any link. sms and tel links depend on their feature switches,
            // http and https open the in-app browser state unless actionInBrowser is set, and any
            // other scheme, including a missing one, goes to the system.
            if (getDelegate().willBeginAction(MRAIDWebView.this, urlString)) {
                if ("sms".equals(scheme)) {
                    if (supportsSMSText()) {
                        openLinkExternally("open", uri);
                    } else {
                        mraidError("open", "SMS text feature is disabled.");
                    }
                } else if ("tel".equals(scheme)) {
                    if (supportsTelephone()) {
                        openLinkExternally("open", uri);
                    } else {
                        mraidError("open", "Telephone feature is disabled.");
                    }
                } else if (!actionInBrowser && ("http".equals(scheme) || "https".equals(scheme))) {
                    setState(new MRAIDLinkOpened(urlString));
                } else {
                    openLinkExternally("open", uri);
                }
            }
        }

        // Execute JavaScript in the web view and wait until the result is
        // posted back through the bridge or the timeout expires.
        //
        // On timeout, null is returned.
        // If the code throws, "ERROR" is returned.
        // All other responses are the result of running the post-function code
        //
        @Override
        public String executeJavaScript(String preFunctionCode, String postFunctionCode) {
            // Builds "pre code; receiveJSString(post expression)" inside try/catch, so with post
            // code document.title the page calls back with the title, and a thrown error calls
            // back with "ERROR". The calling thread blocks, polling every 500 ms, so an answer is
            // seen up to 500 ms late and a timeout returns after 3 to 3.5 seconds.
            long startTime = System.nanoTime();
            String javaCode = ((preFunctionCode == null) ? "" : (preFunctionCode + "\n")) +
                              "\nwindow.SASIA_MRAID.receiveJSString(" +
                              ((postFunctionCode == null) ? "" : (postFunctionCode)) +
                              ")";
            String jsFunctionCode = "try { " + javaCode + " } catch(sasiaJsError) { window.SASIA_MRAID.receiveJSString(\"ERROR\") }";

            Log.d("MRAIDWebView", "JS to execute: " + jsFunctionCode);

            // Cleared before loading so a result from an earlier call is never returned.
            jsString = null;
            waitingForJs = true;

            webView.loadUrl("javascript:" + jsFunctionCode);

            while (waitingForJs) {
                long delay = System.nanoTime() - startTime;

                if (delay > jsTimeout) {
                    Log.d(MRAIDWebView.class.getSimpleName(), "Timeout waiting for JS execution.");
                    // Stops the pending page load after the 3-second timeout and ends the wait
                    // loop.
                    webView.stopLoading();
                    waitingForJs = false;
                    break;
                }

                SystemClock.sleep(500);
            }
            return jsString;
        }

        @Override
        public void receiveJSString(String receivedStringEncoded) {
            jsString = receivedStringEncoded;
            waitingForJs = false;
        }

        @Override
        public String htmlContent() {
            return innerHTML;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The base class handles mraid: commands; every other navigation is treated as a link
            // click, and returning true keeps the ad page itself from navigating.
            if (super.shouldOverrideUrlLoading(view, request)) {
                return true;
            }

            // it is a link
            openLink(request.getUrl().toString());

            return true;
        }
    }

    // 'hidden'
    protected class MRAIDHidden extends MRAIDLoaded {
        @Override
        public String mraidStateValue() {
            return "hidden";
        }

        @Override
        protected MRAIDState closeState() {
            // No-op, already closed
            return this;
        }

        @Override
        public void openLink(String urlString) {
            // No-op while hidden
        }
    }

    // base for 'default'
    protected class MRAIDResizable extends MRAIDLoaded {
        @Override
        public void expand(String urlString) {
            if (getDelegate().willExpand(MRAIDWebView.this, urlString)) {
                if ((urlString == null) || urlString.isEmpty()) {
                    setState(new MRAIDExpanded());
                } else {
                    setState(new MRAIDTwoPartExpandedParent(urlString));
                }
            } else {
                mraidError("expand", "App disallows expand at this time.");
            }
        }

        /**
         * Resize needs properties set by setResizeProperties, meaning resizeAdRect is not
         * zeroRect, and approval from the delegate; each refusal is reported to the script.
         */
        protected boolean willResize() {
            boolean doResize = true;

            if (resizeAdRect.equals(zeroRect)) {
                mraidError("resize","resizeProperties have not been set.");
                doResize = false;
            } else if (!getDelegate().willResize(MRAIDWebView.this, resizeAdRect)) {
                mraidError("resize", "App disallows resize at this time.");
                doResize = false;
            }
            return doResize;
        }
    }

    // 'default'
    protected class MRAIDDefault extends MRAIDResizable {
        @Override
        protected boolean willClose() {
            return getDelegate().willClose(MRAIDWebView.this);
        }

        @Override
        protected void doClose() {
            super.doClose();
            getDelegate().onClosed(MRAIDWebView.this);
        }

        @Override
        public String mraidStateValue() {
            return "default";
        }

        @Override
        public void enterFromState(MRAIDState fromState) {
            super.enterFromState(fromState);
            // Sends setDefaultPosition on entry as well as on each later position change.
            onPositionChanged();
        }

        @Override
        public void onPositionChanged() {
            mraidSetDefaultPosition();
        }

        @Override
        public void resize() {
            if (willResize()) {
                setState(new MRAIDResized());
            }
        }

        @Override
        public void showInterstitially(Activity hostActivity, Object strongReference) {
            // Hands the view to an Interstitial; the caller's object is kept by the new state
            // until it closes.
            setState(new MRAIDDefaultInterstitial(hostActivity,strongReference));
        }
    }

    // base for 'expanded'
    protected class MRAIDExpandedBase extends MRAIDLoaded {
        @Override
        public String mraidStateValue() {
            return "expanded";
        }

        @Override
        public void resize() {
            mraidError("resize", "Ad is currently expanded.");
        }

        protected RelativeLayout.LayoutParams expansionLayout() {
            // Full-screen expansion fills the parent; otherwise the expand size is converted from
            // dips to pixels.
            return (expandFullScreen) ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    : new RelativeLayout.LayoutParams(displayHelper.dipsToPixels(expandSize.width),displayHelper.dipsToPixels(expandSize.height));
        }
    }

    // 'expanded'
    protected class MRAIDExpanded extends MRAIDExpandedBase {
        private WeakReference<Interstitial> _interstitial;
        private Interstitial interstitial() {
            return _interstitial.get();
        }
        private MRAIDState formerState;

        @Override
        public void beginFromState(MRAIDState fromState) {
            // Wrapping the prior state in MRAIDNestedState records the current visibility, so
            // closing restores both the state and visibility.
            formerState = new MRAIDNestedState(fromState);

            removeWebViewFromParent();
            webView.setLayoutParams(expansionLayout());

            Interstitial.Delegate interstitialDelegate = new Interstitial.Delegate() {
                @Override
                public void onVisibilityChange(boolean newVisibility) {
                    // Visibility reports from the Interstitial are ignored once the WebView is
                    // back in this layout, so reports during dismissal do not override the
                    // restored value.
                    if (!isWebViewInContainer()) {
                        MRAIDWebView.this.onVisibilityChange(newVisibility);
                    }
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    MRAIDWebView.this.orient();
                }

                @Override
                public void close() {
                    // Runs the inherited close path, willClose then doClose, rather than this
                    // class's close, which would go back to the Interstitial.
                    MRAIDExpanded.super.close();
                }
            };

            Interstitial _interstitial = new Interstitial(webView, fromState.getHostActivity(), interstitialDelegate, interstitialDelegate);
            this._interstitial = new WeakReference<Interstitial>(_interstitial);
            _interstitial.usesCloseIcon = !useCustomClose;

            // Applies the current orientation setting before the Interstitial is shown.
            this.onOrientationPropertiesChanged();

            _interstitial.show();
        }

        @Override
        public void onOrientationPropertiesChanged() {
            interstitial().setOrientation(orientation);
        }

        @Override
        protected void doClose() {
            // The WebView returns to this layout before the Interstitial is dismissed; then the
            // former state is entered and the delegate learns that expansion finished.
            returnWebViewToContainer(true);

            interstitial().doClose();

            super.doClose();
            getDelegate().onExpandFinished(MRAIDWebView.this);
        }

        @Override
        public void close() {
            interstitial().close();
        }

        @Override
        protected MRAIDState closeState() {
            return formerState;
        }

        @Override
        public Activity getHostActivity() {
            return interstitial().getActivity();
        }

        @Override
        public void setUseCustomClose(boolean useCustomClose) {
            interstitial().setUsesCloseIcon(!useCustomClose);
        }
    }

    // 'expanded' (2-part child)
    protected class MRAIDTwoPartExpandedChild extends MRAIDExpandedBase {
        private WeakReference<Interstitial> _interstitial;
        private Interstitial interstitial() {
            return _interstitial.get();
        }
        private final Activity hostActivity;

        MRAIDTwoPartExpandedChild(Activity hostActivity) {
            this.hostActivity = hostActivity;
        }

        @Override
        protected void beginFromState(MRAIDState fromState) {
            Interstitial.Delegate interstitialDelegate = new Interstitial.Delegate() {
                @Override
                public void onVisibilityChange(boolean newVisibility) {
                    MRAIDWebView.this.onVisibilityChange(newVisibility);
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    MRAIDWebView.this.orient();
                }

                @Override
                public void close() {
                    MRAIDTwoPartExpandedChild.super.close();
                }
            };

            Interstitial _interstitial = new Interstitial(MRAIDWebView.this, fromState.getHostActivity(), interstitialDelegate, interstitialDelegate);
            this._interstitial = new WeakReference<Interstitial>(_interstitial);
            _interstitial.usesCloseIcon = !useCustomClose;

            this.onOrientationPropertiesChanged();

            _interstitial.show();
        }

        @Override
        public void onOrientationPropertiesChanged() {
            interstitial().setOrientation(orientation);
        }

        @Override
        protected void doClose() {
            interstitial().doClose();

            super.doClose();
            // For a child view this delegate is the parent's ExpandedChildDelegate, which closes
            // the parent and reports onExpandFinished.
            getDelegate().onClosed(MRAIDWebView.this);
        }

        @Override
        public void close() {
            interstitial().close();
        }

        @Override
        public Activity getHostActivity() {
            return interstitial().getActivity();
        }

        @Override
        public void setUseCustomClose(boolean useCustomClose) {
            interstitial().setUsesCloseIcon(!useCustomClose);
        }
    }

    // base for 'expanded' (2-part parent)
    protected class MRAIDTwoPartExpandedParent extends MRAIDExpandedBase {
        /**
         * Passes the child's action requests and notifications on to this view's delegate, and
         * closes this state when the child fails or closes.
         */
        class ExpandedChildDelegate extends BenignDelegate {
            @Override
            public boolean willBeginAction(MRAIDWebView childWebView, String urlString) {
                return getDelegate().willBeginAction(MRAIDWebView.this, urlString);
            }

            @Override
            public void onActionFinished(MRAIDWebView childWebView) {
                getDelegate().onActionFinished(MRAIDWebView.this);
            }

            @Override
            public void onLoadFailed(MRAIDWebView childWebView, int errorCode, String errorDescription, String failingURLString) {
                MRAIDTwoPartExpandedParent.this.close();
            }

            @Override
            public void onClosed(MRAIDWebView childWebView) {
                MRAIDTwoPartExpandedParent.this.close();
                getDelegate().onExpandFinished(MRAIDWebView.this);
            }
        }

        private final String url;
        private final Delegate childDelegate = new ExpandedChildDelegate();

        private MRAIDWebView childMraidView;

        private MRAIDState formerState;

        MRAIDTwoPartExpandedParent(String urlString) {
            super();
            url = urlString;
        }

        @Override
        public void beginFromState(MRAIDState fromState) {
            formerState = new MRAIDNestedState(fromState);

            // The child is built on the host activity of the prior state and takes its settings
            // from this view before loading.
            childMraidView = new MRAIDWebView(fromState.getHostActivity(), childDelegate);

            childMraidView.setLayoutParams(expansionLayout());
            childMraidView.setExpandProperties(expandSize);
            childMraidView.setUseCustomClose(useCustomClose);
            childMraidView.actionInBrowser = actionInBrowser;
            // The child starts not viewable; its Interstitial's visibility reports update it once
            // shown.
            childMraidView.visible = false;

            childMraidView.loadChildExpansion(this.url, fromState.getHostActivity());
        }

        @Override
        protected void doClose() {
            // Closes the child before this state returns to its former state.
            childMraidView.close();

            super.doClose();
        }

        @Override
        protected MRAIDState closeState() {
            return formerState;
        }

        @Override
        public Activity getHostActivity() {
            return childMraidView.getActivity();
        }
    }

    // 'resized'
    protected class MRAIDResized extends MRAIDResizable {
        private ImageView closeView;
        private RelativeLayout resizeView;
        private RelativeLayout topResizeView;

        private MRAIDState formerState;

        @Override
        protected void beginFromState(MRAIDState fromState) {
            formerState = new MRAIDNestedState(fromState);

            removeWebViewFromParent();

            Activity activity = fromState.getHostActivity();
            closeView = new ImageView(activity);
            closeView.setScaleType(ImageView.ScaleType.FIT_XY);
            closeView.setLayoutParams(resizeCloseLayout);
            closeView.setImageDrawable(null);
            closeView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the close area closes the resized state and restores the former
                    // one.
                    close();
                }
            });

            resizeView = new RelativeLayout(activity);
            resizeView.setLayoutParams(resizeLayout);

            resizeView.addView(webView);
            resizeView.addView(closeView);

            topResizeView = new RelativeLayout(activity);
            topResizeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            topResizeView.addView(resizeView);

            displayHelper.topView().addView(topResizeView);
            webView.zoomOut();
        }

        @Override
        protected void doClose() {
            // The WebView goes back to this layout before the overlay is removed, then the former
            // state is entered and onResizeFinished reported.
            returnWebViewToContainer(true);

            displayHelper.topView().removeView(topResizeView);

            super.doClose();
            getDelegate().onResizeFinished(MRAIDWebView.this);
        }

        @Override
        public String mraidStateValue() {
            return "resized";
        }

        @Override
        protected MRAIDState closeState() {
            return formerState;
        }

        /**
         * A repeated resize applies the latest layouts in place; the state string stays "resized",
         * so setState would send nothing, and mraidSetState resends it directly.
         */
        @Override
        public void resize() {
            if (willResize()) {
                resizeView.setLayoutParams(resizeLayout);
                closeView.setLayoutParams(resizeCloseLayout);
                webView.zoomOut();

                mraidSetState();
            }
        }
    }

    // 'default' (interstitial)
    protected class MRAIDDefaultInterstitial extends MRAIDDefault {
        private WeakReference<Interstitial> _interstitial;
        private Interstitial interstitial() {
            return _interstitial.get();
        }
        private final Activity hostActivity;
        /**
         * Keeps the caller's object reachable while the interstitial is shown; it is released in
         * doClose.
         */
        private Object strongReference;

        MRAIDDefaultInterstitial(Activity hostActivity, Object strongReference) {
            this.hostActivity = hostActivity;
            this.strongReference = strongReference;
        }

        @Override
        public void resize() {
            // resize not supported in interstitial mode
        }

        @Override
        public void expand(String urlString) {
            // expand not supported in interstitial mode
        }

        @Override
        public void showInterstitially(Activity forActivity, Object strongReference) {
            // show not supported in interstitial mode
        }

        @Override
        public void beginFromState(MRAIDState fromState) {
            Interstitial.Delegate interstitialDelegate = new Interstitial.Delegate() {
                @Override
                public void onVisibilityChange(boolean newVisibility) {
                    MRAIDWebView.this.onVisibilityChange(newVisibility);
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    MRAIDWebView.this.orient();
                }

                @Override
                public void close() {
                    MRAIDDefaultInterstitial.super.close();
                }
            };

            Interstitial _interstitial = new Interstitial(MRAIDWebView.this, fromState.getHostActivity(), interstitialDelegate, interstitialDelegate);
            this._interstitial = new WeakReference<Interstitial>(_interstitial);
            _interstitial.usesCloseIcon = !useCustomClose;

            this.onOrientationPropertiesChanged();

            _interstitial.show();
        }

        @Override
        public void onOrientationPropertiesChanged() {
            interstitial().setOrientation(orientation);
        }

        @Override
        protected void doClose() {
            strongReference = null;

            interstitial().doClose();

            // Continues to MRAIDDefault.doClose, which enters hidden and reports onClosed.
            super.doClose();
        }

        @Override
        public void close() {
            interstitial().close();
        }

        @Override
        public Activity getHostActivity() {
            return interstitial().getActivity();
        }

        @Override
        public void setUseCustomClose(boolean useCustomClose) {
            interstitial().setUsesCloseIcon(!useCustomClose);
        }
    }

    // 'link opened'
    protected class MRAIDLinkOpened extends MRAIDNotLoaded {
        private WeakReference<InterstitialWebBrowser> _browser;
        private InterstitialWebBrowser browser() {
            return _browser.get();
        }
        private final String url;
        private MRAIDState formerState;

        MRAIDLinkOpened(String url) {
            this.url = url;
        }

        @Override
        protected void beginFromState(MRAIDState fromState) {
            formerState = new MRAIDNestedState(fromState);

            InterstitialWebBrowser _browser = new InterstitialWebBrowser();
            this._browser = new WeakReference<InterstitialWebBrowser>(_browser);

            // Marks the ad not viewable before the browser appears; the nested former state
            // restores the saved visibility on return.
            onVisibilityChange(false);

            InterstitialWebBrowser.Delegate externalBrowserDelegate = new InterstitialWebBrowser.Delegate() {
                @Override
                public void onClose() {
                    // Closing the browser bypasses willClose, so this is the only way out of the
                    // state apart from closeLink.
                    MRAIDLinkOpened.this.doClose();
                }
            };

            browser().show(fromState.getHostActivity(), url, externalBrowserDelegate);
        }

        @Override
        public String mraidStateValue() {
            return formerState.mraidStateValue();
        }

        @Override
        protected boolean willClose() {
            // An MRAID close from the script is ignored while the browser is open.
            return false; // no close, leave in current state
        }

        @Override
        protected void doClose() {
            // This local refers to the outer view, not the WebView field.
            MRAIDWebView webView = MRAIDWebView.this;

            super.doClose();

            webView.getDelegate().onActionFinished(webView);
        }

        @Override
        protected MRAIDState closeState() {
            return formerState;
        }

        @Override
        public void closeLink() {
            browser().close();
        }

        @Override
        public Activity getHostActivity() {
            return formerState.getHostActivity();
        }

        @Override
        public Activity getLinkHostActivity() {
            return browser().getActivity();
        }
    }

    // restores a former state and its visibility (used by 'link opened', 'resized', 'expanded')
    protected class MRAIDNestedState extends MRAIDNotLoaded {
        private final MRAIDState nestedState;
        private final boolean nestedVisible;

        MRAIDNestedState(MRAIDState nestedState) {
            this.nestedState = nestedState;
            // Captures visibility at the moment the nested state is made, which is before the new
            // state changes it.
            this.nestedVisible = visible;
        }

        @Override
        public String mraidStateValue() {
            return nestedState.mraidStateValue();
        }

        @Override
        public void enterFromState(MRAIDState fromState) {
            onVisibilityChange(nestedVisible);
            setState(nestedState);
        }

        @Override
        public Activity getHostActivity() {
            return nestedState.getHostActivity();
        }
    }

    ///////////////
    //
    // State implementation
    private void setState(MRAIDState nextState) {
        if (nextState != null) {
            MRAIDState prevState = state;
            state = nextState;
            nextState.enterFromState(prevState);

            position();
            if (!nextState.mraidStateValue().equals(prevState.mraidStateValue())) {
                mraidSetState();
            }
        }
    }

    public void load(String url) {
        // Closes the current state first, e.g. cancelling a running load or taking a default ad to
        // hidden, before loading again.
        close();
        setState(new MRAIDLoading(url, new MRAIDDefault()));
    }

    /**
     * Used by a two-part parent; on success the child enters MRAIDTwoPartExpandedChild instead of
     * the default state.
     */
    protected void loadChildExpansion(String url, Activity hostActivity) {
        setState(new MRAIDLoading(url, new MRAIDTwoPartExpandedChild(hostActivity)));
    }

    protected void expand(String urlString) {
        MRAIDState nowState = state;
        if (nowState != null) {
            nowState.expand(urlString);
        }
    }

    public void showInterstitially(Activity hostActivity, Object strongReference) {
        MRAIDState nowState = state;
        if (nowState != null) {
            nowState.showInterstitially(hostActivity, strongReference);
        }
    }

    public Activity getActionActivity() {
        MRAIDState nowState = state;
        if (nowState != null) {
            return nowState.getLinkHostActivity();
        } else {
            return null;
        }
    }

    public void cancelAction() {
        MRAIDState nowState = state;
        if (nowState != null) {
            nowState.closeLink();
        }
    }

    protected Activity getActivity() {
        MRAIDState nowState = state;
        if (nowState != null) {
            return nowState.getHostActivity();
        } else {
            return null;
        }
    }

    /**
     * Falls back to benignDelegate once the weakly held delegate has been collected.
     */
    protected Delegate getDelegate() {
        Delegate d = delegate.get();
        if (d == null) {
            d = benignDelegate;
        }
        return d;
    }

    public String htmlContent() {
        MRAIDState nowState = state;
        if (nowState != null) {
            return nowState.htmlContent();
        } else {
            return null;
        }
    }

    /**
     * Only loaded states run script; other states return null at once.
     */
    public String executeJavaScript(String preFunctionCode, String postFunctionCode) {
        MRAIDState nowState = state;
        if (nowState != null) {
            return nowState.executeJavaScript(preFunctionCode, postFunctionCode);
        } else {
            return null;
        }
    }

    ///////
    //
    // Policy
    private boolean expandFullScreen = true;
    private boolean useCustomClose = false;
    /**
     * -1 is the value of ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED.
     */
    private int orientation = -1;
    /**
     * When true, http and https links go to the system instead of the in-app browser; two-part
     * children copy it.
     */
    private boolean actionInBrowser = false;

    ///////
    //
    // Configuration
    private Size screenSize;
    private Rect screenRect = zeroRect;
    private Rect appRect = zeroRect;
    private Rect adRect = zeroRect;

    ///////////////
    //
    // Application chrome accessors
    public void setActionInBrowser(boolean inBrowser) {
        actionInBrowser = inBrowser;
    }

    public void setScale(int scale) {
        webView.setInitialScale(scale);
    }

    /**
     * True only while the current state has a link host activity, which in this class means the
     * in-app browser is showing.
     */
    public boolean isActionInProgress() {
        Activity actionActivity = getActionActivity();
        return (actionActivity != null);
    }

    public boolean isActionInBrowser() {
        return actionInBrowser;
    }

    /**
     * The field is stored in every state; states with an Interstitial also show or hide its close
     * icon, the inverse of the flag.
     */
    protected void setUseCustomClose(boolean useCustomClose) {
        this.useCustomClose = useCustomClose;
        MRAIDState nowState = state;
        if (nowState != null) {
            nowState.setUseCustomClose(useCustomClose);
        }
    }

    /**
     * Looks for the script on the classpath first, then in the app's assets; if both fail, null
     * lets the WebView request it normally.
     */
    private WebResourceResponse mraidJavaScript() {
        String assetName = "com/ralnoro/ia/android/sdk/res/js/mraid.js";

        InputStream mraidJS = getClass().getClassLoader().getResourceAsStream(assetName);
        if (mraidJS == null) {
            try {
                // Logs only the file name, the text after the last '/'.
                Log.w(MRAIDWebView.class.getSimpleName(), assetName.substring(assetName.lastIndexOf('/')+1) + " not found in classpath, attempting to load from assets.");
                mraidJS = getActivity().getAssets().open("mraid.js");
            } catch (IOException e) {
                Log.e(MRAIDWebView.class.getSimpleName(), "Unable to load mraid.js asset: " + e.getLocalizedMessage());
            }
        }

        if (mraidJS != null) {
            return new WebResourceResponse("application/javascript", "UTF-8", mraidJS);
        } else {
            return null;
        }
    }

    ///////////////////
    //
    // Support for child web view
    protected final void removeWebViewFromParent() {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
    }

    /**
     * Re-adds the WebView to this layout; fullScreen resets its layout params to match the parent
     * after expansion had changed them. The constructor passes false and keeps the params the
     * WebView already has.
     */
    protected final void returnWebViewToContainer(boolean fullScreen) {
        removeWebViewFromParent();

        if (fullScreen) {
            webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        addView(webView);
    }

    /**
     * Used by the one-part expanded state to ignore Interstitial visibility reports after the
     * WebView has come back.
     */
    protected boolean isWebViewInContainer() {
        return webView.getParent() == this;
    }

    ////////
    //
    // Utilities
    private int parseInt(String intString, int defaultInt) {
        // Any failure returns the default: null, non-numeric text, or overflow such as
        // "2147483648".
        try {
            return Integer.parseInt(intString);
        } catch (Exception e) {
            return defaultInt;
        }
    }

    private boolean supportsSMSText() {
        // SMS here also depends on the telephony hardware check.
        return supportSMSText && hwSupportsTelephone;
    }

    private boolean supportsTelephone() {
        return supportTelephone && hwSupportsTelephone;
    }

    private boolean supportsCalendar() {
        return false;
    }

    private boolean supportsPicture() {
        return false;
    }

    private void enableWebViewDebug() {
        // Only debuggable builds turn on WebView debugging; the setting is static and applies to
        // every WebView in the process.
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Any failure, such as no app to handle the intent, is reported to the script under the given
     * MRAID command name.
     */
    private void openLinkExternally(String command, Uri uri) {
        try {
            Intent externalBrowser = new Intent(Intent.ACTION_VIEW, uri);
            getActivity().startActivity(externalBrowser);
        } catch (Exception e) {
            mraidError(command,"Exception attempting to open link. Exception=" + e.toString() + " URL=" + uri.toString());
        }
    }

    ///////////
    //
    // Startup
    public MRAIDWebView(Context context, Delegate extWebViewDelegate) {
        super(context);

        if (context instanceof Activity) {
            parentActivity = new WeakReference<Activity>((Activity)context);
            delegate = new WeakReference<Delegate>(extWebViewDelegate);
            displayHelper = new DisplayHelper(parentActivity.get());

            // setWebContentsDebuggingEnabled exists from API 19, hence the KITKAT check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                enableWebViewDebug();
            }

            webView = new WatchableWebView(parentActivity.get());
            // The bridge name must match window.SASIA_MRAID in the script built by
            // executeJavaScript.
            webView.addJavascriptInterface(new MRAIDJSBridge(), "SASIA_MRAID");
            webView.setInitialScale(0);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // A background colour of 0 is fully transparent, so the host layout shows through the
            // ad.
            webView.setBackgroundColor(0);
            webView.setWebChromeClient(new WebChromeClient());

            // Sets hardware acceleration on the host activity's whole window, not only on this
            // view.
            parentActivity.get().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            if (userAgent == null) {
                userAgent = webView.getSettings().getUserAgentString();
            }
            hwSupportsTelephone = parentActivity.get().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

            setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            returnWebViewToContainer(false);

            clearResizeProperties();
            // Seeds the cached geometry and, because expandFullScreen starts true, the initial
            // expand size.
            position();
        } else {
            hwSupportsTelephone = false;
            Log.e(MRAIDWebView.class.getSimpleName(),"Parent context is not an Activity.  Unable to configure Ad content.");
        }
    }

    /**
     * Final and assigned in both constructor branches; read by the SMS and telephone support
     * checks.
     */
    private final boolean hwSupportsTelephone;

    private void clearResizeProperties() {
        // zeroRect marks resize properties as unset, which willResize reports as an error.
        resizeAdRect = zeroRect;
    }
}
