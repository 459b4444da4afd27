/*
 * Supplies ConstrainedDragAndDropView as an empty attribute id array.
 */
package com.welbevex.gardenphotoframe.helper;

public class Styleable {
    public final static int[] ConstrainedDragAndDropView = new int[]{};
}
