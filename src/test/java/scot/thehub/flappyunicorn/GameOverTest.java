/*
 * Checks the game-over screen as a real run reaches it: each case resumes a saved run, lets one
 * frame hit a tube, and opens the screen that run started. The tests then read the heading text,
 * the stored best scores and saved run, what reaches the leaderboard, and where restart and back
 * lead.
 */
package scot.thehub.flappyunicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest extends Screens {

    /**
     * A run at this score ended by a hit.
     */
    static GameOver over(int score, String gameType) {
        // One heart on easy, so the single hit ends the run rather than costing a heart; the tap
        // puts the game into play (state 1) before the tube is moved onto the bird.
        GameActivity game = play(score, 1, 1, gameType);
        tap(game);
        tubeAtBird(true);
        frames(1);
        return next(game, GameOver.class);
    }

    /**
     * The label is the first child of the score view's parent, so a score of 7 reads "GAME OVER 7"
     * or "NEW HI-SCORE 7".
     */
    static String heading(GameOver over) {
        TextView score = over.findViewById(R.id.tvScore);
        return ((TextView) ((ViewGroup) score.getParent()).getChildAt(0)).getText() + " " + score.getText();
    }

    @Test
    public void aHigherScoreIsSavedAndATieIsNot() {
        // A stored best of 7: an equal 7 keeps the GAME OVER heading, and 8 then replaces it.
        prefs("myPref").edit().putInt("scoreEASY", 7).commit();
        GameOver tie = over(7, "easy");
        assertEquals("GAME OVER 7", heading(tie));
        // The saved level and score read 0, not the -1 default, so the ended run's checkpoint is
        // stored as zeros rather than removed.
        assertEquals(0, prefs("savedGame").getInt("currentLevel", -1));
        assertEquals(0, prefs("savedGame").getInt("currentScore", -1));

        GameOver best = over(8, "easy");
        assertEquals("NEW HI-SCORE 8", heading(best));
        assertTrue(best.gameMusic.isPlaying());
        assertEquals(8, prefs("myPref").getInt("scoreEASY", 0));
        // Only the easy key changes; scoreHARD is left unset.
        assertEquals(0, prefs("myPref").getInt("scoreHARD", 0));
    }

    @Test
    public void onlyHardScoresGoToTheLeaderboard() {
        over(9, "easy");
        // Idling the looper first lets any posted submission land. The easy score leaves no entry,
        // while a hard 31 is recorded under the hard leaderboard's id.
        idle(100);
        assertTrue(Games.Leaderboards.bestScores.isEmpty());
        GameOver hard = over(31, "hard");
        idle(100);
        assertEquals(Long.valueOf(31),
                Games.Leaderboards.bestScores.get(hard.getString(R.string.leaderboard_leaderboard_hard_difficulty)));
    }

    @Test
    public void restartAndBackReturnToTheTitle() {
        GameOver over = over(3, "hard");
        ((ViewGroup) over.findViewById(R.id.tvScore).getParent()).getChildAt(2).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(over).getNextStartedActivity().getComponent().getClassName());
        assertTrue(over.isFinishing());

        over = over(3, "hard");
        over.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(over).getNextStartedActivity().getComponent().getClassName());
    }
}
