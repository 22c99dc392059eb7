package com.dalvetor.oraciones.lite.es;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Main screen: builds the prayer list, styles the fifteen buttons, loops background music and
 * shows a banner and an interstitial.
 */
public class PantallaPrincipal extends Activity {
	private static String TIPO_FUENTE_1 = "fonts/VIPRoman-Regular.ttf";
	private float TAMANO_FUENTE_1 = 14;
	private MediaPlayer mp;
	
	// AdMob
	// La constante AD_UNIT_ID_PEQUE es el ID de la unidad de anuncio asignado.
	// Está configurado para el bloque pequeño para los anuncios en la parte inferior de la pantalla Principal
	private static final String AD_UNIT_ID_PEQUE = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	private AdView adView;
	// Estas constante AD_UNIT_ID_GRANDE es el ID de la unidad de anuncio asignado.
	// Esta configurado para el bloque grande para los anuncios a pantalla completa 
	private static final String AD_UNIT_ID_GRANDE = "ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ";
	// Se define una variable interstitial
	InterstitialAd interstitial = null;
	// FIN AdMob
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pantalla_principal);
		// AdMob
	    // Crear una solicitud de anuncio.
		
		// AdMob Pequeño
		AdRequest adRequest = new AdRequest.Builder().build();
		
		// Crear AdView 
		adView = new AdView(this);
		// SMART_BANNER sizes the banner to the screen width.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID_PEQUE);

		// Agregar AdView a nuestra vista de contenidos en el bloque pequeño para los anuncios en la parte inferior
		LinearLayout layout = (LinearLayout)findViewById(R.id.ad_main);
		layout.addView(adView);

		// Lanzar la solicitud de anuncio de forma genérica.
		adView.loadAd(adRequest);
	    // FIN Ad Mob Pequeño
		
		// Ad Mob Grande
		AdRequest adRequest_grande = new AdRequest.Builder().build();
		// Crear el intersticial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID_GRANDE);
		// Comenzar a cargar el intersticial.
		interstitial.loadAd(adRequest_grande); 
        //FIN AdMob Grande
	    // FIN AdMob
		
		cargarOraciones();
		cambiarFuenteBotones();
		playMusic();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean result = true;
		// Back stops the looping music before finishing; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopMusic();
			finish();
		} else result = super.onKeyDown(keyCode, event);
		return result;
	}
	/**
	 * A prayer's position in this list is the index that bt1 to bt15 send as "oracion", so bt1
	 * maps to 0 and bt15 to 14. Reordering entries changes which prayer each button opens, and a
	 * new prayer needs an entry here plus a button and a handler.
	 */
	private void cargarOraciones(){
		ArrayList<Oracion> oraciones = new ArrayList<Oracion>();
		
		// The order is title, text, raw audio, background, matching the Oracion constructor.
		Oracion oracion = new Oracion(R.string.oracion_01,
				R.string.texto_oracion_01,
				R.raw.a01,
				R.drawable.fondo_oracion_01);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_02,
				R.string.texto_oracion_02,
				R.raw.a02,
				R.drawable.fondo_oracion_02);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_03,
				R.string.texto_oracion_03,
				R.raw.a03,
				R.drawable.fondo_oracion_03);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_04,
				R.string.texto_oracion_04,
				R.raw.a04,
				R.drawable.fondo_oracion_04);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_05,
				R.string.texto_oracion_05,
				R.raw.a05,
				R.drawable.fondo_oracion_05);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_06,
				R.string.texto_oracion_06,
				R.raw.a06,
				R.drawable.fondo_oracion_06);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_07,
				R.string.texto_oracion_07,
				R.raw.a07,
				R.drawable.fondo_oracion_07);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_08,
				R.string.texto_oracion_08,
				R.raw.a08,
				R.drawable.fondo_oracion_08);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_09,
				R.string.texto_oracion_09,
				R.raw.a09,
				R.drawable.fondo_oracion_09);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_10,
				R.string.texto_oracion_10,
				R.raw.a10,
				R.drawable.fondo_oracion_10);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_11,
				R.string.texto_oracion_11,
				R.raw.a11,
				R.drawable.fondo_oracion_11);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_12,
				R.string.texto_oracion_12,
				R.raw.a12,
				R.drawable.fondo_oracion_12);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_13,
				R.string.texto_oracion_13,
				R.raw.a13,
				R.drawable.fondo_oracion_13);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_14,
				R.string.texto_oracion_14,
				R.raw.a14,
				R.drawable.fondo_oracion_14);
		oraciones.add(oracion);
		
		oracion = new Oracion(R.string.oracion_15,
				R.string.texto_oracion_15,
				R.raw.a15,
				R.drawable.fondo_oracion_15);
		oraciones.add(oracion);
		
		// Storing the list in the application object keeps it after this activity finishes. Each
		// onCreate replaces it.
		Oraciones app = (Oraciones) getApplication();
		app.setOraciones(oraciones);
	}	
	
	private void cambiarFuenteBotones() {
		setButtonFont(R.id.bt1);
		setButtonFont(R.id.bt2);
		setButtonFont(R.id.bt3);
		setButtonFont(R.id.bt4);
		setButtonFont(R.id.bt5);
		setButtonFont(R.id.bt6);
		setButtonFont(R.id.bt7);
		setButtonFont(R.id.bt8);
		setButtonFont(R.id.bt9);
		setButtonFont(R.id.bt10);
		setButtonFont(R.id.bt11);
		setButtonFont(R.id.bt12);
		setButtonFont(R.id.bt13);
		setButtonFont(R.id.bt14);	
		setButtonFont(R.id.bt15);	
	}

	private void setButtonFont(int idBoton){
		// A new Typeface is created from the asset on every call, once per button.
		Typeface typeFace = Typeface.createFromAsset(getAssets(),TIPO_FUENTE_1);
		Button button = (Button) findViewById(idBoton);
		button.setTypeface(typeFace);
		button.setTextSize(TAMANO_FUENTE_1);
	}
	
	// crear menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mnu_principal, menu);
		selRadioIdioma(menu);		
		return true;
	}
	// Obtener el código de idioma del locale por defecto (no se usa para el menú)
	private void selRadioIdioma(Menu menu) {
		   Locale defaultLocale = Locale.getDefault();
		   String idioma = defaultLocale + "";
		   idioma = idioma.substring(0, 2);
	}
	
	// onOptionsItemSelected: determinar que opcion del menu fue selccionada 
	// y despues realizar la funcion apropiada
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Only MnuOpc2 does anything; every other item still returns true and is treated as
			// handled.
			switch (item.getItemId()) {
				case R.id.MnuOpc2: about();
					break;
			}
			return true;
		}
	
	// Configuracion de acerca
	private void about() {
		TextView message = new TextView(this);
		SpannableString s = new SpannableString(getText(R.string.acerca_de_texto));
		// Only web URLs become links. LinkMovementMethod is needed so that tapping a link opens
		// it.
		Linkify.addLinks(s, Linkify.WEB_URLS);
		message.setText(s);
		message.setMovementMethod(LinkMovementMethod.getInstance());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.acerca_de);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setView(message);
		// A null listener means the button only dismisses the dialog.
		builder.setPositiveButton("OK", null);
		
		builder.setCancelable(true);
		builder.create();
		builder.show();
	}
	
	private void playMusic(){
		// Stopping first means a repeated call never leaves an earlier player running without
		// being released.
		stopMusic();
		mp = MediaPlayer.create(this, R.raw.salve_regina);
		// The music loops until stopMusic runs, on back, before a prayer opens or when this screen
		// is destroyed.
		mp.setLooping(true);
		mp.start();
	}
	
	/**
	 * mp is set to null after release, so later calls do nothing and playMusic can create a new
	 * player.
	 */
	private void stopMusic() {
		if (mp != null) {
			mp.stop();
			mp.release();
			mp = null;
		}		
	}
	
	/**
	 * Every bt handler follows the same steps: stop the music, put the button number minus one as
	 * "oracion", show the interstitial if it is loaded, then start the prayer screen.
	 */
	public void bt1(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 0);		
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt2(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 1);		
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt3(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 2);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt4(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 3);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt5(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 4);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt6(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 5);		
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt7(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 6);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt8(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 7);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}

	public void bt9(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 8);		
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt10(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 9);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt11(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 10);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt12(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 11);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt13(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 12);		
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt14(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 13);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}
	
	public void bt15(View v){
		stopMusic();
		Intent i = new Intent(this, PantallaOracion.class);
		i.putExtra("oracion", 14);	
		// Ver si hay anuncio intersticial cargado y mostrarlo
		if(interstitial != null && interstitial.isLoaded()) {
		interstitial.show();
		}
		startActivity(i);
	}	
		
// AdMob
	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) adView.resume();
	}

	@Override
	public void onPause() {
		// The banner is paused before super.onPause and destroyed before super.onDestroy.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		stopMusic();
		super.onDestroy();
	}
}
