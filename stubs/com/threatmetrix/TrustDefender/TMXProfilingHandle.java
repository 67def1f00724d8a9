// Stand-in for the threatmetrix device profiling SDK, which no registry serves. Only the members the
// app calls; with no profiling server reachable, a profile ends at once with the session id the caller gave.
package com.threatmetrix.TrustDefender;

public class TMXProfilingHandle {
  public static class Result {
    private final String sessionID;

    Result(String sessionID) {
      this.sessionID = sessionID;
    }

    public String getSessionID() { return sessionID; }
  }
}
