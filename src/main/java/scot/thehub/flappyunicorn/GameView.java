package scot.thehub.flappyunicorn;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Surface that hosts the GameThread loop and turns taps into jumps.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    GameThread gameThread;

    GoogleApiClient apiClient;



    public GameView(Context context) {
        super(context);
        initView();

        // Create the Google Api Client with access to the Play Games services
        apiClient = new GoogleApiClient.Builder(context)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
        apiClient.connect();

    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread can be started only once, so a stopped loop gets a new GameThread bound to the
        // new holder.
        if (!gameThread.isRunning()) {
            gameThread = new GameThread(holder);
            gameThread.start();
        }
        else {
            gameThread.start();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // The join is retried until it completes without interruption, so the surface is not torn
        // down while the thread may still draw on it.
        if (gameThread.isRunning()) {
            gameThread.setIsRunning(false);
            boolean retry = true;
            while (retry) {
                try {
                    gameThread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * The view leaves its window when the game screen is destroyed, and its client goes with it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        apiClient.disconnect();
    }

    void initView() {
        SurfaceHolder surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

        setFocusable(true);
        gameThread = new GameThread(surfaceHolder);

    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ) {


            Log.e("score", String.valueOf(GameEngine.score));

            // Achievements unlock only when the score equals exactly 500 or 999 at the moment of a
            // tap, and only through a connected client: with no player signed in there is none.
            if (GameEngine.score == 500 && apiClient.isConnected()){

                Games.Achievements.unlock(apiClient, getContext().getString(R.string.achievement_flying_high));
            }
            if (GameEngine.score == 999 && apiClient.isConnected()){

                Games.Achievements.unlock(apiClient, getContext().getString(R.string.achievement_max_the_score));
            }


            // the first tap switches the game state from 0 to 1
            if (AppConstants.getGameEngine().gameState == 0) {
                AppConstants.getGameEngine().gameState = 1;
                AppConstants.getSoundBank().playSwoosh();
            } else {
                AppConstants.getSoundBank().playWing();
            }
            // Every tap, including the first, replaces the bird's velocity rather than adding to
            // it.
            AppConstants.getGameEngine().bird.setVelocity(AppConstants.VELOCITY_WHEN_JUMPED);
        }
        return true;
    }



}
