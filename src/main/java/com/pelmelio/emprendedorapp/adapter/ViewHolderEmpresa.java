/*
 * Caches the text views, network image and container of one item_empresas row. AdapterEmpresa
 * fills the three text views and the image on each bind.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;

public class ViewHolderEmpresa extends RecyclerView.ViewHolder{
    public TextView textViewNombreEmpresa;
    public TextView textViewTelefonoEmpresa;
    public TextView textViewDireccionEmpresa;
    public NetworkImageView imageViewEmpresa;
    public RelativeLayout relativeLayoutEmpresa;

    /**
     * The lookups run once per inflated row, not once per bind. An id absent from the layout
     * leaves its field null, and a view of a different class than the field throws a
     * ClassCastException here.
     */
    public ViewHolderEmpresa(View itemView) {
        super(itemView);
        textViewNombreEmpresa = itemView.findViewById(R.id.txt_nombre_empresa);
        textViewTelefonoEmpresa = itemView.findViewById(R.id.txt_telefono_empresa);
        textViewDireccionEmpresa = itemView.findViewById(R.id.txt_direccion_empresa);
        imageViewEmpresa = itemView.findViewById(R.id.imageview_empresa);
        relativeLayoutEmpresa = itemView.findViewById(R.id.relativeLayout_empresa);
    }
}
