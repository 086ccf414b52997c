/*
 * Caches the name, description and photo views of one item_historias row. AdapterHistorias fills
 * them and attaches the click that plays the story video.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;

public class ViewHolderHistorias extends RecyclerView.ViewHolder {
    public TextView textViewHistoriasNombre;
    public TextView textViewHistoriasDescripcion;
    public NetworkImageView imageViewHistorias;
    public LinearLayout linearLayoutHistorias;

    /**
     * Lookups happen once per holder. A missing id leaves its field null, and a view whose class
     * doesn't match the field type throws on assignment.
     */
    public ViewHolderHistorias(View itemView) {
        super(itemView);
        textViewHistoriasNombre = itemView.findViewById(R.id.txt_historias_nombre);
        textViewHistoriasDescripcion = itemView.findViewById(R.id.txt_historias_descripcion);
        imageViewHistorias = itemView.findViewById(R.id.imageview_historias);
    }
}
