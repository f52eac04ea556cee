/*
 * Holds the game's process-wide state as an Android Application: the 9×7 block board, the table of
 * 100 stages, coins, owned objects, effect timers, sound switches, a 20-slot friends ranking and
 * the Facebook session data. onCreate builds the stages and the empty ranking slots before
 * loadInventory, which picks either the Parse user record or local SharedPreferences as the source
 * and copies it into these fields. saveInventory writes the same keys back to both. Ranking
 * methods read other players' Parse records, first fetching the Facebook friend list when none is
 * cached, and keep listScore sorted by descending score, with score 0 marking an empty slot.
 * Screens read and change the fields through the accessors, and the decrement methods step the
 * timers down.
 */
package com.jalnevo.muzzlecanthrope;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.parse.Parse;
import com.parse.ParseFacebookUtils;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HocicantropoApplication extends Application {
	
	/**
	 * Board height; the constructor sizes board as BOARD_ROWS by BOARD_COLS, so the block tests
	 * take i as a row 0..8 and j as a column 0..6.
	 */
	static final int BOARD_ROWS = 9;
	static final int BOARD_COLS = 7;
	/**
	 * Starting coin count, used when no local save exists and as the default when the "coins" key
	 * is missing.
	 */
	public static int NEW_USER_COINS = 0;
	/**
	 * Stages per group; the second GameStage argument in initializeStages changes every five
	 * stages, giving groups 1 to 20 over the 100 stages.
	 */
	public static int NUM_STAGES_PER_WORLD = 5;
	/**
	 * Size of objetos; saveInventory and loadInventory use exactly the keys objeto_0 to objeto_2,
	 * so changing this size means changing those keys too.
	 */
	public static int NUM_OBJETOS = 3;
	/**
	 * Length of listItemsPrices; initializeListItemsPrices fills indices 0 to 19.
	 */
	private static int NUM_ITEMS = 20;
	private static int OBJETOS_ROWS = 2;
	private static int OBJETOS_COLS = 13;
	/**
	 * Length of listCoinsPrices; initializeListCoinsPrices fills indices 0 to 5.
	 */
	private static int COMPRAS_COINS = 6;
	/**
	 * Ranking size; every ranking method loops to this bound and treats a slot whose score is 0 as
	 * empty.
	 */
	public static final int MAX_RANKING = 20;
	/**
	 * Cap on daily rewards; isHocicariosGratis stays true while hocicariosGratis is below 50.
	 */
	static final int MAX_HOCICARIOS_GRATIS = 50;
	
	
	/**
	 * Preference key names exposed through the static getters further down; no other code in this
	 * class reads them.
	 */
	private static final String LOGGED_IN_KEY = "logged_in";
	private static final String CURRENT_FB_USER_KEY = "current_fb_user";
	private static final String FRIENDS_KEY = "friends";
		
	static final boolean IS_SOCIAL = true;	
    /**
     * Sizes gameStage and gameStates and bounds every per-stage loop, including the State_Stage_,
     * Score_ and numHocic_ keys, which are indexed 0 to 99.
     */
    static final int NUM_STAGES = 100;
    /**
     * Log tag used when the friends request in updateScoreRanking fails.
     */
    static final String TAG = "FriendSmash";
    
    public LoadImages loadImages = new LoadImages(1);
	
    /**
     * Cells start null, and the block tests read board[i][j] with no null check, so a cell must be
     * set before it is tested.
     */
    SpriteBlock [][] board;
    private int score;
    private int coins;
    private int coinsCollected;
	private int numHocicantropos; 
	/**
	 * Owned-object slots; loadInventory stores -1 in a slot when nothing is saved for it.
	 */
	private int [] objetos;
	private String[] listCoinsPrices;
	private int[] listItemsPrices;
	/**
	 * Twenty reusable ScoreVillage slots kept in descending score order; a score of 0 marks an
	 * empty slot.
	 */
	private ScoreVillage[] listScore;
	private int objetosDesbloqueados;
	private boolean isMusicOn;
	private boolean isEffectsOn;
	/**
	 * Blink counter that cycles from 20 down to 0 and back to 20; see decrementParpadeoArrow.
	 */
	private int parpadeoArrow;
	private int arrowToBankTimer;
	private int timeRedScreen;
	private int timeBlueScreen;
	private int timeRedLineH;
	private int timeRedLineV;
	private int typeImage;
	private boolean punishment;
	private boolean punishmentV;
	private boolean punishmentR;
	private boolean punishmentM;
	/**
	 * FB_name from the loaded save, compared ignoring case to recognise the player's own entry in
	 * the ranking.
	 */
	private String currentUserRanking = "";
	/**
	 * Index of the free item; -1 means none, as set by the constructor, by deleteFree and by the
	 * default loads.
	 */
	private int itemFree;
	private boolean resquestSended;
	/**
	 * Year and day of year of the last daily reward claim, compared in isTimeReady and saved under
	 * "year" and "day".
	 */
	private int year;
	private int day;
	/**
	 * Daily rewards claimed so far; saved as "hocicariosFree" and compared against
	 * MAX_HOCICARIOS_GRATIS.
	 */
	private int hocicariosGratis;
	/**
	 * Display name of the device language, set in onCreate and mapped to a tag by getTagLanguage.
	 */
	private String languageDevice;
	private String sku;
	public boolean requestPermission;
	

	
	/**
	 * Stage table indexed 0..99, where index i holds stage number i+1; entries stay null until
	 * initializeStages runs.
	 */
	public GameStage [] gameStage;
	/**
	 * Per-stage states handed to the GameStage constructors; nothing in this class writes it, so
	 * every stage is built with 0 and loadInventory applies the saved states afterwards.
	 */
	public int [] gameStates;
	
	private GraphUser currentFBUser;
	/**
	 * Friend list from the Facebook request; null means it has not been fetched, which makes
	 * updateScoreRanking request it.
	 */
	private List<GraphUser> friends;
	private List<JSONObject> invitableFriends;
	private boolean loggedIn;
	private String fbAppID;
	private String lastFriendSmashedID;
	private String lastFriendSmashedName;
	private boolean hasDeniedFriendPermission;
	private ArrayList<ScoreboardEntry> scoreboardEntriesList;
	private FacebookRequestError gameFragmentFBRequestError;
	
	
	
	/**
	 * Maps the stored language name to a two-letter tag: the Spanish, Catalan, Basque and Galician
	 * names, compared ignoring case, give "ES", and any other name gives "EN". The names are
	 * spelled in their own language, as Locale.getDisplayLanguage reports them when the device
	 * uses that language. languageDevice must not be null; the constructor sets it to "".
	 */
	public String getTagLanguage() {
		String languageTag = "EN";
		
		if(languageDevice.equalsIgnoreCase("español") || languageDevice.equalsIgnoreCase("català") || languageDevice.equalsIgnoreCase("euskara") || languageDevice.equalsIgnoreCase("galego")) {
			languageTag = "ES";
		}
		return languageTag;
	}
	
	/**
	 * i must be 0..19; an empty slot gives "" here and 0 from getScoreListScore.
	 */
	public String getNameListScore(int i) {
		return listScore[i].getName();
	}
	
	public int getScoreListScore(int i) {
		return listScore[i].getScore();
	}
	
	public void setLanguage(String l) {
		languageDevice = l;
	}
	
	/**
	 * Claims the daily reward: records today's year and day of year so that isTimeReady refuses
	 * another claim until the date changes, counts the claim, adds 2 coins and saves. Both storage
	 * targets then hold the values just written, so the reload that follows also re-runs the price
	 * setup and gives the same state whichever source loadInventory picks. This method checks
	 * neither isTimeReady nor isHocicariosGratis.
	 */
	public void updateDate() {
		
		Calendar c = Calendar.getInstance(); 
		year = c.get(Calendar.YEAR);
		day = c.get(Calendar.DAY_OF_YEAR);
		
		hocicariosGratis++;
		addCoins(2);
		saveInventory();
		loadInventory();
		
		if(getTagLanguage().equalsIgnoreCase("ES")) {
			Toast.makeText(this, "¡Enhorabuena! Has recibido 2 Hocicarios", Toast.LENGTH_SHORT).show();
		}
		else {
			Toast.makeText(this, "Congratulations! you won 2 Hocicarios", Toast.LENGTH_SHORT).show();
		}
	}
	
	public boolean isHocicariosGratis() {
		return hocicariosGratis < MAX_HOCICARIOS_GRATIS;
	}
	
	/**
	 * Returns false, with a toast, only when the stored year equals the current year and today's
	 * day of year is not after the stored day. For example, stored day 40 with today 40 gives
	 * false, and today 41 gives true. A different year, earlier or later, always passes, so the
	 * starting years 1900 and 1990 let the first claim through.
	 */
	public boolean isTimeReady() {
		
		boolean isTime = true;
		
		Calendar c = Calendar.getInstance();
		
		if(year == c.get(Calendar.YEAR)) {
			if(c.get(Calendar.DAY_OF_YEAR) <= day){
				isTime = false;
			    if(getTagLanguage().equalsIgnoreCase("ES")) {
					Toast.makeText(this, "Tienes que esperar hasta mañana para conseguir más Hocicarios", Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(this, "You have to wait until tomorrow to get more Hocicarios", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		return isTime;
	}
	
	public boolean isRequestSended() {
		return resquestSended;
	}
	
	public void setResquesSended(boolean r) {
		resquestSended = r;
	}
	
	/**
	 * Adds to the accumulated count instead of replacing it; saveInventory stores the total as
	 * numHocicAcum.
	 */
	public void saveHocicantropos(int hocicantropos) {
		numHocicantropos += hocicantropos;
	}
	
	public int getObjectsRows() {
		return OBJETOS_ROWS;
	}
	
	public void setTypeImage(int t) {
		typeImage = t;
	}
	
	public int getTypeImage() {
		return typeImage;
	}
	
	public int getObjectsCols() {
		return OBJETOS_COLS;
	}
	
	public int getBoardCols() {
		return BOARD_COLS;
	}

	public int getBoardRows() {
		return BOARD_ROWS;
	}
	
	public boolean getPunishment() {
		return punishment;
	}
	
	public void setPunishment(boolean p) {
		punishment = p;
	}
	
	public boolean getPunishmentV() {
		return punishmentV;
	}
	
	public void setPunishmentV(boolean p) {
		punishmentV = p;
	}
	
	public boolean getPunishmentR() {
		return punishmentR;
	}
	
	public void setPunishmentR(boolean p) {
		punishmentR = p;
	}
	
	public boolean getPunishmentM() {
		return punishmentM;
	}
	
	public void setPunishmentM(boolean p) {
		punishmentM = p;
	}
	
	public String getCurrentUserRanking() {
		return currentUserRanking;
	}
	
	public int getNumStages() {
		return NUM_STAGES;
	}
	
	public int getNumStagesPerWorld() {
		return NUM_STAGES_PER_WORLD;
	}
	
	public int getNumComprasCoins() {
		return COMPRAS_COINS;
	}
	
	/**
	 * Starting the arrow timer also restarts the blink cycle at 20.
	 */
	public void setArrowToBank(int t) {
		arrowToBankTimer = t;
		parpadeoArrow = 20;
	}
	
	public void setRedScreen(int t) {
		timeRedScreen = t;
	}
	
	public void setBlueScreen(int t) {
		timeBlueScreen = t;
	}
	
	public int getParpadeoArrow() {
		return parpadeoArrow;
	}
	
	public int getArrowToBank() {
		return arrowToBankTimer;
	}
	
	public int getRedScreen() {
		return timeRedScreen;
	}
	
	public int getBlueScreen() {
		return timeBlueScreen;
	}
	
	public void setRedLineH(int t) {
		timeRedLineH = t;
	}
	
	public int getRedLineH() {
		return timeRedLineH;
	}
	
	public void setRedLineV(int t) {
		timeRedLineV = t;
	}
	
	public int getRedLineV() {
		return timeRedLineV;
	}
	
	/**
	 * After 0 the next call goes to -1 and is reset to 20, so the value cycles through 21 states,
	 * 20 down to 0.
	 */
	public void decrementParpadeoArrow() {
		parpadeoArrow--;
		if(parpadeoArrow < 0)
			parpadeoArrow = 20;
	}
	
	/**
	 * Clamped at 0, so a call on an expired timer keeps it at 0 rather than letting it go
	 * negative; the four decrements below behave the same way for their timers.
	 */
	public void decrementArrowToBank() {
		arrowToBankTimer--;
		if(arrowToBankTimer < 0)
			arrowToBankTimer = 0;
	}
	
	public void decrementRedScreen() {
		timeRedScreen--;
		if(timeRedScreen < 0)
			timeRedScreen = 0;
	}
	
	public void decrementBlueScreen() {
		timeBlueScreen--;
		if(timeBlueScreen < 0)
			timeBlueScreen = 0;
	}
	
	public void decrementRedLineH() {
		timeRedLineH--;
		if(timeRedLineH < 0)
			timeRedLineH = 0;
	}
	
	public void decrementRedLineV() {
		timeRedLineV--;
		if(timeRedLineV < 0)
			timeRedLineV = 0;
	}
	
	public boolean getMusic() {
		return isMusicOn;
	}
	
	public void setMusic(boolean m) {
		isMusicOn = m;
	}
	
	public void setEffect(boolean e) {
		isEffectsOn = e;
	}
	
	public int getObjDesbloqueados() {
		return objetosDesbloqueados;
	}
	
	/**
	 * Level 24 gives 5, level 30 gives 3 and level 44 or any higher level gives 5.
	 */
	public int getNumInfections(int lvl) {
		int num = 3;
		
		if((lvl >= 23 && lvl <= 25) || lvl >= 44) {
			num = 5;
		}		
		return num;
	}
	
	public void setObjDesbloqueados(int num) {
		objetosDesbloqueados = num;
	}
	
	public void addObjDesbloqueado(int num) {
		objetosDesbloqueados += num;
	}
	
	public boolean getEffects() {
		return isEffectsOn;
	}
	
	/**
	 * Flips the music switch; updateEffect below does the same for effects.
	 */
	public void updateMusic() {
		if(isMusicOn) {
			isMusicOn = false;
		}
		else {
			isMusicOn = true;
		}
	}
	
	public void updateEffect() {
		if(isEffectsOn) {
			isEffectsOn = false;
		}
		else {
			isEffectsOn = true;
		}
	}
	
	public int getNumHocicantropos() {
		return numHocicantropos;
	}
	
	public int getObject(int pos) {
		return objetos[pos];
	}
	
	public void setObject(int valor, int pos) {
		objetos[pos] = valor;
	}
	
	public void addScore(int s) {
		score += s;
	}

	public int getScore() {
		return score;
	}
	
	/**
	 * Scans from index 99 downward and returns the highest index whose state is above 0. If no
	 * stage qualifies, the loop ends with i at -1 and that value is returned. Any exception during
	 * the scan, such as a null entry before initializeStages has run, gives 0.
	 */
	private int getActiveStage() {
		int i;
		try {
			for(i = NUM_STAGES -1; i >= 0; i--){
				if(gameStage[i].getState() > 0)
					break;
			}
		} catch(Exception e) {
			i = 0;
		}
		return i;
	}
	
	// Hocicantropos count followed by the active stage padded to three digits
	public int getDataForFB() {
		// Example: 12 hocicantropos with active stage 7 gives "12" + "00" + "7", which parses to
		// 12007; stage 45 gives 12045. Because the stage always fills the last three digits,
		// dividing by 1000 recovers the count and the remainder recovers the stage.
		String data = "";
		int n = getActiveStage();
		// getActiveStage returns at most 99, so this check only keeps the stage within three
		// digits.
		if(n >= 100)
			n = 0;
		data = data.concat(Integer.toString(getNumHocicantropos()));
		if(n < 10) {
			data = data.concat("00");
			data = data.concat(Integer.toString(n));
		}
		else if(n < 100) {
			data = data.concat("0");
			data = data.concat(Integer.toString(n));
		}
		else {
			data = data.concat(Integer.toString(n));
		}
		return Integer.parseInt(data);
	}

	public void setScore(int score) {
		this.score = score;
	}
	
	/**
	 * num must be 0..19; the values come from initializeListItemsPrices.
	 */
	public int getItemPrice(int num) {
		return listItemsPrices[num];
	}
	
	/**
	 * Coin prices are kept as strings, indices 0..5, and setCoinPrice can overwrite them.
	 */
	public String getCoinPrice(int num) {
		return listCoinsPrices[num];
	}
	
	public void setCoinPrice(int num, String s) {
		listCoinsPrices[num] = s;
	}
	
	public void setSKU(String s) {
		sku = s;
	}
	
	public String getSKU() {
		return sku;
	}
	

	
	/**
	 * Level-range predicates, all inclusive: level 45 is an objective and anchored stage but not
	 * poisoned, reset or death; level 48 is poisoned and reset but neither objective nor anchored;
	 * every level from 56 on is objective, anchored and death.
	 */
	public boolean isObjectiveStage(int lvl) {
		return (lvl >= 20 && lvl <= 25) || (lvl >= 38 && lvl <= 46) || (lvl >= 56);
	}
	
	public boolean isAnchoredStage(int lvl) {
		return (lvl >= 29 && lvl <= 34) || (lvl >= 44 && lvl <= 46) || (lvl >= 50);
	}
	
	public boolean isPoisonedStage(int lvl) {
		return (lvl >= 17 && lvl <= 19) || (lvl >= 32 && lvl <= 34) || (lvl >= 38 && lvl <= 43) || (lvl >= 47 && lvl <= 49);
	}
	
	public boolean isResetStage(int lvl) {
		return (lvl >= 41 && lvl <= 43) || (lvl >= 47 && lvl <= 49);
	}
	
	public boolean isDeathStage(int lvl) {
		return lvl >= 53;
	}
	
	/**
	 * Clears the slots in place, reusing the objects that initializeRanking created, so that
	 * method must have run first.
	 */
	public void resetRankingList() {
		for(int i = 0; i < MAX_RANKING; i++) {
			listScore[i].setName("");
			listScore[i].setScore(0);
		}
	}
	
	/**
	 * Overwrites all 20 prices; loadInventory calls it on every load, so any other change to the
	 * table lasts only until the next load.
	 */
	public void initializeListItemsPrices() {
		listItemsPrices[0] = 3;
		listItemsPrices[1] = 5;
		listItemsPrices[2] = 12;
		listItemsPrices[3] = 8;
		listItemsPrices[4] = 8;
		listItemsPrices[5] = 5;
		listItemsPrices[6] = 3;
		listItemsPrices[7] = 8;
		listItemsPrices[8] = 8;
		listItemsPrices[9] = 3;
		listItemsPrices[10] = 20;
		listItemsPrices[11] = 8;
		listItemsPrices[12] = 8;
		listItemsPrices[13] = 7;
		listItemsPrices[14] = 3;
		listItemsPrices[15] = 3;
		listItemsPrices[16] = 3;
		listItemsPrices[17] = 35;
		listItemsPrices[18] = 25;
		listItemsPrices[19] = 40;
	}
	
	/**
	 * Six price strings, rewritten on every loadInventory call just like the item prices.
	 */
	public void initializeListCoinsPrices() {
		listCoinsPrices[0] = "0.65";
		listCoinsPrices[1] = "1";
		listCoinsPrices[2] = "5";
		listCoinsPrices[3] = "10";
		listCoinsPrices[4] = "25";
		listCoinsPrices[5] = "50";
	}
	/**
	 * Creates the 20 slot objects that every other ranking method mutates; until this runs,
	 * listScore holds only nulls.
	 */
	private void initializeRanking() {
		for(int i = 0; i < MAX_RANKING; i++) {
			listScore[i] = new ScoreVillage("", 0);
		}
	}
	
	/**
	 * Builds one GameStage per index with stage number index+1 and a name. The second argument
	 * steps from 1 to 20 every five stages. The fifth stage of each group passes 2 where the
	 * others pass 1, and doubles the pair of values that follows. The last two numbers are index+1
	 * and index-1, with 0 for the first stage. Each stage gets gameStates[i], which is still 0
	 * here, so loadInventory must run afterwards to apply the saved states.
	 */
	public void initializeStages() {
        gameStage[0] = new GameStage(1, 1,  "TROMPOLIA", 1, 0, 1, 120, 120, gameStates[0], 37, 52, 84, 9, 7, 3, 5, 4, 30000, 146, 14, 89, 164, 0.644, 0.536, 1, 0, "", null);	
        gameStage[1] = new GameStage(2, 1,  "TALANIA", 1, 0, 1, 120, 120, gameStates[1], 37, 52, 84, 9, 7, 4, 5, 4, 20000, 118, 14, 64, 114, 0.236, 0.612, 2, 0, "", null);		
        gameStage[2] = new GameStage(3, 1,  "CALILAND", 1, 0, 1, 120, 120, gameStates[2], 37, 52, 84, 9, 7, 5, 6, 4, 15000, 126, 21, 84, 146, 0.136, 0.344, 3, 1, "", null);	
        gameStage[3] = new GameStage(4, 1,  "CIGUILAND", 1, 0, 1, 120, 120, gameStates[3], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 168, 28, 91, 153, 0.548, 0.304, 4, 2, "", null);	
        gameStage[4] = new GameStage(5, 1,  "LEONLAD", 1, 0, 2, 240, 240, gameStates[4], 37, 52, 84, 9, 7, 6, 7, 4, 10000, 358, 0, 0, 0, 0.388, 0.112, 5, 3, "", null);
        gameStage[5] = new GameStage(6, 2,  "LOBALANIA", 2, 0, 1, 12, 12, gameStates[5], 37, 52, 84, 9, 7, 4, 6, 4, 20000, 106, 25, 80, 135, 0.252, 0.684, 6, 4, "", null);	
        gameStage[6] = new GameStage(7, 2,  "COPITOLAND", 2, 0, 1, 12, 12, gameStates[6], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 113, 25, 88, 150, 0.596, 0.5, 7, 5, "", null);		
        gameStage[7] = new GameStage(8, 2,  "NIEBLANIA", 3, 0, 1, 12, 12, gameStates[7], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 158, 42, 105, 167, 0.216, 0.336, 8, 6, "", null);	
        gameStage[8] = new GameStage(9, 2,  "RAMBOLAND", 3, 0, 1, 12, 12, gameStates[8], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 158, 42, 105, 167, 0.588, 0.266, 9, 7, "", null);	
        gameStage[9] = new GameStage(10, 2,  "ESTRELL", 4, 0, 2, 24, 24, gameStates[9], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 504, 0, 0, 0, 0.546, 0.022, 10, 8, "", null);	
        gameStage[10] = new GameStage(11, 3, "MARGARIA", 5, 0, 1, 165, 165, gameStates[10], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 132, 25, 88, 150, 0.308, 0.59, 11, 9, "", null);		
        gameStage[11] = new GameStage(12, 3, "CANELONIA", 5, 0, 1, 165, 165, gameStates[11], 37, 52, 84, 9, 7, 5, 7, 4, 20000, 176, 34, 96, 159, 0.648, 0.404, 12, 10, "", null);
        gameStage[12] = new GameStage(13, 3, "LUALIA", 6, 0, 1, 165, 165, gameStates[12], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 215, 42, 117, 192, 0.240, 0.256, 13, 11, "", null);	
        gameStage[13] = new GameStage(14, 3, "NARANJITO", 6, 0, 1, 165, 165, gameStates[13], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 269, 53, 128, 203, 0.700, 0.174, 14, 12, "", null);	
        gameStage[14] = new GameStage(15, 3, "DRENASIA", 7, 0, 2, 330, 330, gameStates[14], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 605, 0, 0, 0, 0.460, 0.062, 15, 13, "", null);	
        gameStage[15] = new GameStage(16, 4, "PAULANIA", 8, 0, 1, 156, 156, gameStates[15], 37, 52, 84, 9, 7, 5, 6, 4, 15000, 142, 32, 94, 157, 0.628, 0.612, 16, 14, "", null);	
        gameStage[16] = new GameStage(17, 4, "PIGUILAND", 8, 0, 1, 156, 156, gameStates[16], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 189, 42, 105, 167, 0.518, 0.406, 17, 15, "", null);	
        gameStage[17] = new GameStage(18, 4, "MARELAND", 9, 0, 1, 156, 156, gameStates[17], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 212, 50, 113, 175, 0.402, 0.172, 18, 16, "", null);	
        gameStage[18] = new GameStage(19, 4, "PARELAND", 9, 0, 1, 156, 156, gameStates[18], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 212, 50, 113, 175, 0.584, 0.014, 19, 17, "", null);	
        gameStage[19] = new GameStage(20, 4, "PUCCILAND", 10, 0, 2, 312, 312, gameStates[19], 37, 52, 84, 9, 7, 5, 7, 4, 10000, 420, 0, 0, 0, 0.174, 0.026, 20, 18, "", null);	
        gameStage[20] = new GameStage(21, 5, "NENILANIA", 11, 0, 1, 168, 168, gameStates[20], 37, 52, 84, 9, 7, 6, 6, 4, 6000, 148, 42, 117, 192, 0.552, 0.650, 21, 19, "", null);		
        gameStage[21] = new GameStage(22, 5, "PAVONCIO", 11, 0, 1, 168, 168, gameStates[21], 37, 52, 84, 9, 7, 6, 6, 4, 6000, 148, 42, 117, 192, 0.264, 0.570, 22, 20, "", null);		
        gameStage[22] = new GameStage(23, 5, "ELENALAND", 12, 0, 1, 168, 168, gameStates[22], 37, 52, 84, 9, 7, 6, 7, 4, 5000, 197, 56, 131, 206, 0.574, 0.360, 23, 21, "", null);	
        gameStage[23] = new GameStage(24, 5, "VANESIA", 12, 0, 1, 168, 168, gameStates[23], 37, 52, 84, 9, 7, 6, 7, 4, 4000, 197, 56, 131, 206, 0.358, 0.222, 24, 22, "", null);	
        gameStage[24] = new GameStage(25, 5, "LAURANCIA", 13, 0, 2, 336, 336, gameStates[24], 37, 52, 84, 9, 7, 6, 8, 4, 7000, 493, 0, 0, 0, 0.248, -0.020, 25, 23, "", null);	
        gameStage[25] = new GameStage(26, 6, "MIGUELAND", 14, 0, 1, 210, 210, gameStates[25], 37, 52, 84, 9, 7, 4, 6, 4, 20000, 176, 42, 142, 242, 0.366, 0.714, 26, 24, "", null);	
        gameStage[26] = new GameStage(27, 6, "ESTHERAN", 14, 0, 1, 210, 210, gameStates[26], 37, 52, 84, 9, 7, 4, 7, 4, 20000, 235, 56, 156, 256, 0.180, 0.464, 27, 25, "", null);	
        gameStage[27] = new GameStage(28, 6, "SERGIAN", 15, 0, 1, 210, 210, gameStates[27], 37, 52, 84, 9, 7, 5, 7, 4, 15000, 252, 56, 119, 181, 0.488, 0.300, 28, 26, "", null);	
        gameStage[28] = new GameStage(29, 6, "BUBALONIA", 15, 0, 1, 210, 210, gameStates[28], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 336, 70, 145, 220, 0.252, 0.180, 29, 27, "", null);	
        gameStage[29] = new GameStage(30, 6, "EFBLAND", 16, 0, 2, 420, 420, gameStates[29], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 672, 0, 0, 0, 0.590, 0.070, 30, 28, "", null);	
        gameStage[30] = new GameStage(31, 7, "FONTPATIA", 17, 0, 1, 99, 99, gameStates[30], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 158, 42, 105, 167, 0.550, 0.688, 31, 29, "", null);	
        gameStage[31] = new GameStage(32, 7, "RAMONCIAN", 17, 0, 1, 99, 99, gameStates[31], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 158, 42, 105, 167, 0.706, 0.460, 32, 30, "", null);	
        gameStage[32] = new GameStage(33, 7, "MARILAND", 18, 0, 1, 99, 99, gameStates[32], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 269, 56, 131, 206, 0.210, 0.432, 33, 31, "", null);	
        gameStage[33] = new GameStage(34, 7, "REMELANIA", 18, 0, 1, 99, 99, gameStates[33], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 269, 56, 131, 206, 0.226, 0.160, 34, 32, "", null);	
        gameStage[34] = new GameStage(35, 7, "JORGOS", 19, 0, 2, 198, 198, gameStates[34], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 560, 0, 0, 0, 0.644, 0.084, 35, 33, "", null);	
        gameStage[35] = new GameStage(36, 8, "SERGONIA", 20, 0, 1, 12, 12, gameStates[35], 37, 52, 84, 9, 7, 4, 6, 4, 30000, 106, 25, 125, 225, 0.302, 0.606, 36, 34, "", null);	
        gameStage[36] = new GameStage(37, 8, "RUBENIA", 20, 0, 1, 12, 12, gameStates[36], 37, 52, 84, 9, 7, 4, 6, 4, 20000, 106, 25, 125, 225, 0.628, 0.436, 37, 35, "", null);	
        gameStage[37] = new GameStage(38, 8, "RAQUELONIA", 21, 0, 1, 12, 12, gameStates[37], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 142, 32, 94, 157, 0.318, 0.336, 38, 36, "", null);		
        gameStage[38] = new GameStage(39, 8, "SONILAND", 21, 0, 1, 12, 12, gameStates[38], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 142, 32, 94, 157, 0.416, 0.118, 39, 37, "", null);		
        gameStage[39] = new GameStage(40, 8, "PISTOBLAI", 22, 0, 2, 24, 24, gameStates[39], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 340, 0, 0, 0, 0.204, 0.016, 40, 38, "", null);	
		gameStage[40] = new GameStage(41, 9, "CAPULLIND", 23, 0, 1, 51, 51, gameStates[40], 37, 52, 84, 9, 7, 5, 6, 4, 30000, 118, 32, 94, 157, 0.464, 0.636, 41, 39, "", null);	
        gameStage[41] = new GameStage(42, 9, "RAFALONIA", 23, 0, 1, 51, 51, gameStates[41], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 168, 42, 117, 192, 0.598, 0.448, 42, 40, "", null);	
        gameStage[42] = new GameStage(43, 9, "MARIRORA", 24, 0, 1, 51, 51, gameStates[42], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 202, 50, 125, 200, 0.160, 0.452, 43, 41, "", null);	
        gameStage[43] = new GameStage(44, 9, "JOSENIA", 24, 0, 1, 51, 51, gameStates[43], 37, 52, 84, 9, 7, 6, 7, 4, 10000, 202, 50, 125, 200, 0.272, 0.210, 44, 42, "", null);	
        gameStage[44] = new GameStage(45, 9, "OLGALONIA", 25, 0, 2, 102, 102, gameStates[44], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 403, 0, 0, 0, 0.638, 0.152, 45, 43, "", null);	
        gameStage[45] = new GameStage(46, 10, "MARTANCIA", 26, 0, 1, 24, 24, gameStates[45], 37, 52, 84, 9, 7, 6, 6, 4, 15000, 151, 34, 109, 184, 0.546, 0.552, 46, 44, "", null);	
        gameStage[46] = new GameStage(47, 10, "DAVIDONIA", 26, 0, 1, 24, 24, gameStates[46], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 179, 45, 120, 195, 0.148, 0.510, 47, 45, "", null);	
        gameStage[47] = new GameStage(48, 10, "ASIADYLAND", 27, 0, 1, 24, 24, gameStates[47], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 235, 74, 149, 224, 0.220, 0.346, 48, 46, "", null);	
        gameStage[48] = new GameStage(49, 10, "MATEJLONIA", 27, 0, 1, 24, 24, gameStates[48], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 212, 74, 149, 224, 0.644, 0.292, 49, 47, "", null);	
        gameStage[49] = new GameStage(50, 10, "IURELAND", 28, 0, 2, 48, 48, gameStates[49], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 485, 0, 0, 0, 0.590, 0.112, 50, 48, "", null);	
        gameStage[50] = new GameStage(51, 11, "VLADMAKAR", 29, 0, 1, 27, 27, gameStates[50], 37, 52, 84, 9, 7, 4, 6, 4, 30000, 206, 42, 142, 242, 0.318, 0.712, 51, 49, "", null);	
        gameStage[51] = new GameStage(52, 11, "EOINTOPIA", 29, 0, 1, 27, 27, gameStates[51], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 189, 42, 105, 167, 0.282, 0.506, 52, 50, "", null);	
        gameStage[52] = new GameStage(53, 11, "HEROLDGAG", 30, 0, 1, 27, 27, gameStates[52], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 208, 46, 109, 171, 0.414, 0.322, 53, 51, "", null);	
        gameStage[53] = new GameStage(54, 11, "SHAUNANIA", 30, 0, 1, 27, 27, gameStates[53], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 296, 62, 137, 212, 0.364, 0.100, 54, 52, "", null);	
        gameStage[54] = new GameStage(55, 11, "GARYLAND", 31, 0, 2, 54, 54, gameStates[54], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 618, 0, 0, 0, 0.654, -0.042, 55, 53, "", null);
        gameStage[55] = new GameStage(56, 12, "LUKA", 32, 0, 1, 30, 30, gameStates[55], 37, 52, 84, 9, 7, 4, 6, 4, 20000, 154, 44, 144, 244, 0.574, 0.648, 56, 54, "", null);	
        gameStage[56] = new GameStage(57, 12, "EMMALONIA", 32, 0, 1, 30, 30, gameStates[56], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 165, 44, 107, 169, 0.556, 0.428, 57, 55, "", null);	
        gameStage[57] = new GameStage(58, 12, "BECKIELAR", 33, 0, 1, 30, 30, gameStates[57], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 139, 46, 109, 171, 0.194, 0.384, 58, 56, "", null);	
        gameStage[58] = new GameStage(59, 12, "ERWINCIA", 33, 0, 1, 30, 30, gameStates[58], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 197, 62, 137, 212, 0.220, 0.164, 59, 57, "", null);	
        gameStage[59] = new GameStage(60, 12, "LINDSYLAND", 34, 0, 2, 60, 60, gameStates[59], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 412, 0, 0, 0, 0.622, 0.086, 60, 58, "", null);	
        gameStage[60] = new GameStage(61, 13, "NIAMHLAND", 35, 0, 1, 111, 111, gameStates[60], 37, 52, 84, 9, 7, 6, 6, 4, 6000, 134, 44, 119, 194, 0.678, 0.700, 61, 59, "", null);	
        gameStage[61] = new GameStage(62, 13, "NISHISTON", 35, 0, 1, 111, 111, gameStates[61], 37, 52, 84, 9, 7, 6, 6, 4, 5000, 134, 44, 119, 194, 0.560, 0.454, 62, 60, "", null);	
        gameStage[62] = new GameStage(63, 13, "EDIVALND", 36, 0, 1, 111, 111, gameStates[62], 37, 52, 84, 9, 7, 6, 7, 4, 5000, 204, 67, 142, 217, 0.138, 0.314, 63, 61, "", null);	
        gameStage[63] = new GameStage(64, 13, "SHAUNTOWN", 36, 0, 1, 111, 111, gameStates[63], 37, 52, 84, 9, 7, 6, 7, 4, 4000, 204, 67, 142, 217, 0.360, 0.210, 64, 62, "", null);	
        gameStage[64] = new GameStage(65, 13, "DIPAKLAND", 37, 0, 2, 222, 222, gameStates[64], 37, 52, 84, 9, 7, 6, 8, 4, 6000, 532, 0, 0, 0, 0.670, 0.168, 65, 63, "", null);		
        gameStage[65] = new GameStage(66, 14, "SIEKSIERK", 38, 0, 1, 9, 9, gameStates[65], 37, 52, 84, 9, 7, 4, 5, 4, 30000, 118, 34, 84, 134, 0.568, 0.628, 66, 64, "", null);	
        gameStage[66] = new GameStage(67, 14, "SOLLUZ", 38, 0, 1, 9, 9, gameStates[66], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 159, 46, 109, 171, 0.338, 0.506, 67, 65, "", null);	
        gameStage[67] = new GameStage(68, 14, "POTILAND", 39, 0, 1, 9, 9, gameStates[67], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 158, 53, 115, 178, 0.592, 0.360, 68, 66, "", null);	
        gameStage[68] = new GameStage(69, 14, "JEFUXALIA", 39, 0, 1, 9, 9, gameStates[68], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 224, 70, 145, 220, 0.136, 0.236, 69, 67, "", null);	
        gameStage[69] = new GameStage(70, 14, "GEMALIA", 40, 0, 2, 18, 18, gameStates[69], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 466, 0, 0, 0, 0.598, 0.140, 70, 68, "", null);	
        gameStage[70] = new GameStage(71, 15, "ARIAN", 41, 0, 1, 6, 6, gameStates[70], 37, 52, 84, 9, 7, 4, 6, 4, 30000, 229, 55, 155, 225, 0.638, 0.642, 71, 69, "", null);	
        gameStage[71] = new GameStage(72, 15, "ANTONOMIA", 41, 0, 1, 6, 6, gameStates[71], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 229, 55, 117, 180, 0.698, 0.440, 72, 70, "", null);	
        gameStage[72] = new GameStage(73, 15, "EDULAND", 42, 0, 1, 6, 6, gameStates[72], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 221, 59, 121, 184, 0.336, 0.476, 73, 71, "", null);	
        gameStage[73] = new GameStage(74, 15, "SONISIA", 42, 0, 1, 6, 6, gameStates[73], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 314, 78, 153, 228, 0.122, 0.324, 74, 72, "", null);	
        gameStage[74] = new GameStage(75, 15, "LAWHUMPH", 43, 0, 2, 12, 12, gameStates[74], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 672, 0, 0, 0, 0.554, 0.190, 75, 73, "", null);	
        gameStage[75] = new GameStage(76, 16, "CATALIN", 44, 0, 1, 27, 27, gameStates[75], 37, 52, 84, 9, 7, 5, 6, 4, 20000, 221, 59, 121, 184, 0.458, 0.660, 76, 74, "", null);	
        gameStage[76] = new GameStage(77, 16, "UBEDA", 44, 0, 1, 27, 27, gameStates[76], 37, 52, 84, 9, 7, 6, 7, 4, 20000, 314, 78, 153, 228, 0.312, 0.420, 77, 75, "", null);	
        gameStage[77] = new GameStage(78, 16, "CORNEJILIA", 45, 0, 1, 27, 27, gameStates[77], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 296, 84, 159, 234, 0.106, 0.254, 78, 76, "", null);
        gameStage[78] = new GameStage(79, 16, "CALLI", 45, 0, 1, 27, 27, gameStates[78], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 336, 105, 180, 255, 0.300, 0.100, 79, 77, "", null);	
        gameStage[79] = new GameStage(80, 16, "SAEIDLAND", 46, 0, 2, 54, 54, gameStates[79], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 672, 0, 0, 0, 0.688, -0.012, 80, 78, "", null);	
        gameStage[80] = new GameStage(81, 17, "RAULONC", 47, 0, 1, 45, 45, gameStates[80], 37, 52, 84, 9, 7, 6, 6, 4, 10000, 202, 63, 138, 213, 0.558, 0.596, 81, 79, "", null);	
        gameStage[81] = new GameStage(82, 17, "PUCCA", 47, 0, 1, 45, 45, gameStates[81], 37, 52, 84, 9, 7, 6, 7, 4, 8000, 269, 84, 159, 234, 0.140, 0.576, 82, 80, "", null);	
        gameStage[82] = new GameStage(83, 17, "OSCO", 48, 0, 1, 45, 45, gameStates[82], 37, 52, 84, 9, 7, 6, 7, 4, 8000, 269, 84, 159, 234, 0.250, 0.394, 83, 81, "", null);	
        gameStage[83] = new GameStage(84, 17, "MARFIX", 48, 0, 1, 45, 45, gameStates[83], 37, 52, 84, 9, 7, 6, 8, 4, 6000, 336, 105, 180, 255, 0.464, 0.264, 84, 82, "", null);	
        gameStage[84] = new GameStage(85, 17, "NENA", 49, 0, 2, 90, 90, gameStates[84], 37, 52, 84, 9, 7, 6, 8, 4, 7000, 672, 0, 0, 0, 0.568, 0.018, 85, 83, "", null);	
        gameStage[85] = new GameStage(86, 18, "BELLOTIA", 50, 0, 1, 15, 15, gameStates[85], 37, 52, 84, 9, 7, 6, 5, 4, 20000, 168, 42, 45, 48, 0.080, 0.630, 86, 84, "", null);		
        gameStage[86] = new GameStage(87, 18, "PEPILIA", 50, 0, 1, 15, 15, gameStates[86], 37, 52, 84, 9, 7, 6, 6, 4, 20000, 252, 63, 138, 213, 0.152, 0.428, 87, 85, "", null);
        gameStage[87] = new GameStage(88, 18, "GALIANA", 51, 0, 1, 15, 15, gameStates[87], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 296, 84, 159, 234, 0.382, 0.352, 88, 86, "", null);	
        gameStage[88] = new GameStage(89, 18, "MARCOLIA", 51, 0, 1, 15, 15, gameStates[88], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 336, 105, 180, 255, 0.704, 0.286, 89, 87, "", null);	
        gameStage[89] = new GameStage(90, 18, "PACTIONIA", 52, 0, 2, 30, 30, gameStates[89], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 672, 0, 0, 0, 0.572, 0.108, 90, 88, "", null);	
        gameStage[90] = new GameStage(91, 19, "RAFTIONIA", 53, 0, 1, 21, 21, gameStates[90], 37, 52, 84, 9, 7, 6, 5, 4, 20000, 134, 42, 45, 48, 0.596, 0.518, 91, 89, "", null);		
        gameStage[91] = new GameStage(92, 19, "LUITIONIA", 53, 0, 1, 21, 21, gameStates[91], 37, 52, 84, 9, 7, 6, 6, 4, 20000, 202, 63, 138, 213, 0.168, 0.564, 92, 90, "", null);
        gameStage[92] = new GameStage(93, 19, "ALFTIONIA", 54, 0, 1, 21, 21, gameStates[92], 37, 52, 84, 9, 7, 6, 7, 4, 15000, 269, 84, 159, 234, 0.070, 0.386, 93, 91, "", null);	
        gameStage[93] = new GameStage(94, 19, "ANATIANIA", 54, 0, 1, 21, 21, gameStates[93], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 336, 105, 180, 255, 0.272, 0.300, 94, 92, "", null);	
        gameStage[94] = new GameStage(95, 19, "EMILTION", 55, 0, 2, 42, 42, gameStates[94], 37, 52, 84, 9, 7, 6, 8, 4, 10000, 672, 0, 0, 0, 0.446, 0.138, 95, 93, "", null);	
        gameStage[95] = new GameStage(96, 20, "ALFTION", 56, 0, 1, 369, 369, gameStates[95], 37, 52, 84, 9, 7, 6, 8, 4, 20000, 336, 105, 180, 255, 0.308, 0.704, 96, 94, "", null);	
        gameStage[96] = new GameStage(97, 20, "JUANTIONIA", 56, 0, 1, 369, 369, gameStates[96], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 336, 105, 180, 255, 0.574, 0.508, 97, 95, "", null);	
        gameStage[97] = new GameStage(98, 20, "TERETIAN", 57, 0, 1, 369, 369, gameStates[97], 37, 52, 84, 9, 7, 6, 8, 4, 13000, 336, 105, 180, 255, 0.142, 0.368, 98, 96, "", null);	
        gameStage[98] = new GameStage(99, 20, "PEPPA", 57, 0, 1, 369, 369, gameStates[98], 37, 52, 84, 9, 7, 6, 8, 4, 12000, 336, 105, 180, 255, 0.426, 0.236, 99, 97, "", null);	
        gameStage[99] = new GameStage(100, 20, "PIG", 58, 0, 2, 738, 738, gameStates[99], 37, 52, 84, 9, 7, 6, 8, 4, 15000, 672, 0, 0, 0, 0.612, 0.026, 100, 98, "", null);	
    }
	
	
	/**
	 * True whenever the system reports an active network; reachability of the internet is not
	 * tested.
	 */
	public boolean isNetworkConnected() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    return (cm.getActiveNetworkInfo() != null);
	}
	
	/**
	 * Returns the highest index from 99 down to 1 whose State_Stage_ value on the user record is
	 * exactly 1, or 0 if none matches. Index 0 is never examined, but 0 is also the fallback. For
	 * example, if only State_Stage_7 is 1, the result is 7.
	 */
	private int getUserPosition(ParseUser user) {
		int stateStage = 0;
		
		for(int i = 99; i > 0; i--) {
			String nameState = "State_Stage_";
			nameState = nameState + Integer.toString(i);
			if(user.getInt(nameState) == 1) {
				stateStage = i;
				break;
			}
		}
		return stateStage;
	}
	
	/**
	 * Fetches every Parse user with a blocking find and returns numHocicAcum of the first user
	 * whose FB_name equals name ignoring case. When nobody matches, or the query or the comparison
	 * throws (for example with a null name), the error is logged and 0 is returned.
	 */
	public int getNuHocicantroposUser(String name) {
		int num = 0;
		try {
		      ParseQuery<ParseUser> friendQuery = ParseUser.getQuery();
		      List<ParseUser> usuarios = friendQuery.find();
		      for(ParseUser usu:usuarios) {
		    	if(name.equalsIgnoreCase(usu.getString("FB_name"))) {
		    		num = usu.getInt("numHocicAcum");
		    		break;
		    	}
		      }
		} catch(Exception e) {
		      Log.e("", "cuentame porfi " + e.getMessage());
		}
		
		return num;
	}
	
	/**
	 * Clears every stage's profile first, so without a network the stages stay blank. With a
	 * network, it places each Parse user's FB_name, with no image, on the stage index that
	 * getUserPosition finds. All users are fetched, not only friends, and when several share a
	 * stage the last one returned wins. The ranking is emptied before the query and stays empty
	 * until getPointsFromFriends fills it again.
	 */
	public void updateFriendsPosition() {
		restartProfiles();
		if(isNetworkConnected()){
			try {
			      ParseQuery<ParseUser> friendQuery = ParseUser.getQuery();
			      
			      resetRankingList();	
			      
			      List<ParseUser> usuarios = friendQuery.find();
			      
			      for(ParseUser usu:usuarios) {		    		
			      		setFriendsProfile(usu.getString("FB_name"), null, getUserPosition(usu));
			      }
			} catch(Exception e) {
			      Log.e("", "cuentame please" + e.getMessage());
			}	
		}
	}
	
	/**
	 * An exception, such as a null stage before initializeStages, is logged and stops the loop at
	 * that stage.
	 */
	public void restartProfiles() {
		try {
			for(int i = 0; i < NUM_STAGES; i++) {
				gameStage[i].setProfileImage(null);
				gameStage[i].setProfileName("");
			}
		}catch(Exception e) {
			Log.e("HocicantropoApp", "No se ha podido guardar el profile");
		}
	}
	
	/**
	 * pos is a stage index 0..99; an out-of-range index or a null stage is logged, and nothing
	 * else changes.
	 */
	public void setFriendsProfile(String profileName, Bitmap profileBmp, int pos) {
		try {
			gameStage[pos].setProfileName(profileName);
			gameStage[pos].setProfileImage(profileBmp);
		}catch(Exception e) {
			Log.e("HocicantropoApp", "No se ha podido guardar el profile");
		}
	}
	
	public Bitmap getProfileImage(int pos) {
		return gameStage[pos].getProfileImage();
	}
	
	public String getProfileName(int pos) {
		return gameStage[pos].getProfileName();
	}

	public int getCoins() {
		return coins;
	}

	public void addCoins(int c) {
		coins += c;
	}
	
	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getCoinsCollected() {
		return coinsCollected;
	}
	
	public void setCoinsCollected(int coinsCollected) {
		this.coinsCollected = coinsCollected;
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	/**
	 * Logging out clears the score, the Facebook user, the friend list, the last smashed friend id
	 * and the scoreboard. lastFriendSmashedName, the invitable friends, coins and stage data are
	 * kept.
	 */
	public void setLoggedIn(boolean loggedIn) {
		this.loggedIn = loggedIn;
		if(!this.loggedIn) {
			setScore(0);
			setCurrentFBUser(null);
			setFriends(null);
			setLastFriendSmashedID(null);
			setScoreboardEntriesList(null);
		}
	}

	public GraphUser getCurrentFBUser() {
		return currentFBUser;
	}

	public void setCurrentFBUser(GraphUser currentFBUser) {
		this.currentFBUser = currentFBUser;
	}

	public List<GraphUser> getFriends() {
		return friends;
	}
	
    /**
     * friends must not be null; each friend becomes its raw JSON text, in list order.
     */
    public ArrayList<String> getFriendsAsArrayListOfStrings() {
        ArrayList<String> friendsAsArrayListOfStrings = new ArrayList<String>();
        Iterator<GraphUser> friendsIterator = friends.iterator();

        while (friendsIterator.hasNext()) {
            friendsAsArrayListOfStrings.add(friendsIterator.next().getInnerJSONObject().toString());
        }

        return friendsAsArrayListOfStrings;
    }
    
    /**
     * Returns null when no list has been fetched or when index is at or past its end.
     */
    public GraphUser getFriend(int index) {
    	GraphUser returnGraphUser = null;
    	if(friends != null && friends.size() > index) returnGraphUser = friends.get(index);
    	return returnGraphUser;
    }

	public void setFriends(List<GraphUser> friends) {
		this.friends = friends;
	}

	public String getLastFriendSmashedID() {
		return lastFriendSmashedID;
	}
	
	public void setLastFriendSmashedID(String lastFriendSmashedID) {
		this.lastFriendSmashedID = lastFriendSmashedID;
	}
	
	public String getLastFriendSmashedName() {
		return lastFriendSmashedName;
	}
	
	public void setLastFriendSmashedName(String lastFriendSmashedName) {
		this.lastFriendSmashedName = lastFriendSmashedName;
	}

	public boolean hasDeniedFriendPermission() {
		return hasDeniedFriendPermission;
	}
	
	public void setHasDeniedFriendPermission(boolean hasDeniedFriendPermission) {
		this.hasDeniedFriendPermission = hasDeniedFriendPermission;
	}
	
	public ArrayList<ScoreboardEntry> getScoreboardEntriesList() {
		return scoreboardEntriesList;
	}

	public void setScoreboardEntriesList(ArrayList<ScoreboardEntry> scoreboardEntriesList) {
		this.scoreboardEntriesList = scoreboardEntriesList;
	}

	public FacebookRequestError getGameFragmentFBRequestError() {
		return gameFragmentFBRequestError;
	}
	
	public void setGameFragmentFBRequestError(FacebookRequestError gameFragmentFBRequestError) {
		this.gameFragmentFBRequestError = gameFragmentFBRequestError;
	}

	public static String getLoggedInKey() {
		return LOGGED_IN_KEY;
	}

	public String getFBAppID() {
		return fbAppID;
	}

	public static String getCurrentFbUserKey() {
		return CURRENT_FB_USER_KEY;
	}

	public static String getFriendsKey() {
		return FRIENDS_KEY;
	}
	
	public List<JSONObject> getInvitableFriends() {
		return invitableFriends;
	}
	
	public void setInvitableFriends(List<JSONObject> invitableFriends) {
		this.invitableFriends = invitableFriends;
	}
	
	public void setItemFree(int item) {
		itemFree = item;
	}
	
	public int getItemFree() {
		return itemFree;
	}
	
	/**
	 * -1 is the value the whole class uses for no free item.
	 */
	public void deleteFree() {
		itemFree = -1;
	}
	
	/**
	 * Writes the full game state under the same key names to local preferences and, when a Parse
	 * user is signed in, to that user's record, which is then saved in the background. The local
	 * copy is committed first with lastSavedTime. The Parse copy gets its own lastSavedTimeParsed,
	 * and the user's toString is stored locally as parseUser. loadInventory reads both back to
	 * choose a source.
	 */
	public void saveInventory() {
		
		SharedPreferences sp = getSharedPreferences("your_prefs", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		
		// Identity keys are written only while a Facebook user is set; otherwise the earlier
		// values stay in the preferences.
		if(getCurrentFBUser() != null) {
			editor.putString("FB_id",getCurrentFBUser().getId());
			editor.putString("FB_name", getCurrentFBUser().getName());
	    	editor.putString("FB_firstname", getCurrentFBUser().getFirstName());
		}
		editor.putInt("objeto_0", objetos[0]);
		editor.putInt("objeto_1", objetos[1]);
		editor.putInt("objeto_2", objetos[2]);
		editor.putInt("objetosDesbloqueados", getObjDesbloqueados());
		editor.putInt("coins", getCoins());
		editor.putLong("lastSavedTime", System.currentTimeMillis());
		editor.putInt("itemFree", itemFree);
		editor.putInt("year", year);
		editor.putInt("day", day);
		editor.putInt("hocicariosFree", hocicariosGratis);
		editor.putBoolean("music", getMusic());
		editor.putBoolean("effect", getEffects());
		
		// Per-stage keys use the 0-based index, State_Stage_0 to State_Stage_99, and the Score_
		// and numHocic_ loops below follow the same scheme.
		for(int i = 0; i < getNumStages(); i++) {
			String name = "State_Stage_";
			name = name + Integer.toString(i);
			editor.putInt(name, gameStage[i].getState());
		}
		
		for(int i = 0; i < getNumStages(); i++) {
			String name = "Score_";
			name = name + Integer.toString(i);
			editor.putInt(name, gameStage[i].getMaximumScore());
		}
		
		editor.putInt("numHocicAcum", numHocicantropos);
		
		for(int i = 0; i < getNumStages(); i++) {
			String name = "numHocic_";
			name = name + Integer.toString(i);
			editor.putInt(name, gameStage[i].getNumHocicantropos());
		}
		
    	// commit writes synchronously, so the local save is on storage before the Parse fields are
    	// changed.
    	editor.commit(); // commit changes
    	
		if(ParseUser.getCurrentUser() != null) {
			// The same editor is reused, and this second commit records which Parse user the local
			// save belongs to; loadInventory compares this value with the current user's toString.
			editor.putString("parseUser", ParseUser.getCurrentUser().toString()).commit();
			if(getCurrentFBUser() != null) {
				ParseUser.getCurrentUser().put("FB_id",getCurrentFBUser().getId());
				ParseUser.getCurrentUser().put("FB_name",getCurrentFBUser().getName());
				ParseUser.getCurrentUser().put("FB_firstname",getCurrentFBUser().getFirstName());
			}	
			ParseUser.getCurrentUser().put("objeto_0", objetos[0]);
			ParseUser.getCurrentUser().put("objeto_1", objetos[1]);
			ParseUser.getCurrentUser().put("objeto_2", objetos[2]);
			ParseUser.getCurrentUser().put("objetosDesbloqueados", getObjDesbloqueados());
			ParseUser.getCurrentUser().put("coins", getCoins());
			// Taken after the local commit, so this timestamp is equal to or later than the
			// lastSavedTime from the same save.
			ParseUser.getCurrentUser().put("lastSavedTimeParsed", System.currentTimeMillis());
			ParseUser.getCurrentUser().put("itemFree", itemFree);
			ParseUser.getCurrentUser().put("year", year);
			ParseUser.getCurrentUser().put("day", day);
			ParseUser.getCurrentUser().put("hocicariosFree", hocicariosGratis);
			ParseUser.getCurrentUser().put("music", getMusic());
			ParseUser.getCurrentUser().put("effect", getEffects());
		
			for(int i = 0; i < getNumStages(); i++) {
				String name = "State_Stage_";
				name = name + Integer.toString(i);
				ParseUser.getCurrentUser().put(name, gameStage[i].getState());
			}
		
			for(int i = 0; i < getNumStages(); i++) {
				String name = "Score_";
				name = name + Integer.toString(i);
				ParseUser.getCurrentUser().put(name, gameStage[i].getMaximumScore());
			}
		
			ParseUser.getCurrentUser().put("numHocicAcum", numHocicantropos);
		
			for(int i = 0; i < getNumStages(); i++) {
				String name = "numHocic_";
				name = name + Integer.toString(i);
				ParseUser.getCurrentUser().put(name, gameStage[i].getNumHocicantropos());
			}
									
    		// Returns at once; the upload finishes or fails later, and no callback here observes
    		// the result.
    		ParseUser.getCurrentUser().saveInBackground();		    		
		}
	}
	
	/**
	 * A normal block has type 0..2, color 0..5 and no anchor; i is a row 0..8 and j a column 0..6.
	 */
	public boolean isNormalBlock(int i, int j) {
		return board[i][j].getType() >= 0 && board[i][j].getType() <= 2 && board[i][j].getColor() >= 0 && board[i][j].getColor() <= 5 && !(board[i][j].getType() == 2 && board[i][j].getColor() == 6) && board[i][j].isAnchored() == false;
	}
	
	/**
	 * Types 3 and 4, with any color.
	 */
	public boolean isItemBlock(int i, int j) {
		return board[i][j].getType() >= 3 && board[i][j].getType() <= 4;
	}
	
	/**
	 * Type 5 blocks with a color up to 2 count as bad, and so do type 2 blocks with color 6, which
	 * isNormalBlock also excludes.
	 */
	public boolean isBadBlock(int i, int j) {
		return (board[i][j].getType() == 5 && board[i][j].getColor() <= 2) || (board[i][j].getType() == 2 && board[i][j].getColor() == 6);
	}
	
	/**
	 * gameStage gets its 100 slots, but they stay null, and listScore stays null-filled until
	 * onCreate runs initializeStages and initializeRanking. Nothing that reads stages or the
	 * ranking can run before onCreate. A starting year of 1900 lets isTimeReady pass.
	 */
	public HocicantropoApplication() {	
    	score = 0;
    	coins = 0;
    	coinsCollected = 0;
    	numHocicantropos = 0;
    	punishment = false;
    	punishmentV = false;
    	punishmentR = false;
    	punishmentM = false;
		board = new SpriteBlock[BOARD_ROWS][BOARD_COLS];
		objetos = new int[NUM_OBJETOS];
		listItemsPrices = new int[NUM_ITEMS];
		listCoinsPrices = new String[COMPRAS_COINS];
		listScore = new ScoreVillage[MAX_RANKING];
		objetosDesbloqueados = 0;
		isMusicOn = true;
		isEffectsOn = true;
		parpadeoArrow = 0;
		arrowToBankTimer = 0;
		timeRedScreen = 0;
		timeBlueScreen = 0;
		timeRedLineH = 0;
		timeRedLineV = 0;
		typeImage = 0;
		currentUserRanking = "";
		itemFree = -1;
		resquestSended = false;
		year = 1900;
		day = 1;
		hocicariosGratis = 0;
		languageDevice = "";
		sku = "";
		requestPermission = false;
		
		gameStage = new GameStage[NUM_STAGES];
		gameStates = new int[NUM_STAGES];
		
    	loggedIn = false;
    	fbAppID = null;
    	lastFriendSmashedID = null;
    	lastFriendSmashedName = null;
    	hasDeniedFriendPermission = false;
    
    	scoreboardEntriesList = null;
    	gameFragmentFBRequestError = null;
		
	}
	

    /**
     * Builds the ranking for stage index stage. With no cached friend list, it first requests the
     * friends asynchronously and ranks only once they arrive; otherwise it ranks at once from the
     * cached list.
     */
    public void updateScoreRanking(final int stage) {
    	if(friends == null) {
            // The session is captured so that the callback can tell whether it changed while the
            // request was in flight.
            final Session session = Session.getActiveSession();
            RequestBatch requestBatch = new RequestBatch();
            Request friendsRequest = Request.newMyFriendsRequest(session, new Request.GraphUserListCallback() {
                @Override
                public void onCompleted(List<GraphUser> users, Response response) {
                    FacebookRequestError error = response.getError();
                    if (error != null) {
                        Log.e(TAG, error.toString());
                    } else if (session == Session.getActiveSession()) {
                        setFriends(users);
                        getPointsFromFriends(stage);
                    }
                }
            });
            Bundle params = new Bundle();
            // Only id and first_name are requested; getPointsFromFriends uses only the id.
            params.putString("fields", "id,first_name");
            friendsRequest.setParameters(params);
            requestBatch.add(friendsRequest);
            requestBatch.executeAsync();
        }
        else {
        	// The cached list is reused until setFriends or a logout clears it.
        	getPointsFromFriends(stage);
        }	
    }
	
    /**
     * Moves the player's entry up when sc beats the stored score. The first entry matching
     * currentUserRanking is removed by shifting later entries up one slot and blanking the last
     * slot. addUserToRankingList then reinserts the name with sc. If the stored score is at least
     * sc, or the player has no entry, nothing changes. Example: the player in slot 5 with 200 and
     * sc 900 moves slots 6..19 to 5..18, sets slot 19 to ("", 0), then inserts the player before
     * the first entry below 900. Exceptions are swallowed.
     */
    public void updateYourRankingPosition(int sc) {
    	boolean borrado = false;
    	
    	try {
			for(int i = 0; i < MAX_RANKING; i++) {
				if(listScore[i].getName().equalsIgnoreCase(currentUserRanking)) {
					if(listScore[i].getScore() < sc) {
						borrado = true;
						
						// The shift runs upward from i, so each slot copies its successor before
						// that successor is overwritten.
						for(int j = i; j < MAX_RANKING-1; j++) {
							listScore[j].setName(listScore[j+1].getName());
							listScore[j].setScore(listScore[j+1].getScore());
						}
						
						listScore[MAX_RANKING-1].setName("");
						listScore[MAX_RANKING-1].setScore(0);
					}
					// Only the first matching entry is considered, even when a lower score would
					// not replace it.
					break;
				}
			}
			
			if(borrado)
				addUserToRankingList(currentUserRanking, sc);
    	}catch(Exception e) {
    		
    	}

    }
    
    /**
     * Inserts at pos by copying entries pos..18 one slot down, working from the bottom up so no
     * entry is overwritten before it is copied; the entry in slot 19 is lost. pos must be 0..19.
     */
    private void desplVector(int pos, String name, int sc) {
    	for(int i = MAX_RANKING-2; i >= pos; i--) {
			listScore[i+1].setName(listScore[i].getName());
			listScore[i+1].setScore(listScore[i].getScore());     					
		}
		listScore[pos].setName(name);
		listScore[pos].setScore(sc);
    }
    
    
    /**
     * Inserts name with score sc while keeping descending order. Scanning from the top, the first
     * empty slot (score 0) is filled, or the first slot with a lower score takes it through
     * desplVector, so ties land below existing equal scores. A null name or a score of 0 or less
     * is ignored. Example: scores 900, 500, 0 with sc 600 place the name in slot 1 and move 500 to
     * slot 2.
     */
    private void addUserToRankingList(String name, int sc) {
    	if(name != null) {
	    	int i = 0;
	    	if(sc > 0) {
				for(i = 0; i < MAX_RANKING; i++) {
					
					if(listScore[i].getScore() == 0) {
						listScore[i].setName(name);
						listScore[i].setScore(sc);
						break;
					}
					else if(listScore[i].getScore() < sc) {
						desplVector(i, name, sc);
						break;
					}
				}
				// If all 20 slots score at least sc, the loop ends with i at 20, and only the
				// player's own name then replaces slot 19 so the player still appears. When i is
				// 19 the same name and score are written again.
				if(name.equalsIgnoreCase(currentUserRanking) && i >= MAX_RANKING - 1) {
					listScore[MAX_RANKING -1].setName(name);
					listScore[MAX_RANKING -1].setScore(sc);
				}
	    	}
	    	// Repeats the check after the sc > 0 block; with sc of 0 or less, i stays 0, so it
	    	// never applies.
	    	if(name.equalsIgnoreCase(currentUserRanking) && i >= MAX_RANKING - 1) {
				listScore[MAX_RANKING -1].setName(name);
				listScore[MAX_RANKING -1].setScore(sc);
			}
    	}
    }
	
	/**
	 * Ranks the player and their friends by their Score_<stage> value. find() blocks the
	 * calling thread. On an error the ranking stays as it was after the reset.
	 */
	private void getPointsFromFriends(int stage) {
		try{
			if(friends != null) {
				List<String> friendsList = new ArrayList<String>();
			    for (GraphUser user : friends) {
				   friendsList.add(user.getId());
			    }
			    // The player is ranked among their friends.
			    friendsList.add(getCurrentFBUser().getId());
			    
			    ParseQuery<ParseUser> friendQuery = ParseUser.getQuery();
			    // Matches Parse users whose stored FB_id is one of the friend ids or the player's
			    // own id.
			    friendQuery.whereContainedIn("FB_id", friendsList);
			    try {
		    
					resetRankingList();	

					List<ParseUser> usuarios = friendQuery.find();
			      
					for(ParseUser usu:usuarios) {
						String nameScore = "Score_";
						// Score_ keys use the 0-based index that saveInventory writes, so an index
						// outside 0..99 finds no field, reads as 0 and ranks nobody.
						nameScore = nameScore + Integer.toString(stage);
			    		// Users with no score for this stage read as 0 and are skipped by
			    		// addUserToRankingList.
			    		addUserToRankingList(usu.getString("FB_name"), usu.getInt(nameScore));
			    	}
			     
				} catch(Exception e) {
					Log.e("", "cuentame menos " + e.getMessage());
				}
			}
		}catch(Exception e) {}
	}
    
    /**
     * Refills the price tables, then chooses a source. With a Parse user, the local save is used
     * only when the Parse timestamp is nonzero and not later than lastSavedTime, and the stored
     * parseUser equals the current user's toString; otherwise the Parse record is used. Without a
     * Parse user the local save is used. Example: for the same user, Parse 5000 against local 6000
     * uses local, Parse 7000 uses Parse, and Parse 0 uses Parse.
     */
    public void loadInventory() {
    	boolean parseIsNewer = false;
    	
    	initializeListItemsPrices();
    	initializeListCoinsPrices();
    	
    	SharedPreferences savedPrefs = getSharedPreferences("your_prefs", MODE_PRIVATE);
    	if(ParseUser.getCurrentUser() != null) {
    		if(ParseUser.getCurrentUser().getLong("lastSavedTimeParsed") <= savedPrefs.getLong("lastSavedTime", 0) && ParseUser.getCurrentUser().getLong("lastSavedTimeParsed") != 0) {
    			if(savedPrefs.getString("parseUser", "").equalsIgnoreCase(ParseUser.getCurrentUser().toString())) 
    				parseIsNewer = false;
    			else
    				parseIsNewer = true;
	    	}
    		else {
    			parseIsNewer = true;
    		}
    	}
		
    	if(ParseUser.getCurrentUser() != null && parseIsNewer) {
    		// The Parse branch supplies no defaults: absent fields come back from Parse's getters
    		// as 0, false or null, unlike the local branch below.
    		currentUserRanking = ParseUser.getCurrentUser().getString("FB_name");
			objetos[0] = ParseUser.getCurrentUser().getInt("objeto_0");
			objetos[1] = ParseUser.getCurrentUser().getInt("objeto_1");
			objetos[2] = ParseUser.getCurrentUser().getInt("objeto_2");
			objetosDesbloqueados = ParseUser.getCurrentUser().getInt("objetosDesbloqueados");
			coins = ParseUser.getCurrentUser().getInt("coins");
			setItemFree(ParseUser.getCurrentUser().getInt("itemFree"));
			year = ParseUser.getCurrentUser().getInt("year");
			day = ParseUser.getCurrentUser().getInt("day");
			hocicariosGratis = ParseUser.getCurrentUser().getInt("hocicariosFree");
			setMusic(ParseUser.getCurrentUser().getBoolean("music"));
			setEffect(ParseUser.getCurrentUser().getBoolean("effect"));
			boolean control = false;
			
			for(int i = 0; i < getNumStages(); i++) {
				String name = "State_Stage_";
				name = name + Integer.toString(i);
				gameStage[i].setState(ParseUser.getCurrentUser().getInt(name));
				if (gameStage[i].getState() > 0) {
					control = true;
				}
			}
			
			// When no stage has a state above 0, stage 0 is given state 1 so the first stage is
			// playable.
			if(!control) {
				gameStage[0].setState(1);
			}
			
			for(int i = 0; i < getNumStages(); i++) {
				String name = "Score_";
				name = name + Integer.toString(i);
				gameStage[i].setMaximumScore(ParseUser.getCurrentUser().getInt(name));
			}
		
			numHocicantropos = ParseUser.getCurrentUser().getInt("numHocicAcum");
			
			for(int i = 0; i < getNumStages(); i++) {
				String name = "numHocic_";
				name = name + Integer.toString(i);
				gameStage[i].setNumHocicantropos(ParseUser.getCurrentUser().getInt(name));
			}

		}
		else {
			SharedPreferences sp = getSharedPreferences("your_prefs", MODE_PRIVATE);
    		
    		// A lastSavedTime of 0 means nothing has been saved on this device. Defaults are
    		// applied, only stage 0 gets state 1, all scores are zeroed and each stage's count
    		// starts at its total. numHocicAcum is still read from the preferences.
    		if(sp.getLong("lastSavedTime", 0) == 0) {
    			currentUserRanking = "";
    			objetos[0] = -1;
    			objetos[1] = -1;
    			objetos[2] = -1;
    			objetosDesbloqueados = 0;
    			coins = NEW_USER_COINS;
    			setItemFree(-1);
    			year = 1990;
    			day = 1;
    			hocicariosGratis = 0;
    			setMusic(true);
    			setEffect(true);
    			
    			gameStage[0].setState(1);
    			for(int i = 1; i < getNumStages(); i++) {
    				gameStage[i].setState(0);
    			}
    			
    			for(int i = 0; i < getNumStages(); i++) {
    				gameStage[i].setMaximumScore(0);
    			}
    			
    			numHocicantropos = sp.getInt("numHocicAcum", 0);
    			
    			for(int i = 0; i < getNumStages(); i++) {
    				gameStage[i].setNumHocicantropos(gameStage[i].getNumHocicantroposTotal());
    			}
    			
    		}
    		else {
    			currentUserRanking = sp.getString("FB_name", "");
    			objetos[0] = sp.getInt("objeto_0", -1);
    			objetos[1] = sp.getInt("objeto_1", -1);
    			objetos[2] = sp.getInt("objeto_2", -1);
    			objetosDesbloqueados = sp.getInt("objetosDesbloqueados", 0);
    			coins = sp.getInt("coins", NEW_USER_COINS);
    			setItemFree(sp.getInt("itemFree", -1));
    			year = sp.getInt("year", 1990);
    			day = sp.getInt("day", 1);
    			hocicariosGratis = sp.getInt("hocicariosFree", 0);
    			setMusic(sp.getBoolean("music", true));
    			setEffect(sp.getBoolean("effect", true));
    			
    			// Missing keys give state 1 for stage 0 and state 0 for the others, the same
    			// layout as the fresh-save branch.
    			gameStage[0].setState(sp.getInt("State_Stage_0", 1));
    			for(int i = 1; i < getNumStages(); i++) {
    				String name = "State_Stage_";
    				name = name + Integer.toString(i);
    				gameStage[i].setState(sp.getInt(name, 0));
    			}
    		
    			
    			for(int i = 0; i < getNumStages(); i++) {
    				String name = "Score_";
    				name = name + Integer.toString(i);
    				gameStage[i].setMaximumScore(sp.getInt(name, 0));
    			}
    			
    			numHocicantropos = sp.getInt("numHocicAcum", 0);
    			
    			for(int i = 0; i < getNumStages(); i++) {
    				String name = "numHocic_";
    				name = name + Integer.toString(i);
    				// A missing numHocic_ key falls back to the stage's total, as in the
    				// fresh-save branch.
    				gameStage[i].setNumHocicantropos(sp.getInt(name, gameStage[i].getNumHocicantroposTotal()));
    			}
    		}   		
    	}
    }
	
	/**
	 * Order matters here: Parse must be initialized before loadInventory reads
	 * ParseUser.getCurrentUser, and initializeStages and initializeRanking must fill their arrays
	 * before loadInventory or any ranking method touches them.
	 */
	@Override
	public void onCreate() {
		fbAppID = getString(R.string.app_id);
		// The display name is given in the device's own language, which is the spelling that
		// getTagLanguage compares against.
		setLanguage(Locale.getDefault().getDisplayLanguage());
		
		// The Parse application id and client key come from string resources.
		Parse.initialize(this, 
                getString(R.string.parse_app_id), 
                getString(R.string.parse_client_key));
		
		ParseFacebookUtils.initialize(fbAppID);
		
		initializeStages();
		
		initializeRanking();
		loadInventory();
	}
}
