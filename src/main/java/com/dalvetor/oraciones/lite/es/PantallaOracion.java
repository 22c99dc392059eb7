package com.dalvetor.oraciones.lite.es;

import android.app.Activity;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Shows one prayer, chosen by the "oracion" extra, and plays its audio only when the user presses
 * play.
 */
public class PantallaOracion extends Activity {
	private static String TIPO_FUENTE_1 = "fonts/CygnetRound.ttf";
	private float TAMANO_FUENTE_1 = 24;
	private float TAMANO_FUENTE_2 = 18;
	private MediaPlayer mp;
	private int posicion = 0;
	private int norepit = 0;
	private Oracion oracion = null;

	// AdMob
	// La constante AD_UNIT_ID_PEQUE es el ID de la unidad de anuncio asignado.
	// Está configurado para el bloque pequeño para los anuncios en la parte inferior de la pantalla Principal
	private static final String AD_UNIT_ID_PEQUE = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	private AdView adView;
	// FIN Ad Mob
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_oracion);
		// AdMob
		// Crear una solicitud de anuncio.
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Crear AdView 
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID_PEQUE);

		// Agregar AdView a nuestra vista de contenidos en el bloque pequeño para los anuncios en la parte inferior
		LinearLayout layout = (LinearLayout)findViewById(R.id.ad_main);
		layout.addView(adView);

		// Lanzar la solicitud de anuncio de forma genérica.
		adView.loadAd(adRequest);
	    // FIN AdMob
		
		getOracion();
		// setPantalla reads oracion, so getOracion must run before it.
		setPantalla();
		cambiarFuenteTextos();
	}
	
	private void getOracion(){
		Bundle extras = getIntent().getExtras();
		// Bundle.getInt returns 0 when the key is absent, so the first prayer is shown. The main
		// screen sends 0 to 14.
		int id =  extras.getInt("oracion");
		// The list must already have been stored in the application by
		// PantallaPrincipal.cargarOraciones.
		ArrayList<Oracion> oraciones = ((Oraciones)getApplication()).getOraciones();
		oracion = oraciones.get(id);
	}
	
	private void setPantalla(){
		LinearLayout linearLayout = (LinearLayout)findViewById(R.id.linearLayout_oracion_1);
		linearLayout.setBackgroundResource(oracion.getIdFondo());
		
		TextView textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText(oracion.getIdTitulo());
		
		TextView textView2 = (TextView) findViewById(R.id.textView2);
		textView2.setText(oracion.getIdTexto());
	}	
	
	private void cambiarFuenteTextos() {
		setTextView(R.id.textView1, TIPO_FUENTE_1, TAMANO_FUENTE_1);
		setTextView(R.id.textView2, TIPO_FUENTE_1, TAMANO_FUENTE_2);
	}
	
	private void setTextView(int id_textview, String fuente, float size){
		Typeface typeFace = Typeface.createFromAsset(getAssets(),fuente);
		TextView textView = (TextView) findViewById(id_textview);
		textView.setTypeface(typeFace);
		textView.setTextSize(size);
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mp != null) {
				mp.stop();
			}	
			finish();
		}
		// Back is taken here; every other key, volume among them, goes to the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	public void destruir(){
		if (mp != null) mp.release();
	}

	/**
	 * posicion holds the paused offset in milliseconds and norepit is 1 once a player exists. A
	 * resume seeks back and clears posicion, so the create block is skipped. The first press
	 * creates the player.
	 */
	public void bt_play(View v){
		if (posicion != 0) {
			mp.seekTo(posicion);
			mp.start();
			posicion = 0; 
		}
		if (posicion == 0 && norepit == 0){
			mp = MediaPlayer.create(this, oracion.getIdAudicion());
			mp.start();
			norepit = 1;
		}
		if (mp != null && ! mp.isPlaying()) {
			mp.start();
			norepit = 1;
		}
	}
	
	public void bt_pausar(View v){
		if(mp != null && mp.isPlaying()){
			// The offset is kept so bt_play can seek back to where playback paused.
			posicion = mp.getCurrentPosition();
			mp.pause();
		}
	}
   
	/**
	 * Both flags are reset so the next play creates a new player; the reference is dropped because
	 * a released player cannot be reused.
	 */
	public void bt_detener(View v){
		if (mp != null) {
			mp.stop();
			mp.release();
			posicion = 0; 
			norepit = 0;
			mp = null;
		}	
	}
	
	public void Regresar(View v){
		if (posicion == 0 && mp==null){
			finish();	
		}else {
			mp.stop();
			finish();
		}	
	}	

// AdMob
	@Override
	public void onResume() {
		super.onResume();
			if (adView != null) adView.resume();
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause, mirroring the resume after super.onResume.
		if (adView != null) adView.pause();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) adView.destroy();
		destruir();
		super.onDestroy();
	}	
// FIN AdMob
}
