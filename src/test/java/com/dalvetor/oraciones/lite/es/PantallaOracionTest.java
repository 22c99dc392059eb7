/*
 * Tests the prayer screen as the main screen opens it: they check what it shows and drive its
 * play, pause, stop and back controls. A listener records, in creation order, each MediaPlayer the
 * app makes, so each test can reach the prayer's audio by index. abrirTercera taps the third
 * button, clears that record and builds the prayer screen from the intent the tap started. pasar
 * moves the main looper's clock so that play time passes.
 */
package com.dalvetor.oraciones.lite.es;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** Each prayer screen is opened as the user opens it: by tapping its button on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PantallaOracionTest {
	/**
	 * Filled by the create listener set in ponerReproductores; abrirTercera empties it, so index 0
	 * is the first player the prayer screen makes.
	 */
	private final List<MediaPlayer> reproductores = new ArrayList<>();

	@Before
	public void ponerReproductores() {
		// Gives every clip a 60000 ms length and no preparation delay, so the host's MediaPlayer
		// can prepare and play without decoding audio.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShadowMediaPlayer.setCreateListener((reproductor, sombra) -> reproductores.add(reproductor));
	}

	private PantallaOracion abrirTercera() {
		// Building the main screen starts its own music player; this happens before the list is
		// cleared below.
		PantallaPrincipal principal = Robolectric.buildActivity(PantallaPrincipal.class).setup().get();
		principal.findViewById(R.id.bt3).performClick();
		// Drops the main screen's music player so the prayer screen's players start at index 0.
		reproductores.clear();
		// getNextStartedActivity returns the intent the bt3 tap started, which carries extra
		// "oracion" = 2, the third prayer.
		return Robolectric.buildActivity(PantallaOracion.class, shadowOf(principal).getNextStartedActivity()).setup().get();
	}

	private static void pasar(int milisegundos) {
		// Runs tasks due in this span and moves the clock that a playing shadow player uses for
		// its position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
	}

	@Test
	public void muestraLaOracionElegida() {
		PantallaOracion pantalla = abrirTercera();
		TextView titulo = pantalla.findViewById(R.id.textView1);
		TextView texto = pantalla.findViewById(R.id.textView2);
		assertEquals(pantalla.getString(R.string.oracion_03), titulo.getText().toString());
		assertEquals(pantalla.getString(R.string.texto_oracion_03), texto.getText().toString());
		assertEquals("fonts/CygnetRound.ttf", shadowOf(titulo.getTypeface()).getFontDescription().getFamilyName());
		// Sizes are compared in pixels: 24 sp becomes pixels through the display metrics, within
		// 0.01.
		assertEquals(sp(pantalla, 24), titulo.getTextSize(), 0.01);
		assertEquals(sp(pantalla, 18), texto.getTextSize(), 0.01);
		LinearLayout fondo = pantalla.findViewById(R.id.linearLayout_oracion_1);
		assertEquals(R.drawable.fondo_oracion_03, shadowOf(fondo.getBackground()).getCreatedFromResId());
		LinearLayout anuncio = pantalla.findViewById(R.id.ad_main);
		assertTrue(anuncio.getChildAt(0) instanceof AdView);
	}

	private static float sp(PantallaOracion pantalla, float tamano) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tamano, pantalla.getResources().getDisplayMetrics());
	}

	@Test
	public void reproducePausaReanudaYDetiene() {
		PantallaOracion pantalla = abrirTercera();
		// Pause and stop before play find no player and do nothing.
		pantalla.findViewById(R.id.bt_pausar).performClick();
		pantalla.findViewById(R.id.bt_detener).performClick();
		// No player exists yet, so pause and stop must not create one.
		assertTrue(reproductores.isEmpty());

		pantalla.findViewById(R.id.bt_play).performClick();
		MediaPlayer audio = reproductores.get(0);
		assertEquals(R.raw.a03, shadowOf(audio).getSourceResId());
		assertTrue(audio.isPlaying());
		pasar(500);
		pantalla.findViewById(R.id.bt_pausar).performClick();
		assertFalse(audio.isPlaying());
		pasar(500);
		pantalla.findViewById(R.id.bt_play).performClick();
		assertTrue(audio.isPlaying());
		// Paused time does not count: 500 ms played, 500 ms paused, so play resumes at 500.
		assertEquals(500, audio.getCurrentPosition());

		pantalla.findViewById(R.id.bt_detener).performClick();
		// Stop releases the player (END), unlike the back paths below, which leave it STOPPED.
		assertEquals(State.END, shadowOf(audio).getState());
		pantalla.findViewById(R.id.bt_play).performClick();
		// Play after stop makes a fresh player, which starts at position 0.
		assertEquals(2, reproductores.size());
		assertTrue(reproductores.get(1).isPlaying());
		assertEquals(0, reproductores.get(1).getCurrentPosition());

		// Rotating destroys the screen: its player is released and no second one starts.
		pantalla.recreate();
		// Lets the destroy and the new screen's creation run before the players are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(State.END, shadowOf(reproductores.get(1)).getState());
		// Still two players: the recreated screen does not start audio by itself.
		assertEquals(2, reproductores.size());
	}

	@Test
	public void regresarYAtrasDetienenElAudioYCierran() {
		PantallaOracion sinAudio = abrirTercera();
		// Keys other than back are left to the system, volume among them.
		assertFalse(sinAudio.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(sinAudio.isFinishing());
		// Back with no player must close the screen without touching audio.
		sinAudio.findViewById(R.id.bt_regresar).performClick();
		assertTrue(sinAudio.isFinishing());

		PantallaOracion conBoton = abrirTercera();
		conBoton.findViewById(R.id.bt_play).performClick();
		conBoton.findViewById(R.id.bt_regresar).performClick();
		assertEquals(State.STOPPED, shadowOf(reproductores.get(0)).getState());
		assertTrue(conBoton.isFinishing());

		PantallaOracion conTecla = abrirTercera();
		conTecla.findViewById(R.id.bt_play).performClick();
		// dispatchKeyEvent sends the back key through the activity's key handling, as a device
		// would.
		conTecla.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(State.STOPPED, shadowOf(reproductores.get(0)).getState());
		assertTrue(conTecla.isFinishing());
	}
}
