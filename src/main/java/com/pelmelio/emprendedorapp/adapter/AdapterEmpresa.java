/*
 * Binds a list of Empresa records to item_empresas rows held in ViewHolderEmpresa. For each row it
 * shows the company name, phone and address as text and loads the company image over the network
 * with the Volley ImageLoader from VolleySingleton. The list is kept by reference, so changes made
 * by the caller appear only once the adapter is notified.
 */
package com.pelmelio.emprendedorapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Empresa;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.VolleySingleton;

import java.util.List;

public class AdapterEmpresa extends RecyclerView.Adapter<ViewHolderEmpresa> {
    Context mContext;
    private ImageLoader imageLoader;
    private List<Empresa> dataModelArrayList;

    public AdapterEmpresa(Context context, List<Empresa> empresaList) {
        this.mContext = context;
        this.dataModelArrayList = empresaList;
    }

    @Override
    public ViewHolderEmpresa onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_empresas, parent, false);
        return new ViewHolderEmpresa(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolderEmpresa holder, int position) {

        final Empresa empresa = dataModelArrayList.get(position);

        // The same app-wide loader is fetched on every bind, so all rows share its cache; the
        // field only holds the last one fetched.
        imageLoader = VolleySingleton.getInstance(mContext).getImageLoader();
        // The image URL is the domain constant with getImagen appended as is, so the stored path
        // must already carry any separator the domain lacks. The listener shows ic_buscar_defecto
        // until the bitmap arrives and ic_dialog_alert on error.
        imageLoader.get(UrlGeneral.REST_URL_DOMINIO + empresa.getImagen(),
                ImageLoader.getImageListener(holder.imageViewEmpresa,
                        R.mipmap.ic_buscar_defecto,
                        android.R.drawable.ic_dialog_alert));

        // Giving the NetworkImageView the new URL on each bind lets a recycled holder drop the
        // image request of the row it showed before.
        holder.imageViewEmpresa.setImageUrl(UrlGeneral.REST_URL_DOMINIO + empresa.getImagen(),imageLoader);

        holder.textViewNombreEmpresa.setText(empresa.getEmpresa());
        holder.textViewTelefonoEmpresa.setText(empresa.getTelefono());
        holder.textViewDireccionEmpresa.setText(empresa.getDireccion());


    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so no row is created or bound.
        return (null != dataModelArrayList ? dataModelArrayList.size() : 0);
    }
}
