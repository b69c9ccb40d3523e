/*
 * A mutable row model: LevelState rewrites checked when an item is clicked, and toString supplies
 * the adapter's label.
 */
package level;

/**
 * One row of a LevelState list: its checked state and its text.
 */
public class LevelItem {
    public boolean checked;
    public String text;

    public LevelItem(boolean checked, String text, Object extra) {
        this.checked = checked;
        this.text = text;
    }

    /** The list shows the text. */
    @Override
    public String toString() {
        return text;
    }
}
