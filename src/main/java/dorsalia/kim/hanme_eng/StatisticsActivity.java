/*
 * Shows three statistics tabs in one container under a banner ad. A tab button click does not swap
 * fragments directly; scheduleTab posts a delayed message to TabHandler, which calls back into
 * showFragment on the activity. showFragment highlights the matching button, reuses a fragment
 * found by tag or creates one, replaces the container contents and records currentTab. Pending tab
 * messages are cleared in onDestroy, and the back key finishes the activity.
 */
package dorsalia.kim.hanme_eng;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.lang.ref.WeakReference;

import app.ui.CountStatsFragment;
import app.ui.StatisticsFragment;
import app.ui.TimeStatsFragment;

import app.ui2.DialogUtils;

public class StatisticsActivity extends AppCompatActivity implements View.OnClickListener {

	public TextView btnFragment1;
	public TextView btnFragment2;
	public TextView btnFragment3;

	/**
	 * Starts at 0, so the first tab shows on launch; showFragment updates it only after committing
	 * a switch.
	 */
	public int currentTab = 0;

	public AdView adView = null;
	public FrameLayout adContainer;

	/**
	 * Created in onCreate before the first scheduleTab call, which uses it.
	 */
	public StatisticsActivity.TabHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_statistics);

		if (DialogUtils.isProblematicSdkVersion()) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			getWindow().setAttributes(lp);
		}

		handler = new StatisticsActivity.TabHandler(this);

		btnFragment1 = findViewById(R.id.btn_fragment1);
		btnFragment2 = findViewById(R.id.btn_fragment2);
		btnFragment3 = findViewById(R.id.btn_fragment3);

		btnFragment1.setOnClickListener(this);
		btnFragment2.setOnClickListener(this);
		btnFragment3.setOnClickListener(this);

		adContainer = findViewById(R.id.ad_view_container);
		adView = new AdView(this);
		adView.setAdUnitId(getString(R.string.ad_banner_statistics));
		adContainer.addView(adView);
		adView.setAdSize(DialogUtils.computeAdaptiveBannerSize(this));
		adView.loadAd(new AdRequest(new AdRequest.Builder()));

		scheduleTab(currentTab);

		findViewById(R.id.btn_go_back).setOnClickListener(this);
	}

	public void scheduleTab(int tab) {
		// Switch tabs through the handler after a short delay, dropping any pending switch.
		handler.removeMessages(0);
		Message msg = handler.obtainMessage(0);
		msg.arg1 = tab;
		handler.sendMessageDelayed(msg, 200);
	}

	public void showFragment(Message msg) {
		// A delayed message can arrive after finish(), and a fragment transaction on a dying
		// activity is skipped.
		if (isDestroyed() || isFinishing()) {
			return;
		}

		final int MSG_GO_NEXT_TAB = 0;
		if (msg.what != MSG_GO_NEXT_TAB) {
			return;
		}

		int tab = msg.arg1;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		String stag;
		Fragment fmt;
		// Index 0 maps to StatisticsFragment and 2 to CountStatsFragment; any other value,
		// including 1, falls to TimeStatsFragment.
		switch (tab) {
			case 0:
				stag = "속도";
				highlightTab(btnFragment1.getId());
				fmt = fm.findFragmentByTag(stag);
				// A fragment already known under its tag is reused rather than created again.
				if (fmt == null) {
					fmt = new StatisticsFragment();
					ft.add(R.id.fragment_container, fmt, stag);
				}
				break;
			case 2:
				stag = "타이핑 수";
				highlightTab(btnFragment3.getId());
				fmt = fm.findFragmentByTag(stag);
				if (fmt == null) {
					fmt = new CountStatsFragment();
					ft.add(R.id.fragment_container, fmt, stag);
				}
				break;
			default:
				stag = "연습시간";
				highlightTab(btnFragment2.getId());
				fmt = fm.findFragmentByTag(stag);
				if (fmt == null) {
					fmt = new TimeStatsFragment();
					ft.add(R.id.fragment_container, fmt, stag);
				}
				break;
		}
		// replace leaves fmt as the only fragment in the container, and every switch is pushed
		// onto the back stack under its tag.
		ft.replace(R.id.fragment_container, fmt);
		ft.addToBackStack(stag);
		// The commit runs from a delayed message, possibly after state is saved, so state loss is
		// allowed instead of throwing.
		ft.commitAllowingStateLoss();
		currentTab = tab;
	}

	public void highlightTab(int btnId) {
		// The button whose id equals btnId gets the selected drawable and bold text, and the other
		// two are reset; an id matching no button leaves all three unselected.
		btnFragment1.setBackgroundResource(btnId != btnFragment1.getId() ? R.drawable.bg_tab_unselect : R.drawable.bg_tab_select);
		btnFragment1.setTypeface(null, btnId != btnFragment1.getId() ? Typeface.NORMAL : Typeface.BOLD);
		btnFragment2.setBackgroundResource(btnId != btnFragment2.getId() ? R.drawable.bg_tab_unselect : R.drawable.bg_tab_select);
		btnFragment2.setTypeface(null, btnId != btnFragment2.getId() ? Typeface.NORMAL : Typeface.BOLD);
		btnFragment3.setBackgroundResource(btnId != btnFragment3.getId() ? R.drawable.bg_tab_unselect : R.drawable.bg_tab_select);
		btnFragment3.setTypeface(null, btnId != btnFragment3.getId() ? Typeface.NORMAL : Typeface.BOLD);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_go_back:
				finish();
				break;
			case R.id.btn_fragment1:
				// Button ids map to tab indices 0, 1 and 2 in order.
				scheduleTab(0);
				break;
			case R.id.btn_fragment2:
				scheduleTab(1);
				break;
			case R.id.btn_fragment3:
				scheduleTab(2);
				break;
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		// Clearing every queued message keeps a pending tab switch from running after destruction.
		handler.removeCallbacksAndMessages(null);
		adContainer.removeAllViews();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity at once instead of popping the tab transactions off the back
		// stack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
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
	 * Holds the activity weakly so a queued message does not keep a destroyed activity alive; the
	 * handler uses the looper of the thread that builds it, the main thread in onCreate.
	 */
	public static class TabHandler extends Handler {

		// WeakReference를 사용하여 Activity와의 연결
		public final WeakReference<StatisticsActivity> activityRef;

		public TabHandler(StatisticsActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			StatisticsActivity act = activityRef.get();
			// If the activity is gone, the message is dropped; any exception from showFragment is
			// discarded and does not propagate out of handleMessage.
			if (act != null) {
				try {
					act.showFragment(msg);
				} catch (Exception ignored) {

				}
			}
			super.handleMessage(msg);
		}
	}
}
