/*
 * Sets up the shared result screen for the Chinese horoscope: title, subtitle, a non-collapsing
 * toolbar and red, which BaseWhatsMyResultFragment also uses to tint the rate footer.
 */
package com.braravia.horoscope.fragment;

import com.braravia.horoscope.R;
import com.braravia.horoscope.fragment.base.BaseWhatsMyResultFragment;

/**
 * A simple {@link BaseWhatsMyResultFragment} subclass.
 */

public class WhatsMyChineseSignResultFragment extends BaseWhatsMyResultFragment {

    public WhatsMyChineseSignResultFragment() {
        this.title = R.string.what_chinese_sign_am_i;
        this.subtitle = R.string.chinese_horoscope;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.chineseHoroscopeRed;
    }

}
