/*
 * Its two constructors serve different uses. The no-argument form leaves fontname null for a
 * palette entry that the setters fill in. The String form sets only fontname and leaves the colour
 * fields at zero.
 */
package com.example.shayrionphoto.ModelClass;

/**
 * One palette entry (hue, saturation, value, colour and name), or one font by its asset name.
 */
public class ColorModel {
    private String fontname;
    private float hue, saturation, value;
    private int color;
    private String colorname;

    public ColorModel() {
    }

    public ColorModel(String fontname) {
        this.fontname = fontname;
    }

    public String getFontname() {
        return fontname;
    }

    public void setHue(float hue) {
        this.hue = hue;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getColor() {
        return color;
    }

    /**
     * color is a packed ARGB int and reads 0 until it is set.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }
}
