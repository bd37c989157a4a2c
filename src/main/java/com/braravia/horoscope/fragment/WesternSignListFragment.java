/*
 * Lists the twelve western signs through a WesternSignListAdapter. onCreateView sets up the
 * toolbar and builds the sign array in zodiac order. It then calls the inherited buildList and
 * attaches the adapter to the inherited recyclerView.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.adapter.WesternSignListAdapter;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.fragment.base.BaseSignListFragment;

public class WesternSignListFragment extends BaseSignListFragment {
  public WesternSignListFragment() {
    this.title = R.string.signs;
    this.subtitle = R.string.horoscope;
    this.collapsingToolbar = false;
    this.collapsingToolbarColorId = R.color.horoscopeBlue;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
      // Removes views left in the host container before inflating.
      if (container != null) {
          container.removeAllViews();
      }

    View rootView = inflater.inflate(R.layout.fragment_sign_list, container, false);

    setTitles();
    setCollapsingToolbar();
    setToolbarColor();

    // Array order is the display order, with aries first and pisces last; each entry is built from
    // its lower-case sign name.
    WesternSign[] signList = {
        new WesternSign(requireContext(), "aries"),
        new WesternSign(requireContext(), "taurus"),
        new WesternSign(requireContext(), "gemini"),
        new WesternSign(requireContext(), "cancer"),
        new WesternSign(requireContext(), "leo"),
        new WesternSign(requireContext(), "virgo"),
        new WesternSign(requireContext(), "libra"),
        new WesternSign(requireContext(), "scorpio"),
        new WesternSign(requireContext(), "sagittarius"),
        new WesternSign(requireContext(), "capricorn"),
        new WesternSign(requireContext(), "aquarius"),
        new WesternSign(requireContext(), "pisces"),
    };

    // The base class's buildList is called first because setAdapter below works on recyclerView.
    buildList(rootView);
    WesternSignListAdapter adapter = new WesternSignListAdapter(
        requireActivity(),
        signList
    );
    recyclerView.setAdapter(adapter);

    return rootView;
  }
}
