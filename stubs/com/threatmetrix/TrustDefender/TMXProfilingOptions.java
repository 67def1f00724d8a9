// Stand-in for the threatmetrix device profiling SDK, which no registry serves. Only the members the
// app calls; with no profiling server reachable, a profile ends at once with the session id the caller gave.
package com.threatmetrix.TrustDefender;

import java.util.List;

public class TMXProfilingOptions {
  private List<String> customAttributes;
  private String sessionID;

  public TMXProfilingOptions setCustomAttributes(List<String> customAttributes) { this.customAttributes = customAttributes; return this; }
  public TMXProfilingOptions setSessionID(String sessionID) { this.sessionID = sessionID; return this; }

  String getSessionID() { return sessionID; }
}
