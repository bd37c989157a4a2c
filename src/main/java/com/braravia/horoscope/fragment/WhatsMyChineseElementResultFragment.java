/*
 * Result screen for the Chinese element lookup; it only sets its toolbar title, subtitle and red
 * colour, adding nothing else to BaseWhatsMyResultFragment.
 */
package com.braravia.horoscope.fragment;

import com.braravia.horoscope.R;
import com.braravia.horoscope.fragment.base.BaseWhatsMyResultFragment;

public class WhatsMyChineseElementResultFragment extends BaseWhatsMyResultFragment {
  public WhatsMyChineseElementResultFragment() {
    this.title = R.string.what_chinese_element_am_i;
    this.subtitle = R.string.chinese_horoscope;
    this.collapsingToolbar = false;
    this.collapsingToolbarColorId = R.color.chineseHoroscopeRed;
  }
}
