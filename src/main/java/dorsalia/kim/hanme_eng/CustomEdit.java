/*
 * The game hands in its Handler and the current word, after which key presses and text changes
 * become messages on that handler. No message is sent while the handler is unset, and the prefix
 * check stays off while the word is null.
 */
package dorsalia.kim.hanme_eng;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * Input field of the game and of practice. The hardware Enter key sends message 20000 (submit) to
 * the handler. Once a correct word is set, any insertion that leaves the text no longer a prefix
 * of that word sends message 3 (wrong key). An empty text is a prefix.
 */
public class CustomEdit extends EditText {
    public Handler messageHandler;
    /**
     * Compared case-sensitively against the whole current text; null turns the check off.
     */
    public String correctWord;

    public CustomEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandler(Handler handler) {
        messageHandler = handler;
    }

    public void setCorrectWord(String word) {
        correctWord = word;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (messageHandler != null) {
                messageHandler.sendEmptyMessage(20000);
            }
            // Enter is consumed even when no handler is set, so EditText never handles it itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter was handled on key down. Consuming the release keeps the focus from moving on.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Deletions never send 3. correctWord is still null while the constructor sets the text.
        if (lengthAfter > 0 && correctWord != null && messageHandler != null
                && !correctWord.startsWith(text.toString())) {
            messageHandler.sendEmptyMessage(3);
        }
    }
}
