/*
 * Shows the saved astrological profile as pairs of labels and icons. Each onResume loads a fresh
 * AstrologicalProfile: when it is complete, bindProfile fills the views, and otherwise the edit
 * activity is started. Most labels and icons are found by building a resource name from a stored
 * value; for example, a western sign of "leo" looks up the string and drawable named
 * "western_leo". The constructor sets inherited BaseFragment fields, and onCreateView then applies
 * them through setTitles, setCollapsingToolbar and setToolbarColor.
 */
package com.braravia.horoscope.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.HoroscopeApplication;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

public class AstrologicalProfileFragment extends BaseFragment {
    private View rootView;


    /**
     * Sets the title and toolbar fields inherited from BaseFragment before any view exists.
     */
    public AstrologicalProfileFragment() {
        title = R.string.astrological_profile;
        subtitle = 0;
        collapsingToolbar = true;
        collapsingToolbarColorId = R.color.colorPrimary;
    }


    /**
     * Looks up every view in rootView, so it must run after onCreateView, which onResume
     * satisfies.
     */
    private void bindProfile(AstrologicalProfile profile) {
        // The WesternSign object supplies only the element and planet sections. The western sign
        // section builds its resource names from the raw stored string.
        WesternSign westSign = new WesternSign(requireContext(), profile.get("westernSign"));

        // Name
        TextView nameView = rootView.findViewById(R.id.profile_name_data);
        nameView.setText(profile.get("name"));


        // Avatar
        ImageView avatarView = rootView.findViewById(R.id.avatar);

        Bitmap avatarBitmap = HoroscopeApplication.getAvatarBitmap(requireContext());
        if (avatarBitmap != null) {
            avatarView.setImageBitmap(avatarBitmap);
        }


        // Western sign
        TextView dataView = rootView.findViewById(R.id.profile_western_sign_data);

        // getIdentifier returns 0 when no resource has that name, and getString(0) then throws
        // Resources.NotFoundException. The stored sign must therefore match an existing "western_"
        // string.
        int signNameStringId = getResources().getIdentifier("western_" + profile.get("westernSign"),
                "string", requireActivity().getPackageName());

        dataView.setText(getString(signNameStringId));

        ImageView iconView = rootView.findViewById(R.id.profile_western_sign_icon);
        iconView.setImageResource( getResources().getIdentifier("western_" + profile.get("westernSign"),
                "drawable", requireActivity().getPackageName() ) );
        iconView.setContentDescription(getString(signNameStringId));


        // Ascendant sign
        dataView = rootView.findViewById(R.id.profile_ascendant_sign_data);

        // The ascendant reuses the "western_" resources of the sun sign, so it must be stored as
        // one of the same lowercase names.
        signNameStringId = getResources().getIdentifier("western_" + profile.get("ascendant"),
                "string", requireActivity().getPackageName());

        dataView.setText(getString(signNameStringId));

        iconView = rootView.findViewById(R.id.profile_ascendant_sign_icon);
        iconView.setImageResource( getResources().getIdentifier("western_" + profile.get("ascendant"),
                "drawable", requireActivity().getPackageName() ) );
        iconView.setContentDescription(getString(signNameStringId));


        // Element
        try {

            // A NullPointerException anywhere in this section is only logged, so the decanate and
            // later sections still bind.
            dataView = rootView.findViewById(R.id.profile_element_data);
            dataView.setText(getString(westSign.getElementStringId()));

            iconView = rootView.findViewById(R.id.profile_element_icon);
            iconView.setImageResource(getResources().getIdentifier("western_element_" + westSign.getElement(),
                    "drawable", requireActivity().getPackageName()));
            iconView.setContentDescription(getString(westSign.getElementStringId()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        // Decanate
        dataView = rootView.findViewById(R.id.profile_decanate_data);
        iconView = rootView.findViewById(R.id.profile_decanate_icon);


        int decanateNameId = 0;
        int decanateIconId = 0;

        // Only "1", "2" and "3" are matched, and any other value leaves both ids at 0. For
        // example, "2" resolves the string "second" and the drawable "decanate_second".
        switch (profile.get("decanate")) {
            case "1":
                decanateNameId = getResources().getIdentifier("first", "string",
                        requireActivity().getPackageName());

                decanateIconId = getResources().getIdentifier("decanate_first", "drawable",
                        requireActivity().getPackageName());
                break;

            case "2":
                decanateNameId = getResources().getIdentifier("second", "string",
                        requireActivity().getPackageName());

                decanateIconId = getResources().getIdentifier("decanate_second", "drawable",
                        requireActivity().getPackageName());
                break;

            case "3":
                decanateNameId = getResources().getIdentifier("third", "string",
                        requireActivity().getPackageName());

                decanateIconId = getResources().getIdentifier("decanate_third", "drawable",
                        requireActivity().getPackageName());
                break;
        }

        // The int overloads treat these values as resource ids: a string resource for setText and
        // a drawable for setImageResource.
        dataView.setText(decanateNameId);
        iconView.setImageResource(decanateIconId);
        iconView.setContentDescription(getString(decanateNameId));


        // Planet
        try {
            // Guarded the same way as the element section, so a NullPointerException here only
            // skips the planet section.
            dataView = rootView.findViewById(R.id.profile_planet_data);
            dataView.setText(getString(westSign.getPlanetStringId()));

            iconView = rootView.findViewById(R.id.profile_planet_icon);
            iconView.setImageResource(getResources().getIdentifier("planet_" + westSign.getPlanet(),
                    "drawable", requireActivity().getPackageName()));
            iconView.setContentDescription(getString(westSign.getPlanetStringId()));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Chinese element
        dataView = rootView.findViewById(R.id.profile_chinese_element_data);

        // The text and the icon use different prefixes: for a stored value v, the text is
        // "element_v" and the icon is "chinese_element_v".
        int elementNameStringId = getResources().getIdentifier("element_" + profile.get("chineseElement"),
                "string", requireActivity().getPackageName());

        dataView.setText(getString(elementNameStringId));

        iconView = rootView.findViewById(R.id.profile_chinese_element_icon);
        iconView.setImageResource( getResources().getIdentifier("chinese_element_" + profile.get("chineseElement"),
                "drawable", requireActivity().getPackageName() ) );
        iconView.setContentDescription(getString(elementNameStringId));


        // Chinese Sign
        dataView = rootView.findViewById(R.id.profile_chinese_sign_data);

        signNameStringId = getResources().getIdentifier("chinese_" + profile.get("chineseSign"),
                "string", requireActivity().getPackageName());

        dataView.setText(getString(signNameStringId));

        iconView = rootView.findViewById(R.id.profile_chinese_sign_icon);
        iconView.setImageResource( getResources().getIdentifier("chinese_" + profile.get("chineseSign"),
                "drawable", requireActivity().getPackageName() ) );
        iconView.setContentDescription(getString(signNameStringId));


        // Mayan Sign
        dataView = rootView.findViewById(R.id.profile_mayan_sign_data);

        signNameStringId = getResources().getIdentifier("mayan_" + profile.get("mayanSign"),
                "string", requireActivity().getPackageName());

        dataView.setText(getString(signNameStringId));


        iconView = rootView.findViewById(R.id.profile_mayan_sign_icon);
        iconView.setImageResource( getResources().getIdentifier("mayan_" + profile.get("mayanSign"),
                "drawable", requireActivity().getPackageName() ) );
        iconView.setContentDescription(getString(signNameStringId));
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views the container already holds before this layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }

        // Kept in a field because bindProfile, called later from onResume, looks up its views in
        // this layout.
        rootView = inflater.inflate(R.layout.fragment_astrological_profile, container, false);

        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        return rootView;
    }


    @Override
    public void onResume() {

        // A new profile is built on each resume rather than kept in a field, so bindProfile uses
        // what the AstrologicalProfile constructor loads at that moment.
        AstrologicalProfile profile = new AstrologicalProfile(requireContext());

        if (profile.checkCompleteness()) {
            bindProfile(profile);
        } else {
            // Hidden before the editor opens; it shows again once the profile is complete.
            toggleProfileFloatingActionButton(false);
            startActivity(new Intent(requireActivity(), AstrologicalProfileEditActivity.class));
        }

        // After the else branch this passes false again, so the button stays hidden while the
        // profile is incomplete and shows once it is complete.
        toggleProfileFloatingActionButton(profile.checkCompleteness());

        setNavigationActiveItem(R.id.nav_profile);

        // The superclass resume runs last, after binding and the navigation update.
        super.onResume();
    }
}
