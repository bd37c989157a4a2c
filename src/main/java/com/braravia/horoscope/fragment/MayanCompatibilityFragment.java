/*
 * Fills both spinners from one adapter over the thirteen Mayan signs and, on the calculate button,
 * pushes a CompatibilityResultFragment built from the two selected positions onto the back stack.
 * Before navigating, showResult attaches an observer to the shared main interstitial and may show
 * that ad, counting runs in a static counter on MainMenuActivity. Once the ad fails or is
 * dismissed, that observer reloads it and removes itself. Premium owners skip both the ad and the
 * counter.
 */
package com.braravia.horoscope.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.adapter.SignSpinnerAdapter;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.base.BaseCompatibilityFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

/**
 * Lets the user pick two Mayan signs, then opens CompatibilityResultFragment with their
 * positions, names and icons as arguments.
 */
public class MayanCompatibilityFragment extends BaseCompatibilityFragment {

    /**
     * Amber is both the toolbar colour here and the calculate button's background set in
     * onCreateView.
     */
    public MayanCompatibilityFragment() {
        title = R.string.sign_compatibility;
        subtitle = 0;
        collapsingToolbar = false;
        collapsingToolbarColorId = R.color.mayanHoroscopeAmber;
    }

    private void onCalculateClicked(View v) {
        showResult();
    }

    private void showInterstitial(Interstitial interstitial) {
        interstitial.show(requireActivity());
    }

    /**
     * Reloads the shared main interstitial once it is no longer usable; the run's observer is
     * then done with and removed.
     */
    private void onInterstitialStateChanged(FragmentActivity activity, Observer<Interstitial.State> observer, Interstitial.State state) {
        // Any other state keeps the observer attached, still waiting for one of these three.
        switch (state) {
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED:
                // Removed before the reload, so each run's observer reloads once and a failing
                // reload does not call it again.
                AdManager.mainInterstitial.state.removeObserver(observer);
                AdManager.mainInterstitial.load(activity);
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_compatibility, container, false);

        Button calculateButton = view.findViewById(R.id.calculateButton);
        calculateButton.setBackgroundColor(
                getResources().getColor(R.color.mayanHoroscopeAmber));
        calculateButton.setOnClickListener(this::onCalculateClicked);

        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        // The spinner position becomes the sign id, and CompatibilityResultFragment.getSignName
        // maps positions 0..12 back to these names in this order.
        dataset.clear();
        // Lizard comes first here although it is last in SignCalculator's Mayan list, so position
        // 0 is lizard and position 12 is peacock.
        dataset.add(new BaseSign(requireContext(), "mayan", "lizard"));
        dataset.add(new BaseSign(requireContext(), "mayan", "monkey"));
        dataset.add(new BaseSign(requireContext(), "mayan", "hawk"));
        dataset.add(new BaseSign(requireContext(), "mayan", "jaguar"));
        dataset.add(new BaseSign(requireContext(), "mayan", "fox"));
        dataset.add(new BaseSign(requireContext(), "mayan", "snake"));
        dataset.add(new BaseSign(requireContext(), "mayan", "squirrel"));
        dataset.add(new BaseSign(requireContext(), "mayan", "tortoise"));
        dataset.add(new BaseSign(requireContext(), "mayan", "bat"));
        dataset.add(new BaseSign(requireContext(), "mayan", "scorpio"));
        dataset.add(new BaseSign(requireContext(), "mayan", "deer"));
        dataset.add(new BaseSign(requireContext(), "mayan", "owl"));
        dataset.add(new BaseSign(requireContext(), "mayan", "peacock"));

        firstSignSpinnerView = view.findViewById(R.id.firstSignSpinner);
        secondSignSpinnerView = view.findViewById(R.id.secondSignSpinner);

        // The array backs both the spinner adapter and the lookups in showResult, so a spinner
        // position is a direct index into it.
        datasetArray = new BaseSign[dataset.size()];
        datasetArray = dataset.toArray(datasetArray);
        SignSpinnerAdapter signSpinnerAdapter = new SignSpinnerAdapter(requireContext(),
                datasetArray);
        // Both spinners share one adapter, so they always offer the same thirteen signs in the
        // same order.
        firstSignSpinnerView.setAdapter(signSpinnerAdapter);
        secondSignSpinnerView.setAdapter(signSpinnerAdapter);

        return view;
    }

    /**
     * Shows the ad on the first of every three runs, unless premium was purchased.
     */
    protected void showInterstitialIfNeeded(@NonNull Interstitial interstitial) {
        // Returning before the increment means runs made while premium is owned never advance the
        // counter.
        if (BillingManager.premiumPurchased) {
            return;
        }

        // The counter is static on MainMenuActivity, so it outlives this fragment. Trace from 0:
        // the first run makes it 1 and shows the ad, the second makes it 2 and shows nothing, the
        // third makes it 3 and resets it to 0, so the fourth shows the ad again.
        MainMenuActivity.mayanCompatibilityRunCount++;
        if (MainMenuActivity.mayanCompatibilityRunCount == 1) {
            try {
                // When the host is another activity the cast throws ClassCastException, which
                // lands in the catch below; no ad is shown, yet the counter has already moved on.
                Activity mainMenuActivity = (MainMenuActivity) requireActivity();
                Objects.requireNonNull(mainMenuActivity).runOnUiThread(
                        () -> showInterstitial(interstitial)
                );
            } catch (Exception ignored) {
                // Activity is not the MainMenuActivity, ignore
            }
        } else if (MainMenuActivity.mayanCompatibilityRunCount > 2) {
            MainMenuActivity.mayanCompatibilityRunCount = 0;
        }
    }

    void showResult() {
        // The observer lives until it has reloaded the ad, so it loads with the activity, as this
        // fragment may be gone by then.
        FragmentActivity activity = requireActivity();
        // An anonymous class rather than a lambda, so onChanged can pass itself as this and later
        // be removed.
        AdManager.mainInterstitial.state.observe(activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                onInterstitialStateChanged(activity, this, state);
            }
        });
        // The observer is attached before the ad may be shown, so it is already in place to see
        // the dismissal or failure that triggers the reload.
        showInterstitialIfNeeded(AdManager.mainInterstitial);

        // Positions run from 0 to 12 and index datasetArray directly; for example, position 0
        // reads the lizard's name and icon.
        int firstSignId = firstSignSpinnerView.getSelectedItemPosition();
        int secondSignId = secondSignSpinnerView.getSelectedItemPosition();

        Bundle bundle = new Bundle();
        bundle.putInt("firstSignId", firstSignId);
        bundle.putInt("secondSignId", secondSignId);
        bundle.putInt("firstSignNameStringId", datasetArray[firstSignId].getNameStringId());
        bundle.putInt("secondSignNameStringId", datasetArray[secondSignId].getNameStringId());
        bundle.putInt("firstSignIconImageId", datasetArray[firstSignId].getIconDrawableId());
        bundle.putInt("secondSignIconImageId", datasetArray[secondSignId].getIconDrawableId());
        // Tells CompatibilityResultFragment which horoscope the sign ids belong to, since it
        // resolves names from those ids.
        bundle.putString("horoscope", "mayan");

        Fragment fragment = new CompatibilityResultFragment();
        fragment.setArguments(bundle);
        // Replace plus addToBackStack lets Back return to this picker, and the last two animations
        // play on that pop.
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
