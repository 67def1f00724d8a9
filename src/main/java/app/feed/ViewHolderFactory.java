package app.feed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Implementations of this interface are responsible for distinct view holder types
 * and the mapping of a supplied data object's type to a view holder.
 *
 * It determines the view type, designates what type of view holder to create,
 * and then binds it to the supplied data object.
 */
public interface ViewHolderFactory {

    /**
     * Get the view type associated with the supplied data object.
     */
    int getViewType(Object itemObject);

    /**
     * Translate the view type into an inflated view holder.
     * @param inflater Built for the parent view.
     */
    RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, LayoutInflater inflater);

    /**
     * Bind the view type against the data object.
     */
    void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int viewType, final Object itemObject);
}
