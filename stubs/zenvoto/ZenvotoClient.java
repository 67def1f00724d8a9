// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

public final class ZenvotoClient {
  public static final ZenvotoClient INSTANCE = new ZenvotoClient();

  private static ZenvotoConfig config;
  private static final ZenvotoInApp inApp = new ZenvotoInApp();
  private static final ZenvotoPredict predict = new ZenvotoPredict();
  private static final ZenvotoPush push = new ZenvotoPush();
  private static Integer contactFieldId;
  private static String contactFieldValue;

  private ZenvotoClient() {}

  public static void setup(ZenvotoConfig zenvotoConfig) {
    config = zenvotoConfig;
  }

  public static ZenvotoInApp getInApp() {
    return inApp;
  }

  public static ZenvotoPredict getPredict() {
    return predict;
  }

  public static ZenvotoPush getPush() {
    return push;
  }

  /** The contact's field value given by setContact (the recommender's "contact"), else null. */
  static String contact() {
    return contactFieldValue;
  }

  public static void setContact(Integer fieldId, String fieldValue) {
    contactFieldId = fieldId;
    contactFieldValue = fieldValue;
  }
}
