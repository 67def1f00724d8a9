/*
 * Runnable that calls execute and hands any Exception it throws to an optional TaskCompleter as
 * the task's failure.
 */
package play.core.service;

import androidx.annotation.Nullable;

import tasks.TaskCompleter;

public abstract class CompletableTask implements Runnable {
  @Nullable private final TaskCompleter<?> completer;

  /**
   * Without a completer, reportError drops the errors that run catches.
   */
  CompletableTask() {
    this.completer = null;
  }

  public CompletableTask(@Nullable TaskCompleter<?> completer) {
    this.completer = completer;
  }

  public final void reportError(Exception error) {
    TaskCompleter<?> completer = getCompleter();
    if (completer != null) {
      completer.setException(error);
    }
  }

  protected abstract void execute();

  @Nullable
  final TaskCompleter<?> getCompleter() {
    return this.completer;
  }

  @Override
  public final void run() {
    // Catching here keeps a failing task from propagating out of run to the thread executing it.
    try {
      execute();
    } catch (Exception e) {
      reportError(e);
    }
  }
}
