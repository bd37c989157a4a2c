/*
 * An immutable row: every field is final and set once by the constructor, and the getters only
 * read it back, so a built row never changes.
 */
package com.braravia.horoscope.entity;

/**
 * One row of a weekly ranking: the sign's name and icon resources and its three percentages.
 */
public class RankingSign {

    private final int nameStringId;
    private final int iconDrawableId;
    private final int loveValue;
    private final int moneyValue;
    private final int healthValue;

    /**
     * All five parameters are ints, so the compiler cannot catch two swapped arguments; the order
     * is name id, icon id, then the love, money and health values.
     */
    public RankingSign(int nameStringId, int iconDrawableId, int loveValue, int moneyValue, int healthValue) {
        this.nameStringId = nameStringId;
        this.iconDrawableId = iconDrawableId;
        this.loveValue = loveValue;
        this.moneyValue = moneyValue;
        this.healthValue = healthValue;
    }

    public int getNameStringId() {
        return nameStringId;
    }

    public int getIconDrawableId() {
        return iconDrawableId;
    }

    public int getLoveValue() {
        return loveValue;
    }

    public int getMoneyValue() {
        return moneyValue;
    }

    public int getHealthValue() {
        return healthValue;
    }
}
