/*
 * Hosts a settings screen with a banner ad and a nested fragment that inflates the preferences
 * XML, wires listeners and keeps preference summaries current. The activity adds the fragment only
 * on a fresh start and pauses, resumes and destroys the banner alongside its own lifecycle. The
 * fragment registers itself as the change listener for three switches and as the click listener
 * for two entries. Summaries are rewritten from stored values in onResume and from the incoming
 * value in onPreferenceChange, so the screen stays right whichever path changed a setting.
 */
package dorsalia.kim.hanme_eng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceScreen;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

import app.ui.DataInitializeRunnable;
import app.ui.DismissRefresher;
import app.ui.SettingCloseListener;
import app.ui.SoundSizeDialog;

import app.ui2.DialogUtils;
import app.ui2.PreferenceHelper;

public class SettingActivity extends AppCompatActivity {
	public static final int defaultState = 0;

	public AdView adView = null;
	public FrameLayout adContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		// A restored activity already has the fragment re-created by the fragment manager, so
		// adding it again would stack a second copy in R.id.settings.
		if (savedInstanceState == null) {
			getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.settings, new SettingsFragment())
				.commit();
		}

		// Only on the SDK versions DialogUtils flags, the window drops FLAG_LAYOUT_IN_SCREEN and
		// is forced to fill its parent in both directions.
		if (DialogUtils.isProblematicSdkVersion()) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}

		adContainer = findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ad_banner_setting));
		// The view goes into its container before the adaptive size is computed and the ad is
		// requested.
		adContainer.addView(adView);
		adView.setAdSize(DialogUtils.computeAdaptiveBannerSize(this));
		adView.loadAd(new AdRequest(new AdRequest.Builder()));

		findViewById(R.id.btn_go_back).setOnClickListener(new SettingCloseListener(this));
		((TextView) findViewById(R.id.txt_caption)).setText(getString(R.string.app_name) + " Setting");
	}

	@Override
	public void onDestroy() {
		// adView is checked for null because each lifecycle callback can touch it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Inflates R.xml.preferences into the fragment's PreferenceManager, optionally rooted at a
	 * nested screen, then hooks up listeners by key.
	 */
	public static class SettingsFragment extends androidx.preference.PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
		public static final int unusedCounter = 0;

		public Preference bgmVolumeSwitchPref;
		public Preference vibrationPref;
		public Preference displaySpeedPref;
		public Preference bgmVolumePref;

		/**
		 * Set in onAttach and used by getHostActivity when getActivity() returns null; the cast
		 * there relies on this context being an Activity.
		 */
		public Context attachedContext;

		@Override
		public void onCreatePreferences(Bundle bundle, String rootKey) {
			// 1. The preference manager is only set after super.onCreate().
			androidx.preference.PreferenceManager pm = this.mPreferenceManager;
			if (pm == null) {
				// The fragment's PreferenceManager is required for inflation and screen binding,
				// so a null manager fails at once instead of midway.
				throw new RuntimeException("This should be called after super.onCreate.");
			}
			final Context context = this.getContext();

			// 2. Hold back commits while the screen is inflated from XML.
			pm.mNoCommit = true;

			PreferenceInflater inflater = new PreferenceInflater(context, pm);
			Preference newScreen = null;
			XmlResourceParser parser = context.getResources().getXml(R.xml.preferences);
			try {
				// The parser is closed in the finally block even if inflation throws.
				newScreen = inflater.inflate(parser, null);
			} finally {
				parser.close();
			}

			// 3. Attach the inflated screen and apply any pending edits.
			PreferenceScreen preferenceScreen = (PreferenceScreen) newScreen;
			PreferenceGroup prefsObject = preferenceScreen;
			// Attaching binds every preference in the tree to the manager so they can read and
			// write its SharedPreferences.
			prefsObject.onAttachedToHierarchy(pm);

			SharedPreferences.Editor editor = pm.mEditor;
			if (editor != null) {
				// apply() writes any edits collected during inflation asynchronously, in a single
				// batch.
				editor.apply();
			}

			//    Set the flag back to false at the end.
			pm.mNoCommit = false;

			// 4. Use the nested screen named by 'rootKey', if one is given.
			final PreferenceScreen prefsScreen;

			if (rootKey == null) {
				prefsScreen = (PreferenceScreen) newScreen;
			} else {
				// A key that matches nothing gives null, which also fails the instanceof test and
				// ends in the IllegalArgumentException.
				Preference preference = ((PreferenceScreen) newScreen).findPreference(rootKey);

				if (preference instanceof PreferenceScreen) {
					prefsScreen = (PreferenceScreen) preference;
				} else {
					throw new IllegalArgumentException("Preference object with key " + rootKey
						+ " is not a PreferenceScreen");
				}
			}

			// 5. Make it the current screen and bind it once the view is ready.
			boolean hasChanged = prefsScreen != pm.mPreferenceScreen;
			// The old screen is detached only when it is replaced, so rebinding the same screen
			// does no work.
			if (hasChanged) {
				PreferenceGroup oldScreen = pm.mPreferenceScreen;
				if (oldScreen != null) {
					oldScreen.onDetached();
				}
				pm.mPreferenceScreen = prefsScreen;
			}
			if (hasChanged && prefsScreen != null) {
				// mHavePrefs tells the fragment a screen exists; when init is not done yet, no
				// message is posted here and binding waits for the view.
				this.mHavePrefs = true;
				if (this.mInitDone) {
					// Post a bind request unless one is already queued.
					if (!this.mHandler.hasMessages(1)) {
						this.mHandler.obtainMessage(1).sendToTarget();
					}
				}
			}
			// Each lookup may return null if the key is absent from the XML; onResume and
			// updateBgmSummary later use these fields directly.
			bgmVolumeSwitchPref = findPreference("pref_bgm_volume_yn");
			if (bgmVolumeSwitchPref != null) {
				bgmVolumeSwitchPref.mOnChangeListener = this;
			}

			vibrationPref = findPreference("pref_vibration_yn");
			if (vibrationPref != null) {
				vibrationPref.mOnChangeListener = this;
			}

			bgmVolumePref = findPreference("pref_bgm_volume");
			if (bgmVolumePref != null) {
				bgmVolumePref.mOnClickListener = this;
			}

			displaySpeedPref = findPreference("pref_display_speed");
			if (displaySpeedPref != null) {
				displaySpeedPref.mOnChangeListener = this;
			}

			// 초기 데이터 클릭
			Preference dataInitializePref = findPreference("pref_data_initialize");
			if (dataInitializePref != null) {
				dataInitializePref.mOnClickListener = this;
			}
		}

		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			// Runs before the new value is stored, so summaries use newValue, as onResume would.
			boolean isOn = (Boolean) newValue;
			switch (Objects.requireNonNull(preference.mKey)) {
				case "pref_bgm_volume_yn":
					updateBgmSummary(isOn);
					break;
				case "pref_vibration_yn":
					vibrationPref.setSummary(getString(isOn ? R.string.txt004 : R.string.txt005));
					break;
				case "pref_display_speed":
					displaySpeedPref.setSummary(getString(isOn ? R.string.txt006 : R.string.txt007));
					break;
			}
			// Returning true lets the framework store the new value.
			return true;
		}

		@Override
		public boolean onPreferenceClick(Preference preference) {
			Objects.requireNonNull(preference.mKey);
			switch (preference.mKey) {
				case "pref_bgm_volume":
					Dialog dialog = new SoundSizeDialog(getHostActivity());
					dialog.show();
					// The listener is set right after show(); the dialog only dismisses later, on
					// user action, so it still gets the callback.
					dialog.setOnDismissListener(new DismissRefresher(this));
					break;
				case "pref_data_initialize":
					DataInitializeRunnable onPositiveAction = new DataInitializeRunnable(this);

					// The positive action is DataInitializeRunnable; the negative action is null.
					DialogUtils.showConfirmDialog(getHostActivity(),
						getString(R.string.txt013), getString(R.string.txt024),
						getString(R.string.txt025), getString(R.string.txt026),
						onPositiveAction, null);
					break;
			}

			// true marks the click as handled for either key.
			return true;
		}

		@Override
		public void onResume() {
			super.onResume();
			// Defaults apply when a key has never been stored: the music and display speed
			// switches count as on and vibration as off.
			updateBgmSummary(PreferenceHelper.getBoolean2(getHostActivity(), "pref_bgm_volume_yn", true));
			vibrationPref.setSummary(getString(PreferenceHelper.getBoolean2(getHostActivity(), "pref_vibration_yn", false) ? R.string.txt004 : R.string.txt005));
			displaySpeedPref.setSummary(getString(PreferenceHelper.getBoolean2(getHostActivity(), "pref_display_speed", true) ? R.string.txt006 : R.string.txt007));
		}

		/**
		 * Prefers the live activity and falls back to the context saved in onAttach.
		 */
		public Activity getHostActivity() {
			Activity act = getActivity();
			if (act == null) {
				act = (Activity) attachedContext;
			}
			return act;
		}

		@Override
		public void onAttach(Context context) {
			super.onAttach(context);
			attachedContext = context;
		}

		/**
		 * The switch state comes from the parameter, but the volume is always read from storage,
		 * so a change arriving through onPreferenceChange shows the new on/off state with the
		 * current volume.
		 */
		public void updateBgmSummary(boolean isBgmVolumeOn) {
			if (isBgmVolumeOn) {
				// The stored fraction is scaled and rounded to the nearest percent, e.g. 0.5f becomes
				// 50 and 0.53f becomes 53, shown as "<txt003> : 50%".
				int soundSize = Math.round(PreferenceHelper.getFloat2(getHostActivity(), "pref_bgm_volume", 0.5f) * 100);

				bgmVolumeSwitchPref.setSummary(getString(R.string.txt001));
				bgmVolumePref.setSummary(String.format("%s : %d%%", getString(R.string.txt003), soundSize));
			} else {
				// When off, both the switch and the volume entry show the same txt002 text.
				bgmVolumeSwitchPref.setSummary(getString(R.string.txt002));
				bgmVolumePref.setSummary(getString(R.string.txt002));
			}
		}
	}
}
