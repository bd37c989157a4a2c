/*
 * Entry screen of the roulette game: once the view exists, it colors the start button with the
 * start-game purple and routes its clicks to a FragmentClickListener built with this fragment.
 */
package com.braravia.horoscope.ui.roulette;

import base.BaseBindingFragment;

import databinding.RoulettePreGameBinding;

import callbacks.FragmentClickListener;

import factory.BindingFactory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;

public class RoulettePreGameFragment extends BaseBindingFragment {

    public RoulettePreGameFragment() {
        super(new BindingFactory(16));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RoulettePreGameBinding binding = (RoulettePreGameBinding) this.binding;
        // Context.getColor resolves the color resource for the current theme; requireContext
        // throws if the fragment is not attached.
        binding.startButton.setBackgroundColor(requireContext().getColor(R.color.color_start_game_purple));
        binding.startButton.setOnClickListener(new FragmentClickListener(this, 5));
    }
}
