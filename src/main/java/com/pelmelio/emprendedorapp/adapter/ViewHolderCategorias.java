/*
 * Holds the views of one category row, looked up once in the constructor so that AdapterCategorias
 * can fill them on every bind without searching the layout again.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;

public class ViewHolderCategorias extends RecyclerView.ViewHolder {
    public TextView textViewNombre;
    public NetworkImageView imageViewCategoria;
    public LinearLayout linearLayoutCategoria;

    /**
     * Each findViewById result is cast to the field's type. A view with a missing id yields null,
     * and a view of another type throws on assignment.
     */
    public ViewHolderCategorias(View itemView) {
        super(itemView);
        textViewNombre = itemView.findViewById(R.id.txt_categorias_nombre);
        imageViewCategoria = itemView.findViewById(R.id.imageview_categorias);
        linearLayoutCategoria = itemView.findViewById(R.id.linear_layout_categorias);
    }
}
