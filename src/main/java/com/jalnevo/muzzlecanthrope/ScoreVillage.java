package com.jalnevo.muzzlecanthrope;

/**
 * One row of a village's ranking: a player's name and score. An empty name with score 0 is an
 * empty row.
 */
public class ScoreVillage {

	private String name;
	private int score;
	
	public ScoreVillage(String name, int score) {
		this.name = name;
		this.score = score;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
}
