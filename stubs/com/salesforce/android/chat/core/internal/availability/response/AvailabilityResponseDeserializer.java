// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package com.salesforce.android.chat.core.internal.availability.response;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.salesforce.android.chat.core.model.AvailabilityState;

import java.lang.reflect.Type;

import model.AvailabilityResponse;

/** Reads an availability answer: whether agents are available, and the pod to ask next. */
public class AvailabilityResponseDeserializer implements JsonDeserializer<AvailabilityResponse> {
  private final String defaultPod;

  public AvailabilityResponseDeserializer(String defaultPod) {
    this.defaultPod = defaultPod;
  }

  @Override
  public AvailabilityResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
    JsonObject object = json.getAsJsonObject();
    boolean available = object.has("isAvailable") && object.get("isAvailable").getAsBoolean();
    String pod = object.has("pod") ? object.get("pod").getAsString() : defaultPod;
    return new AvailabilityResponse(
        available ? AvailabilityState.Status.AgentsAvailable : AvailabilityState.Status.NoAgentsAvailable, pod, null);
  }
}
