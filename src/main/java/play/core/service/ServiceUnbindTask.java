/*
 * Disconnects from the service if an interface is held, resetting the bound flag, interface and
 * binder, and calls onUnbound in every case.
 */
package play.core.service;

final class ServiceUnbindTask extends CompletableTask {
  final ServiceManager service;

  ServiceUnbindTask(ServiceManager service) {
    super();
    this.service = service;
  }

  @Override
  public final void execute() {
    // With no interface stored, unbindService is skipped, but onUnbound still runs.
    if (ServiceManager.getServiceInterface(this.service) != null) {
      (ServiceManager.getLogger(this.service)).d("Unbind from service.");
      ServiceManager.getContext(this.service).unbindService(ServiceManager.getConnection(this.service));
      ServiceManager.setBound(this.service, false);
      ServiceManager.setServiceInterface(this.service, null);
      ServiceManager.setBinder(this.service, null);
    }

    ServiceManager.onUnbound(this.service);
  }
}
