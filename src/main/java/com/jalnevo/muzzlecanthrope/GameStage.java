package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;

/**
 * Per-stage settings and progress: board size, timing, score thresholds, map position and linked
 * stages. Most fields are set only in the constructor.
 */
public class GameStage {

	// Identificador de la etapa
	private int id;

	// Establece el puntaje máximo desbloqueado en la etapa
	private int maximum_score;

	// Nombre de la etapa
	private String name;

	// Establece el nivel diminuto en que el se juega
	private int lvl;

	// Determina la pared actual en la que se juega
	private int currentWall;

	// Determina el número de paredes que tiene la etapa
	private int numberWalls;

	// Hocicantropos empleados para jugar la etapa
	private int numberHocicantropos;

	// número total de hocicantropos
	private int numberHocicantroposTotal;

	// Estado de la etapa
	private int state;

	// Colores de fondo
	private double r_BackGround;
	private double g_BackGround;
	private double b_BackGround;

	// Variables del nivel
	private int BOARD_ROWS;
	private int BOARD_COLS;
	private int NUM_COLORS;
	private int INITIAL_BOARD_ROWS;
	private int GAME_WIN_ROWS;
	private int TIME_NEW_BLOCK;
	private int GAME_TIME;

	// Variables para el scoreboard
	private int minScore;
	private int medScore;
	public int maxScore;

	// Posición de la esfera dentro del mapa
	private double relativePosX;
	private double relativePosY;

	// Etapa padre
	private int father;

	// Etapa hija
	private int children;

	// nombre del perfil para la barra de estados derecha
	private String profileName;

	// Imagen para la barra de estados derecha
	private Bitmap profileImage;

	/**
	 * r, g and b arrive as ints and are stored as doubles. Here children comes before father, the
	 * reverse of the field order.
	 */
	public GameStage(int id, int maximum_score, String name, int lvl,
			int currentWall, int numberWalls, int numberHocicantropos, int numberHocicantroposTotal,
			int state, int r, int g, int b, int BOARD_ROWS, int BOARD_COLS, int NUM_COLORS,
			int INITIAL_BOARD_ROWS, int GAME_WIN_ROWS, int TIME_NEW_BLOCK,
			int GAME_TIME, int minScore, int medScore, int maxScore, double relativePosX,
			double relativePosY, int children, int father, String profileName,
			Bitmap profileImage) {
		this.id = id;
		this.maximum_score = maximum_score;
		this.name = name;

		this.lvl = lvl;
		this.currentWall = currentWall;
		this.numberWalls = numberWalls;
		this.numberHocicantropos = numberHocicantropos;
		this.numberHocicantroposTotal = numberHocicantroposTotal;
		this.state = state;

		this.r_BackGround = r;
		this.g_BackGround = g;
		this.b_BackGround = b;

		this.BOARD_ROWS = BOARD_ROWS;
		this.BOARD_COLS = BOARD_COLS;
		this.NUM_COLORS = NUM_COLORS;
		this.INITIAL_BOARD_ROWS = INITIAL_BOARD_ROWS;
		this.GAME_WIN_ROWS = GAME_WIN_ROWS;
		this.TIME_NEW_BLOCK = TIME_NEW_BLOCK;
		this.GAME_TIME = GAME_TIME;

		this.minScore = minScore;
		this.medScore = medScore;
		this.maxScore = maxScore;

		this.relativePosX = relativePosX;
		this.relativePosY = relativePosY;

		this.children = children;
		this.father = father;

		this.profileName = profileName;
		this.profileImage = profileImage;
	}

	public void setNumberWalls(int num) {
		this.numberWalls = num;
	}

	public int getMaximumScore() {
		return this.maximum_score;
	}

	public void setMaximumScore(int s) {
		this.maximum_score = s;
	}

	public int getMaxRows() {
		return this.BOARD_ROWS;
	}

	public int getMaxCols() {
		return this.BOARD_COLS;
	}

	public int getMinScore() {
		return this.minScore;
	}

	public int getMedScore() {
		return this.medScore;
	}

	public int getMaxScore() {
		return this.maxScore;
	}

	public void setInitialBoardRows(int rows) {
		this.INITIAL_BOARD_ROWS = rows;
	}

	public void setProfileName(String Pn) {
		this.profileName = Pn;
	}

	public void setProfileImage(Bitmap Pi) {
		this.profileImage = Pi;
	}

	public String getProfileName() {
		return this.profileName;
	}

	public Bitmap getProfileImage() {
		return this.profileImage;
	}

	public String getName() {
		return this.name;
	}

	public int getLvl() {
		return this.lvl;
	}

	/**
	 * Returns one less than the stored value, e.g. a stored 8 gives 7. Callers see this shifted
	 * value, never the raw field.
	 */
	public int getGameWinRows() {
		return this.GAME_WIN_ROWS - 1;
	}

	public int getInitialBoardRows() {
		return this.INITIAL_BOARD_ROWS;
	}

	public double getRelativePosX() {
		return this.relativePosX;
	}

	public double getRelativePosY() {
		return this.relativePosY;
	}

	public void resetCurrentWall() {
		currentWall = 0;
	}

	public int getCurrentWall() {
		return currentWall;
	}

	public int getNumWalls() {
		return numberWalls;
	}

	public int getNumHocicantropos() {
		return numberHocicantropos;
	}

	public int getNumHocicantroposTotal() {
		return numberHocicantroposTotal;
	}
	
	public int getState() {
		return state;
	}

	public int getFather() {
		return father;
	}

	public int getChildren() {
		return children;
	}

	public int getGameTime() {
		return GAME_TIME;
	}

	public int getTimeNewBlock() {
		return TIME_NEW_BLOCK;
	}

	public double getR() {
		return this.r_BackGround;
	}

	public double getG() {
		return this.g_BackGround;
	}

	public double getB() {
		return this.b_BackGround;
	}

	public int getNumColors() {
		return this.NUM_COLORS;
	}
	
	public void setR(double r) {
		this.r_BackGround = r;
	}
	
	public void setG(double g) {
		this.g_BackGround = g;
	}
	
	public void setB(double b) {
		this.b_BackGround = b;
	}

	public void setNumHocicantropos(int numHocic) {
		this.numberHocicantropos = numHocic;		
	}
	
	public void setState(int state) {
		this.state = state;
	}
	
	//Devuelve TRUE si la siguiente pared existe
	//FALSE como el current wall se queda en el end
	public boolean incrementCurrentWall() {		
		currentWall++;
		// currentWall may equal numberWalls and still count as existing. Only going past it clamps
		// back. E.g. with 3 walls, going from 2 to 3 returns true, and a further call stays at 3
		// and returns false.
		if(currentWall > numberWalls) {
			currentWall = numberWalls;
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Decrements and clamps at 0. It returns false only when the count was already 0, so going
	 * from 1 to 0 still returns true.
	 */
	public boolean decrementNumHocicantropos() {
		numberHocicantropos--;
		if(numberHocicantropos < 0) {
			numberHocicantropos = 0;
			return false;
		} else {
			return true;
		}
	}

}
