// Stand-in for the threatmetrix device profiling SDK, which no registry serves. Only the members the
// app calls; with no profiling server reachable, a profile ends at once with the session id the caller gave.
package com.threatmetrix.TrustDefender;

public interface TMXEndNotifier {
  void complete(TMXProfilingHandle.Result result);
}
