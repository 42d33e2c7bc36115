/*
 * Holds the game's shared static state and derives its sizes from the screen. initialization reads
 * the display size, builds the bitmap bank, computes the physics and layout values from that size,
 * then creates a fresh game engine and sound bank. Other screens and the engine read these fields
 * directly or through the getters. setGameConstants resets healthBar to 0, so a caller must set
 * healthBar after initialization for the value to last. getBitmapFromDrawable is a separate helper
 * that rasterises vector drawables at a size taken from the screen width.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

public class AppConstants {

    static GameEngine gameEngine;


    /**
     * Score thresholds for each level. They are cumulative, and the step between neighbours grows
     * by ten each time, from 20 up to 130. LevelIntro compares a level's arriving score against
     * these exactly when deciding achievements.
     */
    static int level1Points = 0;
    static int level2Points = 20;
    static int level3Points = 50;
    static int level4Points = 90;
    static int level5Points = 140;
    static int level6Points = 200;
    static int level7Points = 270;
    static int level8Points = 350;
    static int level9Points = 440;
    static int level10Points = 540;
    static int level11Points = 650;
    static int level12Points = 770;
    static int level13Points = 900;


    static BitmapBank bitmapBank;

    static SoundBank soundBank;

    static Context gameActivityContext;

    static int healthLevel,level;
    static int score ;
    static int TEXT_SIZE;
    static int SCREEN_WIDTH, SCREEN_HEIGHT;
    static int VELOCITY_WHEN_JUMPED;
    static int gravity,tubeVelocity,gapBetweenTopAndBottomTubes,numberOfTubes;
    static int maxTubeOffsetY,minTubeOffsetY,distanceBetweenTubes;
    /**
     * LevelIntro sets this to 1 for an easy game and to 0 for any other type. GameOver uses it to
     * pick the high-score key and to decide whether to submit to the leaderboard.
     */
    static int healthBar;
    static int moveLevel;


    public static void initialization(Context context) {
        setScreenSize(context);
        bitmapBank = new BitmapBank(context.getResources());
        setGameConstants();
        gameEngine = new GameEngine();
        // The previous sound bank is released before being replaced, since initialization runs
        // again each time LevelIntro starts a level.
        if (soundBank != null) {
            soundBank.release();
        }
        soundBank = new SoundBank(context);
    }

    public static SoundBank getSoundBank() {
        return soundBank;
    }

    public static void setGameConstants() {
        numberOfTubes = 2;
        // All values below scale from the screen size set just before. For a 1080 x 1920 screen:
        // gap 581, tube speed 10, jump velocity -38, gravity 3, tube spacing 810, offsets 290 to
        // 1049, text size 98.
        gapBetweenTopAndBottomTubes = (int) (SCREEN_HEIGHT/3.3);

        tubeVelocity = (int) Math.floor(SCREEN_WIDTH * 0.01);
        VELOCITY_WHEN_JUMPED = (int) - Math.floor(gapBetweenTopAndBottomTubes * 0.067);
        gravity = (int) Math.ceil(gapBetweenTopAndBottomTubes * 0.005);
        distanceBetweenTubes = SCREEN_WIDTH * 3 / 4;

        minTubeOffsetY = gapBetweenTopAndBottomTubes / 2;
        // The maximum offset leaves room for the gap plus a further minTubeOffsetY before the
        // bottom edge, matching the minimum margin at the top.
        maxTubeOffsetY = (SCREEN_HEIGHT - minTubeOffsetY - gapBetweenTopAndBottomTubes);
        TEXT_SIZE = (int) Math.ceil(gapBetweenTopAndBottomTubes * 0.1672);

        // Resets the difficulty flag on every call, which is why LevelIntro assigns it again after
        // initialization.
        healthBar = 0;
    }


    public static BitmapBank getBitmapBank() {
        return bitmapBank;
    }


    public static GameEngine getGameEngine() {
        return gameEngine;
    }


    private static void setScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        AppConstants.SCREEN_WIDTH = metrics.widthPixels;
        AppConstants.SCREEN_HEIGHT = metrics.heightPixels;
    }



    public static Bitmap getBitmapFromDrawable(Context context, int drawableId) {

        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;

        // Uses the TEXT_SIZE formula, but applied to the screen width instead of the gap, and then
        // scales it up. A 1080-pixel width gives 184 x 137 pixels.
        int pixelWidth = (int) Math.ceil(
                (width / 3.3) *  0.1672 * (3.36));
        int pixelHeight = (int) Math.ceil(
                (width / 3.3) *  0.1672 * (2.50));


        // Bitmap drawables are returned at their own size; only vector drawables are drawn into a
        // new bitmap of the computed size. A null drawable matches no branch and ends in the
        // exception.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawableCompat) {
            Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else if (drawable instanceof VectorDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(pixelWidth, pixelHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
    }

}
