/*
 * Shows the intro for the level passed in the intent and records that run under "savedGame". After
 * 1.5 s it reveals the start button. Tapping the button disables it, and 3 s later the shared
 * AppConstants state is filled in, initialization runs again and GameActivity starts. When the
 * Play Games client connects, level achievements are checked after a further 0.5 s. All delayed
 * steps go through one handler, so destroying the screen or pressing back cancels any still
 * pending.
 */
package scot.thehub.flappyunicorn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class LevelIntro extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    public static Context context;

    /**
     * Copied from the launching intent in onCreate. healthBar comes from the "healthLevel" extra
     * and is passed on to the game as "healthBar".
     */
    int score,healthBar,level;
    String gameType;

    GoogleApiClient apiClient;

    /**
     * Runs this screen's delayed steps, so leaving it can cancel those still pending.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getApplicationContext();

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        setContentView(R.layout.level_intro);

        // Create the Google Api Client with access to the Play Games services
        apiClient = new GoogleApiClient.Builder(LevelIntro.context)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .setViewForPopups(findViewById(android.R.id.content))
                .build();
        apiClient.connect();



        TextView levelName = findViewById(R.id.levelName);
        TextView levelNumber = findViewById(R.id.levelNumber);
        ImageView levelImageView = findViewById(R.id.levelImage);


        // Missing int extras read as 0. gameType must be present, since startLevel calls equals on
        // it.
        score = getIntent().getExtras().getInt("score");
        healthBar = getIntent().getExtras().getInt("healthLevel");
        level = getIntent().getExtras().getInt("level");
        gameType = getIntent().getExtras().getString("gameType");

        // Level 13 shows a bonus label instead of a number; its name and image are still set
        // below.
        if(level == 13){
            levelNumber.setText("BONUS STAGE");
        }else {
            levelNumber.setText("LEVEL "+level);
        }

        // Records the run being entered under the keys GameOver resets, committing synchronously
        // before the screen continues.
        SharedPreferences preferences = context.getSharedPreferences("savedGame", MODE_PRIVATE);
        SharedPreferences.Editor preEdit = preferences.edit();

        preEdit.putInt("currentScore", score);
        preEdit.putInt("currentHealthBar", healthBar);
        preEdit.putInt("currentLevel", level);
        preEdit.putString("currentGameType", gameType);
        preEdit.commit();

        // Levels outside 1 to 13 match none of these checks and keep the layout's own name and
        // image.
        if(level == 1){
            levelName.setText(R.string.level_1);
            levelImageView.setImageResource(R.drawable.level1);
        }
        if(level == 2){
            levelName.setText(R.string.level_2);
            levelImageView.setImageResource(R.drawable.level2);
        }
        if(level == 3){
            levelName.setText(R.string.level_3);
            levelImageView.setImageResource(R.drawable.level3);
        }
        if(level == 4){
            levelName.setText(R.string.level_4);
            levelImageView.setImageResource(R.drawable.level4);
        }
        if(level == 5){
            levelName.setText(R.string.level_5);
            levelImageView.setImageResource(R.drawable.level5);
        }
        if(level == 6){
            levelName.setText(R.string.level_6);
            levelImageView.setImageResource(R.drawable.level6);
        }
        if(level == 7){
            levelName.setText(R.string.level_7);
            levelImageView.setImageResource(R.drawable.level7);
        }
        if(level == 8){
            levelName.setText(R.string.level_8);
            levelImageView.setImageResource(R.drawable.level8);
        }
        if(level == 9){
            levelName.setText(R.string.level_9);
            levelImageView.setImageResource(R.drawable.level9);
        }
        if(level == 10){
            levelName.setText(R.string.level_10);
            levelImageView.setImageResource(R.drawable.level10);
        }
        if(level == 11){
            levelName.setText(R.string.level_11);
            levelImageView.setImageResource(R.drawable.level11);
        }
        if(level == 12){
            levelName.setText(R.string.level_12);
            levelImageView.setImageResource(R.drawable.level12);
        }
        if(level == 13){
            levelName.setText(R.string.level_13);
            levelImageView.setImageResource(R.drawable.level13);
        }



        // The start button appears after 1.5 s. Posting through the shared handler lets onDestroy
        // drop this step if the screen closes first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Button startLevel = findViewById(R.id.startLevel);
                startLevel.setVisibility(View.VISIBLE);
            }
        },1500);




    }


    public void startLevel(View view){

        Button startLevel = findViewById(R.id.startLevel);
        startLevel.setText("Loading...");
        // One tap starts the level once.
        startLevel.setEnabled(false);

        // After a 3 s delay the shared AppConstants state is filled in and the game screen is
        // started, and then this screen finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(LevelIntro.this, GameActivity.class);
                intent.putExtra("score", score);
                intent.putExtra("healthBar", healthBar);
                intent.putExtra("level", level);
                intent.putExtra("gameType", gameType);

                // Any type other than exactly "easy" counts as hard (0).
                if (gameType.equals("easy")) {
                    AppConstants.healthBar = 1;
                } else {
                    AppConstants.healthBar = 0;
                }
                Log.e("game intro health level",String.valueOf(healthBar));
                AppConstants.healthLevel = healthBar;

                // Score and level are stored before initialization, so they are already in place
                // while it builds the new engine.
                AppConstants.score = score;
                AppConstants.level = level;
                AppConstants.initialization(MainActivity.getContextOfApplication());



                // Repeated because initialization resets healthBar to 0 through setGameConstants;
                // without this, GameOver would treat every game as hard.
                if (gameType.equals("easy")) {
                    AppConstants.healthBar = 1;
                } else {
                    AppConstants.healthBar = 0;
                }

                AppConstants.healthLevel = healthBar;


                startActivity(intent);
                finish();
            }
        },3000);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending reveal, start or achievement step, so none of them runs on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        apiClient.disconnect();
    }

    @Override
    public void onBackPressed() {
        // A level still loading is not started once the player has left.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(LevelIntro.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Runs 0.5 s after the client connects. It shows the start button early and unlocks a level's
     * achievement when the arriving score equals that level's threshold exactly. Entering level 3
     * with score 50 and healthBar 0 unlocks one; score 48, or healthBar 1, does not. Levels 3 and
     * 5 also need healthBar 0, and here healthBar is this screen's field from the intent, not
     * AppConstants.healthBar.
     */
    public void showAchievements(){

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.e("GAME", "RUNNING AFTER PAUSE");
                Button startLevel = findViewById(R.id.startLevel);
                startLevel.setVisibility(View.VISIBLE);

                if (level == 2 && score == AppConstants.level2Points ){
                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_level_up));
                }

                if (level == 3 && score == AppConstants.level3Points && healthBar == 0){

                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_progamer));
                }

                if (level == 4 && score == AppConstants.level4Points){

                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_whos_got_skills));
                }

                if (level == 5 && score == AppConstants.level5Points && healthBar == 0){

                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_thumb_wars));
                }

                if (level == 6 && score == AppConstants.level6Points ){

                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_inner_peace));
                }

                if (level == 12 && score == AppConstants.level12Points ){

                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_party_time));
                }

                if (level == 13 && score == AppConstants.level13Points ){

                    Games.Achievements.unlock(apiClient, LevelIntro.context.getString(R.string.achievement_into_the_beyond));
                }



            }
        },500);
    }
    @Override
    public void onConnected(Bundle bundle) {
        // A successful connection is the only caller, so achievements are checked only once the
        // client has connected.
        showAchievements();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection skips the achievement checks; the start button still appears from
        // the timer set in onCreate.
        Log.e("GAME", "CONNECTION FAILED");
    }


}
