package scot.thehub.flappyunicorn;

/**
 * The player's bird: position, vertical velocity and animation frame. It starts still, at the
 * first frame, in the middle of the screen.
 */
public class Bird {

    /**
     * Highest frame index; the frames are BitmapBank's bird[0] to bird[3].
     */
    static int maxFrame = 3;

    private int birdX, birdY, currentFrame, velocity;

    public Bird() {
        birdX = AppConstants.SCREEN_WIDTH / 2 - AppConstants.getBitmapBank().getBirdWidth() / 2;
        birdY = AppConstants.SCREEN_HEIGHT / 2 - AppConstants.getBitmapBank().getBirdHeight() / 2;
        currentFrame = 0;
        velocity = 0;
    }

    public int getX() {
        return birdX;
    }

    public int getY() {
        return birdY;
    }

    public void setY(int birdY) {
        this.birdY = birdY;
    }

    public int getVelocity() {
        return velocity;
    }

    public void setVelocity(int velocity) {
        this.velocity = velocity;
    }

    public int getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(int currentFrame) {
        this.currentFrame = currentFrame;
    }
}
