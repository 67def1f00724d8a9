// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.tasks;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public class SASCollectorExecutor extends ScheduledThreadPoolExecutor {
  public SASCollectorExecutor() {
    super(1);
  }

  /** Runs the task; with first set it goes ahead of the tasks already waiting. */
  public void execute(Runnable task, boolean first) {
    if (first) {
      getQueue().remove(task);
    }
    execute(task);
  }
}
