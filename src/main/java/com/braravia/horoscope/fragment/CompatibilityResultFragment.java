/*
 * Shows the result for two signs from a compatibility picker, driven entirely by the bundle that
 * picker builds. It reads the two positions, their name string ids and icon ids, and a horoscope
 * tag ("western", "chinese" or "mayan"), and maps each position to a sign name with getSignName.
 * The percentage comes from the "compatibility_values" XML resource, looked up by the two names
 * with the lower position first. The text is one combined string resource for western pairs, or
 * the two signs' own name and love texts for other horoscopes. The same tag chooses the toolbar
 * color and which share buttons are built.
 */
package com.braravia.horoscope.fragment;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.fragment.base.BaseFragment;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CompatibilityResultFragment extends BaseFragment {

    ///////////////////////////////////////////////////////////////////////////
    // Utility methods
    ///////////////////////////////////////////////////////////////////////////

    private String getSignName(String horoscopeString, int position) {
        if (horoscopeString.equals("western")) {
            switch (position) {
                case 0:
                    return "aries";
                case 1:
                    return "taurus";
                case 2:
                    return "gemini";
                case 3:
                    return "cancer";
                case 4:
                    return "leo";
                case 5:
                    return "virgo";
                case 6:
                    return "libra";
                case 7:
                    return "scorpio";
                case 8:
                    return "sagittarius";
                case 9:
                    return "capricorn";
                case 10:
                    return "aquarius";
                case 11:
                    return "pisces";
                default:
                    return "";
            }
        } else if (horoscopeString.equals("chinese")) {
            switch (position) {
                case 0:
                    return "rat";
                case 1:
                    return "ox";
                case 2:
                    return "tiger";
                case 3:
                    return "rabbit";
                case 4:
                    return "dragon";
                case 5:
                    return "snake";
                case 6:
                    return "horse";
                case 7:
                    return "goat";
                case 8:
                    return "monkey";
                case 9:
                    return "rooster";
                case 10:
                    return "dog";
                case 11:
                    return "pig";
                default:
                    return "";
            }
        } else if (horoscopeString.equals("mayan")) {
            switch (position) {
                case 0:
                    return "lizard";
                case 1:
                    return "monkey";
                case 2:
                    return "hawk";
                case 3:
                    return "jaguar";
                case 4:
                    return "fox";
                case 5:
                    return "snake";
                case 6:
                    return "squirrel";
                case 7:
                    return "tortoise";
                case 8:
                    return "bat";
                case 9:
                    return "scorpio";
                case 10:
                    return "deer";
                case 11:
                    return "owl";
                case 12:
                    return "peacock";
                default:
                    return "";
            }
        }

        return "";
    }

    /**
     * Scans the XML resource for the first element named "i" whose "n" attribute equals name and
     * returns its text. It returns an empty string if the document ends with no match, and closes
     * the parser on both paths.
     */
    @SuppressWarnings("SameParameterValue")
    private String findXmlValue(int resourceId, String name)
            throws IOException, XmlPullParserException {
        XmlResourceParser parser = requireContext().getResources().getXml(resourceId);
        // A match returns from inside the loop; otherwise parser.next advances one event at a time
        // until END_DOCUMENT.
        while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if ((parser.getEventType() == XmlPullParser.START_TAG)) {
                if ((parser.getName().equals("i"))) {
                    String itemName = parser.getAttributeValue(null, "n");
                    if (itemName.equals(name)) {
                        // nextText reads the element's text content, which is returned as the
                        // value.
                        String value = parser.nextText();
                        parser.close();
                        return value;
                    }
                }
            }
            parser.next();
        }

        parser.close();
        return "";
    }

    /**
     * Returns 0 when the "compatibility_values" resource doesn't exist, when the key isn't found,
     * or when parsing fails; the exception is logged. Callers pass names ordered by position, so
     * the key for a Chinese rat/dragon pair is "rat_dragon".
     */
    private Integer getCompatibilityPercentage(String firstSignName, String secondSignName) {
        Integer result = 0;
        Resources resources = getResources();
        String packageName = requireActivity().getPackageName();
        // getIdentifier returns 0 when this package has no XML resource with that name, which is
        // why 0 is tested below.
        int resourceId = resources.getIdentifier("compatibility_values", "xml", packageName);
        try {
            if (resourceId != 0) {
                String value = findXmlValue(resourceId, firstSignName + "_" + secondSignName);
                // An empty value means no matching item, so the default 0 stays.
                if (!value.equals("")) {
                    result = Integer.parseInt(value);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    public CompatibilityResultFragment() {
        // horoscopeBlue is the default toolbar color; onCreateView overrides it for the Chinese
        // and Mayan tags.
        title = R.string.sign_compatibility;
        subtitle = 0;
        collapsingToolbar = false;
        collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View view = inflater.inflate(R.layout.fragment_compatibility_result, container, false);

        Bundle bundle = getArguments();
        // Keys match those put by ChineseCompatibilityFragment.showResult; getInt returns 0 for a
        // missing int key.
        if (bundle != null) {
            // Set arguments
            int firstSignId = bundle.getInt("firstSignId");
            int firstSignNameStringId = bundle.getInt("firstSignNameStringId");
            int firstSignIconImageId = bundle.getInt("firstSignIconImageId");
            int secondSignId = bundle.getInt("secondSignId");
            int secondSignNameStringId = bundle.getInt("secondSignNameStringId");
            int secondSignIconImageId = bundle.getInt("secondSignIconImageId");
            String horoscope = bundle.getString("horoscope");

            // The color is chosen before setToolbarColor and prepareRateButtons run at the end, so
            // both use the horoscope's color; western keeps the constructor's blue.
            if (horoscope.equals("chinese")) {
                collapsingToolbarColorId = R.color.chineseHoroscopeRed;
            } else if (horoscope.equals("mayan")) {
                collapsingToolbarColorId = R.color.mayanHoroscopeAmber;
            }

            // TextViews and ImageViews
            TextView firstSignTextView = view.findViewById(R.id.first_sign_label);
            firstSignTextView.setText(getString(firstSignNameStringId));
            TextView secondSignTextView = view.findViewById(R.id.second_sign_label);
            secondSignTextView.setText(getString(secondSignNameStringId));

            ImageView firstSignImageView = view.findViewById(R.id.first_sign_icon);
            firstSignImageView.setImageResource(firstSignIconImageId);
            firstSignImageView.setContentDescription(
                    requireContext().getString(firstSignNameStringId));

            int version;
            // SDK level is read once and used for both the HTML parsing and the progress bar
            // branches below.
            version = Build.VERSION.SDK_INT;
            ImageView secondSignImageView = view.findViewById(R.id.second_sign_icon);
            secondSignImageView.setImageResource(secondSignIconImageId);
            secondSignImageView.setContentDescription(
                    requireContext().getString(secondSignNameStringId));

            String text;

            // Compatibility percentage
            Integer percentage;
            // The lower position always comes first so each unordered pair has one key: Chinese
            // positions 4 and 0 in either order both look up "rat_dragon".
            if (firstSignId > secondSignId) {
                percentage = getCompatibilityPercentage(getSignName(horoscope, secondSignId),
                        getSignName(horoscope, firstSignId));
            } else {
                percentage = getCompatibilityPercentage(getSignName(horoscope, firstSignId),
                        getSignName(horoscope, secondSignId));
            }

            // Western text is one string per pair, named the same way: positions 5 and 2 give
            // "compatibility_gemini_virgo".
            if (horoscope.equals("western")) {
                String resourceName;
                if (firstSignId > secondSignId) {
                    resourceName =
                            "compatibility_" + getSignName(horoscope, secondSignId)
                                    + "_" + getSignName(horoscope, firstSignId);
                } else {
                    resourceName =
                            "compatibility_" + getSignName(horoscope, firstSignId)
                                    + "_" + getSignName(horoscope, secondSignId);
                }

                Resources resources = getResources();
                int resourceId = resources.getIdentifier(resourceName,
                        "string", requireActivity().getPackageName());
                text = getString(resourceId);
            } else {
                // For two different signs the text is built from each sign's own resources:
                // "chinese_rat" gives its name and "chinese_rat_love" its love text.
                if (firstSignId != secondSignId) {
                    String resourceName = horoscope + "_" + getSignName(horoscope, firstSignId)
                            + "_love";
                    Resources resources = getResources();
                    int resourceId = resources.getIdentifier(
                            resourceName,
                            "string", requireActivity().getPackageName());
                    getString(resourceId);
                    // Each part is HTML; each name is wrapped in bold, and two line breaks
                    // separate the parts.
                    String part1 =
                            "<b>" + getString(
                                    getResources().getIdentifier(horoscope + "_" + getSignName(
                                                    horoscope,
                                                    firstSignId),
                                            "string",
                                            requireActivity().getPackageName())) + "</b><br><br>";

                    String part2;
                    part2 = getString(
                            getResources().getIdentifier(
                                    horoscope + "_" + getSignName(horoscope, firstSignId)
                                            + "_love", "string"
                                    , requireActivity().getPackageName())) + "<br><br>";

                    String part3 =
                            "<b>" + getString(
                                    getResources().getIdentifier(horoscope + "_" + getSignName(
                                                    horoscope,
                                                    secondSignId),
                                            "string",
                                            requireActivity().getPackageName())) +
                                    "</b><br><br>";
                    String part4 = getString(
                            getResources().getIdentifier(
                                    horoscope + "_" + getSignName(horoscope, secondSignId)
                                            + "_love", "string", requireActivity().getPackageName())
                    );

                    // Order is first sign's name, its love text, second sign's name, its love
                    // text.
                    text = part1 + part2 + part3 + part4;
                } else {
                    // The same sign twice shows only that sign's love text, with no name headings.
                    String resourceName = horoscope + "_" + getSignName(horoscope, firstSignId)
                            + "_love";
                    Resources resources = getResources();
                    int resourceId = resources.getIdentifier(resourceName,
                            "string", requireActivity().getPackageName());
                    text = getString(resourceId);
                }
            }

            // Result text
            TextView compatibilityResultTextView = view.findViewById(R.id.compatibility_result_text);
            // The flag-taking fromHtml exists from Android N; older versions use the one-argument
            // form.
            if (version >= Build.VERSION_CODES.N) {
                compatibilityResultTextView.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
            } else {
                compatibilityResultTextView.setText(Html.fromHtml(text));
            }
            compatibilityResultTextView.setText(Html.fromHtml(text));

            TextView percentageTextView = view.findViewById(R.id.percentage);
            percentageTextView.setText(percentage.toString());

            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            // Above N the two-argument setProgress animates the bar to the percentage; up to N the
            // plain setter is used.
            if (version <= Build.VERSION_CODES.N) {
                progressBar.setProgress(percentage);
            } else {
                progressBar.setProgress(percentage, true);
            }

            // Social buttons
            LinearLayout socialFooter = view.findViewById(R.id.social_footer);

            // The share text comes from the displayed TextView, so it is the parsed text without
            // HTML tags. Western pairs use one set of share buttons and Chinese or Mayan pairs the
            // other.
            if (horoscope.equals("western")) {
                prepareCompatibilityShareButtons(socialFooter, firstSignNameStringId,
                        firstSignIconImageId, secondSignNameStringId, secondSignIconImageId,
                        percentage, compatibilityResultTextView.getText().toString());
            } else {
                prepareChineseMayanCompatibilityShareButtons(socialFooter, firstSignNameStringId,
                        firstSignIconImageId, secondSignNameStringId, secondSignIconImageId,
                        percentage, compatibilityResultTextView.getText().toString());
            }
        } else {
            // Without arguments there is nothing to show, so the activity's back action runs; the
            // header and rate footer below are still set up.
            requireActivity().onBackPressed();
        }

        // Title and toolbar
        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        // Rate footer
        LinearLayout rateFooterLinearLayout = view.findViewById(R.id.rate_footer);
        prepareRateButtons(rateFooterLinearLayout, collapsingToolbarColorId);

        return view;
    }

    @Override
    public void onResume() {
        // Hides the profile button and marks the home item before the base class resumes.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }
}
