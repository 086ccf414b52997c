/*
 * Shows Recomendados entries in item_perfil rows. Each row gets a title, a count, and a ChipGroup
 * filled with one Chip for each DetalleRecomendados of the entry. No images are loaded here, so
 * unlike the other adapters it needs no ImageLoader.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.DetalleRecomendados;
import com.pelmelio.emprendedorapp.model.Recomendados;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public class AdapterReacciones extends RecyclerView.Adapter<ViewHolderReacciones> {
    Context mContext;
    private List<Recomendados> dataModelArrayList;

    public AdapterReacciones(Context context, List<Recomendados> recomendadosList) {
        this.mContext = context;
        this.dataModelArrayList = recomendadosList;
    }

    @Override
    public ViewHolderReacciones onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_perfil, parent, false);
        return new ViewHolderReacciones(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderReacciones holder, int position) {

        final Recomendados recomendados = dataModelArrayList.get(position);

        holder.textViewTituloReaccion.setText(recomendados.getTitulo());
        // The count goes to setText exactly as the getter returns it.
        holder.textViewNumeroReaccion.setText(recomendados.getNro_recomendados());

        // A recycled holder still holds the chips of the item it showed before
        holder.chipEmpresa.removeAllViews();
        // The chips are rebuilt from the entry's detail list on every bind. An empty list leaves
        // the group empty once the old chips have been removed.
        ArrayList<DetalleRecomendados> listDetalle = recomendados.getArrayListDetalle();
        // Adds chips in list order, e.g. details A, B, C give three chips in that order.
        for (int i=0; i<listDetalle.size(); i++){
            // Each Chip is created with the adapter's context, so it takes its styling from that
            // context's theme.
            Chip chip = new Chip(mContext);
            chip.setText(listDetalle.get(i).getEmpresa());
            holder.chipEmpresa.addView(chip);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no chips are ever built.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
