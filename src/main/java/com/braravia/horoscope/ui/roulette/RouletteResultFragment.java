/*
 * Shows the outcome of a roulette round for one WesternSign: its icon, its name and a verdict text
 * chosen from the sign. The sign comes from saved state, or otherwise from the arguments that
 * RouletteGameFragment.navigateToResult writes. onSaveInstanceState stores it under the same
 * "sign" key. The action button gets the start-game purple and a FragmentClickListener.
 */
package com.braravia.horoscope.ui.roulette;

import back.BackDispatcherCompat;

import base.BaseBindingFragment;

import databinding.RouletteResultBinding;

import callbacks.FragmentClickListener;

import factory.BindingFactory;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;
import com.braravia.horoscope.model.WesternSign;

public class RouletteResultFragment extends BaseBindingFragment {

    public WesternSign sign;

    public RouletteResultFragment() {
        super(new BindingFactory(17));
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("sign", sign);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state wins over arguments. On API 33 and later both sources go through
        // BackDispatcherCompat.getSign; older releases use getSerializable with a cast.
        if (savedInstanceState != null) {
            //noinspection deprecation
            if (Build.VERSION.SDK_INT >= 33) {
                sign = (WesternSign) BackDispatcherCompat.getSign(savedInstanceState);
            } else {
                sign = (WesternSign) savedInstanceState.getSerializable("sign");
            }
        } else if (getArguments() != null) {
            //noinspection deprecation
            if (Build.VERSION.SDK_INT >= 33) {
                sign = (WesternSign) BackDispatcherCompat.getSign(getArguments());
            } else {
                sign = (WesternSign) getArguments().getSerializable("sign");
            }
        } else {
            goBack();
        }

        RouletteResultBinding binding = (RouletteResultBinding) this.binding;
        binding.signImage.setImageResource(sign.getIconDrawableId(requireContext()));
        // The name string doubles as the icon's content description, so screen readers announce
        // the name shown beside it.
        binding.signImage.setContentDescription(getString(sign.getNameStringId(requireContext())));
        binding.signName.setText(sign.getNameStringId(requireContext()));
        // The verdict depends only on the enum position. Ordinals 0 and 2 give the soul-mates
        // text, ordinals 1 and 3 the friends-or-enemies text, so reordering WesternSign constants
        // changes the results.
        if ((sign.ordinal() % 2) == 0) {
            binding.resultText.setText(R.string.you_are_soul_mates);
        } else {
            binding.resultText.setText(R.string.be_friends_or_enemies);
        }
        binding.actionButton.setBackgroundColor(requireContext().getColor(R.color.color_start_game_purple));
        binding.actionButton.setOnClickListener(new FragmentClickListener(this, 6));
    }
}
