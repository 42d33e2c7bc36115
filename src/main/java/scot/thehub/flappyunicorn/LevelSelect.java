/*
 * Lets the player jump straight into any of thirteen levels. Each startLevelN handler launches
 * LevelIntro with a fresh easy run (score 0, healthLevel 3, level N) and then finishes this
 * screen. Back goes to a new MainActivity instead of the default back-stack pop. A background tap
 * counter, tapSelect, plays a sound on the tenth tap and a second later makes the level13bonus row
 * visible. The scoreMusic player that tap creates is released in onDestroy.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class LevelSelect extends AppCompatActivity {
    /**
     * Set to the application context in onCreate, so it stays valid after this activity is
     * destroyed; it is null until the first onCreate runs.
     */
    public static Context context;

    int score, healthLevel, level;
    String gameType;
    /**
     * Tap counter for tapBackground. It starts at 1, so the tenth tap is the one that finds it at
     * 10; it then stays at 11 and never fires again for this activity instance.
     */
    int tapSelect = 1;

    MediaPlayer menuMusic = null;
    /**
     * Created only by the tenth background tap and null until then, which is why onDestroy checks
     * it before releasing.
     */
    MediaPlayer scoreMusic = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        // requestWindowFeature must run before setContentView or Android throws, so the title
        // removal and fullscreen flags are set before the layout is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The keep-screen-on flag holds for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.level_select);
    }


    /**
     * Has the public (View) signature Android needs for a handler named by android:onClick. It
     * starts a new easy run at level 1 with score 0 and 3 health, using the same extra keys as
     * MainActivity's easy start.
     */
    public void startLevel1(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 1);
        startActivity(i);
        // finish takes this screen off the back stack, so backing out of LevelIntro does not
        // return here.
        finish();
    }
    /**
     * startLevel2 to startLevel13 repeat startLevel1 and differ only in the level extra; a new
     * level handler needs the same four extras.
     */
    public void startLevel2(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 2);
        startActivity(i);
        finish();
    }
    public void startLevel3(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 3);
        startActivity(i);
        finish();
    }
    public void startLevel4(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 4);
        startActivity(i);
        finish();
    }
    public void startLevel5(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 5);
        startActivity(i);
        finish();
    }
    public void startLevel6(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 6);
        startActivity(i);
        finish();
    }
    public void startLevel7(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 7);
        startActivity(i);
        finish();
    }
    public void startLevel8(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 8);
        startActivity(i);
        finish();
    }
    public void startLevel9(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 9);
        startActivity(i);
        finish();
    }
    public void startLevel10(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 10);
        startActivity(i);
        finish();
    }
    public void startLevel11(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 11);
        startActivity(i);
        finish();
    }
    public void startLevel12(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 12);
        startActivity(i);
        finish();
    }
    public void startLevel13(View view) {
        Intent i = new Intent(LevelSelect.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 13);
        startActivity(i);
        finish();
    }



    /**
     * Releases the tap sound's player only if the tenth tap created one; a MediaPlayer holds
     * native resources until release is called.
     */
    protected void onDestroy(){
        super.onDestroy();
        if (scoreMusic != null) {
            scoreMusic.release();
        }
    }



    /**
     * Replaces the default back behaviour. MainActivity finishes itself before opening this
     * screen, so a new MainActivity is started here and this one is finished.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(LevelSelect.this, MainActivity.class);
        startActivity(i);
        finish();
    }


    // Ten taps on the background reveal the bonus level 13 entry
    public void tapBackground(View v) {
        // Trace: taps 1 to 9 raise tapSelect from 1 to 10. Tap 10 matches here, plays the add-life
        // sound and sets it to 11, so later taps fall through both branches and do nothing.
        if (tapSelect == 10) {
            scoreMusic = MediaPlayer.create(getApplicationContext(), R.raw.add_life);
            scoreMusic.start();
            tapSelect += 1;
            // A Handler built with no arguments binds to the calling thread's looper, here the UI
            // thread, so the visibility change runs on the UI thread 1000 ms after the sound
            // starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    LinearLayout level13 = findViewById(R.id.level13bonus);
                    level13.setVisibility(View.VISIBLE);
                }
            }, 1000);
        }
        else if(tapSelect < 10) {
            tapSelect += 1;
        }
    }
}
