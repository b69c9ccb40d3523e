package level;

/**
 * One row of a LevelState list: its checked state, its text and an extra value for the caller.
 */
public class LevelItem {
    public boolean checked;
    public String text;
    public Object extra;

    public LevelItem(boolean checked, String text, Object extra) {
        this.checked = checked;
        this.text = text;
        this.extra = extra;
    }

    /** The list shows the text. */
    @Override
    public String toString() {
        return text;
    }
}
