// Stand-in for part of the ralnoro ad SDK (MRAID ad views), which no registry serves. Only the
// members the app and the SDK files here call; with no ad server here, no ad content loads.
package com.ralnoro.ia.android.sdk;

/** Fetches the html of an ad; with no ad server here it reports that the content could not be loaded. */
public class ContentLoadingTask implements Runnable {
  public interface ContentLoadingListener {
    void loadComplete(String content, String failureMessage);
  }

  private final String url;
  private volatile ContentLoadingListener listener;

  public ContentLoadingTask(String url, String userAgent, ContentLoadingListener listener) {
    this.url = url;
    this.listener = listener;
  }

  @Override
  public void run() {
    ContentLoadingListener l = listener;
    if (l != null) l.loadComplete(null, "Ad content not available: " + url);
  }

  public void cancel() {
    listener = null;
  }
}
