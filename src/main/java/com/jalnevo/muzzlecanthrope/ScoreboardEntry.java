package com.jalnevo.muzzlecanthrope;

/**
 * A player of the Facebook scoreboard. Entries order by the player's accumulated hocicantropos,
 * fewest first, so sorting with Collections.reverseOrder() puts the best player first.
 */
public class ScoreboardEntry implements Comparable<ScoreboardEntry> {

	private String id;
	private String name;
	private int hocicantropos;
	
	/**
	 * Reads the player's accumulated hocicantropos once, here, so sorting asks the server nothing:
	 * the application looks them up by name with a blocking server query. An unknown name or a
	 * failed look-up gives 0. They are the player's score on the scoreboard; the score given
	 * here is not used.
	 */
	public ScoreboardEntry(String fbId, String fbName, int score,
			HocicantropoApplication application) {
		this.id = fbId;
		this.name = fbName;
		this.hocicantropos = application.getNuHocicantroposUser(fbName);
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public int getScore() {
		return hocicantropos;
	}
	
	@Override
	public int compareTo(ScoreboardEntry other) {
		return Integer.compare(hocicantropos, other.hocicantropos);
	}
}
