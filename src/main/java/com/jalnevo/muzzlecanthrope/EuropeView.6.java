package com.jalnevo.muzzlecanthrope;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.view.SurfaceView;

/**
 * Draws the villages of twenty worlds, each placed against its own map sprite, with a profile sign
 * over villages that have a player name, and starts item purchases through EuropeActivity.
 * Deprecation warnings are suppressed for the whole class.
 */
@SuppressWarnings("deprecation")
public class EuropeView extends SurfaceView implements MediaPlayer.OnCompletionListener  {
    
	//Referencia a la aplicación
	private HocicantropoApplication application;
    
	//Vector de pueblos
	private SpriteVillage[] villages;
	
	//Mapas
	private SpriteEuropeMap map_1 = null;
	/**
	 * Together with map_1, map_1 to map_20 hold one map per world. In drawVillages, map_k gives
	 * the origin for stages (k - 1) * n through k * n - 1, where n is getNumStagesPerWorld(). With
	 * n = 5, map_3 anchors stages 10 to 14.
	 */
	private SpriteEuropeMap map_2 = null;
	private SpriteEuropeMap map_3 = null;
	private SpriteEuropeMap map_4 = null;
	private SpriteEuropeMap map_5 = null;
	private SpriteEuropeMap map_6 = null;
	private SpriteEuropeMap map_7 = null;
	private SpriteEuropeMap map_8 = null;
	private SpriteEuropeMap map_9 = null;
	private SpriteEuropeMap map_10 = null;
	private SpriteEuropeMap map_11 = null;
	private SpriteEuropeMap map_12 = null;
	private SpriteEuropeMap map_13 = null;
	private SpriteEuropeMap map_14 = null;
	private SpriteEuropeMap map_15 = null;
	private SpriteEuropeMap map_16 = null;
	private SpriteEuropeMap map_17 = null;
	private SpriteEuropeMap map_18 = null;
	private SpriteEuropeMap map_19 = null;
	private SpriteEuropeMap map_20 = null;
    
	//Panel
	private SpritePanel panelMenu = null;
	/**
	 * This is moved off screen, together with panelMenu, before a purchase starts.
	 */
	private SpritePanel title = null;
    
	//Boton de cartel de perfil
	private SpriteButton cartelProfile = null;
    
	//Bitmaps
	private Bitmap bmpMap1 = null;
	/**
	 * Only the second world's villages are scaled against this bitmap's size. Every other world
	 * uses bmpMap1.
	 */
	private Bitmap bmpMap2 = null;
	/**
	 * Only its width and height are read, to offset the sign from its village. The font size comes
	 * from the cartelProfile sprite's width instead.
	 */
	private Bitmap bmpCartelProfile = null;
    
	//Variables de trabajo
	Rect bounds = new Rect();
	/**
	 * This is not created in this class and must be assigned before drawVillages runs.
	 * drawVillages overwrites its size, color and typeface for every sign, so those three settings
	 * made elsewhere do not reach the sign text.
	 */
	Paint paint;
	/**
	 * This is the multiplier for the off-screen offsets: velocidad * -20 * 6 is 15 * -20 * 6 =
	 * -1800 pixels. Changing it changes how far the title and panel are pushed.
	 */
	int velocidad = 15;
    
	/**
	 * WrongCall is suppressed because this method calls onDraw on the sprites directly. The method
	 * walks twenty worlds in order, so villages and application.gameStage must both hold at least
	 * 20 * getNumStagesPerWorld() entries. All twenty map fields, bmpMap1 and bmpMap2 must also be
	 * set, since they are used outside the sign's try block and a failure there leaves the method.
	 */
	@SuppressLint("WrongCall")
	private void drawVillages(Canvas c){
        
		// This is the first stage index of the world being drawn. World k starts at (k - 1) *
		// getNumStagesPerWorld().
		int numWorld = 0;
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// This call is outside the try, so an exception here leaves drawVillages and the
			// remaining worlds are not drawn. The village gets the map bitmap's size, the stage's
			// relative position and state, and the map sprite's current x and y, so it follows
			// map_1.
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_1.getX(), map_1.getY(), application.gameStage[i].getState());
			// Any failure while drawing the sign or the name is swallowed, including a null
			// profile name or an unset paint. The village itself has already been drawn by then.
			try
			{
				// Comparing with "" ignoring case is only an emptiness test, so a village with no
				// name gets no sign. The last village of each world puts the sign a full sign
				// width to its left and a quarter of its height above. The others put it a quarter
				// width to the left, at the village's own y. With a 200 by 80 sign, that is x -
				// 200, y - 20 versus x - 50, y.
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					// The font size is 0.4 of the sign's width, cut to an int, so a 200-wide sign
					// gives 80. The name is centered by subtracting half its measured width from
					// the sign's center, using integer halves. Its baseline sits at 55 percent of
					// the sign's height plus the text height. For a sign at y 100 that is 80 high,
					// with h 30, the baseline is 100 + 44 + 30 = 174. bounds is shared and only
					// holds the size of the name just measured.
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// The next world starts right after this one. With 5 stages per world, the second world
		// covers stages 5 to 9 over map_2.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// This world alone scales its villages against bmpMap2. The other nineteen use
			// bmpMap1.
			villages[i].onDraw(c, bmpMap2.getWidth(), bmpMap2.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_2.getX(), map_2.getY(), application.gameStage[i].getState());
			// The sign handling matches the first world. A failure here is swallowed and does not
			// stop later worlds.
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 10 to 14 are drawn over map_3.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// From this world on, villages are scaled against bmpMap1 again.
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_3.getX(), map_3.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 15 to 19 are drawn over map_4.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_4.getX(), map_4.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 20 to 24 are drawn over map_5.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_5.getX(), map_5.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 25 to 29 are drawn over map_6.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_6.getX(), map_6.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 30 to 34 are drawn over map_7.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_7.getX(), map_7.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 35 to 39 are drawn over map_8.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_8.getX(), map_8.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 40 to 44 are drawn over map_9.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_9.getX(), map_9.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 45 to 49 are drawn over map_10.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_10.getX(), map_10.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 50 to 54 are drawn over map_11.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_11.getX(), map_11.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 55 to 59 are drawn over map_12.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_12.getX(), map_12.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 60 to 64 are drawn over map_13.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_13.getX(), map_13.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 65 to 69 are drawn over map_14.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_14.getX(), map_14.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 70 to 74 are drawn over map_15.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_15.getX(), map_15.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 75 to 79 are drawn over map_16.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_16.getX(), map_16.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 80 to 84 are drawn over map_17.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_17.getX(), map_17.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 85 to 89 are drawn over map_18.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_18.getX(), map_18.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// With 5 stages per world, stages 90 to 94 are drawn over map_19.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_19.getX(), map_19.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
		// This is the last world. Its final stage index is 20 * n - 1, which is 99 with 5 stages
		// per world. That is the highest index read from villages and gameStage.
		numWorld += application.getNumStagesPerWorld();
        
		//Village
		for (int i = numWorld; i < numWorld + application.getNumStagesPerWorld(); i++)
		{
			// map_20 is the last map field, so no world is drawn after this one.
			villages[i].onDraw(c, bmpMap1.getWidth(), bmpMap1.getHeight(), application.gameStage[i].getRelativePosX(), application.gameStage[i].getRelativePosY(), map_20.getX(), map_20.getY(), application.gameStage[i].getState());
			try
			{
				if (!application.getProfileName(i).equalsIgnoreCase(""))
				{
                    
					//Control para el último pueblo
					if (i == (numWorld + application.getNumStagesPerWorld()-1))
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth(), villages[i].getY() - bmpCartelProfile.getHeight() / 4);
					else
						cartelProfile.onDraw(c, villages[i].getX() - bmpCartelProfile.getWidth() / 4, villages[i].getY());
                    
					//Tamaño de la fuente
					paint.setTextSize((int)(cartelProfile.getWidth() * 0.4));
                    
					//Color de la fuente
					paint.setColor(Color.argb(255, 255, 255, 255));
                    
					//Estilo de la fuente
					paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                    
					//Obtiene el tamaño que ocupa el texto con la fuente especificada
					paint.getTextBounds(application.getProfileName(i), 0, application.getProfileName(i).length(), bounds);
                    
					//Obtiene la anchura y la altura del texto
					int w = bounds.width();
					int h = bounds.height();
                    
					//Dibuja el texto del nombre del jugador
					c.drawText(application.getProfileName(i), cartelProfile.getX() + (cartelProfile.getWidth() / 2) - (w / 2), (int) (cartelProfile.getY() + (cartelProfile.getHeight() * 0.55) + h), paint);
				}
			}
			catch (Exception e)
			{
				//Los errores de dibujado del cartel se ignoran
			}
		}
        
        
	}
	
    
    
		//Preparativos para la compra de un item a través de Google Play
		private void getPricesGooglePlay(String SKU){
            
			//Desplaza la imagen del título del juego fuera de la pantalla
			title.setY(velocidad * -20 * 6);
            
			//Desplaza la imagen del panel hacia la izquierda fuera de la pantalla
			panelMenu.setX(velocidad * -20 * 6);
            
			// By this point the title and panel have been moved to -1800, out of view. The SKU is
			// stored on the application before startPurchase, which receives no item of its own.
			// The cast below throws a ClassCastException if this view's context is not a
			// EuropeActivity.
			application.setSKU(SKU);
			//Obtiene una referencia a la actividad para
			//llamar al método asociado para hacer la compra del item deseado
			EuropeActivity activity = (EuropeActivity)getContext();
            
			//Pone en marcha el proceso de compra del producto
			activity.startPurchase();
		}
    
		/**
		 * The only check made here is whether the map has changed, and changeCurrentMap does that
		 * work.
		 */
		private void checkState() 
		{ 
			//Comprueba si ha habido cambio de mapa
			changeCurrentMap();
		}

}
