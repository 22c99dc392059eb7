package com.dalvetor.oraciones.lite.es;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, as the launcher would: the manifest's launcher entry is
 * the activity that runs. Prints what the screen shows. Left out of the plain test run; the
 * README's start command runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Lanzador {
	@Test
	public void lanzar() throws Exception {
		// The host has no media decoder: every clip is given a length so that MediaPlayer plays it.
		ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(clase, intent).setup().get();
		System.out.println("== " + activity.getActionBar().getTitle());
		imprimir(activity.findViewById(android.R.id.content));
	}

	private static void imprimir(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView) System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) view;
			for (int i = 0; i < grupo.getChildCount(); i++) imprimir(grupo.getChildAt(i));
		}
	}
}
