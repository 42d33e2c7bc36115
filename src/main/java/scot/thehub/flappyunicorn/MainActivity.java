/*
 * Runs the main menu. It plays looping menu music and shows the resume button only when the
 * savedGame preferences hold a nonzero currentLevel. Its buttons start an easy or hard run at
 * level 1, or rebuild a saved run. startGame, startGameHard and resumeGame each hide the menu
 * buttons, release the menu music, pass gameType, score, health and level to LevelIntro, and
 * finish this activity. A static GoogleApiClient for Play Games is connected on create and resume;
 * its callbacks show or hide googlePlayArea, and the leaderboard and achievements screens open
 * through it. Ten background taps open LevelSelect.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Static application context, returned by getContextOfApplication; it is set in onCreate and
     * is null before that.
     */
    public static Context contextOfApplication;

    /**
     * Counts background taps the same way as LevelSelect: it starts at 1, fires on the tenth tap,
     * then stays at 11.
     */
    int tapSelect = 1;
    MediaPlayer menuMusic = null;
    MediaPlayer scoreMusic = null;

    /**
     * Static, so the leaderboard and achievements handlers and any code reaching it through the
     * class share one client; every onCreate replaces it with a new one.
     */
    public static GoogleApiClient apiClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contextOfApplication = getApplicationContext();
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        View appocadoLogo = findViewById(R.id.appocado_logo);
        appocadoLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://studio.example/"));
                startActivity(intent);

            }
        });

        // MediaPlayer.create returns an already prepared player, so start can follow at once;
        // looping keeps the track going until onPause pauses it or a start path releases it.
        menuMusic = MediaPlayer.create(getApplicationContext(), R.raw.menu);
        menuMusic.setLooping(true);
        menuMusic.start();

        // The "savedGame" preferences hold the run to resume. currentLevel is also 0 when no save
        // exists, so 0 means there is nothing to resume.
        SharedPreferences prefs = getSharedPreferences("savedGame", MODE_PRIVATE);
        int levelNumber = prefs.getInt("currentLevel", 0);

        // Only offer resume when a saved level exists
        if(levelNumber != 0) {
            Button resumeButton = findViewById(R.id.resumeButton);
            resumeButton.setVisibility(View.VISIBLE);
        }
        else if(levelNumber == 0) {
            Button resumeButton = findViewById(R.id.resumeButton);
            resumeButton.setVisibility(View.GONE);
        }

        // Builds a client for the Games API and scope, with this activity as both the connection
        // and the failure listener. connect returns at once, and the result arrives later through
        // onConnected or onConnectionFailed.
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        apiClient.connect();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onPause() {
        super.onPause();
        menuMusic.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate on first launch. connect does nothing if the
        // client is already connected or connecting. The resume-button check below repeats
        // onCreate's, so a save written while the user was away shows up on return.
        apiClient.connect();
        // Resumes the menu music that onPause paused.
        menuMusic.start();
        SharedPreferences prefs = getSharedPreferences("savedGame", MODE_PRIVATE);
        int levelNumber = prefs.getInt("currentLevel", 0);
        if(levelNumber != 0) {
            Button resumeButton = findViewById(R.id.resumeButton);
            resumeButton.setVisibility(View.VISIBLE);
        }
        else if(levelNumber == 0) {
            Button resumeButton = findViewById(R.id.resumeButton);
            resumeButton.setVisibility(View.GONE);
        }
    }

    protected void onDestroy(){
        super.onDestroy();
        menuMusic.stop();
        menuMusic.release();
        menuMusic = null;
        menuMusic = new MediaPlayer();
        if (scoreMusic != null) {
            scoreMusic.release();
        }
        // Disconnects the static client; the next onCreate builds a new one.
        apiClient.disconnect();

    }

    /**
     * Gives code that has no Context of its own the application context; it returns null until
     * onCreate has run.
     */
    public static Context getContextOfApplication() {
        return contextOfApplication;
    }


    /**
     * Easy fresh start. It hides the three menu buttons, frees the menu music and launches
     * LevelIntro at level 1 with score 0 and 3 health.
     */
    public void startGame(View v){

        Button easyButton = findViewById(R.id.easyButton);
        Button hardButton = findViewById(R.id.hardButton);
        Button resumeButton = findViewById(R.id.resumeButton);

        easyButton.setVisibility(View.GONE);
        hardButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        menuMusic.pause();
        menuMusic.release();
        menuMusic = null;
        menuMusic = new MediaPlayer();
        Intent i = new Intent(MainActivity.this, LevelIntro.class);
        i.putExtra("gameType", "easy");
        i.putExtra("score", 0);
        i.putExtra("healthLevel", 3);
        i.putExtra("level", 1);
        startActivity(i);
        finish();

    }

    /**
     * Same steps as startGame, but gameType is "hard".
     */
    public void startGameHard(View v){

        Button easyButton = findViewById(R.id.easyButton);
        Button hardButton = findViewById(R.id.hardButton);
        Button resumeButton = findViewById(R.id.resumeButton);

        easyButton.setVisibility(View.GONE);
        hardButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        menuMusic.pause();
        menuMusic.release();
        menuMusic = null;
        menuMusic = new MediaPlayer();
        Intent i = new Intent(MainActivity.this, LevelIntro.class);
        i.putExtra("gameType", "hard");
        i.putExtra("score", 0);
        i.putExtra("healthBar", 3);
        i.putExtra("level", 1);
        startActivity(i);
        finish();

    }


    /**
     * Rebuilds a run from the savedGame preferences and sends it to LevelIntro under the same
     * extra keys as a fresh easy start.
     */
    public void resumeGame(View v){

        Button easyButton = findViewById(R.id.easyButton);
        Button hardButton = findViewById(R.id.hardButton);
        Button resumeButton = findViewById(R.id.resumeButton);


        easyButton.setVisibility(View.GONE);
        hardButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        menuMusic.pause();
        menuMusic.release();
        menuMusic = null;
        menuMusic = new MediaPlayer();

        /* LOAD SAVED GAME SETTINGS HERE */
        SharedPreferences prefs = getSharedPreferences("savedGame", MODE_PRIVATE);
        // Defaults apply only when a key is missing: score 0, health 0, level 0, type "easy".
        // onCreate and onResume show the resume button only for a nonzero currentLevel.
        int score = prefs.getInt("currentScore", 0);
        // Health is saved as currentHealthBar but sent on as the healthLevel extra.
        int healthLevel = prefs.getInt("currentHealthBar", 0);
        int levelNumber = prefs.getInt("currentLevel", 0);
        String gameType = prefs.getString("currentGameType", "easy");

        Intent i = new Intent(MainActivity.this, LevelIntro.class);
        i.putExtra("gameType", gameType);
        i.putExtra("score", score);
        i.putExtra("healthLevel", healthLevel);
        i.putExtra("level", levelNumber);
        startActivity(i);
        finish();




    }


    public void showLeaderboard(View v) {
        // Request code 0 marks the leaderboard screen, which uses the hard-difficulty leaderboard
        // id from string resources.
        startActivityForResult(Games.Leaderboards.getLeaderboardIntent(apiClient, getString(R.string.leaderboard_leaderboard_hard_difficulty)), 0);
    }

    public void showAchievements(View v) {
        // Request code 1 marks the achievements screen.
        startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 1);
    }


    // Ten taps on the background open the hidden level select screen
    public void tapBackground(View v) {
        // The tenth tap plays the add-life sound and moves tapSelect to 11 so it fires only once.
        // After 1000 ms on the UI thread it opens LevelSelect and finishes this menu, which is why
        // LevelSelect's back button starts a new MainActivity.
        if (tapSelect == 10) {
            scoreMusic = MediaPlayer.create(getApplicationContext(), R.raw.add_life);
            scoreMusic.start();
            tapSelect += 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(MainActivity.this, LevelSelect.class);
                    startActivity(i);
                    finish();
                }
            }, 1000);
        }
        else if(tapSelect < 10) {
            tapSelect += 1;
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Called when connect succeeds; googlePlayArea becomes visible only once the client is
        // connected.
        FrameLayout gamesArea = findViewById(R.id.googlePlayArea);
        gamesArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // On failure the area becomes INVISIBLE rather than GONE, so it keeps its space in the
        // layout.
        Log.e("Google", "Could not connect to Play games services");
        FrameLayout gamesArea = findViewById(R.id.googlePlayArea);
        gamesArea.setVisibility(View.INVISIBLE);
    }
}
