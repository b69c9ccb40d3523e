/*
 * Drives the whole GameActivity through Robolectric. It covers the level chooser, falling words
 * placed straight into GameView.fallingWords, typing through editInput, item words, level goals,
 * game over with a ranking save, the back and settings dialogs, the admin code and the keyboard
 * height. drop adds words without the game's own spawning, type submits with a backdated start
 * time, and hit combines the two for item types. Every helper that acts then idles the shared main
 * looper, so posted handler work has run before the assertions.
 */
package dorsalia.kim.hanme_eng;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.data.GameDatabase;
import app.ui.RankingDialog;
import app.ui.SettingsDialog;
import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;
import level.LevelState;

/** The falling-word game, with its halves of the input keys, the admin code and the keyboard height. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
    /**
     * The main looper's shadow. Advancing it with idle or idleFor runs the game's ticks,
     * countdowns, sounds and dialog callbacks deterministically.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Test
    public void levelChoiceStartsFallingWords() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        // setup already shows the LevelState chooser, whose content's first child is a list of
        // five levels.
        ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, list.getCount());
        assertEquals("Choose a level", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.title)).getText().toString());
        assertEquals("Level 5", list.getItemAtPosition(4).toString());
        // Position 2 opens a "Level 3" alert. Confirming it starts level 3 boosted, with one word
        // already falling and the score text reset.
        play(a, 2, "Level 3");
        GameView v = a.gameView;
        assertEquals(3, v.level);
        assertTrue(v.goalBoosted);
        assertEquals("Level : 3 Score : 0", a.scoreText.getText().toString());
        assertEquals(1, v.fallingWords.size());
        // After one level 3 interval of 1920 ms, that word has moved down to rowHeight and no
        // second word has appeared.
        looper.idleFor(Duration.ofMillis(1920));
        assertEquals(1, v.fallingWords.size());
        assertEquals((int) v.rowHeight, v.fallingWords.get(0).y);
    }

    @Test
    public void typedWordScoresAndLostWordCostsALife() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameView v = a.gameView;
        // Type 1 is the ordinary word type, used for plain words throughout these tests.
        drop(v, "apple", 100, 1);
        // Pausing the Choreographer keeps the explosion animator alive, so it can be counted
        // before it finishes.
        ShadowChoreographer.setPaused(true);
        type(a, "apple");
        assertTrue(v.fallingWords.isEmpty());
        // "apple" is 5 strokes, scoring 5×5 + 20 = 45, and the 2-minute backdate in type makes the
        // speed 2.
        assertEquals(5 * 5 + 20, a.score);
        assertEquals("Speed 2/2", a.speedText.getText().toString());
        looper.idleFor(Duration.ofMillis(150));
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.clear));
        assertEquals(1, a.overlayView.animators.size());
        ShadowChoreographer.setPaused(false);
        looper.idleFor(Duration.ofSeconds(2));
        assertTrue(a.overlayView.animators.isEmpty());
        // words fall below the status rows, and the explosion lands on the word (baseline 100)
        assertTrue(((View) a.scoreText.getParent().getParent()).getBottom() <= v.getTop());
        ViewGroup root = a.findViewById(R.id.rootLayout);
        assertEquals(v.getTop() + 100 - (int) v.textSize, root.getChildAt(root.getChildCount() - 1).getTop());

        // "pear" is not on screen, so the score stays at 45 and the collision sound plays instead.
        type(a, "pear");
        assertEquals(45, a.score);
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.collision));

        // A word at viewHeight goes past the bottom on one tick, costing one of 10 lives. The 9
        // left show heart4 full and heart5 half.
        drop(v, "lost", v.viewHeight, 1);
        v.tickHandler.sendEmptyMessage(0);
        looper.idle();
        assertEquals(9, a.lives);
        assertEquals(R.drawable.heart_100, heart(a.heart4));
        assertEquals(R.drawable.heart_50, heart(a.heart5));
    }

    @Test
    public void itemWordsTakeEffect() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameView v = a.gameView;
        // Type 8 hides the words and starts a 10-second countdown in messageText. It ticks once a
        // second, and when it ends the words reappear and the message clears.
        hit(a, "virus", 8);
        assertTrue(v.hidden);
        assertEquals("숨박꼭질 바이러스 - 10 sec", message(a));
        looper.idleFor(Duration.ofSeconds(1));
        assertEquals("숨박꼭질 바이러스 - 9 sec", message(a));
        looper.idleFor(Duration.ofSeconds(11));
        assertFalse(v.hidden);
        assertEquals("", message(a));

        String[] names = {"fast", "slow", "stop"};
        // At level 1, types 5, 6 and 7 set these interval offsets. Each newer item replaces the
        // previous message, and after 12 s the offset is back to 0.
        int[] offsets = {-900, 900, 10000};
        for (int i = 0; i < 3; i++) {
            hit(a, names[i], 5 + i);
            assertEquals(names[i] + " - 10 sec", message(a));
            assertEquals(offsets[i], v.intervalOffset);
        }
        looper.idleFor(Duration.ofSeconds(12));
        assertEquals(0, v.intervalOffset);
        assertEquals("", message(a));

        a.lives = 3;
        // Type 4 refills lives from 3 to 10 at once, and its message shows 0 seconds.
        hit(a, "heal", 4);
        assertEquals("rebuild - 0 sec", message(a));
        assertEquals(10, a.lives);
        assertEquals(R.drawable.heart_100, heart(a.heart5));

        int score = a.score;
        drop(v, "one", 40, 1);
        drop(v, "two", 80, 1);
        // Type 3 clears every falling word. "one" and "two" add 3 strokes each and "boom" 4, all
        // at 5 per stroke, with the 20 bonus counted once.
        hit(a, "boom", 3);
        assertEquals("all clear - 0 sec", message(a));
        assertTrue(v.fallingWords.isEmpty());
        assertEquals(score + (4 + 3 + 3) * 5 + 20, a.score); // the matched word counts once

        GameView.FallingWord top = drop(v, "old", 0, 1);
        GameView.FallingWord low = drop(v, "low", 90, 1);
        // Type 2 removes the top word at y 0 and keeps "low". It adds a fresh row of more than two
        // words, all at y 0, and the tick handler stays scheduled.
        hit(a, "row", 2);
        assertEquals("group - 0 sec", message(a));
        assertFalse(v.fallingWords.contains(top));
        assertTrue(v.fallingWords.remove(low));
        assertTrue(v.fallingWords.size() > 2);
        for (GameView.FallingWord w : v.fallingWords) assertEquals(0, w.y);
        assertTrue(v.tickHandler.hasMessages(0));
    }

    @Test
    public void levelClearsAtGoal() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        play(a, 1, "Level 2");
        GameView v = a.gameView;
        AlertDialog start = ShadowAlertDialog.getLatestAlertDialog();
        // At level 2, which was reached from the chooser and is therefore boosted, 20 cleared
        // words do not end the level after one interval.
        v.clearedCount = 20;
        looper.idleFor(Duration.ofMillis(2400));
        assertEquals(start, ShadowAlertDialog.getLatestAlertDialog());
        // Clearing one more word after 29 reaches the goal: the next interval pauses the game and
        // offers "Level 3".
        v.clearedCount = 29;
        drop(v, "goal", 50, 1);
        type(a, "goal");
        looper.idleFor(Duration.ofMillis(2400));
        assertTrue(v.paused);
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Level 3", alertText(next));
        // Confirming advances to level 3 with goalBoosted false and clearedCount reset. There 20
        // cleared words are enough to offer "Level 4" after one 1920 ms interval.
        click(next, BUTTON_POSITIVE);
        assertEquals(3, v.level);
        assertFalse(v.goalBoosted);
        assertEquals(0, v.clearedCount);
        v.clearedCount = 20;
        looper.idleFor(Duration.ofMillis(1920));
        assertEquals("Level 4", alertText(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void gameOverSavesScoreOrOffersOneMore() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        GameView v = a.gameView;
        drop(v, "apple", 50, 1);
        type(a, "apple");
        a.lives = 1;
        for (int i = 0; i < 3; i++) {
            // Three life-loss messages at 1 life end the game, yet only one name dialog is shown.
            a.gameHandler.sendEmptyMessage(1002);
        }
        looper.idle();
        assertTrue(a.gameOver);
        AlertDialog name = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Input your name", shadowOf(name).getTitle().toString());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count());
        ((EditText) shadowOf(name).getView()).setText("Kim");
        // Saving the name writes one GameInfo row with the 45 points, level 1 and the ranking
        // dialog's date, and the ranking highlights that row in yellow.
        click(name, BUTTON_POSITIVE);

        RankingDialog ranking = (RankingDialog) ShadowDialog.getLatestDialog();
        GameDatabase db = new GameDatabase(a).open(false);
        Cursor c = db.query("select f_name, f_score, f_level, f_date from GameInfo");
        assertEquals(1, c.getCount());
        assertTrue(c.moveToFirst());
        assertEquals("Kim 45 1 " + ranking.date, c.getString(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getString(3));
        c.close();
        db.database.close();
        View row = ranking.adapter.getView(0, null, (ListView) ranking.findViewById(R.id.listview));
        assertEquals(Color.YELLOW, ((ColorDrawable) row.getBackground()).getColor());
        // Leaving the ranking offers another game; the negative button reopens the level chooser
        // with score and lives reset.
        ranking.findViewById(R.id.btn_go_back).performClick();
        looper.idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.txt030), alertText(again));
        click(again, BUTTON_NEGATIVE);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LevelState);
        assertEquals(0, a.score);
        assertEquals(10, a.lives);

        // A second game over after the reset offers "one more" instead, and its positive button
        // finishes the activity.
        a.lives = 1;
        loseWord(v);
        AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Would you like one more?", alertText(more));
        click(more, BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void backOffersStopResumeOrNewGame() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        play(a, 0, "Level 1");
        GameView v = a.gameView;
        // Back pauses the game behind a three-button alert. Negative resumes and dismisses it,
        // neutral returns to the level chooser without finishing, and positive ("Stop") finishes
        // the activity.
        AlertDialog back = pressBack(a);
        assertTrue(v.paused);
        assertEquals("Stop", back.getButton(BUTTON_POSITIVE).getText().toString());
        click(back, BUTTON_NEGATIVE);
        assertFalse(v.paused);
        assertFalse(back.isShowing());

        click(pressBack(a), BUTTON_NEUTRAL);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LevelState);
        assertFalse(a.isFinishing());
        click(pressBack(a), BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void settingsDialogAppliesOnClose() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        play(a, 0, "Level 1");
        GameView v = a.gameView;
        // Opening settings pauses the game and keeps the dialog in a.settingsDialog.
        a.findViewById(R.id.btn_setting).performClick();
        SettingsDialog s = a.settingsDialog;
        assertTrue(s.isShowing());
        assertTrue(v.paused);
        ((Switch) s.findViewById(R.id.switch_vibration_yn)).performClick();
        ((Switch) s.findViewById(R.id.switch_display_speed)).performClick();
        s.bgm_seek.setProgress(30);
        assertEquals("30 %", s.bgmVolumeText.getText().toString());
        assertEquals("100 %", s.txtSizeTextView.getText().toString());
        // The text-size percentage reads 100 at its initial position and 150 at progress 5, and
        // the progress is stored in preferences at once.
        s.txtSizeSeekBar.setProgress(5);
        assertEquals("150 %", s.txtSizeTextView.getText().toString());
        assertEquals(5, PreferenceHelper.getPreferences(a).getInt("pref_game_txt_size", 0));
        // After dismissal the activity drops its dialog reference and applies the toggled
        // vibration, a volume of 0.3, the hidden speed text and a text size of 1.5 × rowHeight. It
        // then resumes the game.
        s.dismiss();
        looper.idle();
        assertNull(a.settingsDialog);
        assertTrue(a.vibrationEnabled);
        assertEquals(0.3f, a.bgmVolume, 1e-6);
        assertEquals(View.GONE, a.speedText.getVisibility());
        assertEquals(v.rowHeight * 1.5f, v.textSize, 1e-3);
        assertFalse(v.paused);
    }

    @Test
    public void inputKeysOpenAdminOrSubmit() {
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        a.editInput.setText("20190609");
        a.editInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(AdminActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        enter(a);
        assertEquals(AdminActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Enter with a falling word's text submits it like Done: the word clears, 45 points are
        // added, and the field empties.
        drop(a.gameView, "apple", 50, 1);
        a.editInput.setText("apple");
        enter(a);
        assertTrue(a.gameView.fallingWords.isEmpty());
        assertEquals(45, a.score);
        assertEquals("", a.editInput.getText().toString());
    }

    @Test
    public void keyboardHeightShrinksLayout() {
        ActivityController<GameActivity> c = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity a = c.get();
        // this SDK skips the popup in onResume; resume as on SDK 28, where it is used
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        c.pause().resume();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        // After 200 ms the pause dialog is showing. Before any keyboard is reported, the root
        // layout fills the screen height.
        looper.idleFor(Duration.ofMillis(200));
        assertTrue(a.pauseDialog.isShowing());
        looper.idle();
        assertEquals(DialogUtils.getScreenHeight(a), a.findViewById(R.id.rootLayout).getLayoutParams().height);
        // A keyboard height of 200 shrinks the root layout to the screen height minus 200.
        a.onKeyboardHeightChanged(200, 1);
        assertEquals(DialogUtils.getScreenHeight(a) - 200, a.findViewById(R.id.rootLayout).getLayoutParams().height);
    }

    /**
     * Picks a chooser position and checks that the list closed and the alert names the level. No
     * word falls before the alert is confirmed with its positive button.
     */
    private void play(GameActivity a, int position, String title) {
        LevelState list = (LevelState) ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, position, 0);
        looper.idle();
        assertFalse(list.isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, alertText(alert));
        assertTrue(a.gameView.fallingWords.isEmpty());
        click(alert, BUTTON_POSITIVE);
    }

    /**
     * Adds a word at a fixed x of 10 without the game's own spawning and returns it, so tests can
     * look for it later.
     */
    private static GameView.FallingWord drop(GameView v, String text, int y, int type) {
        GameView.FallingWord w = new GameView.FallingWord();
        w.text = text;
        w.x = 10;
        w.y = y;
        w.type = type;
        v.fallingWords.add(w);
        return w;
    }

    /**
     * Submits through onEditorAction with Done, the same path as the keyboard action.
     */
    private void type(GameActivity a, String text) {
        a.editInput.setText(text);
        a.typingStartTime = System.currentTimeMillis() - 120000; // 2 minutes: 5 strokes give speed 2
        a.editInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        looper.idleFor(Duration.ofMillis(10)); // sounds play 10 ms later
    }

    /**
     * Drops an item word of the given type at y 50 and types it at once.
     */
    private void hit(GameActivity a, String text, int type) {
        drop(a.gameView, text, 50, type);
        type(a, text);
    }

    private void enter(GameActivity a) {
        a.editInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        looper.idle();
    }

    /**
     * Puts a word at the bottom edge and runs one tick, so it is lost and costs a life.
     */
    private void loseWord(GameView v) {
        drop(v, "late", v.viewHeight, 1);
        v.tickHandler.sendEmptyMessage(0);
        looper.idle();
    }

    /**
     * Presses Back and returns the alert it opened, after the looper has run the handler.
     */
    private AlertDialog pressBack(GameActivity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        looper.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling after the click lets the button's posted work, such as new dialogs or a resume, run
     * before the next assertion.
     */
    private void click(AlertDialog d, int which) {
        d.getButton(which).performClick();
        looper.idle();
    }

    private static String message(GameActivity a) {
        return a.messageText.getText().toString();
    }

    private static String alertText(AlertDialog d) {
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Returns the drawable resource id the heart image was created from, to compare against the
     * heart_100, heart_50 and heart_0 drawables.
     */
    private static int heart(ImageView heart) {
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }
}
