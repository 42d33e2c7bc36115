/*
 * Checks the title screen as title builds it. It covers the looping menu music, a resume button
 * shown only when a saved level exists, and the run each start button sends to LevelIntro. It also
 * covers the logo's web intent, the Play Games screens opened for a result, and the level select
 * that a tenth background tap opens.
 */
package scot.thehub.flappyunicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest extends Screens {

    @Test
    public void opensWithMusicAndOffersResumeOnlyForASavedRun() {
        MainActivity title = title();
        assertTrue(title.menuMusic.isPlaying());
        assertTrue(title.menuMusic.isLooping());
        assertEquals(View.GONE, title.findViewById(R.id.resumeButton).getVisibility());
        assertEquals(View.VISIBLE, title.findViewById(R.id.googlePlayArea).getVisibility());

        // Storing only currentLevel is enough for a newly built title to show resume.
        prefs("savedGame").edit().putInt("currentLevel", 4).commit();
        assertEquals(View.VISIBLE, title().findViewById(R.id.resumeButton).getVisibility());
    }

    @Test
    public void easyAndHardStartAtLevelOne() {
        MainActivity title = title();
        title.findViewById(R.id.easyButton).performClick();
        // Both modes start at level 1 with score 0; easy carries 3 hearts, and starting finishes
        // the title.
        Intent easy = shadowOf(title).getNextStartedActivity();
        assertEquals("easy", easy.getStringExtra("gameType"));
        assertEquals(0, easy.getIntExtra("score", -1));
        assertEquals(3, easy.getIntExtra("healthLevel", -1));
        assertEquals(1, easy.getIntExtra("level", -1));
        assertTrue(title.isFinishing());

        title = title();
        title.findViewById(R.id.hardButton).performClick();
        Intent hard = shadowOf(title).getNextStartedActivity();
        assertEquals(LevelIntro.class.getName(), hard.getComponent().getClassName());
        assertEquals("hard", hard.getStringExtra("gameType"));
        assertEquals(0, hard.getIntExtra("score", -1));
        assertEquals(1, hard.getIntExtra("level", -1));
    }

    @Test
    public void resumePassesTheSavedRun() {
        // The four saved keys reach LevelIntro under its extra names; currentHealthBar arrives as
        // healthLevel.
        prefs("savedGame").edit().putInt("currentScore", 57).putInt("currentHealthBar", 2)
                .putInt("currentLevel", 3).putString("currentGameType", "hard").commit();
        MainActivity title = title();
        title.findViewById(R.id.resumeButton).performClick();
        Intent resume = shadowOf(title).getNextStartedActivity();
        assertEquals(LevelIntro.class.getName(), resume.getComponent().getClassName());
        assertEquals(57, resume.getIntExtra("score", -1));
        assertEquals(2, resume.getIntExtra("healthLevel", -1));
        assertEquals(3, resume.getIntExtra("level", -1));
        assertEquals("hard", resume.getStringExtra("gameType"));
    }

    @Test
    public void logoOpensTheStudioPage() {
        MainActivity title = title();
        // Only the VIEW action and an https scheme are checked.
        title.findViewById(R.id.appocado_logo).performClick();
        Intent web = shadowOf(title).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https", web.getData().getScheme());
    }

    @Test
    public void playGamesButtonsOpenTheHardLeaderboardAndAchievements() {
        MainActivity title = title();
        title.findViewById(R.id.leaderboardButton).performClick();
        // The leaderboard opens for a result with request code 0 and the hard leaderboard's id;
        // achievements use request code 1.
        ShadowActivity.IntentForResult board = shadowOf(title).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
        assertEquals(title.getString(R.string.leaderboard_leaderboard_hard_difficulty),
                board.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
        assertEquals(0, board.requestCode);

        title.findViewById(R.id.achievementsButton).performClick();
        ShadowActivity.IntentForResult achievements = shadowOf(title).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, achievements.intent.getAction());
        assertEquals(1, achievements.requestCode);
    }

    @Test
    public void tenthBackgroundTapOpensLevelSelectASecondLater() {
        MainActivity title = title();
        View background = ((ViewGroup) title.findViewById(android.R.id.content)).getChildAt(0);
        // Nine taps and 2000 ms start nothing. The tenth plays scoreMusic and starts LevelSelect
        // 1000 ms later, so nothing has started at 999 ms. An eleventh tap made in that window
        // starts no second LevelSelect, even 2000 ms on.
        for (int i = 0; i < 9; i++) {
            background.performClick();
        }
        idle(2000);
        assertNull(shadowOf(title).getNextStartedActivity());

        background.performClick();
        assertTrue(title.scoreMusic.isPlaying());
        idle(999);
        assertNull(shadowOf(title).getNextStartedActivity());
        background.performClick();
        idle(1);
        assertEquals(LevelSelect.class.getName(),
                shadowOf(title).getNextStartedActivity().getComponent().getClassName());
        idle(2000);
        assertNull(shadowOf(title).getNextStartedActivity());
    }
}
