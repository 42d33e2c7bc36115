/*
 * Checks the level select screen: a level button, found by its text, starts a new easy run at that
 * level. Ten taps on the background reveal a hidden bonus button that starts level 13, and back
 * returns to the title.
 */
package scot.thehub.flappyunicorn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest extends Screens {

    static View button(LevelSelect select, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and
        // get(0) takes the first match; with no match, get throws.
        select.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void aLevelButtonStartsAFreshEasyRunThere() {
        LevelSelect select = Robolectric.buildActivity(LevelSelect.class).setup().get();
        button(select, "7").performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(LevelIntro.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("level", -1));
        assertEquals("easy", intent.getStringExtra("gameType"));
        assertEquals(0, intent.getIntExtra("score", -1));
        assertEquals(3, intent.getIntExtra("healthLevel", -1));
        assertTrue(select.isFinishing());
    }

    @Test
    public void tenthBackgroundTapRevealsTheBonusLevel() {
        LevelSelect select = Robolectric.buildActivity(LevelSelect.class).setup().get();
        View background = ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        View bonus = select.findViewById(R.id.level13bonus);
        // Nine taps, even after 2000 ms, leave the bonus button GONE; the tenth makes it VISIBLE
        // within 1000 ms.
        for (int i = 0; i < 9; i++) {
            background.performClick();
        }
        idle(2000);
        assertEquals(View.GONE, bonus.getVisibility());

        background.performClick();
        idle(1000);
        assertEquals(View.VISIBLE, bonus.getVisibility());
        button(select, "Bonus 13").performClick();
        assertEquals(13, shadowOf(select).getNextStartedActivity().getIntExtra("level", -1));

        select.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }
}
