// Stand-in for part of the Salesforce chat SDK UI, which no registry serves. Only the members the
// app files call.
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** What a recycler adapter asks of the items it shows. */
public interface ItemAdapter<VH extends RecyclerView.ViewHolder> {
  int getItemCount();

  long getItemId(int position);

  int getItemViewType(int position);

  VH onCreateViewHolder(ViewGroup parent, int viewType);

  void onBindViewHolder(VH holder, int position);

  void onAttachedToRecyclerView(RecyclerView recyclerView);

  void onDetachedFromRecyclerView(RecyclerView recyclerView);
}
