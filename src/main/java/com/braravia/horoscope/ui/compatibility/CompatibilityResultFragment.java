/*
 * Displays a compatibility score and description for two signs of one horoscope system: Western,
 * Mayan or Chinese. onViewCreated first rebuilds horoscopeType and signPair. It reads them from
 * the saved state when the fragment is being recreated and from its arguments otherwise, and
 * onSaveInstanceState writes them back for the next recreation. Once the type and both signs are
 * present, it sets the title and button colors, builds resource names from the lowercase enum
 * names of the signs, loads a numeric score and a text, shows them and attaches share listeners.
 * Any missing or UNDEFINED state is routed to handleInvalidState instead.
 */
package com.braravia.horoscope.ui.compatibility;

import compat.BackDispatcherCompat;

import databinding.CompatibilityResultBinding;

import base.BaseBindingFragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.core.os.BundleCompat;

import app.compat.ui.MainNavigationClickListener;
import app.compat.ui.ShareClickListener;
import app.compat.ui.ShareLinkClickListener;
import app.dispatch.ResultHandler;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.CompatibilitySignPair;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;

import java.io.Serializable;
import java.util.Locale;

/**
 * Holds no state beyond the two public fields; binding and handleInvalidState come from
 * BaseBindingFragment.
 */
public class CompatibilityResultFragment extends BaseBindingFragment<CompatibilityResultBinding> {
    /**
     * Decides which sign enum the raw signPair holds; every cast of firstSign and secondSign below
     * assumes the two agree, so WESTERN paired with MayanSign values throws ClassCastException at
     * the first cast.
     */
    public MainActivity.HoroscopeType horoscopeType;
    /**
     * Public, so a caller may assign it directly; onViewCreated replaces it only when a bundle
     * supplies a known type.
     */
    public CompatibilitySignPair signPair;

    /**
     * The fragment takes its data from arguments or saved state rather than constructor
     * parameters, which lets the framework recreate it through this no-argument constructor.
     */
    public CompatibilityResultFragment() {
        super(new ResultHandler(28));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The type is written even when null. The signs are written under "firstSign" and
        // "secondSign", the keys the restore path below reads them from.
        outState.putSerializable("horoscopeType", horoscopeType);
        // When signPair is null only the type is saved; on the older-API restore path the sign
        // lookups then return null, the rebuilt pair holds two nulls, and the final check in
        // onViewCreated sends it to handleInvalidState.
        if (signPair != null) {
            // The cast lets putSerializable accept the sign; it succeeds at runtime only for sign
            // types that implement Serializable, as the casts on the restore side presume.
            outState.putSerializable("firstSign", (Serializable) signPair.firstSign);
            outState.putSerializable("secondSign", (Serializable) signPair.secondSign);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins over arguments; if neither exists, the fields keep whatever they
        // already held and the final check decides.
        if (savedInstanceState != null) {
            // From API 33 the untyped getSerializable is deprecated, so this path reads through
            // BackDispatcherCompat helpers; both paths then branch on the type in the same way.
            if (Build.VERSION.SDK_INT >= 33) {
                // getDeclaringClass on an enum constant yields the enum class itself, so this
                // passes HoroscopeType's Class object as the expected type.
                horoscopeType = (MainActivity.HoroscopeType) BackDispatcherCompat.getHoroscopeType(savedInstanceState, MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                // Only the three known types rebuild the pair; a null or UNDEFINED type skips the
                // switch entirely.
                if (horoscopeType != null && horoscopeType != MainActivity.HoroscopeType.UNDEFINED) {
                    switch (horoscopeType) {
                        case WESTERN:
                            WesternSign firstSign = (WesternSign) BackDispatcherCompat.getFirstWesternSign(savedInstanceState);
                            WesternSign secondSign = (WesternSign) BackDispatcherCompat.getSecondWesternSign(savedInstanceState);
                            signPair = new CompatibilitySignPair<>(firstSign, secondSign);
                            break;
                        case MAYAN:
                            MayanSign firstMayanSign = (MayanSign) BackDispatcherCompat.getFirstMayanSign(savedInstanceState);
                            MayanSign secondMayanSign = (MayanSign) BackDispatcherCompat.getSecondMayanSign(savedInstanceState);
                            signPair = new CompatibilitySignPair<>(firstMayanSign, secondMayanSign);
                            break;
                        case CHINESE:
                            ChineseSign firstChineseSign = (ChineseSign) BackDispatcherCompat.getFirstChineseSign(savedInstanceState);
                            ChineseSign secondChineseSign = (ChineseSign) BackDispatcherCompat.getSecondChineseSign(savedInstanceState);
                            signPair = new CompatibilitySignPair<>(firstChineseSign, secondChineseSign);
                            break;
                    }
                } else {
                    // Execution continues past this call to the final check below, which fails for
                    // the same reason.
                    handleInvalidState();
                }
            } else {
                // The cast throws ClassCastException if the key holds a Serializable of another
                // type.
                horoscopeType = (MainActivity.HoroscopeType) savedInstanceState.getSerializable("horoscopeType");
                if (horoscopeType != null && horoscopeType != MainActivity.HoroscopeType.UNDEFINED) {
                    switch (horoscopeType) {
                        case WESTERN:
                            // Every system stores its signs under the same two keys; the type read
                            // above decides which enum they are cast to.
                            WesternSign firstSign = (WesternSign) savedInstanceState.getSerializable("firstSign");
                            WesternSign secondSign = (WesternSign) savedInstanceState.getSerializable("secondSign");
                            signPair = new CompatibilitySignPair<>(firstSign, secondSign);
                            break;
                        case MAYAN:
                            MayanSign firstMayanSign = (MayanSign) savedInstanceState.getSerializable("firstSign");
                            MayanSign secondMayanSign = (MayanSign) savedInstanceState.getSerializable("secondSign");
                            signPair = new CompatibilitySignPair<>(firstMayanSign, secondMayanSign);
                            break;
                        case CHINESE:
                            ChineseSign firstChineseSign = (ChineseSign) savedInstanceState.getSerializable("firstSign");
                            ChineseSign secondChineseSign = (ChineseSign) savedInstanceState.getSerializable("secondSign");
                            signPair = new CompatibilitySignPair<>(firstChineseSign, secondChineseSign);
                            break;
                    }
                } else {
                    handleInvalidState();
                }
            }
        } else {
            // A fresh fragment with no arguments leaves both fields untouched here.
            if (getArguments() != null) {
                // BundleCompat takes the expected class, so one call serves every API level
                // without the untyped getter.
                horoscopeType = BundleCompat.getSerializable(getArguments(), "horoscopeType", MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                if (horoscopeType != null && horoscopeType != MainActivity.HoroscopeType.UNDEFINED) {
                    switch (horoscopeType) {
                        case WESTERN:
                            // For example, arguments holding horoscopeType WESTERN plus both sign
                            // keys produce a WesternSign pair, while a missing sign key leaves a
                            // null in the pair.
                            WesternSign firstSign = BundleCompat.getSerializable(getArguments(), "firstSign", WesternSign.class);
                            WesternSign secondSign = BundleCompat.getSerializable(getArguments(), "secondSign", WesternSign.class);
                            signPair = new CompatibilitySignPair<>(firstSign, secondSign);
                            break;
                        case MAYAN:
                            MayanSign firstMayanSign = BundleCompat.getSerializable(getArguments(), "firstSign", MayanSign.class);
                            MayanSign secondMayanSign = BundleCompat.getSerializable(getArguments(), "secondSign", MayanSign.class);
                            signPair = new CompatibilitySignPair<>(firstMayanSign, secondMayanSign);
                            break;
                        case CHINESE:
                            ChineseSign firstChineseSign = BundleCompat.getSerializable(getArguments(), "firstSign", ChineseSign.class);
                            ChineseSign secondChineseSign = BundleCompat.getSerializable(getArguments(), "secondSign", ChineseSign.class);
                            signPair = new CompatibilitySignPair<>(firstChineseSign, secondChineseSign);
                            break;
                    }
                } else {
                    handleInvalidState();
                }
            }
        }

        // All four must hold; a bundle with type CHINESE but no "secondSign" builds a pair whose
        // second sign is null and ends in handleInvalidState.
        if (horoscopeType != null && horoscopeType != MainActivity.HoroscopeType.UNDEFINED && signPair != null && signPair.firstSign != null && signPair.secondSign != null) {
            bindHoroscopeType(horoscopeType);

            // Both buttons share one listener class, told apart only by the index 0 or 1.
            binding.actionButtons.primaryButton.setOnClickListener(new MainNavigationClickListener(this, 0));
            binding.actionButtons.secondaryButton.setOnClickListener(new MainNavigationClickListener(this, 1));

            switch (horoscopeType) {
                case WESTERN:
                    setTitle(R.string.compatibility);
                    break;
                // Western keeps the primary button's layout color; Mayan and Chinese override it
                // with their own color resource.
                case MAYAN:
                    setTitle(R.string.compatibility_mayan);
                    binding.actionButtons.primaryButton.setBackgroundColor(requireContext().getColor(R.color.mayan_primary));
                    break;
                case CHINESE:
                    setTitle(R.string.compatibility_chinese);
                    binding.actionButtons.primaryButton.setBackgroundColor(requireContext().getColor(R.color.chinese_primary));
                    break;
            }

            // getNameStringId returns a string resource id, used here as the label and below
            // resolved to a String for the image's content description, so screen readers announce
            // the sign name.
            binding.firstSignName.setText(signPair.firstSign.getNameStringId(requireContext()));
            binding.secondSignName.setText(signPair.secondSign.getNameStringId(requireContext()));

            binding.firstSignImage.setImageResource(signPair.firstSign.getIconDrawableId(requireContext()));
            binding.firstSignImage.setContentDescription(requireContext().getString(signPair.firstSign.getNameStringId(requireContext())));
            binding.secondSignImage.setImageResource(signPair.secondSign.getIconDrawableId(requireContext()));
            binding.secondSignImage.setContentDescription(requireContext().getString(signPair.secondSign.getNameStringId(requireContext())));

            // Resource keys for a pair name the sign with the lower ordinal first
            int compatibility;
            String description;
            switch (horoscopeType) {
                case WESTERN:
                    if (((WesternSign) signPair.firstSign).ordinal() > ((WesternSign) signPair.secondSign).ordinal()) {
                        compatibility = Integer.parseInt(getString(getResources().getIdentifier("compatibility_value_" + ((WesternSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((WesternSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())));
                        description = getString(getResources().getIdentifier("compatibility_" + ((WesternSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((WesternSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName()));
                    } else {
                        compatibility = Integer.parseInt(getString(getResources().getIdentifier("compatibility_value_" + ((WesternSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((WesternSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())));
                        description = getString(getResources().getIdentifier("compatibility_" + ((WesternSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((WesternSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName()));
                    }
                    break;
                case MAYAN:
                    // Only the score key is ordered by ordinal; the Mayan description below keeps
                    // the given order, first sign then second.
                    if (((MayanSign) signPair.firstSign).ordinal() > ((MayanSign) signPair.secondSign).ordinal()) {
                        compatibility = Integer.parseInt(getString(getResources().getIdentifier("compatibility_value_" + ((MayanSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((MayanSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())));
                    } else {
                        compatibility = Integer.parseInt(getString(getResources().getIdentifier("compatibility_value_" + ((MayanSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((MayanSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())));
                    }
                    // Two different signs give a bold name heading and a love text for each,
                    // separated by <br><br>; equal ordinals mean the same sign, so a single love
                    // text replaces the repeated pair.
                    if (((MayanSign) signPair.firstSign).ordinal() != ((MayanSign) signPair.secondSign).ordinal()) {
                        description = "<b>" + getString(getResources().getIdentifier("mayan_" + ((MayanSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())) + "</b>"
                                + "<br><br>" + getString(getResources().getIdentifier("mayan_" + ((MayanSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH) + "_love", "string", requireContext().getPackageName()))
                                + "<br><br><b>" + getString(getResources().getIdentifier("mayan_" + ((MayanSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())) + "</b>"
                                + "<br><br>" + getString(getResources().getIdentifier("mayan_" + ((MayanSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_love", "string", requireContext().getPackageName()));
                    } else {
                        // secondSign equals firstSign in this branch, so either one yields the
                        // same key.
                        description = getString(getResources().getIdentifier("mayan_" + ((MayanSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_love", "string", requireContext().getPackageName()));
                    }
                    break;
                case CHINESE:
                    // Chinese follows the Mayan layout, with resource names prefixed "chinese_"
                    // instead of "mayan_".
                    if (((ChineseSign) signPair.firstSign).ordinal() > ((ChineseSign) signPair.secondSign).ordinal()) {
                        compatibility = Integer.parseInt(getString(getResources().getIdentifier("compatibility_value_" + ((ChineseSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((ChineseSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())));
                    } else {
                        compatibility = Integer.parseInt(getString(getResources().getIdentifier("compatibility_value_" + ((ChineseSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH) + "_" + ((ChineseSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())));
                    }
                    if (((ChineseSign) signPair.firstSign).ordinal() != ((ChineseSign) signPair.secondSign).ordinal()) {
                        description = "<b>" + getString(getResources().getIdentifier("chinese_" + ((ChineseSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())) + "</b>"
                                + "<br><br>" + getString(getResources().getIdentifier("chinese_" + ((ChineseSign) signPair.firstSign).name().toLowerCase(Locale.ENGLISH) + "_love", "string", requireContext().getPackageName()))
                                + "<br><br><b>" + getString(getResources().getIdentifier("chinese_" + ((ChineseSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH), "string", requireContext().getPackageName())) + "</b>"
                                + "<br><br>" + getString(getResources().getIdentifier("chinese_" + ((ChineseSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_love", "string", requireContext().getPackageName()));
                    } else {
                        description = getString(getResources().getIdentifier("chinese_" + ((ChineseSign) signPair.secondSign).name().toLowerCase(Locale.ENGLISH) + "_love", "string", requireContext().getPackageName()));
                    }
                    break;
                // Unreachable after the check above, but Java requires compatibility and
                // description to be definitely assigned before they are used below.
                default:
                    compatibility = 0;
                    description = "";
            }

            // Western shares carry the description text along with the score, while Mayan and
            // Chinese shares carry only the score. The index numbering differs between the two
            // listener classes: the Facebook button gets 1 under one class and 0 under the other,
            // and the More button gets 0 and 4. A change to a button must therefore follow the
            // class it uses.
            switch (horoscopeType) {
                case WESTERN:
                    binding.shareButtons.facebookButton.setOnClickListener(new ShareClickListener(this, compatibility, description, 1));
                    binding.shareButtons.twitterButton.setOnClickListener(new ShareClickListener(this, compatibility, description, 2));
                    binding.shareButtons.whatsappButton.setOnClickListener(new ShareClickListener(this, compatibility, description, 3));
                    binding.shareButtons.telegramButton.setOnClickListener(new ShareClickListener(this, compatibility, description, 4));
                    binding.shareButtons.moreButton.setOnClickListener(new ShareClickListener(this, compatibility, description, 0));
                    break;
                case MAYAN:
                case CHINESE:
                    binding.shareButtons.facebookButton.setOnClickListener(new ShareLinkClickListener(this, compatibility, 0));
                    binding.shareButtons.twitterButton.setOnClickListener(new ShareLinkClickListener(this, compatibility, 1));
                    binding.shareButtons.whatsappButton.setOnClickListener(new ShareLinkClickListener(this, compatibility, 2));
                    binding.shareButtons.telegramButton.setOnClickListener(new ShareLinkClickListener(this, compatibility, 3));
                    binding.shareButtons.moreButton.setOnClickListener(new ShareLinkClickListener(this, compatibility, 4));
                    break;
            }
            // The second argument animates the bar; this overload of setProgress exists from API
            // 24.
            binding.compatibilityProgress.setProgress(compatibility, true);
            binding.compatibilityValue.setText(String.valueOf(compatibility));
            // Html.fromHtml renders the <b> and <br> tags built above; Western descriptions come
            // straight from resources but pass through the same parser, so any markup they contain
            // is rendered too.
            binding.compatibilityDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            // Reached whenever any of the four conditions fails, whatever the source of the state.
            handleInvalidState();
        }
    }
}
