/*
 * Handles a new service connection: converts the binder with the manager's converter, stores the
 * interface, calls onConnected, clears the bound flag, then runs the queued tasks in list order
 * and empties the queue.
 */
package play.core.service;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

final class ServiceConnectedTask extends CompletableTask {
  final IBinder binder;
  final ServiceHolder holder;

  ServiceConnectedTask(ServiceHolder holder, IBinder binder) {
    super();
    this.holder = holder;
    this.binder = binder;
  }

  @Override
  public final void execute() {
    ServiceManager manager = this.holder.manager;

    IInterface serviceInterface = (IInterface)(ServiceManager.getConverter(manager)).convert(this.binder);
    ServiceManager.setServiceInterface(manager, serviceInterface);
    
    ServiceManager.onConnected(this.holder.manager);
    ServiceManager.setBound(this.holder.manager, false);
    
    List<Runnable> pendingTasks = (List<Runnable>)ServiceManager.getPendingTasks(this.holder.manager);
    for (Runnable task : pendingTasks) {
      task.run();
    }

    // Clearing after the loop means each queued task runs once for this connection.
    ServiceManager.getPendingTasks(this.holder.manager).clear();
  }
}
