/*
 * Runs one play session of the game on an Android Canvas: a scrolling background with music for
 * each level, a ring of recycled tube obstacles with collision and scoring, lives in easy mode,
 * and the bird's gravity and wing animation. Three per-frame methods share state through the
 * static gameState, score and level fields, and through static AppConstants fields such as
 * healthLevel, healthBar and tubeVelocity. Tube and bird physics advance only while gameState is
 * 1. A hit that ends the run, or a finished level, sets gameState to 2, starts GameOver or
 * LevelIntro with the run's values as intent extras, and finishes the game activity. Each point is
 * also saved to SharedPreferences, and updateAndDrawTubes leaves the canvas translated for
 * whatever draws after it.
 */
package scot.thehub.flappyunicorn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.util.ArrayList;
import java.util.Random;

/**
 * One engine serves one game activity. Instance flags such as tubeVelocityFlag, soundInit and the
 * levelNHealth bonuses make one-time actions happen once per engine, while the static fields and
 * the AppConstants values it changes outlive it.
 */
public class GameEngine {

    /**
     * Set when an easy-mode hit is absorbed instead of ending the run, and cleared when the life
     * is taken off, so one hit costs one life however many frames the bird overlaps the tube.
     */
    boolean passingThrough = false;
    boolean tubeVelocityFlag = false;

    /**
     * Read once, as the engine is built; it is used for the saved-game and best-score
     * SharedPreferences and for the level label strings.
     */
    Context applicationContext = MainActivity.getContextOfApplication();
    /**
     * Holds the horizontal scroll offset and velocity of the background that
     * updateAndDrawBackgroundImage moves each frame.
     */
    BackgroundImage backgroundImage = new BackgroundImage();
    /**
     * Position, velocity and animation frame of the player sprite; updateAndDrawBird moves it and
     * updateAndDrawTubes tests it against the scoring tube.
     */
    Bird bird = new Bird();

    /**
     * Fixed at numberOfTubes entries. Tubes that leave the screen on the left are moved back to
     * the right instead of being replaced, so the list never grows.
     */
    ArrayList<Tube> tubes;
    /**
     * Index into tubes of the next obstacle the bird must clear. Only this tube is tested for a
     * hit and for a pass. It advances by one per point and wraps to 0, so it stays in 0 to
     * numberOfTubes − 1.
     */
    int scoringTube;

    Paint scorePaint;
    Paint levelPaint;
    Paint personalBestScorePaint;

    /**
     * Chooses each tube's vertical gap position, both at construction and each time a tube is
     * recycled.
     */
    Random random;

    /**
     * Static, so it is shared by every engine and readable from other classes. The constructor
     * sets 0, a hit or a finished level sets 2, and the tube and bird updates act only when it is
     * 1.
     */
    static int gameState;
    /**
     * Static and loaded from AppConstants.score in the constructor, so a new engine continues the
     * run's score; it is the value compared against the levelNPoints thresholds.
     */
    static int score;
    /**
     * Static level number, 1 to 13 in the branches below. It selects the difficulty step,
     * graphics, music, label and next threshold, and updateAndDrawBackgroundImage can raise it in
     * place.
     */
    static int level;
    /**
     * Copy of AppConstants.healthLevel taken at construction; the lives that hits and bonuses
     * change are AppConstants.healthLevel itself.
     */
    int health;
    MediaPlayer gameMusic;
    /**
     * These drawables are fetched from the bitmap bank again on every frame, then sized and drawn.
     */
    VectorDrawableCompat  scoreLogo;
    VectorDrawableCompat heart1;
    VectorDrawableCompat heart2;
    VectorDrawableCompat heart3;
    /**
     * Best score last read from the myPref preferences, refreshed on every frame for the top-right
     * label.
     */
    int scoreSP = 0;
    /**
     * 0 until the current level's music has been started by updateAndDrawBackgroundImage, then 1
     * for the rest of this engine's life.
     */
    int soundInit = 0;
    //level completion bonuses
    boolean level2Health = true;
    /**
     * Each flag starts true, and the matching branch in updateAndDrawBackgroundImage gives its
     * bonus life only while that flag is true. The flags belong to this instance, so a new engine
     * starts with all of them set.
     */
    boolean level3Health = true;
    boolean level4Health = true;
    boolean level5Health = true;
    boolean level6Health = true;
    boolean level7Health = true;
    boolean level8Health = true;
    boolean level9Health = true;
    boolean level10Health = true;
    boolean level11Health = true;
    boolean level12Health = true;
    boolean level13Health = true;

    /**
     * Sets up a fresh run from AppConstants. Score, level and lives continue from there, the tubes
     * are laid out off-screen to the right, and the three text paints are created once and reused
     * on every frame.
     */
    public GameEngine() {

        // Starts stopped: updateAndDrawTubes and the bird's physics do nothing until gameState
        // becomes 1.
        gameState = 0;
        health = AppConstants.healthLevel;
        score = AppConstants.score;
        level = AppConstants.level;
        tubes = new ArrayList<>();
        random = new Random();

        // Places the tubes one spacing apart, starting at the right screen edge, so the first one
        // enters at once. With SCREEN_WIDTH 1080, distanceBetweenTubes 600 and three tubes, they
        // start at x 1080, 1680 and 2280.
        for (int i = 0; i < AppConstants.numberOfTubes; i++) {
            int tubeOffSetX = AppConstants.SCREEN_WIDTH + (i * AppConstants.distanceBetweenTubes);
            // nextInt(bound) returns 0 to bound − 1, so the + 1 makes the range inclusive at both
            // ends. With minimum 200 and maximum 800, nextInt(601) gives 0 to 600 and the offset
            // 200 to 800.
            int tubeOffSetY = AppConstants.minTubeOffsetY + random.nextInt(AppConstants.maxTubeOffsetY - AppConstants.minTubeOffsetY + 1);
            Tube tube = new Tube(tubeOffSetX, tubeOffSetY);
            tubes.add(tube);
        }

        //personal best score paint
        personalBestScorePaint = new Paint();
        personalBestScorePaint.setColor(Color.WHITE);
        // Text sizes scale with AppConstants.TEXT_SIZE and are rounded up. With TEXT_SIZE 100 this
        // paint is 40 px, the score paint 80 px and the level paint 40 px.
        personalBestScorePaint.setTextSize((int) Math.ceil(AppConstants.TEXT_SIZE*0.4));
        personalBestScorePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // A one-pixel black shadow shifted 2 px down sits under the white text.
        personalBestScorePaint.setShadowLayer(1,0,2, Color.BLACK);
        // With right alignment, the x passed to drawText is where the text ends, so the best score
        // grows leftward as it gets longer.
        personalBestScorePaint.setTextAlign(Paint.Align.RIGHT);

        // Tube 0 is placed nearest, at the screen edge, so it is the first one the bird meets.
        scoringTube = 0;

        scorePaint = new Paint();
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextSize((int) Math.ceil(AppConstants.TEXT_SIZE*0.8));
        scorePaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        scorePaint.setShadowLayer(1,0,2, Color.BLACK);
        scorePaint.setTextAlign(Paint.Align.LEFT);

        //level status at bottom left
        levelPaint= new Paint();
        levelPaint.setColor(Color.WHITE);
        levelPaint.setTextSize((int) Math.ceil(AppConstants.TEXT_SIZE*0.4));
        levelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        levelPaint.setShadowLayer(1,0,2, Color.BLACK);
        levelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Per-frame update and draw of the obstacles and the heads-up display; it does nothing unless
     * gameState is 1. It applies the level's one-time speed and gap change and tests only the
     * scoring tube for a hit or a pass. It then handles lives, saving and level completion, and
     * finally recycles, moves and draws every tube before drawing the score, level label, best
     * score and hearts. A hit or a finished level sets gameState to 2, but the rest of that frame
     * is still drawn; later calls stop at the first test.
     */
    public void updateAndDrawTubes(Canvas canvas) {
        if (gameState == 1) {

            // From level 2 on, each level makes the tubes faster and the gap between the top and
            // bottom tube smaller, by dividing the screen height by a larger number. With
            // SCREEN_HEIGHT 1920, level 2 gives 1920 / 3.3 = 581 px after the int cast and level
            // 12 gives 1920 / 4.3 = 446 px. Level 13 uses the level 2 divisor again, with the
            // largest speed step of 5. Level 1 keeps the values it started with.
            if(level == 2) {
                if (!tubeVelocityFlag) {
                    // tubeVelocity and gapBetweenTopAndBottomTubes are static AppConstants fields,
                    // so these changes outlive this engine until the next initialization resets
                    // them. Each level starts from there with a new engine, so its step runs once.
                    AppConstants.tubeVelocity++;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.3);
                    tubeVelocityFlag = true;
                }
            }else if(level == 3){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity++;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.4);
                    tubeVelocityFlag = true;
                }
            }else if(level == 4){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=2;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.5);
                    tubeVelocityFlag = true;
                }
            }else if(level == 5){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=2;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.6);
                    tubeVelocityFlag = true;
                }
            }else if(level == 6){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=2;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.7);
                    tubeVelocityFlag = true;
                }
            }else if(level == 7){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=3;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.8);
                    tubeVelocityFlag = true;
                }
            }else if(level == 8){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=3;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.9);
                    tubeVelocityFlag = true;
                }
            }else if(level == 9){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=3;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 4.0);
                    tubeVelocityFlag = true;
                }
            }else if(level == 10){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=4;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 4.1);
                    tubeVelocityFlag = true;
                }
            }else if(level == 11){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=4;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 4.2);
                    tubeVelocityFlag = true;
                }
            }else if(level == 12){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=4;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 4.3);
                    tubeVelocityFlag = true;
                }
            }else if(level == 13){
                if (!tubeVelocityFlag) {
                    AppConstants.tubeVelocity+=5;
                    AppConstants.gapBetweenTopAndBottomTubes = (int) (AppConstants.SCREEN_HEIGHT / 3.3);
                    tubeVelocityFlag = true;
                }
            }


            // Hit test against the scoring tube only. The x part holds once the tube's left x is
            // left of the bird's right edge minus 30 px. The y part holds when the bird's top plus
            // 30 is above getTopTubeOffsetY, or its bottom minus 30 is below getBottomTubeY, so
            // the 30 px margins forgive near misses. With the bird at y 500, 100 px tall, a top
            // value of 540 is a hit (540 > 530) while 525 is not. The test has no right-edge
            // bound; the scoring tube moves on only through the pass branch below.
            if (tubes.get(scoringTube).getTubeX() < bird.getX() - 30 + AppConstants.getBitmapBank().getBirdWidth() &&
                    (tubes.get(scoringTube).getTopTubeOffsetY() > bird.getY() + 30 || tubes.get(scoringTube).getBottomTubeY() < bird.getY() - 30 + AppConstants.getBitmapBank().getBirdHeight())
            ) {

                // Easy mode with more than one life left survives the hit. Only passingThrough is
                // set here, and the life is taken off in a later frame. With one life left, or in
                // hard mode, the hit ends the run.
                if(AppConstants.healthBar == 1  && AppConstants.healthLevel > 1){
                        passingThrough = true;
                } else{

                    // Stopping the game first makes later calls on this engine skip the tube and
                    // bird updates while the activity switch happens.
                    gameState = 2;
                    AppConstants.getSoundBank().playHit();

                    Context context = AppConstants.gameActivityContext;
                    // GameOver receives only the score as an int extra; lives and level are not
                    // passed on this path.
                    Intent intent = new Intent(context, GameOver.class);
                    intent.putExtra("score", score);
                    // killSounds is called before the switch, as on every exit from this engine.
                    AppConstants.getSoundBank().killSounds();
                    // GameOver is started before the game activity is finished. The cast on the
                    // next line needs gameActivityContext to be an Activity; any other context
                    // throws ClassCastException there.
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            } else {

                // Pass test: the tube's left x is more than one tube width left of the bird's left
                // x, so the tube's right edge is behind the bird. With tubeWidth 200 and bird x
                // 300, the point is scored once tube x drops below 100. It runs only in frames
                // without a hit.
                if (tubes.get(scoringTube).getTubeX() < bird.getX() - AppConstants.getBitmapBank().getTubeWidth()) {
                    // score and scoringTube change together, so the pass test then looks at the
                    // following tube and each tube scores at most once per trip across the screen.
                    score++;
                    scoringTube++;
                    //savedGame
                    SharedPreferences settings = applicationContext.getSharedPreferences("savedGame", 0);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putInt("currentScore", score);
                    // Lives are saved from AppConstants.healthLevel, the live count, not from the
                    // health field.
                    editor.putInt("currentHealthBar", AppConstants.healthLevel);
                    editor.putInt("currentLevel",  level);
                    // healthBar 1 is the mode with lives and is saved as easy; any other value is
                    // saved as hard.
                    if(AppConstants.healthBar == 1){
                        editor.putString("currentGameType", "easy");
                    }else{
                        editor.putString("currentGameType", "hard");
                    }
                    editor.commit();
                    // Wraps after the last tube. With three tubes the index runs 0, 1, 2, 0,
                    // matching the order in which recycled tubes come round.
                    if (scoringTube > AppConstants.numberOfTubes - 1) {
                        scoringTube = 0;
                    }
                    AppConstants.getSoundBank().playPoint();

                    // Level completion, repeated below for levels 2 to 12 with the next pair of
                    // thresholds. The test is exact equality. That works because score rises by
                    // one per point, so the threshold is met on the way past it while level still
                    // has this value. On completion the block stops the game and gives easy mode a
                    // bonus life, up to 3. It then hands mode, score, lives and the next level
                    // number to LevelIntro and finishes this activity.
                    if(level == 1  && score == AppConstants.level2Points ){
                        gameState = 2;

                        // The cap keeps easy mode at three lives, the number of hearts drawn. This
                        // bonus is separate from the flag-guarded one in
                        // updateAndDrawBackgroundImage.
                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        // The mode is passed as the strings easy or hard, the same labels the
                        // saved game uses.
                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        // score already includes the point just scored here, so it equals the
                        // threshold.
                        intent.putExtra("score", score);
                        // healthLevel is read after the possible bonus, so LevelIntro receives the
                        // raised count.
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        // The level extra is the level to play next, not the one just finished.
                        intent.putExtra("level", 2);
                        AppConstants.getSoundBank().killSounds();
                        // As on game over, the next activity is started before this one is
                        // finished.
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }



                    // Same as the level 1 block, with level 2 and level3Points. Each following
                    // block differs only in the level tested, the threshold and the level number
                    // passed on.
                    if(level == 2  && score == AppConstants.level3Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 3);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }

                    if(level == 3 && score == AppConstants.level4Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 4);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level == 4 && score == AppConstants.level5Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 5);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level == 5 && score == AppConstants.level6Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 6);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level == 6 && score == AppConstants.level7Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 7);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level == 7 && score == AppConstants.level8Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 8);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level==8 && score == AppConstants.level9Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 9);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level==9 && score == AppConstants.level10Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 10);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level==10 && score == AppConstants.level11Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 11);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    if(level==11 && score == AppConstants.level12Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 12);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                    // Last completion block. No block here tests level 13, so at level 13 this
                    // method only leaves through the game-over branch.
                    if(level==12 && score == AppConstants.level13Points){
                        gameState = 2;

                        if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3){
                            AppConstants.healthLevel++;
                            AppConstants.getSoundBank().playLife();
                        }

                        Context context = AppConstants.gameActivityContext;
                        Intent intent = new Intent(context, LevelIntro.class);

                        if(AppConstants.healthBar == 1){
                            intent.putExtra("gameType", "easy");
                        }else{
                            intent.putExtra("gameType", "hard");
                        }

                        intent.putExtra("score", score);
                        intent.putExtra("healthLevel",  AppConstants.healthLevel);
                        intent.putExtra("level", 13);
                        AppConstants.getSoundBank().killSounds();
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }


                } else {

                    // Takes the life for an absorbed hit. This runs only in a frame where the
                    // scoring tube neither hits nor has been passed, such as once the bird is back
                    // inside the gap, and clearing passingThrough makes it a single deduction.
                    // With healthLevel 2, a hit leaves 1, and the next hit ends the run because
                    // the test above needs more than one life.
                    if(passingThrough  && AppConstants.healthBar == 1 ){
                        // Logged at error level under the tag hit, once for each deduction.
                        Log.e("hit", "deduct one");
                        AppConstants.healthLevel--;
                        AppConstants.getSoundBank().playHit();
                        passingThrough = false;
                    }
                }
            }

            // Recycle, move, then draw each tube, in that order, so a tube that has just left the
            // screen is drawn at its new place in the same frame.
            for (int i = 0; i < AppConstants.numberOfTubes; i++) {

                // A tube is recycled once it is fully off the left edge, and is pushed forward by
                // the length of the whole ring so the spacing is kept. With three tubes 600 apart
                // and tubeWidth 200, a tube at x −201 goes to 1599, one spacing behind the last
                // tube at 999.
                if (tubes.get(i).getTubeX() < -AppConstants.getBitmapBank().getTubeWidth()) {
                    tubes.get(i).setTubeX(tubes.get(i).getTubeX() + AppConstants.numberOfTubes * AppConstants.distanceBetweenTubes);

                    // A recycled tube gets a fresh gap position from the same inclusive range as
                    // in the constructor.
                    int topTubeOffsetY = AppConstants.minTubeOffsetY + random.nextInt(AppConstants.maxTubeOffsetY - AppConstants.minTubeOffsetY + 1);
                    tubes.get(i).setTopTubeOffsetY(topTubeOffsetY);
                    // Its color variant and its top and bottom types are set again too; the
                    // drawing below reads them through getTubeColor, getTopTube and getBottomTube.
                    tubes.get(i).setTubeColor();
                    tubes.get(i).setTopTubeColor();
                    tubes.get(i).setBottomTubeColor();
                }

                // Moves by tubeVelocity per call, so the speed is in pixels per frame; the level
                // step above raises it.
                tubes.get(i).setTubeX(tubes.get(i).getTubeX() - AppConstants.tubeVelocity);

                // Level 13 draws each tube with a top and a bottom graphic taken from the other
                // levels, chosen for each tube by getTopTube and getBottomTube; it ignores the
                // color variant.
                if(level == 13){

                    // Top types 1 to 12 give the first-variant top graphic of levels 1 to 12 in
                    // order; any other value draws no top for that tube.
                    if (tubes.get(i).getTopTube() == 1) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getVine(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 2) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBroom(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 3){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getIcicle(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 4) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRocks(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 5){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getEgypt(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 6) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBlueBells(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 7) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getTubeTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() ==8) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBlossoms(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 9){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLadder(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                    }else if(tubes.get(i).getTopTube() == 10){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRocket(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                     }else if(tubes.get(i).getTopTube() == 11){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCandyTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                     }else if(tubes.get(i).getTopTube() == 12){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLightsTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                     }

                    // Bottom types follow the same 1 to 12 order, with types 1 and 6 both drawing
                    // the log; any other value draws no bottom. The hit test is the same whatever
                    // is drawn.
                    if(tubes.get(i).getBottomTube() == 1) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLog(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 2) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getTwigBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 3){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getTree(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 4) {
                         canvas.drawBitmap(AppConstants.getBitmapBank().getGems(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 5){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCactus(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 6) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLog(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 7) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getTubeBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 8) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBamboo(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 9){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCity(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 10){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRocksBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 11){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCandyBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(tubes.get(i).getBottomTube() == 12){
                         canvas.drawBitmap(AppConstants.getBitmapBank().getSnowballBottom2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }

                }else if (tubes.get(i).getTubeColor() == 0) { //pick correct graphic....

                   // For levels other than 13, tube color 0 draws the level's first graphic pair
                   // and any other color draws the second pair. Both pairs sit at the same
                   // positions and share the same hit test.
                   if(level==1){
                       canvas.drawBitmap(AppConstants.getBitmapBank().getVine(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getLog(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==2) {
                       canvas.drawBitmap(AppConstants.getBitmapBank().getBroom(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getTwigBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==3){
                       canvas.drawBitmap(AppConstants.getBitmapBank().getIcicle(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getTree(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==4) {
                       canvas.drawBitmap(AppConstants.getBitmapBank().getRocks(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getGems(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==5){
                       canvas.drawBitmap(AppConstants.getBitmapBank().getEgypt(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getCactus(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==6) {
                       canvas.drawBitmap(AppConstants.getBitmapBank().getBlueBells(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getLog(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==7) {
                       // Level 7's first pair is the plain tube pair, the same one the fallback
                       // below uses.
                       canvas.drawBitmap(AppConstants.getBitmapBank().getTubeTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getTubeBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==8){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBlossoms(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBamboo(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level==9) {
                       canvas.drawBitmap(AppConstants.getBitmapBank().getLadder(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getCity(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level == 10){
                       canvas.drawBitmap(AppConstants.getBitmapBank().getRocket(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getRocksBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level == 11){
                       canvas.drawBitmap(AppConstants.getBitmapBank().getCandyTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getCandyBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else if(level ==12){
                       canvas.drawBitmap(AppConstants.getBitmapBank().getLightsTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getSnowballBottom2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }else {
                       // Levels outside 1 to 13 fall back to the plain tube pair.
                       canvas.drawBitmap(AppConstants.getBitmapBank().getTubeTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                       canvas.drawBitmap(AppConstants.getBitmapBank().getTubeBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                   }

                } else {

                    if(level==1){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getVine2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLog2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==2){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBroom2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getTwigBottom2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==3){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getIcicle2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getTree2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==4){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRocks2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getGems2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==5){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getEgypt2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCactus2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==6){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBlueBells2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLog2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==7){
                        // Level 7's second variant is the red tube pair, as in the fallback.
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRedTubeTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRedTubeBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==8){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBlossoms2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getBamboo2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==9){
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLadder2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCity2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==10) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRocket2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRocksBottom2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==11) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCandyTop2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getCandyBottom2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else if(level==12) {
                        canvas.drawBitmap(AppConstants.getBitmapBank().getLightsTop2(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        // Level 12's bottom graphic is the same in both color variants.
                        canvas.drawBitmap(AppConstants.getBitmapBank().getSnowballBottom2(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }else{
                        // Levels outside 1 to 13 use the red tube pair as their second variant.
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRedTubeTop(), tubes.get(i).getTubeX(), tubes.get(i).getTopTubeY(), null);
                        canvas.drawBitmap(AppConstants.getBitmapBank().getRedTubeBottom(), tubes.get(i).getTubeX(), tubes.get(i).getBottomTubeY(), null);
                    }

                }

            }

            //score
            scoreLogo = AppConstants.getBitmapBank().getScoreLogo();
            // The score icon is a square 1.3 × TEXT_SIZE wide, drawn at the origin after the
            // translation below moves it in by half a TEXT_SIZE. With TEXT_SIZE 100 it covers 50
            // to 180 on both axes.
            scoreLogo.setBounds(0,0,(int) Math.ceil(AppConstants.TEXT_SIZE*1.3),(int)Math.ceil(AppConstants.TEXT_SIZE*1.3));
            // canvas.translate changes the canvas matrix until it is restored, and nothing here
            // restores it. Every later coordinate in this method, and any drawing after it on this
            // canvas, is shifted by this and by the heart translations.
            canvas.translate((int) Math.ceil(AppConstants.TEXT_SIZE*0.5),(int)Math.ceil(AppConstants.TEXT_SIZE*0.5));
            scoreLogo.draw(canvas);
            // The score text starts right of the icon. With TEXT_SIZE 100, its left end is at
            // screen x 210 and its baseline, the y given to drawText, is at 145.
            canvas.drawText("" + score, (int) Math.ceil(AppConstants.TEXT_SIZE*1.6), (int) Math.ceil(AppConstants.TEXT_SIZE*0.95), scorePaint);

            // Only one of these label blocks matches, since level has a single value; the text
            // comes from the level_N string resources.
            if(level == 1) {
                String message = applicationContext.getString(R.string.level_1);
                // x 0 plus the earlier translation puts the label half a TEXT_SIZE in from the
                // left. With TEXT_SIZE 100 on a 1920 px canvas, the baseline is at 1920 − 90 + 50
                // = 1880.
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 2) {
                String message = applicationContext.getString(R.string.level_2);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 3) {
                String message = applicationContext.getString(R.string.level_3);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 4) {
                String message = applicationContext.getString(R.string.level_4);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 5) {
                String message = applicationContext.getString(R.string.level_5);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 6) {
                String message = applicationContext.getString(R.string.level_6);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 7) {
                String message = applicationContext.getString(R.string.level_7);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 8) {
                String message = applicationContext.getString(R.string.level_8);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 9) {
                String message = applicationContext.getString(R.string.level_9);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 10) {
                String message = applicationContext.getString(R.string.level_10);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 11) {
                String message = applicationContext.getString(R.string.level_11);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 12) {
                String message = applicationContext.getString(R.string.level_12);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }

            if(level == 13) {
                String message = applicationContext.getString(R.string.level_13);
                canvas.drawText(message, 0, canvas.getHeight() - (int) Math.ceil(AppConstants.TEXT_SIZE*0.9), levelPaint);
            }
            //personal best score
            Context  context = MainActivity.getContextOfApplication();
            // The best score is read from the myPref preferences on every frame, giving 0 when
            // nothing is stored: easy mode shows scoreEASY and other modes show scoreHARD.
            if(AppConstants.healthBar == 1) {
                SharedPreferences settings = context.getSharedPreferences("myPref", 0);
                scoreSP  = settings.getInt("scoreEASY",0);
                String personalBestEasy = "HI-SCORE: " + scoreSP;
                // personalBestScorePaint is right-aligned, so x is the text's right end. After the
                // translation this is width − 0.5 × TEXT_SIZE, for example 1030 on a 1080 px
                // screen with TEXT_SIZE 100.
                canvas.drawText(personalBestEasy, canvas.getWidth()- (int) Math.ceil(AppConstants.TEXT_SIZE*1), (int) Math.ceil(AppConstants.TEXT_SIZE*0.7), personalBestScorePaint);
            }
            else{
                SharedPreferences settings = context.getSharedPreferences("myPref", 0);
                scoreSP   = settings.getInt("scoreHARD",0);
                String personalBestHard = "HI-SCORE: " + scoreSP;
                canvas.drawText(personalBestHard, canvas.getWidth()- (int) Math.ceil(AppConstants.TEXT_SIZE*1), (int) Math.ceil(AppConstants.TEXT_SIZE*0.7), personalBestScorePaint);
            }

            //hearts
            if(AppConstants.healthBar == 1) {

                // Picks full and empty hearts from the live count, filling from the left. Only
                // counts 1 to 3 assign the hearts. Any other count keeps the previous frame's
                // drawables, and the fields are null before the first assignment, so healthLevel
                // must be 1 to 3 here.
                if (AppConstants.healthLevel == 3) {
                    heart1 = AppConstants.getBitmapBank().getHeartOn();
                    heart2 = AppConstants.getBitmapBank().getHeartOn();
                    heart3 = AppConstants.getBitmapBank().getHeartOn();
                }

                if (AppConstants.healthLevel == 2) {
                    heart1 = AppConstants.getBitmapBank().getHeartOn();
                    heart2 = AppConstants.getBitmapBank().getHeartOn();
                    heart3 = AppConstants.getBitmapBank().getHeartOff();
                }

                if (AppConstants.healthLevel == 1) {
                    heart1 = AppConstants.getBitmapBank().getHeartOn();
                    heart2 = AppConstants.getBitmapBank().getHeartOff();
                    heart3 = AppConstants.getBitmapBank().getHeartOff();
                }

                // All three hearts are 0.6 × TEXT_SIZE squares, 60 px with TEXT_SIZE 100.
                heart1.setBounds(0, 0, (int) Math.ceil(AppConstants.TEXT_SIZE * 0.6), (int) Math.ceil(AppConstants.TEXT_SIZE * 0.6));
                heart2.setBounds(0, 0, (int) Math.ceil(AppConstants.TEXT_SIZE * 0.6), (int) Math.ceil(AppConstants.TEXT_SIZE * 0.6));
                heart3.setBounds(0, 0, (int) Math.ceil(AppConstants.TEXT_SIZE * 0.6), (int) Math.ceil(AppConstants.TEXT_SIZE * 0.6));
                // This translation adds to the earlier half-TEXT_SIZE shift. width / 2 is integer
                // division done before Math.ceil, so an odd width rounds down. With width 1080 and
                // TEXT_SIZE 100, the first heart lands at x 50 + 540 − 170 = 420 and y 50 + 20 =
                // 70.
                canvas.translate((int) Math.ceil(canvas.getWidth() / 2) - (int) Math.ceil(AppConstants.TEXT_SIZE * 1.7), (int) Math.ceil(AppConstants.TEXT_SIZE * 0.2));
                heart1.draw(canvas);
                // Each further heart is 0.7 × TEXT_SIZE right of the one before, leaving a 10 px
                // gap at TEXT_SIZE 100, so the hearts sit at x 420, 490 and 560.
                canvas.translate((int) Math.ceil(AppConstants.TEXT_SIZE * 0.7), 0);
                heart2.draw(canvas);
                canvas.translate((int) Math.ceil(AppConstants.TEXT_SIZE * 0.7), 0);
                heart3.draw(canvas);
            }

        }
    }

    /**
     * Per-frame background pass, which runs whatever gameState is. It scrolls and wraps the
     * background, starts the level's music once, and raises level and gives bonus lives at score
     * thresholds. It then draws the level's background, adding a second copy when the first no
     * longer fills the screen.
     */
    public void updateAndDrawBackgroundImage(Canvas canvas) {
        // Scrolls left by the background's velocity on every call, also while the game is stopped.
        backgroundImage.setX(backgroundImage.getX() - backgroundImage.getVelocity());

        // Once the whole image has scrolled off, the offset goes back to 0. This wrap point uses
        // getBackgroundWidth for every level, while the second-copy tests below use each level's
        // own width.
        if (backgroundImage.getX() < -AppConstants.getBitmapBank().getBackgroundWidth()) {
            backgroundImage.setX(0);
        }

        //play level 1 music when level 1 is reached.....
        if (level == 1 && soundInit == 0) {
            // The level's music starts on the engine's first frame. soundInit then stops the chain
            // from firing again for this engine, even if level changes later.
            AppConstants.getSoundBank().playLevel1();
            soundInit = 1;
        }else if(level == 2 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            // Levels 2 and up play playNextLevel before the level's own track.
            AppConstants.getSoundBank().playLevel2();
            soundInit = 1;
        }else if(level == 3 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel3();
            soundInit = 1;
        }else if(level == 4 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel4();
            soundInit = 1;
        }else if(level == 5 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel5();
            soundInit = 1;
        }else if(level == 6 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel6();
            soundInit = 1;
        }else if(level == 7 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel7();
            soundInit = 1;
        }else if(level == 8 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel8();
            soundInit = 1;
        }else if(level == 9 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel9();
            soundInit = 1;
        }else if(level == 10 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel10();
            soundInit = 1;
        }else if(level == 11 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel11();
            soundInit = 1;
        }else if(level == 12 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel12();
            soundInit = 1;
        }else if(level == 13 && soundInit == 0){
            //play fanfare
            AppConstants.getSoundBank().playNextLevel();
            AppConstants.getSoundBank().playLevel13();
            soundInit = 1;
        }

        //advance the level and award a bonus life at each level threshold
        if(score > AppConstants.level2Points - 1 && score < AppConstants.level3Points - 1 && level == 1){
            // score > levelNPoints − 1 means score ≥ levelNPoints, and score < levelN+1Points − 1
            // means score ≤ levelN+1Points − 2. The level 1 branch only gives the bonus life and
            // does not change level. The bonus needs easy mode, fewer than three lives, a score
            // exactly on the threshold and the branch's flag still true.
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level2Points){
                if(level2Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level2Health = false;
                }
            }
        } else if(score > AppConstants.level3Points - 1 && score < AppConstants.level4Points - 1 && level == 2){
            // From level 2 on, reaching the next threshold raises level in place. With
            // level3Points 20 and level4Points 30, a score of 20 to 28 at level 2 sets level 3.
            // The else-if chain and the level test allow at most one step per frame.
            level = 3;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level3Points){
                if(level3Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level3Health = false;
                }
            }
        }else if(score > AppConstants.level4Points - 1 && score < AppConstants.level5Points - 1 && level == 3){
            level = 4;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level4Points){
                if(level4Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level4Health = false;
                }
            }
        }else if(score > AppConstants.level5Points - 1 && score < AppConstants.level6Points - 1 && level == 4){
            level = 5;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level5Points){
                if(level5Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level5Health = false;
                }
            }
        }else if(score > AppConstants.level6Points - 1 && score < AppConstants.level7Points - 1 && level == 5){
            level = 6;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level6Points){
                if(level6Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level6Health = false;
                }
            }
        }else if(score > AppConstants.level7Points - 1 && score < AppConstants.level8Points - 1 && level == 6){
            level = 7;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level7Points){
                if(level7Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level7Health = false;
                }
            }
        }else if(score > AppConstants.level8Points - 1 && score < AppConstants.level9Points - 1 && level == 7){
            level = 8;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level8Points){
                if(level8Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level8Health = false;
                }
            }
        }else if(score > AppConstants.level9Points - 1 && score < AppConstants.level10Points - 1 && level == 8){
            level = 9;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level9Points){
                if(level9Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level9Health = false;
                }
            }
        }else if(score > AppConstants.level10Points - 1 && score < AppConstants.level11Points - 1 && level == 9){
            level = 10;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level10Points){
                if(level10Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level6Health = false;
                }
            }
        }else if(score > AppConstants.level11Points - 1 && score < AppConstants.level12Points - 1 && level == 10){
            level = 11;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level11Points){
                if(level11Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level11Health = false;
                }
            }
        }else if(score > AppConstants.level12Points - 1 && score < AppConstants.level13Points - 1 && level == 11){
            level = 12;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level12Points){
                if(level12Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level11Health = false;
                }
            }
        }else if(score > AppConstants.level13Points - 1 && level == 12){
            // The last step has no upper score bound, so any score from level13Points up moves
            // level 12 to 13.
            level = 13;
            if(AppConstants.healthBar == 1 && AppConstants.healthLevel < 3 && score == AppConstants.level13Points){
                if(level13Health){
                    AppConstants.healthLevel++;
                    AppConstants.getSoundBank().playLife();
                    level13Health = false;
                }
            }
        }


        // Draws the level's own background at the scroll offset. Only levels 1 to 13 draw one; any
        // other level draws no background.
        if (level == 1) {
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground(), backgroundImage.getX(), backgroundImage.getY(), null);

            // A second copy is drawn right after the first once the first one's right edge comes
            // onto the screen. With a 2000 px image and SCREEN_WIDTH 1080, this starts when x
            // drops below −920; at x −1000 the copies cover −1000 to 1000 and 1000 to 3000.
            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackgroundWidth() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackgroundWidth(), backgroundImage.getY(), null);
            }
        }else if(level == 2){
            // Levels 2 to 13 repeat the level 1 drawing with their own image and width.
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground2(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground2Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground2(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground2Width(), backgroundImage.getY(), null);
            }
        }else if(level == 3){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground3(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground3Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground3(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground3Width(), backgroundImage.getY(), null);
            }
        }else if(level == 4){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground4(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground4Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground4(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground4Width(), backgroundImage.getY(), null);
            }
        }else if(level == 5){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground5(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground5Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground5(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground5Width(), backgroundImage.getY(), null);
            }
        }else if(level == 6){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground6(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground6Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground6(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground6Width(), backgroundImage.getY(), null);
            }
        }else if(level == 7){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground7(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground7Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground7(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground7Width(), backgroundImage.getY(), null);
            }
        }else if(level == 8){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground8(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground8Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground8(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground8Width(), backgroundImage.getY(), null);
            }
        }else if(level == 9){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground9(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground9Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground9(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground9Width(), backgroundImage.getY(), null);
            }
        }else if(level == 10){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground10(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground10Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground10(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground10Width(), backgroundImage.getY(), null);
            }
        }else if(level == 11){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground11(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground11Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground11(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground11Width(), backgroundImage.getY(), null);
            }
        }else if(level == 12){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground12(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground12Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground12(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground12Width(), backgroundImage.getY(), null);
            }
        }else if(level == 13){
            canvas.drawBitmap(AppConstants.getBitmapBank().getBackground13(), backgroundImage.getX(), backgroundImage.getY(), null);

            if (backgroundImage.getX() < -(AppConstants.getBitmapBank().getBackground13Width() - AppConstants.SCREEN_WIDTH)) {
                canvas.drawBitmap(AppConstants.getBitmapBank().getBackground13(), backgroundImage.getX() + AppConstants.getBitmapBank().getBackground13Width(), backgroundImage.getY(), null);
            }
        }
    }

    /**
     * Per-frame bird pass. While gameState is 1 it applies gravity and moves the bird; in every
     * state it draws the current animation frame and advances it.
     */
    public void updateAndDrawBird(Canvas canvas) {
        if (gameState == 1) {
            // The bird moves only while its top is above SCREEN_HEIGHT minus its height or while
            // its velocity is negative (rising), so it comes to rest at the floor. A fall can
            // overshoot by up to one step. At y 1810 with velocity 15, gravity 3, a 100 px bird
            // and SCREEN_HEIGHT 1920, it moves to 1828 and then stays there, keeping velocity 18.
            if (bird.getY() < AppConstants.SCREEN_HEIGHT - AppConstants.getBitmapBank().getBirdHeight() || bird.getVelocity() < 0) {
                // Velocity is updated before position, so gravity takes effect in the same frame.
                bird.setVelocity(bird.getVelocity() + AppConstants.gravity);
                bird.setY(bird.getY() + bird.getVelocity());
            }
        }

        // The animation advances even while gameState is not 1, so the wings keep moving while the
        // game is stopped.
        int currentFrame = bird.getCurrentFrame();

        canvas.drawBitmap(AppConstants.getBitmapBank().getBird(currentFrame), bird.getX(), bird.getY(), null);

        currentFrame++;
        // Frames run 0 to Bird.maxFrame inclusive. With maxFrame 3 they go 0, 1, 2, 3, 0.
        if (currentFrame > Bird.maxFrame) {
            currentFrame = 0;
        }
        bird.setCurrentFrame(currentFrame);
    }
}
