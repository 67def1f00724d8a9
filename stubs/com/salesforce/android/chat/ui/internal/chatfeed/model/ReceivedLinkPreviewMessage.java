// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package com.salesforce.android.chat.ui.internal.chatfeed.model;

import android.graphics.Bitmap;

/** A link an agent sent, with the preview read from the linked page. */
public class ReceivedLinkPreviewMessage {
  public enum PreviewMessageType { WEB, APPLINK, KB }

  private final String id;
  private final String senderId;
  private final String url;
  private final String fallbackUrl;
  private final PreviewMessageType previewType;
  private String title;
  private String siteName;
  private String description;
  private Bitmap icon;
  private Bitmap previewImage;
  private boolean complete;

  public ReceivedLinkPreviewMessage(String id, String senderId, String url, String fallbackUrl, PreviewMessageType previewType) {
    this.id = id;
    this.senderId = senderId;
    this.url = url;
    this.fallbackUrl = fallbackUrl;
    this.previewType = previewType;
  }

  public String getId() { return id; }
  public String getSenderId() { return senderId; }
  public String getUrl() { return url; }
  public String getFallbackUrl() { return fallbackUrl; }
  public PreviewMessageType getPreviewType() { return previewType; }
  public String getTitle() { return title; }
  public String getSiteName() { return siteName; }
  public String getDescription() { return description; }
  public Bitmap getIcon() { return icon; }
  public Bitmap getPreviewImage() { return previewImage; }
  public boolean isComplete() { return complete; }
}
