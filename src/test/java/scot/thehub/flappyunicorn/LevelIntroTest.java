/*
 * Checks the level intro, whether reached from the title's easy button or built straight from
 * extras by intro. It covers the labels and image, the checkpoint saved on opening, the delayed
 * start button and hand-off to the game, the bonus heading and back, and which achievements an
 * intro unlocks.
 */
package scot.thehub.flappyunicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelIntroTest extends Screens {

    /**
     * Builds the intro from the same four extras that the title and level select send.
     */
    static LevelIntro intro(int level, int score, int hearts, String gameType) {
        Intent intent = new Intent().putExtra("level", level).putExtra("score", score)
                .putExtra("healthLevel", hearts).putExtra("gameType", gameType);
        return Robolectric.buildActivity(LevelIntro.class, intent).setup().get();
    }

    static String text(LevelIntro intro, int id) {
        return ((TextView) intro.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLevelCheckpointsItAndStartsTheGame() {
        MainActivity title = title();
        title.findViewById(R.id.easyButton).performClick();
        LevelIntro intro = next(title, LevelIntro.class);
        assertEquals("LEVEL 1", text(intro, R.id.levelNumber));
        assertEquals(intro.getString(R.string.level_1), text(intro, R.id.levelName));
        assertEquals(R.drawable.level1,
                shadowOf(((ImageView) intro.findViewById(R.id.levelImage)).getDrawable()).getCreatedFromResId());
        // The checkpoint (level 1, 3 hearts, easy) is saved as soon as the intro opens, before
        // anything is pressed.
        assertEquals(1, prefs("savedGame").getInt("currentLevel", 0));
        assertEquals(3, prefs("savedGame").getInt("currentHealthBar", 0));
        assertEquals("easy", prefs("savedGame").getString("currentGameType", null));

        Button start = intro.findViewById(R.id.startLevel);
        // The start button is hidden until 1500 ms. When pressed it reads Loading..., and the game
        // opens at exactly 3000 ms after the press, not at 2999.
        assertFalse(start.isShown());
        idle(1500);
        assertTrue(start.isShown());
        start.performClick();
        assertEquals("Loading...", start.getText().toString());
        idle(2999);
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
        idle(1);
        assertEquals(GameActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        // Starting loads the level into AppConstants and GameEngine: level 1, healthBar 1,
        // healthLevel 3.
        assertEquals(1, AppConstants.level);
        assertEquals(1, AppConstants.healthBar);
        assertEquals(3, AppConstants.healthLevel);
        assertEquals(1, GameEngine.level);

        LevelIntro bonus = intro(13, AppConstants.level13Points, 3, "easy");
        // Level 13 shows BONUS STAGE in place of a level number.
        assertEquals("BONUS STAGE", text(bonus, R.id.levelNumber));
        bonus.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(bonus).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelAchievementsUnlockOnlyWhenTheirRuleHolds() {
        intro(2, AppConstants.level2Points, 3, "easy");
        // Idling 500 ms gives the unlock calls looper time before the set is read; level_up
        // unlocks at level 2 with exactly level2Points.
        idle(500);
        assertTrue(Games.Achievements.unlocked.contains("achievement_level_up"));

        // the progamer achievement also asks for no hearts, as a hard run carries
        intro(3, AppConstants.level3Points, 3, "easy");
        // Level 2 one point over level2Points adds nothing, and neither does the easy level 3
        // intro before it, so the set still holds one entry.
        intro(2, AppConstants.level2Points + 1, 3, "easy");
        idle(500);
        assertEquals(1, Games.Achievements.unlocked.size());
        // Hard, 0 hearts, exactly level3Points: progamer unlocks.
        intro(3, AppConstants.level3Points, 0, "hard");
        idle(500);
        assertTrue(Games.Achievements.unlocked.contains("achievement_progamer"));
    }
}
