/*
 * Lists a product's attributes as name/value rows in a RecyclerView. Each row shows the name
 * followed by a colon and the value rewritten with only its first letter in capitals. Odd rows get
 * a tinted background so the rows alternate in color.
 */
package com.veldedex.coppelapp.product.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veldedex.coppelapp.R;
import com.veldedex.coppelapp.product.model.ProductAttributes;
import com.google.gson.Gson;

import java.util.List;

public class CaracteristicasAdapter extends RecyclerView.Adapter<CaracteristicasAdapter.ViewHolder> {

    private final List<ProductAttributes> productAttributes;
    private final Context mContext;
    public final Gson gson = new Gson();

    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView lvl_value, lvl_name;
        LinearLayout linearLayout;
        /**
         * The background the row layout had when inflated, kept so even rows can restore it after
         * a recycled holder has shown the odd-row tint.
         */
        Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);

            lvl_name=itemView.findViewById(R.id.tvTittle);
            lvl_value=itemView.findViewById(R.id.attributeDescription);
            linearLayout = itemView.findViewById(R.id.llContainer);
            defaultBackground = linearLayout.getBackground();
        }
    }

    public CaracteristicasAdapter(Context context, List<ProductAttributes> list){
        this.productAttributes = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return productAttributes != null ? productAttributes.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ProductAttributes caracteristica = productAttributes.get(position);
        // If the value is empty, the name and the empty value are shown as they are.
        String valueWord = caracteristica.getValues().toLowerCase();
        viewHolder.lvl_name.setText(caracteristica.getName()+":");
        viewHolder.lvl_value.setText(caracteristica.getValues());
        if(!valueWord.isEmpty()){
            viewHolder.lvl_value.setText(String.format("%s%s",
                    valueWord.substring(0,1).toUpperCase(),
                    valueWord.substring(1).toLowerCase()));
        }

        // Both branches must set a background because holders are reused across positions;
        // position 1 gets the tint, positions 0 and 2 get the saved default.
        if (position%2 != 0) //para alternar el color de fondo en los índices impares
            viewHolder.linearLayout.setBackgroundColor(mContext.getResources().getColor(R.color.colorCharacteristicsBackground));
        else
            viewHolder.linearLayout.setBackground(viewHolder.defaultBackground);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_product_attribute,viewGroup,false);
        return new ViewHolder(view);
    }
}
