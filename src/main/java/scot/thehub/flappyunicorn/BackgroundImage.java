package scot.thehub.flappyunicorn;

/**
 * Position of the scrolling background. It starts at the top left and moves left a fixed number
 * of pixels per frame.
 */
public class BackgroundImage {

    private int backgroundImageX, backgroundImageY, backgroundImageVelocity;

    public BackgroundImage() {
        backgroundImageX = 0;
        backgroundImageY = 0;
        backgroundImageVelocity = 3;
    }

    public int getX() {
        return backgroundImageX;
    }

    public int getY() {
        return backgroundImageY;
    }

    public void setX(int backgroundImageX) {
        this.backgroundImageX = backgroundImageX;
    }

    public int getVelocity() {
        return backgroundImageVelocity;
    }
}
