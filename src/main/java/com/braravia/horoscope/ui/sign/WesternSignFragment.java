/*
 * Shows one Western zodiac sign chosen by its position in WesternSign.values(). The index comes
 * from saved state after a recreation, or otherwise from the fragment arguments, and
 * onSaveInstanceState writes it back so it survives recreation. onViewCreated resolves the sign,
 * themes the screen and fills the icon and text views from the sign's getters. It also wires two
 * navigation buttons and twenty share buttons, and every share listener gets the same sign plus
 * its own code. When the index is -1 the fragment navigates back before touching the binding.
 */
package com.braravia.horoscope.ui.sign;

import binding.WesternSignBinding;

import base.BaseFragment;

import android.os.Bundle;
import android.view.View;

import com.braravia.horoscope.R;
import com.braravia.horoscope.model.WesternSign;

import inflater.BindingFactory;

import app.sign.listener.WesternSignNavListener;
import app.sign.listener.WesternSignShareListener;

/**
 * The binding field used below is inherited from BaseFragment and is cast to WesternSignBinding at
 * each use.
 */
public class WesternSignFragment extends BaseFragment {
    /**
     * Ordinal into WesternSign.values(). It keeps its default of 0 when neither saved state nor
     * arguments exist, so the -1 guard only fires when a bundle is present but lacks the key.
     */
    public int signIndex;

    public WesternSignFragment() {
        super(new BindingFactory(21));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Stored as a boxed Integer under the same key that onViewCreated reads back with getInt.
        outState.putSerializable("signIndex", signIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // -1 marks a missing sign index
        if (savedInstanceState != null) {
            // Saved state is checked first, so a recreated fragment keeps the sign it was showing
            // rather than the one it was first opened with.
            signIndex = savedInstanceState.getInt("signIndex", -1);
        } else if (getArguments() != null) {
            signIndex = getArguments().getInt("signIndex", -1);
        }
        if (signIndex == -1) {
            navigateBack();
            // Returning here skips all binding setup, so no view or listener is touched for a
            // missing index.
            return;
        }
        // signIndex must lie between 0 and values().length - 1, because only -1 is caught above.
        // With signIndex 3, for example, the fourth constant is used, and that one sign feeds
        // every setter and share listener below.
        WesternSign sign = WesternSign.values()[signIndex];
        setThemeColor(R.color.sign_west);
        setToolbarTitle(sign.getNameStringId(requireContext()));
        // After the disclaimer, the navigation buttons get codes 1 (primary) and 0 (secondary).
        // Each of the four cards has five buttons in the order love, money/job, friends/family,
        // day, month. They get consecutive share codes 4 to 19 and wrap to 0 to 3 on the last
        // card, so all twenty codes are distinct.
        setDisclaimer(R.string.sign_west_disclaimer);
        ((WesternSignBinding) binding).navigation.primaryButton
                .setOnClickListener(new WesternSignNavListener(this, 1));
        ((WesternSignBinding) binding).navigation.secondaryButton
                .setOnClickListener(new WesternSignNavListener(this, 0));
        ((WesternSignBinding) binding).signIcon.setImageResource(sign.getIconDrawableId(requireContext()));
        ((WesternSignBinding) binding).traitsText.setText(sign.getTraitsPersonalityStringId(requireContext()));

        ((WesternSignBinding) binding).loveText.setText(sign.getContentLoveStringId(requireContext()));
        ((WesternSignBinding) binding).moneyJobText.setText(sign.getContentMoneyJobStringId(requireContext()));
        ((WesternSignBinding) binding).familyFriendsText.setText(sign.getContentFamilyFriendsStringId(requireContext()));
        ((WesternSignBinding) binding).descriptionText.setText(sign.getDescriptionStringId(requireContext()));
        ((WesternSignBinding) binding).elementText.setText(sign.getElementStringId(requireContext()));
        ((WesternSignBinding) binding).planetText.setText(sign.getPlanetStringId(requireContext()));
        ((WesternSignBinding) binding).colorText.setText(sign.getColorStringId(requireContext()));
        ((WesternSignBinding) binding).expertsCard.loveButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 4));
        ((WesternSignBinding) binding).expertsCard.moneyJobButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 5));
        ((WesternSignBinding) binding).expertsCard.friendsFamilyButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 6));
        ((WesternSignBinding) binding).expertsCard.dayButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 7));
        ((WesternSignBinding) binding).expertsCard.monthButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 8));
        ((WesternSignBinding) binding).genzCard.loveButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 9));
        ((WesternSignBinding) binding).genzCard.moneyJobButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 10));
        ((WesternSignBinding) binding).genzCard.friendsFamilyButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 11));
        ((WesternSignBinding) binding).genzCard.dayButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 12));
        ((WesternSignBinding) binding).genzCard.monthButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 13));
        ((WesternSignBinding) binding).bffCard.loveButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 14));
        ((WesternSignBinding) binding).bffCard.moneyJobButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 15));
        ((WesternSignBinding) binding).bffCard.friendsFamilyButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 16));
        ((WesternSignBinding) binding).bffCard.dayButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 17));
        ((WesternSignBinding) binding).bffCard.monthButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 18));
        ((WesternSignBinding) binding).wtfCard.loveButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 19));
        ((WesternSignBinding) binding).wtfCard.moneyJobButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 0));
        ((WesternSignBinding) binding).wtfCard.friendsFamilyButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 1));
        ((WesternSignBinding) binding).wtfCard.dayButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 2));
        ((WesternSignBinding) binding).wtfCard.monthButton.setOnClickListener(
                new WesternSignShareListener(this, sign, 3));
    }
}
