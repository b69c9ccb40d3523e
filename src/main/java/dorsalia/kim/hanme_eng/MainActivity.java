/*
 * Builds the main menu screen and routes its buttons to the game, exercise, settings, statistics
 * and ranking screens. onCreate must run first: it starts the mobile ads SDK, sets its test-device
 * configuration, loads a banner, sizes every menu view from the screen dimensions and fills
 * topCharacterViews, which animateTopCharacters later depends on. Back presses close the app only
 * on a second press within BACK_PRESS_TIME_THRESHOLD, unless the fragment back stack holds more
 * than one entry. The banner follows the activity lifecycle through onPause, onResume and
 * onDestroy.
 */
package dorsalia.kim.hanme_eng;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.FallbackStartupReport;
import com.google.android.gms.internal.ads.FeatureFlag;
import com.google.android.gms.internal.ads.FlagTable;
import com.google.android.gms.internal.ads.MainHandlerHolder;
import com.google.android.gms.internal.ads.MediationStartupHook;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.StartupCallback;
import com.google.android.gms.internal.ads.StartupUnavailableResult;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import app.ui.RankingDialog;
import app.ui.StartupListener;
import app.ui.AnimationStarter;
import app.ui.AnimateOrClearRunnable;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;

import app.data.GameDatabase;

/**
 * Handles main menu and user selection.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	public static final int DEFAULT_VALUE = 0;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast. Starting at zero
	 * makes the first press always show the toast instead of closing.
	 */
	public long lastBackPressTime = 0;
	/**
	 * Twelve character images, filled in onCreate and animated together by animateTopCharacters.
	 */
	public View[] topCharacterViews;
	public FrameLayout adContainerView;

	/**
	 * Chooses an Intent by the clicked view's id and starts it at the end. The ranking, character
	 * and unknown-id branches return early, so startActivity is only reached with a non-null
	 * intent.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		int id = v.getId();
		if (id == R.id.btn_game_start) {
				intent = new Intent(this, GameActivity.class);
		} else if (id == R.id.btn_ranking) {
				// The ranking dialog opens only when GameInfo.db holds at least one GameInfo row;
				// otherwise an alert reports that there are no records.
				GameDatabase.DatabaseOpenHelper helper =
						new GameDatabase.DatabaseOpenHelper(this, "GameInfo.db", null, 4);
				SQLiteDatabase db = helper.getReadableDatabase();
				boolean exists;
				String sql = String.format("select 'x' from %s limit 1", "GameInfo");
				// Falls back to a writable connection when the readable one did not come back
				// open.
				if (!db.isOpen()) {
					GameDatabase.DatabaseOpenHelper writableHelper =
							new GameDatabase.DatabaseOpenHelper(this, "GameInfo.db", null, 4);
					db = writableHelper.getWritableDatabase();
				}
				Cursor cursor = db.rawQuery(sql, null);
				exists = cursor.moveToNext();
				cursor.close();
				db.close();
				if (exists) {
					new RankingDialog(this, "").show();
				} else {
					DialogUtils.showAlert(this, "Game Ranking", "No game records.");
				}
				return;
		} else if (id == R.id.btn_setting) {
				intent = new Intent(this, SettingActivity.class);
		} else if (id == R.id.btn_exercise_word) {
				intent = new Intent(this, ExerciseActivity.class);
		} else if (id == R.id.btn_exercise_sentence) {
				// Word and sentence exercises share one activity; only the "sentence" extra under
				// "action" tells them apart.
				intent = new Intent(this, ExerciseActivity.class);
				intent.putExtra("action", "sentence");
		} else if (id == R.id.btn_statistics) {
				intent = new Intent(this, StatisticsActivity.class);
		} else if (id == R.id.btn_main_top_char) {
				animateTopCharacters();
				return;
		} else {
				return;
		}
		startActivity(intent);
	}

	public void onCreate(Bundle savedInstanceState) {
		// Fullscreen is requested before super.onCreate and setContentView, so the first layout
		// already uses the full screen.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		if (DialogUtils.isProblematicSdkVersion()) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}

		StartupListener l = StartupListener.INSTANCE;

		MobileAdsSettingManager sMobileAdsSettingManager = MobileAdsSettingManager.getInstance();

		// All startup state is read and changed under the manager's lock. If a start is already
		// running the listener is queued; if it has finished, the listener gets the stored result
		// at once; otherwise this call marks the start, queues the listener and sets up the
		// client.
		synchronized (sMobileAdsSettingManager.lock) {
			if (sMobileAdsSettingManager.starting) {
				MobileAdsSettingManager.getInstance().listeners.add(l);
			} else {
				if (sMobileAdsSettingManager.started) {
					l.onLoaded(sMobileAdsSettingManager.getLoadResult());
				} else {
					sMobileAdsSettingManager.starting = true;
					MobileAdsSettingManager.getInstance().listeners.add(l);
					try {
						if (MediationStartupHook.instance == null) {
							MediationStartupHook.instance = new MediationStartupHook();
						}
						MediationStartupHook.instance.initialize(this, null);
						sMobileAdsSettingManager.ensureClient(this);
						sMobileAdsSettingManager.client.setStartupCallback(new StartupCallback(sMobileAdsSettingManager));
						sMobileAdsSettingManager.client.setAdapterCreator(new AdapterCreator());
						sMobileAdsSettingManager.client.initialize();
						sMobileAdsSettingManager.client.t0(null, new ObjectWrapper<>(null));
						Objects.requireNonNull(sMobileAdsSettingManager.requestConfiguration);
						Objects.requireNonNull(sMobileAdsSettingManager.requestConfiguration);
						FlagTable.initialize(this);
						FeatureFlag<Boolean> initFlag = FlagTable.STARTUP_AVAILABLE;
						// When the startup flag is off and the SDK version string does not end in
						// "0", an unavailable result is stored and the queued listener is told
						// through a posted fallback report.
						if (!ClientSingletons.INSTANCE.flags.get(initFlag).booleanValue() && !sMobileAdsSettingManager.getVersionString().endsWith("0")) {
							AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
							sMobileAdsSettingManager.unavailableResult = new StartupUnavailableResult(sMobileAdsSettingManager);
							MainHandlerHolder.HANDLER.post(new FallbackStartupReport(sMobileAdsSettingManager, l));
						}
					} catch (RemoteException e) {
						AdsLogger.error("MobileAdsSettingManager initialization failed", e);
					}
				}
			}
		}

		List<String> testDevices = new ArrayList();

		testDevices.add("YOUR_TEST_DEVICE_ID");
		boolean testAD;
		// Any failure while reading preferences leaves test ads off.
		try {
			SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(this);
			if(sharedPreferences.getBoolean("pref_test_ads", false)) {
				testAD = true ;
			} else {
				testAD = false ;
			}
		}catch(Exception ex){
			testAD = false ;
		}
		boolean test = testAD;
		if(test){
			String android_id = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);

			String deviceId="";
			try {
				MessageDigest md = MessageDigest.getInstance("MD5");
				md.update(android_id.getBytes());

				byte byteData[] = md.digest();

				StringBuilder sb = new StringBuilder();
				for (byte byteDatum : byteData) {
					// Adding 0x100 forces three hex digits and dropping the first keeps two with a
					// leading zero: byte 0x0A gives 266, "10a", then "0a".
					sb.append(Integer.toString((byteDatum & 0xff) + 0x100, 16).substring(1));
				}
				deviceId = sb.toString();

			} catch (NoSuchAlgorithmException ignored) {
			}
			testDevices.add(deviceId.toUpperCase());
		}
		ArrayList<String> testDeviceIds = new ArrayList<>();
		testDeviceIds.clear();
		testDeviceIds.addAll(testDevices);
		RequestConfiguration requestConfiguration =
				new RequestConfiguration(-1, -1, null, testDeviceIds);
		MobileAdsSettingManager mobileAds = MobileAdsSettingManager.getInstance();
		Objects.requireNonNull(mobileAds);
		com.google.android.gms.common.internal.Preconditions.checkArgument(true, "Null passed to setRequestConfiguration.");
		// The new configuration replaces the previous one under the same lock used by startup.
		synchronized (mobileAds.lock) {
			RequestConfiguration previousConfiguration = mobileAds.requestConfiguration;
			mobileAds.requestConfiguration = requestConfiguration;
			if(mobileAds.client != null) {
				Objects.requireNonNull(previousConfiguration);
			}
		}
		adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ad_banner_main));
		adContainerView.addView(adView);

		// The banner size is set after the view is added to its container and before loadAd.
		adView.setAdSize(DialogUtils.computeAdaptiveBannerSize(this));

		adView.loadAd(new AdRequest(new AdRequest.Builder()));
		TextView exerciseWordButton = (TextView)findViewById(R.id.btn_exercise_word);
		TextView exerciseSentenceButton = (TextView)findViewById(R.id.btn_exercise_sentence);
		TextView gameStartButton = (TextView)findViewById(R.id.btn_game_start);
		TextView startRankingButton = (TextView)findViewById(R.id.btn_ranking);
		TextView statisticsButton = (TextView)findViewById(R.id.btn_statistics);
		View settingButton        = findViewById(R.id.btn_setting);
		View btn_game        = findViewById(R.id.layout_btn_game);
		View btn_bg        = findViewById(R.id.layout_btn_bg);
		// Sizes scale with the screen: at 1080 by 1920 px the settings button is 129 px square,
		// menu buttons are 756 by 172 px, the margin is 21 px and the game-start button is 432 px
		// wide.
		int screenWidth = DialogUtils.getScreenWidth(this);
		int height = DialogUtils.getScreenHeight(this);
		int settingWidth = (int)(0.12*(double)screenWidth);
		DialogUtils.setLayoutSize(settingButton, settingWidth, settingWidth);
		int resizeWidth = (int)(0.7*(double)screenWidth);
		int resizeHeight = (int)((double)height*0.09);
		int margin = screenWidth/50;
		DialogUtils.setLayoutSize(exerciseWordButton, resizeWidth, resizeHeight);
		DialogUtils.setLayoutSize(exerciseSentenceButton, resizeWidth, resizeHeight);
		DialogUtils.setLayoutSize(gameStartButton, (int)((double)screenWidth * 0.4), resizeHeight);
		DialogUtils.setLayoutSize(startRankingButton, -1, resizeHeight);
		DialogUtils.setLayoutSize(btn_game, resizeWidth, -1);
		DialogUtils.setLayoutSize(statisticsButton, resizeWidth, resizeHeight);
		// The background panel wraps four button rows plus margins: at 1080 by 1920 px that is 840
		// px wide and 63 + 688 + 84 = 835 px high.
		DialogUtils.setLayoutSize(btn_bg, resizeWidth+margin*4, margin*3+resizeHeight*4+margin*4);
		((ViewGroup.MarginLayoutParams)exerciseSentenceButton.getLayoutParams()).setMargins(0, margin, 0, 0);
		((ViewGroup.MarginLayoutParams)btn_game.getLayoutParams()).setMargins(0, margin, 0, 0);
		((ViewGroup.MarginLayoutParams)statisticsButton.getLayoutParams()).setMargins(0, margin, 0, 0);
		// screenWidth/19 is integer division before the px-to-dp conversion, so 1080 px gives 56
		// px.
		float textSize = DialogUtils.pxToDp(this, screenWidth/19);
		exerciseWordButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		exerciseSentenceButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		gameStartButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		startRankingButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		statisticsButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textSize);
		exerciseWordButton.setOnClickListener(this);
		exerciseSentenceButton.setOnClickListener(this);
		gameStartButton.setOnClickListener(this);
		startRankingButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);
		statisticsButton.setOnClickListener(this);
		this.topCharacterViews = new View[12];
		this.topCharacterViews[0] = findViewById(R.id.img_main_top_char1);
		this.topCharacterViews[1] = findViewById(R.id.img_main_top_char2);
		this.topCharacterViews[2] = findViewById(R.id.img_main_top_char3);
		this.topCharacterViews[3] = findViewById(R.id.img_main_top_char4);
		this.topCharacterViews[4] = findViewById(R.id.img_main_top_char5);
		this.topCharacterViews[5] = findViewById(R.id.img_main_top_char6);
		this.topCharacterViews[6] = findViewById(R.id.img_main_top_char7);
		this.topCharacterViews[7] = findViewById(R.id.img_main_top_char8);
		this.topCharacterViews[8] = findViewById(R.id.img_main_top_char9);
		this.topCharacterViews[9] = findViewById(R.id.img_main_top_char10);
		this.topCharacterViews[10] = findViewById(R.id.img_main_top_char11);
		this.topCharacterViews[11] = findViewById(R.id.img_main_top_char12);
		for (View minion : this.topCharacterViews) {
			// Each character is a square two-thirds of a button's height, 114 px when buttons are
			// 172 px high.
			int charWidth = (int)((double)resizeHeight / 1.5D);
			DialogUtils.setLayoutSize(minion, charWidth, charWidth);
			((ViewGroup.MarginLayoutParams)minion.getLayoutParams()).setMargins(0, 0, 0, margin);
		}
		TextView txt_version = (TextView) findViewById(R.id.txt_version);
		txt_version.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize / 1.8f);
		((ViewGroup.MarginLayoutParams)txt_version.getLayoutParams()).setMargins(0, 0, margin, (int)(margin * 1.2F));
		Object[] arrayOfObject = new Object[1];
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package entry is rethrown unchecked, which ends onCreate with a crash.
			throw new RuntimeException(e);
		}
		arrayOfObject[0] = version;
		String str = String.format("Version\n%s", arrayOfObject);
		txt_version.setText(str);
		findViewById(R.id.btn_main_top_char).setOnClickListener(this);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			FragmentManager manager = getSupportFragmentManager();
			// Counts back stack entries straight from the manager's field, treating a null stack
			// as empty.
			int cnt = manager.mBackStack != null ? manager.mBackStack.size():0;
			if(cnt<=1)
			{
				long timeSinceLastBackPress = System.currentTimeMillis();
				// With the default threshold, a first press at 10000 ms shows the toast; a second
				// at 11000 ms is only 1000 ms later, so the app finishes.
				if(BACK_PRESS_TIME_THRESHOLD < timeSinceLastBackPress - lastBackPressTime){
					lastBackPressTime = timeSinceLastBackPress;
					DialogUtils.showToast(this, getString(R.string.txt039));
					return true;
				}
		    	finish();
		    	return super.onKeyDown(keyCode, event);
			}else
			{
				// With more than one back stack entry, back pops the top entry instead of leaving.
				manager.enqueueAction(manager.new PopBackStackState(null, -1, 0), false);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Hides all twelve characters, shows one end character at once, then reveals the other eleven
	 * through AnimationStarter at 200 ms steps, 200 to 2200 ms. All views share one randomly
	 * chosen animation resource, but each gets its own loaded instance.
	 */
	public void animateTopCharacters() {
		int[] ANIM_IDS = {R.anim.ani_main_top_char_1, R.anim.ani_main_top_char_2,
						  R.anim.ani_main_top_char_3, R.anim.ani_main_top_char_4, R.anim.ani_main_top_char_5};

		int offset = new Random().nextInt(5);
    	for(View minion : this.topCharacterViews){
			minion.setVisibility(View.INVISIBLE);
    	}
		Animation[] animations = new Animation[this.topCharacterViews.length];
		for(int i = 0; i < animations.length; i++)
		{
			animations[i] = AnimationUtils.loadAnimation(this,ANIM_IDS[offset]);
        }
		int direction = new Random().nextInt();
		// nextInt() can be negative, and an odd negative value has remainder -1, so only even
		// values take this branch; it starts from the last view and passes 0 to AnimationStarter,
		// the other branch starts from the first view and passes 1.
		if(direction % 2 == 0){

			(this.topCharacterViews[this.topCharacterViews.length - 1])
					.setVisibility(View.VISIBLE);
			this.topCharacterViews[this.topCharacterViews.length - 1].startAnimation(animations[0]);
			for(int i = 0; i < this.topCharacterViews.length - 1; i++) {

				new Handler().postDelayed(
						new AnimationStarter(this, i, animations, 0),
						200 + i * 200);
			}
		} else {
			(this.topCharacterViews[0]).setVisibility(View.VISIBLE);
			this.topCharacterViews[0].startAnimation(animations[0]);
			for(int i = 0; i < this.topCharacterViews.length - 1; i++) {
				new Handler().postDelayed(
						new AnimationStarter(this, i, animations, 1),
						200 + i * 200);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// The banner is paused before the activity pauses and resumed only after super.onResume.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// AnimateOrClearRunnable runs 300 ms after each resume, including the first one after
		// onCreate.
		new Handler().postDelayed(new AnimateOrClearRunnable(this), 300L);
		if (adView != null) {
			adView.resume();
		}
	}

	/** Banner ad. */
	public AdView adView = null;
	
	/**
	 * Window in milliseconds within which a second back press closes the screen.
	 */
	private static final int BACK_PRESS_TIME_THRESHOLD = 1500;
}
