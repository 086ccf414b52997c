/*
 * Binds a list of Guia items to item_guia rows in ViewHolderGuia. Each row shows the document name
 * and an image loaded with the shared Volley ImageLoader. The list is kept by reference and is
 * read only when rows are counted or bound.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Guia;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.List;

public class AdapterGuia extends RecyclerView.Adapter<ViewHolderGuia> {
    Context mContext;
    private ImageLoader imageLoader;
    private List<Guia> dataModelArrayList;

    public AdapterGuia(Context context, List<Guia> guiaList) {
        this.mContext = context;
        this.dataModelArrayList = guiaList;
    }

    @Override
    public ViewHolderGuia onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_guia, parent, false);
        return new ViewHolderGuia(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderGuia holder, int position) {

        final Guia guia = dataModelArrayList.get(position);

        // Shares the single ImageLoader from VolleySingleton across all rows and adapters.
        imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
        // The URL is the domain constant followed by getImg_url with nothing inserted. The
        // listener puts ic_buscar_defecto in place until the image loads and ic_dialog_alert if it
        // fails.
        imageLoader.get(UrlGeneral.REST_URL_DOMINIO + guia.getImg_url(),
                ImageLoader.getImageListener(holder.imageViewGuia,
                        R.mipmap.ic_buscar_defecto,
                        android.R.drawable.ic_dialog_alert));

        // Re-binding the URL on the NetworkImageView keeps a recycled holder from showing the
        // image of its previous row.
        holder.imageViewGuia.setImageUrl(UrlGeneral.REST_URL_DOMINIO + guia.getImg_url(),imageLoader);

        holder.textViewGuiaNombre.setText(guia.getDocumento());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
