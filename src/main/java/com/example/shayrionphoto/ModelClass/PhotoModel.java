/*
 * Holds one server photo's id and image name, both fixed at construction; only the name has a
 * getter.
 */
package com.example.shayrionphoto.ModelClass;

public class PhotoModel {
    private String pic_id;
    private String image_name;

    public PhotoModel(String pic_id, String image_name) {
        this.pic_id = pic_id;
        this.image_name = image_name;
    }

    public String getImage_name() {
        return image_name;
    }
}
