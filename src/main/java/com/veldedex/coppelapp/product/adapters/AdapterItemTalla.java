/*
 * Shows a product's sizes as a RecyclerView list of tappable tiles and keeps at most one of them
 * marked as selected. Each DTO_Talla carries its own availability and selection flags, and binding
 * reads them to choose the tile's backgrounds and text color, so the list itself is the state
 * shared between clicks and drawing. A tap on an available tile first moves the selection flag
 * through Seleccionar, which redraws every row, and then passes the size's value, part number and
 * description to the hosting product detail screen.
 */
package com.veldedex.coppelapp.product.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.product.DTO.DTO_Talla;
import com.veldedex.coppelapp.product.view.ProductoDetalleActivity;
import com.google.gson.Gson;

import java.util.List;

public class AdapterItemTalla extends RecyclerView.Adapter<AdapterItemTalla.ViewHolder> {

    /**
     * The same list the caller passed in, not a copy; selection flags are written into its
     * elements, so the caller sees them change.
     */
    private List<DTO_Talla> mItems;

    private Context mContext;

    public final Gson gson = new Gson();

    public AdapterItemTalla(Context context, List<DTO_Talla> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Clears the flag on every size before setting it on the given one, so exactly one size ends
     * up selected; position must be inside the list or get throws. notifyDataSetChanged is needed
     * because the previously selected row, wherever it sits, must be redrawn as well.
     */
    public void Seleccionar(int position){

        for (int i = 0; i < mItems.size(); i++) {
            mItems.get(i).setbSeleccionado(false);
        }
        mItems.get(position).setbSeleccionado(true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        DTO_Talla temporalTalla = mItems.get(position);

        viewHolder.tallaTxt.setText(temporalTalla.cDescripcion);

        // The Context must be a ProductoDetalleActivity, because the click handler casts it to
        // call seleccionarTalla; Seleccionar runs first so the tiles are restyled when the
        // activity is told about the choice.
        viewHolder.tallaLayout.setOnClickListener(v -> {
            Seleccionar(position);
            ((ProductoDetalleActivity) mContext).seleccionarTalla(temporalTalla.getcValor(), temporalTalla.getPartNumber(), temporalTalla.getcDescripcion());
        });

        if (temporalTalla.isAvailable) {
            viewHolder.tallaLayout.setEnabled(true);
            if (temporalTalla.bSeleccionado) {
                viewHolder.tallaLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.size_selected));
                viewHolder.tallaSubLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.size_selected));
                viewHolder.tallaTxt.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                viewHolder.tallaLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.size_available));
                viewHolder.tallaSubLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.size_available));
                viewHolder.tallaTxt.setTextColor(ContextCompat.getColor(mContext, R.color.req_text));
            }
        } else {
            // Disabling the tile keeps its click listener from firing, so an unavailable size
            // can't be chosen; it also gets the not-available look whatever its selection flag
            // says.
            viewHolder.tallaLayout.setEnabled(false);
            viewHolder.tallaLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.size_not_available));
            viewHolder.tallaSubLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_disabled));
            viewHolder.tallaTxt.setTextColor(ContextCompat.getColor(mContext, R.color.no_available_text));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_talla,viewGroup,false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tallaTxt;
        public LinearLayout container_talla;

        public LinearLayout tallaLayout;
        public LinearLayout tallaSubLayout;


        public ViewHolder(View itemView) {
            super(itemView);

            tallaTxt = itemView.findViewById(R.id.tallaTxt);
            container_talla = itemView.findViewById(R.id.container_talla);
            tallaLayout = itemView.findViewById(R.id.tallaLayout);
            tallaSubLayout = itemView.findViewById(R.id.tallaSubLayout);
        }


    }
}
