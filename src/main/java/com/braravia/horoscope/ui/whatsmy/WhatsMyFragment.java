/*
 * Lets the user pick a birth date for a Chinese or Mayan lookup and hands it on to the result
 * screen. The horoscope and screen types arrive in the arguments, or in saved state after
 * recreation, and onSaveInstanceState stores them again. onViewCreated validates both types,
 * themes the screen, and sets the disclaimer, button colour, title and button text for the chosen
 * combination. navigateToResult then bundles both types with the picked date and navigates to the
 * result destination.
 */
package com.braravia.horoscope.ui.whatsmy;

import clicklistener.FragmentClickListener;

import binding.WhatsMyBinding;

import base.BaseFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleCompat;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;

import inflater.BindingFactory;

import java.util.Calendar;
import java.util.Objects;

public class WhatsMyFragment extends BaseFragment {

    public MainActivity.HoroscopeType horoscopeType;
    public MainActivity.ScreenType screenType;

    public WhatsMyFragment() {
        super(new BindingFactory(23));
    }

    /**
     * Builds a Date from the DatePicker. DatePicker.getMonth and Calendar.set both use 0-based
     * months, so 14 February 1990 arrives as (1990, 1, 14) with no adjustment. The time of day
     * stays at the current time taken by Calendar.getInstance.
     */
    public final void navigateToResult() {
        int day = ((WhatsMyBinding) binding).datePicker.getDayOfMonth();
        int month = ((WhatsMyBinding) binding).datePicker.getMonth();
        int year = ((WhatsMyBinding) binding).datePicker.getYear();
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        Bundle bundle = new Bundle();
        // These three keys are the ones WhatsMyResultFragment reads from its arguments.
        bundle.putSerializable("horoscopeType", horoscopeType);
        bundle.putSerializable("screenType", screenType);
        bundle.putSerializable("date", calendar.getTime());
        navigate(R.id.nav_whats_my_result, bundle);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("horoscopeType", horoscopeType);
        outState.putSerializable("screenType", screenType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins over arguments. If neither bundle exists, both fields stay null and the
        // check below sends the user back.
        if (savedInstanceState != null) {
            // The typed getSerializable overload exists only from API 33, so older devices use the
            // untyped call and cast the result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Calling getDeclaringClass on an enum constant yields the enum class itself, here
                // HoroscopeType.class.
                horoscopeType = savedInstanceState.getSerializable("horoscopeType",
                        MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                screenType = savedInstanceState.getSerializable("screenType",
                        MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
            } else {
                horoscopeType = (MainActivity.HoroscopeType)
                        savedInstanceState.getSerializable("horoscopeType");
                screenType = (MainActivity.ScreenType)
                        savedInstanceState.getSerializable("screenType");
            }
        } else if (getArguments() != null) {
            horoscopeType = BundleCompat.getSerializable(
                    getArguments(), "horoscopeType",
                    MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
            screenType = BundleCompat.getSerializable(
                    getArguments(), "screenType",
                    MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
        }
        // A null or UNDEFINED horoscopeType, or an UNDEFINED screenType, leads to navigateBack
        // instead of setup.
        if (Objects.nonNull(horoscopeType) &&
                horoscopeType != MainActivity.HoroscopeType.UNDEFINED &&
                screenType != MainActivity.ScreenType.UNDEFINED) {
            applyHoroscopeTheme(horoscopeType);
            // Horoscope types other than CHINESE and MAYAN get the theme and the click listener,
            // but no disclaimer, button colour, title or button text.
            switch (horoscopeType) {
                case CHINESE:
                    setDisclaimer(R.string.whats_my_chinese_disclaimer);
                    ((WhatsMyBinding) binding).resultButton.setBackgroundColor(requireContext().getColor(R.color.rose));
                    switch (screenType) {
                        case WHAT_ELEMENT:
                            setToolbarTitle(R.string.whats_my_chinese_element);
                            ((WhatsMyBinding) binding).resultButtonText.setText(R.string.whats_my_show_chinese_element);
                            break;
                        case WHAT_SIGN:
                            setToolbarTitle(R.string.whats_my_chinese_sign);
                            ((WhatsMyBinding) binding).resultButtonText.setText(R.string.whats_my_show_chinese_sign);
                            break;
                    }
                    break;
                case MAYAN:
                    setDisclaimer(R.string.whats_my_mayan_disclaimer);
                    ((WhatsMyBinding) binding).resultButton.setBackgroundColor(requireContext().getColor(R.color.orange));
                    // For Mayan only WHAT_SIGN is handled; any other screen type leaves the title
                    // and button text unset here.
                    if (screenType == MainActivity.ScreenType.WHAT_SIGN) {
                        setToolbarTitle(R.string.whats_my_mayan_sign);
                        ((WhatsMyBinding) binding).resultButtonText.setText(R.string.whats_my_show_mayan_sign);
                    }
                    break;
            }
            ((WhatsMyBinding) binding).resultButton.setOnClickListener(new FragmentClickListener(this, 7));
        } else {
            navigateBack();
        }
    }
}
