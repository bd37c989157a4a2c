package com.braravia.horoscope;

import java.util.Collections;
import java.util.List;

/**
 * TEST_DEVICES is immutable, so adding to it throws UnsupportedOperationException.
 */
public class Constants {
    /**
     * Hashed ids of the devices that get test ads and the debug consent geography; none are set.
     */
    public static final List<String> TEST_DEVICES = Collections.emptyList();
}
