// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.tasks;

import com.ralnoro.mkt.mobile.sdk.SASCollectorEvent;
import com.ralnoro.mkt.mobile.sdk.domain.MobileEvent;

import java.util.ArrayList;
import java.util.List;

/** Queues app events for the collector; with no collector server they stay in this queue. */
public class QueueEventTask extends BaseSASCollectorTask {
  private static final List<SASCollectorEvent> queued = new ArrayList<>();

  private final List<SASCollectorEvent> events;
  private final MobileEvent.SessionIndicator sessionIndicator;

  public QueueEventTask(List<SASCollectorEvent> events, MobileEvent.SessionIndicator sessionIndicator) {
    this.events = events;
    this.sessionIndicator = sessionIndicator;
  }

  @Override
  public void run() {
    synchronized (queued) {
      queued.addAll(events);
    }
  }
}
