/*
 * Holds two signs of one SignResources type as a Serializable pair, with public mutable fields and
 * no check against null or equal signs.
 */
package com.braravia.horoscope.model;

import horoscope.ui.SignResources;

import java.io.Serializable;

public class CompatibilitySignPair<E extends SignResources> implements Serializable {

    public E firstSign;
    public E secondSign;

    public CompatibilitySignPair(E firstSign, E secondSign) {
        this.firstSign = firstSign;
        this.secondSign = secondSign;
    }

}
