/*
 * Shows one switch bound to a stored boolean. onCreate loads the value, and each later toggle by
 * the user writes the new value back at once through PreferenceHelper.
 */
package dorsalia.kim.hanme_eng;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import app.ui2.PreferenceHelper;

/**
 * Admin screen, opened by typing 20190609. Its switch sets "pref_test_ads", which MainActivity
 * reads when it is created.
 */
public class AdminActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        Switch testAds = findViewById(R.id.switch_test_ads);
        // Reads with getBoolean2 and writes with putBoolean under the same key; false is the
        // default when nothing is stored yet.
        testAds.setChecked(PreferenceHelper.getBoolean2(this, "pref_test_ads", false));
        // Attached after setChecked, so showing the stored value writes nothing.
        testAds.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        PreferenceHelper.putBoolean(this, "pref_test_ads", checked);
    }
}
