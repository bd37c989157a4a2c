/*
 * Shows a sign's name, description and icon from three resource ids passed as arguments. The
 * Chinese and Mayan result screens extend it and supply the title and color. onCreateView inflates
 * the layout, reads the ids, fills each view in its own try block, and then sets up the rate
 * footer with the subclass's color. Missing arguments or an unknown string id send the activity
 * back to the previous screen.
 */
package com.braravia.horoscope.fragment.base;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravia.horoscope.R;

public class BaseWhatsMyResultFragment extends BaseFragment {

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }

        View rootView = inflater.inflate(R.layout.fragment_whats_my_result, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key reads as 0, and getString on an id of 0 throws
            // Resources.NotFoundException, which the blocks below catch.
            int nameStringId = args.getInt("nameStringId");
            int contentStringId = args.getInt("contentStringId");
            int iconDrawableId = args.getInt("iconDrawableId");
            // Each block handles its own failure, so a missing resource pops back to the previous
            // screen, once, while the other views are still filled in.
            boolean poppedBack = false;
            try {
                TextView labelView = rootView.findViewById(R.id.sign_label);
                labelView.setText(getContext().getString(nameStringId));
            } catch (Resources.NotFoundException e) {
                if (!poppedBack) {
                    poppedBack = true;
                    requireActivity().onBackPressed();
                }
            }
            try {
                TextView textView = rootView.findViewById(R.id.sign_description);
                textView.setText(getContext().getString(contentStringId));
            } catch (Resources.NotFoundException e) {
                if (!poppedBack) {
                    poppedBack = true;
                    requireActivity().onBackPressed();
                }
            }
            try {
                ImageView iconView = rootView.findViewById(R.id.sign_icon);
                iconView.setImageResource(iconDrawableId);
                // The name string doubles as the icon's content description, so an unknown name id
                // also fails here, after the image has been set.
                iconView.setContentDescription(getContext().getString(nameStringId));
            } catch (Resources.NotFoundException e) {
                if (!poppedBack) {
                    poppedBack = true;
                    requireActivity().onBackPressed();
                }
            }
        } else {
            // With no arguments there is nothing to show, so the screen backs out at once; the
            // view is still built, given its footer and returned.
            requireActivity().onBackPressed();
        }

        // Setup the rate footer.
        prepareRateButtons(rootView.findViewById(R.id.rate_footer), this.collapsingToolbarColorId);

        return rootView;
    }

    @Override
    public void onResume() {
        // Same resume steps as the picker screens: the profile button is hidden and the home
        // navigation item marked active.
        toggleProfileFloatingActionButton(false);
        setNavigationActiveItem(R.id.nav_home);
        super.onResume();
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
