// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

/** Which recommendation the predict call asks for, with the item it is about where it takes one. */
public final class ZenvotoLogic {
  public final String name;
  public final String itemId;

  private ZenvotoLogic(String name, String itemId) {
    this.name = name;
    this.itemId = itemId;
  }

  public static ZenvotoLogic personal() { return new ZenvotoLogic("PERSONAL", null); }
  public static ZenvotoLogic home() { return new ZenvotoLogic("HOME", null); }
  public static ZenvotoLogic related(String itemId) { return new ZenvotoLogic("RELATED", itemId); }
  public static ZenvotoLogic alsoBought(String itemId) { return new ZenvotoLogic("ALSO_BOUGHT", itemId); }
}
