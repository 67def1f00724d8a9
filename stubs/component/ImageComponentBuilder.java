// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package component;

import image.ImageCache;

public interface ImageComponentBuilder<C, P> extends ComponentBuilder<C, P> {
  ImageComponentBuilder<C, P> setImageLoader(ImageCache imageLoader);
}
