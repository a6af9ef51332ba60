// Stands in for PictureSelector's LocalMedia (com.luck.picture.lib, not served by the registry):
// one picked file: its path and pixel size. Nothing is compressed here, so isCompressed() is
// false and getCompressPath() is null.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final int width;
    private final int height;

    public LocalMedia(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
