/*
 * Lets the user pick two western signs and opens a compatibility result for the pair. onCreateView
 * fills the inherited dataset with the twelve signs in zodiac order and copies it into
 * datasetArray. One spinner adapter is shared by both spinners, so a spinner position is an index
 * into datasetArray. A click on calculate runs showResult, which registers an ad-state observer
 * and may show the shared interstitial. It then packs both selections into a Bundle and replaces
 * the container with CompatibilityResultFragment on the back stack.
 */
package com.braravia.horoscope.fragment;

import android.app.AlertDialog;
import android.content.Context;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.adapter.SignSpinnerAdapter;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.base.BaseSign;
import com.braravia.horoscope.fragment.base.BaseCompatibilityFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

public class WesternCompatibilityFragment extends BaseCompatibilityFragment {
  public WesternCompatibilityFragment() {
    this.title = R.string.sign_compatibility;
    this.subtitle = 0;
    this.collapsingToolbar = false;
    this.collapsingToolbarColorId = R.color.horoscopeBlue;
  }

  private void onCalculateClicked(View view) {
    showResult();
  }

  /** Show ad */
  private void showInterstitial(Interstitial interstitial) {
    interstitial.show(requireActivity());
  }

  /**
   * Reloads the shared interstitial after a failure or dismissal so a loaded ad is ready for a
   * later run. The run's observer is then done with and removed.
   */
  private void onInterstitialStateChanged(FragmentActivity activity, Observer<Interstitial.State> observer, Interstitial.State state) {
    // Any other state falls through untouched, leaving the observer registered until one of these
    // three arrives.
    switch (state) {
      case FAILED_TO_LOAD:
      case FAILED_TO_SHOW:
      case DISMISSED:
        AdManager.mainInterstitial.state.removeObserver(observer);
        AdManager.mainInterstitial.load(activity);
        break;
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Clears views still held by the host container before the new layout is inflated.
    if (container != null) {
      container.removeAllViews();
    }
    Context context;

    context = requireContext();
    AlertDialog.Builder advanceFeaturesDialog = new AlertDialog.Builder(getActivity())
        .setTitle(context.getString(R.string.what_chinese_element_am_i))
        .setMessage(context.getString(R.string.rewarded_dialog_text));

    View rootView = inflater.inflate(R.layout.fragment_compatibility, container, false);

    Button calculateButton = rootView.findViewById(R.id.calculateButton);
    calculateButton.setOnClickListener(buttonView -> onCalculateClicked(buttonView));

    setTitles();
    setCollapsingToolbar();
    setToolbarColor();

    // The dataset field outlives the view, so it is emptied first; without this, a recreated view
    // would append a second set of twelve signs.
    dataset.clear();
    dataset.add(new BaseSign(requireContext(), "western", "aries"));
    dataset.add(new BaseSign(requireContext(), "western", "taurus"));
    dataset.add(new BaseSign(requireContext(), "western", "gemini"));
    dataset.add(new BaseSign(requireContext(), "western", "cancer"));
    dataset.add(new BaseSign(requireContext(), "western", "leo"));
    dataset.add(new BaseSign(requireContext(), "western", "virgo"));
    dataset.add(new BaseSign(requireContext(), "western", "libra"));
    dataset.add(new BaseSign(requireContext(), "western", "scorpio"));
    dataset.add(new BaseSign(requireContext(), "western", "sagittarius"));
    dataset.add(new BaseSign(requireContext(), "western", "capricorn"));
    dataset.add(new BaseSign(requireContext(), "western", "aquarius"));
    dataset.add(new BaseSign(requireContext(), "western", "pisces"));

    // Get spinners
    firstSignSpinnerView = rootView.findViewById(R.id.firstSignSpinner);
    secondSignSpinnerView = rootView.findViewById(R.id.secondSignSpinner);

    // This order is what the spinners show: position 0 is aries and position 11 is pisces.
    datasetArray = new BaseSign[dataset.size()];
    datasetArray = dataset.toArray(datasetArray);

    SignSpinnerAdapter adapter = new SignSpinnerAdapter(
        requireContext(),
        datasetArray
    );

    // Both spinners share one adapter and so one list, which lets the same sign be picked twice.
    firstSignSpinnerView.setAdapter(adapter);
    secondSignSpinnerView.setAdapter(adapter);

    return rootView;
  }

  @Override
  public void onResume() {
    toggleProfileFloatingActionButton(false);
    setNavigationActiveItem(R.id.nav_home);
    super.onResume();
  }

  /**
   * Counts runs in a static field on MainMenuActivity, so the count carries across fragment
   * instances; premium users are neither counted nor shown ads.
   */
  protected void showInterstitialIfNeeded(@NonNull Interstitial interstitial) {
    // Don't show if purchased
    if (BillingManager.premiumPurchased) {
      return;
    }

    // With the counter at 0, it goes 1, 2, 3: run 1 shows the ad, run 2 does nothing, and run 3
    // resets it to 0, so runs 1, 4 and 7 each show one.
    MainMenuActivity.westernCompatibilityRunCount++;

    // Show interstitial every third time
    if (MainMenuActivity.westernCompatibilityRunCount == 1) {
      try {
        // requireActivity throws when the fragment is detached, and the cast fails under any other
        // activity; the catch swallows both, skipping the ad for that run while the count still
        // advances.
        MainMenuActivity menuActivity = (MainMenuActivity) requireActivity();
        Objects.requireNonNull(menuActivity);
        menuActivity.runOnUiThread(() -> showInterstitial(interstitial));
      } catch (Exception ignore) {

      }
    } else if (MainMenuActivity.westernCompatibilityRunCount > 2) {
      // Reset counter
      MainMenuActivity.westernCompatibilityRunCount = 0;
    }
  }

  /**
   * Get the sign name based on the value and launch the compatibility result fragment
   * with name and icon.
   *
   */
  void showResult() {
    // A new observer is registered on every click, bound to the activity lifecycle, and removed
    // once it has reloaded the ad; it loads with that activity, as this fragment may be gone by
    // then.
    FragmentActivity activity = requireActivity();
    // An anonymous class, not a lambda, so that this names the observer itself and
    // onInterstitialStateChanged can remove exactly that one.
    AdManager.mainInterstitial.state.observe(activity, new Observer<Interstitial.State>() {
        @Override
        public void onChanged(Interstitial.State state) {
            onInterstitialStateChanged(activity, this, state);
        }
    });
    // The observer is registered before the ad may show, so a dismissal or failure from this run
    // is seen.
    showInterstitialIfNeeded(AdManager.mainInterstitial);

    // Get selected items indexes
    int firstSignIndex = firstSignSpinnerView.getSelectedItemPosition();
    int secondSignIndex = secondSignSpinnerView.getSelectedItemPosition();

    Bundle data = new Bundle();
    // Spinner positions are sent as the sign ids, alongside the matching name string and icon
    // drawable ids taken from datasetArray.
    data.putInt("firstSignId", firstSignIndex);
    data.putInt("secondSignId", secondSignIndex);

    data.putInt("firstSignNameStringId", datasetArray[firstSignIndex].getNameStringId());
    data.putInt("secondSignNameStringId", datasetArray[secondSignIndex].getNameStringId());

    data.putInt("firstSignIconImageId", datasetArray[firstSignIndex].getIconDrawableId());
    data.putInt("secondSignIconImageId", datasetArray[secondSignIndex].getIconDrawableId());

    data.putString("horoscope", "western");

    Fragment fragment = new CompatibilityResultFragment();
    fragment.setArguments(data);
    try {
      FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // The four animations cover enter and exit, plus the reverse pair used when the back stack
      // pops.
      fragmentTransaction
          .setCustomAnimations(
              R.anim.enter_from_right,
              R.anim.exit_to_left,
              R.anim.enter_from_left,
              R.anim.exit_to_right
          )
          .replace(
              R.id.container,
              fragment
          );
      // Kept on the back stack so that Back returns to this picker.
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();

    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
