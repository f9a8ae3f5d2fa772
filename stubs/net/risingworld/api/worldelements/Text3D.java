/*
 * Stand-in for the game's 3D text label: its viewers see each new text.
 */
package net.risingworld.api.worldelements;

public class Text3D extends WorldElement {

    private String text;

    public Text3D(String text, boolean faceCamera) {
        this.text = text;
    }

    public void setFontSize(float size) {
    }

    public void setFontColor(int color) {
    }

    public void setText(String text) {
        this.text = text;
        show("label: " + text);
    }

    @Override
    public String toString() {
        return "label \"" + text + "\"";
    }
}
