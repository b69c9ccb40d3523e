// Stand-in for AndroidX's Preference: one settings row with key, title, summary and listeners.
package androidx.preference;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(Preference preference, Object newValue);
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    public String mKey;
    public CharSequence mTitle;
    public CharSequence mSummary;
    public Object mDefaultValue;
    public OnPreferenceChangeListener mOnChangeListener;
    public OnPreferenceClickListener mOnClickListener;
    public PreferenceManager mPreferenceManager;
    private TextView summaryView;

    public void setSummary(CharSequence summary) {
        mSummary = summary;
        if (summaryView != null) summaryView.setText(summary);
    }

    public void onAttachedToHierarchy(PreferenceManager manager) {
        mPreferenceManager = manager;
    }

    public void onDetached() {
        mPreferenceManager = null;
    }

    /** Builds the row: title and summary, then any widget; a tap runs performClick. */
    View createRow(Context context) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setTextSize(18);
        title.setText(mTitle);
        // Shown even when empty; AndroidX hides an empty summary.
        summaryView = new TextView(context);
        summaryView.setText(mSummary);
        texts.addView(title);
        texts.addView(summaryView);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        View widget = createWidget(context);
        if (widget != null) row.addView(widget);
        row.setOnClickListener(v -> performClick());
        return row;
    }

    View createWidget(Context context) {
        return null;
    }

    void onClick() {
    }

    public void performClick() {
        // No enabled check, and the listener's result is ignored; AndroidX skips disabled
        // preferences and, on false, goes on to their fragment or intent.
        onClick();
        if (mOnClickListener != null) mOnClickListener.onPreferenceClick(this);
    }
}
