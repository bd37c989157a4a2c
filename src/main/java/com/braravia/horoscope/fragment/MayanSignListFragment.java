/*
 * Shows the list of Mayan signs. onCreateView sets the titles and toolbar and builds each sign
 * from its name key in a fixed order. It then hands the array to a list adapter on the recycler
 * view that the base class prepares in buildList.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.adapter.MayanSignListAdapter;
import com.braravia.horoscope.entity.MayanSign;
import com.braravia.horoscope.fragment.base.BaseSignListFragment;

public class MayanSignListFragment extends BaseSignListFragment {

    /**
     * Unlike the single-sign screen, this list has fixed titles, so they are set here at
     * construction.
     */
    public MayanSignListFragment() {
        // Set the titles and the toolbar color:
        title = R.string.signs;
        subtitle = R.string.mayan_horoscope;
        collapsingToolbar = false;
        collapsingToolbarColorId = R.color.mayanHoroscopeAmber;
    }

// OVERRIDE:
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the container's old views; the list layout is inflated unattached and returned at
        // the end.
        if (container != null)
            container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_sign_list, container, false);

        // Set the titles and the toolbar:
        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        // Mayan Signs/symbols follows this order:
        MayanSign[] mayanSignItems = {
                new MayanSign(requireContext(), "lizard"),
                new MayanSign(requireContext(), "monkey"),
                new MayanSign(requireContext(), "hawk"),
                new MayanSign(requireContext(), "jaguar"),
                new MayanSign(requireContext(), "fox"),
                new MayanSign(requireContext(), "snake"),
                new MayanSign(requireContext(), "squirrel"),
                new MayanSign(requireContext(), "tortoise"),
                new MayanSign(requireContext(), "bat"),
                new MayanSign(requireContext(), "scorpio"),
                new MayanSign(requireContext(), "deer"),
                new MayanSign(requireContext(), "owl"),
                new MayanSign(requireContext(), "peacock"),
        };

        // buildList runs on the inflated view before the adapter is attached to recyclerView. The
        // adapter receives the thirteen signs in array order, starting with lizard and ending with
        // peacock.
        super.buildList(view);
        // Adapter for the list of signs:
        MayanSignListAdapter adapter = new MayanSignListAdapter(requireActivity(), mayanSignItems);
        recyclerView.setAdapter(adapter);

        return view;
    }
}
