package com.braravia.horoscope.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravia.horoscope.R;

/**
 * Base for screens that show signs in a vertical RecyclerView.
 */
public class BaseSignListFragment extends BaseFragment {

    protected RecyclerView recyclerView;

    /**
     * Builds the sign list.
     * @param view the fragment layout view
     */
    protected void buildList(View view) {
        // Obtain a reference to the recycler view.
        recyclerView = view.findViewById(R.id.listView);
        // The layout size of the RecyclerView does not depend on its content.
        recyclerView.setHasFixedSize(true);

        // A linear manager lays items out in a vertical scrolling list. Subclasses still have to
        // set the adapter.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recyclerView.setLayoutManager(layoutManager);
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Hides the profile button and marks home as active before the base resume runs.
     */
    @Override
    public void onResume() {
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
