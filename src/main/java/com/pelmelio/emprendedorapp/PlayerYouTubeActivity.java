package com.pelmelio.emprendedorapp;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmelio.emprendedorapp.util.UtilCod;

/**
 * Plays the success story's YouTube video, whose key arrives under
 * UtilCod.COD_KEY_YOUTUBE_HISTORIA, in YouTube's embedded player page.
 */
public class PlayerYouTubeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_you_tube);
        WebView webView = findViewById(R.id.web_view_player);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra(UtilCod.COD_KEY_YOUTUBE_HISTORIA));
    }
}
