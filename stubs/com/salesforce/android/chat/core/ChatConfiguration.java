// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package com.salesforce.android.chat.core;

public class ChatConfiguration {
  private final String organizationId;
  private final String deploymentId;
  private final String buttonId;
  private final String liveAgentPod;

  public ChatConfiguration(String organizationId, String deploymentId, String buttonId, String liveAgentPod) {
    this.organizationId = organizationId;
    this.deploymentId = deploymentId;
    this.buttonId = buttonId;
    this.liveAgentPod = liveAgentPod;
  }

  public String getOrganizationId() { return organizationId; }
  public String getDeploymentId() { return deploymentId; }
  public String getButtonId() { return buttonId; }
  public String getLiveAgentPod() { return liveAgentPod; }
}
