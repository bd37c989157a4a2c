/*
 * Runs the roulette screen: a RouletteGLSurfaceView drawn beneath a normal layout that holds intro
 * text and a hidden result button. The renderer calls back through
 * RouletteGLRenderer.EventListener to hide the intro, reveal the button and hand over a sign id,
 * and each view change is posted to the UI thread. Pressing the button observes the shared
 * interstitial, may show it, and replaces this screen with RouletteResultFragment carrying the
 * sign id.
 */
package com.braravia.horoscope.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.fragment.base.BaseFragment;
import com.braravia.horoscope.graphics.RouletteGLRenderer;
import com.braravia.horoscope.graphics.RouletteGLSurfaceView;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;

import java.util.Objects;

public class RouletteGameFragment extends BaseFragment implements RouletteGLRenderer.EventListener {
    private Button resultButton;
    private TextView introText;
    /**
     * Set through setSignId. It stays 0 if never set, and the result screen reads 0 as the first
     * sign.
     */
    private int signId;

    public RouletteGameFragment() {
        this.title = R.string.yesno_roulette;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    @Override
    public void hideText() {
        // requireActivity throws when the fragment is detached. The exception is caught and
        // printed, so a callback arriving after detach does nothing.
        try {
            requireActivity().runOnUiThread(this::hideIntroText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        new AlertDialog.Builder(this.getActivity())
                .setTitle(this.requireContext().getString(R.string.what_chinese_element_am_i))
                .setMessage(this.requireContext().getString(R.string.rewarded_dialog_text));

        View layout = inflater.inflate(R.layout.fragment_roulette_game, container, false);

        this.resultButton = layout.findViewById(R.id.resultButton);
        // Stays hidden until showResultButton is called, so the result screen cannot be opened
        // before that callback.
        this.resultButton.setVisibility(View.INVISIBLE);
        this.resultButton.setOnClickListener(this::onResultButtonClicked);
        this.introText = layout.findViewById(R.id.introText);

        RouletteGLSurfaceView rouletteGLSurfaceView = new RouletteGLSurfaceView(this.requireContext(), this);
        FrameLayout fl = new FrameLayout(this.requireContext());
        // The GL view is added first and the layout second, so the layout's text and button are
        // drawn over the wheel.
        fl.addView(rouletteGLSurfaceView);
        fl.addView(layout);

        this.setTitles();
        this.setToolbarColor();

        return fl;
    }

    private void hideIntroText() {
        this.introText.setVisibility(View.GONE);
    }

    private void onResultButtonClicked(View v) {
        this.showResult();
    }

    private void showInterstitial(Interstitial interstitial) {
        interstitial.show(this.requireActivity());
    }

    /**
     * After a failed load, a failed show or a dismissal, the shared interstitial is loaded again
     * so it is ready next time. The load goes through the activity, as this screen is gone by
     * the time a load fails or the ad is dismissed. The run's observer is then done with and
     * removed.
     */
    private void onInterstitialStateChanged(Context activity, Observer<Interstitial.State> observer, Interstitial.State state) {
        switch (state) {
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED:
                AdManager.mainInterstitial.state.removeObserver(observer);
                AdManager.mainInterstitial.load(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Premium buyers skip everything, and the counter is not incremented for them. Otherwise the
     * shared counter in MainMenuActivity goes 1, 2, 3 and is reset to 0 on 3, so the ad is shown
     * on runs 1, 4, 7 and so on: one result in three. Exceptions while posting the ad are
     * swallowed.
     */
    protected void showInterstitialIfNeeded(@NonNull Interstitial interstitial) {
        if (BillingManager.premiumPurchased) {
            return;
        }

        MainMenuActivity.rouletteRunCount++;
        if (MainMenuActivity.rouletteRunCount == 1) {
            try {
                ((MainMenuActivity) Objects.requireNonNull(this.requireActivity()))
                        .runOnUiThread(() -> {
                            this.showInterstitial(interstitial);
                        });

            } catch (Exception ignored) {

            }
        } else if (MainMenuActivity.rouletteRunCount > 2) {
            MainMenuActivity.rouletteRunCount = 0;
        }
    }

    /**
     * Observes the interstitial state with the activity as lifecycle owner, which adds an observer
     * on every call, removed once it has reloaded the ad. It then replaces this screen with the
     * result, passing the sign id.
     */
    public void showResult() {
        // Captured before the transaction so the state handler can still reload the ad through the
        // activity after this fragment has been replaced.
        Context activity = this.requireActivity();
        AdManager.mainInterstitial.state.observe(this.requireActivity(), new Observer<Interstitial.State>() {
            @Override
            public void onChanged(Interstitial.State state) {
                onInterstitialStateChanged(activity, this, state);
            }
        });

        // Runs before the fragment swap, while the fragment is still attached; the interstitial
        // itself is posted to the UI thread.
        this.showInterstitialIfNeeded(AdManager.mainInterstitial);
        try {
            Bundle bundle = new Bundle();
            // The result screen reads this key to pick the sign and the yes or no answer.
            bundle.putInt("signId", this.signId);
            Fragment fragment = new RouletteResultFragment();
            fragment.setArguments(bundle);

            FragmentManager fm = this.requireActivity()
                    .getSupportFragmentManager();
            // This swap adds no back stack entry, so back pops whatever entry was added before it,
            // such as the one RoulettePreGameFragment adds when opening this screen.
            FragmentTransaction ft = fm.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container, fragment)
                    .disallowAddToBackStack();
            ft.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void revealResultButton() {
        this.resultButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResultButton() {
        try {
            // Posted to the UI thread like hideText. An exception from a detached fragment is
            // printed and ignored.
            requireActivity()
                    .runOnUiThread(this::revealResultButton);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSignId(int signId) {
        // Only stored here; it is read when the result button opens the result screen.
        this.signId = signId;
    }
}
