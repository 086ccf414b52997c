/*
 * Holds the three text views, the network image and the RelativeLayout of one item_promocion row,
 * found once here and refilled by AdapterPromocion for each promotion.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;

public class ViewHolderPromocion extends RecyclerView.ViewHolder {
    public TextView textViewPromocionNombre;
    public TextView textViewPromocionPromo;
    public TextView textViewPromocionDireccion;
    public NetworkImageView imageViewPromocion;
    public RelativeLayout relativeLayoutPromocion;

    /**
     * Each findViewById result must be the field's type, or it throws a ClassCastException; an id
     * absent from the layout gives null.
     */
    public ViewHolderPromocion(View itemView) {
        super(itemView);
        textViewPromocionNombre = itemView.findViewById(R.id.txt_promocion_nombre);
        textViewPromocionPromo = itemView.findViewById(R.id.txt_promocion_promo);
        textViewPromocionDireccion = itemView.findViewById(R.id.txt_promocion_direccion);
        imageViewPromocion = itemView.findViewById(R.id.imageview_promocion);
        relativeLayoutPromocion = itemView.findViewById(R.id.relativeLayout_promocion);
    }
}
