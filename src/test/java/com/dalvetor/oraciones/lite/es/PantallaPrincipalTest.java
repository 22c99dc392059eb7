/*
 * Tests the main screen: its fifteen prayer buttons, banner and interstitial ad, looping
 * background music, and how taps, back and the About menu stop that music or open dialogs and
 * screens. A fresh screen is built before each test after listeners are set, so the list holds its
 * music player at index 0 and later players after it.
 */
package com.dalvetor.oraciones.lite.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class PantallaPrincipalTest {
	private final List<MediaPlayer> reproductores = new ArrayList<>();
	private PantallaPrincipal pantalla;

	@Before
	public void abrir() {
		// Set before the screen is built so its music player can prepare and play and is recorded
		// first.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> reproductores.add(reproductor));
		pantalla = Robolectric.buildActivity(PantallaPrincipal.class).setup().get();
	}

	/**
	 * getIdentifier looks an id up by name, so loops can reach bt1 to bt15 and oracion_01 to
	 * oracion_15; it returns 0 for an unknown name.
	 */
	private int recurso(String nombre, String tipo) {
		return pantalla.getResources().getIdentifier(nombre, tipo, pantalla.getPackageName());
	}

	@Test
	public void alEmpezarMuestraLasQuinceOracionesConAnunciosYMusica() {
		// 14 sp in pixels for this display, compared within 0.01.
		float catorce = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, pantalla.getResources().getDisplayMetrics());
		for (int n = 1; n <= 15; n++) {
			Button boton = pantalla.findViewById(recurso("bt" + n, "id"));
			// %02d pads the number: n = 3 reads string oracion_03 for button bt3.
			assertEquals(pantalla.getString(recurso(String.format("oracion_%02d", n), "string")), boton.getText().toString());
			assertEquals("fonts/VIPRoman-Regular.ttf", shadowOf(boton.getTypeface()).getFontDescription().getFamilyName());
			assertEquals(catorce, boton.getTextSize(), 0.01);
		}
		LinearLayout anuncio = pantalla.findViewById(R.id.ad_main);
		assertTrue(anuncio.getChildAt(0) instanceof AdView);
		// The interstitial is read straight from the screen's field; loading it marks it loaded.
		assertTrue(pantalla.interstitial.isLoaded());
		MediaPlayer musica = reproductores.get(0);
		assertEquals(R.raw.salve_regina, shadowOf(musica).getSourceResId());
		assertTrue(musica.isPlaying());
		assertTrue(musica.isLooping());

		// Rotating destroys the screen: its music is released and only the new screen's plays.
		pantalla.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// The old screen's music is released (END) and the new screen's player, index 1, plays.
		assertEquals(State.END, shadowOf(musica).getState());
		assertTrue(reproductores.get(1).isPlaying());
	}

	// From the second tap on, the music is already stopped: the taps must still open their prayer.
	@Test
	public void cadaBotonParaLaMusicaYAbreSuOracion() {
		// The shadow of the first screen's music, checked after every tap.
		ShadowMediaPlayer musica = shadowOf(reproductores.get(0));
		for (int n = 1; n <= 15; n++) {
			pantalla.findViewById(recurso("bt" + n, "id")).performClick();
			assertEquals(State.END, musica.getState());
			// getNextStartedActivity takes the oldest intent not yet read, so each pass reads the
			// intent of its own tap.
			Intent intent = shadowOf(pantalla).getNextStartedActivity();
			assertEquals(PantallaOracion.class.getName(), intent.getComponent().getClassName());
			// The extra is zero-based: n = 1 sends 0; -1 shows it is missing.
			assertEquals(n - 1, intent.getIntExtra("oracion", -1));
			PantallaOracion oracion = Robolectric.buildActivity(PantallaOracion.class, intent).setup().get();
			TextView titulo = oracion.findViewById(R.id.textView1);
			assertEquals(pantalla.getString(recurso(String.format("oracion_%02d", n), "string")), titulo.getText().toString());
		}
	}

	@Test
	public void atrasParaLaMusicaYCierra() {
		pantalla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back releases the music (END) before the screen finishes.
		assertEquals(State.END, shadowOf(reproductores.get(0)).getState());
		assertTrue(pantalla.isFinishing());
	}

	@Test
	public void elMenuAcercaDeMuestraElDialogoConEnlace() {
		// Runs the menu item as if chosen from the options panel; true means the screen handled
		// it.
		assertTrue(pantalla.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.MnuOpc2, 0));
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialogo.isShowing());
		assertEquals(pantalla.getString(R.string.acerca_de), shadowOf(dialogo).getTitle().toString());
		TextView mensaje = (TextView) shadowOf(dialogo).getView();
		assertEquals(pantalla.getString(R.string.acerca_de_texto), mensaje.getText().toString());
		// Collects every link span over the whole message, so the message must be a Spanned with
		// at least one link.
		URLSpan[] enlaces = ((Spanned) mensaje.getText()).getSpans(0, mensaje.length(), URLSpan.class);
		assertEquals("https://www.example.com", enlaces[0].getURL());
		assertEquals("OK", dialogo.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
