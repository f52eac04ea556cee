/*
 * Holds a color value together with an i,j grid position; setVars overwrites all three in place so
 * one instance can be reused.
 */
package com.jalnevo.muzzlecanthrope;

public class Coord {
	
	private int color;
	private int i, j;
	
	public Coord(int color, int i, int j) {
		this.color = color;
		this.i = i;
		this.j = j;
	}
	
	public void setVars(int color, int i, int j) {
		this.color = color;
		this.i = i;
		this.j = j;
	}
	
	public int getColor() {
		return this.color;
	}
	
	public int getVarI() {
		return this.i;
	}
	
	public int getVarJ() {
		return this.j;
	}
}
