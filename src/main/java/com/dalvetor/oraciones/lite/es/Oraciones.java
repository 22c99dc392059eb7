package com.dalvetor.oraciones.lite.es;

import android.app.Application;

import java.util.ArrayList;

/**
 * Application object: holds the prayer list that PantallaPrincipal builds, so that PantallaOracion
 * can read the prayer it shows.
 */
public class Oraciones extends Application {
	private ArrayList<Oracion> oraciones;

	public ArrayList<Oracion> getOraciones() {
		return oraciones;
	}

	public void setOraciones(ArrayList<Oracion> oraciones) {
		this.oraciones = oraciones;
	}
}
