/*
 * Caches the title, count and chip container of one item_perfil row. AdapterReacciones clears and
 * refills the chips on each bind.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelio.emprendedorapp.R;
import com.google.android.material.chip.ChipGroup;

public class ViewHolderReacciones extends RecyclerView.ViewHolder{
    public TextView textViewTituloReaccion;
    public TextView textViewNumeroReaccion;
    public ChipGroup chipEmpresa;

    /**
     * txt_perfil_nombre_empresa must be a ChipGroup in item_perfil, since its result is assigned
     * to a ChipGroup field.
     */
    public ViewHolderReacciones(View itemView) {
        super(itemView);
        textViewTituloReaccion = itemView.findViewById(R.id.txt_perfil_nombre);
        textViewNumeroReaccion = itemView.findViewById(R.id.txt_perfil_votacion);
        chipEmpresa = itemView.findViewById(R.id.txt_perfil_nombre_empresa);
    }
}
