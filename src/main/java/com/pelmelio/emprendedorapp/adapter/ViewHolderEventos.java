/*
 * Keeps references to the image and the three text views of an item_eventos row, which
 * AdapterEventos fills with an event's company, date and detail.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;

public class ViewHolderEventos extends RecyclerView.ViewHolder{
    public TextView textViewEventosNombre;
    public TextView textViewEventosFecha;
    public TextView textViewEventosDetalle;
    public NetworkImageView imageViewEventos;
    public LinearLayout linearLayoutEventos;

    /**
     * Views are found once when the holder is created. Each id must name a view of the field's
     * type, or the assignment throws.
     */
    public ViewHolderEventos(View itemView) {
        super(itemView);
        imageViewEventos = itemView.findViewById(R.id.imageview_eventos);
        textViewEventosNombre = itemView.findViewById(R.id.txt_eventos_nombre);
        textViewEventosFecha = itemView.findViewById(R.id.txt_eventos_fecha);
        textViewEventosDetalle = itemView.findViewById(R.id.txt_eventos_detalle);
    }
}
