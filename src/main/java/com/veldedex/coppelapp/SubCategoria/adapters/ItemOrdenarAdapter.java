/*
 * Binds a list of DTO_Ordenar sort options to rows of item_ordenar, each showing the option's
 * description and one of two icons chosen by its bSeleccionado flag. Tapping a row flips that
 * option's flag in the caller's list, logs the description, reports it to Tracker, then redraws
 * every row so the icons follow. Nothing clears the other options, so several can be selected at
 * once.
 */
package com.veldedex.coppelapp.SubCategoria.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.Analytics.Tracker;
import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.DTO.DTO_Ordenar;
import com.google.gson.Gson;

import java.util.List;

public class ItemOrdenarAdapter extends RecyclerView.Adapter<ItemOrdenarAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lvl_ordenar;
        public ImageView img_ordenar_check;
        public ImageView img_ordenar_uncheck;
        public LinearLayout card_ordenar;

        public ViewHolder(View  itemView) {
            super(itemView);
            lvl_ordenar= itemView.findViewById(R.id.lvl_ordenar);
            img_ordenar_check = itemView.findViewById(R.id.img_ordenar_check);
            img_ordenar_uncheck = itemView.findViewById(R.id.img_ordenar_uncheck);
            card_ordenar = itemView.findViewById(R.id.card_ordenar);
        }
    }

    private final Context mContext;
    /**
     * The caller's list itself is held, not a copy, so flags flipped by taps are seen by whoever
     * passed the list in.
     */
    private final List<DTO_Ordenar> mItems;
    public final Gson gson = new Gson();

    public ItemOrdenarAdapter(Context mContext, List<DTO_Ordenar> mEjemploList) {

        this.mContext =mContext;
        this.mItems =  mEjemploList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordenar,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        DTO_Ordenar current = mItems.get(position);
        holder.lvl_ordenar.setText(current.cDescripcion);
        // Exactly one of the two icons is shown: a selected option hides the unchecked icon and
        // shows the checked one, otherwise the reverse.
        if(current.bSeleccionado){
            holder.img_ordenar_uncheck.setVisibility(View.GONE);
            holder.img_ordenar_check.setVisibility(View.VISIBLE);
        }else{
            holder.img_ordenar_check.setVisibility(View.GONE);
            holder.img_ordenar_uncheck.setVisibility(View.VISIBLE);
        }
        holder.card_ordenar.setOnClickListener(view -> {
            // current is the same object as mItems.get(position), so this negates the flag read at
            // bind time; for example false becomes true and the next bind shows the checked icon.
            mItems.get(position).setbSeleccionado(!(current.bSeleccionado));
            Log.d("FILTRO-SELECC",mItems.get(position).getcDescripcion());
            Tracker.setSetFiltroOrdernar(mItems.get(position).getcDescripcion());
            // The whole list is redrawn rather than one item, which also rebinds this row with its
            // new icon.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mItems == null ? 0 : mItems.size();
    }
}
