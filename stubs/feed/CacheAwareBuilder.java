// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package feed;

import androidx.recyclerview.widget.RecyclerView;

import cache.ImageCache;

/** A view holder builder that also takes the image cache of the chat. */
public interface CacheAwareBuilder<VH extends RecyclerView.ViewHolder> extends ViewHolderBuilder<VH> {
  CacheAwareBuilder<VH> withImageCache(ImageCache cache);
}
