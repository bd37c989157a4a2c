package com.braravia.horoscope.fragment;

import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * Daily horoscope of one western sign, given by the arguments "nameId" (name string id),
 * "dateString" (the date shown) and "sign" (lower-case key, e.g. "aries").
 */
public class DailyHoroscopeFragment extends BaseFragment {
    public DailyHoroscopeFragment() {
        this.title = R.string.daily_horoscope;
        this.subtitle = 0;
        this.collapsingToolbar = false;
        this.collapsingToolbarColorId = R.color.horoscopeBlue;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever views the container still holds, so the new layout is not stacked over
        // them.
        if (container != null) {
            container.removeAllViews();
        }

        // attachToRoot is false; the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_daily_horoscope, container, false);

        Bundle arguments = requireArguments();
        // A missing "sign" gives the key "null_MMdd", which matches no entry, so the text comes
        // out empty.
        String sign = arguments.getString("sign");

        ((TextView) view.findViewById(R.id.sign_name)).setText(arguments.getInt("nameId"));
        ((TextView) view.findViewById(R.id.date_text)).setText(arguments.getString("dateString"));
        ImageView signIconView = view.findViewById(R.id.sign_icon);
        signIconView.setImageResource(new WesternSign(requireContext(), sign).getIconDrawableId());
        signIconView.setContentDescription(getString(arguments.getInt("nameId")));
        setSubtitle(view);

        // getDate can be overridden, so a subclass shifts the day; the share buttons receive the
        // same text that is shown.
        String text = readHoroscopeText(sign, getDate());
        ((TextView) view.findViewById(R.id.horoscope_text)).setText(text);
        prepareDailyShareButtons(view, sign, text);

        setTitles();
        setCollapsingToolbar();
        setToolbarColor();

        return view;
    }

    @Override
    public void onResume() {
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }

    protected void setSubtitle(View layout) {
        TextView subtitle = layout.findViewById(R.id.subtitle);
        subtitle.setText(R.string.daily_horoscope);
    }

    /**
     * The day whose text is shown; today here, tomorrow in TomorrowsHoroscopeFragment.
     */
    protected Calendar getDate() {
        return Calendar.getInstance();
    }

    /**
     * Reads the entry "<sign>_<MMdd>" from res/xml/<language><1|2>.xml. Languages with a single
     * file always use 1; the others use 1 in even years and 2 in odd ones. Without a file for the
     * device language the "en" file of the same number is read. Returns "" when nothing matches.
     */
    private String readHoroscopeText(String sign, Calendar date) {
        String language = Locale.getDefault().getLanguage();
        // The list check and the even-year check are ORed before the ternary applies. For "en",
        // 2024 gives 1 and 2025 gives 2.
        int number = Arrays.asList("ru", "zh", "el", "ja", "nl", "ko", "pl", "tr").contains(language)
                || date.get(Calendar.YEAR) % 2 == 0 ? 1 : 2;
        // getIdentifier returns 0 when no such resource exists, and that triggers the "en"
        // fallback.
        int resourceId = getResources().getIdentifier(language + number, "xml", requireActivity().getPackageName());
        if (resourceId == 0) {
            resourceId = getResources().getIdentifier("en" + number, "xml", requireActivity().getPackageName());
        }
        // Calendar.MONTH is zero-based, hence the +1: aries on 5 March gives "aries_0305".
        // Locale.US keeps the digits ASCII.
        String key = String.format(Locale.US, "%s_%02d%02d", sign, date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
        try (XmlResourceParser parser = getResources().getXml(resourceId)) {
            // This is a linear scan over every event, and the first matching "i" element wins.
            while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals("i")
                        && key.equals(parser.getAttributeValue(null, "n"))) {
                    // The literal "0x27" stands for an apostrophe in the text files.
                    return parser.nextText().replace("0x27", "'");
                }
                // Advances to the next event. On a match the method has already returned.
                parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse or read error falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }
}
