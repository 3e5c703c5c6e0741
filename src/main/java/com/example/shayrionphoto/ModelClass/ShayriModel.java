/*
 * Holds one shayri's id and text, both fixed at construction; only the text has a getter.
 */
package com.example.shayrionphoto.ModelClass;

public class ShayriModel {
    private String shayri_id;
    private String shayri_text;

    public ShayriModel(String shayri_id, String shayri_text) {
        this.shayri_id = shayri_id;
        this.shayri_text = shayri_text;
    }

    public String getShayri_text() {
        return shayri_text;
    }
}
