package scot.thehub.flappyunicorn;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game screen opened by LevelIntro, with AppConstants already loaded for the level. GameEngine
 * starts the next screen from it and finishes it.
 */
public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppConstants.gameActivityContext = this;
        setContentView(new GameView(this));
    }

    /**
     * Stops the level music and returns to MainActivity, which finished itself when the run began.
     */
    @Override
    public void onBackPressed() {
        AppConstants.getSoundBank().killSounds();
        Intent intent = new Intent(GameActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
