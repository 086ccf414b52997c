/*
 * Lists Historias items in item_historias rows. Each row shows the company name, the story text
 * and a photo loaded through the shared Volley ImageLoader. Tapping the photo opens
 * PlayerYouTubeActivity and passes the item's video link in the Intent under
 * UtilCod.COD_KEY_YOUTUBE_HISTORIA, so that activity has to read the same key. The list is held by
 * reference and read at count and bind time.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.pelmelio.emprendedorapp.PlayerYouTubeActivity;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Historias;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.UtilCod;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.List;

public class AdapterHistorias extends RecyclerView.Adapter<ViewHolderHistorias> {
    Context mContext;
    private ImageLoader imageLoader;
    private List<Historias> dataModelArrayList;

    public AdapterHistorias(Context context, List<Historias> historiasList) {
        this.mContext = context;
        this.dataModelArrayList = historiasList;
    }

    @Override
    public ViewHolderHistorias onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_historias, parent, false);
        return new ViewHolderHistorias(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderHistorias holder, int position) {

        // Declared final so the click listener below can capture it: each tap uses the item bound
        // at that moment.
        final Historias historias = dataModelArrayList.get(position);

        // All rows use the one loader from VolleySingleton and share its cache.
        imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
        // The photo URL is REST_URL_DOMINIO with getLink_foto appended directly. ic_buscar_defecto
        // shows while loading and ic_dialog_alert on failure.
        imageLoader.get(UrlGeneral.REST_URL_DOMINIO + historias.getLink_foto(),
                ImageLoader.getImageListener(holder.imageViewHistorias,
                        R.mipmap.ic_buscar_defecto,
                        android.R.drawable.ic_dialog_alert));

        // Setting the URL on the NetworkImageView each bind replaces whatever image request the
        // recycled holder carried.
        holder.imageViewHistorias.setImageUrl(UrlGeneral.REST_URL_DOMINIO + historias.getLink_foto(),imageLoader);

        holder.textViewHistoriasNombre.setText(historias.getEmpresa());
        holder.textViewHistoriasDescripcion.setText(historias.getHistoria());

        // setOnClickListener replaces the previous listener, so a recycled holder opens the video
        // of its current row, not the one it showed before.
        holder.imageViewHistorias.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,PlayerYouTubeActivity.class);
                // The extra is passed exactly as getLink_video returns it, including null.
                intent.putExtra(UtilCod.COD_KEY_YOUTUBE_HISTORIA,historias.getLink_video());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no listener is ever attached.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
