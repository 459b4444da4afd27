package com.welbevex.gardenphotoframe.photoedior;

/**
 * One entry of the filter strip: its name and the drawable id of its thumbnail.
 */
public class Filter {
    private String filterName;
    private int imgFilterID;

    public Filter(String filterName, int imgFilterID) {
        this.filterName = filterName;
        this.imgFilterID = imgFilterID;
    }

    public String getFilterName() {
        return filterName;
    }

    public int getImgFilterID() {
        return imgFilterID;
    }
}
