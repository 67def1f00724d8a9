// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package image;

import android.graphics.drawable.Drawable;

public interface ImageCache {
  Drawable getDrawable(String url);
}
