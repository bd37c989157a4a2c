/*
 * Shows the Chinese element, Chinese sign or Mayan sign for a date handed over by the date-picking
 * screen. The horoscope type, screen type and date come from the arguments or, after recreation,
 * from saved state, and onSaveInstanceState stores all three again. onViewCreated checks them,
 * themes the screen, wires the two navigation buttons and asks HoroscopeUtils for the matching
 * element or sign using the date's calendar fields. A found result fills the name, icon, content
 * description and text views. A missing result or invalid input sends the user back.
 */
package com.braravia.horoscope.ui.whatsmy;

import binding.WhatsMyResultBinding;

import base.BaseFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleCompat;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.model.ChineseElement;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.MayanSign;

import inflater.BindingFactory;

import whatsmylistener.WhatsMyResultListener;

import horoscope.util.HoroscopeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class WhatsMyResultFragment extends BaseFragment {

    public MainActivity.HoroscopeType horoscopeType;
    public MainActivity.ScreenType screenType;
    /**
     * Date picked on the previous screen; only its year, month and day of month are used below.
     */
    public Date date;

    public WhatsMyResultFragment() {
        super(new BindingFactory(24));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("horoscopeType", horoscopeType);
        outState.putSerializable("screenType", screenType);
        // Date is Serializable, so it shares the bundle with the two enums under the same keys
        // that WhatsMyFragment.navigateToResult writes.
        outState.putSerializable("date", date);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority. When neither bundle exists, the three fields stay null and
        // the check below navigates back.
        if (savedInstanceState != null) {
            // On API 33 and later the typed overload replaces the unchecked casts used in the else
            // branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                horoscopeType = savedInstanceState.getSerializable("horoscopeType",
                        MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                screenType = savedInstanceState.getSerializable("screenType",
                        MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
                date = savedInstanceState.getSerializable("date",
                        Date.class);
            } else {
                horoscopeType = (MainActivity.HoroscopeType)
                        savedInstanceState.getSerializable("horoscopeType");
                screenType = (MainActivity.ScreenType)
                        savedInstanceState.getSerializable("screenType");
                date = (Date)
                        savedInstanceState.getSerializable("date");
            }
        } else if (getArguments() != null) {
            // BundleCompat chooses the right getSerializable variant for the running API level, so
            // no version branch is needed for the arguments.
            horoscopeType = BundleCompat.getSerializable(
                    getArguments(), "horoscopeType",
                    MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
            screenType = BundleCompat.getSerializable(
                    getArguments(), "screenType",
                    MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
            date = BundleCompat.getSerializable(
                    getArguments(), "date",
                    Date.class);
        }
        // The date must be non-null as well, because every lookup below reads its calendar fields.
        if (Objects.nonNull(horoscopeType) &&
                horoscopeType != MainActivity.HoroscopeType.UNDEFINED &&
                screenType != MainActivity.ScreenType.UNDEFINED && date != null) {
            // Converting to a Calendar gives access to YEAR, MONTH and DAY_OF_MONTH in the
            // device's default time zone.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            applyHoroscopeTheme(horoscopeType);
            ((WhatsMyResultBinding) binding).navigation.primaryButton.setOnClickListener(
                    new WhatsMyResultListener(this, 0));
            ((WhatsMyResultBinding) binding).navigation.secondaryButton.setOnClickListener(
                    new WhatsMyResultListener(this, 1));
            // Types other than CHINESE and MAYAN get the theme and the navigation listeners, but
            // no result content.
            switch (horoscopeType) {
                case CHINESE:
                    setDisclaimer(R.string.whats_my_chinese_disclaimer);
                    ((WhatsMyResultBinding) binding).navigation.primaryButton
                            .setBackgroundColor(requireContext().getColor(R.color.rose));
                    switch (screenType) {
                        case WHAT_ELEMENT:
                            setToolbarTitle(R.string.whats_my_chinese_element);
                            // The element depends on the year alone, so a date in 1990 passes
                            // 1990. A null result sends the user back rather than leaving the
                            // views empty.
                            ChineseElement chineseElement = HoroscopeUtils.getChineseElement(
                                    calendar.get(Calendar.YEAR));
                            // The element fills nameText and detailsText only, and descriptionText
                            // is left as it is.
                            if (chineseElement != null) {
                                ((WhatsMyResultBinding) binding).nameText.setText(chineseElement.getNameStringId(requireContext()));
                                ((WhatsMyResultBinding) binding).iconView.setBackgroundResource(chineseElement.getIconDrawableId(requireContext()));
                                ((WhatsMyResultBinding) binding).iconView.setContentDescription(getString(
                                        chineseElement.getNameStringId(requireContext())));
                                ((WhatsMyResultBinding) binding).detailsText.setText(chineseElement.getDescriptionStringId(requireContext()));
                            } else {
                                navigateBack();
                            }
                            break;
                        case WHAT_SIGN:
                            setToolbarTitle(R.string.whats_my_chinese_sign);
                            // Calendar.MONTH is 0-based, so 14 February 1990 is passed as (14, 1,
                            // 1990). Unlike the element lookup, the full date is used.
                            ChineseSign chineseSign = HoroscopeUtils.getChineseSign(calendar.get(Calendar.DAY_OF_MONTH),
                                    calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
                            // The name string id goes through getString for the icon's content
                            // description, because setContentDescription takes text rather than a
                            // resource id.
                            if (chineseSign != null) {
                                ((WhatsMyResultBinding) binding).nameText.setText(chineseSign.getNameStringId(requireContext()));
                                ((WhatsMyResultBinding) binding).iconView.setBackgroundResource(chineseSign.getIconDrawableId(requireContext()));
                                ((WhatsMyResultBinding) binding).iconView.setContentDescription(getString(
                                        chineseSign.getNameStringId(requireContext())));
                                ((WhatsMyResultBinding) binding).descriptionText.setText(chineseSign.getDescriptionStringId(requireContext()));
                                ((WhatsMyResultBinding) binding).detailsText.setText(chineseSign.getTraitsPersonalityStringId(requireContext()));
                            } else {
                                navigateBack();
                            }
                            break;
                    }
                    break;
                case MAYAN:
                    setDisclaimer(R.string.whats_my_mayan_disclaimer);
                    ((WhatsMyResultBinding) binding).navigation.primaryButton
                            .setBackgroundColor(requireContext().getColor(R.color.orange));
                    if (screenType == MainActivity.ScreenType.WHAT_SIGN) {
                        setToolbarTitle(R.string.whats_my_mayan_sign);
                        // Uses the same argument order and 0-based month as the Chinese sign
                        // lookup.
                        MayanSign mayanSign = HoroscopeUtils.getMayanSign(calendar.get(Calendar.DAY_OF_MONTH),
                                calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
                        if (mayanSign != null) {
                            ((WhatsMyResultBinding) binding).nameText.setText(mayanSign.getNameStringId(requireContext()));
                            ((WhatsMyResultBinding) binding).iconView.setBackgroundResource(mayanSign.getIconDrawableId(requireContext()));
                            ((WhatsMyResultBinding) binding).iconView.setContentDescription(getString(
                                    mayanSign.getNameStringId(requireContext())));
                            ((WhatsMyResultBinding) binding).descriptionText.setText(mayanSign.getDescriptionStringId(requireContext()));
                            ((WhatsMyResultBinding) binding).detailsText.setText(mayanSign.getTraitsPersonalityStringId(requireContext()));
                        } else {
                            navigateBack();
                        }
                    }
                    break;
            }
        } else {
            // Reached when the horoscope type is null or UNDEFINED, the screen type is UNDEFINED,
            // or the date is missing.
            navigateBack();
        }
    }
}
