/*
 * Lists the filter groups (facets) as cards, and each card can expand into a nested list of that
 * group's options shown by ItemSubFilterAdapter. The expanded state lives in each facetView's
 * bCollapse flag rather than in the view holder, so it survives recycling and rebinding. When a
 * card is expanded and the context is a SubCategoriaActivity, the group name is passed to that
 * activity's sendToFirebaseDeploymentFilters. ActualizarItem lets the host clear one option's
 * selection using the indexes stored in a DTO_Filtro.
 */
package com.veldedex.coppelapp.SubCategoria.adapters;

import android.content.Context;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.DTO.DTO_Filtro;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.entry;
import com.veldedex.coppelapp.SubCategoria.Retrofit.FiltrosCategoria.Response.facetView;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ItemFiltrarAdapter extends RecyclerView.Adapter<ItemFiltrarAdapter.ViewHolder> {

    private final Context mContext;
    public final Gson gson =  new Gson();
    /**
     * The caller's list is kept as is, not copied, so changes the host makes to it show up on the
     * next notify.
     */
    private final List<facetView> mItems;

    public ItemFiltrarAdapter(Context context, List<facetView> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * indexCategoria selects the facet and indexSubCategoria selects an entry in that facet's full
     * entry list. An index out of range throws. The whole list is then redrawn, which rebuilds
     * every nested adapter.
     */
    public void ActualizarItem(DTO_Filtro item) {
        mItems.get(item.indexCategoria).getEntry().get(item.indexSubCategoria).setbSeleccionado(false);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menufilter, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        facetView item = mItems.get(position);
        Log.d("item.altName", item.altName);
        // The group with altName "coloragrupador" is labelled "Color". The comparison ignores
        // case, and every other group shows its altName unchanged.
        if (item.altName.equalsIgnoreCase("coloragrupador")){
            holder.lvl_categoria.setText("Color");
        }else{
            holder.lvl_categoria.setText(item.altName);
        }

        // For example, entries with counts "3", "0" and "5" produce two rows. The count is
        // compared as the string "0", so a value such as "00" still counts as having results.
        if (item.entry != null && item.entry.size() != 0){
            // Only entries with results are listed
            List<entry> filtroNoEntry = new ArrayList<>();
            for (entry entry : item.entry) {
                if (!entry.count.equals("0")) {
                    filtroNoEntry.add(entry);
                }
            }
            // A new nested adapter is created on every bind. It receives this card's position and
            // the group name along with the filtered entries.
            holder.adapter =  new ItemSubFilterAdapter(mContext, filtroNoEntry, position, item.altName);
            holder.lm = new LinearLayoutManager(mContext);
            holder.recycler.setLayoutManager(holder.lm);
            holder.recycler.setAdapter(holder.adapter);
            holder.recycler.setNestedScrollingEnabled(false);
            holder.recycler.setHasFixedSize(false);
            // When bCollapse is true the option list is shown, and when it is false the list is
            // hidden.
            holder.recycler.setVisibility(item.bCollapse ? View.VISIBLE : View.GONE);

            // Tapping the card flips bCollapse and the list visibility together, and animates the
            // change.
            holder.card_filtrado.setOnClickListener(v -> {
                if (item.bCollapse){
                    TransitionManager.beginDelayedTransition(holder.card_filtrado);
                    holder.recycler.setVisibility(View.GONE);
                    item.bCollapse = false;
                }else{
                    TransitionManager.beginDelayedTransition(holder.card_filtrado);
                    holder.recycler.setVisibility(View.VISIBLE);
                    item.bCollapse = true;
                    // The activity is notified only when a card is expanded, never when it is
                    // collapsed.
                    if(mContext instanceof SubCategoriaActivity) {
                        ((SubCategoriaActivity) mContext).sendToFirebaseDeploymentFilters(item.getAltName());
                    }
                }
            });
        }else{
            // A recycled holder may still hold a previous group's adapter and listener. Both are
            // replaced here, so a card with no entries does nothing when tapped.
            holder.adapter = null;
            holder.recycler.setAdapter(null);
            holder.card_filtrado.setOnClickListener(v->{

            });
        }

    }

    /**
     * The lm and adapter fields are set during binding, not in the constructor, so they change
     * each time the holder is reused.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lvl_categoria;
        public ImageView img_ordenar_check;
        public ImageView img_ordenar_uncheck;
        public CardView card_filtrado;
        public RecyclerView recycler;
        public LinearLayoutManager lm;
        public ItemSubFilterAdapter adapter;
        public ViewHolder(View itemView) {
            super(itemView);
            lvl_categoria = (TextView) itemView.findViewById(R.id.lvl_filtrado);
            img_ordenar_check = (ImageView) itemView.findViewById(R.id.img_ordenar_check);
            img_ordenar_uncheck = (ImageView) itemView.findViewById(R.id.img_ordenar_uncheck);
            card_filtrado = (CardView) itemView.findViewById(R.id.card_filtrado);
            recycler = (RecyclerView) itemView.findViewById(R.id.recyclerItemFiltrado);
        }


    }
}
