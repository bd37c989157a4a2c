// Small working replacement for AppIntro's AppIntro activity (not the real library): shows the added slides one at a time with Back/Next/Done.
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class AppIntro extends AppCompatActivity {
    protected final List<Fragment> fragments = new ArrayList<>();
    private FrameLayout container;
    private View separator;
    private LinearLayout bar;
    private Button backButton;
    private Button nextButton;
    private Button doneButton;
    private int position;
    private boolean wizardMode;
    private boolean backButtonVisibilityWithDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        separator = new View(this);
        bar = new LinearLayout(this);
        backButton = addButton("Back", v -> showSlide(position - 1));
        nextButton = addButton("Next", v -> showSlide(position + 1));
        doneButton = addButton("Done", v -> onDonePressed(fragments.get(position)));
        // No page indicator is drawn here; AppIntro shows one dot per slide.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(separator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(bar);
        setContentView(root);
    }

    private Button addButton(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /** Adds the slide to the container; every slide but the first starts hidden, so all keep their views. */
    public void addSlide(Fragment fragment) {
        fragments.add(fragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().add(container.getId(), fragment);
        if (fragments.size() > 1) {
            transaction.hide(fragment);
        }
        transaction.commit();
        updateButtons();
    }

    /**
     * Slides change only through Back and Next here; AppIntro's pager also lets the user swipe
     * between them.
     */
    private void showSlide(int index) {
        getSupportFragmentManager().beginTransaction().hide(fragments.get(position)).show(fragments.get(index)).commit();
        position = index;
        updateButtons();
    }

    /** Next on every slide but the last, Done on the last; Back (wizard mode) after the first. */
    private void updateButtons() {
        boolean last = position == fragments.size() - 1;
        backButton.setVisibility(wizardMode && position > 0 && (!last || backButtonVisibilityWithDone) ? View.VISIBLE : View.INVISIBLE);
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    public List<Fragment> getSlides() {
        return fragments;
    }

    /** Called by the Done button with the slide on screen. */
    public void onDonePressed(Fragment currentFragment) {
    }

    public void showStatusBar(boolean show) {
        if (show) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** In wizard mode a Back button goes to the previous slide. */
    public void setWizardMode(boolean wizardMode) {
        this.wizardMode = wizardMode;
        updateButtons();
    }

    /** Whether Back also shows on the last slide, next to Done. */
    public void setBackButtonVisibilityWithDone(boolean visible) {
        backButtonVisibilityWithDone = visible;
        updateButtons();
    }

    public void setBarColor(int color) {
        bar.setBackgroundColor(color);
    }

    public void setSeparatorColor(int color) {
        separator.setBackgroundColor(color);
    }

    /** This replacement draws no Skip button, so only hiding it (false) is supported. */
    public void showSkipButton(boolean show) {
    }

    public Button getNextButton() {
        return nextButton;
    }

    public Button getDoneButton() {
        return doneButton;
    }
}
