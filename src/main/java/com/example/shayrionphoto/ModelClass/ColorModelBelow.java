package com.example.shayrionphoto.ModelClass;

/**
 * One shade in the strip under the palette, and whether it is the picked one.
 */
public class ColorModelBelow {
    private int color;
    private boolean selected;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
