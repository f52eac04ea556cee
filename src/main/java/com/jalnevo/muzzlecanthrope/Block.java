package com.jalnevo.muzzlecanthrope;

/**
 * Holds a block's state plus an Aux copy. While waiting, incoming data goes to the Aux fields and
 * cloneAux later moves it into the main ones.
 */
public class Block {
	
	//Variables del bloque
	private int type;
	private int color;
	private int lvl;
	private int dstI;
	
	//Es necesario tener una variable que guarde la posiciïón x: es unidimensional
	private int posI;

	//Vida del hocicantropo
	private int life;
	
	//Variables permanentes
	private boolean waiting; 
	
	//Si un bloque está "waiting" se copia la información de:
	private int typeAux;
	private int colorAux;
	private int lvlAux;
	private int dstIAux;
	private int posIAux;
	//Cuando el bloque puede caer se copian las etiquetas en las principales
	private int lifeAux;
	
	//Cuando el bloque se baja se copia su antigua aquí como referencia
	private int IAux;
	private int JAux;
	
	public Block(int type, int color, int lvl, int dstI, int posI, int life) {
		this.type = type;
		this.color = color;
		this.lvl = lvl;
		this.dstI = dstI;
		this.posI = posI;
		this.life = life;
	}
	
	public void setNew(int type, int color, int lvl, int dstI, int posI, int life) {
		this.type = type;
		this.color = color;
		this.lvl = lvl;
		this.dstI = dstI;
		this.posI = posI;
		this.life = life;		
	}
	
	public void setDstI(int dst) {
		this.dstI = dst;
	}
	
	/**
	 * True only while dstI is non-negative and lies beyond pos. A negative dstI means no movement.
	 * E.g. dstI 5 gives true at pos 3 and false at pos 5.
	 */
	public boolean checkMov(int pos) {
		
		if(this.dstI < 0) {
			return false;
		} else {
			return (this.dstI > pos);
		}		
	}
	
	public void decrementLife() {
		life--;
	}
	
	/**
	 * Advances one step and returns true once posI reaches dstI, or when dstI is negative.
	 */
	public boolean incrementPosI() {
		posI++;
		return !checkMov(posI);
	}
	
	public int getLife() {
		return this.life;
	}
	
	public int getPosI() {
		return this.posI;
	}

	public int getPosAuxI() {
		return this.IAux;
	}
	
	public int getPosAuxJ() {
		return this.JAux;
	}
	
	public int getDstI() {
		return this.dstI;
	}
	
	public int getType() {
		return this.type;
	}
	
	public int getColor() {
		return this.color;
	}
	
	public int getLvl() {
		return this.lvl;
	}
	
	public boolean getWaiting() {
		return this.waiting;
	}
	
	public void setPosI(int pos) {
		this.posI = pos;
	}
	
	public void setType(int type) {
		this.type = type;
	}
	
	/**
	 * Clears waiting and overwrites every main field with its Aux copy. IAux and JAux are left as
	 * they were.
	 */
	public void cloneAux() {
		this.waiting = false;
		
		this.type = this.typeAux;
		this.color = this.colorAux;
		this.lvl = this.lvlAux;
		this.dstI = this.dstIAux;
		this.posI = this.posIAux;
		this.life = this.lifeAux;
	}
	
	/**
	 * With waiting set, b goes into the Aux fields along with i and j, and the visible block is
	 * untouched. Otherwise b is copied straight in and i and j are ignored.
	 */
	public void clone(Block b, boolean waiting, int i, int j) {
		this.waiting = waiting;

		if (waiting) {
			this.typeAux = b.getType();
			this.colorAux = b.getColor();
			this.lvlAux = b.getLvl();
			this.dstIAux = b.getDstI();
			this.posIAux = b.getPosI();
			this.lifeAux = b.getLife();
			this.IAux = i;
			this.JAux = j;
		} else {
			this.type = b.getType();
			this.color = b.getColor();
			this.lvl = b.getLvl();
			this.dstI = b.getDstI();
			this.posI = b.getPosI();
			this.life = b.getLife();
		}
	}
	
	/**
	 * Never lowers lvl below 0. At 0 or below it returns false and changes nothing.
	 */
	public boolean decrementLvl(){
		if(this.lvl <= 0){
			return false;
		}else{
			this.lvl--;
			return true;
		}		
	}

	
}
