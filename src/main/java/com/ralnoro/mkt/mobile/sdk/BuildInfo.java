/*
 * Holds the SDK version string that device information reports with events.
 */
package com.ralnoro.mkt.mobile.sdk;

public class BuildInfo {
	
	public static final String VERSION = "1.78.1";
}
