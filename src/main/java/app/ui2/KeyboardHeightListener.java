/*
 * Receives the keyboard height in pixels and the Configuration orientation code.
 */
package app.ui2;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int keyboardHeight, int orientation);
}
