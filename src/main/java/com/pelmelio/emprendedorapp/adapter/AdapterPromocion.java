/*
 * Binds a list of Promocion items to item_promocion rows in ViewHolderPromocion. Each row shows
 * the company, the promotion text and the address, plus a promotion image fetched with the Volley
 * ImageLoader kept in VolleySingleton. The list is held by reference, so the caller must notify
 * the adapter after changing it.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Promocion;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.List;

public class AdapterPromocion extends RecyclerView.Adapter<ViewHolderPromocion> {
    Context mContext;
    private ImageLoader imageLoader;
    private List<Promocion> dataModelArrayList;

    public AdapterPromocion(Context context, List<Promocion> promocionList) {
        this.mContext = context;
        this.dataModelArrayList = promocionList;
    }

    @Override
    public ViewHolderPromocion onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_promocion, parent, false);
        return new ViewHolderPromocion(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderPromocion holder, int position) {

        final Promocion promocion = dataModelArrayList.get(position);

        // Taken from the singleton on each bind, so all rows share one loader and its image cache.
        imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
        // The URL is the domain constant with getImagen_promocion appended unchanged, so the path
        // must already include any separator. ic_buscar_defecto is shown until the image arrives
        // and ic_dialog_alert if the request fails.
        imageLoader.get(UrlGeneral.REST_URL_DOMINIO + promocion.getImagen_promocion(),
                ImageLoader.getImageListener(holder.imageViewPromocion,
                        R.mipmap.ic_buscar_defecto,
                        android.R.drawable.ic_dialog_alert));

        // Binding the URL to the NetworkImageView lets a reused holder switch from its old row's
        // image to this one.
        holder.imageViewPromocion.setImageUrl(UrlGeneral.REST_URL_DOMINIO + promocion.getImagen_promocion(),imageLoader);

        holder.textViewPromocionNombre.setText(promocion.getEmpresa());
        holder.textViewPromocionPromo.setText(promocion.getPromocion());
        holder.textViewPromocionDireccion.setText(promocion.getDireccion());

    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so the RecyclerView neither creates nor binds rows.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
