/*
 * Owns one bound connection to a service and the work that needs it. runTask runs a task at once
 * when the service interface is set; otherwise it queues the task and requests a bind, reporting
 * an error to queued tasks if binding fails. The static accessors let other classes of the package
 * read and set the interface, binder, bound flag and queue.
 */
package play.core.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds to a Play service when work for it arrives, runs the work once connected and keeps the
 * work that comes in while binding.
 */
final class ServiceManager {
  /** Writes the manager's log lines under its tag. */
  static final class Logger {
    private final String tag;

    Logger(String tag) {
      this.tag = tag;
    }

    void d(String message) {
      Log.d(tag, message);
    }
  }

  private final Context context;
  private final Logger logger;
  private final Intent serviceIntent;
  private final BinderConverter<?> converter;
  /**
   * Tasks waiting for the service, kept in the order they arrived.
   */
  private final List<Runnable> pendingTasks = new ArrayList<>();
  /**
   * The connection holds this manager, so its connect and disconnect callbacks can act on the
   * manager's state.
   */
  private final ServiceHolder connection = new ServiceHolder(this);
  private IInterface serviceInterface;
  private IBinder binder;
  /**
   * Set once a bind request succeeds; while it is true, further tasks only queue and no second
   * bind starts.
   */
  private boolean bound;

  ServiceManager(Context context, String tag, Intent serviceIntent, BinderConverter<?> converter) {
    this.context = context;
    this.logger = new Logger(tag);
    this.serviceIntent = serviceIntent;
    this.converter = converter;
  }

  static BinderConverter<?> getConverter(ServiceManager manager) { return manager.converter; }

  static IInterface getServiceInterface(ServiceManager manager) { return manager.serviceInterface; }

  static void setServiceInterface(ServiceManager manager, IInterface serviceInterface) { manager.serviceInterface = serviceInterface; }

  static void setBinder(ServiceManager manager, IBinder binder) { manager.binder = binder; }

  static void setBound(ServiceManager manager, boolean bound) { manager.bound = bound; }

  static List<Runnable> getPendingTasks(ServiceManager manager) { return manager.pendingTasks; }

  static Logger getLogger(ServiceManager manager) { return manager.logger; }

  static Context getContext(ServiceManager manager) { return manager.context; }

  static ServiceConnection getConnection(ServiceManager manager) { return manager.connection; }

  static void onConnected(ServiceManager manager) { manager.logger.d("Service connected."); }

  static void onUnbound(ServiceManager manager) { manager.logger.d("Service unbound."); }

  /** Runs the task now when connected; otherwise keeps it and binds, unless binding already. */
  static void runTask(ServiceManager manager, CompletableTask task) {
    // A non-null interface is what counts as connected; the binder and bound fields are not
    // consulted here.
    if (manager.serviceInterface != null) {
      task.run();
      return;
    }
    manager.pendingTasks.add(task);
    if (!manager.bound) {
      // bindService returns false when the service cannot be bound, and that result becomes the
      // bound flag.
      manager.bound = manager.context.bindService(manager.serviceIntent, manager.connection, Context.BIND_AUTO_CREATE);
      if (!manager.bound) {
        // Every queued CompletableTask, including the one just added, receives the same
        // IllegalStateException; other Runnables are discarded without running.
        for (Runnable pending : manager.pendingTasks) {
          if (pending instanceof CompletableTask) {
            ((CompletableTask) pending).reportError(new IllegalStateException("Failed to bind to the service."));
          }
        }
        // With the queue empty and bound still false, the next runTask call tries to bind again.
        manager.pendingTasks.clear();
      }
    }
  }
}
