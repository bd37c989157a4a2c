/*
 * Shows the roulette outcome from the "signId" argument set by RouletteGameFragment: the sign's
 * icon, its name, and a yes or no answer. Without arguments the sign views keep their layout
 * content and only the restart button is wired. Restart goes through the activity's back handling
 * rather than opening a new fragment.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

public class RouletteResultFragment extends BaseFragment {

    public RouletteResultFragment() {
        this.title = R.string.yesno_roulette;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    private void onRestartClicked(View v) {
        requireActivity().onBackPressed();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View layout = inflater.inflate(R.layout.fragment_roulette_result, container, false);

        Bundle data = this.getArguments();
        if (data != null) {
            // getInt returns 0 when the key is missing, which selects aries.
            int signId = data.getInt("signId");
            Log.v("roulette", "sign: " + signId);

            // The array follows zodiac order from aries to pisces, so signId must lie in 0 to 11
            // to index it; for example, 4 selects leo.
            WesternSign[] signs = {
                    new WesternSign(this.requireContext(), "aries"),
                    new WesternSign(this.requireContext(), "taurus"),
                    new WesternSign(this.requireContext(), "gemini"),
                    new WesternSign(this.requireContext(), "cancer"),
                    new WesternSign(this.requireContext(), "leo"),
                    new WesternSign(this.requireContext(), "virgo"),
                    new WesternSign(this.requireContext(), "libra"),
                    new WesternSign(this.requireContext(), "scorpio"),
                    new WesternSign(this.requireContext(), "sagittarius"),
                    new WesternSign(this.requireContext(), "capricorn"),
                    new WesternSign(this.requireContext(), "aquarius"),
                    new WesternSign(this.requireContext(), "pisces")
            };

            ImageView signIconImage = layout.findViewById(R.id.sign_icon);
            signIconImage.setImageResource(signs[signId].getIconDrawableId());

            TextView signNameText = layout.findViewById(R.id.sign_name);
            signNameText.setText(signs[signId].getNameStringId());

            TextView resultText = layout.findViewById(R.id.resultText);
            // Even ids give yes and odd ids give no: 4 (leo) shows yes, 7 (scorpio) shows no.
            if (signId % 2 == 0) {
                resultText.setText(R.string.yes);
            } else {
                resultText.setText(R.string.no);
            }
        }

        Button restartButton = layout.findViewById(R.id.restartButton);
        restartButton.setOnClickListener((View v) -> {
            this.onRestartClicked(v);
        });

        this.setTitles();
        this.setToolbarColor();
        return layout;
    }
}
