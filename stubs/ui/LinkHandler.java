// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package ui;

/** Opens an app link from a chat message inside the app. */
public interface LinkHandler {
  void handleLink(String url);
}
