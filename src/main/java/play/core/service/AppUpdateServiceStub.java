/*
 * Turns a raw IBinder into an AppUpdateService, returning the local object when the binder was
 * registered in this process under the service descriptor and a proxy otherwise.
 */
package play.core.service;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AppUpdateServiceStub extends BinderStubBase implements AppUpdateService {

  public static AppUpdateService asInterface(IBinder binder) {
    // A null binder gives null, not a proxy.
    if (binder == null) {
      return null;
    }
    IInterface iInterface =
        binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    return iInterface instanceof AppUpdateService
        ? (AppUpdateService) iInterface
        : new AppUpdateServiceProxy(binder);
  }

  protected AppUpdateServiceStub() {
    super(null);
    
  }
}
