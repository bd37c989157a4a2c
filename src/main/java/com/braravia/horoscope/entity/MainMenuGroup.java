/*
 * Holds one titled section of the main menu: a name string id, its MainMenuItem list and a
 * background resource id, all set in the constructor and read through getters; the list is stored
 * as passed, not copied.
 */
package com.braravia.horoscope.entity;

import java.util.List;

public class MainMenuGroup {

    private final int backgroundResourceId;
    private final List<MainMenuItem> items;
    private final int nameStringId;

    public MainMenuGroup(int nameStringId, List<MainMenuItem> items, int backgroundResourceId) {
        this.nameStringId = nameStringId;
        this.items = items;
        this.backgroundResourceId = backgroundResourceId;
    }

    public int getBackgroundResourceId() {
        return backgroundResourceId;
    }

    public List<MainMenuItem> getItems() {
        return items;
    }

    public int getNameStringId() {
        return nameStringId;
    }
}
