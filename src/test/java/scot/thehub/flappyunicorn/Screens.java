package scot.thehub.flappyunicorn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * What the tests share: the host's part (a media player that knows the raw sounds, as a device's
 * decoder would, real drawing, and a fresh Play Games stand-in) and the screens opened as the app
 * opens them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Screens {

    @Before
    public void host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Games.Achievements.unlocked.clear();
        Games.Leaderboards.bestScores.clear();
        GoogleApiClient.playerSignedIn = true;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static MainActivity title() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Opens the screen that {@code from} started last, as the system would.
     */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * A saved run resumed from the title screen and started from its intro.
     */
    static GameActivity play(int score, int hearts, int level, String gameType) {
        prefs("savedGame").edit().putInt("currentScore", score).putInt("currentHealthBar", hearts)
                .putInt("currentLevel", level).putString("currentGameType", gameType).commit();
        MainActivity title = title();
        title.findViewById(R.id.resumeButton).performClick();
        LevelIntro intro = next(title, LevelIntro.class);
        idle(1500);
        intro.findViewById(R.id.startLevel).performClick();
        idle(3000);
        return next(intro, GameActivity.class);
    }

    static void tap(GameActivity game) {
        ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    static Tube tube(int i) {
        return AppConstants.getGameEngine().tubes.get(i);
    }

    /**
     * Puts the next tube on the bird: around it (gap) or over it (hit).
     */
    static void tubeAtBird(boolean hit) {
        Bird bird = AppConstants.getGameEngine().bird;
        tube(0).setTubeX(bird.getX());
        tube(0).setTopTubeOffsetY(hit ? bird.getY() + 100 : bird.getY());
    }

    /**
     * Runs GameThread's own loop for a number of frames, on a holder that hands out a bitmap's
     * canvas as a surface would (Robolectric's own holder gives none), and returns that screen.
     */
    static Bitmap frames(int count) {
        Bitmap screen = Bitmap.createBitmap(AppConstants.SCREEN_WIDTH, AppConstants.SCREEN_HEIGHT,
                Bitmap.Config.ARGB_8888);
        GameThread[] thread = new GameThread[1];
        int[] left = {count};
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("lockCanvas")) {
                        return new Canvas(screen);
                    }
                    if (method.getName().equals("unlockCanvasAndPost") && --left[0] == 0) {
                        thread[0].setIsRunning(false);
                    }
                    return null;
                });
        thread[0] = new GameThread(holder);
        thread[0].run();
        return screen;
    }
}
