// Stand-in for the threatmetrix device profiling SDK, which no registry serves. Only the members the
// app calls; with no profiling server reachable, a profile ends at once with the session id the caller gave.
package com.threatmetrix.TrustDefender;

import android.content.Context;

public class TMXConfig {
  private String orgId;
  private String fpServer;
  private Context context;

  public TMXConfig setOrgId(String orgId) { this.orgId = orgId; return this; }
  public TMXConfig setFPServer(String fpServer) { this.fpServer = fpServer; return this; }
  public TMXConfig setContext(Context context) { this.context = context; return this; }
}
