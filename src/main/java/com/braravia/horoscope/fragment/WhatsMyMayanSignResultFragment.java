/*
 * Sets up the shared result screen for the Mayan horoscope: title, subtitle, a non-collapsing
 * toolbar and amber, which BaseWhatsMyResultFragment also passes to the rate footer.
 */
package com.braravia.horoscope.fragment;

import com.braravia.horoscope.R;
import com.braravia.horoscope.fragment.base.BaseWhatsMyResultFragment;

/**
 * A simple {@link BaseWhatsMyResultFragment} subclass.
 */

public class WhatsMyMayanSignResultFragment extends BaseWhatsMyResultFragment {

    public WhatsMyMayanSignResultFragment() {
        this.title = R.string.what_mayan_sign_am_i;
        this.subtitle = R.string.mayan_horoscope;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.mayanHoroscopeAmber;
    }

}
