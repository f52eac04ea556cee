package com.jalnevo.muzzlecanthrope;

/**
 * One mocus movement: its (i, j), start and target pixel positions, a countdown in velocity and a
 * fall angle.
 */
public class MocusMov {
	
	//Variables generales del movimiento del mocus
	
	//Mocus se baja: posicion inicial, final en una columna
	private int i, j;
	
	private int inicX;
	private int inicY;
	private int dstX;
	private int dstY;
	
	//Velocidad del mocus
	private int velocity;
	
	//ángulo de caída del mocus
	private int angle;

	public MocusMov(int i, int j, int inicX, int inicY, int dstX, int dstY,
			int velocity, int angle) {
		
		this.i = i;
		this.j = j;
		
		this.inicX = inicX;
		this.inicY = inicY;
		this.dstX = dstX;
		this.dstY = dstY;
		
		this.velocity = velocity;
		
		this.angle = angle;
	}
	
	public void setVars(int i, int j, int inicX, int inicY, int dstX, int dstY,
			int velocity, int angle) {
		this.i = i;
		this.j = j;
		
		this.inicX = inicX;
		this.inicY = inicY;
		this.dstX = dstX;
		this.dstY = dstY;
		
		this.velocity = velocity;
		
		this.angle = angle;		
	}
	
	public int getI() {
		return this.i;
	}
	
	public int getJ() {
		return this.j;
	}
	
	public int getInicX() {
		return this.inicX;
	}
	
	public int getInicY() {
		return this.inicY;
	}
	
	public int getDstX() {
		return this.dstX;
	}
	
	public int getDstY() {
		return this.dstY;
	}
	
	public int getVelocity() {
		return this.velocity;
	}
	
	public int getAngle() {
		return this.angle;
	}
	
	public void setInicX(int inicX) {
		this.inicX = inicX;
	}
	
	public void setInicY(int inicY) {
		this.inicY = inicY;
	}
	
	//Devuelve TRUE si todavía no ha llegado
	public boolean decrementVelocity() {
		// Counts down one tick. E.g. velocity 3 gives true, true, then false. Further calls keep
		// going negative.
		velocity--;
		if(velocity > 0) {
			return true;
		} else {
			return false;
		}		
	}
}
