/*
 * Shows the detail page of one Mayan sign, chosen by the "horoscopeName" string in the fragment
 * arguments. onCreateView builds a MayanSign from that name and copies its string resources into
 * the text views. It finds the icon and the born-date text by building resource names from the
 * sign's name, then wires the share and rate buttons. The title fields start at zero and are
 * filled only once the sign is known, so setTitles runs after the arguments have been read.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.MayanSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

public class MayanSignFragment extends BaseFragment {

    /**
     * Title and subtitle stay zero here because they depend on which sign is passed in;
     * onCreateView assigns them from the sign before it calls setTitles.
     */
    public MayanSignFragment() {
        title = 0;
        subtitle = 0;
        collapsingToolbar = false;
        collapsingToolbarColorId = R.color.mayanHoroscopeAmber;
    }

// OVERRIDES:
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes any views the container already holds; the layout is then inflated unattached
        // and returned for the framework to attach.
        if (container != null)
            container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_sign_mayan, container, false);

        // Getting the sign reference to use:
        Bundle bundle = getArguments();

        if (bundle != null) {
            // The sign is created from its name key, and every text, icon and number below comes
            // from this one object.
            MayanSign currentSign = new MayanSign(requireContext(), bundle.getString("horoscopeName"));
            title = currentSign.getNameStringId();
            subtitle = R.string.mayan_horoscope;

            // Traits, Personality:
            TextView contentTraitsPersonalityText = view.findViewById(R.id.content_traits_personality_text);
            contentTraitsPersonalityText.setText(getString(currentSign.getContentTraitsPersonalityStringId()));
            // Love Life:
            TextView contentLoveText = view.findViewById(R.id.content_love_text);
            contentLoveText.setText(getString(currentSign.getContentLoveStringId()));
            // Money, Job, Talent:
            TextView contentMoneyJobText = view.findViewById(R.id.content_money_job_text);
            contentMoneyJobText.setText(getString(currentSign.getContentMoneyJobStringId()));
            // Family, Friends:
            TextView contentFamilyFriendsText = view.findViewById(R.id.content_family_friends_text);
            contentFamilyFriendsText.setText(getString(currentSign.getContentFamilyFriendsStringId()));
            // Icon:
            String iconResourceName = "mayan_" + currentSign.getName();
            // The drawable is looked up by name rather than by a compiled id. For the sign
            // "jaguar", this asks this app's package for a drawable called mayan_jaguar;
            // getIdentifier returns 0 when no such resource exists.
            int iconDrawableId = getResources().getIdentifier(iconResourceName, "drawable", requireActivity().getPackageName());
            ImageView signIcon = view.findViewById(R.id.sign_icon);
            signIcon.setImageResource(iconDrawableId);
            signIcon.setContentDescription(requireContext().getString(currentSign.getNameStringId()));
            // Mayan Man:
            TextView contentMayanManText = view.findViewById(R.id.content_mayan_man_text);
            contentMayanManText.setText(getString(currentSign.getContentManStringId()));
            // Mayan Woman:
            TextView contentMayanWomanText = view.findViewById(R.id.content_mayan_woman_text);
            contentMayanWomanText.setText(getString(currentSign.getContentWomanStringId()));
            // Born date:
            String bornDateResourceName = "mayan_" + currentSign.getName() + "_description";
            // Same naming rule as the icon: "jaguar" resolves the string resource
            // mayan_jaguar_description, and its id is passed straight to setText.
            int bornDateResourceId = requireContext().getResources().getIdentifier(bornDateResourceName, "string", requireActivity().getPackageName());
            TextView bornDateText = view.findViewById(R.id.detail_born_data);
            bornDateText.setText(bornDateResourceId);
            // Mayan Name:
            TextView mayanNameText = view.findViewById(R.id.detail_mayanname_data);
            mayanNameText.setText(getString(currentSign.getOriginalNameStringId()));
            // Special Number:
            TextView specialNumberText = view.findViewById(R.id.detail_specialnumber_data);
            // Converted to a String first, because setText with a bare int would treat the number
            // as a resource id.
            specialNumberText.setText(String.valueOf(currentSign.getSpecialNumber()));

            // Share button to share the composition
            prepareMayanShareButtons(view, currentSign.getNameStringId(), currentSign.getIconDrawableId());
        }
        else requireActivity().onBackPressed();

        // Runs after the arguments are read, so the title shown is the sign's name id assigned
        // above.
        setTitles();
        setCollapsingToolbar();

        // Rate footer with the section color:
        LinearLayout rateFooter = view.findViewById(R.id.rate_footer);
        prepareRateButtons(rateFooter, collapsingToolbarColorId);

        return view;
    }

    @Override
    public void onResume() {
        // Each time this screen comes back to the front, the profile button is hidden and the home
        // navigation item is marked, before the base class resumes.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }


}
