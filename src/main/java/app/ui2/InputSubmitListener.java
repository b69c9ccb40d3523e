/*
 * Dialog click listener that passes the current text of an EditText to a callback when its button
 * is pressed.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.EditText;

import app.ui.SaveScoreRunnable;

public final class InputSubmitListener implements DialogInterface.OnClickListener {
    public final EditText inputField;
    public final DialogUtils.ArgsRunnable callback;

    public InputSubmitListener(EditText editText, DialogUtils.ArgsRunnable callback) {
        this.inputField = editText;
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        String trim = this.inputField.getText().toString();
        DialogUtils.ArgsRunnable callback = this.callback;
        // The raw, untrimmed text becomes the only element of args before run is called. The
        // callback must be a SaveScoreRunnable, because it is cast to that type.
        callback.args = new Object[]{trim};
        ((SaveScoreRunnable) callback).run();
    }
}
