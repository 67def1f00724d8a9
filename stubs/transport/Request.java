// Stand-in for part of the Salesforce chat SDK, which no registry serves. Only the members the app
// files call; with no chat server reachable, an availability check reports Unknown.
package transport;

/** A request to the chat server: its path. */
public interface Request {
  String getPath();
}
