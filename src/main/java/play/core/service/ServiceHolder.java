package play.core.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection to the bound service of one manager: work waiting for the service runs once it
 * is connected.
 */
final class ServiceHolder implements ServiceConnection {
  final ServiceManager manager;

  ServiceHolder(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder binder) {
    new ServiceConnectedTask(this, binder).run();
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    new ServiceUnbindTask(manager).run();
  }
}
