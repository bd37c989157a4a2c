/*
 * Lets the user pick a birth date and opens a result screen for the Mayan sign computed from it,
 * showing the shared main interstitial on some calculations for users without premium. The
 * calculate button leads to showResult. It registers an observer on the ad's state, calls
 * showInterstitialIfNeeded, and turns the date into a sign string with SignCalculator. It resolves
 * the sign's name, description and icon ids by resource name and passes them in a Bundle to
 * WhatsMyMayanSignResultFragment. The run counter is a static field on MainMenuActivity, shared by
 * every instance of this screen.
 */
package com.braravia.horoscope.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.braravia.horoscope.R;
import com.braravia.horoscope.SignCalculator;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.fragment.base.BaseFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

public class WhatsMyMayanSignFragment extends BaseFragment{

    /**
     * Assigned in onCreateView; showResult reads the day, month and year from it.
     */
    private DatePicker datePicker;

    /**
     * Fills the inherited title, subtitle and toolbar fields with the Mayan horoscope strings and
     * amber color, matching what the Mayan result fragment sets.
     */
    public WhatsMyMayanSignFragment() {
        this.title = R.string.what_mayan_sign_am_i;
        this.subtitle = R.string.mayan_horoscope;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.mayanHoroscopeAmber;
    }

    private void onCalculateClicked(View view) {
        showResult();
    }

    private void showInterstitial(@NonNull Interstitial ad) {
        ad.show(requireActivity());
    }

    /**
     * Any terminal state for the shared interstitial triggers a reload, so the next showing has an
     * ad ready. The calculation's observer is then done with and removed.
     */
    private void onAdStateChanged(FragmentActivity activity, Observer<Interstitial.State> observer, @NonNull Interstitial.State state) {
        // States not listed are ignored, leaving the observer registered until a terminal one
        // arrives.
        switch (state) {
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED: {
                // Removed before load is called, so no state produced by the reload is handled by
                // this observer.
                AdManager.mainInterstitial.state.removeObserver(observer);
                AdManager.mainInterstitial.load(activity);
                break;
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Clears any views already in the container; inflate uses attachToRoot false because the
        // fragment manager attaches the returned view.
        if (container != null) {
            container.removeAllViews();
        }

        final AlertDialog.Builder alert = new AlertDialog.Builder(getActivity())
                .setTitle(requireContext().getString(R.string.what_chinese_element_am_i))
                .setMessage(requireContext().getString(R.string.rewarded_dialog_text));

        View rootView = inflater.inflate(R.layout.fragment_whats_my_mayan_sign, container, false);
        ((Button) rootView.findViewById(R.id.calculateButton)).setOnClickListener(this::onCalculateClicked);

        // Setup the toolbar.
        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        datePicker = rootView.findViewById(R.id.datePicker);

        return rootView;
    }

    @Override
    public void onResume() {
        // Hides the profile button and marks the home navigation item active before the base class
        // resumes.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }

    /**
     * Premium users skip this and the counter. Otherwise the counter goes 1, 2, 3, and 3 resets it
     * to 0; only 1 shows the ad, so calculations 1, 4, 7 and so on get one. This counter is
     * separate from the Chinese screen's.
     */
    protected void showInterstitialIfNeeded(@NonNull Interstitial ad) {
        if (BillingManager.premiumPurchased) return;
        MainMenuActivity.whatsMyMayanSignRunCount++;
        if (MainMenuActivity.whatsMyMayanSignRunCount == 1) {
            // An exception here, such as a detached fragment or a different activity type, is
            // swallowed, so no ad shows while the counter has still advanced.
            try {
                ((MainMenuActivity) requireActivity()).runOnUiThread(() -> showInterstitial(ad));
            } catch (Exception ignored) {

            }
        } else if (MainMenuActivity.whatsMyMayanSignRunCount > 2) {
            MainMenuActivity.whatsMyMayanSignRunCount = 0;
        }
    }

    void showResult() {
        // Observes with the activity as lifecycle owner; each calculation adds an observer that
        // is removed once it has reloaded the ad. It loads with that activity, as this fragment
        // may be gone by then.
        FragmentActivity activity = requireActivity();
        AdManager.mainInterstitial.state.observe(activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                onAdStateChanged(activity, this, state);
            }
        });
        showInterstitialIfNeeded(AdManager.mainInterstitial);
        // DatePicker months are zero-based (January is 0) and are passed unchanged.
        final String sign = SignCalculator.computeMayanSign(
                datePicker.getDayOfMonth(),
                datePicker.getMonth(),
                datePicker.getYear()
        );
        // For a sign string s, the names looked up are string mayan_s, string
        // mayan_s_traits_personality and drawable mayan_s. getIdentifier yields 0 for a name that
        // does not exist, and the result fragment backs out when a string lookup fails.
        int nameStringId = getResources().getIdentifier("mayan_" + sign, "string", requireActivity().getPackageName());
        int contentStringId = getResources().getIdentifier("mayan_" + sign + "_traits_personality", "string", requireActivity().getPackageName());
        int iconDrawableId = getResources().getIdentifier("mayan_" + sign, "drawable", requireActivity().getPackageName());

        // These keys must match the ones BaseWhatsMyResultFragment reads from its arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("nameStringId", nameStringId);
        bundle.putInt("contentStringId", contentStringId);
        bundle.putInt("iconDrawableId", iconDrawableId);
        Fragment whatsMyResultFragment = new WhatsMyMayanSignResultFragment();
        whatsMyResultFragment.setArguments(bundle);

        try {
            // Swaps the result screen into R.id.container and records it on the back stack, so
            // Back returns here; the animations are enter, exit, pop-enter and pop-exit in that
            // order.
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container, whatsMyResultFragment)
                    .addToBackStack(null)
                    .commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

}
