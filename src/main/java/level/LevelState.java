/*
 * The constructor only stores its arguments. onCreate builds a ListView over the caller's items
 * list, shows each item's stored checked state and sizes the window. onItemClick writes the choice
 * back into the items before dismissing. The caller reads level and status after the dialog
 * closes.
 */
package level;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import app.ui2.DialogUtils;

/**
 * Dialog with a title and a choice list of items. Choosing an item sets level to its index and
 * status to -1 (the positive answer), then dismisses. Closing without a choice leaves status 0.
 */
public class LevelState extends Dialog implements AdapterView.OnItemClickListener {
    public int level = 0;
    public int status = 0;
    /**
     * This is the caller's list itself, and clicks rewrite every item's checked flag, so the
     * caller sees the choice there as well.
     */
    public final ArrayList<LevelItem> items;
    public final int choiceMode;
    public final float widthRatio;
    public final float dimAmount;

    /**
     * @param choiceMode a ListView choice mode, 1 for single choice
     * @param widthRatio share of the screen width
     * @param dimAmount  dim behind the dialog, 0 for none
     */
    public LevelState(Context context, String title, ArrayList<LevelItem> items, int choiceMode, float widthRatio, float dimAmount) {
        super(context, android.R.style.Theme_Material_Light_Dialog);
        setTitle(title);
        this.items = items;
        this.choiceMode = choiceMode;
        this.widthRatio = widthRatio;
        this.dimAmount = dimAmount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView listView = new ListView(getContext());
        listView.setChoiceMode(choiceMode);
        // Rows always use the single-choice layout whatever choiceMode is, and each label comes
        // from LevelItem.toString.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, items));
        // With choice mode 0 (none) setItemChecked does nothing, so the stored checks only show in
        // a choice mode.
        for (int i = 0; i < items.size(); i++) {
            listView.setItemChecked(i, items.get(i).checked);
        }
        listView.setOnItemClickListener(this);
        setContentView(listView);

        // Set after setContentView. Example: a 1080 px screen and widthRatio 0.8 give an 864 px
        // wide window, and the height wraps the list.
        getWindow().setLayout((int) (DialogUtils.getScreenWidth(getContext()) * widthRatio), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(dimAmount);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < items.size(); i++) {
            // Afterwards exactly one item is checked: the clicked one.
            items.get(i).checked = (i == position);
        }
        level = position;
        // -1 equals the platform's DialogInterface.BUTTON_POSITIVE.
        status = -1;
        dismiss();
    }
}
