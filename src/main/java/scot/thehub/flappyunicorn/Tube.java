package scot.thehub.flappyunicorn;

import java.util.Random;

/**
 * One pair of obstacles. topTubeOffsetY is the lower edge of the top obstacle; the bottom one
 * starts gapBetweenTopAndBottomTubes below it. A new tube picks its colour variant and, for the
 * level 13 mix, its top and bottom graphics at random.
 */
public class Tube {

    private int tubeX, topTubeOffsetY;
    /**
     * 0 for the first variant of a level's graphics, 1 for the second.
     */
    private int tubeColor;
    /**
     * 1 to 12: the level whose graphics level 13 draws for each half.
     */
    private int topTube, bottomTube;
    private Random random;

    public Tube(int tubeX, int topTubeOffsetY) {
        this.tubeX = tubeX;
        this.topTubeOffsetY = topTubeOffsetY;
        random = new Random();
        setTubeColor();
        setTopTubeColor();
        setBottomTubeColor();
    }

    public int getTubeX() {
        return tubeX;
    }

    public void setTubeX(int tubeX) {
        this.tubeX = tubeX;
    }

    public int getTopTubeOffsetY() {
        return topTubeOffsetY;
    }

    public void setTopTubeOffsetY(int topTubeOffsetY) {
        this.topTubeOffsetY = topTubeOffsetY;
    }

    // The top bitmap is drawn this far up so that its lower edge sits at the offset.
    public int getTopTubeY() {
        return topTubeOffsetY - AppConstants.getBitmapBank().getTubeHeight();
    }

    public int getBottomTubeY() {
        return topTubeOffsetY + AppConstants.gapBetweenTopAndBottomTubes;
    }

    public int getTubeColor() {
        return tubeColor;
    }

    public void setTubeColor() {
        tubeColor = random.nextInt(2);
    }

    public int getTopTube() {
        return topTube;
    }

    public void setTopTubeColor() {
        topTube = 1 + random.nextInt(12);
    }

    public int getBottomTube() {
        return bottomTube;
    }

    public void setBottomTubeColor() {
        bottomTube = 1 + random.nextInt(12);
    }
}
