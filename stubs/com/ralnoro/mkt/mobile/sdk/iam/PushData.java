// Stand-in for part of the ralnoro mobile marketing SDK (SAS collector), which no registry serves.
// Only the members the app and the SDK files here call; it keeps everything on this device.
package com.ralnoro.mkt.mobile.sdk.iam;

/** A mobile message as the collector sends it (read from its JSON). */
public class PushData {
  public String template;
  public String creativeId;
  public String taskId;
  public Action[] actions;
  public Content content;

  public static class Action {
    public String link;
    public String event;
  }

  public static class MsgFont {
    public String color;
    public int size;
    public String style;
  }

  public static class Border {
    public String color;
    public boolean border;
    public String borderColor;
  }

  public static class Content {
    public String body;
    public MsgFont bodyFont;
    public Border background;
    public Border graphicBorder;
  }
}
