/*
 * Robolectric tests of the practice activity in word mode and, when the "action" extra is
 * "sentence", sentence mode. Shared helpers keep the arithmetic predictable. submit fills the
 * reply, backdates startTime by 20 s and presses Done. popupImage reports which answer image the
 * popup shows. lastStudy reads the newest StudyInfo row together with its number of StudyInfo_sub
 * rows. Pausing the controller is what writes a study row, so assertions on saved results follow
 * controller.pause(). MenuTest and SettingsTest reuse idle and toast from here.
 */
package dorsalia.kim.hanme_eng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.data.GameDatabase;
import app.ui.ExerciseResetTask;
import app.ui2.DialogUtils;
import app.ui2.KeyboardHeightPopup;
import app.ui2.PreferenceHelper;

/** Word and sentence practice, with their parts of the admin code and the keyboard height. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * Returns the controller rather than the activity so tests can pause and resume it, which
     * saves and restarts a study.
     */
    static ActivityController<ExerciseActivity> start(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class);
        if (action != null) intent.putExtra("action", action);
        return Robolectric.buildActivity(ExerciseActivity.class, intent).setup();
    }

    /**
     * Tests write preferences here before start, so the activity picks them up during set-up.
     */
    static SharedPreferences prefs() {
        return PreferenceHelper.getPreferences(RuntimeEnvironment.getApplication());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the reply as taken 20 s, presses Done, and returns the answer popup's image. */
    static int submit(ExerciseActivity a, String reply) {
        a.replyEdit.setText(reply);
        // startTime is compared with the wall clock. Setting it 20000 ms back gives a word of n
        // letters a speed of n × 60 / 20 = 3n per minute, so a 6-letter word reads 18.
        a.startTime = System.currentTimeMillis() - 20000;
        a.replyEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return popupImage();
    }

    static int popupImage() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A result of 0 means no popup is visible; this is how an ignored, empty reply is
        // detected.
        if (popup == null || !popup.isShowing()) return 0;
        ImageView img = popup.getContentView().findViewById(R.id.img);
        // The drawable's source resource id is compared with R.drawable.answer_o or answer_x.
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    static int speed(TextView view) {
        return Integer.parseInt(view.getText().toString());
    }

    static List<String> asset(String name) throws Exception {
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // The asset is gzipped. After unzipping it is split on newlines, so a shown word must
            // equal one whole line.
            return Arrays.asList(DialogUtils.gunzipToString(DialogUtils.readAll(in)).split("\n"));
        }
    }

    static int[] lastStudy(Context context) {
        // Opens its own helper on GameInfo.db at version 4 and reads the row inserted last. The
        // columns are type, question count, accuracy, typing count and the number of matching
        // StudyInfo_sub rows.
        SQLiteDatabase db = new GameDatabase.DatabaseOpenHelper(context, "GameInfo.db", null, 4).getReadableDatabase();
        try (Cursor c = db.rawQuery("select f_type, f_question_cnt, f_accuracy, f_typing_cnt,"
                + " (select count(*) from StudyInfo_sub s where s.f_study_id = i.f_study_id)"
                + " from StudyInfo i order by rowid desc", null)) {
            c.moveToFirst();
            return new int[]{c.getInt(0), c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4)};
        } finally {
            db.close();
        }
    }

    @Test
    public void wordPractice() throws Exception {
        ActivityController<ExerciseActivity> controller = start(null);
        ExerciseActivity a = controller.get();
        String word = a.wordView.getText().toString();
        assertTrue(asset("words_eng.dat").contains(word));

        assertEquals(R.drawable.answer_o, submit(a, word));
        int fast = word.length() * 3;   // strokes per minute at 20 s
        // A delta of 1 absorbs rounding in the speed division.
        assertEquals(fast, speed(a.currentSpeedView), 1);
        assertEquals(fast, speed(a.avgSpeedView), 1);
        assertEquals(speed(a.currentSpeedView), speed(a.maxSpeedView));
        assertEquals(speed(a.maxSpeedView), prefs().getInt("pref_exercise_word_max_speed", -1));
        assertEquals(1, a.progressBar.getProgress());

        // One second of looper time brings up the next word and clears the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String word2 = a.wordView.getText().toString();
        assertFalse(word.equals(word2));
        assertEquals("", a.replyEdit.getText().toString());

        // empty is ignored, wrong shows X and leaves the speeds
        assertEquals(0, submit(a, ""));
        // The ignored empty reply leaves the progress at 1.
        assertEquals(1, a.progressBar.getProgress());
        assertEquals(R.drawable.answer_x, submit(a, word2 + "x"));
        assertEquals(fast, speed(a.currentSpeedView), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // a slower right answer: current drops, average is over both, best stays
        String word3 = a.wordView.getText().toString();
        a.replyEdit.setText(word3);
        a.startTime = System.currentTimeMillis() - 40000;
        a.replyEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // 40 s halves the rate: word3.length() × 60 / 40 = 1.5 × length. The average counts both
        // right words over 20 + 40 = 60 s, so it equals their total length.
        assertEquals(word3.length() * 3 / 2, speed(a.currentSpeedView), 1);
        assertEquals(word.length() + word3.length(), speed(a.avgSpeedView), 1);   // over 60 s in all
        assertEquals(fast, speed(a.maxSpeedView), 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Pausing saves the study and empties answers. Type 0 is word mode. Three questions count
        // (right, wrong, right; the empty reply is not one), f_accuracy holds 2, typing counts
        // only the right words' letters, and there are three sub-rows.
        controller.pause();
        assertEquals(0, a.answers.size());
        int[] row = lastStudy(a);
        assertEquals(0, row[0]);
        assertEquals(3, row[1]);
        assertEquals(2, row[2]);
        assertEquals(word.length() + word3.length(), row[3]);
        assertEquals(3, row[4]);

        controller.resume();
        // Placing wordIndex two from the end checks the wrap: the first pass shows the last word
        // and the second shows words.get(0).
        a.wordIndex = a.words.size() - 2;   // the last word comes next, then the first
        for (int i = 0; i < 30; i++) {
            submit(a, a.wordView.getText().toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            if (i < 2) assertEquals(a.words.get(i == 0 ? a.words.size() - 1 : 0), a.wordView.getText().toString());
        }
        // After the 30 answers the completion dialog appears, and the newest StudyInfo row reports
        // 30 questions.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = done.findViewById(R.id.message);
        assertEquals("You have completed Word Practice.", message.getText().toString());
        assertEquals(30, lastStudy(a)[1]);
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")   // 720 px wide
    @GraphicsMode(GraphicsMode.Mode.NATIVE)       // text widths as drawn
    public void sentencePracticeKeepsItsOwnBest() throws Exception {
        DialogUtils.screenMinSize = -1;   // the practice screen caches it for the process
        // A word-mode best of 999 is stored first, to prove sentence mode shows "000" and keeps a
        // separate key.
        prefs().edit().putInt("pref_exercise_word_max_speed", 999).commit();
        ActivityController<ExerciseActivity> controller = start("sentence");
        ExerciseActivity a = controller.get();
        assertEquals("Sentence Practice", ((TextView) a.findViewById(R.id.textview_title)).getText().toString());
        assertEquals("000", a.maxSpeedView.getText().toString());
        String sentence = a.wordView.getText().toString();
        assertTrue(asset("sentences_eng.dat").contains(sentence));

        // every sentence shown ("Eat your soup while warm." too) lies whole on the board, clear of the bar
        int first = a.wordIndex;
        int[] word = new int[2], bar = new int[2];
        a.textSizeSeekbar.getLocationInWindow(bar);
        // Each pass sets wordIndex and calls showNextWord, then idles so layout runs before
        // positions are read in window coordinates.
        for (int i = 0; i < a.words.size(); i++) {
            a.wordIndex = i;
            a.showNextWord();
            idle();
            a.wordView.getLocationInWindow(word);
            assertTrue(a.wordView.getLeft() >= 0 && word[0] + a.wordView.getWidth() <= bar[0]);   // the reply is as wide
        }
        // Restores the first sentence so the following submit matches the text it shows.
        a.wordIndex = first;
        a.showNextWord();

        assertEquals(R.drawable.answer_o, submit(a, sentence));
        assertEquals(sentence.length() * 3, speed(a.maxSpeedView), 1);
        assertEquals(speed(a.maxSpeedView), prefs().getInt("pref_exercise_sentence_max_speed", -1));
        // The sentence best went to pref_exercise_sentence_max_speed, and the word key is
        // untouched.
        assertEquals(999, prefs().getInt("pref_exercise_word_max_speed", -1));
        controller.pause();
        // Type 1 marks a sentence study.
        assertEquals(1, lastStudy(a)[0]);
    }

    @Test
    public void wrongKeyGivesErrorSoundAndVibrationAndEnterSubmits() {
        // Enabled before start because the activity reads the vibration setting at set-up.
        prefs().edit().putBoolean("pref_vibration_yn", true).commit();
        ExerciseActivity a = start(null).get();
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        String word = a.wordView.getText().toString();
        char first = word.charAt(0);

        // Maps the first character to its key code, for example 'c' gives KEYCODE_A + 2, which is
        // KEYCODE_C; this assumes the word starts with a lowercase letter.
        a.replyEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A + first - 'a'));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(String.valueOf(first), a.replyEdit.getText().toString());
        assertFalse(shadowOf(vibrator).isVibrating());
        assertFalse(shadowOf(a.soundPool).wasResourcePlayed(R.raw.collision));

        // Q is the wrong key unless the word starts with q, in which case Z is used.
        a.replyEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, first == 'q' ? KeyEvent.KEYCODE_Z : KeyEvent.KEYCODE_Q));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf(a.soundPool).wasResourcePlayed(R.raw.collision));
        assertTrue(shadowOf(vibrator).isVibrating());
        // A wrong key plays R.raw.collision and vibrates with the pattern 200, 200.
        assertTrue(Arrays.equals(new long[]{200, 200}, shadowOf(vibrator).getPattern()));

        a.replyEdit.setText(word);
        a.startTime = System.currentTimeMillis() - 20000;
        a.replyEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Runs just one posted task instead of idling everything, then reads progress, popup and
        // speed.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, a.progressBar.getProgress());
        assertEquals(R.drawable.answer_o, popupImage());
        assertEquals(word.length() * 3, speed(a.currentSpeedView), 1);
    }

    @Test
    public void tappingBestSpeedResetsIt() {
        prefs().edit().putInt("pref_exercise_word_max_speed", 123).commit();
        ExerciseActivity a = start(null).get();
        assertEquals("123", a.maxSpeedView.getText().toString());
        // Tapping the best-speed area asks for confirmation. Negative keeps 123; positive shows
        // and stores 0.
        a.findViewById(R.id.layout_speed_max).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("123", a.maxSpeedView.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("000", a.maxSpeedView.getText().toString());
        assertEquals(0, prefs().getInt("pref_exercise_word_max_speed", -1));
        submit(a, a.wordView.getText().toString());   // slower than 123: the new best
        assertEquals(speed(a.currentSpeedView), speed(a.maxSpeedView));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // text widths follow the size
    public void triangleSeekbarSetsTextSize() {
        ExerciseActivity a = start(null).get();
        View bar = a.textSizeSeekbar;
        float before = a.wordView.getTextSize();   // stored ratio 0.5 by default: size x 1.25
        assertTrue(bar.getHeight() > 0);
        long now = SystemClock.uptimeMillis();
        // A touch at x = 5, a quarter of the bar's height from the top, stores a text-size ratio
        // of 0.75.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() / 4f, 0));
        assertEquals(0.75f, prefs().getFloat("pref_seekbar_text_size", 0), 0.001f);
        // The expected size rescales the starting size by 1.375 / 1.25, the factors for ratios
        // 0.75 and 0.5. The reply field follows the word's size.
        assertEquals(before * 1.375f / 1.25f, a.wordView.getTextSize(), 0.5f);
        assertEquals(a.wordView.getTextSize(), a.replyEdit.getTextSize(), 0.01f);
        idle();
        assertEquals(0, a.wordView.getLayout().getEllipsisCount(0));   // "monkey", not "mon…"
        // The reply field is sized to the word's measured text width, truncated to int.
        assertEquals((int) a.wordView.getPaint().measureText(a.wordView.getText().toString()), a.replyEdit.getWidth());

        // A new activity reads the stored ratio at once for the text size, but its seekbar shows
        // the ratio only after a posted update runs.
        ExerciseActivity again = start(null).get();
        assertEquals(a.wordView.getTextSize(), again.wordView.getTextSize(), 0.01f);
        assertEquals(0f, again.textSizeSeekbar.progress, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0.75f, again.textSizeSeekbar.progress, 0.001f);
    }

    @Test
    public void settingsDialogStoresAndReloads() {
        ExerciseActivity a = start(null).get();
        a.findViewById(R.id.btn_setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Each click flips pref_vibration_yn and toasts the new state. After three clicks
        // vibration ends up on.
        dialog.findViewById(R.id.switch_vibration_yn).performClick();
        assertTrue(prefs().getBoolean("pref_vibration_yn", false));
        assertEquals("Vibration on", toast());
        dialog.findViewById(R.id.switch_vibration_yn).performClick();
        assertEquals("Vibration off", toast());
        dialog.findViewById(R.id.switch_vibration_yn).performClick();

        ((SeekBar) dialog.findViewById(R.id.seekbar_bgm_volume)).setProgress(30);
        // Progress 30 is shown as "30 %" and stored as 0.3, and a short sample from one of four
        // sounds is played.
        assertEquals("30 %", ((TextView) dialog.findViewById(R.id.txt_bgm_volume)).getText().toString());
        assertEquals(0.3f, prefs().getFloat("pref_bgm_volume", 0), 0.001f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        app.ui.SettingDialog settings = a.settingDialog;
        assertTrue(shadowOf(settings.soundPool).wasResourcePlayed(R.raw.clear)
                || shadowOf(settings.soundPool).wasResourcePlayed(R.raw.collision)
                || shadowOf(settings.soundPool).wasResourcePlayed(R.raw.dropped)
                || shadowOf(settings.soundPool).wasResourcePlayed(R.raw.game_over));
        // The activity only takes the new values when the dialog is dismissed, and then it clears
        // settingDialog.
        assertFalse(a.vibrationEnabled);

        dialog.dismiss();
        idle();
        assertNull(a.settingDialog);
        assertTrue(a.vibrationEnabled);
        assertEquals(0.3f, a.bgmVolume, 0.001f);
    }

    static String toast() {
        // Reads the message from the toast's custom view; MenuTest uses this too.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void backAsksToQuit() {
        ExerciseActivity a = start(null).get();
        // The go-back button asks first. Negative keeps the practice open; positive finishes it.
        a.findViewById(R.id.btn_go_back).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to quit this practice?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void adminCodeOpensAdminScreen() {
        ExerciseActivity a = start(null).get();
        // This reply opens AdminActivity instead of being scored, so progress stays 0.
        submit(a, "20190609");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AdminActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, a.progressBar.getProgress());

        // The switch writes pref_test_ads, and a second AdminActivity built from the same intent
        // shows it checked. MenuTest reads this same key for its ads test.
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class, next).setup().get();
        android.widget.Switch testAds = admin.findViewById(R.id.switch_test_ads);
        assertFalse(testAds.isChecked());
        testAds.performClick();
        assertTrue(prefs().getBoolean("pref_test_ads", false));
        admin = Robolectric.buildActivity(AdminActivity.class, next).setup().get();
        assertTrue(((android.widget.Switch) admin.findViewById(R.id.switch_test_ads)).isChecked());
    }

    @Test
    public void keyboardHeightShrinksLayout() {
        ExerciseActivity a = start(null).get();
        View root = a.findViewById(R.id.rootLayout);
        int screen = DialogUtils.getScreenHeight(a);
        // -1 is MATCH_PARENT, the height before any keyboard report.
        assertEquals(-1, root.getLayoutParams().height);
        // SDK 35 skips the popup in onResume; set it up as onResume does on SDK 26-29
        a.popupWindow = new KeyboardHeightPopup(a);
        a.popupWindow.heightListener = a;
        // Running this task directly shows the popup, which then reports a keyboard height once
        // the looper idles.
        new ExerciseResetTask(a, 2).run();
        assertTrue(a.popupWindow.isShowing());
        idle();
        assertEquals(screen, root.getLayoutParams().height);   // the popup's own report: no keyboard

        // A 300 px keyboard shrinks the root layout to the screen height minus 300.
        a.onKeyboardHeightChanged(300, 1);
        assertEquals(screen - 300, root.getLayoutParams().height);
    }
}
