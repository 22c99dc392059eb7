/*
 * Holds the four int resource ids of one prayer (title and text strings, audio clip and background
 * image), which are read back through the getters.
 */
package com.dalvetor.oraciones.lite.es;

public class Oracion {
	private int idTexto;
	private int idTitulo;
	private int idAudicion;
	private int idFondo;
	
	/**
	 * Takes the title id first and the text id second, which is the reverse of the field order.
	 */
	public Oracion(int titulo, int texto, int audicion, int fondo){
		this.idTexto = texto;
		this.idTitulo = titulo;
		this.idAudicion = audicion;
		this.idFondo = fondo;	
	}	
	
	/**
	 * Leaves every id at 0 until the setters are called.
	 */
	public Oracion(){
				
	}	
	
	public int getIdTitulo() {
		return idTitulo;
	}

	public void setIdTitulo(int idTitulo) {
		this.idTitulo = idTitulo;
	}

	public int getIdTexto() {
		return idTexto;
	}

	public void setIdTexto(int idTexto) {
		this.idTexto = idTexto;
	}

	public int getIdAudicion() {
		return idAudicion;
	}

	public void setIdAudicion(int idAudicion) {
		this.idAudicion = idAudicion;
	}

	public int getIdFondo() {
		return idFondo;
	}

	public void setIdFondo(int idFondo) {
		this.idFondo = idFondo;
	}
}
