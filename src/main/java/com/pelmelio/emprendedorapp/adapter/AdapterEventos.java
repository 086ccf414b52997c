/*
 * Shows a list of Eventos in item_eventos rows. onCreateViewHolder builds a ViewHolderEventos.
 * onBindViewHolder writes the company name, a start date with a "Fecha: " label and the event
 * text, and loads the event image with the shared Volley ImageLoader. The list is held by
 * reference, so callers must notify the adapter after changing it.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Eventos;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.List;

public class AdapterEventos extends RecyclerView.Adapter<ViewHolderEventos> {
    Context mContext;
    private ImageLoader imageLoader;
    private List<Eventos> dataModelArrayList;

    public AdapterEventos(Context context, List<Eventos> eventosList) {
        this.mContext = context;
        this.dataModelArrayList = eventosList;
    }

    @Override
    public ViewHolderEventos onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_eventos, parent, false);
        return new ViewHolderEventos(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderEventos holder, int position) {

        final Eventos eventos = dataModelArrayList.get(position);

        // The loader is the one from VolleySingleton, so images cached for one row are reused by
        // the others.
        imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
        // The URL is REST_URL_DOMINIO with getImagen appended unchanged. ic_buscar_defecto is
        // shown while loading and ic_dialog_alert if the fetch fails.
        imageLoader.get(UrlGeneral.REST_URL_DOMINIO + eventos.getImagen(),
                ImageLoader.getImageListener(holder.imageViewEventos,
                        R.mipmap.ic_buscar_defecto,
                        android.R.drawable.ic_dialog_alert));

        // Binding the URL to the NetworkImageView makes a recycled holder switch to this row's
        // image instead of keeping the old one.
        holder.imageViewEventos.setImageUrl(UrlGeneral.REST_URL_DOMINIO + eventos.getImagen(),imageLoader);

        holder.textViewEventosNombre.setText(eventos.getEmpresa());
        // The label is joined by string concatenation, so a start date value X shows as "Fecha:
        // X", and a null date shows as "Fecha: null".
        holder.textViewEventosFecha.setText("Fecha: " + eventos.getFecha_inicio());
        holder.textViewEventosDetalle.setText(eventos.getEvento());

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so nothing is bound.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
