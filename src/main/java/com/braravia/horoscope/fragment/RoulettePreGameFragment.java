/*
 * Start screen of the roulette: a layout with a start button that replaces the fragment in
 * R.id.container with a new RouletteGameFragment. The transaction is added to the back stack under
 * no name.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braravia.horoscope.R;
import com.braravia.horoscope.fragment.base.BaseFragment;

public class RoulettePreGameFragment extends BaseFragment {

    public RoulettePreGameFragment() {
        this.title = R.string.yesno_roulette;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    private void onStartClicked(View v) {
        this.showResult();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View layout = inflater.inflate(R.layout.fragment_roulette_pre, container, false);

        Button startButton = layout.findViewById(R.id.startButton);
        startButton.setOnClickListener((View v) -> {
            this.onStartClicked(v);
        });

        this.setTitles();
        this.setToolbarColor();
        return layout;
    }

    /**
     * Package-private. A NullPointerException during the transaction is printed, and the current
     * screen is left as it is.
     */
    void showResult() {
        try {
            Fragment fragment = new RouletteGameFragment();

            FragmentManager fm = this.requireActivity()
                    .getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container, fragment)
                    .addToBackStack(null);
            ft.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
