/*
 * Wraps one saved file, which stays null until setFile is called.
 */
package com.example.shayrionphoto.ModelClass;

import java.io.File;

public class Creation {
    private File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
