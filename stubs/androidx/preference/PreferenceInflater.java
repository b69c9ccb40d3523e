// Stand-in for AndroidX's preference XML inflater: builds a Preference tree from a preferences XML.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

public class PreferenceInflater {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    private final Context context;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
    }

    /** Inflates the XML; returns the root (or the XML's top element when root is null). */
    public Preference inflate(XmlPullParser parser, PreferenceGroup root) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        Preference result = root;
        ArrayDeque<Preference> open = new ArrayDeque<>();
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.END_TAG) {
                    open.pop();
                } else if (type == XmlPullParser.START_TAG) {
                    Preference p = create(parser.getName(), attrs);
                    Preference parent = open.isEmpty() ? root : open.peek();
                    // With a root given, the XML's top element is added under it as a child, where
                    // AndroidX puts that element's children straight into the root.
                    if (parent != null) ((PreferenceGroup) parent).addPreference(p);
                    else result = p;
                    open.push(p);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Cannot inflate preferences: " + parser.getPositionDescription(), e);
        }
        return result;
    }

    private Preference create(String tag, AttributeSet attrs) {
        // Any other tag becomes a plain Preference here, where AndroidX builds the class the tag
        // names.
        Preference p = tag.endsWith("PreferenceScreen") ? new PreferenceScreen()
                : tag.endsWith("SwitchPreferenceCompat") ? new SwitchPreferenceCompat()
                : new Preference();
        p.mKey = attrs.getAttributeValue(NS, "key");
        p.mTitle = text(attrs, "title");
        p.mSummary = text(attrs, "summary");
        String def = attrs.getAttributeValue(NS, "defaultValue");
        if (def != null) p.mDefaultValue = Boolean.parseBoolean(def);
        return p;
    }

    /** A @string reference or literal text. */
    private CharSequence text(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(NS, name);
    }
}
