/*
 * Describes one main menu entry by its name and description string ids, an image id and the name
 * of the fragment class to show, held as a String; all values are fixed at construction and read
 * back through getters.
 */
package com.braravia.horoscope.entity;

public class MainMenuItem {

    private final int descriptionStringId;
    private final String fragmentClass;
    private final int imageId;
    private final int nameStringId;

    public MainMenuItem(int nameStringId, int descriptionStringId, int imageId, String fragmentClass, String screenName) {
        this.nameStringId = nameStringId;
        this.descriptionStringId = descriptionStringId;
        this.imageId = imageId;
        this.fragmentClass = fragmentClass;
    }

    public int getDescriptionStringId() {
        return descriptionStringId;
    }

    public String getFragmentClass() {
        return fragmentClass;
    }

    public int getImageId() {
        return imageId;
    }

    public int getNameStringId() {
        return nameStringId;
    }
}
