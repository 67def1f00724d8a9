/*
 * Shows the filters the user has chosen as removable rows and keeps that list for the screen. The
 * host adds, finds and removes DTO_Filtro entries through the public methods, and each change
 * calls notifyDataSetChanged for the whole list. When a row is bound, a description such as
 * "Name(#RRGGBB)" or "Name(word)" is split at the parenthesis to draw a color swatch where
 * possible. Otherwise the whole description is shown with only its first letter in upper case. The
 * delete icon hands the item and its bound position to SubCategoriaActivity, and nothing happens
 * unless the context is that activity.
 */
package com.veldedex.coppelapp.SubCategoria.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.SubCategoria.DTO.DTO_Filtro;
import com.veldedex.coppelapp.SubCategoria.SubCategoriaActivity;
import com.veldedex.coppelapp.helpers.Helpers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ItemFiltroAdapter extends RecyclerView.Adapter<ItemFiltroAdapter.ViewHolder> {

    private final Context mContext;
    public final Gson gson = new Gson();
    /**
     * This field is not final because EliminarFiltros replaces it with a new list.
     */
    private List<DTO_Filtro> mItems;

    public ItemFiltroAdapter(Context context, List<DTO_Filtro> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * The item is appended to the list without checking for duplicates, so adding the same filter
     * twice shows two rows.
     */
    public void AgregarFiltro(DTO_Filtro item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * All three keys must match, and the facet argument is ignored during matching. There is no
     * break, so the last match wins. If nothing matches, a new DTO_Filtro is returned with indexes
     * 0 and 0 and the given facet.
     */
    public DTO_Filtro BuscarItem(String cDescripcion, int indexCategoria, int indexSubCategoria, String facet) {

        DTO_Filtro item = new DTO_Filtro("", 0, 0, facet);
        for (DTO_Filtro filtro : mItems) {
            if (filtro.cDescripcion.equals(cDescripcion) &&
                    filtro.indexCategoria == indexCategoria &&
                    filtro.indexSubCategoria == indexSubCategoria) {
                item = filtro;
            }
        }

        return item;
    }

    /**
     * This returns the last matching index, or 0 when no entry matches.
     */
    public int BuscarItemIndex(String cDescripcion, int indexCategoria, int indexSubCategoria) {

        int item = 0;
        for (int index = 0; index < mItems.size(); index++) {
            if ((mItems.get(index).cDescripcion.equals(cDescripcion) &&
                    mItems.get(index).indexCategoria == indexCategoria &&
                    mItems.get(index).indexSubCategoria == indexSubCategoria)) {
                item = index;
            }
        }

        return item;
    }

    /**
     * A position of -1 or a position at or past the end is ignored, so removal happens only for an
     * index inside the list.
     */
    public void EliminarFiltro(int posicion) {
        if (posicion != -1 && mItems != null && mItems.size() > posicion) {
            mItems.remove(posicion);
            notifyDataSetChanged();
        }
    }

    /**
     * A new list is assigned instead of clearing the old one. A list passed to the constructor or
     * obtained earlier from getItems keeps its old contents and no longer matches what is
     * displayed.
     */
    public void EliminarFiltros() {
        mItems = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * An empty list returns "". On a non-empty list, a position out of range throws.
     */
    public String getFiltro(int position) {
        String facet = "";
        if (mItems != null && mItems.size() > 0) {
            facet = mItems.get(position).facet;
        }
        return facet ;
    }

    /**
     * This returns the live list. Changing it directly does not call notify, so the rows stay
     * stale until the next notifyDataSetChanged.
     */
    public List<DTO_Filtro> getItems() {
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @NonNull
    @Override
    public ItemFiltroAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filtro, parent, false);

        return new ItemFiltroAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemFiltroAdapter.ViewHolder holder, int position) {

        DTO_Filtro item = mItems.get(position);
        // A null entry binds nothing, so the row keeps whatever a previous bind left in it.
        if (item != null) {
            // On every bind, "filtro-facet" joined to the facet is passed to Helpers.setPrefe as
            // the key, with the description as the value.
            Helpers.setPrefe("filtro-facet" + item.getFacet(), item.getcDescripcion());
            if (item.cDescripcion != null && !item.cDescripcion.isEmpty()) {
                // temp is the lower-cased full description. The fallback branches use it to build
                // a label with only its first letter capitalized, so "ROJO" becomes "Rojo". The
                // isEmpty check above keeps substring(0, 1) from failing.
                String temp = item.cDescripcion.toLowerCase();
                // A description like "Name(#RRGGBB)" or "Name(color)" carries a color swatch
                String[] parts = item.cDescripcion.split("\\(");
                if (parts.length > 1) {
                    String colorHex = parts[1] != null ? parts[1].replace(")", "") : "";
                    if (!colorHex.isEmpty()) {
                        if (colorHex.contains("#")) {
                            try {

                                // Color.parseColor accepts only the #RRGGBB and #AARRGGBB forms,
                                // so the three-digit "#000" is handled here as Color.BLACK before
                                // it could make parseColor throw.
                                if (colorHex.equals("#000")) {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.lvl_descripcion.setText(parts[0]);
                                    holder.colorAgrupadorImg.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
                                } else if (colorHex.equals("#FFFFFF")) {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.lvl_descripcion.setText(parts[0]);
                                    holder.colorAgrupadorImg.clearColorFilter();
                                    holder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.color_agrupador_circle));
                                } else {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.lvl_descripcion.setText(parts[0]);
                                    // A malformed code such as "#12" makes parseColor throw
                                    // IllegalArgumentException, which leads to the catch block
                                    // below.
                                    holder.colorAgrupadorImg.setColorFilter(Color.parseColor(colorHex), PorterDuff.Mode.SRC_ATOP);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // The swatch is hidden and the full text, including the
                                // parenthesis, is shown: "AZUL(#12)" becomes "Azul(#12)".
                                holder.colorAgrupadorImg.setVisibility(View.GONE);
                                holder.lvl_descripcion.setText(temp.substring(0, 1).toUpperCase() + temp.substring(1).toLowerCase());
                            }
                        } else {
                            // Codes without "#" are matched ignoring case against a fixed set of
                            // finish names. Each name either sets its own drawable with the tint
                            // cleared or, for "transparente", sets a light gray tint.
                            switch (colorHex.toLowerCase()) {
                                case "tornasol" : {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.colorAgrupadorImg.clearColorFilter();
                                    holder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tornasol));
                                    holder.lvl_descripcion.setText(parts[0]);
                                    break;
                                }
                                case "transparente": {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    // "transparente" only tints whatever drawable the view already
                                    // has, unlike the other named cases, which replace the
                                    // drawable.
                                    holder.colorAgrupadorImg.setColorFilter(Color.parseColor("#f5f5f5"), PorterDuff.Mode.SRC_ATOP);
                                    holder.lvl_descripcion.setText(parts[0]);
                                    break;
                                }
                                case "dorado": {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.colorAgrupadorImg.clearColorFilter();
                                    holder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_dorado));
                                    holder.lvl_descripcion.setText(parts[0]);
                                    break;
                                }
                                case "plateado": {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.colorAgrupadorImg.clearColorFilter();
                                    holder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_plateado));
                                    holder.lvl_descripcion.setText(parts[0]);
                                    break;
                                }
                                case "cobre": {
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.colorAgrupadorImg.clearColorFilter();
                                    holder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_cobre));
                                    holder.lvl_descripcion.setText(parts[0]);
                                    break;
                                }
                                case "multicolor":{
                                    holder.colorAgrupadorImg.setVisibility(View.VISIBLE);
                                    holder.colorAgrupadorImg.clearColorFilter();
                                    holder.colorAgrupadorImg.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.multicolor_));
                                    holder.lvl_descripcion.setText(parts[0]);
                                    break;
                                }
                                // An unknown word hides the swatch and shows the whole
                                // description, parenthesis included, with its first letter
                                // capitalized.
                                default: {
                                    holder.colorAgrupadorImg.setVisibility(View.GONE);
                                    holder.lvl_descripcion.setText(temp.substring(0, 1).toUpperCase() + temp.substring(1).toLowerCase());
                                }
                            }

                        }

                    }
                } else {
                    // When the description has no "(", there is no swatch, and "camisa" becomes
                    // "Camisa".
                    holder.colorAgrupadorImg.setVisibility(View.GONE);
                    holder.lvl_descripcion.setText(temp.substring(0, 1).toUpperCase() + temp.substring(1).toLowerCase());
                }
            }

            // The position is captured at bind time. After a removal, notifyDataSetChanged rebinds
            // every row, which refreshes the positions used by later taps.
            holder.btn_eliminarFiltro.setOnClickListener(v -> {
                if(mContext instanceof SubCategoriaActivity) {
                    SubCategoriaActivity context = (SubCategoriaActivity) mContext;
                    context.EliminarFiltroTop(item, position);
                }
            });
        }
    }

    /**
     * The views are looked up once, when the holder is created, and are reused on every bind of
     * that holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView lvl_descripcion;
        ImageView btn_eliminarFiltro, colorAgrupadorImg;

        public ViewHolder(View itemView) {
            super(itemView);
            lvl_descripcion = (TextView) itemView.findViewById(R.id.lvl_descripcion);
            btn_eliminarFiltro = (ImageView) itemView.findViewById(R.id.btn_eliminarFiltro);
            colorAgrupadorImg = (ImageView) itemView.findViewById(R.id.colorAgrupadorImg);
        }
    }
}
