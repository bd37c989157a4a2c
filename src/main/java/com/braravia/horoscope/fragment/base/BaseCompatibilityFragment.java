/*
 * Base for compatibility screens. It holds two sign spinners and the signs they offer, kept as
 * both a list and an array for subclasses to fill. Its own behavior is limited to resume, where it
 * hides the profile button and marks the home navigation item active.
 */
package com.braravia.horoscope.fragment.base;

import android.os.Bundle;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.base.BaseSign;

import java.util.ArrayList;
import java.util.List;

public class BaseCompatibilityFragment extends BaseFragment {

    protected List<BaseSign> dataset = new ArrayList<>();
    protected BaseSign[] datasetArray;

    protected Spinner firstSignSpinnerView;
    protected Spinner secondSignSpinnerView;

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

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
