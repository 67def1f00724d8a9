// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package com.salesforce.android.chat.core.internal.liveagent.request;

import transport.Request;

/** Asks whether agents of a button are available. */
public class AvailabilityRequest implements Request {
  private final String organizationId;
  private final String deploymentId;
  private final String buttonId;
  private final boolean verbose;

  public AvailabilityRequest(String organizationId, String deploymentId, String buttonId, boolean verbose) {
    this.organizationId = organizationId;
    this.deploymentId = deploymentId;
    this.buttonId = buttonId;
    this.verbose = verbose;
  }

  @Override
  public String getPath() {
    return "chat/rest/Visitor/Availability?org_id=" + organizationId + "&deployment_id=" + deploymentId
        + "&Availability.ids=" + buttonId + (verbose ? "&Availability.needEstimatedWaitTime=1" : "");
  }
}
