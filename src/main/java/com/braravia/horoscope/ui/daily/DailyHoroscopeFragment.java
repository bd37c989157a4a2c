/*
 * Shows one sign's daily or tomorrow horoscope. The horoscope type, screen type and sign index are
 * restored from saved state or from the fragment arguments, and the screen closes if any of them
 * is missing. After that, onViewCreated fills every widget. It sets the title, subtitle and date,
 * three scored meters, a text entry read through readEntryText from a language XML resource, three
 * other signs, a lucky color and six lucky numbers. Everything depends only on the date and the
 * sign, because each value comes from a Random seeded with them, and onSaveInstanceState writes
 * the three fields under the same keys that onViewCreated reads back.
 */
package com.braravia.horoscope.ui.daily;

import binding.BindingFactory;

import compat.BackDispatcherCompat;

import databinding.DailyHoroscopeBinding;

import base.BaseBindingFragment;

import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.os.m_2;

import listener.HeaderClickListener;
import listener.SignLinkClickListener;

import com.google.android.gms.internal.ads.bA;
import com.braravia.horoscope.activity.MainActivity;
import com.braravia.horoscope.model.WesternSign;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DailyHoroscopeFragment extends BaseBindingFragment {

    /**
     * Read and written only under the key "horoscopeType"; a null or UNDEFINED value makes
     * onViewCreated close the screen.
     */
    public MainActivity.HoroscopeType horoscopeType;
    public MainActivity.ScreenType screenType;
    /**
     * Index into WesternSign.values(); -1 is the default when no saved state or arguments supply
     * it, and it closes the screen.
     */
    public int signIndex;

    public DailyHoroscopeFragment() {
        super(new BindingFactory(29));
    }

    // Returns the text of the first <i> element whose "n" attribute matches, or "" if none.
    public final String readEntryText(int xmlResId, String key) throws IOException, XmlPullParserException {
        // The first matching entry wins, and a missing key yields "".
        // The parser is closed on every way out.
        try (XmlResourceParser xml = requireContext().getResources().getXml(xmlResId)) {
            // Walks the parse events one at a time; the first event checked is the document start,
            // and next() advances until END_DOCUMENT is reached.
            while (xml.getEventType() != XmlPullParser.END_DOCUMENT) {
                if (xml.getEventType() == XmlPullParser.START_TAG && xml.getName().equals("i") && xml.getAttributeValue(null, "n").equals(key)) {
                    // nextText() reads the element's text content; returning here leaves any later
                    // entry with the same key unread.
                    return xml.nextText();
                }
                xml.next();
            }
        }
        return "";
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones onViewCreated reads, or a recreated fragment would close
        // itself for lack of a type or sign.
        bundle.putSerializable("horoscopeType", this.horoscopeType);
        bundle.putSerializable("screenType", this.screenType);
        bundle.putSerializable("signIndex", Integer.valueOf(this.signIndex));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        int fileNumber;
        super.onViewCreated(view, bundle);
        // Saved state takes priority over the arguments. If both are absent, horoscopeType keeps
        // its null default and the check below closes the screen.
        if (bundle != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                this.horoscopeType = (MainActivity.HoroscopeType) BackDispatcherCompat.getHoroscopeType(bundle, MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
                this.screenType = (MainActivity.ScreenType) BackDispatcherCompat.getScreenType(bundle, MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
            } else {
                this.horoscopeType = (MainActivity.HoroscopeType) bundle.getSerializable("horoscopeType");
                this.screenType = (MainActivity.ScreenType) bundle.getSerializable("screenType");
            }
            // A missing key yields -1, which fails the validity check below.
            this.signIndex = bundle.getInt("signIndex", -1);
        } else if (getArguments() != null) {
            this.horoscopeType = (MainActivity.HoroscopeType) m_2.d(getArguments(), "horoscopeType", MainActivity.HoroscopeType.UNDEFINED.getDeclaringClass());
            this.screenType = (MainActivity.ScreenType) m_2.d(getArguments(), "screenType", MainActivity.ScreenType.UNDEFINED.getDeclaringClass());
            this.signIndex = getArguments().getInt("signIndex", -1);
        }
        // Rejects any state that cannot pick a sign or a screen mode, before signIndex is used as
        // an array index.
        if (horoscopeType == null || horoscopeType == MainActivity.HoroscopeType.UNDEFINED || this.screenType == MainActivity.ScreenType.UNDEFINED || this.signIndex == -1) {
            closeScreen();
            return;
        }
        // signIndex must lie inside the WesternSign range, because the array access on this line
        // is the only place it is bounds-checked.
        WesternSign western = WesternSign.values()[this.signIndex];
        applyHoroscopeType(this.horoscopeType);
        setTitle(western.getNameStringId(requireContext()));
        ((DailyHoroscopeBinding) this.binding).buttonBar.firstButton.setOnClickListener(new HeaderClickListener(this, 0));
        ((DailyHoroscopeBinding) this.binding).buttonBar.secondButton.setOnClickListener(new HeaderClickListener(this, 1));
        // Only the daily and tomorrow modes set a subtitle; any other mode keeps the existing one.
        switch (this.screenType) {
            case DAILY_HOROSCOPE:
                setSubtitle(2131886618);
                break;
            case TOMORROW_HOROSCOPE:
                setSubtitle(2131887015);
                break;
            default:
                break;
        }
        // The same calendar drives the seed, the displayed date, the meters and the text entry, so
        // all of them describe the same day.
        Calendar calendar = Calendar.getInstance();
        if (this.screenType == MainActivity.ScreenType.TOMORROW_HOROSCOPE) {
            // Adding one day rolls over the month and year as needed, for
            // example from 31 December to 1 January.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Seeded by date and sign so the same day always shows the same results.
        Random random = new Random(Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime()) + this.signIndex));
        ((DailyHoroscopeBinding) this.binding).signIcon.setImageResource(western.getIconDrawableId(requireContext()));
        ((DailyHoroscopeBinding) this.binding).signIcon.setContentDescription(getString(western.getNameStringId(requireContext())));
        ((DailyHoroscopeBinding) this.binding).dateText.setText(DateFormat.getDateInstance(DateFormat.LONG, getResources().getConfiguration().getLocales().get(0)).format(calendar.getTime()));
        // The "ddMM" form leaves out the year, so the three meter scores repeat on the same date
        // every year, unlike the shared Random above.
        String dayMonth = new SimpleDateFormat("ddMM", Locale.US).format(calendar.getTime());
        // Each meter has its own Random, so the shared sequence is left untouched. For sign 4 on
        // 15 March the seed is "1"+"4"+"1503" = 141503, and nextInt(52)+38 gives a score from 38
        // to 89.
        int firstScore = new Random(Integer.parseInt("1" + this.signIndex + dayMonth)).nextInt(52) + 38;
        ((ProgressBar) ((DailyHoroscopeBinding) this.binding).firstMeter.progressBar).setProgressDrawable(ContextCompat.getDrawable(requireContext(), 2131165348));
        ((ProgressBar) ((DailyHoroscopeBinding) this.binding).firstMeter.progressBar).setProgress(firstScore, true);
        ((TextView) ((DailyHoroscopeBinding) this.binding).firstMeter.valueText).setText(String.valueOf(firstScore));
        ((TextView) ((DailyHoroscopeBinding) this.binding).firstMeter.labelText).setText(2131886948);
        // The leading "2" keeps this seed apart from the first meter's; for the same example it is
        // 241503.
        int secondScore = new Random(Integer.parseInt("2" + this.signIndex + dayMonth)).nextInt(52) + 38;
        ((ProgressBar) ((DailyHoroscopeBinding) this.binding).secondMeter.progressBar).setProgressDrawable(ContextCompat.getDrawable(requireContext(), 2131165349));
        ((ProgressBar) ((DailyHoroscopeBinding) this.binding).secondMeter.progressBar).setProgress(secondScore, true);
        ((TextView) ((DailyHoroscopeBinding) this.binding).secondMeter.valueText).setText(String.valueOf(secondScore));
        ((TextView) ((DailyHoroscopeBinding) this.binding).secondMeter.labelText).setText(2131887005);
        // The leading "3" makes a third distinct seed, 341503 in the same example.
        int thirdScore = new Random(Integer.parseInt("3" + this.signIndex + dayMonth)).nextInt(52) + 38;
        ((ProgressBar) ((DailyHoroscopeBinding) this.binding).thirdMeter.progressBar).setProgressDrawable(ContextCompat.getDrawable(requireContext(), 2131165350));
        ((ProgressBar) ((DailyHoroscopeBinding) this.binding).thirdMeter.progressBar).setProgress(thirdScore, true);
        ((TextView) ((DailyHoroscopeBinding) this.binding).thirdMeter.valueText).setText(String.valueOf(thirdScore));
        ((TextView) ((DailyHoroscopeBinding) this.binding).thirdMeter.labelText).setText(2131886949);
        TextView horoscopeText = ((DailyHoroscopeBinding) this.binding).horoscopeText;
        // The lower-case English enum name is part of the XML entry key and of the "western_"
        // resource names used below.
        String signName = western.name().toLowerCase(Locale.ENGLISH);
        // Some languages have a single text file; the others alternate files by odd/even year.
        if (Locale.getDefault().getLanguage().equals("ru") || Locale.getDefault().getLanguage().equals("zh") || Locale.getDefault().getLanguage().equals("el") || Locale.getDefault().getLanguage().equals("ja") || Locale.getDefault().getLanguage().equals("nl") || Locale.getDefault().getLanguage().equals("ko") || Locale.getDefault().getLanguage().equals("pl") || Locale.getDefault().getLanguage().equals("tr") || calendar.get(Calendar.YEAR) % 2 == 0) {
            // For example, default language "en" in 2025 (odd) gives file 2, while "ru" always
            // gives file 1.
            fileNumber = 1;
        } else {
            fileNumber = 2;
        }
        // The resource name is the language code plus the file number, such as "en2";
        // getIdentifier returns 0 when no such XML exists.
        int identifier = getResources().getIdentifier(Locale.getDefault().getLanguage() + fileNumber, "xml", requireActivity().getPackageName());
        if (identifier == 0) {
            // When the language has no file, a second lookup is made with the same file number and
            // an "en" argument.
            identifier = getResources().getIdentifier(bA.g(fileNumber, "en"), "xml", requireActivity().getPackageName());
        }
        // Locale.US keeps the digits ASCII whatever the default locale, so the key matches the XML
        // attribute.
        Locale locale = Locale.US;
        // Calendar.MONTH counts from 0, hence the +1; March gives "03".
        String month = String.format(locale, "%02d", calendar.get(Calendar.MONTH) + 1);
        String day = String.format(locale, "%02d", calendar.get(Calendar.DAY_OF_MONTH));
        // For 15 March the key is the sign name followed by "_0315".
        String entryKey = String.format(locale, "%s_%s%s", signName, month, day);
        String entryText = "";
        // If parsing fails, entryText stays "" and the horoscope text is blank.
        try {
            entryText = readEntryText(identifier, entryKey);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stored text uses the literal sequence "0x27" where an apostrophe should appear.
        horoscopeText.setText(entryText.replaceAll("0x27", "'"));
        // The list holds boxed Integers, so contains() compares by value.
        ArrayList signIndexes = new ArrayList();
        // Draws three distinct indexes from 0 to 11, skipping the shown sign. The loop ends
        // because eleven valid candidates remain, and it consumes an unknown number of draws from
        // the shared Random.
        while (signIndexes.size() < 3) {
            int candidate = random.nextInt(12);
            if (!signIndexes.contains(candidate) && candidate != this.signIndex) {
                signIndexes.add(candidate);
            }
        }
        // The chosen indexes become enum values whose lower-case names form "western_" string and
        // drawable resource names for the three links.
        ArrayList compatibleSigns = new ArrayList();
        Iterator it = signIndexes.iterator();
        while (it.hasNext()) {
            compatibleSigns.add(WesternSign.values()[((Integer) it.next()).intValue()]);
        }
        ((DailyHoroscopeBinding) this.binding).compatibleSigns.firstName.setText(getResources().getIdentifier("western_" + ((WesternSign) compatibleSigns.get(0)).name().toLowerCase(Locale.ENGLISH), "string", requireActivity().getPackageName()));
        ((DailyHoroscopeBinding) this.binding).compatibleSigns.secondName.setText(getResources().getIdentifier("western_" + ((WesternSign) compatibleSigns.get(1)).name().toLowerCase(Locale.ENGLISH), "string", requireActivity().getPackageName()));
        ((DailyHoroscopeBinding) this.binding).compatibleSigns.thirdName.setText(getResources().getIdentifier("western_" + ((WesternSign) compatibleSigns.get(2)).name().toLowerCase(Locale.ENGLISH), "string", requireActivity().getPackageName()));
        ((ImageView) ((DailyHoroscopeBinding) this.binding).compatibleSigns.firstIcon).setImageResource(getResources().getIdentifier("western_" + ((WesternSign) compatibleSigns.get(0)).name().toLowerCase(Locale.ENGLISH), "drawable", requireActivity().getPackageName()));
        ((ImageView) ((DailyHoroscopeBinding) this.binding).compatibleSigns.secondIcon).setImageResource(getResources().getIdentifier("western_" + ((WesternSign) compatibleSigns.get(1)).name().toLowerCase(Locale.ENGLISH), "drawable", requireActivity().getPackageName()));
        ((ImageView) ((DailyHoroscopeBinding) this.binding).compatibleSigns.thirdIcon).setImageResource(getResources().getIdentifier("western_" + ((WesternSign) compatibleSigns.get(2)).name().toLowerCase(Locale.ENGLISH), "drawable", requireActivity().getPackageName()));
        // Insertion order is kept, so a given pick index always selects the same entry, and the
        // same date and sign give the same color. With 23 entries, colorPick ranges over 0 to 22.
        LinkedHashMap colors = new LinkedHashMap();
        colors.put("ff0000", getString(2131886263));
        colors.put("00ff00", getString(2131886252));
        colors.put("50c878", getString(2131886248));
        colors.put("6b8e23", getString(2131886259));
        colors.put("0000ff", getString(2131886244));
        colors.put("120a8f", getString(2131886258));
        colors.put("fd3f92", getString(2131886249));
        colors.put("c54b8c", getString(2131886251));
        colors.put("e0b0ff", getString(2131886257));
        colors.put("c8a2c8", getString(2131886256));
        colors.put("ffc0cb", getString(2131886261));
        colors.put("30d5c8", getString(2131886264));
        colors.put("87ceff", getString(2131886255));
        colors.put("7fffd4", getString(2131886241));
        colors.put("ffff00", getString(2131886267));
        colors.put("ffc005", getString(2131886240));
        colors.put("964b00", getString(2131886245));
        colors.put("8b00ff", getString(2131886265));
        colors.put("660099", getString(2131886262));
        colors.put("ff7028", getString(2131886260));
        colors.put("f5deb3", getString(2131886242));
        colors.put("808080", getString(2131886254));
        colors.put("000000", getString(2131886243));
        // This draw comes after the sign draws, so any change to the draws above also shifts the
        // color and the lucky numbers.
        int colorPick = random.nextInt(colors.size());
        Iterator it2 = colors.entrySet().iterator();
        int index = 0;
        String colorHex = "";
        String colorName = "";
        // Steps through the entries until the position equals colorPick. The hex key is later
        // prefixed with "#" for Color.parseColor, and the value is the displayed name.
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) it2.next();
            if (colorPick == index) {
                colorName = (String) entry.getValue();
                colorHex = (String) entry.getKey();
                break;
            }
            index++;
        }
        ((GradientDrawable) ((DailyHoroscopeBinding) this.binding).luckyColor.colorSwatch.getBackground()).setColor(Color.parseColor("#" + colorHex));
        ((DailyHoroscopeBinding) this.binding).luckyColor.colorName.setText(colorName);
        // Collects six distinct numbers; nextInt(99) returns 0 to 98, so 0 can appear and 99
        // cannot.
        ArrayList luckyNumbers = new ArrayList();
        while (luckyNumbers.size() < 6) {
            int number = random.nextInt(99);
            // Repeated draws are discarded, so the loop may use more than six values from the
            // shared Random.
            if (!luckyNumbers.contains(number)) {
                luckyNumbers.add(number);
            }
        }
        ((DailyHoroscopeBinding) this.binding).luckyNumbers.number1.setText(((Integer) luckyNumbers.get(0)).toString());
        ((DailyHoroscopeBinding) this.binding).luckyNumbers.number2.setText(((Integer) luckyNumbers.get(1)).toString());
        ((DailyHoroscopeBinding) this.binding).luckyNumbers.number3.setText(((Integer) luckyNumbers.get(2)).toString());
        ((TextView) ((DailyHoroscopeBinding) this.binding).luckyNumbers.number4).setText(((Integer) luckyNumbers.get(3)).toString());
        ((TextView) ((DailyHoroscopeBinding) this.binding).luckyNumbers.number5).setText(((Integer) luckyNumbers.get(4)).toString());
        ((TextView) ((DailyHoroscopeBinding) this.binding).luckyNumbers.number6).setText(((Integer) luckyNumbers.get(5)).toString());
        ((DailyHoroscopeBinding) this.binding).signLinks.firstLink.setOnClickListener(new SignLinkClickListener(this, western, 0));
        ((DailyHoroscopeBinding) this.binding).signLinks.secondLink.setOnClickListener(new SignLinkClickListener(this, western, 1));
        ((DailyHoroscopeBinding) this.binding).signLinks.thirdLink.setOnClickListener(new SignLinkClickListener(this, western, 2));
        ((DailyHoroscopeBinding) this.binding).signLinks.fourthLink.setOnClickListener(new SignLinkClickListener(this, western, 3));
        ((DailyHoroscopeBinding) this.binding).signLinks.fifthLink.setOnClickListener(new SignLinkClickListener(this, western, 4));
    }
}
