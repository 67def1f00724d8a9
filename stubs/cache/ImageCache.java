// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package cache;

import android.graphics.drawable.Drawable;

/** The state label, its background and the image kept for each chat message. */
public interface ImageCache {
  String getLabel(String messageId);

  Drawable getLabelBackground(String messageId);

  Drawable getImage(String messageId);
}
