/*
 * Lets the user pick a birth country from a spinner of country names taken from the platform's
 * locales, and stores the chosen name as text under "birthCountry". onCreateView builds the sorted
 * list and fills the spinner. If the host activity's profile already holds a country, it selects
 * the entry with the same text. saveData writes the spinner's selected item back into the given
 * profile.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class AstrologicalProfileEditBirthplaceFragment extends Fragment {
    private Spinner countrySpinner;

    // Distinct country display names of all available locales, sorted case-insensitively
    private ArrayList getCountryNames() {
        Locale[] locales = Locale.getAvailableLocales();
        ArrayList<String> countries = new ArrayList<>();
        for (Locale locale : locales) {
            // Names come in the default locale's language, and locales with no country give an
            // empty name, which is dropped. For example, English and French locales for Canada
            // both yield the same display name, and the contains check keeps only one.
            String country = locale.getDisplayCountry();

            if (country.length() > 0 && !countries.contains(country))
                countries.add(country);
        }

        Collections.sort(countries, String.CASE_INSENSITIVE_ORDER);

        return countries;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astrological_profile_edit_birthplace, container, false);

        ArrayList countries = getCountryNames();
        ArrayAdapter adapter = new ArrayAdapter<>(requireContext(),
                R.layout.spinner_country_select_item, countries);

        countrySpinner = view.findViewById(R.id.countrySpinner);
        countrySpinner.setAdapter(adapter);


        // Matching is on the displayed text, so a name stored under another device language finds
        // no entry and the spinner stays on its first item.
        String storedCountry = ( (AstrologicalProfileEditActivity) requireActivity()).profile.get("birthCountry");

        if (!storedCountry.equals("")) {
            for (int i = 0; i < countries.size(); i ++) {
                if (storedCountry.equals(countries.get(i))) {
                    countrySpinner.setSelection(i);
                    break;
                }
            }
        }


        return view;
    }

    public void saveData(AstrologicalProfile profile) {
        // This saves the visible country name, not a country code.
        profile.set("birthCountry", countrySpinner.getSelectedItem().toString());
    }
}
