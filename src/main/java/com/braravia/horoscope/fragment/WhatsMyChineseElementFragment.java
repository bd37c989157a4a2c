/*
 * Finds the Chinese element for a year picked on a date picker. onCreateView keeps the DatePicker
 * in a field and routes the calculate button to showResult. showResult registers an ad-state
 * observer, may show the shared interstitial and maps the picked year to an element key. That key
 * is resolved by resource name to a name string, a description string and a drawable, and the
 * three ids open WhatsMyChineseElementResultFragment on the back stack. The ad pacing mirrors the
 * western compatibility screen but uses its own counter.
 */
package com.braravia.horoscope.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braravia.horoscope.R;
import com.braravia.horoscope.SignCalculator;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.fragment.base.BaseFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

public class WhatsMyChineseElementFragment extends BaseFragment {
  /**
   * Set in onCreateView and read by showResult, so a click can only work once the view exists.
   */
  private DatePicker datePicker;

  public WhatsMyChineseElementFragment() {
    this.title = R.string.what_chinese_element_am_i;
    this.subtitle = R.string.chinese_horoscope;
    this.collapsingToolbar = false;
    this.collapsingToolbarColorId = R.color.chineseHoroscopeRed;
  }

  private void onCalculateClicked(View view) {
    showResult();
  }

  /** Show ad */
  private void showInterstitial(Interstitial interstitial) {
    interstitial.show(requireActivity());
  }

  /**
   * Reloads the shared interstitial after failure or dismissal so the next eligible run has an ad
   * ready. The run's observer is then done with and removed.
   */
  private void onInterstitialStateChanged(FragmentActivity activity, Observer<Interstitial.State> observer, Interstitial.State state) {
    // Any other state leaves the observer registered for a later change.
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
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
      // Clears views left in the host container first.
      if (container != null) {
          container.removeAllViews();
      }

    View rootView = inflater.inflate(R.layout.fragment_whats_my_chinese_element, container, false);

    Context context = requireContext();

    AlertDialog.Builder advanceFeaturesDialog = new AlertDialog.Builder(getActivity())
        .setTitle(context.getString(R.string.what_chinese_element_am_i))
        .setMessage(context.getString(R.string.rewarded_dialog_text));

    Button calculateButton = rootView.findViewById(R.id.calculateButton);

    calculateButton.setOnClickListener(buttonView -> onCalculateClicked(buttonView));

    setTitles();
    setCollapsingToolbar();
    setToolbarColor();

    // Only the year is read from it later; month and day do not affect the result.
    datePicker = rootView.findViewById(R.id.datePicker);

    return rootView;
  }

  @Override
  public void onResume() {
    toggleProfileFloatingActionButton(false);
    setNavigationActiveItem(R.id.nav_home);
    super.onResume();
  }

  protected void showInterstitialIfNeeded(@NonNull Interstitial interstitial) {
    // Don't show if purchased
    if (BillingManager.premiumPurchased) {
      return;
    }

    // With the counter at 0 before a click, it goes 1 (ad shown), 2 (nothing), 3 (reset to 0), so
    // every third click from the first shows an ad; the count is static on MainMenuActivity and
    // survives new fragment instances.
    MainMenuActivity.whatsMyChineseElementRunCount++;

    // Show interstitial every third time
    if (MainMenuActivity.whatsMyChineseElementRunCount == 1) {
      try {
        // A detached fragment or a host other than MainMenuActivity throws here; the catch drops
        // the ad for that click, but the count has already moved on.
        MainMenuActivity menuActivity = (MainMenuActivity) requireActivity();
        Objects.requireNonNull(menuActivity);
        menuActivity.runOnUiThread(() -> showInterstitial(interstitial));
      } catch (Exception ignore) {

      }
    } else if (MainMenuActivity.whatsMyChineseElementRunCount > 2) {
      // Reset counter
      MainMenuActivity.whatsMyChineseElementRunCount = 0;
    }
  }

  /**
   * Compute the Chinese element from the selected year and launch the result fragment
   * with name, description and icon.
   *
   */
  public void showResult() {
    // Adds an activity-scoped observer on each click, removed once it has reloaded the ad. It
    // loads with that activity, as this fragment may be gone by then.
    FragmentActivity activity = requireActivity();
    // An anonymous Observer rather than a lambda, so that this inside onChanged is the observer to
    // remove.
    AdManager.mainInterstitial.state.observe(activity, new Observer<Interstitial.State>() {
        @Override
        public void onChanged(Interstitial.State state) {
            onInterstitialStateChanged(activity, this, state);
        }
    });
    showInterstitialIfNeeded(AdManager.mainInterstitial);

    // The returned key is the stem of three resource names: for a key k they are element_k
    // (string), chinese_element_k_description (string) and chinese_element_k (drawable).
    String chineseElement = SignCalculator.computeChineseElement(datePicker.getYear());

    // A name with no matching resource resolves to 0, and that 0 is passed on unchanged.
    @SuppressLint({"LocalSuppress", "DiscouragedApi"}) int chineseElementNameId = getResources()
        .getIdentifier(
            "element_" + chineseElement,
            "string",
            requireActivity().getPackageName()
        );

    @SuppressLint({"LocalSuppress", "DiscouragedApi"}) int chineseElementContentId = getResources()
        .getIdentifier(
            "chinese_element_" + chineseElement + "_description",
            "string",
            requireActivity().getPackageName()
        );

    @SuppressLint({"LocalSuppress", "DiscouragedApi"}) int chineseElementIconId = getResources()
        .getIdentifier(
            "chinese_element_" + chineseElement,
            "drawable",
            requireActivity().getPackageName()
        );

    // These three keys carry the resolved ids in the result fragment's arguments.
    Bundle data = new Bundle();
    data.putInt("nameStringId", chineseElementNameId);
    data.putInt("contentStringId", chineseElementContentId);
    data.putInt("iconDrawableId", chineseElementIconId);

    Fragment fragment = new WhatsMyChineseElementResultFragment();
    fragment.setArguments(data);
    try {
      FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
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
      // Back pops the result and returns to the date picker.
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();

    } catch (NullPointerException e) {
      e.printStackTrace();
    }
  }
}
