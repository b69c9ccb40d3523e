/*
 * Checks the game's rule arithmetic on a real GameActivity built by Robolectric with native
 * graphics. Tests set GameView and GameActivity fields directly, call methods, or send gameHandler
 * messages, then read back intervals, offsets, score, speed text and heart drawables.
 */
package dorsalia.kim.hanme_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ui.GameStateRunnable;

/** The game's rules: strokes, speed per level, items, goal, scoring and hearts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRulesTest {

    @Test
    public void strokesCountLettersAndHangulParts() {
        GameView.StrokeCounter counter = new GameView.StrokeCounter();
        // Each ASCII letter counts as one stroke.
        assertEquals(3, counter.countStrokes("abc"));
        // 한 = ㅎㅏㄴ, 까 = shift-ㄱ ㅏ, 값 = ㄱㅏㅂㅅ, 의 = ㅇㅡㅣ, 뢔 = ㄹ ㅗ ㅐ
        assertEquals(3 + 3 + 4 + 3 + 3, counter.countStrokes("한까값의뢔"));
    }

    @Test
    public void intervalShrinksPerLevelAndGoalBoostsAboveLevelOne() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameView v = a.gameView;
        // Each expected interval falls from the previous one: 3000 → 2400 → 1920 is ×0.8 per step,
        // then ×0.85 gives 1632, and the last step is ×0.9. For example, 1920 × 0.85 = 1632.
        int[] intervals = {3000, 2400, 1920, 1632, 1387, 1179, 1061};
        for (int level = 1; level <= 7; level++) {
            v.level = level;
            assertEquals(intervals[level - 1], v.getInterval());
        }
        // Running GameStateRunnable with these arguments moves v from level 7 back to level 1,
        // where goalBoosted stays false. The interval then becomes 3000 + (−900) = 2100.
        new GameStateRunnable(a, 1, 1).run();
        assertFalse(v.goalBoosted);
        v.intervalOffset = -900;
        assertEquals(2100, v.getInterval());
    }

    @Test
    public void itemOffsetFollowsLevelAndCountdownHoldsWhilePaused() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameView v = a.gameView;
        // At level 2 the fast item (type 5) yields −720, which is level 1's −900 scaled by
        // 2400/3000.
        v.level = 2;
        GameView.FallingWord w = new GameView.FallingWord();
        w.text = "fast";
        w.type = 5;
        v.fallingWords.add(w);
        // Pausing before the match freezes the item countdown: 3 s of idle leave it at 10, and
        // only after resume do 2 s bring it to 9.
        v.pauseGame();
        v.onWordMatched("fast", 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(-720, v.intervalOffset);
        assertEquals("fast - 10 sec", a.messageText.getText().toString());
        v.resumeGame();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("fast - 9 sec", a.messageText.getText().toString());
    }

    @Test
    public void scoreUsesClearedStrokesLevelAndBoost() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        a.gameView.level = 3;
        a.gameView.goalBoosted = true;
        // At level 3 with boost, 12 cleared strokes score (12×5 + 3×20)×2 = 240. Speed is 4
        // strokes in 1500 ms, which is 4×60000/1500 = 160, for both the current and running
        // figures.
        score(a, 4, 12, 1500);
        assertEquals((12 * 5 + 3 * 20) * 2, a.score);
        assertEquals("Speed 160/160", a.speedText.getText().toString());
        a.gameView.goalBoosted = false;
        // Without boost, 2 cleared strokes add 10 + 60 = 70, giving 310. The current speed is 2
        // strokes in 500 ms, 240. The running speed is 6 strokes in 2000 ms, 180.
        score(a, 2, 2, 500);
        assertEquals(240 + 2 * 5 + 3 * 20, a.score);
        assertEquals("Speed 240/180", a.speedText.getText().toString());
        // A message with 0 strokes leaves both the score and the speed text unchanged.
        score(a, 0, 3, 700);
        assertEquals("Level : 3 Score : 310", a.scoreText.getText().toString());
        assertEquals("Speed 240/180", a.speedText.getText().toString());
    }

    @Test
    public void heartsShowHalfALifeEach() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        ImageView[] hearts = {a.heart1, a.heart2, a.heart3, a.heart4, a.heart5};
        for (int lives = 0; lives <= 10; lives++) {
            a.lives = lives;
            a.updateHearts();
            for (int i = 0; i < 5; i++) {
                // A heart at index i is full once lives reach 2i+2 and half at exactly 2i+1. For
                // example, 3 lives give heart1 full, heart2 half and the rest empty.
                int expected = lives >= 2 * i + 2 ? R.drawable.heart_100 : lives == 2 * i + 1 ? R.drawable.heart_50 : R.drawable.heart_0;
                assertEquals("lives " + lives + " heart " + (i + 1), expected, shadowOf(hearts[i].getDrawable()).getCreatedFromResId());
            }
        }
    }

    private static void score(GameActivity a, int strokes, int clearedStrokes, int ms) {
        // Message 1001 takes strokes in arg1 and packs cleared strokes ×10,000,000 plus
        // milliseconds into arg2. For example, 12 and 1500 become 120001500.
        a.gameHandler.obtainMessage(1001, strokes, clearedStrokes * 10000000 + ms).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
