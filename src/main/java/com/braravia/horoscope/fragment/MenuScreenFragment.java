/*
 * Builds the app's home menu as an expandable list whose groups and items depend on the device
 * language, and routes taps on it. buildMenu fills menuGroups, which the click handlers later read
 * by position, and keeps one group open through expandedGroupIndex. Tapping one of the item-less
 * app groups launches that app or opens its store listing. Tapping a child logs an event, may
 * first show the shared list interstitial for a ranking, then replaces the container fragment with
 * one created from the item's class name. The two ad observers set static flags on
 * MainMenuActivity and are detached in onDestroy.
 */
package com.braravia.horoscope.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.adapter.MainMenuExpandableListAdapter;
import com.braravia.horoscope.ads.Interstitial;
import com.braravia.horoscope.entity.MainMenuGroup;
import com.braravia.horoscope.entity.MainMenuItem;
import com.braravia.horoscope.fragment.base.BaseFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.utils.EventUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MenuScreenFragment extends BaseFragment {
    
    /**
     * Filled by buildMenu and read by position in both click handlers, so the group and child
     * indices there follow the order in which items are added.
     */
    private List<MainMenuGroup> menuGroups;
    /**
     * Index of the group currently open. It starts at 0 because buildMenu expands the first group
     * before the expand listener is attached.
     */
    private int expandedGroupIndex = 0;

    /**
     * One observer per ranking, kept so that repeated taps register it once and onDestroy removes
     * it.
     */
    private final Observer<Interstitial.State> weeklyRankingAdObserver = this::onWeeklyRankingAdState;
    /**
     * The handlers are held as fields because each evaluation of a method reference creates a new
     * object, and removeObserver only matches the instance that was registered.
     */
    private final Observer<Interstitial.State> chineseWeeklyRankingAdObserver = this::onChineseWeeklyRankingAdState;

// LANGUAGES THAT SUPPORT THE TOMORROWS HOROSCOPE FUNCTION
    private final List tomorrowsHoroscopeLanguages = new ArrayList<>(Arrays.asList(
            "es", // Spain
            "de", // Germany
            "el", // Greece
            "en", // United States & United Kingdom
            "fr", // France
            "it", // Italy
            "ja", // Japan
            "pl", // Poland
            "ko", // South Korea
            "nl", // Netherlands
            "pt", // Portugal & Brazil
            "tr", // Turkey
            "zh", // China
            "ru")); // Russia
    
    // LANGUAGES THAT SUPPORT ORACULUM FUNCTION
    private final List oraculumLanguages = new ArrayList<>(Arrays.asList(
            "en", // United States & United Kingdom
            "es", // Spain
            "fr", // France
            "pt", // Portugal & Brazil
            "de", // Germany
            "es", // Spain
            "ru", // Russia
            "ja", // Japan
            "ko", // South Korea
            "pl", // Poland
            "tr", // Turkey
            "it" )); // Italy
    // LANGUAGES THAT SUPPORT NUMEROLOGY FUNCTION
    private final List numerologyLanguages = new ArrayList<>(Arrays.asList(
            "es", // Spain
            "en", // United States & United Kingdom
            "fr", // France
            "de", // Germany
            "pt", // Portugal & Brazil
            "it", // Italy
            "ru" )); // Russia


    //LANGUAGES THAT SUPPORT PALMISTRY FUNCTION
    private final List palmistryLanguages = new ArrayList<>(Arrays.asList(
            "ar", // Arabic
            "de", // Germany
            "es", // Spain
            "fr", // France
            "it", // Italy
            "ja", // Japan
            "ko", // South Korea
            "nl", // Netherlands
            "pl", // Poland
            "pt", // Portugal & Brazil
            "ru", // Russia
            "tr" )); // Turkey




// CONSTRUCTOR:
    public MenuScreenFragment() {
        // Set the title:
        title = R.string.app_name;
        // The home screen uses the collapsing toolbar in the primary color, whereas the Mayan
        // screens turn it off.
        collapsingToolbar = true;
        // Set the toolbar color:
        collapsingToolbarColorId = R.color.colorPrimary;
    }

    // Build/rebuild the menu list each time depending on the user settings (language):
    private void buildMenu(View view) {

        // A two-letter code such as "es" or "nl", matched against the language lists above.
        // Example: with "nl", the tomorrow item is added, the oraculum and numerology groups are
        // left out, and palmistry becomes group 4, right after tarot.
        String language = Locale.getDefault().getLanguage().toLowerCase();

    // Horoscope elements:
        List<MainMenuItem> horoscopeList = new ArrayList<>();
        // The fourth argument is the simple class name that onChildClick turns into a fragment.
        // The tomorrow item is inserted second only for listed languages, which shifts the
        // positions of the later items in this group.
        horoscopeList.add(new MainMenuItem(R.string.daily_horoscope, R.string.daily_horoscope_description, R.drawable.diario, "DailyHoroscopeListFragment", "DAILY_LIST"));
        if (tomorrowsHoroscopeLanguages.contains(language))
            horoscopeList.add(new MainMenuItem(R.string.tomorrows_horoscope, R.string.tomorrows_horoscope_description, R.drawable.manana, "TomorrowsHoroscopeListFragment", "TOMORROWS_LIST"));
        // Because of that shift, the ranking is at position 2 or 1 here, so onChildClick finds it
        // by class name rather than by index.
        horoscopeList.add(new MainMenuItem(R.string.weekly_ranking, R.string.weekly_ranking_description, R.drawable.ranking, "WeeklyRankingFragment", "WEEKLY_RANKING"));
        horoscopeList.add(new MainMenuItem(R.string.yesno_roulette, R.string.yesno_roulette_description, R.drawable.sino, "RoulettePreGameFragment", "ROULETTE_PRE"));
        horoscopeList.add(new MainMenuItem(R.string.zodiac_signs, R.string.western_signs_description, R.drawable.signos, "WesternSignListFragment", "WESTERN_LIST"));
        horoscopeList.add(new MainMenuItem(R.string.sign_compatibility, R.string.sign_compatibility_description, R.drawable.compatibilidad, "WesternCompatibilityFragment", "WESTERN_COMPATIBILITY"));

    // Chinese Horoscope elements:
        List<MainMenuItem> chineseHoroscopeList = new ArrayList<>();
        // No item in the Chinese group depends on the language except the last, so onChildClick
        // can tell these items apart by position alone.
        chineseHoroscopeList.add(new MainMenuItem(R.string.signs, R.string.chinese_signs_description, R.drawable.signos_chinos, "ChineseSignListFragment", "CHINESE_LIST"));
        chineseHoroscopeList.add(new MainMenuItem(R.string.weekly_ranking, R.string.weekly_ranking_description, R.drawable.ranking_chino, "WeeklyChineseRankingFragment", "CHINESE_RANKING"));
        chineseHoroscopeList.add(new MainMenuItem(R.string.what_chinese_sign_am_i, R.string.what_chinese_sign_am_i_description, R.drawable.que_signo_chino_soy, "WhatsMyChineseSignFragment", "WHAT_CHONESE_SIGN"));
        chineseHoroscopeList.add(new MainMenuItem(R.string.what_chinese_element_am_i, R.string.what_chinese_element_am_i_description, R.drawable.que_elemento_chino_soy, "WhatsMyChineseElementFragment", "WHAT_CHINESE_ELEMENT"));
        // Compatibility is always index 4. The Fortune Cookies item follows as index 5 only
        // outside Greek and Chinese, the same rule onChildClick applies. Its empty class name is
        // never used, because that branch returns before any fragment is created.
        chineseHoroscopeList.add(new MainMenuItem(R.string.sign_compatibility, R.string.sign_compatibility_description, R.drawable.compatibilidad_chino, "ChineseCompatibilityFragment", "CHINESE_COMPATIBILITY"));
        // Fortune cookies app ads:
        if (!language.equals("el") && !language.equals("zh"))
            chineseHoroscopeList.add(new MainMenuItem(R.string.fortune_cookies_app, R.string.fortune_cookies_app_description, R.drawable.galletas, "", ""));

    // Mayan Horoscope elements:
        List<MainMenuItem> mayanHoroscopeList = new ArrayList<>();
        mayanHoroscopeList.add(new MainMenuItem(R.string.signs, R.string.mayan_signs_description, R.drawable.signos_maya, "MayanSignListFragment", "MAYAN_LIST"));
        mayanHoroscopeList.add(new MainMenuItem(R.string.what_mayan_sign_am_i, R.string.what_mayan_sign_am_i_description, R.drawable.que_signo_maya_soy, "WhatsMyMayanSignFragment", "WHAT_MAYAN_SIGN"));
        mayanHoroscopeList.add(new MainMenuItem(R.string.sign_compatibility, R.string.sign_compatibility_description, R.drawable.compatibilidad_maya, "MayanCompatibilityFragment", "MAYAN_COMPATIBILITY"));

    // Groups (menuGroups):
        menuGroups = new ArrayList<>();
        // The first three groups must keep this order, as onChildClick switches on positions 0 to
        // 2 to tell the sections apart.
        menuGroups.add(new MainMenuGroup(R.string.horoscope, horoscopeList, R.color.horoscopeBlue));
        menuGroups.add(new MainMenuGroup(R.string.chinese_horoscope, chineseHoroscopeList, R.color.chineseHoroscopeRed));
        menuGroups.add(new MainMenuGroup(R.string.mayan_horoscope, mayanHoroscopeList, R.color.mayanHoroscopeAmber));

        // Free tarot app
        List<MainMenuItem> appTarotList = new ArrayList<>();
        // The app groups get empty item lists; onGroupClick matches them by name id and acts on
        // the tap instead of expanding them.
        menuGroups.add(new MainMenuGroup(R.string.free_tarot, appTarotList, R.color.appTarotPurple));
        // Tarot is always present, while each of the following app groups depends on its own
        // language list, so a group's position can vary. Example: "fr" gives oraculum at 4,
        // numerology at 5 and palmistry at 6.
        if (oraculumLanguages.contains(language)) {
            // Oraculum app:
            List<MainMenuItem> appOraculumList = new ArrayList<>();
            menuGroups.add(new MainMenuGroup(R.string.oraculum_app, appOraculumList, R.color.appOraculumPink));
        }
        if (numerologyLanguages.contains(language)) {
            // Numerology app:
            List<MainMenuItem> appNumerologyList = new ArrayList<>();
            menuGroups.add(new MainMenuGroup(R.string.numerology_app, appNumerologyList, R.color.appNumerologyPurple));
        }
        if (palmistryLanguages.contains(language)) {
            // Palmistry app:
            List<MainMenuItem> appPalmistryList = new ArrayList<>();
            menuGroups.add(new MainMenuGroup(R.string.palmistry_app, appPalmistryList, R.color.appPalmistryPurple));
        }

        // Menu list:
        MainMenuExpandableListAdapter listAdapter = new MainMenuExpandableListAdapter(requireActivity().getApplicationContext(), menuGroups);
        ExpandableListView listView = view.findViewById(R.id.listView);
        // A new adapter is set each time the view is created, so a rebuilt menu reflects the
        // current language.
        listView.setAdapter(listAdapter);
        listView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background));
        // Opens the horoscope group at start; expandedGroupIndex is 0 at construction, matching
        // this group.
        listView.expandGroup(0);
        // The group click listener decides whether a tap expands a group, and the expand listener
        // then collapses the one open before.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));
        // The touch handling is static and uses only the view it receives.
        listView.setOnTouchListener((v, event) -> MenuScreenFragment.onMenuTouch(v, event));
        listView.setOnGroupExpandListener(groupPosition -> onGroupExpanded(listView, groupPosition));
        // Child taps log, show ads, open other apps or open screens, all in onChildClick.
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));

        }

// SOME APPS (FREE TAROT, ORACULUM, NUMEROLOGY, PALMISTRY) ARE GROUPS WITHOUT CHILDREN, THEY WORK AS DOWNLOAD BUTTONS:
    // Check if the application is installed:
    private boolean isPackageInstalled(String packageName) {
        try {
            // getApplicationInfo throws when the package is not installed, so any exception is
            // treated as not installed.
            requireContext().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        }
        catch (Exception e) {
            return false;
        }
    }

    // Click on the tarot, oraculum, numerology and palmistry groups: they have no children, they are not expandable.
    private boolean onGroupClick(ExpandableListView listView, View view, int groupPosition, long id) {

    // For the Free tarot app:
        if (menuGroups.get(groupPosition).getNameStringId() == R.string.free_tarot) {
            // Each app group tries three routes in turn: launch the installed app; otherwise open
            // its listing through the market: scheme; otherwise, when nothing handles that scheme,
            // open the same listing in a browser.
            String downloadUri = "market://details?id=com.braravia.tarot";
            String webUri = "https://play.google.com/store/apps/details?id=com.braravia.tarot";
            String packageURI = "com.braravia.tarot";

            if (isPackageInstalled(packageURI)) {
                try {
                    Intent i = requireContext().getPackageManager().getLaunchIntentForPackage(packageURI);
                    // getLaunchIntentForPackage returns null when the package has no launchable
                    // activity, and then nothing starts.
                    if (i != null) {
                        i.addCategory(Intent.CATEGORY_LAUNCHER);
                        requireContext().startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // market: links, which leads to the web fallback.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri)));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning true consumes the click, so the item-less group never expands.
            return true;
        }
        else {
            // The oraculum, numerology and palmistry branches repeat the tarot steps with their
            // own package, and each is reachable only when its group was added for the current
            // language.
            if (menuGroups.get(groupPosition).getNameStringId() == R.string.oraculum_app) {
                String downloadUri = "market://details?id=com.braravia.oraculum";
                String webUri = "https://play.google.com/store/apps/details?id=com.braravia.oraculum";
                String packageURI = "com.braravia.oraculum";

                if (isPackageInstalled(packageURI)) {
                    try {
                        Intent i = requireContext().getPackageManager().getLaunchIntentForPackage(packageURI);
                        if (i != null) {
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            requireContext().startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri)));
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return true;
            }
            else {
                if (menuGroups.get(groupPosition).getNameStringId() == R.string.numerology_app) {
                    String downloadUri = "market://details?id=com.braravia.numerology";
                    String webUri = "https://play.google.com/store/apps/details?id=com.braravia.numerology";
                    String packageURI = "com.braravia.numerology";

                    if (isPackageInstalled(packageURI)) {
                        try {
                            Intent i = requireContext().getPackageManager().getLaunchIntentForPackage(packageURI);
                            if (i != null) {
                                i.addCategory(Intent.CATEGORY_LAUNCHER);
                                requireContext().startActivity(i);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri)));
                        } catch (ActivityNotFoundException anfe) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                            }
                            catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
                else {
                    if (menuGroups.get(groupPosition).getNameStringId() == R.string.palmistry_app) {
                        String downloadUri = "market://details?id=com.braravia.palmistry";
                        String webUri = "https://play.google.com/store/apps/details?id=com.braravia.palmistry";
                        String packageURI = "com.braravia.palmistry";

                        if (isPackageInstalled(packageURI)) {
                            try {
                                Intent i = requireContext().getPackageManager().getLaunchIntentForPackage(packageURI);
                                if (i != null) {
                                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                                    requireContext().startActivity(i);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri)));
                            } catch (ActivityNotFoundException anfe) {
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                                }
                                catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return true;
                    }
                }
            }
        }
        // For ordinary groups, a tap on the group already open is consumed so it stays open, while
        // a tap on any other group returns false and expands it. Example: with group 0 open,
        // tapping group 0 does nothing; tapping group 2 expands it, and onGroupExpanded then
        // collapses group 0.
        return expandedGroupIndex == groupPosition;
    }

    // Scroll PROBLEM solution to be able to scroll, but also opening children on touch
    private static boolean onMenuTouch(View listView, MotionEvent motionEvent) {
        // While a finger is down on the list, the parent is stopped from taking over the gesture;
        // on release, it is allowed to intercept again.
        switch (motionEvent.getAction() )
        {
            case MotionEvent.ACTION_DOWN:
                // Disallow Drawer to intercept touch events.
                listView.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                // Allow Drawer to intercept touch events.
                listView.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Handle ListView touch events.
        listView.onTouchEvent(motionEvent);
        // The event is passed to the list directly and then reported as handled, so the list still
        // scrolls and receives taps itself.
        return true;
    }

    // Collapse the previous opened group
    private void onGroupExpanded(ExpandableListView listView, int groupPosition) {
        // Collapses the group recorded before the new index is stored, which keeps one group open
        // at a time.
        listView.collapseGroup(expandedGroupIndex);
        expandedGroupIndex = groupPosition;
    }

    /**
     * A SHOWN state sets the static flag that onChildClick checks, so later taps on the Western
     * ranking skip the ad. A load failure, show failure or dismissal loads the shared interstitial
     * again for its next use.
     */
    private void onWeeklyRankingAdState(Interstitial.State state) {
        switch (state) {
            case SHOWN:
                MainMenuActivity.weeklyRankingInterstitialShown = true;
                break;
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED:
                AdManager.listInterstitial.load(requireActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Same handling for the Chinese ranking with its own flag. Both rankings use
     * AdManager.listInterstitial, so onChildClick keeps only one of these two handlers attached at
     * a time.
     */
    private void onChineseWeeklyRankingAdState(Interstitial.State state) {
        switch (state) {
            case SHOWN:
                MainMenuActivity.chineseWeeklyRankingInterstitialShown = true;
                break;
            case FAILED_TO_LOAD:
            case FAILED_TO_SHOW:
            case DISMISSED:
                AdManager.listInterstitial.load(requireActivity());
                break;
            default:
                break;
        }
    }

    // What happens when a child of the menu is clicked?
    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    // Log the event:
        MainMenuItem mainMenuItem = menuGroups.get(groupPosition).getItems().get(childPosition);
        // This switch only records which screen was chosen; what actually opens is decided further
        // down.
        switch (groupPosition) {
            case 0: // SECTION: Western Horoscope
                // Told apart by the screen they open, as the tomorrow's item is left out for some
                // languages.
                switch (mainMenuItem.getFragmentClass()) {
                    case "DailyHoroscopeListFragment": // Daily Horoscope
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_WESTERN_DAILY_HOROSCOPE);
                        break;
                    case "TomorrowsHoroscopeListFragment": // Tomorrow's Horoscope
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_WESTERN_TOMORROW_HOROSCOPE);
                        break;
                    case "WeeklyRankingFragment": // Ranking
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_WESTERN_RANKING);
                        break;
                    case "WesternSignListFragment": // Signs
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_WESTERN_SIGNS);
                        break;
                    case "WesternCompatibilityFragment": // Sign Compatibility
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_WESTERN_COMPATIBILITY);
                        break;
                }
                break;
            // In the Chinese group, positions are fixed, so each index stands for one item, with 5
            // being Fortune Cookies when present.
            case 1: // SECTION: Chinese Horoscope:
                switch (childPosition) {
                    case 0: // Chinese Horoscope: Signs
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_CHINESE_SIGNS);
                        break;
                    case 1: // Chinese Horoscope: Ranking
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_CHINESE_RANKING);
                        break;
                    case 2: // Chinese Horoscope: "What Chinese Sign Am I?"
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_CHINESE_WHAT_ANIMAL);
                        break;
                    case 3: // Chinese Horoscope: "What Chinese Element am I?"
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_CHINESE_WHAT_ELEMENT);
                        break;
                    case 4: // Chinese Horoscope: Sign Compatibility
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_CHINESE_COMPATIBILITY);
                        break;
                    case 5: // Chinese Horoscope: Fortune Cookies app
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_APP_COOKIES);
                        break;
                }
                break;
            case 2: // SECTION: Mayan Horoscope
                switch (childPosition) {
                    case 0: // Mayan Horoscope: Signs
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_MAYAN_SIGNS);
                        break;
                    case 1: // Mayan Horoscope: What Mayan Sign am I?
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_MAYAN_WHAT_SIGN);
                        break;
                    case 2: // Mayan Horoscope: Sign Compatibility
                        EventUtils.log(requireContext(), EventUtils.EventType.OPEN_MAYAN_COMPATIBILITY);
                        break;
                }
                break;
            case 3: // Section: Tarot app
                EventUtils.log(requireContext(), EventUtils.EventType.OPEN_APP_TAROT);
                break;
            case 4: // Section: Oraculum app
                EventUtils.log(requireContext(), EventUtils.EventType.OPEN_APP_ORACULUM);
                break;
            case 5: // Section: Numerology app
                EventUtils.log(requireContext(), EventUtils.EventType.OPEN_APP_NUMEROLOGY);
                break;
            case 6: // Section: Palmistry app
                EventUtils.log(requireContext(), EventUtils.EventType.OPEN_APP_PALMISTRY);
                break;
        }

    // Open its corresponding interstitial ads (on child item clicked):
        if ((groupPosition == 0) && "WeeklyRankingFragment".equals(mainMenuItem.getFragmentClass())) { // If the clicked option is the Western weekly ranking, show interstitial ad
            // The ad is tried only until its SHOWN state sets the flag. In both cases, the code
            // then goes on to open the ranking screen below.
            try {
                if (!MainMenuActivity.weeklyRankingInterstitialShown) {
                    // Observed with the activity as lifecycle owner, so the callback still runs
                    // while the ranking covers the menu; it is removed when this fragment is
                    // destroyed. Only the ranking tapped last follows the ad, so a SHOWN sets no
                    // other ranking's flag.
                    AdManager.listInterstitial.state.removeObserver(chineseWeeklyRankingAdObserver);
                    // Attached before show is called, so a state change raised during show is not
                    // missed.
                    AdManager.listInterstitial.state.observe(requireActivity(), weeklyRankingAdObserver);
                    AdManager.listInterstitial.show(requireActivity());
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if ((groupPosition == 1) && (childPosition == 1)) { // If the clicked option is the Chinese weekly ranking, show interstitial ad
            // Position 1 of group 1 is always the Chinese ranking, because no item before it
            // depends on the language.
            try {
                if (!MainMenuActivity.chineseWeeklyRankingInterstitialShown) {
                    // Detaches the Western handler, so a SHOWN from this ad sets only the Chinese
                    // flag.
                    AdManager.listInterstitial.state.removeObserver(weeklyRankingAdObserver);
                    AdManager.listInterstitial.state.observe(requireActivity(), chineseWeeklyRankingAdObserver);
                    AdManager.listInterstitial.show(requireActivity());
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else if ((!Locale.getDefault().getLanguage().equalsIgnoreCase("el")) && (!Locale.getDefault().getLanguage().equalsIgnoreCase("zh"))) { // If the language is not Greek and not Chinese, the "Fortune cookies" ad appears:
            if ((groupPosition == 1) && (childPosition == 5)) { // If the clicked option is Fortune Cookies app:
                String downloadUri = "market://details?id=com.braravia.fortunecookies";
                String webUri = "https://play.google.com/store/apps/details?id=com.braravia.fortunecookies";
                String packageURI = "com.braravia.fortunecookies";

                if (isPackageInstalled(packageURI)) {
                    try {
                        Intent i = requireContext().getPackageManager().getLaunchIntentForPackage(packageURI);
                        if (i != null) {
                            i.addCategory(Intent.CATEGORY_LAUNCHER);
                            requireContext().startActivity(i);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri)));
                    } catch (ActivityNotFoundException anfe) {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUri)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Leaving here skips the reflection step, which would otherwise be handed this
                // item's empty class name.
                return false; // the fortune cookies app option opens the app, no fragment is opened
            }
        }

        try {
            // The fragment is created from its simple class name in this package through its
            // public no-argument constructor. An unknown name or a failing constructor ends in the
            // catch below, and nothing opens.
            Fragment fragment = (Fragment) Class.forName("com.braravia.horoscope.fragment." + mainMenuItem.getFragmentClass()).newInstance();
            // Replace the fragment and add it to the back stack:
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                    .replace(R.id.container, fragment)
                    .addToBackStack(null)
                    .commit();

            // Shown for any screen opened from the menu; onCreateView hides it again when the menu
            // is recreated.
            ImageButton backButtonImage = requireActivity().findViewById(R.id.back_button);
            backButtonImage.setVisibility(View.VISIBLE);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Every path that reaches the end returns false, including after a new screen has been
        // opened.
        return false;
    }

// OVERRIDES:
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the container's old views before the menu layout is inflated unattached.
        if (container != null)
            container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

        // The menu is rebuilt on every view creation, so the language lists are checked again each
        // time.
        buildMenu(view);

        // Set the titles and the toolbar:
        setTitles();
        setCollapsingToolbar();
        setToolbarColor();
        // Remove back button at Home level:
        ImageButton backButtonImage = requireActivity().findViewById(R.id.back_button);
        // Home is the root level, so the back button is hidden here; opening a screen from the
        // menu shows it again.
        backButtonImage.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDestroy() {
        // The handlers reach the activity through this fragment, so they go with it.
        AdManager.listInterstitial.state.removeObserver(weeklyRankingAdObserver);
        AdManager.listInterstitial.state.removeObserver(chineseWeeklyRankingAdObserver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // On every return to the menu, the profile button is hidden and the home item is marked,
        // before the base class resumes.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);

        super.onResume();
    }
}
