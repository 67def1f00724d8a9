// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package feed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Builds the view holder of one kind of chat item from its inflated layout. */
public interface ViewHolderBuilder<VH extends RecyclerView.ViewHolder> {
  int getLayoutId();

  ViewHolderBuilder<VH> setView(View view);

  VH build();

  int getKey();
}
