/*
 * Resolves a numeric image index into an Android drawable resource id, choosing one of six
 * hard-coded switch tables from the stored language and size type. A caller builds the object with
 * a size type, then must call setLanguage before the first getIdImage call, because language
 * starts null and is dereferenced there. Either setting can be changed at any time, and every
 * later lookup uses the new value, since nothing is cached between calls. getIdImage only
 * dispatches; each private table method holds the whole index-to-drawable mapping for one language
 * and one size group. Every table lists indices 0 to 149, and any other index returns 0.
 */
package com.jalnevo.muzzlecanthrope;

public class LoadImages {

	/**
	 * Size type set by the caller. getIdImage treats 0 and 1 alike and 3 and 4 alike, and sends
	 * any value outside 0 to 4, negatives included, to the same tables as 0.
	 */
	private int sizeImage;
	/**
	 * Language code compared case-insensitively against "ES". It stays null until setLanguage
	 * runs, and getIdImage throws NullPointerException while it is null, so the order of setup
	 * calls matters.
	 */
	private String language;
	
	/**
	 * Sets only the size type and leaves language null, so setLanguage has to follow before any
	 * lookup.
	 */
	public LoadImages(int size) {
		sizeImage = size;
	}
	
	/**
	 * Replaces the size type for every later lookup. Ids that were returned earlier are plain ints
	 * held by the caller and do not change with it.
	 */
	public void setTypeImage(int size) {
		sizeImage = size;
	}
	
	/**
	 * Stores the code as given, with no check. "es", "Es" and "ES" all select the ES tables, null
	 * makes the next getIdImage throw, and any other string selects the EN tables.
	 */
	public void setLanguage(String l) {
		language = l;
	}
	
	// Sizes 0 and 1 use the medium images, 2 the large ones, 3 and 4 the extra large ones
	public int getIdImage(int image) {
		// Sends the index to exactly one of six tables and returns that table's result unchanged.
		// For example, language "es" with sizeImage 2 and image 5 goes to getLImage_ES and returns
		// map6_l. Language "fr" with the same values goes to getLImage_EN instead, which also
		// gives map6_l because the maps are shared across languages.
		int idImg;
		
		// Called on the stored field, so language must be non-null at this point. Only "ES" in
		// some letter case picks this branch; every other code falls to the else branch.
		if(language.equalsIgnoreCase("ES")) {

			// Cases 0 and 1 call the same method, and so do 3 and 4, so the two values of each
			// pair always give identical ids.
			switch (sizeImage) {
			case 0:
				idImg = getMImage_ES(image);
				break;
			case 1:
				idImg = getMImage_ES(image);
				break;
			case 2:
				idImg = getLImage_ES(image);
				break;
			case 3:
				idImg = getXLImage_ES(image);
				break;
			case 4:
				idImg = getXLImage_ES(image);
				break;
			// Catches every size type outside 0 to 4, so sizeImage 7 or -1 behaves exactly like 0
			// and never fails here.
			default:
				idImg = getMImage_ES(image);
				break;
			}
		} else  {
			
			// Mirrors the switch above case for case; the only difference is that it calls the _EN
			// table methods.
			switch (sizeImage) {
			case 0:
				idImg = getMImage_EN(image);
				break;
			case 1:
				idImg = getMImage_EN(image);
				break;
			case 2:
				idImg = getLImage_EN(image);
				break;
			case 3:
				idImg = getXLImage_EN(image);
				break;
			case 4:
				idImg = getXLImage_EN(image);
				break;
			// As in the ES branch, any unknown size type falls back to the same table as 0 and 1.
			default:
				idImg = getMImage_EN(image);
				break;
			}
		}
		
		// Each switch assigns idImg on every path, so the value is always set here. It passes
		// through unchanged, including 0 for an index outside 0 to 149.
		return idImg;
	}
	
	/**
	 * ES table for size types 0 and 1 and for any out-of-range size type. A single switch maps
	 * each index from 0 to 149 to one drawable. The preset menu_panel_plain survives only for
	 * indices 23 and 125, whose shared case breaks without assigning. Every other listed index
	 * overwrites it, and unlisted indices get 0 from the default. Several indices share a
	 * drawable: 36 and 67, 46 and 112, 47 and 113, and 68 and 122.
	 */
	private int getMImage_ES(int image) {
		// The preset is what the empty case for 23 and 125 returns, so it must be a usable
		// drawable and not just a placeholder.
		int idImg = R.drawable.menu_panel_plain;
		
		switch (image) {
		
		// Indices 0 to 19 run from map1 to map20, one above the index, so index 7 gives map8 and
		// index 19 gives map20.
		case 0:
			idImg = R.drawable.map1;
			break;
		case 1:
			idImg = R.drawable.map2;
			break;
		case 2:
			idImg = R.drawable.map3;
			break;
		case 3:
			idImg = R.drawable.map4;
			break;
		case 4:
			idImg = R.drawable.map5;
			break;
		case 5:
			idImg = R.drawable.map6;		// 5
			break;
		case 6:
			idImg = R.drawable.map7;
			break;
		case 7:
			idImg = R.drawable.map8;
			break;
		case 8:
			idImg = R.drawable.map9;
			break;
		case 9:
			idImg = R.drawable.map10;
			break;
		case 10:
			idImg = R.drawable.map11;
			break;
		case 11:
			idImg = R.drawable.map12;
			break;
		case 12:
			idImg = R.drawable.map13;
			break;
		case 13:
			idImg = R.drawable.map14;
			break;
		case 14:
			idImg = R.drawable.map15;
			break; 
		case 15:
			idImg = R.drawable.map16;
			break;
		case 16:
			idImg = R.drawable.map17;
			break;
		case 17:
			idImg = R.drawable.map18;
			break;
		case 18:
			idImg = R.drawable.map19;
			break;
		case 19:
			idImg = R.drawable.map20;
			break;
		// Right after the twenty maps, indices 20, 21 and 22 give village, panel_menu_mapa and
		// title.
		case 20:
			idImg = R.drawable.village;
			break;
		case 21:
			idImg = R.drawable.panel_menu_mapa;
			break;
		case 22:
			idImg = R.drawable.title;
			break;
		// 23 and 125 share this empty case and leave the preset menu_panel_plain in place.
		// Removing or changing the preset would change what these two indices return.
		case 23:
		case 125:
			break;
		case 24:
			idImg = R.drawable.title_shop;
			break;
		case 25:
			idImg = R.drawable.objects;
			break;
		case 26:
			idImg = R.drawable.cartel_profile;
			break;
		case 27:
			idImg = R.drawable.history_button;
			break;
		case 28:
			idImg = R.drawable.ranking_button;
			break;
		case 29:
			idImg = R.drawable.shop_button;
			break;
		case 30:
			idImg = R.drawable.button_conect;
			break;
		case 31:
			idImg = R.drawable.button_play;
			break;
		case 32:
			idImg = R.drawable.close;
			break;
		// Item buttons are split into blocks. 33 to 35 give button_item1 to button_item3, 36 gives
		// plain button_item, and 50 to 66 continue from button_item4 to button_item20 (index minus
		// 46), so index 57 gives button_item11.
		case 33:
			idImg = R.drawable.button_item1;
			break;
		case 34:
			idImg = R.drawable.button_item2;
			break;
		case 35:
			idImg = R.drawable.button_item3;
			break;
		case 36:
			idImg = R.drawable.button_item;
			break;
		case 37:
			idImg = R.drawable.button_bank;
			break;
		case 38:
			idImg = R.drawable.shop;
			break;
		case 39:
			idImg = R.drawable.bank;
			break;
		case 40:
			idImg = R.drawable.arrow_to_bank;
			break;
		case 41:
			idImg = R.drawable.button_buy;
			break;
		case 42:
			idImg = R.drawable.button_cancel;
			break;
		case 43:
			idImg = R.drawable.button_remove;
			break;
		case 44:
			idImg = R.drawable.move_down;
			break;
		case 45:
			idImg = R.drawable.move_up;
			break;
		// 46 and 47 give music and mute, and indices 112 and 113 further down return these same
		// two drawables again.
		case 46:
			idImg = R.drawable.music;
			break;
		case 47:
			idImg = R.drawable.mute;
			break;
		case 48:
			idImg = R.drawable.fb_on;
			break;
		case 49:
			idImg = R.drawable.button_disconect;
			break;
		case 50:
			idImg = R.drawable.button_item4;
			break;
		case 51:
			idImg = R.drawable.button_item5;
			break;
		case 52:
			idImg = R.drawable.button_item6;
			break;
		case 53:
			idImg = R.drawable.button_item7;
			break;
		case 54:
			idImg = R.drawable.button_item8;
			break;
		case 55:
			idImg = R.drawable.button_item9;
			break;
		case 56:
			idImg = R.drawable.button_item10;
			break;
		case 57:
			idImg = R.drawable.button_item11;
			break;
		case 58:
			idImg = R.drawable.button_item12;
			break;
		case 59:
			idImg = R.drawable.button_item13;
			break;
		case 60:
			idImg = R.drawable.button_item14;
			break;
		case 61:
			idImg = R.drawable.button_item15;
			break;
		case 62:
			idImg = R.drawable.button_item16;
			break;
		case 63:
			idImg = R.drawable.button_item17;
			break;
		case 64:
			idImg = R.drawable.button_item18;
			break;
		case 65:
			idImg = R.drawable.button_item19;
			break;
		case 66:
			idImg = R.drawable.button_item20;
			break;
		// 67 returns the same plain button_item as 36, just after the last numbered item button at
		// 66.
		case 67:
			idImg = R.drawable.button_item;
			break;
		case 68:
			idImg = R.drawable.menu_panel_loose;
			break;
		// Indices 69 to 85 give tutorial0 to tutorial16, which is the index minus 69, so 75 gives
		// tutorial6.
		case 69:
			idImg = R.drawable.tutorial0;
			break;
		case 70:
			idImg = R.drawable.tutorial1;
			break;
		case 71:
			idImg = R.drawable.tutorial2;
			break;
		case 72:
			idImg = R.drawable.tutorial3;
			break;
		case 73:
			idImg = R.drawable.tutorial4;
			break;
		case 74:
			idImg = R.drawable.tutorial5;
			break;
		case 75:
			idImg = R.drawable.tutorial6;
			break;
		case 76:
			idImg = R.drawable.tutorial7;
			break;
		case 77:
			idImg = R.drawable.tutorial8;
			break;
		case 78:
			idImg = R.drawable.tutorial9;
			break;
		case 79:
			idImg = R.drawable.tutorial10;
			break;
		case 80:
			idImg = R.drawable.tutorial11;
			break;
		case 81:
			idImg = R.drawable.tutorial12;
			break;
		case 82:
			idImg = R.drawable.tutorial13;
			break;
		case 83:
			idImg = R.drawable.tutorial14;
			break;
		case 84:
			idImg = R.drawable.tutorial15;
			break;
		case 85:
			idImg = R.drawable.tutorial16;
			break;
		// 86 to 91 give button_coin1 to button_coin6, which is the index minus 85, so 88 gives
		// button_coin3.
		case 86:
			idImg = R.drawable.button_coin1;
			break;
		case 87:
			idImg = R.drawable.button_coin2;
			break;
		case 88:
			idImg = R.drawable.button_coin3;
			break;
		case 89:
			idImg = R.drawable.button_coin4;
			break;
		case 90:
			idImg = R.drawable.button_coin5;
			break;
		case 91:
			idImg = R.drawable.button_coin6;
			break;
		case 92:
			idImg = R.drawable.title_bank;
			break;
		case 93:
			idImg = R.drawable.blocks;
			break;
		case 94:
			idImg = R.drawable.hoci_to_cantropo;
			break;
		case 95:
			idImg = R.drawable.victim;
			break;
		case 96:
			idImg = R.drawable.moon;
			break;
		case 97:
			idImg = R.drawable.ground;
			break;
		case 98:
			idImg = R.drawable.hole;
			break;
		case 99:
			idImg = R.drawable.start;
			break;
		case 100:
			idImg = R.drawable.mucus;
			break;
		case 101:
			idImg = R.drawable.menu_panel;
			break;
		case 102:
			idImg = R.drawable.message;
			break;
		case 103:
			idImg = R.drawable.herbs;
			break;
		case 104:
			idImg = R.drawable.arrow;
			break;
		case 105:
			idImg = R.drawable.panel_bt;
			break;
		case 106:
			idImg = R.drawable.score_es;
			break;
		case 107:
			idImg = R.drawable.panel_obj;
			break;
		case 108:
			idImg = R.drawable.bt_pause;
			break;
		case 109:
			idImg = R.drawable.arrow_blue;
			break;
		case 110:
			idImg = R.drawable.puntos;
			break;
		case 111:
			idImg = R.drawable.puntos_reg;
			break;
		// 112 and 113 repeat the music and mute drawables of 46 and 47, so either index gives the
		// same id.
		case 112:
			idImg = R.drawable.music;
			break;
		case 113:
			idImg = R.drawable.mute;
			break;
		case 114:
			idImg = R.drawable.worm;
			break;
		case 115:
			idImg = R.drawable.anchor;
			break;
		case 116:
			idImg = R.drawable.bg_cemetery;
			break;
		case 117:
			idImg = R.drawable.hocicantropo;
			break;
		case 118:
			idImg = R.drawable.bg_city_w1;
			break;
		case 119:
			idImg = R.drawable.button_home;
			break;
		case 120:
			idImg = R.drawable.moon_red;
			break;
		case 121:
			idImg = R.drawable.button_try;
			break;
		// 122 returns the same menu_panel_loose as 68 in this table.
		case 122:
			idImg = R.drawable.menu_panel_loose;
			break;
		case 123:
			idImg = R.drawable.button_restart;
			break;
		case 124:
			idImg = R.drawable.menu_panel_win;
			break;
		// 126 to 138 give price1 to price13, which is the index minus 125, so 130 gives price5.
		// Index 125 is handled with 23 above.
		case 126:
			idImg = R.drawable.price1;
			break;
		case 127:
			idImg = R.drawable.price2;
			break;
		case 128:
			idImg = R.drawable.price3;
			break;
		case 129:
			idImg = R.drawable.price4;
			break;
		case 130:
			idImg = R.drawable.price5;
			break;
		case 131:
			idImg = R.drawable.price6;
			break;
		case 132:
			idImg = R.drawable.price7;
			break;
		case 133:
			idImg = R.drawable.price8;
			break;
		case 134:
			idImg = R.drawable.price9;
			break;
		case 135:
			idImg = R.drawable.price10;
			break;
		case 136:
			idImg = R.drawable.price11;
			break;
		case 137:
			idImg = R.drawable.price12;
			break;
		case 138:
			idImg = R.drawable.price13;
			break;
		case 139:
			idImg = R.drawable.cantropo_to_hoci;
			break;
		case 140:
			idImg = R.drawable.menu_panel_nopass;
			break;
		// 141 to 145 give final1 to final5, which is the index minus 140.
		case 141:
			idImg = R.drawable.final1;
			break;
		case 142:
			idImg = R.drawable.final2;
			break;
		case 143:
			idImg = R.drawable.final3;
			break;
		case 144:
			idImg = R.drawable.final4;
			break;
		case 145:
			idImg = R.drawable.final5;
			break;
		case 146:
			idImg = R.drawable.hocicario_free;
			break;
		case 147:
			idImg = R.drawable.barra;
			break;
		case 148:
			idImg = R.drawable.record_panel;
			break;
		case 149:
			idImg = R.drawable.record;
			break;
		// Any index below 0 or above 149 lands here. The assignment overwrites the preset, so such
		// indices return 0 rather than menu_panel_plain.
		default:
			idImg = 0;
			break;
		}
		
		return idImg;
	}
	
	/**
	 * ES table for size type 2, with the same index layout as the ES table for sizes 0 and 1. Most
	 * entries use _l drawables, but these indices return an unsuffixed drawable instead: 68, 69 to
	 * 85, 101, 109, 122, 124, 126 to 138, 140 and 141 to 145. For those indices, size types 0, 1
	 * and 2 give the same id in ES. Unlisted indices give 0, and 23 and 125 give the preset.
	 */
	private int getLImage_ES(int image) {
		// Preset to menu_panel_plain_l, which is what indices 23 and 125 return from this table.
		int idImg = R.drawable.menu_panel_plain_l;
		
		switch (image) {
		
		// 0 to 19 give map1_l to map20_l, again one above the index, so 12 gives map13_l.
		case 0:
			idImg = R.drawable.map1_l;
			break;
		case 1:
			idImg = R.drawable.map2_l;
			break;
		case 2:
			idImg = R.drawable.map3_l;
			break;
		case 3:
			idImg = R.drawable.map4_l;
			break;
		case 4:
			idImg = R.drawable.map5_l;
			break;
		case 5:
			idImg = R.drawable.map6_l;		// 5
			break;
		case 6:
			idImg = R.drawable.map7_l;
			break;
		case 7:
			idImg = R.drawable.map8_l;
			break;
		case 8:
			idImg = R.drawable.map9_l;
			break;
		case 9:
			idImg = R.drawable.map10_l;
			break;
		case 10:
			idImg = R.drawable.map11_l;
			break;
		case 11:
			idImg = R.drawable.map12_l;
			break;
		case 12:
			idImg = R.drawable.map13_l;
			break;
		case 13:
			idImg = R.drawable.map14_l;
			break;
		case 14:
			idImg = R.drawable.map15_l;
			break; 
		case 15:
			idImg = R.drawable.map16_l;
			break;
		case 16:
			idImg = R.drawable.map17_l;
			break;
		case 17:
			idImg = R.drawable.map18_l;
			break;
		case 18:
			idImg = R.drawable.map19_l;
			break;
		case 19:
			idImg = R.drawable.map20_l;
			break;
		case 20:
			idImg = R.drawable.village_l;
			break;
		case 21:
			idImg = R.drawable.panel_menu_mapa_l;
			break;
		case 22:
			idImg = R.drawable.title_l;
			break;
		// Shared empty case for 23 and 125; the preset _l panel is returned.
		case 23:
		case 125:
			break;
		case 24:
			idImg = R.drawable.tiltle_shop_l;
			break;
		case 25:
			idImg = R.drawable.objects_l;
			break;
		case 26:
			idImg = R.drawable.cartel_profile_l;
			break;
		case 27:
			idImg = R.drawable.history_button_l;
			break;
		case 28:
			idImg = R.drawable.ranking_button_l;
			break;
		case 29:
			idImg = R.drawable.shop_button_l;
			break;
		case 30:
			idImg = R.drawable.button_conect_l;
			break;
		case 31:
			idImg = R.drawable.button_play_l;
			break;
		case 32:
			idImg = R.drawable.close_l;
			break;
		// 33 to 35 give button_item1_l to button_item3_l, 36 and 67 both give button_item_l, and
		// 50 to 66 give button_item4_l to button_item20_l.
		case 33:
			idImg = R.drawable.button_item1_l;
			break;
		case 34:
			idImg = R.drawable.button_item2_l;
			break;
		case 35:
			idImg = R.drawable.button_item3_l;
			break;
		case 36:
			idImg = R.drawable.button_item_l;
			break;
		case 37:
			idImg = R.drawable.button_bank_l;
			break;
		case 38:
			idImg = R.drawable.shop_l;
			break;
		case 39:
			idImg = R.drawable.bank_l;
			break;
		case 40:
			idImg = R.drawable.arrow_to_bank_l;
			break;
		case 41:
			idImg = R.drawable.button_buy_l;
			break;
		case 42:
			idImg = R.drawable.button_cancel_l;
			break;
		case 43:
			idImg = R.drawable.button_remove_l;
			break;
		case 44:
			idImg = R.drawable.move_down_l;
			break;
		case 45:
			idImg = R.drawable.move_up_l;
			break;
		case 46:
			idImg = R.drawable.music_l;
			break;
		case 47:
			idImg = R.drawable.mute_l;
			break;
		case 48:
			idImg = R.drawable.fb_on_l;
			break;
		case 49:
			idImg = R.drawable.button_disconect_l;
			break;
		case 50:
			idImg = R.drawable.button_item4_l;
			break;
		case 51:
			idImg = R.drawable.button_item5_l;
			break;
		case 52:
			idImg = R.drawable.button_item6_l;
			break;
		case 53:
			idImg = R.drawable.button_item7_l;
			break;
		case 54:
			idImg = R.drawable.button_item8_l;
			break;
		case 55:
			idImg = R.drawable.button_item9_l;
			break;
		case 56:
			idImg = R.drawable.button_item10_l;
			break;
		case 57:
			idImg = R.drawable.button_item11_l;
			break;
		case 58:
			idImg = R.drawable.button_item12_l;
			break;
		case 59:
			idImg = R.drawable.button_item13_l;
			break;
		case 60:
			idImg = R.drawable.button_item14_l;
			break;
		case 61:
			idImg = R.drawable.button_item15_l;
			break;
		case 62:
			idImg = R.drawable.button_item16_l;
			break;
		case 63:
			idImg = R.drawable.button_item17_l;
			break;
		case 64:
			idImg = R.drawable.button_item18_l;
			break;
		case 65:
			idImg = R.drawable.button_item19_l;
			break;
		case 66:
			idImg = R.drawable.button_item20_l;
			break;
		case 67:
			idImg = R.drawable.button_item_l;
			break;
		// 68 and the tutorials 69 to 85 (tutorial0 to tutorial16, index minus 69) have no _l form
		// here. They return the same ids as the ES table for sizes 0 and 1.
		case 68:
			idImg = R.drawable.menu_panel_loose;
			break;
		case 69:
			idImg = R.drawable.tutorial0;
			break;
		case 70:
			idImg = R.drawable.tutorial1;
			break;
		case 71:
			idImg = R.drawable.tutorial2;
			break;
		case 72:
			idImg = R.drawable.tutorial3;
			break;
		case 73:
			idImg = R.drawable.tutorial4;
			break;
		case 74:
			idImg = R.drawable.tutorial5;
			break;
		case 75:
			idImg = R.drawable.tutorial6;
			break;
		case 76:
			idImg = R.drawable.tutorial7;
			break;
		case 77:
			idImg = R.drawable.tutorial8;
			break;
		case 78:
			idImg = R.drawable.tutorial9;
			break;
		case 79:
			idImg = R.drawable.tutorial10;
			break;
		case 80:
			idImg = R.drawable.tutorial11;
			break;
		case 81:
			idImg = R.drawable.tutorial12;
			break;
		case 82:
			idImg = R.drawable.tutorial13;
			break;
		case 83:
			idImg = R.drawable.tutorial14;
			break;
		case 84:
			idImg = R.drawable.tutorial15;
			break;
		case 85:
			idImg = R.drawable.tutorial16;
			break;
		// The coins go back to _l drawables: 86 to 91 give button_coin1_l to button_coin6_l.
		case 86:
			idImg = R.drawable.button_coin1_l;
			break;
		case 87:
			idImg = R.drawable.button_coin2_l;
			break;
		case 88:
			idImg = R.drawable.button_coin3_l;
			break;
		case 89:
			idImg = R.drawable.button_coin4_l;
			break;
		case 90:
			idImg = R.drawable.button_coin5_l;
			break;
		case 91:
			idImg = R.drawable.button_coin6_l;
			break;
		case 92:
			idImg = R.drawable.tiltle_bank_l;
			break;		
		case 93:
			idImg = R.drawable.blocks_l;
			break;
		case 94:
			idImg = R.drawable.hoci_to_cantropo_l;
			break;
		case 95:
			idImg = R.drawable.victim_l;
			break;
		case 96:
			idImg = R.drawable.moon_l;
			break;
		case 97:
			idImg = R.drawable.ground_l;
			break;
		case 98:
			idImg = R.drawable.hole_l;
			break;
		case 99:
			idImg = R.drawable.start_l;
			break;
		case 100:
			idImg = R.drawable.mucus_l;
			break;
		// 101 gives menu_panel, the same drawable as the ES table for sizes 0 and 1, while 102 and
		// the indices after it use _l forms again.
		case 101:
			idImg = R.drawable.menu_panel;
			break;
		case 102:
			idImg = R.drawable.message_l;
			break;
		case 103:
			idImg = R.drawable.herbs_l;
			break;
		case 104:
			idImg = R.drawable.arrow_l;
			break;
		case 105:
			idImg = R.drawable.panel_bt_l;
			break;
		case 106:
			idImg = R.drawable.score_es_l;
			break;
		case 107:
			idImg = R.drawable.panel_obj_l;
			break;
		case 108:
			idImg = R.drawable.bt_pause_l;
			break;
		// arrow_blue is returned for 109 by all six tables in this class, whatever the language or
		// size type.
		case 109:
			idImg = R.drawable.arrow_blue;
			break;
		case 110:
			idImg = R.drawable.puntos_l;
			break;
		case 111:
			idImg = R.drawable.puntos_reg_l;
			break;
		case 112:
			idImg = R.drawable.music_l;
			break;
		case 113:
			idImg = R.drawable.mute_l;
			break;
		case 114:
			idImg = R.drawable.worm_l;
			break;
		case 115:
			idImg = R.drawable.anchor_l;
			break;
		case 116:
			idImg = R.drawable.bg_cemetery_l;
			break;
		case 117:
			idImg = R.drawable.hocicantropo_l;
			break;
		case 118:
			idImg = R.drawable.bg_city_w1_l;
			break;
		case 119:
			idImg = R.drawable.button_home_l;
			break;
		case 120:
			idImg = R.drawable.moon_red_l;
			break;
		case 121:
			idImg = R.drawable.button_try_l;
			break;
		// 122 and 124 give the unsuffixed menu_panel_loose and menu_panel_win, while 123 between
		// them has an _l form.
		case 122:
			idImg = R.drawable.menu_panel_loose;
			break;
		case 123:
			idImg = R.drawable.button_restart_l;
			break;
		case 124:
			idImg = R.drawable.menu_panel_win;
			break;
		// Prices 126 to 138 give price1 to price13 with no _l suffix, identical to the ES table
		// for sizes 0 and 1.
		case 126:
			idImg = R.drawable.price1;
			break;
		case 127:
			idImg = R.drawable.price2;
			break;
		case 128:
			idImg = R.drawable.price3;
			break;
		case 129:
			idImg = R.drawable.price4;
			break;
		case 130:
			idImg = R.drawable.price5;
			break;
		case 131:
			idImg = R.drawable.price6;
			break;
		case 132:
			idImg = R.drawable.price7;
			break;
		case 133:
			idImg = R.drawable.price8;
			break;
		case 134:
			idImg = R.drawable.price9;
			break;
		case 135:
			idImg = R.drawable.price10;
			break;
		case 136:
			idImg = R.drawable.price11;
			break;
		case 137:
			idImg = R.drawable.price12;
			break;
		case 138:
			idImg = R.drawable.price13;
			break;
		case 139:
			idImg = R.drawable.cantropo_to_hoci_l;
			break;
		// 140 gives the unsuffixed menu_panel_nopass, and 141 to 145 give final1 to final5 (index
		// minus 140), also unsuffixed.
		case 140:
			idImg = R.drawable.menu_panel_nopass;
			break;
		case 141:
			idImg = R.drawable.final1;
			break;
		case 142:
			idImg = R.drawable.final2;
			break;
		case 143:
			idImg = R.drawable.final3;
			break;
		case 144:
			idImg = R.drawable.final4;
			break;
		case 145:
			idImg = R.drawable.final5;
			break;
		case 146:
			idImg = R.drawable.hocicario_free_l;
			break;
		case 147:
			idImg = R.drawable.barra_l;
			break;
		case 148:
			idImg = R.drawable.record_panel_l;
			break;
		case 149:
			idImg = R.drawable.record_l;
			break;
		// Indices below 0 or above 149 give 0.
		default:
			idImg = 0;
			break;
		}
		
		return idImg;
	}
	
	/**
	 * ES table for size types 3 and 4, with the same index layout as the other ES tables. Here _xl
	 * drawables cover nearly everything, including the tutorials, the prices, menu_panel_xl, and
	 * the loose, win and nopass panels. Only 109, which gives arrow_blue, and 141 to 145, which
	 * give final1 to final5, return drawables without the _xl suffix. Unlisted indices give 0.
	 */
	private int getXLImage_ES(int image) {
		// Preset to menu_panel_plain_xl, returned for indices 23 and 125.
		int idImg = R.drawable.menu_panel_plain_xl;
		
		switch (image) {
		
		// 0 to 19 give map1_xl to map20_xl, one above the index.
		case 0:
			idImg = R.drawable.map1_xl;
			break;
		case 1:
			idImg = R.drawable.map2_xl;
			break;
		case 2:
			idImg = R.drawable.map3_xl;
			break;
		case 3:
			idImg = R.drawable.map4_xl;
			break;
		case 4:
			idImg = R.drawable.map5_xl;
			break;
		case 5:
			idImg = R.drawable.map6_xl;		// 5
			break;
		case 6:
			idImg = R.drawable.map7_xl;
			break;
		case 7:
			idImg = R.drawable.map8_xl;
			break;
		case 8:
			idImg = R.drawable.map9_xl;
			break;
		case 9:
			idImg = R.drawable.map10_xl;
			break;
		case 10:
			idImg = R.drawable.map11_xl;
			break;
		case 11:
			idImg = R.drawable.map12_xl;
			break;
		case 12:
			idImg = R.drawable.map13_xl;
			break;
		case 13:
			idImg = R.drawable.map14_xl;
			break;
		case 14:
			idImg = R.drawable.map15_xl;
			break; 
		case 15:
			idImg = R.drawable.map16_xl;
			break;
		case 16:
			idImg = R.drawable.map17_xl;
			break;
		case 17:
			idImg = R.drawable.map18_xl;
			break;
		case 18:
			idImg = R.drawable.map19_xl;
			break;
		case 19:
			idImg = R.drawable.map20_xl;
			break;
		case 20:
			idImg = R.drawable.village_xl;
			break;
		case 21:
			idImg = R.drawable.panel_menu_mapa_xl;
			break;
		case 22:
			idImg = R.drawable.title_xl;
			break;
		// 23 and 125 fall through to the break and return the preset _xl panel.
		case 23:
		case 125:
			break;
		case 24:
			idImg = R.drawable.tiltle_shop_xl;
			break;
		case 25:
			idImg = R.drawable.objects_xl;
			break;
		case 26:
			idImg = R.drawable.cartel_profile_xl;
			break;
		case 27:
			idImg = R.drawable.history_button_xl;
			break;
		case 28:
			idImg = R.drawable.ranking_button_xl;
			break;
		case 29:
			idImg = R.drawable.shop_button_xl;
			break;
		case 30:
			idImg = R.drawable.button_conect_xl;
			break;
		case 31:
			idImg = R.drawable.button_play_xl;
			break;
		case 32:
			idImg = R.drawable.close_xl;
			break;
		// 33 to 35 give button_item1_xl to button_item3_xl, 36 and 67 give button_item_xl, and 50
		// to 66 give button_item4_xl to button_item20_xl.
		case 33:
			idImg = R.drawable.button_item1_xl;
			break;
		case 34:
			idImg = R.drawable.button_item2_xl;
			break;
		case 35:
			idImg = R.drawable.button_item3_xl;
			break;
		case 36:
			idImg = R.drawable.button_item_xl;
			break;
		case 37:
			idImg = R.drawable.button_bank_xl;
			break;
		case 38:
			idImg = R.drawable.shop_xl;
			break;
		case 39:
			idImg = R.drawable.bank_xl;
			break;
		case 40:
			idImg = R.drawable.arrow_to_bank_xl;
			break;
		case 41:
			idImg = R.drawable.button_buy_xl;
			break;
		case 42:
			idImg = R.drawable.button_cancel_xl;
			break;
		case 43:
			idImg = R.drawable.button_remove_xl;
			break;
		case 44:
			idImg = R.drawable.move_down_xl;
			break;
		case 45:
			idImg = R.drawable.move_up_xl;
			break;
		case 46:
			idImg = R.drawable.music_xl;
			break;
		case 47:
			idImg = R.drawable.mute_xl;
			break;
		case 48:
			idImg = R.drawable.fb_on_xl;
			break;
		case 49:
			idImg = R.drawable.button_disconect_xl;
			break;
		case 50:
			idImg = R.drawable.button_item4_xl;
			break;
		case 51:
			idImg = R.drawable.button_item5_xl;
			break;
		case 52:
			idImg = R.drawable.button_item6_xl;
			break;
		case 53:
			idImg = R.drawable.button_item7_xl;
			break;
		case 54:
			idImg = R.drawable.button_item8_xl;
			break;
		case 55:
			idImg = R.drawable.button_item9_xl;
			break;
		case 56:
			idImg = R.drawable.button_item10_xl;
			break;
		case 57:
			idImg = R.drawable.button_item11_xl;
			break;
		case 58:
			idImg = R.drawable.button_item12_xl;
			break;
		case 59:
			idImg = R.drawable.button_item13_xl;
			break;
		case 60:
			idImg = R.drawable.button_item14_xl;
			break;
		case 61:
			idImg = R.drawable.button_item15_xl;
			break;
		case 62:
			idImg = R.drawable.button_item16_xl;
			break;
		case 63:
			idImg = R.drawable.button_item17_xl;
			break;
		case 64:
			idImg = R.drawable.button_item18_xl;
			break;
		case 65:
			idImg = R.drawable.button_item19_xl;
			break;
		case 66:
			idImg = R.drawable.button_item20_xl;
			break;
		case 67:
			idImg = R.drawable.button_item_xl;
			break;
		// 68 and 122 both give menu_panel_loose_xl in this table, unlike the ES size 2 table,
		// which uses the unsuffixed panel for both.
		case 68:
			idImg = R.drawable.menu_panel_loose_xl;
			break;
		// Here the tutorials have their own forms, tutorial0_xl to tutorial16_xl (index minus 69),
		// whereas the ES size 2 table reuses the unsuffixed tutorials.
		case 69:
			idImg = R.drawable.tutorial0_xl;
			break;
		case 70:
			idImg = R.drawable.tutorial1_xl;
			break;
		case 71:
			idImg = R.drawable.tutorial2_xl;
			break;
		case 72:
			idImg = R.drawable.tutorial3_xl;
			break;
		case 73:
			idImg = R.drawable.tutorial4_xl;
			break;
		case 74:
			idImg = R.drawable.tutorial5_xl;
			break;
		case 75:
			idImg = R.drawable.tutorial6_xl;
			break;
		case 76:
			idImg = R.drawable.tutorial7_xl;
			break;
		case 77:
			idImg = R.drawable.tutorial8_xl;
			break;
		case 78:
			idImg = R.drawable.tutorial9_xl;
			break;
		case 79:
			idImg = R.drawable.tutorial10_xl;
			break;
		case 80:
			idImg = R.drawable.tutorial11_xl;
			break;
		case 81:
			idImg = R.drawable.tutorial12_xl;
			break;
		case 82:
			idImg = R.drawable.tutorial13_xl;
			break;
		case 83:
			idImg = R.drawable.tutorial14_xl;
			break;
		case 84:
			idImg = R.drawable.tutorial15_xl;
			break;
		case 85:
			idImg = R.drawable.tutorial16_xl;
			break;
		case 86:
			idImg = R.drawable.button_coin1_xl;
			break;
		case 87:
			idImg = R.drawable.button_coin2_xl;
			break;
		case 88:
			idImg = R.drawable.button_coin3_xl;
			break;
		case 89:
			idImg = R.drawable.button_coin4_xl;
			break;
		case 90:
			idImg = R.drawable.button_coin5_xl;
			break;
		case 91:
			idImg = R.drawable.button_coin6_xl;
			break;
		case 92:
			idImg = R.drawable.tiltle_bank_xl;
			break;		
		case 93:
			idImg = R.drawable.blocks_xl;
			break;
		case 94:
			idImg = R.drawable.hoci_to_cantropo_xl;
			break;
		case 95:
			idImg = R.drawable.victim_xl;
			break;
		case 96:
			idImg = R.drawable.moon_xl;
			break;
		case 97:
			idImg = R.drawable.ground_xl;
			break;
		case 98:
			idImg = R.drawable.hole_xl;
			break;
		case 99:
			idImg = R.drawable.start_xl;
			break;
		case 100:
			idImg = R.drawable.mucus_xl;
			break;
		case 101:
			idImg = R.drawable.menu_panel_xl;
			break;
		case 102:
			idImg = R.drawable.message_xl;
			break;
		case 103:
			idImg = R.drawable.herbs_xl;
			break;
		case 104:
			idImg = R.drawable.arrow_xl;
			break;
		case 105:
			idImg = R.drawable.panel_bt_xl;
			break;
		case 106:
			idImg = R.drawable.score_es_xl;
			break;
		case 107:
			idImg = R.drawable.panel_obj_xl;
			break;
		case 108:
			idImg = R.drawable.bt_pause_xl;
			break;
		case 109:
			idImg = R.drawable.arrow_blue;
			break;
		case 110:
			idImg = R.drawable.puntos_xl;
			break;
		case 111:
			idImg = R.drawable.puntos_reg_xl;
			break;
		case 112:
			idImg = R.drawable.music_xl;
			break;
		case 113:
			idImg = R.drawable.mute_xl;
			break;
		case 114:
			idImg = R.drawable.worm_xl;
			break;
		case 115:
			idImg = R.drawable.anchor_xl;
			break;
		case 116:
			idImg = R.drawable.bg_cemetery_xl;
			break;
		case 117:
			idImg = R.drawable.hocicantropo_xl;
			break;
		case 118:
			idImg = R.drawable.bg_city_w1_xl;
			break;
		case 119:
			idImg = R.drawable.button_home_xl;
			break;
		case 120:
			idImg = R.drawable.moon_red_xl;
			break;
		case 121:
			idImg = R.drawable.button_try_xl;
			break;
		case 122:
			idImg = R.drawable.menu_panel_loose_xl;
			break;
		case 123:
			idImg = R.drawable.button_restart_xl;
			break;
		case 124:
			idImg = R.drawable.menu_panel_win_xl;
			break;
		// 126 to 138 give price1_xl to price13_xl, which is the index minus 125.
		case 126:
			idImg = R.drawable.price1_xl;
			break;
		case 127:
			idImg = R.drawable.price2_xl;
			break;
		case 128:
			idImg = R.drawable.price3_xl;
			break;
		case 129:
			idImg = R.drawable.price4_xl;
			break;
		case 130:
			idImg = R.drawable.price5_xl;
			break;
		case 131:
			idImg = R.drawable.price6_xl;
			break;
		case 132:
			idImg = R.drawable.price7_xl;
			break;
		case 133:
			idImg = R.drawable.price8_xl;
			break;
		case 134:
			idImg = R.drawable.price9_xl;
			break;
		case 135:
			idImg = R.drawable.price10_xl;
			break;
		case 136:
			idImg = R.drawable.price11_xl;
			break;
		case 137:
			idImg = R.drawable.price12_xl;
			break;
		case 138:
			idImg = R.drawable.price13_xl;
			break;
		case 139:
			idImg = R.drawable.cantropo_to_hoci_xl;
			break;
		case 140:
			idImg = R.drawable.menu_panel_nopass_xl;
			break;
		// final1 to final5 carry no size suffix, as in the other two ES tables, so ES size types 0
		// to 4 all give the same five ids for 141 to 145.
		case 141:
			idImg = R.drawable.final1;
			break;
		case 142:
			idImg = R.drawable.final2;
			break;
		case 143:
			idImg = R.drawable.final3;
			break;
		case 144:
			idImg = R.drawable.final4;
			break;
		case 145:
			idImg = R.drawable.final5;
			break;
		case 146:
			idImg = R.drawable.hocicario_free_xl;
			break;
		case 147:
			idImg = R.drawable.barra_xl;
			break;
		case 148:
			idImg = R.drawable.record_panel_xl;
			break;
		case 149:
			idImg = R.drawable.record_xl;
			break;
		// Any index outside 0 to 149 returns 0.
		default:
			idImg = 0;
			break;
		}
		
		return idImg;
	}
	
	
	/**
	 * Table for every language other than ES, used at size types 0 and 1 and for out-of-range size
	 * types. Its index layout matches the ES table for those sizes entry for entry. A subset of
	 * entries switch to _en drawables: for example 22 title_en, 24 tiltle_shop_en, 69 to 85
	 * tutorial0_en to tutorial16_en, 106 score_en, 126 to 138 price1_en to price13_en and 141 to
	 * 145 final1_en to final5_en. The maps, coins, music, mute and several other entries keep the
	 * same ids as the ES table.
	 */
	private int getMImage_EN(int image) {
		// Preset to menu_panel_plain, the same panel the ES table returns for 23 and 125.
		int idImg = R.drawable.menu_panel_plain;
		
		switch (image) {
		
		// 0 to 19 give the same map1 to map20 ids as the ES table for these sizes, one above the
		// index.
		case 0:
			idImg = R.drawable.map1;
			break;
		case 1:
			idImg = R.drawable.map2;
			break;
		case 2:
			idImg = R.drawable.map3;
			break;
		case 3:
			idImg = R.drawable.map4;
			break;
		case 4:
			idImg = R.drawable.map5;
			break;
		case 5:
			idImg = R.drawable.map6;		// 5
			break;
		case 6:
			idImg = R.drawable.map7;
			break;
		case 7:
			idImg = R.drawable.map8;
			break;
		case 8:
			idImg = R.drawable.map9;
			break;
		case 9:
			idImg = R.drawable.map10;
			break;
		case 10:
			idImg = R.drawable.map11;
			break;
		case 11:
			idImg = R.drawable.map12;
			break;
		case 12:
			idImg = R.drawable.map13;
			break;
		case 13:
			idImg = R.drawable.map14;
			break;
		case 14:
			idImg = R.drawable.map15;
			break; 
		case 15:
			idImg = R.drawable.map16;
			break;
		case 16:
			idImg = R.drawable.map17;
			break;
		case 17:
			idImg = R.drawable.map18;
			break;
		case 18:
			idImg = R.drawable.map19;
			break;
		case 19:
			idImg = R.drawable.map20;
			break;
		case 20:
			idImg = R.drawable.village;
			break;
		case 21:
			idImg = R.drawable.panel_menu_mapa;
			break;
		// 22 and 24 switch to title_en and tiltle_shop_en, while 25, 26 and 28 keep the same
		// drawables as the ES table.
		case 22:
			idImg = R.drawable.title_en;
			break;
		// 23 and 125 share this empty case and return the preset panel.
		case 23:
		case 125:
			break;
		case 24:
			idImg = R.drawable.tiltle_shop_en;
			break;
		case 25:
			idImg = R.drawable.objects;
			break;
		case 26:
			idImg = R.drawable.cartel_profile;
			break;
		case 27:
			idImg = R.drawable.history_button_en;
			break;
		case 28:
			idImg = R.drawable.ranking_button;
			break;
		case 29:
			idImg = R.drawable.shop_button_en;
			break;
		case 30:
			idImg = R.drawable.button_conect_en;
			break;
		case 31:
			idImg = R.drawable.button_play_en;
			break;
		case 32:
			idImg = R.drawable.close;
			break;
		// 33 to 35 and 50 to 66 use the button_item*_en forms (50 gives button_item4_en, so the
		// index minus 46), while 36 and 67 keep the shared button_item.
		case 33:
			idImg = R.drawable.button_item1_en;
			break;
		case 34:
			idImg = R.drawable.button_item2_en;
			break;
		case 35:
			idImg = R.drawable.button_item3_en;
			break;
		case 36:
			idImg = R.drawable.button_item;
			break;
		case 37:
			idImg = R.drawable.button_bank_en;
			break;
		case 38:
			idImg = R.drawable.shop_en;
			break;
		case 39:
			idImg = R.drawable.bank_en;
			break;
		case 40:
			idImg = R.drawable.arrow_to_bank;
			break;
		case 41:
			idImg = R.drawable.button_buy_en;
			break;
		case 42:
			idImg = R.drawable.button_cancel_en;
			break;
		case 43:
			idImg = R.drawable.button_remove_en;
			break;
		case 44:
			idImg = R.drawable.move_down;
			break;
		case 45:
			idImg = R.drawable.move_up;
			break;
		case 46:
			idImg = R.drawable.music;
			break;
		case 47:
			idImg = R.drawable.mute;
			break;
		case 48:
			idImg = R.drawable.fb_on_en;
			break;
		case 49:
			idImg = R.drawable.button_disconect_en;
			break;
		case 50:
			idImg = R.drawable.button_item4_en;
			break;
		case 51:
			idImg = R.drawable.button_item5_en;
			break;
		case 52:
			idImg = R.drawable.button_item6_en;
			break;
		case 53:
			idImg = R.drawable.button_item7_en;
			break;
		case 54:
			idImg = R.drawable.button_item8_en;
			break;
		case 55:
			idImg = R.drawable.button_item9_en;
			break;
		case 56:
			idImg = R.drawable.button_item10_en;
			break;
		case 57:
			idImg = R.drawable.button_item11_en;
			break;
		case 58:
			idImg = R.drawable.button_item12_en;
			break;
		case 59:
			idImg = R.drawable.button_item13_en;
			break;
		case 60:
			idImg = R.drawable.button_item14_en;
			break;
		case 61:
			idImg = R.drawable.button_item15_en;
			break;
		case 62:
			idImg = R.drawable.button_item16_en;
			break;
		case 63:
			idImg = R.drawable.button_item17_en;
			break;
		case 64:
			idImg = R.drawable.button_item18_en;
			break;
		case 65:
			idImg = R.drawable.button_item19_en;
			break;
		case 66:
			idImg = R.drawable.button_item20_en;
			break;
		case 67:
			idImg = R.drawable.button_item;
			break;
		// 68 gives menu_panel_loose_en here, but 122 below returns plain menu_panel_loose. The two
		// indices therefore differ in this table, although they match in the ES one.
		case 68:
			idImg = R.drawable.menu_panel_loose_en;
			break;
		// 69 to 85 give tutorial0_en to tutorial16_en, so 80 gives tutorial11_en.
		case 69:
			idImg = R.drawable.tutorial0_en;
			break;
		case 70:
			idImg = R.drawable.tutorial1_en;
			break;
		case 71:
			idImg = R.drawable.tutorial2_en;
			break;
		case 72:
			idImg = R.drawable.tutorial3_en;
			break;
		case 73:
			idImg = R.drawable.tutorial4_en;
			break;
		case 74:
			idImg = R.drawable.tutorial5_en;
			break;
		case 75:
			idImg = R.drawable.tutorial6_en;
			break;
		case 76:
			idImg = R.drawable.tutorial7_en;
			break;
		case 77:
			idImg = R.drawable.tutorial8_en;
			break;
		case 78:
			idImg = R.drawable.tutorial9_en;
			break;
		case 79:
			idImg = R.drawable.tutorial10_en;
			break;
		case 80:
			idImg = R.drawable.tutorial11_en;
			break;
		case 81:
			idImg = R.drawable.tutorial12_en;
			break;
		case 82:
			idImg = R.drawable.tutorial13_en;
			break;
		case 83:
			idImg = R.drawable.tutorial14_en;
			break;
		case 84:
			idImg = R.drawable.tutorial15_en;
			break;
		case 85:
			idImg = R.drawable.tutorial16_en;
			break;
		// 86 to 91 return the same button_coin1 to button_coin6 ids as the ES table.
		case 86:
			idImg = R.drawable.button_coin1;
			break;
		case 87:
			idImg = R.drawable.button_coin2;
			break;
		case 88:
			idImg = R.drawable.button_coin3;
			break;
		case 89:
			idImg = R.drawable.button_coin4;
			break;
		case 90:
			idImg = R.drawable.button_coin5;
			break;
		case 91:
			idImg = R.drawable.button_coin6;
			break;
		case 92:
			idImg = R.drawable.tiltle_bank_en;
			break;		
		case 93:
			idImg = R.drawable.blocks;
			break;
		case 94:
			idImg = R.drawable.hoci_to_cantropo;
			break;
		case 95:
			idImg = R.drawable.victim;
			break;
		case 96:
			idImg = R.drawable.moon;
			break;
		case 97:
			idImg = R.drawable.ground;
			break;
		case 98:
			idImg = R.drawable.hole;
			break;
		case 99:
			idImg = R.drawable.start;
			break;
		case 100:
			idImg = R.drawable.mucus;
			break;
		// 101 and 102 give menu_panel_en and message_en, the _en forms of the ES entries at these
		// indices.
		case 101:
			idImg = R.drawable.menu_panel_en;
			break;
		case 102:
			idImg = R.drawable.message_en;
			break;
		case 103:
			idImg = R.drawable.herbs;
			break;
		case 104:
			idImg = R.drawable.arrow;
			break;
		case 105:
			idImg = R.drawable.panel_bt;
			break;
		// score_en takes the place of score_es, which the ES table returns for 106.
		case 106:
			idImg = R.drawable.score_en;
			break;
		case 107:
			idImg = R.drawable.panel_obj;
			break;
		case 108:
			idImg = R.drawable.bt_pause;
			break;
		case 109:
			idImg = R.drawable.arrow_blue;
			break;
		case 110:
			idImg = R.drawable.puntos;
			break;
		case 111:
			idImg = R.drawable.puntos_reg;
			break;
		case 112:
			idImg = R.drawable.music;
			break;
		case 113:
			idImg = R.drawable.mute;
			break;
		case 114:
			idImg = R.drawable.worm;
			break;
		case 115:
			idImg = R.drawable.anchor;
			break;
		case 116:
			idImg = R.drawable.bg_cemetery;
			break;
		case 117:
			idImg = R.drawable.hocicantropo;
			break;
		case 118:
			idImg = R.drawable.bg_city_w1;
			break;
		case 119:
			idImg = R.drawable.button_home_en;
			break;
		case 120:
			idImg = R.drawable.moon_red;
			break;
		case 121:
			idImg = R.drawable.button_try_en;
			break;
		case 122:
			idImg = R.drawable.menu_panel_loose;
			break;
		case 123:
			idImg = R.drawable.button_restart_en;
			break;
		case 124:
			idImg = R.drawable.menu_panel_win_en;
			break;
		// 126 to 138 give price1_en to price13_en, which is the index minus 125.
		case 126:
			idImg = R.drawable.price1_en;
			break;
		case 127:
			idImg = R.drawable.price2_en;
			break;
		case 128:
			idImg = R.drawable.price3_en;
			break;
		case 129:
			idImg = R.drawable.price4_en;
			break;
		case 130:
			idImg = R.drawable.price5_en;
			break;
		case 131:
			idImg = R.drawable.price6_en;
			break;
		case 132:
			idImg = R.drawable.price7_en;
			break;
		case 133:
			idImg = R.drawable.price8_en;
			break;
		case 134:
			idImg = R.drawable.price9_en;
			break;
		case 135:
			idImg = R.drawable.price10_en;
			break;
		case 136:
			idImg = R.drawable.price11_en;
			break;
		case 137:
			idImg = R.drawable.price12_en;
			break;
		case 138:
			idImg = R.drawable.price13_en;
			break;
		case 139:
			idImg = R.drawable.cantropo_to_hoci;
			break;
		case 140:
			idImg = R.drawable.menu_panel_nopass_en;
			break;
		// 141 to 145 give final1_en to final5_en, the same ids that the two larger EN tables also
		// return for these indices.
		case 141:
			idImg = R.drawable.final1_en;
			break;
		case 142:
			idImg = R.drawable.final2_en;
			break;
		case 143:
			idImg = R.drawable.final3_en;
			break;
		case 144:
			idImg = R.drawable.final4_en;
			break;
		case 145:
			idImg = R.drawable.final5_en;
			break;
		case 146:
			idImg = R.drawable.hocicario_free_en;
			break;
		case 147:
			idImg = R.drawable.barra;
			break;
		case 148:
			idImg = R.drawable.record_panel;
			break;
		case 149:
			idImg = R.drawable.record;
			break;
		// Indices outside 0 to 149 return 0.
		default:
			idImg = 0;
			break;
		}
		
		return idImg;
	}
	
	/**
	 * Non-ES table for size type 2. Most entries are the _en_l or _l form of the matching entry in
	 * the EN table for sizes 0 and 1. These indices return drawables without the _l suffix: 68 and
	 * 122 (menu_panel_loose), 101 (menu_panel), 109 (arrow_blue), 140 (menu_panel_nopass), and 141
	 * to 145 (final1_en to final5_en). Unlisted indices give 0.
	 */
	private int getLImage_EN(int image) {
		// Preset to menu_panel_plain_l, which is returned for 23 and 125.
		int idImg = R.drawable.menu_panel_plain_l;
		
		switch (image) {
		
		// 0 to 19 give map1_l to map20_l, the same ids as the ES size 2 table.
		case 0:
			idImg = R.drawable.map1_l;
			break;
		case 1:
			idImg = R.drawable.map2_l;
			break;
		case 2:
			idImg = R.drawable.map3_l;
			break;
		case 3:
			idImg = R.drawable.map4_l;
			break;
		case 4:
			idImg = R.drawable.map5_l;
			break;
		case 5:
			idImg = R.drawable.map6_l;		// 5
			break;
		case 6:
			idImg = R.drawable.map7_l;
			break;
		case 7:
			idImg = R.drawable.map8_l;
			break;
		case 8:
			idImg = R.drawable.map9_l;
			break;
		case 9:
			idImg = R.drawable.map10_l;
			break;
		case 10:
			idImg = R.drawable.map11_l;
			break;
		case 11:
			idImg = R.drawable.map12_l;
			break;
		case 12:
			idImg = R.drawable.map13_l;
			break;
		case 13:
			idImg = R.drawable.map14_l;
			break;
		case 14:
			idImg = R.drawable.map15_l;
			break; 
		case 15:
			idImg = R.drawable.map16_l;
			break;
		case 16:
			idImg = R.drawable.map17_l;
			break;
		case 17:
			idImg = R.drawable.map18_l;
			break;
		case 18:
			idImg = R.drawable.map19_l;
			break;
		case 19:
			idImg = R.drawable.map20_l;
			break;
		case 20:
			idImg = R.drawable.village_l;
			break;
		case 21:
			idImg = R.drawable.panel_menu_mapa_l;
			break;
		// 22 gives title_en_l, the large form of the EN title.
		case 22:
			idImg = R.drawable.title_en_l;
			break;
		// Shared empty case for 23 and 125; the preset is kept.
		case 23:
		case 125:
			break;
		case 24:
			idImg = R.drawable.tiltle_shop_en_l;
			break;
		case 25:
			idImg = R.drawable.objects_l;
			break;
		case 26:
			idImg = R.drawable.cartel_profile_l;
			break;
		case 27:
			idImg = R.drawable.history_button_en_l;
			break;
		case 28:
			idImg = R.drawable.ranking_button_l;
			break;
		case 29:
			idImg = R.drawable.shop_button_en_l;
			break;
		case 30:
			idImg = R.drawable.button_conect_en_l;
			break;
		case 31:
			idImg = R.drawable.button_play_en_l;
			break;
		case 32:
			idImg = R.drawable.close_l;
			break;
		// 33 to 35 and 50 to 66 give button_item*_en_l drawables, while 36 and 67 give the shared
		// button_item_l.
		case 33:
			idImg = R.drawable.button_item1_en_l;
			break;
		case 34:
			idImg = R.drawable.button_item2_en_l;
			break;
		case 35:
			idImg = R.drawable.button_item3_en_l;
			break;
		case 36:
			idImg = R.drawable.button_item_l;
			break;
		case 37:
			idImg = R.drawable.button_bank_en_l;
			break;
		case 38:
			idImg = R.drawable.shop_en_l;
			break;
		case 39:
			idImg = R.drawable.bank_en_l;
			break;
		case 40:
			idImg = R.drawable.arrow_to_bank_l;
			break;
		case 41:
			idImg = R.drawable.button_buy_en_l;
			break;
		case 42:
			idImg = R.drawable.button_cancel_en_l;
			break;
		case 43:
			idImg = R.drawable.button_remove_en_l;
			break;
		case 44:
			idImg = R.drawable.move_down_l;
			break;
		case 45:
			idImg = R.drawable.move_up_l;
			break;
		case 46:
			idImg = R.drawable.music_l;
			break;
		case 47:
			idImg = R.drawable.mute_l;
			break;
		case 48:
			idImg = R.drawable.fb_on_en_l;
			break;
		case 49:
			idImg = R.drawable.button_disconect_en_l;
			break;
		case 50:
			idImg = R.drawable.button_item4_en_l;
			break;
		case 51:
			idImg = R.drawable.button_item5_en_l;
			break;
		case 52:
			idImg = R.drawable.button_item6_en_l;
			break;
		case 53:
			idImg = R.drawable.button_item7_en_l;
			break;
		case 54:
			idImg = R.drawable.button_item8_en_l;
			break;
		case 55:
			idImg = R.drawable.button_item9_en_l;
			break;
		case 56:
			idImg = R.drawable.button_item10_en_l;
			break;
		case 57:
			idImg = R.drawable.button_item11_en_l;
			break;
		case 58:
			idImg = R.drawable.button_item12_en_l;
			break;
		case 59:
			idImg = R.drawable.button_item13_en_l;
			break;
		case 60:
			idImg = R.drawable.button_item14_en_l;
			break;
		case 61:
			idImg = R.drawable.button_item15_en_l;
			break;
		case 62:
			idImg = R.drawable.button_item16_en_l;
			break;
		case 63:
			idImg = R.drawable.button_item17_en_l;
			break;
		case 64:
			idImg = R.drawable.button_item18_en_l;
			break;
		case 65:
			idImg = R.drawable.button_item19_en_l;
			break;
		case 66:
			idImg = R.drawable.button_item20_en_l;
			break;
		case 67:
			idImg = R.drawable.button_item_l;
			break;
		// 68 returns menu_panel_loose with neither _en nor _l, so here it matches 122, not the
		// menu_panel_loose_en of the EN table for sizes 0 and 1.
		case 68:
			idImg = R.drawable.menu_panel_loose;
			break;
		// 69 to 85 give tutorial0_en_l to tutorial16_en_l, whereas the ES size 2 table falls back
		// to the unsuffixed tutorials.
		case 69:
			idImg = R.drawable.tutorial0_en_l;
			break;
		case 70:
			idImg = R.drawable.tutorial1_en_l;
			break;
		case 71:
			idImg = R.drawable.tutorial2_en_l;
			break;
		case 72:
			idImg = R.drawable.tutorial3_en_l;
			break;
		case 73:
			idImg = R.drawable.tutorial4_en_l;
			break;
		case 74:
			idImg = R.drawable.tutorial5_en_l;
			break;
		case 75:
			idImg = R.drawable.tutorial6_en_l;
			break;
		case 76:
			idImg = R.drawable.tutorial7_en_l;
			break;
		case 77:
			idImg = R.drawable.tutorial8_en_l;
			break;
		case 78:
			idImg = R.drawable.tutorial9_en_l;
			break;
		case 79:
			idImg = R.drawable.tutorial10_en_l;
			break;
		case 80:
			idImg = R.drawable.tutorial11_en_l;
			break;
		case 81:
			idImg = R.drawable.tutorial12_en_l;
			break;
		case 82:
			idImg = R.drawable.tutorial13_en_l;
			break;
		case 83:
			idImg = R.drawable.tutorial14_en_l;
			break;
		case 84:
			idImg = R.drawable.tutorial15_en_l;
			break;
		case 85:
			idImg = R.drawable.tutorial16_en_l;
			break;
		case 86:
			idImg = R.drawable.button_coin1_l;
			break;
		case 87:
			idImg = R.drawable.button_coin2_l;
			break;
		case 88:
			idImg = R.drawable.button_coin3_l;
			break;
		case 89:
			idImg = R.drawable.button_coin4_l;
			break;
		case 90:
			idImg = R.drawable.button_coin5_l;
			break;
		case 91:
			idImg = R.drawable.button_coin6_l;
			break;
		case 92:
			idImg = R.drawable.tiltle_bank_en_l;
			break;		
		case 93:
			idImg = R.drawable.blocks_l;
			break;
		case 94:
			idImg = R.drawable.hoci_to_cantropo_l;
			break;
		case 95:
			idImg = R.drawable.victim_l;
			break;
		case 96:
			idImg = R.drawable.moon_l;
			break;
		case 97:
			idImg = R.drawable.ground_l;
			break;
		case 98:
			idImg = R.drawable.hole_l;
			break;
		case 99:
			idImg = R.drawable.start_l;
			break;
		case 100:
			idImg = R.drawable.mucus_l;
			break;
		// 101 gives plain menu_panel, neither _en nor _l, the same id the ES size 2 table returns
		// for it.
		case 101:
			idImg = R.drawable.menu_panel;
			break;
		case 102:
			idImg = R.drawable.message_en_l;
			break;
		case 103:
			idImg = R.drawable.herbs_l;
			break;
		case 104:
			idImg = R.drawable.arrow_l;
			break;
		case 105:
			idImg = R.drawable.panel_bt_l;
			break;
		case 106:
			idImg = R.drawable.score_en_l;
			break;
		case 107:
			idImg = R.drawable.panel_obj_l;
			break;
		case 108:
			idImg = R.drawable.bt_pause_l;
			break;
		case 109:
			idImg = R.drawable.arrow_blue;
			break;
		case 110:
			idImg = R.drawable.puntos_l;
			break;
		case 111:
			idImg = R.drawable.puntos_reg_l;
			break;
		case 112:
			idImg = R.drawable.music_l;
			break;
		case 113:
			idImg = R.drawable.mute_l;
			break;
		case 114:
			idImg = R.drawable.worm_l;
			break;
		case 115:
			idImg = R.drawable.anchor_l;
			break;
		case 116:
			idImg = R.drawable.bg_cemetery_l;
			break;
		case 117:
			idImg = R.drawable.hocicantropo_l;
			break;
		case 118:
			idImg = R.drawable.bg_city_w1_l;
			break;
		case 119:
			idImg = R.drawable.button_home_en_l;
			break;
		case 120:
			idImg = R.drawable.moon_red_l;
			break;
		case 121:
			idImg = R.drawable.button_try_en_l;
			break;
		case 122:
			idImg = R.drawable.menu_panel_loose;
			break;
		case 123:
			idImg = R.drawable.button_restart_en_l;
			break;
		// 124 gives menu_panel_win_en_l, while the neighbouring 122 stays on the unsuffixed loose
		// panel.
		case 124:
			idImg = R.drawable.menu_panel_win_en_l;
			break;
		// 126 to 138 give price1_en_l to price13_en_l, which is the index minus 125.
		case 126:
			idImg = R.drawable.price1_en_l;
			break;
		case 127:
			idImg = R.drawable.price2_en_l;
			break;
		case 128:
			idImg = R.drawable.price3_en_l;
			break;
		case 129:
			idImg = R.drawable.price4_en_l;
			break;
		case 130:
			idImg = R.drawable.price5_en_l;
			break;
		case 131:
			idImg = R.drawable.price6_en_l;
			break;
		case 132:
			idImg = R.drawable.price7_en_l;
			break;
		case 133:
			idImg = R.drawable.price8_en_l;
			break;
		case 134:
			idImg = R.drawable.price9_en_l;
			break;
		case 135:
			idImg = R.drawable.price10_en_l;
			break;
		case 136:
			idImg = R.drawable.price11_en_l;
			break;
		case 137:
			idImg = R.drawable.price12_en_l;
			break;
		case 138:
			idImg = R.drawable.price13_en_l;
			break;
		case 139:
			idImg = R.drawable.cantropo_to_hoci_l;
			break;
		// 140 returns the unsuffixed menu_panel_nopass, the same id as in the ES size 2 table.
		case 140:
			idImg = R.drawable.menu_panel_nopass;
			break;
		// 141 to 145 give final1_en to final5_en, identical to the EN table for sizes 0 and 1.
		case 141:
			idImg = R.drawable.final1_en;
			break;
		case 142:
			idImg = R.drawable.final2_en;
			break;
		case 143:
			idImg = R.drawable.final3_en;
			break;
		case 144:
			idImg = R.drawable.final4_en;
			break;
		case 145:
			idImg = R.drawable.final5_en;
			break;
		case 146:
			idImg = R.drawable.hocicario_free_en_l;
			break;
		case 147:
			idImg = R.drawable.barra_l;
			break;
		case 148:
			idImg = R.drawable.record_panel_l;
			break;
		case 149:
			idImg = R.drawable.record_l;
			break;
		// Indices outside 0 to 149 return 0.
		default:
			idImg = 0;
			break;
		}
		
		return idImg;
	}
	
	/**
	 * Non-ES table for size types 3 and 4. Most entries are the _en_xl form where the EN table for
	 * sizes 0 and 1 has an _en drawable, and the _xl form otherwise. 68, 101 and 140 use _xl
	 * drawables without _en, 109 gives arrow_blue, and 141 to 145 give final1_en to final5_en
	 * without _xl. Unlisted indices give 0.
	 */
	private int getXLImage_EN(int image) {
		// Preset to menu_panel_plain_xl, returned for 23 and 125.
		int idImg = R.drawable.menu_panel_plain_xl;
		
		switch (image) {
		
		// 0 to 19 give map1_xl to map20_xl, the same ids as the ES size 3 and 4 table.
		case 0:
			idImg = R.drawable.map1_xl;
			break;
		case 1:
			idImg = R.drawable.map2_xl;
			break;
		case 2:
			idImg = R.drawable.map3_xl;
			break;
		case 3:
			idImg = R.drawable.map4_xl;
			break;
		case 4:
			idImg = R.drawable.map5_xl;
			break;
		case 5:
			idImg = R.drawable.map6_xl;		// 5
			break;
		case 6:
			idImg = R.drawable.map7_xl;
			break;
		case 7:
			idImg = R.drawable.map8_xl;
			break;
		case 8:
			idImg = R.drawable.map9_xl;
			break;
		case 9:
			idImg = R.drawable.map10_xl;
			break;
		case 10:
			idImg = R.drawable.map11_xl;
			break;
		case 11:
			idImg = R.drawable.map12_xl;
			break;
		case 12:
			idImg = R.drawable.map13_xl;
			break;
		case 13:
			idImg = R.drawable.map14_xl;
			break;
		case 14:
			idImg = R.drawable.map15_xl;
			break; 
		case 15:
			idImg = R.drawable.map16_xl;
			break;
		case 16:
			idImg = R.drawable.map17_xl;
			break;
		case 17:
			idImg = R.drawable.map18_xl;
			break;
		case 18:
			idImg = R.drawable.map19_xl;
			break;
		case 19:
			idImg = R.drawable.map20_xl;
			break;
		case 20:
			idImg = R.drawable.village_xl;
			break;
		case 21:
			idImg = R.drawable.panel_menu_mapa_xl;
			break;
		// 22 gives title_en_xl, the extra large EN title.
		case 22:
			idImg = R.drawable.title_en_xl;
			break;
		// 23 and 125 keep the preset _xl panel.
		case 23:
		case 125:
			break;
		case 24:
			idImg = R.drawable.tiltle_shop_en_xl;
			break;
		case 25:
			idImg = R.drawable.objects_xl;
			break;
		case 26:
			idImg = R.drawable.cartel_profile_xl;
			break;
		case 27:
			idImg = R.drawable.history_button_en_xl;
			break;
		case 28:
			idImg = R.drawable.ranking_button_xl;
			break;
		case 29:
			idImg = R.drawable.shop_button_en_xl;
			break;
		case 30:
			idImg = R.drawable.button_conect_en_xl;
			break;
		case 31:
			idImg = R.drawable.button_play_en_xl;
			break;
		case 32:
			idImg = R.drawable.close_xl;
			break;
		// 33 to 35 and 50 to 66 give button_item*_en_xl drawables, while 36 and 67 give
		// button_item_xl.
		case 33:
			idImg = R.drawable.button_item1_en_xl;
			break;
		case 34:
			idImg = R.drawable.button_item2_en_xl;
			break;
		case 35:
			idImg = R.drawable.button_item3_en_xl;
			break;
		case 36:
			idImg = R.drawable.button_item_xl;
			break;
		case 37:
			idImg = R.drawable.button_bank_en_xl;
			break;
		case 38:
			idImg = R.drawable.shop_en_xl;
			break;
		case 39:
			idImg = R.drawable.bank_en_xl;
			break;
		case 40:
			idImg = R.drawable.arrow_to_bank_xl;
			break;
		case 41:
			idImg = R.drawable.button_buy_en_xl;
			break;
		case 42:
			idImg = R.drawable.button_cancel_en_xl;
			break;
		case 43:
			idImg = R.drawable.button_remove_en_xl;
			break;
		case 44:
			idImg = R.drawable.move_down_xl;
			break;
		case 45:
			idImg = R.drawable.move_up_xl;
			break;
		case 46:
			idImg = R.drawable.music_xl;
			break;
		case 47:
			idImg = R.drawable.mute_xl;
			break;
		case 48:
			idImg = R.drawable.fb_on_en_xl;
			break;
		case 49:
			idImg = R.drawable.button_disconect_en_xl;
			break;
		case 50:
			idImg = R.drawable.button_item4_en_xl;
			break;
		case 51:
			idImg = R.drawable.button_item5_en_xl;
			break;
		case 52:
			idImg = R.drawable.button_item6_en_xl;
			break;
		case 53:
			idImg = R.drawable.button_item7_en_xl;
			break;
		case 54:
			idImg = R.drawable.button_item8_en_xl;
			break;
		case 55:
			idImg = R.drawable.button_item9_en_xl;
			break;
		case 56:
			idImg = R.drawable.button_item10_en_xl;
			break;
		case 57:
			idImg = R.drawable.button_item11_en_xl;
			break;
		case 58:
			idImg = R.drawable.button_item12_en_xl;
			break;
		case 59:
			idImg = R.drawable.button_item13_en_xl;
			break;
		case 60:
			idImg = R.drawable.button_item14_en_xl;
			break;
		case 61:
			idImg = R.drawable.button_item15_en_xl;
			break;
		case 62:
			idImg = R.drawable.button_item16_en_xl;
			break;
		case 63:
			idImg = R.drawable.button_item17_en_xl;
			break;
		case 64:
			idImg = R.drawable.button_item18_en_xl;
			break;
		case 65:
			idImg = R.drawable.button_item19_en_xl;
			break;
		case 66:
			idImg = R.drawable.button_item20_en_xl;
			break;
		case 67:
			idImg = R.drawable.button_item_xl;
			break;
		// 68 and 122 both give menu_panel_loose_xl, with no _en form in this table.
		case 68:
			idImg = R.drawable.menu_panel_loose_xl;
			break;
		// 69 to 85 give tutorial0_en_xl to tutorial16_en_xl, which is the index minus 69.
		case 69:
			idImg = R.drawable.tutorial0_en_xl;
			break;
		case 70:
			idImg = R.drawable.tutorial1_en_xl;
			break;
		case 71:
			idImg = R.drawable.tutorial2_en_xl;
			break;
		case 72:
			idImg = R.drawable.tutorial3_en_xl;
			break;
		case 73:
			idImg = R.drawable.tutorial4_en_xl;
			break;
		case 74:
			idImg = R.drawable.tutorial5_en_xl;
			break;
		case 75:
			idImg = R.drawable.tutorial6_en_xl;
			break;
		case 76:
			idImg = R.drawable.tutorial7_en_xl;
			break;
		case 77:
			idImg = R.drawable.tutorial8_en_xl;
			break;
		case 78:
			idImg = R.drawable.tutorial9_en_xl;
			break;
		case 79:
			idImg = R.drawable.tutorial10_en_xl;
			break;
		case 80:
			idImg = R.drawable.tutorial11_en_xl;
			break;
		case 81:
			idImg = R.drawable.tutorial12_en_xl;
			break;
		case 82:
			idImg = R.drawable.tutorial13_en_xl;
			break;
		case 83:
			idImg = R.drawable.tutorial14_en_xl;
			break;
		case 84:
			idImg = R.drawable.tutorial15_en_xl;
			break;
		case 85:
			idImg = R.drawable.tutorial16_en_xl;
			break;
		case 86:
			idImg = R.drawable.button_coin1_xl;
			break;
		case 87:
			idImg = R.drawable.button_coin2_xl;
			break;
		case 88:
			idImg = R.drawable.button_coin3_xl;
			break;
		case 89:
			idImg = R.drawable.button_coin4_xl;
			break;
		case 90:
			idImg = R.drawable.button_coin5_xl;
			break;
		case 91:
			idImg = R.drawable.button_coin6_xl;
			break;
		case 92:
			idImg = R.drawable.tiltle_bank_en_xl;
			break;		
		case 93:
			idImg = R.drawable.blocks_xl;
			break;
		case 94:
			idImg = R.drawable.hoci_to_cantropo_xl;
			break;
		case 95:
			idImg = R.drawable.victim_xl;
			break;
		case 96:
			idImg = R.drawable.moon_xl;
			break;
		case 97:
			idImg = R.drawable.ground_xl;
			break;
		case 98:
			idImg = R.drawable.hole_xl;
			break;
		case 99:
			idImg = R.drawable.start_xl;
			break;
		case 100:
			idImg = R.drawable.mucus_xl;
			break;
		// 101 gives menu_panel_xl, the same id as in the ES size 3 and 4 table, not an _en form.
		case 101:
			idImg = R.drawable.menu_panel_xl;
			break;
		case 102:
			idImg = R.drawable.message_en_xl;
			break;
		case 103:
			idImg = R.drawable.herbs_xl;
			break;
		case 104:
			idImg = R.drawable.arrow_xl;
			break;
		case 105:
			idImg = R.drawable.panel_bt_xl;
			break;
		case 106:
			idImg = R.drawable.score_en_xl;
			break;
		case 107:
			idImg = R.drawable.panel_obj_xl;
			break;
		case 108:
			idImg = R.drawable.bt_pause_xl;
			break;
		case 109:
			idImg = R.drawable.arrow_blue;
			break;
		case 110:
			idImg = R.drawable.puntos_xl;
			break;
		case 111:
			idImg = R.drawable.puntos_reg_xl;
			break;
		case 112:
			idImg = R.drawable.music_xl;
			break;
		case 113:
			idImg = R.drawable.mute_xl;
			break;
		case 114:
			idImg = R.drawable.worm_xl;
			break;
		case 115:
			idImg = R.drawable.anchor_xl;
			break;
		case 116:
			idImg = R.drawable.bg_cemetery_xl;
			break;
		case 117:
			idImg = R.drawable.hocicantropo_xl;
			break;
		case 118:
			idImg = R.drawable.bg_city_w1_xl;
			break;
		case 119:
			idImg = R.drawable.button_home_en_xl;
			break;
		case 120:
			idImg = R.drawable.moon_red_xl;
			break;
		case 121:
			idImg = R.drawable.button_try_en_xl;
			break;
		case 122:
			idImg = R.drawable.menu_panel_loose_xl;
			break;
		case 123:
			idImg = R.drawable.button_restart_en_xl;
			break;
		case 124:
			idImg = R.drawable.menu_panel_win_en_xl;
			break;
		// 126 to 138 give price1_en_xl to price13_en_xl, which is the index minus 125.
		case 126:
			idImg = R.drawable.price1_en_xl;
			break;
		case 127:
			idImg = R.drawable.price2_en_xl;
			break;
		case 128:
			idImg = R.drawable.price3_en_xl;
			break;
		case 129:
			idImg = R.drawable.price4_en_xl;
			break;
		case 130:
			idImg = R.drawable.price5_en_xl;
			break;
		case 131:
			idImg = R.drawable.price6_en_xl;
			break;
		case 132:
			idImg = R.drawable.price7_en_xl;
			break;
		case 133:
			idImg = R.drawable.price8_en_xl;
			break;
		case 134:
			idImg = R.drawable.price9_en_xl;
			break;
		case 135:
			idImg = R.drawable.price10_en_xl;
			break;
		case 136:
			idImg = R.drawable.price11_en_xl;
			break;
		case 137:
			idImg = R.drawable.price12_en_xl;
			break;
		case 138:
			idImg = R.drawable.price13_en_xl;
			break;
		case 139:
			idImg = R.drawable.cantropo_to_hoci_xl;
			break;
		// 140 gives menu_panel_nopass_xl, shared with the ES size 3 and 4 table.
		case 140:
			idImg = R.drawable.menu_panel_nopass_xl;
			break;
		// final1_en to final5_en have no _xl form, so every size type in the EN tables gives the
		// same five ids for 141 to 145.
		case 141:
			idImg = R.drawable.final1_en;
			break;
		case 142:
			idImg = R.drawable.final2_en;
			break;
		case 143:
			idImg = R.drawable.final3_en;
			break;
		case 144:
			idImg = R.drawable.final4_en;
			break;
		case 145:
			idImg = R.drawable.final5_en;
			break;
		case 146:
			idImg = R.drawable.hocicario_free_en_xl;
			break;
		case 147:
			idImg = R.drawable.barra_xl;
			break;
		case 148:
			idImg = R.drawable.record_panel_xl;
			break;
		case 149:
			idImg = R.drawable.record_xl;
			break;
		// Indices outside 0 to 149 return 0.
		default:
			idImg = 0;
			break;
		}
		
		return idImg;
	}
}
