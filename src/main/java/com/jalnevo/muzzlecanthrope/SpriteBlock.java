/*
 * Represents one cell of the board grid held in application.board, drawing a frame from a sprite
 * sheet whose column is the cell's color and whose row is its type, with a negative type meaning
 * an empty cell. Each onDraw call first runs update, which advances one of four frame-counted
 * animations started by startAnimation: a flash that removes or downgrades the block, a delayed
 * change to the look stored by setObject, a delayed item trigger, and a blink. armagedon
 * flood-fills a group of matching neighbours, marking each as visited and starting its flash, and
 * applies board-wide penalties through manageBadStones when it touches certain stones. activeBlock
 * first counts and later applies an item's effect across the shared board, while gravity and clon
 * move a block down one row into an empty cell.
 */
package com.jalnevo.muzzlecanthrope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.Random;

public class SpriteBlock {
    /**
     * Sprite sheet sliced into a BMP_ROWS by BMP_COLUMNS grid of equal frames; onDraw picks a
     * frame by color and type.
     */
    private Bitmap bmp;
    /**
     * Frame grid of the sheet. Color is used directly as the column index, and the flash in update
     * walks color from 6 up to BMP_COLUMNS, so columns 6 to 12 are the flash frames.
     */
    private int BMP_ROWS = 6;
    private int BMP_COLUMNS = 13;
    public int width;
    public int height;
    private int x = 0;
    private int y = 0;
    private int colorAnt;
    /**
     * Sprite row of the block; a negative value marks an empty cell that onDraw skips and that
     * gravity may fill.
     */
    private int type;
    /**
     * Type recorded only by the constructor and setType; setNew, clon and update leave it alone.
     * startAnimation(4) uses it as the type the blink shows and restores.
     */
    private int typeOrig;
    private int color;
    private boolean isActivated;
    /**
     * Current animation: 0 idle, 1 flash, 2 delayed look change, 3 pending item, 4 blink. update
     * advances it once per draw.
     */
    private int animation;
    /**
     * Frame counter for animations 2 and 4.
     */
    private int contador = 0;
    /**
     * Frame counter for animation 3 and for the blink phase of animation 4. A value above 10 makes
     * activeBlock apply the item instead of only counting.
     */
    private int contItem = 0;
    /**
     * Cell coordinates saved when an item is armed, so the delayed trigger in update can apply it
     * there.
     */
    private int activeRow;
    private int activeCol;
    /**
     * Look set by setObject. Animation 2 switches the block to it, and activeBlock reads it as the
     * item kind.
     */
    private int colorAux2;
    private int typeAux2;
    /**
     * Frames left before a type 2, color 6 stone decays in update. It is set only in the
     * constructor and is not copied by clon or clone, so the count belongs to the cell rather than
     * to the stone.
     */
    private int life = 0;
    private int savedColumn;
    /**
     * clon copies both flags to the destination cell. armagedon always clears infection, and
     * clears the anchor only for types up to 2.
     */
    private boolean infectado = false;
    private boolean anclado = false;
    /**
     * Visited mark for the flood fill in armagedon; only restartArmagedon clears it. A cell left
     * marked is skipped by later fills and by every activeBlock test.
     */
    private boolean isArmagedoned;
    private HocicantropoApplication application;

    /**
     * Frame size comes from integer division of the bitmap size: a 1300 by 600 sheet gives 100 by
     * 100 frames, and leftover pixels are ignored. The block starts idle, unvisited, with 500
     * frames of life.
     */
    public SpriteBlock(GameView gameView, HocicantropoApplication app, Bitmap bmp, int type, int color, int x, int y) {
        this.bmp = bmp;
        this.width = bmp.getWidth() / BMP_COLUMNS;
        this.height = bmp.getHeight() / BMP_ROWS;
        this.type = type;
        this.typeOrig = type;
        this.color = color;
        this.animation = 0;
        this.x = x;
        this.y = y;
        this.isArmagedoned = false;
        this.application = app;
        this.life = 500;
    }

    /**
     * Changes type without updating typeOrig, unlike setType, so a later blink shows and restores
     * the earlier type.
     */
    public void setNew(int type, int color) {
        this.type = type;
        this.color = color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Sets the animation mode and resets only the counter that mode uses. Mode 1 saves the current
     * color in colorAnt, for update to restore, and jumps to color 6, the first flash frame. Mode
     * 4 copies typeOrig into typeAux2, replacing any type stored by setObject.
     */
    public void startAnimation(int animation) {
        // A pending item (animation 3) fires before it is replaced. A contItem above 10 sends
        // activeBlock into its trigger branch with a count of 0. This must run while the old row
        // and column are still stored. As in update, the animation ends first, so the trigger's
        // startAnimation(1) on this same cell does not fire the item again.
        if (this.animation == 3) {
            this.contItem = 100;
            finishAnimation();
            activeBlock(activeRow, activeCol, 0);
        }

        this.animation = animation;
        if (animation == 1) {
            this.isActivated = true;
            this.colorAnt = this.color;
            this.color = 6;
        }
        if (animation == 2) {
            this.contador = 0;
        }
        if (animation == 3) {
            this.contItem = 0;
        }
        if (animation == 4) {
            this.contador = 0;
            this.contItem = 0;
            this.typeAux2 = this.typeOrig;
        }
    }

    /**
     * Private, but activeBlock calls it on other cells of the board, which Java allows within the
     * same class. It sets the color that a running flash ends on.
     */
    private void setColorAnt(int colorAnt) {
        this.colorAnt = colorAnt;
    }

    /**
     * Stores a look without showing it. Animation 2 applies it after its delay, and activeBlock
     * reads the pair as the kind of item to apply.
     */
    public void setObject(int color, int type) {
        this.colorAux2 = color;
        this.typeAux2 = type;
    }

    /**
     * Clearing isActivated lets gravity move the block again, and setting animation to 0 stops
     * update from advancing frames.
     */
    public void finishAnimation() {
        this.isActivated = false;
        this.animation = 0;
    }

    public boolean isArmagedoned() {
        return isArmagedoned;
    }

    public void restartArmagedon() {
        this.isArmagedoned = false;
    }

    public void setInfection() {
        this.infectado = true;
    }

    public void releaseInfection() {
        this.infectado = false;
    }

    public boolean isInfected() {
        return infectado;
    }

    public void setAnchored() {
        this.anclado = true;
    }

    public void releaseAnchored() {
        this.anclado = false;
    }

    public boolean isAnchored() {
        return anclado;
    }

    /**
     * Moves this block down one row when the cell below exists and is empty. It copies the block
     * with clon, so the destination keeps its own screen position, then empties this cell. A
     * flashing block (isActivated) stays put, and the block moves at most one row per call.
     */
    public void gravity(int row, int col) {
        if ((row + 1 < application.getBoardRows() && application.board[row + 1][col].getType() < 0) && !isActivated()) {
            application.board[row + 1][col].clon(this);
            // setType also sets typeOrig to -1; color, animation state and flags stay on the
            // emptied cell.
            this.setType(-1);
        }
    }

    /**
     * Turns one block in column i into a type 2, color 6 stone, and does nothing while
     * getPunishment is true. If the top cell already holds a color 6 block, the first occupied
     * non-6 cell below it is converted and the scan stops. For example, with row 0 color 6, row 1
     * empty and row 2 color 3, row 2 is converted; if no such cell exists nothing changes.
     * Otherwise the top cell itself is converted, even when empty.
     */
    private void setRadBloq(int L, int i) {
        if (!application.getPunishment()) {
            if (application.board[0][i].getType() >= 0 && application.board[0][i].getColor() == 6) {
                for (int p = 1; p < application.gameStage[L].getMaxRows(); p++) {
                    if (application.board[p][i].getType() >= 0 && application.board[p][i].getColor() != 6) {
                        application.board[p][i].setType(2);
                        application.board[p][i].setColor(6);
                        return;
                    }
                }
            } else {
                application.board[0][i].setType(2);
                application.board[0][i].setColor(6);
            }
        }
    }

    /**
     * Fills each cell of the top row whose type is exactly -1, across maxCol columns, with a block
     * of the given type and a random color. nextInt((numColors - 1) - 0 + 1) + 0 reduces to
     * nextInt(numColors), giving 0 to numColors - 1: with numColors 4 that is 0 to 3. A numColors
     * below 1 makes nextInt throw.
     */
    private void penalizeWithExtraBlocks(int maxCol, int level, int numColors) {
        for (int i = 0; i < maxCol; i++) {
            if (application.board[0][i].getType() == -1) {
                Random r = new Random();
                application.board[0][i].setType(level);
                application.board[0][i].setColor(r.nextInt((numColors - 1) - 0 + 1) + 0);
            }
        }
    }

    /**
     * Overwrites every cell within the stage's row and column limits, empty or not, with type 0,
     * color 6. Type 0 is not type 2, so the life decay in update does not apply to these blocks.
     */
    private void penalizeKilling(int L) {
        for (int i = 0; i < application.gameStage[L].getMaxRows(); i++) {
            for (int j = 0; j < application.gameStage[L].getMaxCols(); j++) {
                application.board[i][j].setType(0);
                application.board[i][j].setColor(6);
            }
        }
    }

    /**
     * Refills only the bottom getInitialBoardRows rows of the stage: with maxRows 12 and
     * initialBoardRows 4 it scans rows 8 to 11. Empty cells there get type 2 and a random color
     * from 0 to numColors - 1; occupied cells are untouched.
     */
    private void penalizeReset(int L) {
        for (int i = application.gameStage[L].getMaxRows() - application.gameStage[L].getInitialBoardRows(); i < application.gameStage[L].getMaxRows(); i++) {
            for (int j = 0; j < application.gameStage[L].getMaxCols(); j++) {
                if (application.board[i][j].getType() < 0) {
                    Random r = new Random();
                    application.board[i][j].setType(2);
                    application.board[i][j].setColor(r.nextInt((application.gameStage[L].getNumColors() - 1) - 0 + 1) + 0);
                }
            }
        }
    }

    /**
     * Applies a penalty for a neighbour that the flood fill in armagedon did not join, chosen by
     * that neighbour's type and color. A visited neighbour never triggers one. Each matching case
     * sets the red screen to 6 and raises a punishment flag on the application.
     */
    private void manageBadStones(int L, int extType, int extColor, boolean extIsArmagedoned) {
        if (extColor == 6 && extType == 2 && !extIsArmagedoned)
        {
            // This runs even when getPunishment is already true. Only setRadBloq checks that flag,
            // so a second hit repeats the red screen but converts no more blocks.
            application.setRedScreen(6);
            // Levels 5 to 7 convert columns 1 and 3. Levels 8 to 10, 14, 17 to 19, 50, 53 and 56
            // to 58 also convert column 5. Levels 15, 16, 51, 52, 54 and 55 also convert columns 5
            // and 6. Any other level converts nothing.
            switch (application.gameStage[L].getLvl()) {
                case 5:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    break;
                case 6:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    break;
                case 7:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    break;
                case 8:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 9:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 10:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 14:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 15:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    setRadBloq(L, 6);
                    break;
                case 16:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    setRadBloq(L, 6);
                    break;
                case 17:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 18:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 19:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 50:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 51:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    setRadBloq(L, 6);
                    break;
                case 52:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    setRadBloq(L, 6);
                    break;
                case 53:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 54:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    setRadBloq(L, 6);
                    break;
                case 55:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    setRadBloq(L, 6);
                    break;
                case 56:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 57:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                case 58:
                    setRadBloq(L, 1);
                    setRadBloq(L, 3);
                    setRadBloq(L, 5);
                    break;
                default:
                    break;
            }
            // Set after the switch, so every setRadBloq call above runs; later calls from other
            // neighbours find the flag set and change nothing.
            application.setPunishment(true);
        }
        if (extColor == 1 && extType == 5 && !extIsArmagedoned) {
            application.setRedScreen(6);
            // With this guard, a stone touched by several matched cells adds the top-row blocks
            // only once while getPunishmentV stays true.
            if (!application.getPunishmentV()) {
                penalizeWithExtraBlocks(application.gameStage[L].getMaxCols(), 1, application.gameStage[L].getNumColors());
            }
            application.setPunishmentV(true);
        }
        if (extColor == 2 && extType == 5 && !extIsArmagedoned)                                    //Reset Screen
        {
            application.setRedScreen(6);
            // Unlike the extra-row case this has no guard, so each hit repeats the refill, which
            // only affects cells that are still empty.
            penalizeReset(L);
            application.setPunishmentR(true);
        }
        if (extColor == 0 && extType == 5 && !extIsArmagedoned) {
            application.setRedScreen(6);
            penalizeKilling(L);
            application.setPunishmentM(true);
        }
    }

    //Recursive
    public int armagedon(int L, int i, int j, int extCnt) {
        // Depth-first flood fill from cell (i, j). The returned value is extCnt plus one for every
        // cell reached through this one. For a line A, B, C of one color started at A with 0, A
        // calls B with 1, B calls C with 2, and 2 comes back, so the start cell is not counted.
        // Recursion depth grows with the size of the group.
        releaseInfection();
        if (this.type <= 2) {
            releaseAnchored();
        }
        // Saved before startAnimation(1) below replaces color with 6; comparing against the live
        // color would match only color 6 neighbours.
        int auxColor = this.color;

        // Item blocks (types 3 and 4) join the group but are not flashed here, so update does not
        // empty them.
        if (!(this.type == 3 || this.type == 4)) {
            this.startAnimation(1);
        }
        // Marked before the neighbours are visited, so their recursion cannot come back into this
        // cell.
        isArmagedoned = true;
        if (i + 1 < application.getBoardRows()) {
            // A neighbour joins if it is unvisited and is either a type 0 to 2 block of auxColor
            // or a type 3 or 4 item of any color. Every other neighbour, including empty or
            // already visited ones, goes to manageBadStones instead.
            if ((application.board[i + 1][j].getColor() == auxColor && !(application.board[i + 1][j].getType() < 0 || application.board[i + 1][j].getType() > 2) && (!application.board[i + 1][j].isArmagedoned())) ||
                    (!(application.board[i + 1][j].getType() < 3 || application.board[i + 1][j].getType() > 4) && (!application.board[i + 1][j].isArmagedoned()))) {
                extCnt = extCnt + 1;
                extCnt = application.board[i + 1][j].armagedon(L, i + 1, j, extCnt);
            } else {
                manageBadStones(L, application.board[i + 1][j].getType(), application.board[i + 1][j].getColor(), application.board[i + 1][j].isArmagedoned());
            }
        }
        if (i - 1 >= 0) {
            if ((application.board[i - 1][j].getColor() == auxColor && !(application.board[i - 1][j].getType() < 0 || application.board[i - 1][j].getType() > 2) && (!application.board[i - 1][j].isArmagedoned())) ||
                    (!(application.board[i - 1][j].getType() < 3 || application.board[i - 1][j].getType() > 4) && (!application.board[i - 1][j].isArmagedoned()))) {
                extCnt = extCnt + 1;
                extCnt = application.board[i - 1][j].armagedon(L, i - 1, j, extCnt);
            } else {
                manageBadStones(L, application.board[i - 1][j].getType(), application.board[i - 1][j].getColor(), application.board[i - 1][j].isArmagedoned());
            }
        }
        if (j + 1 < application.getBoardCols()) {
            if ((application.board[i][j + 1].getColor() == auxColor && !(application.board[i][j + 1].getType() < 0 || application.board[i][j + 1].getType() > 2) && (!application.board[i][j + 1].isArmagedoned())) ||
                    (!(application.board[i][j + 1].getType() < 3 || application.board[i][j + 1].getType() > 4) && (!application.board[i][j + 1].isArmagedoned()))) {
                extCnt = extCnt + 1;
                extCnt = application.board[i][j + 1].armagedon(L, i, j + 1, extCnt);
            } else {
                manageBadStones(L, application.board[i][j + 1].getType(), application.board[i][j + 1].getColor(), application.board[i][j + 1].isArmagedoned());
            }
        }
        if (j - 1 >= 0) {
            if ((application.board[i][j - 1].getColor() == auxColor && !(application.board[i][j - 1].getType() < 0 || application.board[i][j - 1].getType() > 2) && (!application.board[i][j - 1].isArmagedoned())) ||
                    (!(application.board[i][j - 1].getType() < 3 || application.board[i][j - 1].getType() > 4) && (!application.board[i][j - 1].isArmagedoned()))) {
                extCnt = extCnt + 1;
                extCnt = application.board[i][j - 1].armagedon(L, i, j - 1, extCnt);
            } else {
                manageBadStones(L, application.board[i][j - 1].getType(), application.board[i][j - 1].getColor(), application.board[i][j - 1].isArmagedoned());
            }
        }
        return extCnt;
    }

    /**
     * Copies type, color and the two flags, but not position, typeOrig, life, visited mark or
     * animation state. Because position is kept, a block moved by gravity is drawn at the
     * destination cell's coordinates.
     */
    public void clon(SpriteBlock toClon) {
        this.type = toClon.getType();
        this.color = toClon.getColor();
        this.infectado = toClon.isInfected();
        this.anclado = toClon.isAnchored();
    }

    public void setPosAuxJ(int i) {
        this.savedColumn = i;
    }

    public int getPosAuxJ() {
        return savedColumn;
    }

    public int getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int X) {
        this.x = X;
    }

    public void setY(int Y) {
        this.y = Y;
    }

    /**
     * Also resets typeOrig, so this becomes the type that a later blink (animation 4) restores.
     */
    public void setType(int type) {
        this.type = type;
        this.typeOrig = type;
    }

    /**
     * Like clon, but also takes the other block's screen position.
     */
    public void clone(SpriteBlock toClon) {
        this.type = toClon.getType();
        this.color = toClon.getColor();
        this.infectado = toClon.isInfected();
        this.anclado = toClon.isAnchored();
        this.x = toClon.getX();
        this.y = toClon.getY();
    }

    // While the item animation runs only the affected blocks are counted; once it is over they are triggered
    public int activeBlock(int row, int col, int cnt) {
        // A cnt of -1 arms the item. The coordinates are saved and animation 3 starts, which
        // resets contItem to 0, so the same call falls through to the counting branch. The later
        // trigger comes from update, or from startAnimation with cnt 0, once contItem is above 10.
        if (cnt == -1) {
            this.activeRow = row;
            this.activeCol = col;
            this.startAnimation(3);
        }

        // Counting phase: adds one for each unvisited normal block the item would hit and changes
        // nothing. The result is cnt + 1, so arming with -1 returns exactly the hit count: a row
        // item with 5 qualifying blocks in its row gives -1 + 5 + 1 = 5. Kinds with no branch
        // here, such as the recolor items, return 0.
        if (this.contItem <= 10) {
            // Type 3 kinds: 1 counts the item's row, 5 counts its column, and 3, 4, 7, 8, 11 and
            // 12 count blocks of colors 0, 1, 2, 4, 3 and 5 respectively.
            if (this.typeAux2 == 3) {
                if (this.colorAux2 == 1) {
                    for (int h = 0; h < application.getBoardCols(); h++) {
                        if (application.isNormalBlock(row, h) && !application.board[row][h].isArmagedoned()) {
                            cnt = cnt + 1;
                        }
                    }
                }
                if (this.colorAux2 == 3) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 0) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
                if (this.colorAux2 == 4) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 1) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
                if (this.colorAux2 == 5) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        if (application.isNormalBlock(k, col) && !application.board[k][col].isArmagedoned()) {
                            cnt = cnt + 1;
                        }
                    }
                }
                if (this.colorAux2 == 7) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 2) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
                if (this.colorAux2 == 8) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 4) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
                if (this.colorAux2 == 11) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 3) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
                if (this.colorAux2 == 12) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 5) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
            }
            // Type 4 kinds: 0 counts a cross through the item, and 4 counts the whole board.
            if (this.typeAux2 == 4) {
                if (this.colorAux2 == 0) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        // The k != row test skips the crossing cell, so it is counted only once,
                        // by the row loop below.
                        if (application.isNormalBlock(k, col) && !application.board[k][col].isArmagedoned() && k != row) {
                            cnt = cnt + 1;
                        }
                    }
                    for (int h = 0; h < application.getBoardCols(); h++) {
                        if (application.isNormalBlock(row, h) && !application.board[row][h].isArmagedoned()) {
                            cnt = cnt + 1;
                        }
                    }
                }
                if (this.colorAux2 == 4) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned()) {
                                cnt = cnt + 1;
                            }
                        }
                    }
                }
            }
        } else {
            // Trigger phase: the same kinds start the flash on each block they hit and count it,
            // and every branch ends by flashing the item's own cell.
            if (this.typeAux2 == 3) {
                // Recolor kind: every cell's colorAnt becomes 1, so any block already flashing
                // ends as color 1, and unvisited normal blocks of color 0 switch to 1 without
                // flashing. The item cell's startAnimation(1) then overwrites its own colorAnt
                // with its current color.
                if (this.colorAux2 == 0) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            application.board[k][h].setColorAnt(1);
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 0) {
                                application.board[k][h].setColor(1);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 1) {
                    for (int h = 0; h < application.getBoardCols(); h++) {
                        if (application.isNormalBlock(row, h) && !application.board[row][h].isArmagedoned()) {
                            application.board[row][h].startAnimation(1);
                            cnt = cnt + 1;
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                // Targets type 2, color 6 stones directly, without the isNormalBlock test. Color
                // is set to 0 before the flash, so startAnimation(1) saves 0 in colorAnt. When the
                // flash ends, update lowers type 2 to 1, leaving a type 1, color 0 block, the same
                // result as life running out.
                if (this.colorAux2 == 2) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.board[k][h].getType() == 2 && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 6) {
                                application.board[k][h].setColor(0);
                                application.board[k][h].startAnimation(1);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 3) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 0) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 4) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 1) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 5) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        if (application.isNormalBlock(k, col) && !application.board[k][col].isArmagedoned()) {
                            application.board[k][col].startAnimation(1);
                            cnt = cnt + 1;
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                // Recolor kinds 6 and 9 of type 3, and 1, 2 and 3 of type 4, follow the kind-0
                // pattern with other colors: 1 to 2, 2 to 3, 3 to 4, 4 to 5 and 5 to 0.
                if (this.colorAux2 == 6) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            application.board[k][h].setColorAnt(2);
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 1) {
                                application.board[k][h].setColor(2);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 7) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 2) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 8) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 4) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 9) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            application.board[k][h].setColorAnt(3);
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 2) {
                                application.board[k][h].setColor(3);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 11) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 3) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 12) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 5) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
            }
            if (this.typeAux2 == 4) {
                if (this.colorAux2 == 0) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        if (application.isNormalBlock(k, col) && !application.board[k][col].isArmagedoned() && k != row) {
                            application.board[k][col].startAnimation(1);
                            cnt = cnt + 1;
                        }
                    }
                    for (int h = 0; h < application.getBoardCols(); h++) {
                        if (application.isNormalBlock(row, h) && !application.board[row][h].isArmagedoned()) {
                            application.board[row][h].startAnimation(1);
                            cnt = cnt + 1;
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 1) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            application.board[k][h].setColorAnt(4);
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 3) {
                                application.board[k][h].setColor(4);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 2) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            application.board[k][h].setColorAnt(5);
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 4) {
                                application.board[k][h].setColor(5);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 3) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            application.board[k][h].setColorAnt(0);
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned() && application.board[k][h].getColor() == 5) {
                                application.board[k][h].setColor(0);
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
                if (this.colorAux2 == 4) {
                    for (int k = 0; k < application.getBoardRows(); k++) {
                        for (int h = 0; h < application.getBoardCols(); h++) {
                            if (application.isNormalBlock(k, h) && !application.board[k][h].isArmagedoned()) {
                                application.board[k][h].startAnimation(1);
                                cnt = cnt + 1;
                            }
                        }
                    }
                    application.board[row][col].startAnimation(1);
                }
            }
        }
        // In the trigger phase cnt starts at 0, so this returns the number of flashed blocks plus
        // one, or 1 for the recolor kinds.
        return cnt + 1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isActivated() {
        return isActivated;
    }

    /**
     * Advances the current animation by one frame. onDraw calls it once per draw, so every
     * duration here is measured in draw calls.
     */
    private void update() {
        switch (this.animation) {
            // Flash: color steps through frames 7 to 12, and on the seventh call it reaches
            // BMP_COLUMNS (13) and colorAnt is restored. Types 1 and 2 drop one level (2 to 1, 1
            // to 0); type 0 and items become empty (-1), so the item cell flashed by activeBlock
            // is emptied.
            case 1:
                color++;
                if (color >= BMP_COLUMNS) {
                    color = colorAnt;
                    finishAnimation();

                    if (type > 0 && type < 3) {
                        type--;
                    } else {
                        type = -1;
                    }
                }
                break;
            // Delayed look change: on the seventh call contador exceeds 6, and the look from
            // setObject is applied without touching typeOrig.
            case 2:
                contador++;
                if (contador > 6) {
                    color = colorAux2;
                    type = typeAux2;
                    contador = 0;
                    finishAnimation();
                }
                break;
            // Pending item: on the eleventh call contItem exceeds 10. The animation ends before
            // activeBlock runs, so the trigger sees contItem above 10, and the startAnimation(1)
            // on the item cell is not taken as a pending item.
            case 3:
                contItem++;
                if (contItem > 10) {
                    finishAnimation();
                    activeBlock(activeRow, activeCol, 0);
                }
                break;
            // Blink: contItem runs 1 to 10, then 0, and the block is hidden (type -1) while the
            // value is below 5, which is 5 of every 11 calls. After 51 calls contador exceeds 50
            // and typeAux2 is restored. While the block is hidden, getType returns -1, so code
            // testing type < 0, such as gravity on the block above, treats the cell as empty.
            case 4:
                contador++;
                contItem++;
                if (contItem > 10) {
                    contItem = 0;
                }
                if (contItem < 5) {
                    type = -1;
                } else {
                    type = typeAux2;
                }
                if (contador > 50) {
                    type = typeAux2;
                    finishAnimation();
                }
                break;
        }
        // Decay runs whatever the animation state. A type 2, color 6 stone loses one life per
        // call, and once the cell's count reaches 0 it becomes type 1, color 0; from construction
        // that takes 500 calls.
        if (type == 2 && color == 6 && life > 0) {
            life--;
            if (life <= 0) {
                type = 1;
                color = 0;
            }
        }
    }

    /**
     * Runs update before drawing, so each draw also advances the animations. Empty cells draw
     * nothing. The source frame is column color, row type: with 100 by 100 frames, color 3 and
     * type 2 copy (300, 200)-(400, 300) to (x, y). Any exception from drawing is swallowed, and
     * that frame is skipped.
     */
    public void onDraw(Canvas canvas, boolean extAux) {
        update();
        if (type >= 0) {
            try {
                int fuente_x = color * width;
                int fuente_y = type * height;
                Rect sourse = new Rect(fuente_x, fuente_y, fuente_x + width, fuente_y + height);
                Rect dest = new Rect(x, y, x + width, y + height);
                canvas.drawBitmap(bmp, sourse, dest, null);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Strict comparisons leave points on the block's edges outside, so a point exactly on the
     * border between two blocks hits neither.
     */
    public boolean isCollition(float x2, float y2) {
        return x2 > x && x2 < x + width && y2 > y && y2 < y + height;
    }
}
