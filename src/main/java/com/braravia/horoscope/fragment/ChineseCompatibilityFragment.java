/*
 * Lets the user pick two of the twelve Chinese signs and opens the compatibility result for the
 * pair. onCreateView fills the inherited dataset and datasetArray in a fixed order and gives both
 * spinners one shared adapter, so a spinner position is also an index into that array. A calculate
 * click runs showResult. It registers a one-shot observer on the shared main interstitial, may
 * show that ad, then swaps in a CompatibilityResultFragment whose arguments carry the chosen
 * positions, each sign's name string id and icon id, and the "chinese" tag. The ad shows only for
 * non-premium users, on the first of every three runs counted in a static field of
 * MainMenuActivity.
 */
package com.braravia.horoscope.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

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

public class ChineseCompatibilityFragment extends BaseCompatibilityFragment {

    /**
     * Bound to the calculate button in onCreateView through a method reference; all the work
     * happens in showResult.
     */
    private void onCalculateClicked(View v) {
        showResult();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Observers, callbacks and utility methods
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Shows an {@link Interstitial}.
     *
     * @param interstitial The {@link Interstitial} to show.
     */
    private void showInterstitial(Interstitial interstitial) {
        interstitial.show(requireActivity());
    }

    /**
     * Only the three end states below act; for any other state the observer stays registered and
     * does nothing. On an end state it unregisters itself before reloading, so each observer added
     * by showResult triggers at most one reload, using the activity captured when it was added.
     */
    private void onInterstitialStateChanged(FragmentActivity activity, Observer<Interstitial.State> observer, Interstitial.State state) {
        switch (state) {
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED:
                // The main interstitial is shared through AdManager, so reloading here also
                // affects other screens that show it. This run's observer is then done with.
                AdManager.mainInterstitial.state.removeObserver(observer);
                AdManager.mainInterstitial.load(activity);
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public ChineseCompatibilityFragment() {
        // Inherited header settings, set here so they are in place when onCreateView calls the
        // base-class title and toolbar setters.
        title = R.string.sign_compatibility;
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
            // Clears any views the container already holds before this fragment's layout is
            // inflated into it.
            container.removeAllViews();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity()).setTitle(
                requireContext().getString(R.string.what_chinese_element_am_i)).setMessage(
                requireContext().getString(R.string.rewarded_dialog_text));

        View view = inflater.inflate(R.layout.fragment_compatibility, container, false);

        // Content structure part 1
        Button calculateButton = view.findViewById(R.id.calculateButton);
        // Uses the same Chinese red as collapsingToolbarColorId, so the button matches the
        // toolbar.
        calculateButton.setBackgroundColor(
                getResources().getColor(R.color.chineseHoroscopeRed));
        calculateButton.setOnClickListener(this::onCalculateClicked);

        // Title and toolbar
        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        // dataset belongs to the fragment instance and outlives its view; the view is rebuilt when
        // the user comes back from the result screen, and without this clear the list would grow
        // by twelve each time.
        dataset.clear();
        // The order is relied on elsewhere: a spinner position is sent as the sign id, and
        // CompatibilityResultFragment.getSignName maps "chinese" positions in this same order, so
        // position 4 must stay "dragon" in both places.
        dataset.add(new BaseSign(requireContext(), "chinese", "rat"));
        dataset.add(new BaseSign(requireContext(), "chinese", "ox"));
        dataset.add(new BaseSign(requireContext(), "chinese", "tiger"));
        dataset.add(new BaseSign(requireContext(), "chinese", "rabbit"));
        dataset.add(new BaseSign(requireContext(), "chinese", "dragon"));
        dataset.add(new BaseSign(requireContext(), "chinese", "snake"));
        dataset.add(new BaseSign(requireContext(), "chinese", "horse"));
        dataset.add(new BaseSign(requireContext(), "chinese", "goat"));
        dataset.add(new BaseSign(requireContext(), "chinese", "monkey"));
        dataset.add(new BaseSign(requireContext(), "chinese", "rooster"));
        dataset.add(new BaseSign(requireContext(), "chinese", "dog"));
        dataset.add(new BaseSign(requireContext(), "chinese", "pig"));

        // Spinners
        firstSignSpinnerView = view.findViewById(R.id.firstSignSpinner);
        secondSignSpinnerView = view.findViewById(R.id.secondSignSpinner);

        // Set Spinner adapters
        datasetArray = new BaseSign[dataset.size()];
        // toArray fills the array sized to the dataset just above, so datasetArray holds the
        // twelve signs in dataset order.
        datasetArray = dataset.toArray(datasetArray);
        SignSpinnerAdapter signSpinnerAdapter = new SignSpinnerAdapter(requireContext(),
                datasetArray);
        // Both spinners share one adapter, so a position from either spinner indexes the same
        // datasetArray entry.
        firstSignSpinnerView.setAdapter(signSpinnerAdapter);
        secondSignSpinnerView.setAdapter(signSpinnerAdapter);

        return view;
    }

    @Override
    public void onResume() {
        // Hides the profile button and marks the home item before the base class resumes.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }

    /**
     * Premium users skip everything, including the counter. Otherwise the static counter cycles so
     * the ad shows once every three runs: starting from 0, run one makes it 1 and shows, run two
     * makes it 2 and does nothing, run three makes it 3, which is reset to 0, and run four shows
     * again.
     */
    protected void showInterstitialIfNeeded(@NonNull Interstitial interstitial) {
        if (BillingManager.premiumPurchased) {
            return;
        }

        // The counter is static on MainMenuActivity, so it is kept across fragment instances and
        // advances even when the cast below fails and no ad is shown.
        MainMenuActivity.chineseCompatibilityRunCount++;
        if (MainMenuActivity.chineseCompatibilityRunCount == 1) {
            try {
                Activity mainMenuActivity = (MainMenuActivity) requireActivity();
                Objects.requireNonNull(mainMenuActivity).runOnUiThread(
                        () -> showInterstitial(interstitial)
                );
            } catch (Exception ignored) {
                // Activity is not the MainMenuActivity, ignore
            }
        } else if (MainMenuActivity.chineseCompatibilityRunCount > 2) {
            MainMenuActivity.chineseCompatibilityRunCount = 0;
        }
    }

    void showResult() {
        // Setup observers
        // A new observer is added on every calculate click and tied to the activity's lifecycle;
        // it is removed once it has reloaded the ad. It loads with that activity, as this fragment
        // may be gone by then.
        FragmentActivity activity = requireActivity();
        AdManager.mainInterstitial.state.observe(activity, new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                onInterstitialStateChanged(activity, this, state);
            }
        });

        // Runs after the observer is registered, so state changes caused by showing the ad reach
        // that observer.
        showInterstitialIfNeeded(AdManager.mainInterstitial);

        // Positions come straight from the shared adapter and are used unchanged as indexes into
        // datasetArray.
        int firstSignId = firstSignSpinnerView.getSelectedItemPosition();
        int secondSignId = secondSignSpinnerView.getSelectedItemPosition();

        // These keys are read back by CompatibilityResultFragment; the "chinese" tag picks the
        // sign-name table, the red toolbar and the text layout there.
        Bundle bundle = new Bundle();
        bundle.putInt("firstSignId", firstSignId);
        bundle.putInt("secondSignId", secondSignId);
        bundle.putInt("firstSignNameStringId", datasetArray[firstSignId].getNameStringId());
        bundle.putInt("secondSignNameStringId", datasetArray[secondSignId].getNameStringId());
        bundle.putInt("firstSignIconImageId", datasetArray[firstSignId].getIconDrawableId());
        bundle.putInt("secondSignIconImageId", datasetArray[secondSignId].getIconDrawableId());
        bundle.putString("horoscope", "chinese");

        Fragment fragment = new CompatibilityResultFragment();
        fragment.setArguments(bundle);
        try {
            // replace plus addToBackStack lets Back return to this screen, which rebuilds its view
            // through onCreateView.
            requireActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)// Add this transaction to
                    // the Back Stack.
                    .replace(R.id.container, fragment).addToBackStack(null).commit();
        } catch (NullPointerException e) {
            // The error is only logged; the user stays on this screen.
            e.printStackTrace();
        }
    }
}
