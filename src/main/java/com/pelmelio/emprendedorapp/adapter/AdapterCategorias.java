/*
 * Feeds a RecyclerView from a list of Categorias. onCreateViewHolder inflates item_list_empresas
 * and wraps it in a ViewHolderCategorias, and onBindViewHolder fills that holder with the item's
 * name and an icon fetched through the shared Volley image loader. The list is held by reference,
 * not copied, so the RecyclerView sees edits to it only after the adapter is notified.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Categorias;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.List;

public class AdapterCategorias extends RecyclerView.Adapter<ViewHolderCategorias> {

    Context mContext;
    private ImageLoader imageLoader;
    private List<Categorias> dataModelArrayList;

    public AdapterCategorias(Context context, List<Categorias> categoriasList){
        this.mContext = context;
        this.dataModelArrayList = categoriasList;
    }

    @Override
    public ViewHolderCategorias onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_list_empresas, parent, false);
        return new ViewHolderCategorias(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderCategorias holder, int position) {

        final Categorias categorias = dataModelArrayList.get(position);

        // The loader comes from the app-wide VolleySingleton, so every row shares one request
        // queue and cache.
        imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
        // The URL is REST_URL_DOMINIO followed directly by getIcono, with no separator added: a
        // path "a.png" gives REST_URL_DOMINIO + "a.png". The listener shows ic_buscar_defecto
        // while the image loads and ic_dialog_alert if the request fails.
        imageLoader.get(UrlGeneral.REST_URL_DOMINIO + categorias.getIcono(),
                ImageLoader.getImageListener(holder.imageViewCategoria,
                        R.mipmap.ic_buscar_defecto,
                        android.R.drawable.ic_dialog_alert));

        holder.imageViewCategoria.setImageUrl(UrlGeneral.REST_URL_DOMINIO + categorias.getIcono(),imageLoader);
        holder.textViewNombre.setText(categorias.getSmenu());

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached and its
        // get(position) never runs on null.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
