package com.braravia.horoscope.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.base.BaseDrawerActivity;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.fragment.ChineseSignListFragment;
import com.braravia.horoscope.fragment.DailyHoroscopeFragment;
import com.braravia.horoscope.fragment.DailyHoroscopeListFragment;
import com.braravia.horoscope.fragment.MayanSignListFragment;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.braravia.horoscope.fragment.WeeklyRankingFragment;
import com.braravia.horoscope.fragment.WesternCompatibilityFragment;
import com.braravia.horoscope.fragment.WesternSignListFragment;
import com.braravia.horoscope.fragment.base.BaseFragment;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Main menu activity. This activity is the hub for the rest of the app:
 * from here, the user jumps to specific screens (e.g., mayan signs, weekly
 * ranking...) but the code is pushed back down to the fragments.
 */
public class MainMenuActivity extends BaseDrawerActivity {

    /**
     * Number of Chinese sign clicks (used for interstitial appearance).
     */
    public static int chineseSignRunCount = 0;

    /**
     * Number of Chinese element clicks (used for interstitial appearance).
     */
    public static int whatsMyChineseElementRunCount = 0;

    /**
     * Number of Chinese sign clicks (used for interstitial appearance).
     */
    public static int whatsMyChineseSignRunCount = 0;

    /**
     * Number of Mayan sign clicks (used for interstitial appearance).
     */
    public static int mayanSignRunCount = 0;

    /**
     * Number of Mayan sign clicks (used for interstitial appearance).
     */
    public static int whatsMyMayanSignRunCount = 0;

    /**
     * Number of roulette runs (used for interstitial appearance).
     */
    public static int rouletteRunCount = 0;

    /**
     * Number of Western sign compatibility queries that have been run (used for interstitial
     * appearance).
     */
    public static int westernCompatibilityRunCount = 0;

    /**
     * Number of Chinese compatibility queries that have been run (used for interstitial
     * appearance).
     */
    public static int chineseCompatibilityRunCount = 0;

    /**
     * Number of mayan compatibility queries that have been run (used to show interstitial).
     */
    public static int mayanCompatibilityRunCount = 0;

    /**
     * Number of daily horoscope queries that have been run (used for interstitial appearance).
     */
    public static int dailyHoroscopeRunCount = 0;

    /**
     * Number of tomorrow's horoscope queries that have been run (used for interstitial appearance).
     */
    public static int tomorrowsHoroscopeRunCount = 0;

    /**
     * Number of Western signs visits (used for interstitial appearance).
     */
    public static int westernSignRunCount = 0;

    /**
     * Whether the Weekly Ranking interstitial has been shown since the application started.
     */
    public static boolean weeklyRankingInterstitialShown = false;

    /**
     * Whether the Chinese Weekly ranking interstitial has been shown since app start.
     */
    public static boolean chineseWeeklyRankingInterstitialShown = false;

    // True between onStart and onStop.
    private static boolean started = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A new transaction is begun for each screen because a FragmentTransaction can only be
        // committed once. Reusing ft after commit() would throw.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // Opened with the daily horoscope action. A recreated activity (e.g. after rotation) keeps
        // the action, but its fragments and back stack are restored, so no branch adds them again.
        if (savedInstanceState == null && getIntent().getAction() != null && getIntent().getAction().equals("daily_horoscope")) {
            // If the activity is not already started, put the main menu underneath.
            if (!started) {
                // This commit and the one that follows run as two separate transactions. The menu
                // is committed first, so the horoscope screen added to the back stack sits on top
                // of it.
                ft.replace(R.id.container, new MenuScreenFragment());
                ft.commit();
            }
            AstrologicalProfile astrologicalProfile = new AstrologicalProfile(getApplicationContext());
            // The date is formatted in the device's default locale and long style. For example, a
            // Spanish locale produces text like "5 de marzo de 2024".
            Date today = Calendar.getInstance().getTime();
            String dateStringLong = DateFormat.getDateInstance(DateFormat.LONG).format(today);

            // With a complete profile the user's own sign is opened directly. Otherwise the list
            // of twelve signs is shown so the user can pick one.
            if (astrologicalProfile.checkCompleteness()) {
                WesternSign westernSign = new WesternSign(getApplicationContext(),
                        astrologicalProfile.get("westernSign"));
                // Open the pager at the appropriate sign
                Bundle extras = new Bundle();
                // The sign's string resource id, date text and name are passed as arguments. The
                // fragment receives them again when it is recreated.
                extras.putInt("nameId", westernSign.getNameStringId());
                extras.putString("dateString", dateStringLong);
                extras.putString("sign", westernSign.getName());
                DailyHoroscopeFragment fragment = new DailyHoroscopeFragment();
                fragment.setArguments(extras);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                ft.replace(R.id.container, fragment);
                // The menu is only pushed under the horoscope when the activity was not already
                // visible, so Back returns to the menu. If it was already started, the current
                // screen is replaced with no back-stack entry.
                if (!started) {
                    ft.addToBackStack(null);
                }
                ft.commit();

            } else {
                // Open the list with the twelve signs
                Bundle extras = new Bundle();
                extras.putString("dateString", dateStringLong);
                DailyHoroscopeListFragment fragment = new DailyHoroscopeListFragment();
                fragment.setArguments(extras);
                fragmentManager = getSupportFragmentManager();
                ft = fragmentManager.beginTransaction();
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                ft.replace(R.id.container, fragment);
                if (!started) {
                    ft.addToBackStack(null);
                }
                ft.commit();
            }

        } else if (savedInstanceState == null && getIntent().getAction() != null && getIntent().getAction().equals("weekly_horoscope")) {
            // If the activity is not already started, put the main menu underneath.
            if (!started) {
                ft.replace(R.id.container, new MenuScreenFragment());
                ft.commit();
            }
            // Open the weekly ranking
            WeeklyRankingFragment fragment = new WeeklyRankingFragment();
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.replace(R.id.container, fragment);
            if (!started) {
                ft.addToBackStack(null);
            }
            ft.commit();

        } else if (savedInstanceState == null && getIntent().getAction() != null && getIntent().getData() != null &&
                "android.intent.action.VIEW".equals(getIntent().getAction())) {
            // If opened from a link, open the main menu and the screen matching the path.
            MenuScreenFragment basefragment = new MenuScreenFragment();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.replace(R.id.container, basefragment);
            ft.commit();
            // A link to the site root has no last segment; it reads as empty and opens the menu.
            String dataString = Objects.toString(getIntent().getData().getLastPathSegment(), "");
            List<String> dataPaths = getIntent().getData().getPathSegments();
            BaseFragment fragment;
            // Both path checks read the second-to-last segment, when the link has one.
            if (dataString.equalsIgnoreCase("signos") && dataPaths.size() > 1 &&
                    dataPaths.get(dataPaths.size() - 2).equalsIgnoreCase("horoscopo")) {
                fragment = new WesternSignListFragment();
            } else if (dataString.equalsIgnoreCase("horoscopo-maya") ||
                    (dataString.equalsIgnoreCase("signos") && dataPaths.size() > 1 &&
                            dataPaths.get(dataPaths.size() - 2).equalsIgnoreCase("horoscopo-maya"))) {
                fragment = new MayanSignListFragment();
            } else if (dataString.equalsIgnoreCase("diario")) {
                fragment = new DailyHoroscopeListFragment();
            } else if (dataString.equalsIgnoreCase("compatibilidad-de-signos")) {
                fragment = new WesternCompatibilityFragment();
            } else if (dataString.equalsIgnoreCase("horoscopo-chino") || dataString.equalsIgnoreCase("todos-los-animales")) {
                fragment = new ChineseSignListFragment();
            } else {
                // An unrecognised path falls back to a second menu, stacked on the first menu
                // committed above.
                fragment = new MenuScreenFragment();
            }
            fragmentManager = getSupportFragmentManager();
            ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
            ft.replace(R.id.container, fragment);
            // The linked screen is always added to the back stack over the menu, whatever the
            // value of started. Back then leads to the menu, and the back button is shown to
            // match.
            ft.addToBackStack(null);
            ft.commit();
            // Run both now, while no view exists yet: otherwise the menu's view is built when the
            // activity starts and hides the back button set below.
            fragmentManager.executePendingTransactions();
            ImageButton backButton = findViewById(R.id.back_button);
            backButton.setVisibility(View.VISIBLE);
        } else {
            // If just entering the app, open the main menu fragment.
            if (savedInstanceState == null) {
                MenuScreenFragment fragment = new MenuScreenFragment();
                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                ft.replace(R.id.container, fragment);
                ft.commit();
            }
        }
        // Mark the home entry of the drawer as selected.
        MenuItem menuItem = navigationView.getMenu().findItem(R.id.nav_home);
        // This runs for every entry path, so Home is checked even when a deep link or notification
        // action opened another screen.
        menuItem.setChecked(true);
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onStart() {
        super.onStart();
        // started is static, so it reflects whether any instance of this activity is currently
        // between onStart and onStop. A new intent delivered while one is visible therefore skips
        // adding the menu underneath.
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared after super.onStop(), so the next onCreate treats the app as not visible and
        // rebuilds the menu under the target screen.
        started = false;
    }
}
