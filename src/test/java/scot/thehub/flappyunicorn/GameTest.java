/*
 * Drives whole runs through GameThread's own loop, one frame at a time, each run started by play
 * from a saved checkpoint. The tests check the engine's shared static state (gameState, score,
 * speed, gap, hearts), the sounds, and what a frame leaves on screen. Tubes are moved by hand onto
 * the bird or just past it, so that a single frame decides a hit, a pass or a wrap. Outcomes are
 * read from the next started activity and from the savedGame preferences.
 */
package scot.thehub.flappyunicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends Screens {

    static GameEngine engine() {
        return AppConstants.getGameEngine();
    }

    @Test
    public void aPassedTubeScoresAndSavesTheRun() {
        play(0, 3, 1, "easy");
        GameActivity game = (GameActivity) AppConstants.gameActivityContext;
        frames(2);
        assertTrue(AppConstants.getSoundBank().level1.isPlaying());
        // Two frames at velocity 3 move the background from 0 to -6. With no tap, gameState stays
        // 0, yet the bird's frame still steps from 0 to 2.
        assertEquals(-2 * engine().backgroundImage.getVelocity(), engine().backgroundImage.getX());
        assertEquals(0, GameEngine.gameState);
        assertEquals(2, engine().bird.getCurrentFrame());

        tap(game);
        assertEquals(1, GameEngine.gameState);
        assertTrue(AppConstants.getSoundBank().swoosh.isPlaying());
        // The tube is placed around the bird, then shifted so its right edge ends at bird.getX() -
        // 1. This frame counts it as passed, and the screen pixel just inside the top tube matches
        // the vine bitmap's corner pixel.
        tubeAtBird(false);
        tube(0).setTubeX(engine().bird.getX() - AppConstants.getBitmapBank().getTubeWidth() - 1);
        Bitmap screen = frames(1);
        assertEquals(AppConstants.getBitmapBank().getVine().getPixel(0, 0),
                screen.getPixel(tube(0).getTubeX() + 5, tube(0).getTopTubeOffsetY() - 5));
        // One pass gives score 1, moves scoringTube on to tube 1, and saves the score and game
        // type straight away.
        assertEquals(1, GameEngine.score);
        assertEquals(1, engine().scoringTube);
        assertEquals(1, prefs("savedGame").getInt("currentScore", 0));
        assertEquals("easy", prefs("savedGame").getString("currentGameType", null));
        assertTrue(AppConstants.getSoundBank().point.isPlaying());

        // A tap during play plays the wing sound and sets the bird's velocity to
        // VELOCITY_WHEN_JUMPED.
        tap(game);
        assertTrue(AppConstants.getSoundBank().wing.isPlaying());
        assertEquals(AppConstants.VELOCITY_WHEN_JUMPED, engine().bird.getVelocity());
    }

    @Test
    public void aHitEndsAHardRunOrAnEasyRunOnItsLastHeart() {
        // Hard with 0 hearts: the first hit sets state 2, starts GameOver with score 12 and
        // finishes the game. Easy on its last heart (1) ends the same way.
        GameActivity game = play(12, 0, 1, "hard");
        tap(game);
        tubeAtBird(true);
        frames(1);
        assertEquals(2, GameEngine.gameState);
        Intent over = shadowOf(game).getNextStartedActivity();
        assertEquals(GameOver.class.getName(), over.getComponent().getClassName());
        assertEquals(12, over.getIntExtra("score", -1));
        assertTrue(game.isFinishing());

        game = play(5, 1, 1, "easy");
        tap(game);
        tubeAtBird(true);
        frames(1);
        assertEquals(GameOver.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEasyHitWithHeartsToSpareCostsOneHeartOnceClear() {
        // With 3 hearts on easy, the hit frames keep play in state 1 and leave 3 hearts. The heart
        // is taken only when frames see the bird clear of the tube again, leaving 2, and no screen
        // is started.
        GameActivity game = play(0, 3, 1, "easy");
        tap(game);
        tubeAtBird(true);
        frames(2);
        assertEquals(1, GameEngine.gameState);
        assertEquals(3, AppConstants.healthLevel);
        tubeAtBird(false);
        frames(2);
        assertEquals(2, AppConstants.healthLevel);
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void aTubeOffTheLeftEdgeComesBackAheadWithANewHeight() {
        play(0, 3, 1, "easy");
        tap((GameActivity) AppConstants.gameActivityContext);
        // A tube at x = -width - 1 comes back at x + numberOfTubes * distanceBetweenTubes -
        // tubeVelocity. Its offset of -1 is replaced by one within minTubeOffsetY..maxTubeOffsetY.
        int x = -AppConstants.getBitmapBank().getTubeWidth() - 1;
        tube(1).setTubeX(x);
        tube(1).setTopTubeOffsetY(-1);
        frames(1);
        assertEquals(x + AppConstants.numberOfTubes * AppConstants.distanceBetweenTubes - AppConstants.tubeVelocity,
                tube(1).getTubeX());
        assertTrue(tube(1).getTopTubeOffsetY() >= AppConstants.minTubeOffsetY);
        assertTrue(tube(1).getTopTubeOffsetY() <= AppConstants.maxTubeOffsetY);
    }

    @Test
    public void reachingTheNextLevelsPointsOpensItsIntroWithAHeartMore() {
        // Easy, one point short of level2Points, with 2 hearts: a pass reaches level 2, sets state
        // 2 and starts LevelIntro for level 2 with that score and 3 hearts, one more than before.
        GameActivity game = play(AppConstants.level2Points - 1, 2, 1, "easy");
        tap(game);
        tubeAtBird(false);
        tube(0).setTubeX(engine().bird.getX() - AppConstants.getBitmapBank().getTubeWidth() - 1);
        frames(1);
        assertEquals(2, GameEngine.gameState);
        Intent intro = shadowOf(game).getNextStartedActivity();
        assertEquals(LevelIntro.class.getName(), intro.getComponent().getClassName());
        assertEquals(2, intro.getIntExtra("level", -1));
        assertEquals(AppConstants.level2Points, intro.getIntExtra("score", -1));
        assertEquals(3, intro.getIntExtra("healthLevel", -1));
        assertEquals("easy", intro.getStringExtra("gameType"));
        assertTrue(game.isFinishing());

        // The old SoundBank is kept so that, once the next intro has started its game, its level1
        // and point players can be seen in the END state.
        SoundBank last = AppConstants.getSoundBank();
        LevelIntro next = Robolectric.buildActivity(LevelIntro.class, intro).setup().get();
        idle(1500);
        next.findViewById(R.id.startLevel).performClick();
        idle(3000);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last.level1).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last.point).getState());
    }

    @Test
    public void levelsThreeAndFiveStepUpSpeedAndNarrowTheGapOnceOnTheirFirstFrame() {
        // After three frames, level 3 has added exactly 1 to tubeVelocity and level 5 exactly 2,
        // so the step is not repeated each frame. The gap is SCREEN_HEIGHT / 3.4 or / 3.6,
        // truncated; for example, a 1920 px screen gives (int) 564.7 = 564 at level 3.
        for (int level : new int[] {3, 5}) {
            GameActivity game = play(0, 3, level, "easy");
            int speed = AppConstants.tubeVelocity;
            tap(game);
            frames(3);
            assertEquals(speed + (level == 3 ? 1 : 2), AppConstants.tubeVelocity);
            assertEquals((int) (AppConstants.SCREEN_HEIGHT / (level == 3 ? 3.4 : 3.6)),
                    AppConstants.gapBetweenTopAndBottomTubes);
        }
    }

    @Test
    public void aLevelAfterTheFirstStartsWithTheFanfareAndItsTrack() {
        // Resuming at level 2 plays both the nextLevel fanfare and level2's track from the first
        // frame.
        play(AppConstants.level2Points, 3, 2, "easy");
        frames(1);
        assertTrue(AppConstants.getSoundBank().nextLevel.isPlaying());
        assertTrue(AppConstants.getSoundBank().level2.isPlaying());
    }

    @Test
    public void aTapAtExactlyFiveHundredUnlocksFlyingHighForASignedInPlayer() {
        // The unlock happens on the tap and at exactly 500: 499 unlocks nothing. At 500,
        // achievement_flying_high unlocks only while the player is signed in; signed out, the tap
        // still starts play.
        GameActivity game = play(499, 3, 11, "easy");
        tap(game);
        assertTrue(Games.Achievements.unlocked.isEmpty());
        game = play(500, 3, 11, "easy");
        tap(game);
        assertTrue(Games.Achievements.unlocked.contains("achievement_flying_high"));

        Games.Achievements.unlocked.clear();
        GoogleApiClient.playerSignedIn = false;
        game = play(500, 3, 11, "easy");
        tap(game);
        assertEquals(1, GameEngine.gameState);
        assertTrue(Games.Achievements.unlocked.isEmpty());
    }

    @Test
    public void backStopsTheTrackAndReturnsToTheTitle() {
        // Back, pressed after a frame, stops level1, starts MainActivity and finishes the game
        // screen.
        GameActivity game = play(0, 3, 1, "easy");
        frames(1);
        game.onBackPressed();
        assertFalse(AppConstants.getSoundBank().level1.isPlaying());
        assertEquals(MainActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
    }
}
