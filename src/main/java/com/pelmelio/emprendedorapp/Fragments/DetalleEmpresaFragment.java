/*
 * Shows one business's details: text fields, a header image loaded over the network, and a map
 * marker at its coordinates. All of this comes from an Empresa stored in the fragment arguments
 * under UtilCod.COD_LIST_EMPRESA. onCreateView reads that Empresa, fills the views, and asks the
 * MapView for its map asynchronously; onMapReady later places the marker and moves the camera. The
 * MapView must receive the host's lifecycle events, so the overrides at the end forward each one
 * after the matching super call.
 */
package com.pelmelio.emprendedorapp.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.pelmelio.emprendedorapp.R;
import com.pelmelio.emprendedorapp.model.Empresa;
import com.pelmelio.emprendedorapp.util.UrlGeneral;
import com.pelmelio.emprendedorapp.util.UtilCod;
import com.pelmelio.emprendedorapp.util.VolleySingleton;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class DetalleEmpresaFragment extends Fragment implements OnMapReadyCallback{
    private ViewGroup mView;
    private NetworkImageView imageViewCliente;
    private ImageLoader mImageLoader;
    private TextView textViewServicios, textViewNombreEmpresa, textViewDireccion, textViewTelefono, textViewHorasAtencion, textViewCategoria, textViewSitioWeb;
    private MapView mMapView;
    /**
     * Assigned only in onMapReady; before that the map is not available.
     */
    private GoogleMap mMap;
    /**
     * The business being shown. It is read once in onCreateView and used again later by
     * onMapReady.
     */
    private Empresa empresa;
    private Empresa mEmpresa;

    public DetalleEmpresaFragment() {

    }

    /**
     * Passes an empty bundle to newInstance(Bundle). onCreateView reads the Empresa from the
     * arguments, so that entry has to be present before the view is created.
     */
    public static DetalleEmpresaFragment newInstance() {
        Bundle args = new Bundle();

        return newInstance(args);
    }

    /**
     * Data is delivered through setArguments, the mechanism Android uses to restore a fragment's
     * arguments when it recreates the fragment.
     */
    public static DetalleEmpresaFragment newInstance(Bundle args) {
        DetalleEmpresaFragment fragment = new DetalleEmpresaFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = (ViewGroup)inflater.inflate(R.layout.fragment_detalle_empresa, null);
        Bundle args = getArguments();
        // The caller must have stored the Empresa as a Serializable under COD_LIST_EMPRESA.
        empresa = (Empresa) args.getSerializable(UtilCod.COD_LIST_EMPRESA);
        System.out.println("empresa:"+empresa.getEmpresa());
        init();
        mMapView = mView.findViewById(R.id.map_view_detalle_empresa);
        // MapView.onCreate has to receive the saved state before getMapAsync is called;
        // getMapAsync later calls back into onMapReady.
        mMapView.onCreate(savedInstanceState);

        mMapView.getMapAsync(this);
        // The text and image are filled right after the map is requested, without waiting for it.
        initEmpresa();
        return mView;
    }

    private void init() {
        imageViewCliente = mView.findViewById(R.id.toolbarImage_informacion);
        textViewServicios = mView.findViewById(R.id.txt_detalle_empresa_servicios);
        textViewNombreEmpresa = mView.findViewById(R.id.txt_detalle_empresa_nombre);
        textViewDireccion = mView.findViewById(R.id.txt_detalle_empresa_direccion);
        textViewTelefono = mView.findViewById(R.id.txt_detalle_empresa_telefono);
        textViewHorasAtencion = mView.findViewById(R.id.txt_detalle_empresa_horas_atencion);
        textViewCategoria = mView.findViewById(R.id.txt_detalle_empresa_categoria);
        textViewSitioWeb = mView.findViewById(R.id.txt_detalle_empresa_sitio_web);
    }

    /**
     * The hours read "Abierto: " followed by the start and end times; for example, 08:00 and 18:00
     * give "Abierto: 08:00 - 18:00". The image URL is REST_URL_DOMINIO with the Empresa's image
     * path appended.
     */
    private void initEmpresa() {
        textViewNombreEmpresa.setText(empresa.getEmpresa());
        textViewDireccion.setText(empresa.getDireccion());
        textViewTelefono.setText(empresa.getTelefono());
        textViewSitioWeb.setText(empresa.getWeb_page());
        textViewHorasAtencion.setText("Abierto: "+empresa.getHorario_inicio()+" - "+empresa.getHorario_fin());
        textViewCategoria.setText(empresa.getCategoria());
        textViewServicios.setText(empresa.getServicios());

        mImageLoader = VolleySingleton.getInstance(getContext()).getImageLoader();
        // This listener shows ic_buscar_defecto while loading and the alert icon on error.
        // setImageUrl then binds the NetworkImageView to the same URL through the shared loader.
        mImageLoader.get(UrlGeneral.REST_URL_DOMINIO + empresa.getImagen(), ImageLoader.getImageListener(imageViewCliente, R.mipmap.ic_buscar_defecto, android.R.drawable.ic_dialog_alert));
        imageViewCliente.setImageUrl(UrlGeneral.REST_URL_DOMINIO + empresa.getImagen(), mImageLoader);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        if (googleMap != null) {
            // The marker and the camera both use the stored latitude and longitude. The marker
            // title is the address, and its snippet is "TEL: " plus the phone number.
            LatLng ubicacion = new LatLng(empresa.getLatitud(), empresa.getLongitud());
            mMap.addMarker(new MarkerOptions().position(ubicacion).title(empresa.getDireccion()).snippet("TEL: "+empresa.getTelefono())).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_empresa));
            // Zoom 15 is a street-level view, bearing 0 keeps north up, and tilt 65 degrees gives
            // a perspective view; animateCamera then moves there smoothly.
            CameraPosition cameraPosition = CameraPosition.builder().target(new LatLng(empresa.getLatitud(), empresa.getLongitud())).zoom(15).bearing(0).tilt(65).build();
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * This override and the ones below forward each lifecycle event to the MapView, which needs
     * them to draw and to release its resources.
     */
    @Override
    public void onStart() {
        super.onStart();
        this.mMapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mMapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.mMapView.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the same bundle that onCreate later passes back
        // to it.
        this.mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        this.mMapView.onLowMemory();
    }

}
