package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;

/**
 * Caches the item_guia views. relativeLayoutGuia is a RelativeLayout, so relativeLayout_guia must be
 * one too, or the assignment throws.
 */
public class ViewHolderGuia extends RecyclerView.ViewHolder {
    public TextView textViewGuiaNombre;
    public NetworkImageView imageViewGuia;
    public RelativeLayout relativeLayoutGuia;

    public ViewHolderGuia(View itemView) {
        super(itemView);
        textViewGuiaNombre = itemView.findViewById(R.id.txt_guia_nombre);
        imageViewGuia = itemView.findViewById(R.id.imageview_guia);
        relativeLayoutGuia = itemView.findViewById(R.id.relativeLayout_guia);
    }
}
