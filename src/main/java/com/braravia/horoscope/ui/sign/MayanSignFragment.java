/*
 * Detail page for one Mayan sign, selected by its index into MayanSign.values(). onViewCreated
 * restores signIndex from saved state, or else from arguments, and treats -1 as no selection and
 * goes back at once. Otherwise it applies the Mayan toolbar color, title and subtitle, and fills
 * the text fields from the sign's resource getters plus its special number. It also gives the two
 * sign buttons MayanSignNavListener instances and each of the twenty action buttons a
 * MayanSignShareListener holding the sign and a distinct number.
 */
package com.braravia.horoscope.ui.sign;

import app.sign.listener.MayanSignNavListener;
import app.sign.listener.MayanSignShareListener;

import base.BaseBindingFragment;

import databinding.MayanSignBinding;

import factory.BindingFactory;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;
import com.braravia.horoscope.model.MayanSign;

public class MayanSignFragment extends BaseBindingFragment {

    /**
     * Index into MayanSign.values(), saved by onSaveInstanceState. It keeps its initial 0 when
     * there is neither saved state nor arguments.
     */
    public int signIndex;


    public MayanSignFragment() {
        super(new BindingFactory(19));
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
            // getInt returns -1 when the key is missing, which the check below catches.
            signIndex = savedInstanceState.getInt("signIndex", -1);
        } else if (getArguments() != null) {
            signIndex = getArguments().getInt("signIndex", -1);
        }

        if (signIndex == -1) {
            goBack();
            // Returning stops the lookup below from running with -1.
            return;
        }

        // Out-of-range indexes throw ArrayIndexOutOfBoundsException here, so callers must pass a
        // position valid for MayanSign.
        MayanSign mayanSign = MayanSign.values()[signIndex];

        setToolbarColor(R.color.color_primary_mayan);
        setToolbarTitle(mayanSign.getNameStringId(requireContext()));
        setToolbarSubtitle(R.string.mayan_signs);

        MayanSignBinding binding = (MayanSignBinding) this.binding;
        // Uses the toolbar's Mayan color so the button matches the header.
        binding.signButtons.primaryButton.setBackgroundColor(requireContext().getColor(R.color.color_primary_mayan));

        // One listener class serves both buttons, and the second argument selects which action
        // runs.
        binding.signButtons.primaryButton.setOnClickListener(new MayanSignNavListener(this, 0));
        binding.signButtons.secondaryButton.setOnClickListener(new MayanSignNavListener(this, 1));

        binding.signIcon.setImageResource(mayanSign.getIconDrawableId(requireContext()));
        binding.traitsPersonalityText.setText(mayanSign.getTraitsPersonalityStringId(requireContext()));
        binding.loveText.setText(mayanSign.getContentLoveStringId(requireContext()));
        binding.moneyJobText.setText(mayanSign.getContentMoneyJobStringId(requireContext()));
        binding.familyFriendsText.setText(mayanSign.getContentFamilyFriendsStringId(requireContext()));
        binding.manText.setText(mayanSign.getContentManStringId(requireContext()));
        binding.womanText.setText(mayanSign.getContentWomanStringId(requireContext()));
        binding.descriptionText.setText(mayanSign.getDescriptionStringId(requireContext()));
        binding.originalNameText.setText(mayanSign.getOriginalNameStringId(requireContext()));
        // The special number is an int, so it is converted to text first; setText(int) would treat
        // it as a string resource id.
        binding.specialNumberText.setText(String.valueOf(mayanSign.getSpecialNumber()));

        // Numbers are tied to individual buttons, not to their order. The second row swaps 10 and
        // 9, and the fourth row ends with 0, 1 and 2. Keep each number with its button when the
        // layout changes.
        binding.firstActionRow.firstAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 3));
        binding.firstActionRow.secondAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 4));
        binding.firstActionRow.thirdAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 5));
        binding.firstActionRow.fourthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 6));
        binding.firstActionRow.fifthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 7));
        binding.secondActionRow.firstAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 8));
        binding.secondActionRow.secondAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 10));
        binding.secondActionRow.thirdAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 11));
        binding.secondActionRow.fourthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 9));
        binding.secondActionRow.fifthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 12));
        binding.thirdActionRow.firstAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 13));
        binding.thirdActionRow.secondAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 14));
        binding.thirdActionRow.thirdAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 15));
        binding.thirdActionRow.fourthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 16));
        binding.thirdActionRow.fifthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 17));
        binding.fourthActionRow.firstAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 18));
        binding.fourthActionRow.secondAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 19));
        binding.fourthActionRow.thirdAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 0));
        binding.fourthActionRow.fourthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 1));
        binding.fourthActionRow.fifthAction.setOnClickListener(new MayanSignShareListener(this, mayanSign, 2));
    }
}
