/*
 * Animates one character from a 4-row by 6-column sheet, where the row is the current action and
 * the column is the frame. A small state machine in update is driven by startAnimation and
 * finishAnimation, and onDraw advances it once per drawn frame. A priority value keeps
 * lower-priority requests from interrupting an animation in progress. Figurants, the extra
 * characters, are drawn through a darkening colour filter chosen by victimNum. The main victim is
 * drawn unfiltered and starts one width plus 20 px left of the given x.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;

public class SpriteVictim{
    private int BMP_ROWS = 4, BMP_COLUMNS = 6;
    private Paint paint;
    private Bitmap bmp;
    public int width,height;

    /**
     * A double, so fractional per-frame movement builds up; getX truncates it.
     */
    public double x = 0;
    public int y = 0;
    private double velocity, pos;
    private boolean isFigurant = false;
    private int numVictim, priority, animation, type;

    public SpriteVictim(GameView gameView, Bitmap bmp, int x, int y, int groundY, boolean isFigurant, int victimNum){
        this.bmp = bmp;
        this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
        this.type = 0;
        this.pos = -1;
        this.animation = 0;
        this.numVictim = victimNum;

        this.isFigurant = isFigurant;
        if(this.isFigurant)
            this.x = x;
        else
            this.x = x - this.width - 20;

        // The bottom of the sprite rests on groundY.
        this.y = groundY - this.height;

        this.priority = 0;

        float contrast = 1f;
        float brightness = 1f;
        switch (this.numVictim){
            case 0:
                contrast = 1.0f;
                brightness = 1.0f;
                break;
            case 1:
                contrast = 1.0f;
                brightness = 1.0f;
                break;
            case 2:
                contrast = 1.0f;
                brightness = 1.0f;
                break;
            case 3:
                contrast = 1.0f;
                brightness = 1.0f;
                break;
        }
        // For victimNum 0 to 3, setScale below replaces this whole matrix. Any other number keeps
        // it, so only those victims get the +1 offset on each colour channel.
        final ColorMatrix cm = new ColorMatrix(new float[] {
                contrast, 0, 0, 0, brightness,
                0, contrast, 0, 0, brightness,
                0, 0, contrast, 0, brightness,
                0, 0, 0, 1, 0
        });
        switch (this.numVictim){
            case 0:
                // Scales RGB to 70% with alpha unchanged; the matrix has no offsets after
                // setScale.
                cm.setScale(0.7f, 0.7f, 0.7f, 1.0f);
                break;
            case 1:
                cm.setScale(0.8f, 0.8f, 0.8f, 1.0f);
                break;
            case 2:
                cm.setScale(0.8f, 0.8f, 0.8f, 1.0f);
                break;
            case 3:
                cm.setScale(0.8f, 0.8f, 0.8f, 1.0f);
                break;
        }

        // Only figurants use this paint in onDraw.
        this.paint = new Paint();
        this.paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    public void restartPosition(Canvas canvas, int x){
        if(this.isFigurant)
            this.x = canvas.getWidth()+x;
        else
            this.x = canvas.getWidth() - this.width - 20;
    }

    public void restartHuntingPosition(boolean player, int x){
        if(player){
            this.x = x+0;
        }
        else{
            // A non-player restart puts the sprite 50 px off the left edge.
            this.x = -50;
        }
    }

    public void startAnimation(int id, double velocity, int priority){
        // Equal priority may replace the current animation. Once a priority-1 run starts,
        // priority-0 requests are ignored until finishAnimation resets the priority to 0.
        if(priority >= this.priority){
            this.priority = priority;
            this.animation = id;
            this.velocity = velocity;
            // The frame counter is set to -1 so that the first increment lands on or near frame 0.
            this.pos = -1;
        }
    }

    public int getAnimation(){
        return this.animation;
    }

    public void finishAnimation(){
        this.animation = 0;
        this.priority = 0;
    }

    public int getX(){
        return (int)(this.x);
    }
    public int getY(){
        return this.y;
    }
    public int getWidth(){
        return this.width;
    }
    public int getHeight(){
        return this.height;
    }

    private void update(Canvas canvas){
        switch (this.animation){
            case 0: //idle
                this.type = 0;
                this.pos = 0;
                break;
            case 1: //cosechar
                this.type = 1;
                // Harvesting steps one frame per draw and returns to idle when pos reaches 7.
                // onDraw clamps frames above 4 to column 4 for this row, so the last frames hold
                // that image.
                this.pos += 1;
                if(this.pos >= 7){
                    this.finishAnimation();
                }
                break;
            case 2: //correr
                this.type = 2;
                this.pos += this.velocity;
                // Once the run row has played past frame 4, the sprite switches to the shot
                // animation, with a speed proportional to the canvas width.
                if(this.pos > 4){
                    if(this.isFigurant) {
                        switch (this.numVictim) {
                            case 0:
                                startAnimation(3, canvas.getWidth() * 0.0025, 1);
                                break;
                            case 1:
                                startAnimation(3, canvas.getWidth() * 0.0022, 1);
                                break;
                            case 2:
                                startAnimation(3, canvas.getWidth() * 0.0019, 1);
                                break;
                            case 3:
                                startAnimation(3, canvas.getWidth() * 0.0020, 1);
                                break;
                        }
                    }
                    else{
                        startAnimation(3, canvas.getWidth() * 0.00156, 1);
                    }
                }
                break;
            case 3://disparado
                // Horizontal speed is 12 times the frame step. For example, victim 0 on a 1000-px
                // canvas has velocity 2.5, so it moves 30 px per frame and pos advances 1.5, 4.0,
                // then 6.5, which wraps to 0. This animation never ends itself.
                this.x += this.velocity*12;
                this.type = 3;
                this.pos += this.velocity;
                // pos can still be negative after the first step when velocity is below 1, so it
                // is also reset to 0.
                if(this.pos >= BMP_COLUMNS || this.pos < 0){
                    this.pos = 0;
                }
                break;
        }
    }

    public void onDraw(Canvas canvas, int personaje) {
        // the main victim is not drawn while character 402 is being played
        if(personaje == 402 && !this.isFigurant){
            ;
        }
        else{
            // Skipping the draw above also skips update, which freezes the main victim's animation
            // and movement while hidden.
            update(canvas);
            int srcX, srcY;
            try{
                if(((int)this.pos) > 4 && this.type == 1)
                    srcX = 4*this.width;
                else
                    srcX = ((int)this.pos) * this.width;
                srcY = this.type * this.height;

                Rect src = new Rect(srcX, srcY, srcX + this.width, srcY + this.height);
                Rect dst = new Rect((int)this.x, this.y, ((int)this.x + this.width), (this.y + this.height));
                if(this.isFigurant)
                    canvas.drawBitmap(this.bmp, src, dst, this.paint);
                else
                    canvas.drawBitmap(this.bmp, src, dst, null);
            }catch (Exception ex){}
        }
    }

    public boolean isCollition(float x2, float y2) {
        // Strict bounds, as in the block sprite: edge points do not count as hits.
        return x2 > this.x && x2 < this.x + this.width &&
                y2 > this.y && y2 < this.y + this.height;
    }

}
