/*
 * Runs the falling-word typing game screen. GameView and the CustomEdit input send numbered
 * messages to a main-looper GameHandler, which updates lives, score, typing speed and countdown
 * banners, and opens the stop, game-over and next-level dialogs. onCreate reads preferences and
 * sets up the ad banner, SoundPool, input field and hearts, then starts a game through a
 * level-selection dialog. onPause pauses the view and empties both handler queues, which stops any
 * running countdown. onResume restarts play and shows the keyboard-height popup again. Sound and
 * vibration both depend on preference values that are read once in onCreate.
 */
package dorsalia.kim.hanme_eng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.effect.OverlayView;

import level.LevelItem;
import level.LevelState;

import app.ui.ConditionalDismissAction;
import app.ui.DialogAction;
import app.ui.DismissRefresher;
import app.ui.ExitAnimationRunnable;
import app.ui.FinishRunnable;
import app.ui.FlagDismissListener;
import app.ui.GameStateRunnable;
import app.ui.NextLevelDismissListener;
import app.ui.RectItem;
import app.ui.ResetGameRunnable;
import app.ui.SaveScoreRunnable;
import app.ui.SettingsDialog;

import app.ui2.DialogUtils;
import app.ui2.DismissAndRunListener;
import app.ui2.InputSubmitListener;
import app.ui2.KeyboardHeightListener;
import app.ui2.KeyboardHeightPopup;
import app.ui2.PreferenceHelper;
import app.ui2.RunListener;

@SuppressLint("DefaultLocale")
public class GameActivity extends AppCompatActivity implements TextView.OnEditorActionListener, KeyboardHeightListener, View.OnClickListener {
    public static final int INITIAL_ZERO = 0;

    public AdView adView = null;
    public CustomEdit editInput;
    public FrameLayout adContainer;
    public TextView messageText;
    public TextView scoreText;
    public TextView speedText;
    public ImageView heart1, heart2, heart3, heart4, heart5;
    /**
     * Starts at 10. startNewGame and any countdown message containing "rebuild" set it back to 10.
     * Each dropped word takes one, and updateHearts shows two lives per heart image.
     */
    public int lives = 10;  // 생명
    public int score = 0;
    /**
     * Set only when a dropped word brings lives to zero. onResume resumes the view only while this
     * is false.
     */
    public boolean gameOver = false;

    /**
     * Sound ids come from SoundPool.load in onCreate and are passed to playSound.
     */
    public int collisionSoundId;
    public int gameOverSoundId;
    public int clearSoundId;
    public int droppedSoundId;

    /**
     * The stored volume (default 0.5) when the sound preference is on, otherwise 0. playSound
     * treats 0 as mute.
     */
    public float bgmVolume = 1.0f;
    /**
     * Read once in onCreate with a default of false, so changes take effect only when the activity
     * is recreated.
     */
    public boolean vibrationEnabled;

    public SoundPool soundPool;
    public GameHandler gameHandler;
    public GameView gameView;
    public int screenWidth;
    /**
     * Created in onResume unless DialogUtils.isProblematicSdkVersion(). It reports keyboard height
     * back through onKeyboardHeightChanged and is detached and dismissed in onPause.
     */
    public KeyboardHeightPopup pauseDialog;
    public OverlayView overlayView;
    /**
     * While non-null, onClick will not open a second settings dialog.
     */
    public SettingsDialog settingsDialog;

    /**
     * Bound to the thread that constructs the activity. playSound posts to it, and onPause removes
     * everything queued on it.
     */
    public Handler delayHandler = new Handler();

    /**
     * Sums of strokes and milliseconds over every cleared word since startNewGame. They feed the
     * running average speed in message 1001.
     */
    public int totalStrokes = 0;
    public int totalTypingTime = 0;
    /**
     * Zero means no word is being typed. The TextWatcher sets it on the first edit, and each
     * submission resets it to zero.
     */
    public long typingStartTime = 0;

    /**
     * Holds the activity only weakly, so delayed messages in the queue do not keep a finished
     * activity reachable. It runs on the main looper, so every case may touch views directly.
     * Codes handled: 1001 word result, 1002 word dropped, 1003 game over, 1004 and 1005 countdown
     * banners, 1006 next level, 10000 stop dialog, 20000 submit the current input.
     */
    public static class GameHandler extends Handler {
        public final WeakReference<GameActivity> ref;

        public GameHandler(GameActivity activity) {
            super(Looper.getMainLooper());
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The activity may already have been collected, in which case the message is dropped.
            GameActivity activity = ref.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // Each dropped word costs one life. Only the step to exactly zero plays the
                // game-over sound, pauses the view, sets gameOver and queues 1003. 1003 therefore
                // runs after this message returns.
                case 1002 : {
                    activity.playSound(activity.droppedSoundId);

                    // 라이프 1 감소.
                    activity.lives -= 1;

                    if(activity.lives == 0) {
                        activity.playSound(activity.gameOverSoundId);

                        activity.gameView.pauseGame();
                        activity.gameOver = true;

                        activity.gameHandler.sendEmptyMessage(1003);
                    }
                    // Hearts are redrawn on every drop, including the final one.
                    activity.updateHearts();
                    break;
                }
                case 1001: {
                        // arg1 is the size of the cleared input, used as its stroke count. Zero
                        // means nothing was cleared, which plays the collision sound and gives a
                        // long vibration.
                        int size = msg.arg1;
                        // 사운드 플레이
                        if(size > 0)
                            activity.playSound(activity.clearSoundId);
                        else
                            activity.playSound(activity.collisionSoundId);

                        if(size > 0) {
                            // 레벨과 arg2 의 상위 값에 따라 가점, goalBoosted 이면 두 배.
                            activity.score += (msg.arg2/10000000*5 + activity.gameView.level*20) * (activity.gameView.goalBoosted ? 2 : 1);
                            activity.updateScoreText();
                            
                            int  time = msg.arg2%10000000;
                            activity.totalStrokes += size;
                            activity.totalTypingTime += time;
                        
                            // Integer strokes per minute for this word: size 5 in 1500 ms gives
                            // 60000*5/1500 = 200. avgApm applies the same formula to the totals
                            // since startNewGame.
                            int apm = (60000 * size) / time;
                            int avgApm = (60000 * activity.totalStrokes) / activity.totalTypingTime;
                            String speed = String.format("Speed <font color='blue'>%d</font>/<font color='#fa9b2a'>%d</font>", apm, avgApm);
                            // Html.fromHtml(String, int) only exists from API 24, so older
                            // versions use the one-argument form.
                            activity.speedText.setText((Build.VERSION.SDK_INT < 24) ? Html.fromHtml(speed) : Html.fromHtml(speed, Html.FROM_HTML_MODE_LEGACY));

                            activity.vibrate(40);
                            RelativeLayout layout = (RelativeLayout) activity.findViewById(R.id.rootLayout);
                            Bundle bundle = msg.getData();
                            if(bundle != null) {
                                // Each RectItem becomes a bold TextView drawn over the game at its
                                // bounds, black for rank 1 and yellow otherwise. Each view is
                                // handed to ExitAnimationRunnable 100 ms later.
                                ArrayList<RectItem> subWords = bundle.getParcelableArrayList("explosions");
                                if(subWords == null) {
                                    return;
                                }

                                final long duration = 100;
                                for(RectItem item : subWords) {
                                    TextView textView = new TextView(activity);
                                    textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
                                    // setTextSize takes scaled units, so the pixel height of the
                                    // bounds goes through DialogUtils.pxToDp first.
                                    textView.setTextSize(DialogUtils.pxToDp(activity, item.bounds.height()));
                                    textView.setPadding(0, 0, 0, 0);
                                    textView.setText(item.name);
                                    if(item.rank == 1)
                                        textView.setTextColor(Color.rgb(0, 0, 0));
                                    else
                                        textView.setTextColor(Color.rgb(255, 255, 0));

                                    // The view is added before its layout params are read, because
                                    // they only exist once there is a parent. The parent supplies
                                    // RelativeLayout params, which is why the MarginLayoutParams
                                    // cast holds.
                                    layout.addView(textView);

                                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                                    params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                                    params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                                    marginParams.leftMargin = item.bounds.left;
                                    // The label sits one bounds height above the rect's top. It is
                                    // shifted down by GameView's top so that GameView coordinates
                                    // become root-layout coordinates.
                                    marginParams.topMargin = activity.gameView.getTop() + item.bounds.top-item.bounds.height();

                                    ExitAnimationRunnable runnable = new ExitAnimationRunnable(activity, textView);
                                    // handleMessage runs on the main looper, so this new Handler
                                    // posts the animation there too.
                                    new Handler().postDelayed(runnable, duration);
                                }
                            }
                        }
                        else {
                            activity.vibrate(200);
                        }
                    break;
                }
                case 10000: {
                    // Posted by onKeyDown for the back key. The game is paused before any dialog
                    // appears.
                    activity.gameView.pauseGame();

                    // A single mutable boolean shared by the runnables and the dismiss listener
                    // built from it.
                    boolean[] flag = new boolean[] { true };
                    ResetGameRunnable confirmButtonListener = new ResetGameRunnable(activity, flag);
                    final ExitAnimationRunnable exitAnimationRunnable = new ExitAnimationRunnable(activity, flag);
                    final FinishRunnable finishRunnable = new FinishRunnable(activity, flag, 0);

                    androidx.appcompat.app.AlertDialog dialog = null;
                    final DialogInterface.OnDismissListener dismissListener;
                    // With no lives left, a two-button confirm dialog offers exitAnimationRunnable
                    // or finishRunnable. Otherwise a custom "Stop Game" dialog has three buttons.
                    // Stop dismisses and runs exitAnimationRunnable, the negative button runs
                    // ResetGameRunnable, and the neutral button dismisses and runs finishRunnable.
                    if (activity.lives == 0) {
                        dialog = DialogUtils.showConfirmDialog(activity, activity.getString(R.string.txt031)
                                , activity.getString(R.string.txt030)
                                , activity.getString(R.string.txt018)
                                , activity.getString(R.string.txt017)
                                , exitAnimationRunnable
                                , finishRunnable);

                        dismissListener = new FlagDismissListener(flag, exitAnimationRunnable);
                    } else {
                        String msgStr = activity.getString(R.string.txt032);
                        String btnStr1 = activity.getString(R.string.txt018);
                        String btnStr2 = activity.getString(R.string.txt031);

                        Spanned msgSpanned = Html.fromHtml(msgStr);

                        try {
                            LayoutInflater inflater = LayoutInflater.from(activity);
                            View layout = inflater.inflate(R.layout.dialog_alert, null);

                            View mainLayout = layout.findViewById(R.id.checkbox);
                            // The shared dialog_alert layout includes a checkbox that this dialog
                            // hides.
                            mainLayout.setVisibility(View.GONE);

                            TextView textView = layout.findViewById(R.id.title);
                            textView.setText("Stop Game");

                            textView = layout.findViewById(R.id.message);
                            textView.setText(msgSpanned);

                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                            // The builder's AlertParams are filled in directly: custom view,
                            // positive and neutral buttons. The negative button goes through the
                            // normal setter.
                            AlertController.AlertParams params = builder.P;
                            params.mView = layout;

                            RunListener listener1 = new RunListener(confirmButtonListener, 0);
                            final DismissAndRunListener listener2 = new DismissAndRunListener(exitAnimationRunnable, 1);
                            params.mPositiveButtonText = "Stop";
                            params.mPositiveButtonListener = listener2;
                            builder.setNegativeButton(btnStr1.toUpperCase(), listener1);
                            params.mNeutralButtonText = btnStr2;
                            params.mNeutralButtonListener = new DismissAndRunListener(finishRunnable, 2);

                            dialog = builder.show();
                        } catch (Exception e) {
                            // Any failure while inflating or building the dialog is printed and
                            // reported with a toast.
                            e.printStackTrace();

                            DialogUtils.showToast(activity, "exception occurred!!!");
                        }

                        dismissListener = new ConditionalDismissAction(flag, confirmButtonListener, 0);
                    }

                    dialog.setOnDismissListener(dismissListener);

                    break;
                }
                case 1003: {
                    // 점수가 있으면 저장을 위해 사용자 이름을 입력받는다.
                    final SaveScoreRunnable saveScore = new SaveScoreRunnable(activity);

                    // A positive score asks for a name in a dialog that cannot be cancelled. OK
                    // hands the EditText to InputSubmitListener, which runs SaveScoreRunnable.
                    if(activity.score > 0) {
                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        AlertController.AlertParams params = builder.P;
                        params.mIcon = null;
                        params.mTitle = "Input your name";

                        final EditText editText = new EditText(activity);
                        editText.setText("");
                        editText.setTextAlignment(EditText.TEXT_ALIGNMENT_CENTER);
                        editText.setSingleLine(true);
                        editText.setSelection(0, 0);

                        params.mView = editText;
                        params.mPositiveButtonText = "ok";
                        params.mPositiveButtonListener = new InputSubmitListener(editText, saveScore);
                        params.mCancelable = false;

                        builder.show();
                    }
                    else {
                        // With no score, the confirm dialog runs finishRunnable or DialogAction.
                        // ConditionalDismissAction, sharing the same flag, covers a dismiss that
                        // did not come from a button.
                        boolean[] flag = new boolean[] { true };
                        final FinishRunnable finishRunnable = new FinishRunnable(activity, flag, 1);

                        DialogAction dialogAction = new DialogAction(activity, flag);

                        androidx.appcompat.app.AlertDialog dialog = DialogUtils.showConfirmDialog(activity, activity.getString(R.string.txt031), "Would you like one more?"
                                , activity.getString(R.string.txt018)
                                , activity.getString(R.string.txt017)
                                , finishRunnable
                                , dialogAction);

                        final DialogInterface.OnDismissListener dismissListener = new ConditionalDismissAction(flag, finishRunnable, 1);
                        dialog.setOnDismissListener(dismissListener);
                    }
                    break;
                }
                case 1004: {
                    // Removing earlier 1004 messages first keeps a single countdown of this kind
                    // running, even when a new one is started mid-count.
                    activity.gameHandler.removeMessages(1004);

                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }

                    String msgString = bundle.getString("message");

                    int interval = msg.arg1;

                    // A negative count ends the countdown. It clears the banner and resets
                    // gameView.intervalOffset. Example: arg1 = 3 shows "… - 3 sec", then 2, 1 and
                    // 0 one second apart, then clears.
                    if(interval < 0) {
                        activity.messageText.setText("");

                        activity.gameView.intervalOffset = 0;

                        return;
                    }

                    String fullMessage = msgString + String.format(" - %d sec", interval);
                    // While a message containing "rebuild" is on screen, every tick refills lives
                    // to 10.
                    if(fullMessage.contains("rebuild")) {
                        activity.lives = 10;
                        activity.updateHearts();
                    }
                    activity.messageText.setText(fullMessage);

                    Message newMsg = activity.gameHandler.obtainMessage(1004);
                    // The count only drops while the view is not paused, so a pause freezes the
                    // countdown rather than skipping it. The message is still re-posted every
                    // second.
                    newMsg.arg1 = (!activity.gameView.paused) ? interval - 1 : interval;

                    Bundle newBundle = new Bundle();
                    newBundle.putString("message", msgString);
                    newMsg.setData(newBundle);
                    activity.gameHandler.sendMessageDelayed(newMsg, 1000);

                    break;
                }
                case 1005: {
                    // Same one-second countdown as 1004, using its own code so the two can run at
                    // once.
                    activity.gameHandler.removeMessages(1005);

                    Bundle bundle = msg.getData();
                    if (bundle == null) {
                        return;
                    }

                    String quoteString = bundle.getString("message");

                    int interval = msg.arg1;

                    // When this countdown ends, gameView.hidden is cleared along with the banner.
                    if(interval < 0) {
                        activity.gameView.hidden = false;
                        activity.messageText.setText("");
                        return;
                    }

                    String fullMessage = quoteString + String.format(" - %d sec", interval);
                    activity.messageText.setText(fullMessage);

                    Message newMsg = activity.gameHandler.obtainMessage(1005);
                    newMsg.arg1 = (!activity.gameView.paused) ? interval - 1 : interval;

                    Bundle newBundle = new Bundle();
                    newBundle.putString("message", quoteString);
                    newMsg.setData(newBundle);
                    activity.gameHandler.sendMessageDelayed(newMsg, 1000);

                    break;
                }
                case 20000: {
                    // Reads the text straight from editInput, the same work as onEditorAction.
                    String input = activity.editInput.getText().toString();

                    // 관리자 화면 진입용 입력.
                    if(input.equals("20190609")) {
                        activity.startActivity(new Intent(activity, AdminActivity.class));
                    }
                    else {
                        // The elapsed time runs from the first keystroke, recorded by the
                        // TextWatcher, to now.
                        activity.gameView.onWordMatched(input, (int) (System.currentTimeMillis() - activity.typingStartTime));

                        activity.editInput.setText("");
                        // This reset must come after setText(""). The clear itself fires
                        // afterTextChanged, and if the timer were already zero it would start a
                        // new timing from this moment.
                        activity.typingStartTime = 0;
                    }
                    break;
                }
                case 1006: {
                    // Shows "Level N+1", where N is the current level. The callback runs
                    // GameStateRunnable with the next level and 0.
                    int nextLevel = activity.gameView.getLevel() + 1;

                    GameStateRunnable startLevel = new GameStateRunnable(activity, nextLevel, 0);
                    DialogUtils.showAlertWithCallback(activity, null, String.format("Level %d", nextLevel), startLevel);
                    break;
                }
            }
        }
    }

    /**
     * Resets score and lives, clears the falling words and shows a level picker for Levels 1 to 5.
     * NextLevelDismissListener handles what happens when the picker is dismissed. gameOver and the
     * speed totals are reset as part of the same call.
     */
    public void startNewGame() {
        score = 0;
        lives = 10;
        updateHearts();

        // clear dropped words
        gameView.fallingWords.clear();
        gameView.invalidate();

        // 레벨 선택 목록
        ArrayList<LevelItem> items = new ArrayList<>();

        for(int i = 1; i <= 5; i++) {
            LevelItem item = new LevelItem(false, String.format("Level %d", i), null);
            items.add(item);
        }

        final LevelState levelState = new LevelState(this, getString(R.string.txt022), items, 1, 0.8F, 0.0F);
        levelState.show();

        gameOver = false;
        totalStrokes = 0;
        totalTypingTime = 0;
        final DialogInterface.OnDismissListener dismissListener = new NextLevelDismissListener(this, levelState);
        levelState.setOnDismissListener(dismissListener);
    }

    @Override
    public void onBackPressed() {
        // Hands the back press to the OnBackPressedDispatcher. onKeyDown already consumes the back
        // key itself.
        mOnBackPressedDispatcher.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The fullscreen flag is set on the window before the content view is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(bundle);
        setContentView(R.layout.activity_game);

        // On SDK versions that DialogUtils flags, FLAG_LAYOUT_IN_SCREEN is removed and the window
        // forced to match its parent. The same check skips the keyboard-height popup in onResume,
        // so on these versions rootLayout is never resized for the keyboard.
        if (DialogUtils.isProblematicSdkVersion()) {
            WindowManager.LayoutParams params = getWindow().getAttributes();

            // FLAG_LAYOUT_IN_SCREEN 해제.
            params.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindow().setAttributes(params);
        }

        final ViewGroup contentContainer =
                (ViewGroup) findViewById(android.R.id.content);

        // Added after setContentView, as the last child of the content container, so it covers the
        // whole screen on top of the game layout.
        overlayView = new OverlayView(this);
        contentContainer.addView(overlayView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        SharedPreferences prefs = PreferenceHelper.getPreferences(this);
        boolean sound = prefs.getBoolean("pref_bgm_volume_yn", true);
        // The mute switch takes priority over the stored volume. With sound off, bgmVolume is 0
        // and every playSound call returns early.
        bgmVolume = (sound) ? PreferenceHelper.getPreferences(this).getFloat("pref_bgm_volume", 0.5f) : 0.0f;

        vibrationEnabled = PreferenceHelper.getPreferences(this).getBoolean("pref_vibration_yn", false);

        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);

        // The banner is built in code. It is placed in ad_view_container and sized by
        // DialogUtils.computeAdaptiveBannerSize before the ad request is loaded.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_game));

        adContainer.addView(adView);

        adView.setAdSize(DialogUtils.computeAdaptiveBannerSize(this));

        adView.loadAd(new AdRequest(new AdRequest.Builder()));

        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most 8 sounds play at once. load returns an id at once while decoding finishes in the
        // background.
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(attributes)
                .setMaxStreams(8)
                .build();

        clearSoundId = soundPool.load(this, R.raw.clear, 1);
        collisionSoundId = soundPool.load(this, R.raw.collision, 1);
        gameOverSoundId = soundPool.load(this, R.raw.game_over, 1);
        droppedSoundId = soundPool.load(this, R.raw.dropped, 1);

        // The handler must exist before gameView.setMessageHandler and editInput.setHandler
        // receive it below.
        gameHandler = new GameHandler(this);
        screenWidth = DialogUtils.getScreenWidth(this);
        int screenHeight = DialogUtils.getScreenHeight(this);

        gameView = (GameView) findViewById(R.id.gameView);
        gameView.setMessageHandler(gameHandler);

        editInput = (CustomEdit) findViewById(R.id.edit_input);
        // The input box is one third of the screen width.
        editInput.getLayoutParams().width = screenWidth / 3;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editInput, 0);        // 키보드 보이기.
        editInput.setOnEditorActionListener(this);
        editInput.requestFocus();
        editInput.setHandler(gameHandler);
        // Sets the input type to only the no-suggestions flag.
        editInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // 타이핑 시작 시각 기록.
        editInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the first edit after a submission sets the time. Later keystrokes leave it
                // alone, so the measured time covers the whole word.
                if(typingStartTime == 0) {
                    typingStartTime = System.currentTimeMillis();
                }
            }
        });

        heart1 = (ImageView) findViewById(R.id.img_heart1);
        heart2 = (ImageView) findViewById(R.id.img_heart2);
        heart3 = (ImageView) findViewById(R.id.img_heart3);
        heart4 = (ImageView) findViewById(R.id.img_heart4);
        heart5 = (ImageView) findViewById(R.id.img_heart5);
        // All hearts are drawn from the starting lives value before the first game begins.
        updateHearts();

        messageText = (TextView) findViewById(R.id.txt_message);

        scoreText = (TextView) findViewById(R.id.txt_score);
        scoreText.setText("");

        speedText = (TextView) findViewById(R.id.txt_apm);
        // With the speed display turned off, the view is gone but message 1001 still updates its
        // text. Otherwise it starts at 0/0.
        if (!PreferenceHelper.getPreferences(this).getBoolean("pref_display_speed", true)) {
            speedText.setVisibility(View.GONE);
        } else {
            String speed = String.format("Speed <font color='blue'>%d</font>/<font color='#fa9b2a'>%d</font>", 0, 0);
            speedText.setText((Build.VERSION.SDK_INT < 24) ? Html.fromHtml(speed) : Html.fromHtml(speed, Html.FROM_HTML_MODE_LEGACY));
        }

        View settingButton = findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);

        // Called last because it uses gameView and the heart views bound above.
        startNewGame();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }

        // The popup's listener is cleared before it is dismissed.
        if (pauseDialog != null) {
            pauseDialog.heightListener = null;
            pauseDialog.dismiss();
        }

        messageText.setText("");

        // Countdown side effects are undone here, because the removeCallbacksAndMessages calls
        // below end any 1004 or 1005 loop before it reaches its own cleanup.
        gameView.intervalOffset = 0;
        gameView.hidden = false;
        gameView.pauseGame();

        // Passing null removes every pending message and runnable: countdown ticks, queued sounds
        // and delayed work.
        gameHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // Play only continues if the game is not over and the view is still paused, for example
        // after onPause.
        if (!gameOver && gameView.paused) {
            gameView.resumeGame();
        }

        // A new popup is made on every resume and shown after a 200 ms delay. Its height callbacks
        // come back through onKeyboardHeightChanged.
        if (!DialogUtils.isProblematicSdkVersion()) {
            pauseDialog = new KeyboardHeightPopup(this);
            pauseDialog.heightListener = this;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pauseDialog.show();
                }
            }, 200);
        }
    }

    /**
     * Every heart is first set empty, then filled two lives per heart. Example: lives = 7 gives
     * hearts 1 to 3 full, heart 4 half and heart 5 empty. Zero or less leaves all hearts empty,
     * and no branch matches values above 10.
     */
    public void updateHearts() {
        heart1.setImageResource(R.drawable.heart_0);
        heart2.setImageResource(R.drawable.heart_0);
        heart3.setImageResource(R.drawable.heart_0);
        heart4.setImageResource(R.drawable.heart_0);
        heart5.setImageResource(R.drawable.heart_0);

        if(lives <= 0)
            return;

        if(lives <= 1) {
            heart1.setImageResource(R.drawable.heart_50);
        }
        else if(lives <= 2) {
            heart1.setImageResource(R.drawable.heart_100);
        }
        else if(lives <= 3) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_50);
        }
        else if(lives <= 4) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
        }
        else if(lives <= 5) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
            heart3.setImageResource(R.drawable.heart_50);
        }
        else if(lives <= 6) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
            heart3.setImageResource(R.drawable.heart_100);
        }
        else if(lives <= 7) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
            heart3.setImageResource(R.drawable.heart_100);
            heart4.setImageResource(R.drawable.heart_50);
        }
        else if(lives <= 8) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
            heart3.setImageResource(R.drawable.heart_100);
            heart4.setImageResource(R.drawable.heart_100);
        }
        else if(lives <= 9) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
            heart3.setImageResource(R.drawable.heart_100);
            heart4.setImageResource(R.drawable.heart_100);
            heart5.setImageResource(R.drawable.heart_50);
        }
        else if(lives <= 10) {
            heart1.setImageResource(R.drawable.heart_100);
            heart2.setImageResource(R.drawable.heart_100);
            heart3.setImageResource(R.drawable.heart_100);
            heart4.setImageResource(R.drawable.heart_100);
            heart5.setImageResource(R.drawable.heart_100);
        }
    }

    public void updateScoreText() {
        // Shows the level from gameView next to the score. It is called after each scoring word.
        scoreText.setText(String.format("Level : %d Score : %d", gameView.getLevel(), score));
    }

    /**
     * The sound is not played here. GameStateRunnable with mode 2 plays it 10 ms later on
     * delayHandler, and onPause discards it if it is still pending.
     */
    public void playSound(int soundId) {
        // bgm volume zero == mute
        if(bgmVolume == 0) {
            return;
        }

        GameStateRunnable runnable = new GameStateRunnable(this, soundId, 2);
        delayHandler.postDelayed(runnable, 10);
    }

    public void vibrate(int milliSec) {
        if(!vibrationEnabled) {
            return;
        }

        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if(vibrator == null) {
            return;
        }

        // In a Vibrator pattern the first value is an off delay, so vibrate(40) waits 40 ms and
        // then vibrates 40 ms. A repeat index of -1 plays the pattern once.
        long [] pattern = { milliSec, milliSec };
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.rootLayout);
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        // The root layout is shrunk to the screen height minus the keyboard height, so the game
        // area stays above the keyboard.
        params.height = DialogUtils.getScreenHeight(this) - height;
        layout.setLayoutParams(params);

        // A height of 10 px or less counts as keyboard hidden. Focus goes back to the input 100 ms
        // later.
        if(height <= 10) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CustomEdit editInput = findViewById(R.id.edit_input);
                    editInput.requestFocus();
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        // Opens settings at most once at a time. The game is paused first, and DismissRefresher
        // runs when the dialog closes.
        if(v.getId() == R.id.btn_setting) {
            if(settingsDialog != null) {
                return;
            }

            gameView.pauseGame();
            settingsDialog = new SettingsDialog(this);
            // getWindow() is used before show(), to set the slide-up animation.
            settingsDialog.getWindow().setWindowAnimations(R.style.slideUpDialogAnimation);
            settingsDialog.show();
            settingsDialog.setOnDismissListener(new DismissRefresher(this));
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Releases the SoundPool and its loaded sounds. playSound must not run after this.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(v.getId() == R.id.edit_input) {
            // Only the IME Done action submits. It matches message 20000: a fixed code opens
            // AdminActivity, and anything else goes to onWordMatched with the elapsed typing time.
            switch(actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    String input = v.getText().toString();
                    if(input.equals("20190609")) {
                        startActivity(new Intent(this, AdminActivity.class));
                        return true;
                    }
                    gameView.onWordMatched(input, (int) (System.currentTimeMillis() - typingStartTime));
                    v.setText("");
                    // Reset after v.setText(""), for the same reason as in message 20000, so the
                    // clear does not start a new timing.
                    typingStartTime = 0;
                    break;
            }
        }

        // Returns true for every action, which marks the editor action as consumed.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        {
            // Back is consumed here and turned into message 10000, the stop dialog, instead of the
            // default back behaviour.
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK : {
                    gameHandler.sendEmptyMessage(10000);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
