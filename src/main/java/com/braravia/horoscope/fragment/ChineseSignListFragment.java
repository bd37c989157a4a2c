/*
 * Lists the twelve Chinese signs in a list view. onCreateView sets the header, creates one
 * ChineseSign per name in a fixed order, lets the base class prepare the list from the inflated
 * layout, then attaches a ChineseSignListAdapter built on the activity and that array.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.adapter.ChineseSignListAdapter;
import com.braravia.horoscope.entity.ChineseSign;
import com.braravia.horoscope.fragment.base.BaseSignListFragment;

public class ChineseSignListFragment extends BaseSignListFragment {

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public ChineseSignListFragment() {
        // Header settings inherited from the base class, applied by the setters called in
        // onCreateView.
        title = R.string.signs;
        subtitle = R.string.chinese_horoscope;

        collapsingToolbar = false;
        collapsingToolbarColorId = R.color.chineseHoroscopeRed;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container != null) {
            // Clears any views the container already holds before this layout is inflated into it.
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_sign_list, container, false);

        // Title and toolbar
        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        // Array order is the order the adapter shows the signs, from rat through pig.
        ChineseSign[] signs = {
                new ChineseSign(requireContext(), "rat"),
                new ChineseSign(requireContext(), "ox"),
                new ChineseSign(requireContext(), "tiger"),
                new ChineseSign(requireContext(), "rabbit"),
                new ChineseSign(requireContext(), "dragon"),
                new ChineseSign(requireContext(), "snake"),
                new ChineseSign(requireContext(), "horse"),
                new ChineseSign(requireContext(), "goat"),
                new ChineseSign(requireContext(), "monkey"),
                new ChineseSign(requireContext(), "rooster"),
                new ChineseSign(requireContext(), "dog"),
                new ChineseSign(requireContext(), "pig")
        };

        // recyclerView is only used after buildList has run on this fragment's freshly inflated
        // layout.
        buildList(view);
        ChineseSignListAdapter adapter = new ChineseSignListAdapter(requireActivity(), signs);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
