package com.ralnoro.mkt.mobile.sdk.domain;

/**
 * Stores and accesses session values for event tracking,
 * including CSI, LoadId, SessionId, and DeviceIdSeed.
 */
public class SessionData {

    /**
     * DeviceIdSeed is a 32-bit signed integer used to create the DeviceId.
     */
    private int deviceIdSeed;

    /**
     * The unique identifier for a visitor session.
     */
    private long currentCSI;

    /**
     * Tracks when the last event occurred.
     */
    private long lastEvent;

    /**
     * Tracks the last time a new session was started.
     */
    private long lastNewSession;

    /**
     * The last DeviceId value stored in local preferences.
     */
    private String lastDeviceId;

    /**
     * Holds the last page load URI.
     */
    private String lastLoadUri;

    /**
     * The LoadId of the current visitor session.
     */
    private String currentLoadId;

    /**
     * Whether this is the first session of the device.
     */
    private boolean firstSession;

    /**
     * The SessionId of the current visitor session.
     */
    private String currentSessionId;


    /**
     * The initial values are seed -1, zero CSI and times, null strings and firstSession false.
     * clear() must restore exactly these values, so any change to one must be made to both.
     */
    public SessionData() {
        this.deviceIdSeed = -1;
        this.currentCSI = 0;
        this.lastEvent = 0;
        this.lastNewSession = 0;
        this.lastDeviceId = null;
        this.lastLoadUri = null;
        this.currentLoadId = null;
        this.firstSession = false;
        this.currentSessionId = null;
    }

    public void clear() {
        this.deviceIdSeed = -1;
        this.currentCSI = 0;
        this.lastEvent = 0;
        this.lastNewSession = 0;
        this.lastDeviceId = null;
        this.lastLoadUri = null;
        this.currentLoadId = null;
        this.firstSession = false;
        this.currentSessionId = null;
    }

    public long getCurrentCSI() {
        return currentCSI;
    }

    public String getCurrentLoadId() {
        return currentLoadId;
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public int getDeviceIdSeed() {
        return deviceIdSeed;
    }

    public String getLastDeviceId() {
        return lastDeviceId;
    }

    public long getLastEvent() {
        return lastEvent;
    }

    public String getLastLoadUri() {
        return lastLoadUri;
    }

    public long getLastNewSession() {
        return lastNewSession;
    }

    public boolean isFirstSession() {
        return firstSession;
    }

    /**
     * 0 is the reset value, so a CSI of 0 reads the same as a cleared one.
     */
    public void setCurrentCSI(long currentCSI) {
        this.currentCSI = currentCSI;
    }

    public void setCurrentLoadId(String currentLoadId) {
        this.currentLoadId = currentLoadId;
    }

    public void setCurrentSessionId(String currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    /**
     * -1 is also the initial and cleared value, so a seed of -1 cannot be told apart from the
     * reset state.
     */
    public void setDeviceIdSeed(int deviceIdSeed) {
        this.deviceIdSeed = deviceIdSeed;
    }

    /**
     * clear() sets this back to false, not true.
     */
    public void setFirstSession(boolean firstSession) {
        this.firstSession = firstSession;
    }

    public void setLastDeviceId(String lastDeviceId) {
        this.lastDeviceId = lastDeviceId;
    }

    public void setLastEvent(long lastEvent) {
        this.lastEvent = lastEvent;
    }

    public void setLastLoadUri(String lastLoadUri) {
        this.lastLoadUri = lastLoadUri;
    }

    public void setLastNewSession(long lastNewSession) {
        this.lastNewSession = lastNewSession;
    }

}
