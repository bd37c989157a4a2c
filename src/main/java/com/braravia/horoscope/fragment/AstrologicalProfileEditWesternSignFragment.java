/*
 * Lets the user choose a western zodiac sign from a spinner of twelve signs and stores it by
 * lowercase name under "westernSign". Two switch tables convert between spinner position and sign
 * name. They work only because the spinner is filled in the same aries-to-pisces order.
 * onCreateView builds the signs, sets the adapter and selects the stored sign, and saveData turns
 * the selected position back into a name.
 */
package com.braravia.horoscope.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;
import com.braravia.horoscope.adapter.SignSpinnerAdapter;
import com.braravia.horoscope.entity.base.BaseSign;

import java.util.ArrayList;
import java.util.List;

public class AstrologicalProfileEditWesternSignFragment extends Fragment {
    private Spinner signSpinner;

    /**
     * Holds the twelve signs that back the spinner, in the order both index tables assume.
     */
    protected List<BaseSign> dataset = new ArrayList<>();

    /**
     * Maps a spinner position to its sign name; for example, 4 gives "leo". Any position outside 0
     * to 11, such as AdapterView.INVALID_POSITION (-1) when nothing is selected, gives an empty
     * string.
     */
    private String getSignNameForIndex(int index) {
        String signName = "";

        switch (index) {
            case 0:
                signName = "aries";
                break;
            case 1:
                signName = "taurus";
                break;
            case 2:
                signName = "gemini";
                break;
            case 3:
                signName = "cancer";
                break;
            case 4:
                signName = "leo";
                break;
            case 5:
                signName = "virgo";
                break;
            case 6:
                signName = "libra";
                break;
            case 7:
                signName = "scorpio";
                break;
            case 8:
                signName = "sagittarius";
                break;
            case 9:
                signName = "capricorn";
                break;
            case 10:
                signName = "aquarius";
                break;
            case 11:
                signName = "pisces";
                break;
        }

        return signName;
    }

    /**
     * Works as the reverse of getSignNameForIndex; for example, "leo" gives 4. The match is
     * case-sensitive, and any unknown name falls back to 0, so the spinner shows aries.
     */
    private int getIndexForSignName(String signName) {
        int signIndex = 0;

        switch (signName) {
            case "aries":
                signIndex = 0;
                break;
            case "taurus":
                signIndex = 1;
                break;
            case "gemini":
                signIndex = 2;
                break;
            case "cancer":
                signIndex = 3;
                break;
            case "leo":
                signIndex = 4;
                break;
            case "virgo":
                signIndex = 5;
                break;
            case "libra":
                signIndex = 6;
                break;
            case "scorpio":
                signIndex = 7;
                break;
            case "sagittarius":
                signIndex = 8;
                break;
            case "capricorn":
                signIndex = 9;
                break;
            case "aquarius":
                signIndex = 10;
                break;
            case "pisces":
                signIndex = 11;
                break;
        }

        return signIndex;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_astrological_profile_edit_westernsign, container, false);

        signSpinner = view.findViewById(R.id.signSpinner);


        // This order must match both index maps above. The list is filled afresh each time the
        // view is made, as the fragment and its list can outlive a view.
        dataset.clear();
        dataset.add(new BaseSign(requireContext(), "western","aries"));
        dataset.add(new BaseSign(requireContext(), "western","taurus"));
        dataset.add(new BaseSign(requireContext(), "western","gemini"));
        dataset.add(new BaseSign(requireContext(), "western","cancer"));
        dataset.add(new BaseSign(requireContext(), "western","leo"));
        dataset.add(new BaseSign(requireContext(), "western","virgo"));
        dataset.add(new BaseSign(requireContext(), "western","libra"));
        dataset.add(new BaseSign(requireContext(), "western","scorpio"));
        dataset.add(new BaseSign(requireContext(), "western","sagittarius"));
        dataset.add(new BaseSign(requireContext(), "western","capricorn"));
        dataset.add(new BaseSign(requireContext(), "western","aquarius"));
        dataset.add(new BaseSign(requireContext(), "western","pisces"));

        // toArray fills the array passed in, since it already has the list's size.
        // SignSpinnerAdapter takes an array rather than the list.
        BaseSign[] westernSigns = new BaseSign[dataset.size()];
        westernSigns = dataset.toArray(westernSigns);

        SignSpinnerAdapter adapter = new SignSpinnerAdapter(requireContext(), westernSigns);
        signSpinner.setAdapter(adapter);

        // setting state
        String storedSign = ( (AstrologicalProfileEditActivity) requireActivity()).profile.get("westernSign");
        Log.v("profile", "stored western sign: " + storedSign);
        // An empty stored sign leaves the spinner on its default first position.
        if (!storedSign.isEmpty()) {
            signSpinner.setSelection(getIndexForSignName(storedSign));
        }

        return view;
    }


    public void saveData(AstrologicalProfile profile) {
        // This writes the name for the selected position. The second lookup recomputes the same
        // name only for the log line.
        profile.set("westernSign", getSignNameForIndex( signSpinner.getSelectedItemPosition()) );
        Log.v("profile", "saving data -  western sign: " + getSignNameForIndex( signSpinner.getSelectedItemPosition()));
    }
}
