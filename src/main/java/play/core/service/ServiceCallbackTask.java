/*
 * Runs a task through ServiceManager.runTask while holding a completer, so an exception thrown by
 * that call fails the completer's task.
 */
package play.core.service;

import tasks.TaskCompleter;

final class ServiceCallbackTask extends CompletableTask {
  final ServiceManager service;
  final CompletableTask task;

  ServiceCallbackTask(ServiceManager service, TaskCompleter completer, CompletableTask task) {
    super(completer);
    this.service = service;
    this.task = task;
  }

  @Override
  public final void execute() {
    ServiceManager.runTask(this.service, this.task);
  }
}
