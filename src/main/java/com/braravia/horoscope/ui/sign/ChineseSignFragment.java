/*
 * Detail page for one Chinese sign, chosen by its position in ChineseSign.values(). onViewCreated
 * takes signIndex from saved state, or otherwise from the arguments, with -1 meaning absent, and
 * -1 sends the user back before anything is drawn. Otherwise it sets the Chinese toolbar color,
 * title and subtitle, and fills the text blocks from the sign's string resources. It also attaches
 * navigation listeners to the two sign buttons and a ChineseSignShareListener, carrying the sign
 * and its own number, to each of the twenty action buttons.
 */
package com.braravia.horoscope.ui.sign;

import app.sign.listener.ChineseSignNavListener;
import app.sign.listener.ChineseSignShareListener;

import base.BaseBindingFragment;

import databinding.ChineseSignBinding;

import factory.BindingFactory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;
import com.braravia.horoscope.model.ChineseSign;

public class ChineseSignFragment extends BaseBindingFragment {

    /**
     * Position in ChineseSign.values(), written back by onSaveInstanceState. As an int field it
     * starts at 0, which is what stays if neither saved state nor arguments exist.
     */
    public int signIndex;


    public ChineseSignFragment() {
        super(new BindingFactory(18));
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("signIndex", signIndex);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (savedInstanceState != null) {
            // The -1 default marks a missing key.
            signIndex = savedInstanceState.getInt("signIndex", -1);
        } else if (getArguments() != null) {
            signIndex = getArguments().getInt("signIndex", -1);
        }

        // Leaving early avoids indexing the enum with -1.
        if (signIndex == -1) {
            goBack();
            return;
        }

        // The index must lie within ChineseSign.values(); an out-of-range value throws
        // ArrayIndexOutOfBoundsException here.
        ChineseSign chineseSign = ChineseSign.values()[signIndex];

        setToolbarColor(R.color.color_primary_chinese);
        setToolbarTitle(chineseSign.getNameStringId(requireContext()));
        setToolbarSubtitle(R.string.chinese_signs);


        ChineseSignBinding binding = (ChineseSignBinding) this.binding;
        // Same color resource as the toolbar, so the button matches the header.
        binding.signButtons.primaryButton.setBackgroundColor(requireContext().getColor(R.color.color_primary_chinese));

        // Both sign buttons share one listener class and are told apart by the second argument.
        binding.signButtons.primaryButton.setOnClickListener(new ChineseSignNavListener(this, 0));
        binding.signButtons.secondaryButton.setOnClickListener(new ChineseSignNavListener(this, 1));

        // Each getter takes the context and returns a resource id, which setImageResource or
        // setText resolves.
        binding.signIcon.setImageResource(chineseSign.getIconDrawableId(requireContext()));
        binding.traitsPersonalityText.setText(chineseSign.getTraitsPersonalityStringId(requireContext()));
        binding.loveText.setText(chineseSign.getContentLoveStringId(requireContext()));
        binding.moneyJobText.setText(chineseSign.getContentMoneyJobStringId(requireContext()));
        binding.familyFriendsText.setText(chineseSign.getContentFamilyFriendsStringId(requireContext()));
        binding.seasonText.setText(chineseSign.getSeasonStringId(requireContext()));
        binding.monthText.setText(chineseSign.getMonthStringId(requireContext()));
        binding.equivalentSignText.setText(chineseSign.getEquivalentSignStringId(requireContext()));
        binding.elementText.setText(chineseSign.getElementStringId(requireContext()));
        binding.forceText.setText(chineseSign.getForceStringId(requireContext()));

        // The numbers do not follow button position. In the second row the second and fourth
        // buttons take 10 and 9, and the fourth row's last three take 0 to 2. Moving a button in
        // the layout means keeping its number with it.
        binding.firstActionRow.firstAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 3));
        binding.firstActionRow.secondAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 4));
        binding.firstActionRow.thirdAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 5));
        binding.firstActionRow.fourthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 6));
        binding.firstActionRow.fifthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 7));
        binding.secondActionRow.firstAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 8));
        binding.secondActionRow.secondAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 10));
        binding.secondActionRow.thirdAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 11));
        binding.secondActionRow.fourthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 9));
        binding.secondActionRow.fifthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 12));
        binding.thirdActionRow.firstAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 13));
        binding.thirdActionRow.secondAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 14));
        binding.thirdActionRow.thirdAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 15));
        binding.thirdActionRow.fourthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 16));
        binding.thirdActionRow.fifthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 17));
        binding.fourthActionRow.firstAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 18));
        binding.fourthActionRow.secondAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 19));
        binding.fourthActionRow.thirdAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 0));
        binding.fourthActionRow.fourthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 1));
        binding.fourthActionRow.fifthAction.setOnClickListener(new ChineseSignShareListener(this, chineseSign, 2));
    }
}
