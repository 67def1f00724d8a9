// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package com.salesforce.android.chat.core.model;

public interface AvailabilityState {
  enum Status { AgentsAvailable, NoAgentsAvailable, Unknown }

  Status getStatus();
}
