// Stand-in for the zenvoto marketing SDK (contact, push, in-app and predict tracking), which no
// registry serves. Only the members the app calls; it keeps no connection and sends nothing.
package zenvoto;

import android.app.Application;

public final class ZenvotoConfig {
  public final Application application;
  public final String applicationCode;
  public final String merchantId;

  private ZenvotoConfig(Builder b) {
    application = b.application;
    applicationCode = b.applicationCode;
    merchantId = b.merchantId;
  }

  public static final class Builder {
    private Application application;
    private String applicationCode;
    private String merchantId;

    public Builder application(Application application) { this.application = application; return this; }
    public Builder applicationCode(String applicationCode) { this.applicationCode = applicationCode; return this; }
    public Builder merchantId(String merchantId) { this.merchantId = merchantId; return this; }

    public ZenvotoConfig build() {
      return new ZenvotoConfig(this);
    }
  }
}
