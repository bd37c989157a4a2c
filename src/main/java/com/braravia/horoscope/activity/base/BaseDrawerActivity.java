/*
 * Hosts the navigation drawer, collapsing app bar, profile button and shared ad banner that
 * subclasses build their screens on. onCreate wires the views and moves the banner from AdManager
 * into the root layout, and onNavigationItemSelected swaps fragments into R.id.container or starts
 * other activities. The consent gate runs on three paths: drawer selection, onResume and
 * onResumeFragments. When premium is not purchased and consent is obtained with the NO_ADS
 * permission, each path calls showConsentOrPurchaseDialog. Public helpers let fragments set
 * titles, toolbar colour and collapse state, and share an image from the app data directory to
 * social apps or by e-mail.
 */
package com.braravia.horoscope.activity.base;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.braravia.horoscope.AstrologicalProfile;
import com.braravia.horoscope.HoroscopeApplication;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.AstrologicalProfileEditActivity;
import com.braravia.horoscope.activity.PaywallActivity;
import com.braravia.horoscope.fragment.AstrologicalProfileFragment;
import com.braravia.horoscope.fragment.MenuScreenFragment;
import com.braravia.horoscope.fragment.NotificationsFragment;
import com.braravia.horoscope.manager.AdManager;
import com.braravia.horoscope.manager.BillingManager;
import com.braravia.horoscope.manager.ConsentManager;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses are the activities that get launched; onResume compares this.getClass() by simple
 * name, so the same base code behaves differently when the running subclass is the paywall.
 */
@SuppressLint("Registered")
public class BaseDrawerActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private final FragmentManager fragmentManager = getSupportFragmentManager();
    protected NavigationView navigationView;
    // Toolbar for the collapsing
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private TextView expandedTitle;
    private ImageButton backButton;
    private FloatingActionButton profileFab;
    private DrawerLayout drawerLayout;
    private NestedScrollView fragmentFrame;

    private View navHeaderView;

    /**
     * Stays null until shareFacebook or shareFbMessenger creates it, and each of those calls
     * replaces it with a new instance.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Pixel height of the expanded app bar, read from the layout params in onCreate;
     * toolbarCollapseLock writes it back when the bar is unlocked.
     */
    private int expandedAppBarHeight = 0;
    /**
     * Pixel height of the theme's actionBarSize, used as the locked app bar height; stays 0 if the
     * attribute does not resolve.
     */
    private int toolbarHeight = 0;

    /**
     * Kept so showConsentOrPurchaseDialog can tell whether its previous dialog is still on screen.
     */
    private AlertDialog consentOrPurchaseDialog;

    /**
     * "Yes" in the consent dialog: the dialog is dismissed first, then the consent form is
     * requested from ConsentManager for this activity.
     */
    private void onConsentAcceptedClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ConsentManager.loadAndShowConsentForm(this);
    }

    /**
     * "Yes" in the rate-by-email dialog opens a support e-mail through openGmail.
     */
    private void onRateEmailPositiveClick(DialogInterface dialog, int which) {
        openGmail();
    }

    /**
     * Does nothing; AlertDialog buttons dismiss the dialog on their own, so the dialog simply
     * closes.
     */
    private static void onRateEmailNeutralClick(DialogInterface dialog, int which) {
        // NOP
    }

    /**
     * "Yes" in the store rating dialog opens this app's store listing.
     */
    private void onRateInGooglePlayPositiveClick(DialogInterface dialog, int which) {
        rateApp();
    }

    private static void onRateInGooglePlayNeutralClick(DialogInterface dialog, int which) {
        // NOP
    }

    /**
     * Thin wrapper so both the drawer item and the rating dialog reach the same listing code.
     */
    private void rateApp() {
        openPlayStoreListing();
    }

    /**
     * Builds one targeted ACTION_SEND text intent for each resolver whose package or class name
     * matches one of three social apps, then shows them in a chooser. If no activity handles
     * text/plain at all, nothing is shown; any exception is printed and swallowed.
     */
    private void shareApp() {
        Resources resources = this.getResources();

        try {
            List<Intent> targetShareIntents = new ArrayList<Intent>();
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // Lists every activity that accepts plain-text sends; an app with several such
            // activities yields several entries and so several targeted intents.
            List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

            if (!resInfos.isEmpty()) {
                for (ResolveInfo resInfo : resInfos) {
                    Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    targetedShareIntent.setType("text/plain");
                    // The match is a lowercase substring test on both package and class name, so
                    // any resolver whose names contain one of these identifiers is also accepted.
                    if (resInfo.activityInfo.packageName.toLowerCase().contains("com.twitter.android")
                            || resInfo.activityInfo.name.toLowerCase().contains("com.twitter.android")
                            || resInfo.activityInfo.packageName.toLowerCase().contains("com.facebook.katana")
                            || resInfo.activityInfo.name.toLowerCase().contains("com.facebook.katana")
                            || resInfo.activityInfo.packageName.toLowerCase().contains("com.google.android.apps.plus")
                            || resInfo.activityInfo.name.toLowerCase().contains("com.google.android.apps.plus")) {
                        String name = resources.getString(R.string.app_name);
                        String sharePhrase = resources.getString(R.string.share_phrase);
                        String langCode = resources.getString(R.string.lang_code);
                        // The message is the share phrase, a space, the store web address built
                        // from this package id, and an hl parameter set from the lang_code string
                        // resource.
                        String message = sharePhrase + " http://play.google.com/store/apps/details?id=" + this.getPackageName() + "&hl=" + langCode;
                        targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, name);
                        targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message);
                        // Pinning the package makes each targeted intent open only that app rather
                        // than prompting again.
                        targetedShareIntent.setPackage(resInfo.activityInfo.packageName);
                        targetShareIntents.add(targetedShareIntent);
                    }
                }
                // With none of the three apps installed, the plain intent goes to the chooser with
                // the same subject and text, so the share still reaches any app that takes text.
                if (targetShareIntents.isEmpty()) {
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_phrase) + " http://play.google.com/store/apps/details?id=" + this.getPackageName() + "&hl=" + resources.getString(R.string.lang_code));
                    targetShareIntents.add(shareIntent);
                }
                String title = resources.getString(R.string.send_to);
                // The first intent becomes the chooser's base target; with two matches, the first
                // is the base and the other one is passed below as an extra initial choice.
                Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), title);

                Parcelable[] parcelables = targetShareIntents.toArray(new Parcelable[0]);

                // EXTRA_INITIAL_INTENTS puts the remaining targeted intents at the front of the
                // chooser list; the array is empty when only one intent was built.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, parcelables);
                startActivity(chooserIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries the store app's market scheme for this package, falling back to the web listing when
     * no activity handles that scheme.
     */
    private void openPlayStoreListing() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // The listing opens as its own document task and is dropped from history once the user
        // leaves it, so back returns to this activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    /**
     * Returns true only when PackageManager knows the package; a NameNotFoundException maps to
     * false.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    /**
     * The button is hidden before the edit screen opens, and nothing here shows it again; callers
     * use toggleProfileFloatingActionButton for that.
     */
    private void onProfileFabClick(View v) {
        profileFab.setVisibility(View.GONE);
        startActivity(new Intent(BaseDrawerActivity.this, AstrologicalProfileEditActivity.class));
    }

    /**
     * "No" in the consent dialog dismisses it and sends the user to the paywall, using the
     * application context for the start.
     */
    private void onConsentDeclinedClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        startActivity(new Intent(getApplicationContext(), PaywallActivity.class));
    }

    /**
     * Only hides the shared banner view; its layout slot and the drawer's bottom margin set in
     * onCreate stay as they are.
     */
    public void hideBanner() {
        if (AdManager.mainBanner.getAdView() != null) {
            AdManager.mainBanner.getAdView().setVisibility(View.GONE);
        }
    }

    /**
     * Forwards results to the share CallbackManager; before any share call the manager is still
     * null, and the try block catches and prints what that raises.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first hides the profile button, then resolves in priority order: an open drawer closes,
     * otherwise a fragment back-stack entry is popped, and only when both are absent does the
     * activity handle back itself. Example: two stacked entries with the drawer open closes the
     * drawer and leaves both entries.
     */
    @Override
    public void onBackPressed() {
        toggleProfileFloatingActionButton(false);

        int count = getSupportFragmentManager().getBackStackEntryCount();
        Log.d("stack", "items in backstack " + count);

        if ((count == 0) && (!drawerLayout.isDrawerOpen(GravityCompat.START))) {
            try {
                super.onBackPressed();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view lookup below depends on this layout, so setContentView must come first.
        setContentView(R.layout.activity_base_drawer);

        // Set a Toolbar to replace the ActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TypedValue tv = new TypedValue();
        // The attribute value is a complex dimension; converting it with the display metrics gives
        // pixels, e.g. 56dp at density 3 gives 168.
        if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            toolbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsingtoolbar);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        // Back button
        backButton = (ImageButton) appBarLayout.findViewById(R.id.back_button);
        // The custom back button reuses onBackPressed, so it follows the same drawer and
        // back-stack rules.
        backButton.setOnClickListener(this::onBackButtonClick);

        // Expanded title
        expandedTitle = (TextView) appBarLayout.findViewById(R.id.expanded_title);
        expandedTitle.setText("");

        // Store expandedAppBarHeight for later use
        expandedAppBarHeight = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).height;

        // Drawer with a toggle button in the toolbar
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the toolbar, and syncState matches its indicator to
        // the drawer's current open state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Profile Floating Action Button
        profileFab = (FloatingActionButton) findViewById(R.id.profile_fab);
        profileFab.setOnClickListener(this::onProfileFabClick);
        // Hidden at start; screens that want it call toggleProfileFloatingActionButton(true).
        profileFab.setVisibility(View.GONE);

        // Kept so onResume can fill the avatar, name and sign views inside this header.
        navHeaderView = navigationView.inflateHeaderView(R.layout.nav_header_main);

        fragmentFrame = (NestedScrollView) findViewById(R.id.fragment_frame);

        RelativeLayout rootView = (RelativeLayout) findViewById(R.id.rootView);
        // Params that pin the banner to the bottom centre of the root layout.
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The banner is only placed when premium is not purchased and AdManager holds a built ad
        // view.
        if ((!BillingManager.premiumPurchased) && (AdManager.mainBanner.getAdView() != null)) {
            AdSize adSize = AdManager.mainBanner.getAdSize();
            final float scale = Resources.getSystem().getDisplayMetrics().density;

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) drawerLayout.getLayoutParams();
            // The drawer gets a bottom margin equal to the banner height in pixels so content is
            // not hidden under it, e.g. a 50dp banner at density 2.625 gives (int) 131.25 = 131.
            params.setMargins(0, 0, 0, (int) (adSize.getHeight() * scale));
            drawerLayout.setLayoutParams(params);


            AdManager.mainBanner.getAdView().setLayoutParams(p);
            // The banner view is shared through AdManager between activities; a view can have only
            // one parent, so it is detached from the previous activity's layout before being added
            // here.
            if (AdManager.mainBanner.getAdView().getParent() != null) {
                ((ViewGroup) AdManager.mainBanner.getAdView().getParent()).removeView(AdManager.mainBanner.getAdView());
            }
            try {
                rootView.addView(AdManager.mainBanner.getAdView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returning false keeps the options menu from being shown, so the toolbar carries no overflow
     * items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return false;
    }

    /**
     * Runs the premium and consent checks on every drawer selection, acts on the chosen item, then
     * closes the drawer and returns true so the item is treated as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (BillingManager.premiumPurchased) {
            hideBanner();
        }

        // Consent obtained but limited to no ads, with no premium purchase, means the user must
        // either accept ads or pay, so the dialog is shown before the item is acted on.
        if ((!BillingManager.premiumPurchased) && (ConsentManager.state.getValue() == ConsentManager.State.OBTAINED) && (ConsentManager.permission.getValue() == ConsentManager.Permission.NO_ADS)) {
            showConsentOrPurchaseDialog();
        }

        switch (id) {
            // Home replaces the container without adding to the back stack, while profile and
            // notifications are added to it, so back from those returns to the previous fragment.
            case R.id.nav_home:
                item.setChecked(true);
                FragmentTransaction homeFragmentTransaction = getSupportFragmentManager().beginTransaction();
                MenuScreenFragment homeFragment = new MenuScreenFragment();
                homeFragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                homeFragmentTransaction.replace(R.id.container, homeFragment);
                homeFragmentTransaction.commit();
                break;
            case R.id.nav_profile:
                item.setChecked(true);
                FragmentTransaction profileFragmentTransaction = getSupportFragmentManager().beginTransaction();
                AstrologicalProfileFragment profileFragment = new AstrologicalProfileFragment();
                profileFragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                profileFragmentTransaction.replace(R.id.container, profileFragment);
                profileFragmentTransaction.addToBackStack(null);
                profileFragmentTransaction.commit();
                break;
            // Remove ads leaves the item unchecked and opens the paywall as a separate activity.
            case R.id.nav_remove_ads:
                startActivity(new Intent(getApplicationContext(), PaywallActivity.class));
                break;
            case R.id.nav_notifications:
                item.setChecked(true);
                FragmentTransaction notificationsFragmentTransaction = getSupportFragmentManager().beginTransaction();
                NotificationsFragment notificationsFragment = new NotificationsFragment();
                notificationsFragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                notificationsFragmentTransaction.replace(R.id.container, notificationsFragment);
                notificationsFragmentTransaction.addToBackStack(null);
                notificationsFragmentTransaction.commit();
                break;
            case R.id.nav_share:
                shareApp();
                break;
            case R.id.nav_rate:
                rateApp();
                break;
            case R.id.nav_consent:
                ConsentManager.loadAndShowConsentForm(this);
                break;
            case R.id.nav_about:
                new MaterialDialog.Builder(this)
                        .title(getString(R.string.about))
                        .content(R.string.about_text)
                        .positiveText(getString(R.string.accept))
                        .positiveColorRes(R.color.colorPrimary)
                        .show();
                break;
            default:
                break;
        }

        // The drawer is closed for every item, including ones that start another activity or open
        // a dialog.
        drawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        Log.v("nightmode", "activity onRestart");
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstance)
    {
        super.onRestoreInstanceState(savedInstance);
        Log.v("nightmode", "activity onRestoreInstanceState");
    }

    /**
     * Re-applies the banner and consent rules each time the activity returns, then refreshes the
     * drawer header from the saved profile before calling through to the superclass.
     */
    @Override
    protected void onResume() {

        if (BillingManager.premiumPurchased) {
            hideBanner();
        }

        // Skipped when the running subclass is the paywall itself, so the dialog does not cover
        // the screen it would lead to.
        if ( (!this.getClass().getSimpleName().equals(PaywallActivity.class.getSimpleName())) &&
                (!BillingManager.premiumPurchased) && (ConsentManager.state.getValue() == ConsentManager.State.OBTAINED) && (ConsentManager.permission.getValue() == ConsentManager.Permission.NO_ADS) ) {
            showConsentOrPurchaseDialog();
        }

        // Update profile card if an astrological profile exists
        AstrologicalProfile profile = new AstrologicalProfile(getApplicationContext());

        // Header views are filled only for a complete profile; otherwise they keep their layout
        // defaults or earlier values.
        if (profile.checkCompleteness()) {
            ImageView avatar = navHeaderView.findViewById(R.id.avatar);
            // A null bitmap leaves the current avatar image unchanged.
            Bitmap bitmap = HoroscopeApplication.getAvatarBitmap(getApplicationContext());
            if (bitmap != null) {
                avatar.setImageBitmap(bitmap);
            }

            TextView nameData = navHeaderView.findViewById(R.id.profile_name_data);
            nameData.setText(profile.get("name"));

            TextView westernSignData = navHeaderView.findViewById(R.id.profile_western_sign_data);

            // The sign is looked up as a string resource named from the stored value, e.g. "aries"
            // resolves the resource named western_aries in this package.
            westernSignData.setText(getResources().getIdentifier("western_" + profile.get("westernSign"), "string", getPackageName()));
        }
        super.onResume();
    }

    /**
     * Runs after fragments resume; the same premium and consent checks apply so they hold for
     * fragment-driven resumes too.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (BillingManager.premiumPurchased) {
            hideBanner();
        }
        // The same consent check runs here and in onResume; the dialog already shown by onResume
        // is kept rather than shown again.
        if ((!BillingManager.premiumPurchased) && (ConsentManager.state.getValue() == ConsentManager.State.OBTAINED) && (ConsentManager.permission.getValue() == ConsentManager.Permission.NO_ADS)) {
            showConsentOrPurchaseDialog();
        }
    }

    /**
     * This two-argument variant is only called by the platform for activities using persistent
     * state across reboots; it logs after the normal save.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState, @NonNull PersistableBundle persistentState)
    {
        super.onSaveInstanceState(savedInstanceState, persistentState);
        Log.v("nightmode", "activity onSaveInstanceState");
    }

    /**
     * The lifecycle overrides here only add verbose logs under the "nightmode" tag around the
     * superclass calls.
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Log.v("nightmode", "activity onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("nightmode", "activity onStop");
    }

    /**
     * Prepares an e-mail and sends it via Gmail
     */
    protected void openGmail() {
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                "support@example.com"
        });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Horoscope - Android");

        emailIntent.setType("text/plain");

        // Find Google Mail in the list of apps
        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
        ResolveInfo gmail = null;
        // The loop keeps the last match, so with several Gmail-like activities the last one listed
        // is used.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail")) {
                gmail = info;
            }
        }

        // If we found google mail than open it with the new e-mail
        if (gmail != null) {
            final ActivityInfo activity = gmail.activityInfo;

            // Set gmail component
            emailIntent.setClassName(activity.packageName, activity.name);
        }

        // Started directly, with no chooser and no catch, so an ActivityNotFoundException reaches
        // the caller if nothing handles the send.
        startActivity(emailIntent);
    }

    /**
     * Scrolls the fragment frame back to its top with animation.
     */
    public void scrollToTop() {
        fragmentFrame.smoothScrollTo(0, 0);
    }

    /**
     * The id must belong to the drawer menu; findItem returns null otherwise.
     */
    public void setNavigationActiveItem(int id) {
        Menu menu = navigationView.getMenu();

        MenuItem navigationActiveItem = menu.findItem(id);
        navigationActiveItem.setChecked(true);
    }

    /**
     * Sets the same text on the action bar subtitle and the expanded title; subTitle must be
     * non-null because isEmpty is called on it, and nothing happens without a support action bar.
     */
    public void setSubtitleString(String subTitle) {

        if (getSupportActionBar() != null) {
            if (!subTitle.isEmpty()) {
                getSupportActionBar().setSubtitle(subTitle);
                expandedTitle.setText(subTitle);
            } else {
                getSupportActionBar().setSubtitle("");
                expandedTitle.setText("");
            }
        }
    }

    /**
     * A value of 0 means no resource: a 0 primary title clears only the action bar title and
     * leaves the collapsing toolbar title as it was, while a 0 subtitle clears both subtitle
     * views.
     */
    public void setTitles(int primaryTitle, int subtitle) {
        if (getSupportActionBar() != null) {
            if (primaryTitle != 0) {
                getSupportActionBar().setTitle(getString(primaryTitle));
                collapsingToolbar.setTitle(getString(primaryTitle));
            } else {
                getSupportActionBar().setTitle("");
            }

            if (subtitle != 0) {
                getSupportActionBar().setSubtitle(getString(subtitle));
                expandedTitle.setText(subtitle);
            } else {
                getSupportActionBar().setSubtitle("");
                expandedTitle.setText("");
            }
        }
    }

    /**
     * resId must name a colour resource, since it is resolved with getColor for the status bar as
     * well as used as a background and scrim resource.
     */
    public void setToolbarColor(int resId) {
        toolbar.setBackgroundResource(resId);
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), resId));
        collapsingToolbar.setBackgroundResource(resId);
        collapsingToolbar.setStatusBarScrimResource(resId);
        collapsingToolbar.setContentScrimResource(resId);
    }

    /**
     * Builds a photo share from image.png in the app data directory and shows the Facebook SDK
     * share dialog; results reach the callback through onActivityResult and callbackManager.
     */
    public void shareFacebook() {
        try {
            callbackManager = CallbackManager.Factory.create();
            shareDialog = new ShareDialog(BaseDrawerActivity.this);

            String file = HoroscopeApplication.getDataDir(this) + "/image.png";
            // decodeFile returns null when the file is missing or unreadable.
            Bitmap image = BitmapFactory.decodeFile(file);

            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(image)
                    .build();

            final SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();

            // Success and cancel need no action; only errors lead to a second attempt.
            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    // Only an error whose message is the literal text "null" triggers a retry with
                    // the web-based share mode.
                    if (error != null && error.getMessage().equals("null")) {
                        shareDialog.show(content, ShareDialog.Mode.WEB);
                    }
                }
            });

            // The dialog is shown only if the SDK reports it can present photo content; otherwise
            // the call ends with nothing shown.
            if (ShareDialog.canShow(SharePhotoContent.class)) {
                shareDialog.show(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the share text and image to the messenger package only if that package is installed,
     * showing a toast otherwise or when no activity accepts the send.
     */
    public void shareFbMessenger() {
        callbackManager = CallbackManager.Factory.create();

        try {
            if (isPackageInstalled("com.facebook.orca")) {
                String file = HoroscopeApplication.getDataDir(this) + "/image.png";
                // The authority string must match the FileProvider declared for this app; a file
                // outside its configured paths makes getUriForFile throw, which the outer catch
                // prints.
                Uri uriToImage = FileProvider.getUriForFile(this, "com.braravia.horoscope.fileprovider", new File(file));

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setPackage("com.facebook.orca");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_phrase) + " http://play.google.com/store/apps/details?id=" + this.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
                shareIntent.setType("*/*");
                // Grants the receiving app read access to the content URI, which it needs to load
                // the image.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Facebook App is not installed", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "Facebook App is not installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the image to the Instagram package through a chooser limited to that package; failures
     * are printed and swallowed.
     */
    public void shareInstagram() {
        try {
            // Installs a default VmPolicy, replacing whatever VM policy was active for the
            // process.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            String file = HoroscopeApplication.getDataDir(this) + "/image.png";
            Uri uriToImage = FileProvider.getUriForFile(this, "com.braravia.horoscope.fileprovider", new File(file));

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);

            //starts the app with the image file in instagram chooser ui
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // Setting the package on the inner intent restricts the chooser's targets to that one
            // app.
            shareIntent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.send_to)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the TweetComposer with the share text and image when the Twitter app package is
     * installed; otherwise a toast is shown.
     */
    public void shareTwitter() {
        try {
            if (isPackageInstalled("com.twitter.android")) {
                /** Creates the Intent */
                String file = HoroscopeApplication.getDataDir(this) + "/image.png";
                Uri uriToImage = FileProvider.getUriForFile(this, "com.braravia.horoscope.fileprovider", new File(file));

                TweetComposer.Builder builder = new TweetComposer.Builder(this)
                        .text(getString(R.string.share_phrase) + " http://play.google.com/store/apps/details?id=" + this.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID")
                        .image(uriToImage);
                /** Opens the tweet composer intent */
                builder.show();
            } else {
                Toast.makeText(this, "Twitter App is not installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike shareFbMessenger, no install check is made first; a missing app surfaces as
     * ActivityNotFoundException and is reported with a toast.
     */
    public void shareWhatsapp() {
        try {
            String file = HoroscopeApplication.getDataDir(this) + "/image.png";
            Uri uriToImage = FileProvider.getUriForFile(this, "com.braravia.horoscope.fileprovider", new File(file));

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage("com.whatsapp");
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_phrase) + " http://play.google.com/store/apps/details?id=" + this.getPackageName() + " - https://itunes.apple.com/app/idYOUR_APP_STORE_ID");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
            shareIntent.setType("*/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Whatsapp App is not installed", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable, so back or an outside tap cannot close it; the user must pick "No" for the
     * paywall or "Yes" for the consent form.
     */
    public void showConsentOrPurchaseDialog() {
        // One dialog at a time: a resume while it is still open does not stack a second one.
        if (consentOrPurchaseDialog != null && consentOrPurchaseDialog.isShowing()) {
            return;
        }
        consentOrPurchaseDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.consent_required_dialog_title)
                .setMessage(R.string.consent_required_dialog_text)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.no), (dialog, which) -> BaseDrawerActivity.this.onConsentDeclinedClick(dialog, which))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> BaseDrawerActivity.this.onConsentAcceptedClick(dialog, which))
                .show();
    }

    /**
     * Offers to send a support e-mail; declining simply closes the dialog.
     */
    public void showRateEmailDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_no_title)
                .setMessage(R.string.rate_no)
                .setNeutralButton(getString(R.string.no), (dialog, which) -> BaseDrawerActivity.onRateEmailNeutralClick(dialog, which))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> BaseDrawerActivity.this.onRateEmailPositiveClick(dialog, which))
                .show();
    }

    /**
     * Offers to open the store listing for a rating; declining simply closes the dialog.
     */
    public void showRateInGooglePlayDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_yes_title)
                .setMessage(R.string.rate_yes)
                .setNeutralButton(getString(R.string.no), (dialog, which) -> BaseDrawerActivity.onRateInGooglePlayNeutralClick(dialog, which))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> BaseDrawerActivity.this.onRateInGooglePlayPositiveClick(dialog, which))
                .show();
    }

    /**
     * Shows or hides the profile button; onBackPressed always calls this with false.
     */
    public void toggleProfileFloatingActionButton(boolean forceDisplay) {
        // Display "My Profile" Floating Action Button (FAB)
        if (forceDisplay) {
            profileFab.setVisibility(View.VISIBLE);
        } else {
            profileFab.setVisibility(View.GONE);
        }
    }

    /**
     * flag true locks the bar collapsed at toolbarHeight and hides the expanded title; false
     * restores expandedAppBarHeight and shows it. animate only affects the expand or collapse
     * motion.
     */
    public void toolbarCollapseLock(boolean flag, boolean animate) {
        Log.v("stack", "toolbarCollapseLock");
        // Expansion state is set first, then the height on the existing layout params is changed
        // to match.
        appBarLayout.setExpanded(!flag, animate);
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (flag) { // toolbar collapsed, NOT expanded
            params.height = toolbarHeight;
            expandedTitle.setVisibility(View.GONE);

        } else { // toolbar expanded
            params.height = expandedAppBarHeight;
            expandedTitle.setVisibility(View.VISIBLE);
        }

        // The collapsing title is disabled while locked, so only the toolbar's own title shows.
        collapsingToolbar.setTitleEnabled(!flag);
    }

    /**
     * Standard single-bundle save; only adds a log after the superclass has saved state.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        Log.v("nightmode", "activity onSaveInstanceState");
    }
}
