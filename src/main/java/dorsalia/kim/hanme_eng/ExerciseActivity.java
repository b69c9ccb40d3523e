/*
 * Runs a solo typing drill: it shows one word or sentence at a time, grades the typed reply
 * against it, tracks speed in strokes per minute and stores each session in a SQLite database.
 * onCreate builds the views, sounds, ad and word list, then shows the first entry. Replies are
 * graded either in onEditorAction or in ActivityHandler's MESSAGE_GONE_DOWN case; both advance the
 * shared progress bar and answers list and update the speed views. When progress reaches its max
 * of 30, a handler message saves the records and shows a completion alert, and onPause also saves,
 * so answers is flushed and cleared whenever the screen leaves. ActivityHandler holds the activity
 * weakly and runs on the main looper, so its work touches views on the UI thread.
 */
package dorsalia.kim.hanme_eng;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

import dorsalia.kim.hanme_eng.CommDlg.TriangleSeekbar;

import app.ui.DismissListener;
import app.ui.DialogAction;
import app.ui.ExerciseResetTask;
import app.ui.ExerciseSoundTask;
import app.ui.SetProgressTask;
import app.ui.SettingDialog;
import app.ui.SoundPlayTask2;
import app.ui.TriangleSeekbarListener;

import app.ui2.DialogUtils;
import app.ui2.KeyboardHeightListener;
import app.ui2.KeyboardHeightPopup;
import app.ui2.PreferenceHelper;

import app.data.GameDatabase;
import app.data.StudyAnswer;

/** 혼자하는 연습 메인 화면..*/
public class ExerciseActivity extends AppCompatActivity implements KeyboardHeightListener, TextView.OnEditorActionListener, View.OnClickListener {
    public static final int NONE = 0;

    public AdView adView = null;

    public TextView wordView;
    public CustomEdit replyEdit;
    public ProgressBar progressBar;
    public TextView maxSpeedView, avgSpeedView, currentSpeedView;

    /**
     * Epoch millis of the first text change for the current reply; zero means timing has not
     * started. The TextWatcher sets it only while it is zero, onResume resets it, and both grading
     * paths subtract it to get the typing time.
     */
    public long startTime = 0;
    public int screenWidth;

    public boolean sentenceMode = false;
    public SoundPool soundPool;
    public int clearSoundId, collisionSoundId;

    public SettingDialog settingDialog;
    public KeyboardHeightPopup popupWindow;
    public TriangleSeekbar textSizeSeekbar;
    /**
     * -1 marks "not measured yet"; showAnswerPopup reads both heights on its first call, caches
     * them here and adds them to the popup's y offset.
     */
    public int titleHeight = -1, progressHeight = -1;
    public View titleLayout;
    public FrameLayout adContainer;
    public ActivityHandler handler;

    /**
     * Counts the strokes of the target word; that count, not the reply's length, is the typing
     * count used for speed and records.
     */
    public GameView.StrokeCounter scorer = new GameView.StrokeCounter();
    /**
     * In sentence mode this is the same list object as DialogUtils.wordHistory, so its order is
     * shared with later instances of this screen.
     */
    public ArrayList<String> words;
    public int wordIndex;
    /**
     * One StudyAnswer per submitted reply, right or wrong, kept until saveRecords writes them and
     * clears the list.
     */
    public ArrayList<StudyAnswer> answers = new ArrayList<>();
    /**
     * Running totals for the average speed; only correct replies add to them, through updateSpeed.
     */
    public int totalTypingCount = 0, totalTypingTime = 0;
    /**
     * Best strokes-per-minute, loaded from a preference key that depends on the mode and raised in
     * updateSpeed.
     */
    public int topSpeed = 0;
    public float bgmVolume = 1.0f;
    public boolean vibrationEnabled;
    public String studyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The fullscreen flag is set before super.onCreate and setContentView, so it is already in
        // place when the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise);

        // On SDK versions that DialogUtils flags, the layout-in-screen flag is cleared and the
        // window is forced to match its parent; these same versions also skip KeyboardHeightPopup
        // in onResume.
        if (DialogUtils.isProblematicSdkVersion()) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
            attrs.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(attrs);
        }

        progressBar = findViewById(R.id.progress);
        // A round is 30 submissions, because each reply adds one to progress whether it is right
        // or wrong.
        progressBar.setMax(30);
        progressBar.setProgress(0);

        titleLayout = findViewById(R.id.layout_title);


        screenWidth = DialogUtils.getScreenWidth(this);

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getStringExtra("action");
            // Only the exact extra value "sentence" selects sentence mode; a missing intent or
            // extra leaves word mode.
            if (action != null && action.equals("sentence")) sentenceMode = true;
        }

        TextView textViewTitle = findViewById(R.id.textview_title);
        textViewTitle.setText(getString(sentenceMode ? R.string.txt015 : R.string.txt014));


        View btnGoBack = findViewById(R.id.btn_go_back);
        btnGoBack.setOnClickListener(this);

        handler = new ActivityHandler(this);

        // 배경음이 켜져 있으면 볼륨은
        bgmVolume = PreferenceHelper.getPreferences(this).getBoolean("pref_bgm_volume_yn", true)
                ? PreferenceHelper.getPreferences(this).getFloat("pref_bgm_volume", 0.5f)
                : 0.0f;

        vibrationEnabled = PreferenceHelper.getPreferences(this).getBoolean("pref_vibration_yn", false);


        adContainer = findViewById(R.id.ad_view_container);

        adView = new AdView(this);
        // The ad unit depends on the mode; the view is added to its container, given an adaptive
        // size, then loaded.
        adView.setAdUnitId(sentenceMode ? getString(R.string.ad_banner_excercise_sentence) : getString(R.string.ad_banner_excercise_word));
        adContainer.addView(adView);

        adView.setAdSize(DialogUtils.computeAdaptiveBannerSize(this));

        // Start loading the ad in the background.
        adView.loadAd(new AdRequest(new AdRequest.Builder()));

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(8)
                .build();
        // Only the clear and collision ids are kept for playback; SoundPool loads asynchronously,
        // so a sound played right away may not be ready yet.
        clearSoundId = soundPool.load(this, R.raw.clear, 1);
        collisionSoundId = soundPool.load(this, R.raw.collision, 1);
        soundPool.load(this, R.raw.game_over, 1);
        soundPool.load(this, R.raw.dropped, 1);


        View btnSetting = findViewById(R.id.btn_setting);
        btnSetting.setOnClickListener(this);

        wordView = findViewById(R.id.txt_word);
        replyEdit = findViewById(R.id.edit_reply);

        // 화면의 짧은 변 길이 (캐시가 없으면 계산, 실패하면 800)
        int rectScreenWidth = DialogUtils.screenMinSize;
        // DialogUtils.screenMinSize caches the short side of the screen across screens; zero or
        // less means not cached yet, and 800 stays if the window manager or display is
        // unavailable. For example, a 1080x2340 display gives 1080, which is then cached.
        if (rectScreenWidth <= 0) {
            rectScreenWidth = 800;
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    Point point = new Point();
                    display.getSize(point);
                    rectScreenWidth = Math.min(point.x, point.y);
                    DialogUtils.screenMinSize = rectScreenWidth;
                }
            }
        }


        View setImgMax = findViewById(R.id.img_clock_max);
        View setImgAvg = findViewById(R.id.img_clock_avg);
        View setImgCurrent = findViewById(R.id.img_clock_current);
        // The clock icons are 1/12 of the short side, so 1080 gives 90 px squares.
        DialogUtils.setLayoutSize(setImgMax, rectScreenWidth / 12, rectScreenWidth / 12);
        DialogUtils.setLayoutSize(setImgAvg, rectScreenWidth / 12, rectScreenWidth / 12);
        DialogUtils.setLayoutSize(setImgCurrent, rectScreenWidth / 12, rectScreenWidth / 12);

        View setSpeedMax = findViewById(R.id.layout_speed_max);
        View setSpeedAvg = findViewById(R.id.layout_speed_avg);
        View setSpeedCurrent = findViewById(R.id.layout_speed_current);
        // The speed boxes are short side / 3.5 wide and / 5 high, so 1080 gives 308 x 216 px.
        DialogUtils.setLayoutSize(setSpeedMax, (int) (rectScreenWidth / 3.5), rectScreenWidth / 5);
        DialogUtils.setLayoutSize(setSpeedAvg, (int) (rectScreenWidth / 3.5), rectScreenWidth / 5);
        DialogUtils.setLayoutSize(setSpeedCurrent, (int) (rectScreenWidth / 3.5), rectScreenWidth / 5);
        // Only the max-speed box is clickable; onClick answers a tap with a confirm dialog for
        // resetting the top speed.
        setSpeedMax.setOnClickListener(this);

        TextView txtSpeedMax = findViewById(R.id.txt_speed_max_label);
        maxSpeedView = findViewById(R.id.txt_speed_max);
        TextView txtSpeedAvg = findViewById(R.id.txt_speed_avg_label);
        avgSpeedView = findViewById(R.id.txt_speed_avg);
        TextView txtSpeedCurrent = findViewById(R.id.txt_speed_current_label);
        currentSpeedView = findViewById(R.id.txt_speed_current);

        // The base text size is 1/16 of the short side (1080 gives 67 px), converted to dp by
        // DialogUtils.pxToDp; the labels get half of it.
        int textSizeNormal = DialogUtils.pxToDp(this, rectScreenWidth / 16);
        txtSpeedMax.setTextSize((float) (textSizeNormal * 0.5));
        maxSpeedView.setTextSize(textSizeNormal);

        // PREFERENCE_EXERCISE_MAX_SPEED 를 읽어와야 한다.
        String prefKey = sentenceMode ? "pref_exercise_sentence_max_speed" : "pref_exercise_word_max_speed";
        topSpeed = PreferenceHelper.getPreferences(this).getInt(prefKey, 0);
        // %03d pads to three digits, so 85 shows as "085"; values above 999 print in full.
        maxSpeedView.setText(String.format("%03d", topSpeed));

        txtSpeedAvg.setTextSize((float) (textSizeNormal * 0.5));
        avgSpeedView.setTextSize(textSizeNormal);
        txtSpeedCurrent.setTextSize((float) (textSizeNormal * 0.5));
        currentSpeedView.setTextSize(textSizeNormal);

        textSizeSeekbar = findViewById(R.id.seekbar_text_size);
        float textSizeRatio = PreferenceHelper.getPreferences(this).getFloat("pref_seekbar_text_size", 0.5f);

        DialogUtils.setLayoutSize(textSizeSeekbar, screenWidth / 8, ViewGroup.LayoutParams.MATCH_PARENT);
        // The word and reply sizes scale by 1 + ratio / 2, so the default ratio 0.5 gives 1.25
        // times the base size and a ratio of 1 gives 1.5 times.
        wordView.setTextSize(textSizeNormal * (1.0f + textSizeRatio / 2.0f));
        replyEdit.setTextSize(textSizeNormal * (1.0f + textSizeRatio / 2.0f));

        // The seekbar listener gets the same base size, so it can rescale the text by the same
        // formula.
        textSizeSeekbar.setProgressListener(new TriangleSeekbarListener(this, textSizeNormal));


        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(replyEdit, 0);

        replyEdit.setOnEditorActionListener(this);
        replyEdit.requestFocus();
        replyEdit.setHandler(handler);

        replyEdit.setInputType(EditorInfo.TYPE_TEXT_FLAG_NO_SUGGESTIONS);


        // 처음 글자 입력될때
        replyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //중간에 글자 수가 변할때
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            //처음 글자가 입력될때
            @Override
            public void afterTextChanged(Editable s) {
                // Stamping the time on the first edit makes the measured time run from the first
                // keystroke rather than from when the word appeared.
                if (startTime == 0)
                {
                    startTime = System.currentTimeMillis();
                }
            }
        });


        if (sentenceMode) {
            // The sentence list is loaded once per process into DialogUtils.wordHistory and reused
            // while it is non-empty; the asset is gzip data, unzipped to text and split on
            // newlines, one entry per line.
            if (DialogUtils.wordHistory == null || DialogUtils.wordHistory.size() <= 0) {
                DialogUtils.wordHistory = new ArrayList<>();
                AssetManager assetManager = this.getAssets();

                try (InputStream inputStream = assetManager.open("sentences_eng.dat")) {
                    byte[] fileData = DialogUtils.readAll(inputStream);
                    String decoded = DialogUtils.gunzipToString(fileData);
                    String[] tokens = decoded.split("\n");
                    Collections.addAll(DialogUtils.wordHistory, tokens);
                } catch (Exception e) {
                    // addAll runs only after reading and decoding succeed, so on any failure the
                    // list is still empty and the built-in Korean list fills it instead.
                    e.printStackTrace();
                    String[] sentences = {
                            "우리나라",
                            "대한민국",
                            "무궁화",
                            "삼천리",
                            "태권브이",
                            "감자",
                            "고구마",
                            "어머니",
                            "아버지",
                            "아빠",
                            "엄마",
                            "타잔",
                            "코끼리",
                            "원숭이",
                            "호랑이",
                            "슬픔",
                            "기쁨",
                            "스마트",
                            "황사",
                            "코로나",
                            "케이에프",
                            "마스크"
                    };
                    Collections.addAll(DialogUtils.wordHistory, sentences);
                }

                // Shuffling happens only when the list is loaded; later instances keep that order
                // and only change their starting index.
                Collections.shuffle(DialogUtils.wordHistory);
            }

            words = DialogUtils.wordHistory;
        } else {
            // Word mode takes its list from DialogUtils.getShuffledWords on every creation.
            words = DialogUtils.getShuffledWords(this);
        }

        // 단어 목록을 파일에 저장한다.
        StringBuilder sb = new StringBuilder();
        // The full list is written, one entry per line in UTF-8, to the file "aa" in the data
        // directory; mkdirs runs first so the write has a directory to go into.
        for (String word : words) sb.append(word + "\n");
        new File(DialogUtils.getDataDirectory(this)).mkdirs();
        DialogUtils.writeFile(DialogUtils.getDataDirectory(this) + "aa", sb.toString().getBytes(StandardCharsets.UTF_8));

        // nextInt gives 0 to size-2, and /6*6 rounds down to a multiple of six, so the start is 1,
        // 7, 13 and so on. For example, with 100 words a draw of 50 gives 48, and the start is 49.
        wordIndex = (new Random().nextInt(words.size() - 1) / 6 * 6) + 1;
        showNextWord();
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionCode, KeyEvent keyEvent) {
        if (textView.getId() == R.id.edit_reply) {
            if (actionCode == EditorInfo.IME_ACTION_DONE) {
                String reply = textView.getText().toString();
                // An empty reply is ignored: no progress, no record.
                if (reply.isEmpty()) return true;

                // A reply equal to this fixed string opens AdminActivity instead of being graded.
                if (reply.equals("20190609")) {
                    Intent intent2 = new Intent(this, AdminActivity.class);
                    startActivity(intent2);
                    return true;
                }

                String word = wordView.getText().toString();
                Editable edit = replyEdit.getText();
                // The reply is read again from replyEdit itself, and a null Editable becomes an
                // empty string.
                reply = edit != null ? edit.toString() : "";

                int strokes = scorer.countStrokes(word);
                int millis = (int) (System.currentTimeMillis() - startTime);

                // Progress goes up on every graded reply, which is what makes 30 submissions end a
                // round.
                progressBar.setProgress(progressBar.getProgress() + 1);
                if (word.equals(reply)) {
                    // Only an exact, case-sensitive match updates the speed and shows the correct
                    // popup.
                    updateSpeed(strokes, millis);
                    showAnswerPopup(true);
                } else {
                    showAnswerPopup(false);
                }

                answers.add(new StudyAnswer(word, reply, strokes, millis));

                // On the 30th reply, progress goes back to zero and message 2, which is
                // MESSAGE_PROGRESS_FINISH, is queued so the handler saves the round and shows the
                // completion alert.
                if (progressBar.getProgress() == progressBar.getMax()) {
                    progressBar.setProgress(0);
                    handler.sendEmptyMessage(2);
                }
            }

            return true;
        }
        return true;
    }

    @Override
    public void onPause() {
        // The keyboard listener is detached before dismissing so no height callbacks arrive after
        // pausing.
        if (adView != null) adView.pause();

        if (popupWindow != null) {
            popupWindow.heightListener = null;
            popupWindow.dismiss();
        }

        // Clears every queued message, including a pending MESSAGE_PROGRESS_FINISH; saveRecords
        // runs right after, so those answers are still stored.
        handler.removeCallbacksAndMessages(null);

        saveRecords();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Progress restarts at zero on every resume, while answers from before the pause were
        // already saved in onPause.
        progressBar.setProgress(0);

        float textSizeRatio = PreferenceHelper.getPreferences(this).getFloat("pref_seekbar_text_size", 0.5f);
        Handler handler = new Handler();
        // The stored text-size ratio is handed to SetProgressTask after one second; this local
        // Handler hides the handler field.
        handler.postDelayed(new SetProgressTask(this, textSizeRatio), 1 * 1000);


        if (adView != null) adView.resume();

        if (!DialogUtils.isProblematicSdkVersion()) {
            // The keyboard height popup is created only on SDK versions that are not flagged, with
            // this activity as its listener; ExerciseResetTask runs with code 2 after 200 ms.
            popupWindow = new KeyboardHeightPopup(this);
            popupWindow.heightListener = this;
            Handler handler2 = new Handler();
            handler2.postDelayed(new ExerciseResetTask(this, 2), 200);
        }


        replyEdit.setText("");
        startTime = 0;
        // Each resume starts a new session id from the current date, so records saved after a
        // later pause form a separate session.
        this.studyId = DialogUtils.formatDate(new Date(), null);
    }

    public void vibrate(int millis) {
        if (!vibrationEnabled) return;

        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator == null) return;

        // The pattern {millis, millis} waits millis and then vibrates for millis; -1 means it
        // plays once without repeating.
        vibrator.vibrate(new long[]{millis, millis}, -1);
    }

    public void showNextWord() {
        String word;

        // Word mode accepts the current entry at once. Sentence mode skips entries wider than 90%
        // of the screen width minus the seekbar width, wrapping to index 0 at the end; for
        // example, a 1080 px screen with a 135 px seekbar allows 850.5 px.
        while (true) {
            word = words.get(wordIndex);
            if (!sentenceMode) break;

            float textSize = wordView.getPaint().measureText(word);
            if (((screenWidth - textSizeSeekbar.getLayoutParams().width) * 0.9f) < textSize) {
                if (++wordIndex >= words.size()) wordIndex = 0;
                continue;
            }

            break;
        }


        float textSize = wordView.getPaint().measureText(word);
        // Both boxes are set to the word's measured pixel width, and requestLayout applies the new
        // widths.
        wordView.getLayoutParams().width = (int) textSize;
        replyEdit.getLayoutParams().width = (int) textSize;
        wordView.setText(word);
        // CustomEdit is given the target text through setCorrectWord.
        replyEdit.setCorrectWord(word);

        wordView.requestLayout();
    }


    /**
     * Called only for correct replies; millis comes from startTime, so the speed reflects the time
     * since the first keystroke.
     */
    public void updateSpeed(int strokes, int millis) {
        totalTypingCount += strokes;
        totalTypingTime += millis;

        // Integer strokes per minute: 12 strokes in 4000 ms gives 12*60000/4000 = 180. The average
        // uses the running totals, so a second reply of 10 strokes in 6000 ms gives 22*60000/10000
        // = 132.
        int current = strokes * 60 * 1000 / millis;
        int avg = totalTypingCount * 60 * 1000 / totalTypingTime;

        // A new best is stored at once under the mode's key, and apply writes it in the
        // background.
        if (topSpeed < current) {
            topSpeed = current;

            String prefKey = sentenceMode ? "pref_exercise_sentence_max_speed" : "pref_exercise_word_max_speed";
            SharedPreferences.Editor editor = PreferenceHelper.getPreferences(this).edit();
            editor.putInt(prefKey, current);
            editor.apply();
        }

        maxSpeedView.setText(String.format("%03d", topSpeed));
        avgSpeedView.setText(String.format("%03d", avg));
        currentSpeedView.setText(String.format("%03d", current));
    }

    public void saveRecords() {
        // When nothing was answered, no database work happens but the list is still cleared.
        if (answers.size() > 0) {
            // Every row is written inside one transaction on "GameInfo.db", schema version 4.
            GameDatabase.DatabaseOpenHelper helper = new GameDatabase.DatabaseOpenHelper(this, "GameInfo.db", null, 4);
            SQLiteDatabase db = helper.getWritableDatabase();

            int totalStrokes = 0, totalTime = 0, correctCount = 0;

            db.beginTransaction();

            // One StudyInfo_sub row per answer under the current session id, each with its own
            // strokes per minute.
            for (StudyAnswer answer : answers) {
                ContentValues values = new ContentValues();
                // 이용자에 대한 기록
                values.put("f_study_id", studyId);
                values.put("f_question", answer.question);
                values.put("f_reply", answer.reply);
                values.put("f_typing_cnt", answer.typingCount);
                totalStrokes += answer.typingCount;
                values.put("f_typing_time", answer.typingTime);
                if (0 < answer.typingTime) {
                    totalTime += answer.typingTime;
                    // The per-answer rate uses long math: 12 strokes in 4000 ms stores 180, and a
                    // zero time stores 0 instead of dividing.
                    values.put("f_tpm", answer.typingCount * 60 * 1000L / answer.typingTime);
                } else values.put("f_tpm", 0);

                // o is the exact-match flag, stored as 1 or 0 and counted for the summary row.
                boolean o = answer.question.equals(answer.reply);
                if (o) correctCount += 1;
                values.put("f_ox", o ? 1 : 0);

                db.insert("StudyInfo_sub", null, values);
            }

            // One summary StudyInfo row per save shares the session id; f_accuracy holds the
            // number of correct answers, not a ratio, and f_type is 1 for sentences, 0 for words.
            ContentValues values = new ContentValues();
            values.put("f_study_id", studyId);
            values.put("f_end_time", DialogUtils.formatDate(new Date(), null));
            values.put("f_type", sentenceMode ? 1 : 0);
            values.put("f_question_cnt", answers.size());
            values.put("f_accuracy", correctCount);        //정확도
            values.put("f_typing_cnt", totalStrokes);            //타수
            values.put("f_typing_time", totalTime);
            // The overall rate uses int math over all answers, with zero total time giving 0.
            values.put("f_tpm", totalTime > 0 ? totalStrokes * 60 * 1000 / totalTime : 0);
            db.insert("StudyInfo", null, values);

            // The transaction is marked successful before endTransaction, so both tables commit
            // together.
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
        }

        // Clearing here keeps a later save, from a finished round or the next pause, from
        // inserting the same answers again.
        answers.clear();
    }

    public void showAnswerPopup(boolean correct) {
        View voicePopupView;
        // A correct reply shows the answer_o layout and a wrong one the answer_x layout.
        if (correct) voicePopupView = View.inflate(this, R.layout.answer_o, null);
        else voicePopupView = View.inflate(this, R.layout.answer_x, null);

        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.ani_answer);
        voicePopupView.setAnimation(loadAnimation);

        // The popup is a square one third of the screen width, 360 px on a 1080 px screen.
        int layoutSize = screenWidth / 3;
        View img = voicePopupView.findViewById(R.id.img);
        android.view.ViewGroup.LayoutParams imgLp = img.getLayoutParams();
        imgLp.width = layoutSize;
        imgLp.height = layoutSize;


        final PopupWindow popupWindow1 = new PopupWindow(voicePopupView, layoutSize, layoutSize);

        // The two heights are read only on the first popup and then reused from the fields.
        if (titleHeight == -1) {
            titleHeight = titleLayout.getMeasuredHeight();
            progressHeight = progressBar.getMeasuredHeight();
        }

        View imgMiddle = findViewById(R.id.img_board_middle);
        float x = imgMiddle.getX();
        float y = imgMiddle.getY();
        int w = imgMiddle.getMeasuredWidth();
        int h = imgMiddle.getMeasuredHeight();


        // The popup is centred on img_board_middle. getX/getY are relative to the view's parent,
        // so the cached title and progress heights are added to the y value; with x=0, w=1080 and
        // size 360, the left edge is 360.
        popupWindow1.showAtLocation(voicePopupView, Gravity.NO_GRAVITY, (int) (x + w / 2 - layoutSize / 2), (int) (y + h / 2 - layoutSize / 2 + titleHeight) + progressHeight);

        Handler handler1 = new Handler();
        // SoundPlayTask2 plays after 100 ms, and DialogAction gets the popup after one second.
        handler1.postDelayed(new SoundPlayTask2(this, correct), 100);

        Handler handler2 = new Handler();
        handler2.postDelayed(new DialogAction(this, popupWindow1), 1000);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        RelativeLayout relativeLayout = findViewById(R.id.rootLayout);
        ViewGroup.LayoutParams params = relativeLayout.getLayoutParams();
        // The root layout shrinks to the screen height minus the keyboard height, so 2340 - 900
        // gives 1440.
        params.height = DialogUtils.getScreenHeight(this) - height;
        relativeLayout.setLayoutParams(params);

        // 키패드가 닫혀지면..
        if (height <= 10) {
            Handler handler1 = new Handler();
            handler1.postDelayed(new ExerciseSoundTask(this, 2), 100);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_go_back) {
            // Back goes through the handler, whose MESSAGE_BACK_PRESSED case asks for confirmation
            // first.
            handler.sendEmptyMessage(ActivityHandler.MESSAGE_BACK_PRESSED);
        } else if (view.getId() == R.id.btn_setting) {
            // A non-null settingDialog blocks a second dialog; DismissListener is given this
            // activity for when the dialog closes.
            if (settingDialog != null) return;

            settingDialog = new SettingDialog(this);
            settingDialog.getWindow().setWindowAnimations(R.style.slideUpDialogAnimation);
            settingDialog.show();
            settingDialog.setOnDismissListener(new DismissListener(this));
        } else if (view.getId() == R.id.layout_speed_max) {
            // The top-speed reset runs ExerciseResetTask with code 0 only if the confirm dialog's
            // positive button is pressed.
            ExerciseResetTask resetTask = new ExerciseResetTask(this, 0);
            DialogUtils.showConfirmDialog(this, "top speed reset","Do you want to reset top speed??", getString(R.string.txt017), getString(R.string.txt018), resetTask, null);
        }

    }


    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
        // soundPool is always created in onCreate, so it can be released here without a null
        // check.
        soundPool.release();

        super.onDestroy();
    }

    /**
     * Message codes: PROGRESS_FINISH ends a round, GONE_DOWN grades the current reply,
     * BACK_PRESSED asks before leaving, and TIME_TICK schedules a sound task.
     */
    public static class ActivityHandler extends Handler {
        static final int MESSAGE_PROGRESS_FINISH = 2;
        static final int MESSAGE_TIME_TICK = 3;
        static final int MESSAGE_GONE_DOWN = 20000;
        static final int MESSAGE_BACK_PRESSED = 10000;

        /**
         * A weak reference keeps queued messages from holding a finished activity in memory.
         */
        public final WeakReference<ExerciseActivity> activityRef;


        public ActivityHandler(ExerciseActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            ExerciseActivity activity = activityRef.get();
            // A message that arrives after the activity is gone is dropped.
            if (null == activity) return;

            if (msg.what == MESSAGE_PROGRESS_FINISH) {
                // The round's answers are saved before the completion alert, whose callback is
                // ExerciseResetTask with code 1.
                activity.saveRecords();

                ExerciseResetTask resetTask = new ExerciseResetTask(activity, 1);
                String message = String.format("You have completed %s.", activity.sentenceMode ? activity.getString(R.string.txt015) : activity.getString(R.string.txt014));
                DialogUtils.showAlertWithCallback(activity, activity.sentenceMode ? activity.getString(R.string.txt015) : activity.getString(R.string.txt014), message, resetTask);
            } else if (msg.what == MESSAGE_GONE_DOWN) {
                // Does the same work as onEditorAction: an empty reply is ignored, the fixed
                // string opens AdminActivity, and anything else is graded and recorded.
                TextView replyEdit = activity.replyEdit;
                String reply = replyEdit.getText().toString();
                if (reply.isEmpty()) return;

                if (reply.equals("20190609")) {
                    Intent intent2 = new Intent(activity, AdminActivity.class);
                    activity.startActivity(intent2);
                    return;
                }

                String word = activity.wordView.getText().toString();
                int strokes = activity.scorer.countStrokes(word);
                // The time runs from the first keystroke stamped by the TextWatcher.
                int millis = (int) (System.currentTimeMillis() - activity.startTime);

                activity.progressBar.setProgress(activity.progressBar.getProgress() + 1);
                if (word.equals(reply)) {
                    activity.updateSpeed(strokes, millis);
                    activity.showAnswerPopup(true);
                } else {
                    activity.showAnswerPopup(false);
                }

                activity.answers.add(new StudyAnswer(word, reply, strokes, millis));

                // activity.handler is this same handler, so the finish message comes back to this
                // method.
                if (activity.progressBar.getProgress() == activity.progressBar.getMax()) {
                    activity.progressBar.setProgress(0);
                    activity.handler.sendEmptyMessage(ActivityHandler.MESSAGE_PROGRESS_FINISH);
                }

            } else if (msg.what == MESSAGE_BACK_PRESSED) {
                ExerciseSoundTask soundTask = new ExerciseSoundTask(activity, 0);
                // The exit confirm dialog uses txt016 as its message, and its positive button runs
                // ExerciseSoundTask with code 0.
                DialogUtils.showConfirmDialog(activity, activity.sentenceMode ? activity.getString(R.string.txt015) : activity.getString(R.string.txt014),
                        activity.getString(R.string.txt016), activity.getString(R.string.txt017), activity.getString(R.string.txt018), soundTask, null);
            } else if (msg.what == MESSAGE_TIME_TICK) {
                // The new Handler is bound to the current looper, the main one here, and runs
                // ExerciseSoundTask with code 1 after 10 ms.
                Handler handler1 = new Handler();
                handler1.postDelayed(new ExerciseSoundTask(activity, 1), 10);
            }
        }
    }
}
