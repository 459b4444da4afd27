package com.welbevex.gardenphotoframe.photoedior;

/**
 * One entry of the frame list: the drawable id of a frame.
 */
public class ItemObject {
    private int photo;

    public ItemObject(int photo) {
        this.photo = photo;
    }

    public int getPhoto() {
        return photo;
    }
}
