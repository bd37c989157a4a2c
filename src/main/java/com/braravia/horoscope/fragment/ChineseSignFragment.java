/*
 * Shows the detail page of one Chinese sign, named by the "horoscopeName" argument. onCreateView
 * builds a ChineseSign from that name and fills the personality, love, money and job, and family
 * and friends texts, the detail rows, the icon and the share buttons from its string and drawable
 * ids. It also sets the header title to the sign's name before the base-class title setters run.
 * Without arguments it calls the activity's back action, but it still sets up the header and rate
 * footer and returns the inflated view.
 */
package com.braravia.horoscope.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.ChineseSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

public class ChineseSignFragment extends BaseFragment {

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public ChineseSignFragment() {
        // title starts at 0 and is replaced in onCreateView with the sign's name once the
        // arguments are read.
        title = 0;
        subtitle = 0;
        collapsingToolbar = false;
        collapsingToolbarColorId = R.color.chineseHoroscopeRed;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container != null) {
            // Clears any views the container already holds before the new layout goes into it.
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_sign_chinese, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String horoscopeName = bundle.getString("horoscopeName");
            // Every text and detail row below comes from string ids that this object returns for
            // the given name.
            ChineseSign sign = new ChineseSign(requireContext(), horoscopeName);

            // Title and toolbar
            this.title = sign.getNameStringId();
            this.subtitle = R.string.chinese_horoscope;

            // Content structure part 1
            TextView contentTraitsPersonalityTextView =
                    view.findViewById(R.id.content_traits_personality_text);
            contentTraitsPersonalityTextView.setText(
                    getString(sign.getContentTraitsPersonalityStringId()));

            // Content structure part 2
            TextView contentLoveTextView = view.findViewById(R.id.content_love_text);
            contentLoveTextView.setText(getString(sign.getContentLoveStringId()));

            TextView contentMoneyJobTextView = view.findViewById(R.id.content_money_job_text);
            contentMoneyJobTextView.setText(getString(sign.getContentMoneyJobStringId()));

            TextView contentFamilyFriendsTextView =
                    view.findViewById(R.id.content_family_friends_text);
            contentFamilyFriendsTextView.setText(
                    getString(sign.getContentFamilyFriendsStringId()));

            // Icon and icon description
            String imageResourceName = "chinese_" + sign.getName();
            Resources resources = getResources();
            String packageName = requireActivity().getPackageName();
            int iconImageId = resources.getIdentifier(imageResourceName,
                    "drawable", packageName);
            ImageView signIcon = view.findViewById(R.id.sign_icon);
            signIcon.setImageResource(iconImageId);
            signIcon.setContentDescription(requireContext().getString(sign.getNameStringId()));

            // Sign detail info
            TextView signSeasonTextView = view.findViewById(R.id.detail_season_data);
            signSeasonTextView.setText(getString(sign.getSeasonStringId()));

            TextView signMonthTextView = view.findViewById(R.id.detail_month_data);
            signMonthTextView.setText(getString(sign.getMonthStringId()));

            TextView signEquivalentSignTextView =
                    view.findViewById(R.id.detail_sign_data);
            signEquivalentSignTextView.setText(getString(sign.getEquivalentSignStringId()));

            TextView signElementTextView = view.findViewById(R.id.detail_element_data);
            signElementTextView.setText(getString(sign.getElementStringId()));

            TextView signForceTextView = view.findViewById(R.id.detail_force_data);
            signForceTextView.setText(getString(sign.getForceStringId()));

            // Social buttons
            prepareChineseShareButtons(view, sign.getNameStringId(), sign.getIconDrawableId());
        } else {
            // Without arguments there is no sign to show, so the activity's back action runs; the
            // header and footer setup below still runs on the empty layout.
            requireActivity().onBackPressed();
        }

        // Title and toolbar
        setTitles();
        setCollapsingToolbar();

        // Rate footer
        LinearLayout rateFooterLinearLayout = view.findViewById(R.id.rate_footer);
        // The rate footer is tinted with collapsingToolbarColorId, the Chinese red set in the
        // constructor.
        prepareRateButtons(rateFooterLinearLayout, collapsingToolbarColorId);

        return view;
    }

    @Override
    public void onResume() {
        // Hides the profile button and marks the home item before the base class resumes.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }
}
