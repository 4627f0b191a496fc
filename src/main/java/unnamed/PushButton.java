/*
 * Holds two strings fixed at construction; the colour is kept as given, without parsing.
 */
package unnamed;

/** A button of a push message: its text and its colour ("#RRGGBB"). */
public class PushButton {
    private final String text;
    private final String color;

    public PushButton(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public String getColor() {
        return color;
    }
}
