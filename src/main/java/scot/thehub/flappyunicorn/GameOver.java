/*
 * Ends a run. On creation it clears the saved run in "savedGame", connects a Play Games client,
 * and reads the finished score from the intent. It then compares that score with the stored best
 * for the difficulty given by AppConstants.healthBar, and shows and plays either the high-score or
 * the game-over layout and sound. When the client connects, hard games submit the score to a
 * leaderboard. Back and restart both return to MainActivity. onPause pauses the music, and
 * onDestroy disconnects the client and stops and releases the music.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class GameOver extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static Context context;


    GoogleApiClient apiClient;

    TextView tvScore;
    MediaPlayer gameMusic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        // Clears the saved run to score 0, health 0, level 0 and the easy type. These are the same
        // keys LevelIntro writes, so the stored run no longer holds the finished game's values.
        SharedPreferences preferences = getSharedPreferences("savedGame", MODE_PRIVATE);
        SharedPreferences.Editor preEdit = preferences.edit();

        preEdit.putInt("currentScore", 0);
        preEdit.putInt("currentHealthBar", 0);
        preEdit.putInt("currentLevel", 0);
        preEdit.putString("currentGameType", "easy");
        preEdit.commit();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // This first layout supplies the window's content frame used for Play Games popups. That
        // frame stays in place when a later setContentView swaps the layout.
        setContentView(R.layout.game_over);
        // Create the Google Api Client with access to the Play Games services
        apiClient = new GoogleApiClient.Builder(GameOver.context)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .setViewForPopups(findViewById(android.R.id.content))
                .build();
        apiClient.connect();



        // A missing score extra reads as 0.
        int score = getIntent().getExtras().getInt("score");



        SharedPreferences pref = getSharedPreferences("myPref", MODE_PRIVATE);

        // A healthBar of 1 means an easy game; anything else uses the hard high-score key. A score
        // must beat the stored best strictly: with a stored 40, a score of 40 shows game_over,
        // while 41 shows hi_score and stores 41.
        if(AppConstants.healthBar == 1) {
            int savedHighScore = pref.getInt("scoreEASY", 0);
            SharedPreferences.Editor editor = pref.edit();
            if (score > savedHighScore) {
                editor.putInt("scoreEASY", score);
                editor.commit();
                setContentView(R.layout.hi_score);
                gameMusic = MediaPlayer.create(GameOver.context, R.raw.hi_score);
                gameMusic.setLooping(false);
                gameMusic.start();
            } else {
                setContentView(R.layout.game_over);
                gameMusic = MediaPlayer.create(GameOver.context, R.raw.game_over);
                gameMusic.setLooping(false);
                gameMusic.start();
            }
        }else {

            int savedHighScore = pref.getInt("scoreHARD", 0);
            SharedPreferences.Editor editor = pref.edit();
            if (score > savedHighScore) {
                editor.putInt("scoreHARD", score);
                editor.commit();
                setContentView(R.layout.hi_score);
                gameMusic = MediaPlayer.create(GameOver.context, R.raw.hi_score);
                gameMusic.setLooping(false);
                gameMusic.start();
            } else {
                setContentView(R.layout.game_over);
                gameMusic = MediaPlayer.create(GameOver.context, R.raw.game_over);
                gameMusic.setLooping(false);
                gameMusic.start();
            }
        }


        // Both layouts must contain tvScore, since it is looked up after whichever layout was set
        // last.
        tvScore = findViewById(R.id.tvScore);
        tvScore.setText(score+"");



    }



    @Override
    protected void onStart() {
        super.onStart();
    }




    @Override
    protected void onPause() {
        super.onPause();
        // gameMusic is assigned on every path through onCreate, so it exists here.
        gameMusic.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Back and restart both call finish(), so this cleanup also runs after either of them.
        super.onDestroy();
        apiClient.disconnect();
        gameMusic.stop();
        gameMusic.release();
        gameMusic = null;
        gameMusic = new MediaPlayer();
        AppConstants.getBitmapBank().destroyBitmap();

    }

    @Override
    public void onBackPressed() {
        // The music is not stopped here; onDestroy does that once finish() takes effect.
        AppConstants.getSoundBank().killSounds();
        AppConstants.getBitmapBank().destroyBitmap();
        Intent intent = new Intent(GameOver.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    public void restart(View view){

        // Stops and releases the music before leaving, then returns to MainActivity in the same
        // way as the back button.
        gameMusic.stop();
            gameMusic.release();
            gameMusic = null;
            gameMusic = new MediaPlayer();
            AppConstants.getBitmapBank().destroyBitmap();

        Intent intent = new Intent(GameOver.this, MainActivity.class);
        startActivity(intent);
        finish();




    }


    @Override
    public void onConnected(Bundle bundle) {



        // Only hard games (healthBar 0) submit to the hard leaderboard. The score is read again
        // from the intent because this callback can arrive after onCreate has returned.
        if (AppConstants.healthBar == 0) {

            Log.e("Game", "Connected");

            int score = getIntent().getExtras().getInt("score");
            Log.e("Game", String.valueOf(score));
                Games.Leaderboards.submitScore(apiClient, getString(R.string.leaderboard_leaderboard_hard_difficulty), score);

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.e("Game", "Not Connected");
    }
}
