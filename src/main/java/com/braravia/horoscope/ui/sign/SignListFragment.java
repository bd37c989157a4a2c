/*
 * Lists the signs of one horoscope family and routes a chosen sign onward. onViewCreated restores
 * horoscopeType and screenType from saved state or arguments and goes back when the type is
 * missing or UNDEFINED. Otherwise it themes the screen, sets the toolbar text for the screen type
 * and shows the matching sign list in a vertical RecyclerView. navigateToSign builds the next
 * screen's arguments from screenType and the chosen index. SIGN_LIST opens the Chinese, Western or
 * Mayan detail page, and both horoscope screen types open the daily horoscope page.
 * onSaveInstanceState persists both enums under the keys onViewCreated reads.
 */
package com.braravia.horoscope.ui.sign;

import back.BackDispatcherCompat;

import adapter.SignListAdapter;

import base.BaseBindingFragment;

import databinding.ActivityToolbarBinding;
import databinding.SignListBinding;

import factory.BindingFactory;

import listener.SignItemClickListener;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.model.ChineseSign;
import com.braravia.horoscope.model.MayanSign;
import com.braravia.horoscope.model.WesternSign;

import java.util.ArrayList;
import java.util.EnumSet;

public class SignListFragment extends BaseBindingFragment {

    /**
     * Picks the sign family shown in the list, and in navigateToSign it chooses the detail page
     * only for SIGN_LIST.
     */
    public MainActivity.HoroscopeType horoscopeType;
    /**
     * Chooses the toolbar text and the destination. The switches read it, so it must be non-null
     * when they run, because switching on a null enum throws NullPointerException.
     */
    public MainActivity.ScreenType screenType;

    public SignListFragment() {
        super(new BindingFactory(20));
    }

    /**
     * signIndex is a position in the family's enum; ChineseSignFragment and MayanSignFragment
     * resolve it with values()[signIndex].
     */
    public final void navigateToSign(int signIndex) {
        Bundle args = new Bundle();
        args.putSerializable("screenType", screenType);
        args.putSerializable("signIndex", signIndex);
        // horoscopeType is not passed on, and screen types other than the three listed navigate
        // nowhere.
        switch (screenType) {
            case SIGN_LIST:
                // A family with no case here, such as UNDEFINED, leads to no navigation.
                switch (horoscopeType) {
                    case CHINESE:
                        navigate(R.id.fragment_chinese_sign, args);
                        break;
                    case WESTERN:
                        navigate(R.id.fragment_western_sign, args);
                        break;
                    case MAYAN:
                        navigate(R.id.fragment_mayan_sign, args);
                        break;
                }
                break;
            case DAILY_HOROSCOPE:
            case TOMORROW_HOROSCOPE:
                navigate(R.id.fragment_daily_horoscope, args);
                break;
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("horoscopeType", horoscopeType);
        outState.putSerializable("screenType", screenType);

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state takes priority over arguments, keeping the list stable across recreation.
        if (savedInstanceState != null) {
            //noinspection deprecation
            if (Build.VERSION.SDK_INT >= 33) {
                horoscopeType = (MainActivity.HoroscopeType) BackDispatcherCompat.getHoroscopeType(savedInstanceState, MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                screenType = (MainActivity.ScreenType) BackDispatcherCompat.getScreenType(savedInstanceState, MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
            } else {
                horoscopeType = (MainActivity.HoroscopeType) savedInstanceState.getSerializable("horoscopeType");
                screenType = (MainActivity.ScreenType) savedInstanceState.getSerializable("screenType");
            }
        } else if (getArguments() != null) {
            // BundleCompat returns null for a missing key, and the check below turns that into
            // goBack.
            horoscopeType = (MainActivity.HoroscopeType) BundleCompat.getSerializable(getArguments(), "horoscopeType", MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
            screenType = (MainActivity.ScreenType) BundleCompat.getSerializable(getArguments(), "screenType", MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
        }

        // Only a concrete horoscope type with a screen type other than UNDEFINED gets a list; any
        // other case ends in goBack.
        if (horoscopeType != null && horoscopeType != MainActivity.HoroscopeType.UNDEFINED && screenType != MainActivity.ScreenType.UNDEFINED) {
            // The Western list is the starting adapter, so DAILY_HOROSCOPE and TOMORROW_HOROSCOPE
            // screens, which never replace it, list Western signs.
            SignListAdapter adapter = new SignListAdapter(requireContext(), new ArrayList<>(EnumSet.allOf(WesternSign.class)));

            applyHoroscopeTheme(horoscopeType);

            switch (screenType) {
                case SIGN_LIST:
                    setToolbarTitle(R.string.select_sign);
                    switch (horoscopeType) {
                        case CHINESE:
                            setToolbarSubtitle(R.string.chinese_signs);
                            adapter = new SignListAdapter(requireContext(), new ArrayList<>(EnumSet.allOf(ChineseSign.class)));
                            break;
                        // Sitting between cases, default still catches only values not named,
                        // WESTERN among them. Its break keeps control from falling into MAYAN.
                        default:
                            setToolbarSubtitle(R.string.western_signs);
                            adapter = new SignListAdapter(requireContext(), new ArrayList<>(EnumSet.allOf(WesternSign.class)));
                            break;
                        case MAYAN:
                            setToolbarSubtitle(R.string.mayan_signs);
                            adapter = new SignListAdapter(requireContext(), new ArrayList<>(EnumSet.allOf(MayanSign.class)));
                            break;
                    }

                    break;
                case DAILY_HOROSCOPE:
                    // Horoscope screens clear the shared toolbar's subtitle so text from an
                    // earlier screen does not stay visible.
                    setToolbarTitle(R.string.horoscope);
                    ((ActivityToolbarBinding) ((MainActivity) requireActivity()).binding.toolbarLayout).toolbar.setSubtitle(null);
                    break;
                case TOMORROW_HOROSCOPE:
                    setToolbarTitle(R.string.tomorrows_horoscope);
                    ((ActivityToolbarBinding) ((MainActivity) requireActivity()).binding.toolbarLayout).toolbar.setSubtitle(null);
                    break;
                default:
                    break;
            }

            // Set after the switch, so the listener lands on whichever adapter was finally chosen;
            // set earlier, it would be lost when SIGN_LIST replaces the adapter.
            adapter.onItemClickListener = new SignItemClickListener(this, 26);

            SignListBinding binding = (SignListBinding) this.binding;

            // EnumSet.allOf iterates in declaration order, so rows appear top-down in enum order.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(adapter);
            return;
        }

        // Reached only when validation failed, after nothing was bound.
        goBack();
    }
}
