/*
 * Screen for choosing two signs of one horoscope system and opening their compatibility result.
 * The system type comes from saved state or from the arguments and selects the title, the swap
 * button color, the sign list and the click listener. Both spinners share one adapter.
 * navigateToResult bundles the type and both selected signs for the next destination. A missing or
 * UNDEFINED type shows a placeholder instead.
 */
package com.braravia.horoscope.ui.compatibility;

import app.dispatch.ResultHandler;

import compat.BackDispatcherCompat;

import adapter.SignAdapter;

import databinding.CompatibilityBinding;

import fragment.SignSelectionFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleCompat;

import app.compat.ui.CompatibilitySignClickListener;

import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;

import java.io.Serializable;

public class CompatibilityFragment extends SignSelectionFragment {

    /**
     * Stays null until onViewCreated restores it. onSaveInstanceState writes it back under
     * "horoscopeType".
     */
    public MainActivity.HoroscopeType horoscopeType;

    public CompatibilityFragment() {
        super(new ResultHandler(27));
    }

    /**
     * signClass must be the enum class loaded into the spinners. If it is not, the cast throws
     * ClassCastException before any navigation happens.
     */
    public final void navigateToResult(Class signClass) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("horoscopeType", this.horoscopeType);
        bundle.putSerializable("firstSign",(Serializable) signClass.cast(((CompatibilityBinding) this.binding).firstSpinner.getSelectedItem()));
        bundle.putSerializable("secondSign",(Serializable) signClass.cast(((CompatibilityBinding) this.binding).secondSpinner.getSelectedItem()));
        navigate(2131230788, bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("horoscopeType", this.horoscopeType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SignAdapter adapter;
        // Saved state is checked before the arguments, so after recreation the stored type is used
        // even when the arguments also hold one.
        if (savedInstanceState != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                // getDeclaringClass on an enum constant returns the enum class, so this reads a
                // HoroscopeType with a type check.
                this.horoscopeType = (MainActivity.HoroscopeType) BundleCompat.getSerializable(savedInstanceState, "horoscopeType", MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
            } else {
                this.horoscopeType = (MainActivity.HoroscopeType) savedInstanceState.getSerializable("horoscopeType");
            }
        } else if (getArguments() != null) {
            this.horoscopeType = (MainActivity.HoroscopeType) BundleCompat.getSerializable(getArguments(), "horoscopeType", MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
        }
        // A null or UNDEFINED type skips the whole switch and falls through to showPlaceholder.
        if (horoscopeType != null
                && horoscopeType != MainActivity.HoroscopeType.UNDEFINED
        ) {
            // Called before the switch, so setHoroscopeType sees the type even when the default
            // branch follows.
            setHoroscopeType(this.horoscopeType);
            switch (this.horoscopeType) {
                case CHINESE:
                    setTitle(2131886174);
                    ((CompatibilityBinding) this.binding).swapButton.setBackgroundColor(requireContext().getColor(2131034182));
                    // One adapter instance backs both spinners, so both list the same Chinese
                    // signs in the same order.
                    adapter = new SignAdapter(requireContext(), ChineseSign.values());
                    ((CompatibilityBinding) this.binding).firstSpinner.setAdapter(adapter);
                    ((CompatibilityBinding) this.binding).secondSpinner.setAdapter(adapter);
                    ((CompatibilityBinding) this.binding).swapButton.setOnClickListener(new CompatibilitySignClickListener(this, 1));
                    // Returning here skips showPlaceholder, which only runs for a null or
                    // UNDEFINED type.
                    return;
                case MAYAN:
                    setTitle(2131886740);
                    ((CompatibilityBinding) this.binding).swapButton.setBackgroundColor(requireContext().getColor(2131034855));
                    adapter = new SignAdapter(requireContext(), MayanSign.values());
                    ((CompatibilityBinding) this.binding).firstSpinner.setAdapter(adapter);
                    ((CompatibilityBinding) this.binding).secondSpinner.setAdapter(adapter);
                    ((CompatibilityBinding) this.binding).swapButton.setOnClickListener(new CompatibilitySignClickListener(this, 2));
                    return;
                case WESTERN:
                    setTitle(2131886657);
                    ((CompatibilityBinding) this.binding).swapButton.setBackgroundColor(requireContext().getColor(2131034255));
                    adapter = new SignAdapter(requireContext(), WesternSign.values());
                    ((CompatibilityBinding) this.binding).firstSpinner.setAdapter(adapter);
                    ((CompatibilityBinding) this.binding).secondSpinner.setAdapter(adapter);
                    ((CompatibilityBinding) this.binding).swapButton.setOnClickListener(new CompatibilitySignClickListener(this, 0));
                    return;
                // Any other type sets no title, adapters or listener, and it returns without
                // showing the placeholder.
                default:
                    return;
            }
        }
        showPlaceholder();
    }
}
