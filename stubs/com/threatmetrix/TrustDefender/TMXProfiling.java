// Stand-in for the threatmetrix device profiling SDK, which no registry serves. Only the members the
// app calls; with no profiling server reachable, a profile ends at once with the session id the caller gave.
package com.threatmetrix.TrustDefender;

public class TMXProfiling {
  private static final TMXProfiling instance = new TMXProfiling();

  private TMXConfig config;

  public static TMXProfiling getInstance() { return instance; }

  public void init(TMXConfig config) { this.config = config; }

  /** Profiling needs the profiling server; the notifier gets the session the caller gave, or null. */
  public TMXProfilingHandle profile(TMXProfilingOptions options, TMXEndNotifier notifier) {
    if (notifier != null) notifier.complete(new TMXProfilingHandle.Result(options.getSessionID()));
    return new TMXProfilingHandle();
  }
}
