/*
 * A single-method callback that receives one text string.
 */
package unnamed;

/** Receives the text entered in an InputDialog (with the chosen suffix). */
public interface InputCallback {
    void onInput(String text);
}
