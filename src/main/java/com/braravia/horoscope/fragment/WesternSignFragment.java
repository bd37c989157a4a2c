/*
 * Shows the detail page of the western sign named by the horoscopeName argument. onCreateView
 * builds a WesternSign from that name and fills the trait, love, money, family and detail texts
 * from its string ids. It looks up the icon and the birth-date description by resource name and
 * wires the share and rate buttons. title and subtitle are changed before setTitles runs, so the
 * toolbar shows the sign's name.
 */
package com.braravia.horoscope.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braravia.horoscope.R;
import com.braravia.horoscope.entity.WesternSign;
import com.braravia.horoscope.fragment.base.BaseFragment;

public class WesternSignFragment extends BaseFragment {
  public WesternSignFragment() {
    // Title and subtitle start at 0 and are only filled in once the sign argument has been read.
    this.title = 0;
    this.subtitle = 0;
    this.collapsingToolbar = false;
    this.collapsingToolbarColorId = R.color.horoscopeBlue;
  }

  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    if (container != null) {
      container.removeAllViews();
    }

    View rootView = inflater.inflate(R.layout.fragment_sign_western, container, false);

    Bundle arguments = getArguments();

    if (arguments != null) {
      // The name must be a resource stem such as aries, since the lookups below build western_
      // names from the sign it creates.
      String horoscopeName = arguments.getString("horoscopeName");

      WesternSign sign = new WesternSign(requireContext(), horoscopeName);

      title = sign.getNameStringId();
      subtitle = R.string.horoscope;

      ((TextView) rootView.findViewById(R.id.content_traits_personality_text))
          .setText(getString(
              sign.getContentTraitsPersonalityStringId()
          ));
      ((TextView) rootView.findViewById(R.id.content_love_text))
          .setText(getString(
              sign.getContentLoveStringId()
          ));
      ((TextView) rootView.findViewById(R.id.content_money_job_text))
          .setText(getString(
              sign.getContentMoneyJobStringId()
          ));
      ((TextView) rootView.findViewById(R.id.content_family_friends_text))
          .setText(getString(
              sign.getContentFamilyFriendsStringId()
          ));

      // Looked up by name from sign.getName(); getIdentifier gives 0 when no drawable has that
      // name.
      @SuppressLint({"LocalSuppress", "DiscouragedApi"}) int iconDrawableId = getResources()
          .getIdentifier(
              ("western_" + sign.getName()),
              "drawable",
              requireActivity().getPackageName()
          );

      ImageView signIconView = rootView.findViewById(R.id.sign_icon);
      signIconView.setImageResource(iconDrawableId);
      signIconView.setContentDescription(requireContext().getString(sign.getNameStringId()));

      // The western_<name>_description string is what the born-date detail row shows.
      @SuppressLint({"LocalSuppress", "DiscouragedApi"}) int horoscopeDescriptionId =
          requireContext().getResources()
          .getIdentifier(
              ("western_" + sign.getName() + "_description"),
              "string",
              requireActivity().getPackageName()
          );

      TextView detailBornDataView = rootView.findViewById(R.id.detail_born_data);
      detailBornDataView.setText(horoscopeDescriptionId);

      TextView detailElementDataView = rootView.findViewById(R.id.detail_element_data);
      detailElementDataView.setText(getString(sign.getElementStringId()));

      TextView detailPlanetDataView = rootView.findViewById(R.id.detail_planet_data);
      detailPlanetDataView.setText(getString(sign.getPlanetStringId()));

      TextView detailColorDataView = rootView.findViewById(R.id.detail_color_data);
      detailColorDataView.setText(getString(sign.getColorStringId()));

      // The share buttons get the sign's own name string id and icon drawable id.
      prepareWesternShareButtons(
          rootView,
          sign.getNameStringId(),
          sign.getIconDrawableId()
      );
    } else {
      // Without arguments the screen asks the activity to go back, yet the method still sets
      // titles and rate buttons and returns the unfilled layout.
      requireActivity().onBackPressed();
    }

    setTitles();
    setCollapsingToolbar();

    // The rate buttons receive the same colour id the toolbar uses.
    LinearLayout rateButtons = rootView.findViewById(R.id.rate_footer);
    prepareRateButtons(
        rateButtons,
        collapsingToolbarColorId
    );

    return rootView;
  }

  @Override
  public void onResume() {
    toggleProfileFloatingActionButton(false);
    setNavigationActiveItem(R.id.nav_home);
    super.onResume();
  }
}
