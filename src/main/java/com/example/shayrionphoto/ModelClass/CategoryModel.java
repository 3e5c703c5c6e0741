/*
 * An immutable pair of a category's id and display name, both set once in the constructor and only
 * read afterwards.
 */
package com.example.shayrionphoto.ModelClass;

public class CategoryModel {
    private String id;
    private String category_name;

    public CategoryModel(String id, String category_name) {
        this.id = id;
        this.category_name = category_name;
    }

    public String getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }
}
