/*
 * Draws one cell of a 7-row by 13-column sprite sheet, spinning in place, and holds a movement
 * record that callers store and read back. That record holds a target position, the indices io and
 * jo, a type, a color, a step increment, an angle and xmov, all set through setObjective and the
 * setters. onDraw picks the cell from its own color and type arguments, advances a private
 * rotation each time it draws, and stores the draw position in x and y. isCollition is a stateless
 * point-in-rectangle test.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class SpriteTemporalBlock{
    /**
     * The constructor derives the cell size from these counts, so they must match the sheet's
     * grid.
     */
    private int BMP_ROWS = 7;
    private int BMP_COLUMNS = 13;
    private Paint paint;
    private Bitmap bmp;
    public int width,height;

    public int x = 0, y = 0;
    private float rot = 360;
    private boolean mov = false;
    private double angle;
    private int ready = 0, xo, yo, io, jo, color, type;
    private double increment, xmov;


    public SpriteTemporalBlock(GameView gameView, Bitmap bmp){
        this.bmp = bmp;
        // Integer division: a 135-px-wide sheet gives 10-px cells, and the last 5 px fall outside
        // every cell.
        this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
    }

    public void setReady(int r){
        this.ready = r;
    }
    public int getReady(){
        return this.ready;
    }

    public void startMov(){
        this.mov = true;
    }
    public void finishMov(){
        this.mov = false;
    }
    public boolean isMoving(){
        return this.mov;
    }

    public void setObjective(int xo, int yo, int io, int jo, int type, int color, double increment){
        this.xo = xo;
        this.yo = yo;
        this.io = io;
        this.jo = jo;
        this.color = color;
        this.type = type;
        this.increment = increment;
    }

    public void setAngle(double angle){
        this.angle = angle;
    }
    public void setXmov(double xmov){
        this.xmov = xmov;
    }

    public double getIncrement(){
        return this.increment;
    }
    public double getXmov(){
        return xmov;
    }

    public int getXo(){
        return this.xo;
    }
    public int getYo(){
        return this.yo;
    }
    public int getIo(){
        return this.io;
    }
    public int getJo(){
        return this.jo;
    }
    public int getColor(){
        return this.color;
    }
    public int getType(){
        return this.type;
    }

    public double getAngle(){
        return this.angle;
    }

    public void onDraw(Canvas canvas, int type, int color, int w, int h, int x, int y) {
        int srcX, srcY;
        try{
            // A negative type draws nothing and leaves rot, x and y unchanged.
            if(type >= 0) {
                // Each drawn frame turns the cell 10 degrees: starting at 360, rot reaches 0 after
                // 36 frames and resets to 360, so one full turn spans 36 frames.
                this.rot -= 10;
                if (rot <= 0) {
                    rot = 360;
                }

                // save/restore keeps this rotation from applying to anything drawn on the canvas
                // later.
                canvas.save();
                this.x = x;
                this.y = y;
                // Color selects the column and type the row. For example, color 2 and type 1 with
                // 20x30 cells give the source rect (40,30)-(60,60).
                srcX = color * this.width;
                srcY = type * this.height;

                Rect src = new Rect(srcX, srcY, srcX + this.width, srcY + this.height);
                Rect dst = new Rect(x, y, (x + w), (y + h));
                // The pivot is the centre of the destination rect, so the cell spins in place
                // rather than orbiting the canvas origin.
                canvas.rotate(rot, w / 2 + x, h / 2 + y);

                canvas.drawBitmap(this.bmp, src, dst, null);
                canvas.restore();
            }
        }catch (Exception ex){}
    }

    /**
     * The comparisons are strict, so a point lying exactly on an edge is not a hit.
     */
    public boolean isCollition(float x2, float y2, int x1, int y1, int wEnemy, int hEnemy) {
        return x2 > x1 && x2 < x1 + wEnemy &&
                y2 > y1 && y2 < y1 + hEnemy;
    }

}
