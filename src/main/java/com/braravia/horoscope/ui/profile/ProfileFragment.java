/*
 * Shows the user's profile: name, avatar, and rows for sun sign, its element and ruling planet,
 * ascendant, decanate, Chinese sign, Chinese element and Mayan sign. onViewCreated sets the fixed
 * row titles, opens ProfileEditActivity straight away when UserPreferences reports the profile as
 * incomplete, and wires the edit button to the same activity. onResume reads the preferences again
 * each time the fragment comes back, so edits made in that activity show on return. Each row is
 * filled only when its stored value is present; otherwise it keeps its earlier contents.
 */
package com.braravia.horoscope.ui.profile;

import preferences.UserPreferences;

import imaging.BitmapUtils;

import common.AvatarStore;

import databinding.ProfileBinding;

import base.BindingFragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.util.concurrent.J_2;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.ProfileEditActivity;
import com.braravia.horoscope.model.ChineseElement;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.Decanate;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;

import predicates.DigitPredicate;

import java.io.IOException;
import java.util.Locale;

public class ProfileFragment extends BindingFragment {

    public ProfileFragment() {
        super(new J_2(24));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Built fresh on each resume, so values saved by the edit slides are picked up.
        UserPreferences userPreferences = new UserPreferences(requireContext());

        ((ProfileBinding) binding).nameText.setText(userPreferences.getString("name"));

        // An IOException leaves the image as it was; this fragment sets no placeholder of its own.
        try {
            ((ProfileBinding) binding).avatarImage.setImageBitmap(AvatarStore.loadAvatar(requireContext()));
        } catch (IOException e) {
            // no stored avatar: keep the current image
        }

        // A null sign leaves the sun sign, element and planet rows untouched.
        WesternSign westernSign = userPreferences.getWesternSign();
        // In each row, setImageResource must run before the transformIcon line. That line reads
        // the drawable back and casts it to BitmapDrawable, and a drawable of another type throws
        // ClassCastException. The element and planet rows keep their icons untransformed.
        if (westernSign != null) {
            ((ProfileBinding) binding).sunSignRow.valueText.setText(westernSign.getNameStringId(requireContext()));
            ((ProfileBinding) binding).sunSignRow.iconImage.setContentDescription(getString(westernSign.getNameStringId(requireContext())));
            ((ProfileBinding) binding).sunSignRow.iconImage.setImageResource(westernSign.getIconDrawableId(requireContext()));
            ((ProfileBinding) binding).sunSignRow.iconImage.setImageBitmap(BitmapUtils.transformIcon(((BitmapDrawable)((ProfileBinding) binding).sunSignRow.iconImage.getDrawable()).getBitmap()));

            ((ProfileBinding) binding).elementRow.valueText.setText(westernSign.getElementStringId(requireContext()));
            ((ProfileBinding) binding).elementRow.iconImage.setContentDescription(getString(westernSign.getElementStringId(requireContext())));
            ((ProfileBinding) binding).elementRow.iconImage.setImageResource(westernSign.getElementDrawableId(requireContext()));

            ((ProfileBinding) binding).planetRow.valueText.setText(westernSign.getPlanetStringId(requireContext()));
            ((ProfileBinding) binding).planetRow.iconImage.setContentDescription(getString(westernSign.getPlanetStringId(requireContext())));
            ((ProfileBinding) binding).planetRow.iconImage.setImageResource(westernSign.getPlanetDrawableId(requireContext()));
        }
        // Non-empty text is upper-cased in English and passed to WesternSign.valueOf, which throws
        // IllegalArgumentException if it names no constant.
        if(!userPreferences.getString("ascendant").isEmpty()){
            WesternSign ascendantSign = WesternSign.valueOf(userPreferences.getString("ascendant").toUpperCase(Locale.ENGLISH));
            ((ProfileBinding) binding).ascendantRow.valueText.setText(ascendantSign.getNameStringId(requireContext()));
            ((ProfileBinding) binding).ascendantRow.iconImage.setContentDescription(getString(ascendantSign.getNameStringId(requireContext())));
            ((ProfileBinding) binding).ascendantRow.iconImage.setImageResource(ascendantSign.getIconDrawableId(requireContext()));
            ((ProfileBinding) binding).ascendantRow.iconImage.setImageBitmap(BitmapUtils.transformIcon(((BitmapDrawable)((ProfileBinding) binding).ascendantRow.iconImage.getDrawable()).getBitmap()));
        }
        // This isEmpty guard matters, because allMatch is true on an empty string and parseInt("")
        // would then throw NumberFormatException.
        if(!userPreferences.getString("decanate").isEmpty()){

            Decanate decanate;

            // the decanate may be stored as its number (1-based) or as its name
            if(userPreferences.getString("decanate").chars().allMatch(new DigitPredicate())){
                // A 1-based number maps to the 0-based enum index, e.g. "2" gives
                // Decanate.values()[1]. "0", or a number past the count, throws
                // ArrayIndexOutOfBoundsException.
                decanate = Decanate.values()[Integer.parseInt(userPreferences.getString("decanate")) - 1];
            }
            else{
                // Any text that is not all digits is taken as a constant name, upper-cased in
                // English.
                decanate = Decanate.valueOf(userPreferences.getString("decanate").toUpperCase(Locale.ENGLISH));
            }

            ((ProfileBinding) binding).decanateRow.valueText.setText(decanate.getNameStringId(requireContext()));
            ((ProfileBinding) binding).decanateRow.iconImage.setContentDescription(getString(decanate.getNameStringId(requireContext())));
            ((ProfileBinding) binding).decanateRow.iconImage.setImageResource(decanate.getIconDrawableId(requireContext()));
            ((ProfileBinding) binding).decanateRow.iconImage.setImageBitmap(BitmapUtils.transformIcon(((BitmapDrawable)((ProfileBinding) binding).decanateRow.iconImage.getDrawable()).getBitmap()));
        }
        // Same pattern as the ascendant row: upper-case the stored text, then ChineseSign.valueOf.
        if(!userPreferences.getString("chineseSign").isEmpty()){
            ChineseSign chineseSign = ChineseSign.valueOf(userPreferences.getString("chineseSign").toUpperCase(Locale.ENGLISH));
            ((ProfileBinding) binding).chineseSignRow.valueText.setText(chineseSign.getNameStringId(requireContext()));
            ((ProfileBinding) binding).chineseSignRow.iconImage.setContentDescription(getString(chineseSign.getNameStringId(requireContext())));
            ((ProfileBinding) binding).chineseSignRow.iconImage.setImageResource(chineseSign.getIconDrawableId(requireContext()));
            ((ProfileBinding) binding).chineseSignRow.iconImage.setImageBitmap(BitmapUtils.transformIcon(((BitmapDrawable)((ProfileBinding) binding).chineseSignRow.iconImage.getDrawable()).getBitmap()));
        }
        // Same pattern for the Chinese element, and an unknown name throws from valueOf.
        if(!userPreferences.getString("chineseElement").isEmpty()){
            ChineseElement chineseElement = ChineseElement.valueOf(userPreferences.getString("chineseElement").toUpperCase(Locale.ENGLISH));
            ((ProfileBinding) binding).chineseElementRow.valueText.setText(chineseElement.getNameStringId(requireContext()));
            ((ProfileBinding) binding).chineseElementRow.iconImage.setContentDescription(getString(chineseElement.getNameStringId(requireContext())));
            ((ProfileBinding) binding).chineseElementRow.iconImage.setImageResource(chineseElement.getIconDrawableId(requireContext()));
            ((ProfileBinding) binding).chineseElementRow.iconImage.setImageBitmap(BitmapUtils.transformIcon(((BitmapDrawable)((ProfileBinding) binding).chineseElementRow.iconImage.getDrawable()).getBitmap()));
        }
        // Same pattern for the Mayan sign; this is the last row onResume fills.
        if(!userPreferences.getString("mayanSign").isEmpty()){
            MayanSign mayanSign = MayanSign.valueOf(userPreferences.getString("mayanSign").toUpperCase(Locale.ENGLISH));
            ((ProfileBinding) binding).mayanSignRow.valueText.setText(mayanSign.getNameStringId(requireContext()));
            ((ProfileBinding) binding).mayanSignRow.iconImage.setContentDescription(getString(mayanSign.getNameStringId(requireContext())));
            ((ProfileBinding) binding).mayanSignRow.iconImage.setImageResource(mayanSign.getIconDrawableId(requireContext()));
            ((ProfileBinding) binding).mayanSignRow.iconImage.setImageBitmap(BitmapUtils.transformIcon(((BitmapDrawable)((ProfileBinding) binding).mayanSignRow.iconImage.getDrawable()).getBitmap()));
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((ProfileBinding) binding).sunSignRow.titleText.setText(R.string.sun_sign);
        ((ProfileBinding) binding).ascendantRow.titleText.setText(R.string.ascendant_sign);
        ((ProfileBinding) binding).decanateRow.titleText.setText(R.string.decanate);
        ((ProfileBinding) binding).planetRow.titleText.setText(R.string.ruling_planet);
        ((ProfileBinding) binding).elementRow.titleText.setText(R.string.element);
        ((ProfileBinding) binding).chineseElementRow.titleText.setText(R.string.chinese_element);
        ((ProfileBinding) binding).chineseSignRow.titleText.setText(R.string.chinese_sign);
        ((ProfileBinding) binding).mayanSignRow.titleText.setText(R.string.mayan_sign);

        // Read once when the view is created, to decide whether the user must go through the edit
        // wizard first.
        UserPreferences userPreferences = new UserPreferences(requireContext());

        // When the profile is incomplete, the edit activity starts at once. The listener below is
        // still set, so the edit button works after the user returns.
        if(!userPreferences.isProfileComplete()){
            prepareForNavigation();
            // The Intent is built with the application context; only the target class is needed to
            // start the activity.
            startActivity(new Intent(requireActivity().getApplicationContext(), ProfileEditActivity.class));
        }

        ((ProfileBinding) binding).editButton.setOnClickListener(this.editListener());
    }

    /**
     * Returns a new listener on each call. The lambda opens ProfileEditActivity, and onResume
     * shows the activity's saved changes again.
     */
    private View.OnClickListener editListener() {
        return v -> {
            startActivity(new Intent(requireActivity().getApplicationContext(), ProfileEditActivity.class));
        };
    }
}
