// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** A recycler adapter that hands every call to the item adapter registered with it. */
public class ObservableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
  private ItemAdapter<VH> itemAdapter;

  public void register(ItemAdapter<VH> itemAdapter) {
    this.itemAdapter = itemAdapter;
  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    return itemAdapter.onCreateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    itemAdapter.onBindViewHolder(holder, position);
  }

  @Override
  public int getItemCount() {
    return itemAdapter == null ? 0 : itemAdapter.getItemCount();
  }

  @Override
  public int getItemViewType(int position) {
    return itemAdapter.getItemViewType(position);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    itemAdapter.onAttachedToRecyclerView(recyclerView);
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    itemAdapter.onDetachedFromRecyclerView(recyclerView);
  }
}
