/*
 * Base fragment for screens hosted by MainMenuActivity. Each time it resumes, it records an
 * analytics screen view and sends its title, subtitle, toolbar collapse lock and toolbar colour to
 * the host. It also hides the banner for premium users and may ask the host to show a
 * consent-or-purchase dialog. The rest of the class wires share and rate buttons. Each share
 * prepare method finds fixed view ids in the given layout, reads the text to share once, and
 * attaches click lambdas. Each share handler builds an image through ShareImageUtils, calls one of
 * the host's share methods and logs a matching EventUtils event. Host calls cast requireActivity()
 * to MainMenuActivity or BaseDrawerActivity, so the host must be of those types.
 */
package com.braravia.horoscope.fragment.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.braravia.horoscope.HoroscopeApplication;
import com.braravia.horoscope.R;
import com.braravia.horoscope.activity.MainMenuActivity;
import com.braravia.horoscope.activity.PaywallActivity;
import com.braravia.horoscope.activity.base.BaseDrawerActivity;
import com.braravia.horoscope.manager.BillingManager;
import com.braravia.horoscope.manager.ConsentManager;
import com.braravia.horoscope.utils.EventUtils;
import com.braravia.horoscope.utils.ShareImageUtils;

import java.util.Date;
import java.util.Locale;

/**
 * The four fields below are only read in this class, never written. Whatever assigns them must do
 * so before onResume, which reads them again on every resume and sends them to the host.
 */
public class BaseFragment extends Fragment {

    /**
     * Passed as the lock flag to the host's toolbarCollapseLock, both from onResume and from the
     * setCollapsingToolbar helpers. It is false unless something sets it.
     */
    protected boolean collapsingToolbar;

    /**
     * Handed unchanged to the host's setToolbarColor on every resume. This class does not resolve
     * it, so its meaning is whatever the host makes of it.
     */
    protected int collapsingToolbarColorId;
    /**
     * String resource id of the screen title. onResume resolves it with getString on an English
     * context, so it must name an existing string resource. The default 0 makes that lookup throw
     * Resources.NotFoundException. The same id also goes to the host's setTitles.
     */
    protected int title;
    /**
     * Sent to the host's setTitles together with title. Unlike title, it is never resolved in this
     * class, so nothing here limits its value.
     */
    protected int subtitle;


    /**
     * Runs the same setup in a fixed order on every resume. The host scrolls to top first, then
     * the screen view is sent, then titles, collapse lock with recreate true and toolbar colour
     * are applied, then the banner and consent checks run. Because it repeats each time, coming
     * back to this fragment restores its own toolbar state on the shared host toolbar.
     */
    @Override
    public void onResume() {

        // Must run first: AndroidX Fragment checks that the superclass onResume was called and
        // throws SuperNotCalledException if it was not.
        super.onResume();

        ((MainMenuActivity) requireActivity()).scrollToTop();

        // The tracker comes from the application object, so the application class must be
        // HoroscopeApplication or this cast throws ClassCastException.
        Tracker tracker = ((HoroscopeApplication) requireActivity().getApplication()).getDefaultTracker();

        // Resolve the title in English so the tracked screen name does not depend on the UI language
        final Configuration configuration = new Configuration(requireContext().getResources().getConfiguration());
        // Only the copied Configuration is switched to English, so the fragment's own resources
        // keep the user's language for what is shown on screen.
        configuration.setLocale(new Locale("en"));

        // createConfigurationContext gives a separate context whose resources use the English
        // copy. Strings looked up through it do not affect the activity's displayed text.
        final Context context = requireContext().createConfigurationContext(configuration);
        // The language suffix comes from Locale.getDefault(), not from the English context, so one
        // English title is reported per UI language. Example: if the title resolves in English to
        // "Love" and the default locale is French, the tracked name is "Love - fr".
        final String trackedScreenName = context.getResources().getString(title) + " - " + Locale.getDefault().getLanguage();

        // The screen name must be set on the tracker before send() for the hit to carry it. With
        // the Google Analytics Tracker, the value stays set for later hits until another screen
        // name replaces it.
        tracker.setScreenName(trackedScreenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Writes the same name to logcat under the analytics tag, so tracked names can be checked
        // on a device.
        Log.i("analytics", "Analytics tracking " + trackedScreenName);

        Log.v("stack", "fragment onResume");

        // Titles go to the host from the fields on every resume. If a field changes while this
        // fragment is visible, call setTitles directly, or the toolbar shows the old value until
        // the next resume.
        setTitles();
        // onResume passes recreate true, while the no-argument setCollapsingToolbar passes false.
        // What the flag changes is decided inside the host's toolbarCollapseLock.
        setCollapsingToolbar(true);
        // The colour is applied after the collapse lock has been set; the host gets
        // collapsingToolbarColorId unchanged.
        setToolbarColor();

        // BillingManager.premiumPurchased is a static flag read fresh on each resume. When it is
        // true the host hides its banner. When it is false nothing here shows the banner again, so
        // its visibility stays as the host left it.
        if (BillingManager.premiumPurchased) {
            ((BaseDrawerActivity) requireActivity()).hideBanner();
        }

        // The dialog check is skipped when this object's simple class name equals the simple name
        // of PaywallActivity. The test compares name strings only.
        if (!getClass().getSimpleName().equals(PaywallActivity.class.getSimpleName())) {

            // All three must hold: premium is not bought, ConsentManager.state currently reads
            // OBTAINED, and ConsentManager.permission reads NO_ADS. The == tests compare enum
            // constants, so a null value from either getValue() fails the test instead of
            // throwing.
            if (!BillingManager.premiumPurchased && ConsentManager.state.getValue() == ConsentManager.State.OBTAINED && ConsentManager.permission.getValue() == ConsentManager.Permission.NO_ADS) {

                ((BaseDrawerActivity) requireActivity()).showConsentOrPurchaseDialog();
            }
        }
    }


    /**
     * Only calls Fragment's implementation and logs under the nightmode tag. None of the four
     * fields are written to outState here, so this class does not restore them after the fragment
     * is recreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

        super.onSaveInstanceState(outState);

        // The log line is the only extra work; the Bundle is left as the superclass filled it.
        Log.v("nightmode", "fragment onSaveInstanceState");
    }


    /**
     * Applies the current collapsingToolbar flag with recreate false, unlike the call in onResume,
     * which passes true.
     */
    protected void setCollapsingToolbar() {

        setCollapsingToolbar(false);
    }

    /**
     * Forwards a navigation destination to the host so it can mark its active item. The value is
     * passed through without any check here.
     */
    protected void setNavigationActiveItem(int navigationDestination) {

        ((MainMenuActivity) requireActivity()).setNavigationActiveItem(navigationDestination);
    }

    /**
     * Sends a literal subtitle string rather than a resource id. The next onResume calls setTitles
     * with the subtitle field again, so this string lasts only until then.
     */
    protected void setSubtitleString(String subtitle) {

        ((MainMenuActivity) requireActivity()).setSubtitleString(subtitle);
    }

    /**
     * Sends the current title and subtitle fields as resource ids. The host's setTitles receives
     * them exactly as stored.
     */
    protected void setTitles() {

        ((MainMenuActivity) requireActivity()).setTitles(title, subtitle);
    }

    /**
     * Re-sends collapsingToolbarColorId to the host. Call it after changing the field to see the
     * new colour before the next resume.
     */
    protected void setToolbarColor() {

        ((MainMenuActivity) requireActivity()).setToolbarColor(collapsingToolbarColorId);
    }

    /**
     * Shows or hides the host's profile floating action button. This class never calls it itself,
     * so the button keeps whatever state the last caller set.
     */
    protected void toggleProfileFloatingActionButton(boolean show) {

        ((MainMenuActivity) requireActivity()).toggleProfileFloatingActionButton(show);
    }

    /**
     * Locks or unlocks collapsing of the host toolbar from the collapsingToolbar field, passing
     * recreate through to toolbarCollapseLock unchanged.
     */
    protected void setCollapsingToolbar(boolean recreate) {

        ((MainMenuActivity) requireActivity()).toolbarCollapseLock(collapsingToolbar, recreate);
    }


    /**
     * Adds nothing to Fragment's handling; the request code, result code and data reach the
     * superclass unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Kept so subclasses that override this method can still call super and reach Fragment's
        // implementation.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Chinese Share Buttons
     */

    public void prepareChineseShareButtons(View view, int string_id_content, int image_id_content) {
        //Personality section
        String chineseContentPersonality = (String) ((TextView) view.findViewById(R.id.content_traits_personality_text)).getText();

        // The personality text was read once above, when the buttons were prepared. Each lambda
        // captures that String, so later changes to the TextView are not what gets shared. That
        // lookup sits outside any try block, so the layout must contain the text view and its text
        // must cast to String.
        ImageButton shareFacebookTraits = (ImageButton) view.findViewById(R.id.shareFacebook_traits_personality);
        // Each button has its own try block. If this id is missing from the layout, findViewById
        // returns null and the NullPointerException from setOnClickListener is printed. The
        // remaining buttons are still wired.
        try {
            // The lambda captures string_id_content and image_id_content as well as the text. All
            // twenty buttons in this method therefore share one sign name and one image and differ
            // only in section and network.
            shareFacebookTraits.setOnClickListener(
                    v -> shareChinesePersonalityFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            // A failure here is only printed to standard error; the button stays without a
            // listener and the user sees nothing.
            exc.printStackTrace();
        }

        // Twitter button for the personality section. It gets the same captured text and ids as
        // the Facebook one; only the handler, and so the host share method and logged event,
        // differ.
        ImageButton shareTwitterTraits = (ImageButton) view.findViewById(R.id.shareTwitter_traits_personality);
        try {
            // The click goes to shareChinesePersonalityTwitter, which builds the same section
            // image as the Facebook path before calling the host's shareTwitter.
            shareTwitterTraits.setOnClickListener(
                    v -> shareChinesePersonalityTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger button for personality. Its handler calls the host's shareFbMessenger, the
        // only share method whose name differs from its network's button id.
        ImageButton shareFacebookMessengerTraits = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_traits_personality);
        try {
            // As with the other buttons, the listener is only attached when the id exists in the
            // inflated layout.
            shareFacebookMessengerTraits.setOnClickListener(
                    v -> shareChinesePersonalityFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram button for the personality section, wired to the Instagram handler with the
        // same captured arguments.
        ImageButton shareInstagramTraits = (ImageButton) view.findViewById(R.id.shareInstagram_traits_personality);
        try {
            // On click, the image is rebuilt from the captured ids and text, so every tap
            // regenerates it instead of reusing an earlier one.
            shareInstagramTraits.setOnClickListener(
                    v -> shareChinesePersonalityInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp button; last of the five personality buttons.
        ImageButton shareWhatsAppTraits = (ImageButton) view.findViewById(R.id.shareWhatsapp_traits_personality);
        try {
            // Rebinding through setOnClickListener replaces any earlier listener, so calling this
            // prepare method twice leaves one handler per button, using the newer text.
            shareWhatsAppTraits.setOnClickListener(
                    v -> shareChinesePersonalityWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Love section
        String chineseContentLove = (String) ((TextView) view.findViewById(R.id.content_love_text)).getText();

        // Love buttons capture chineseContentLove, read once from content_love_text just above,
        // with the same missing-view rule as the personality text.
        ImageButton shareFacebookLove = (ImageButton) view.findViewById(R.id.shareFacebook_love);
        // A missing love button fails only its own try block; the personality buttons above are
        // already wired by this point.
        try {
            shareFacebookLove.setOnClickListener(
                    v -> shareChineseLoveFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for the love section; its handler uses the love heading string in the
        // image.
        ImageButton shareTwitterLove = (ImageButton) view.findViewById(R.id.shareTwitter_love);
        try {
            shareTwitterLove.setOnClickListener(
                    v -> shareChineseLoveTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for the love section.
        ImageButton shareFacebookMessengerLove = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_love);
        try {
            shareFacebookMessengerLove.setOnClickListener(
                    v -> shareChineseLoveFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for the love section.
        ImageButton shareInstagramLove = (ImageButton) view.findViewById(R.id.shareInstagram_love);
        try {
            // The argument order here matches the handler signature: sign name id, image id,
            // section text, clicked view.
            shareInstagramLove.setOnClickListener(v -> shareChineseLoveInstagram(
                    string_id_content,
                    image_id_content,
                    chineseContentLove,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for the love section.
        ImageButton shareWhatsAppLove = (ImageButton) view.findViewById(R.id.shareWhatsapp_love);
        try {
            shareWhatsAppLove.setOnClickListener(
                    v -> shareChineseLoveWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Money & Job section
        String chineseContentMoneyJob = (String) ((TextView) view.findViewById(R.id.content_money_job_text)).getText();

        // Money and job buttons capture chineseContentMoneyJob, read once from
        // content_money_job_text.
        ImageButton shareFacebookMoneyJob = (ImageButton) view.findViewById(R.id.shareFacebook_money_job);
        try {
            // Its handler puts the money-and-job heading on the image and logs a MONEY event type.
            shareFacebookMoneyJob.setOnClickListener(v -> shareChineseMoneyFacebook(
                    string_id_content,
                    image_id_content,
                    chineseContentMoneyJob,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        ImageButton shareTwitterMoneyJob = (ImageButton) view.findViewById(R.id.shareTwitter_money_job);
        // Twitter share for money and job.
        try {
            shareTwitterMoneyJob.setOnClickListener(
                    v -> shareChineseMoneyTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for money and job.
        ImageButton shareFacebookMessengerMoneyJob = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_money_job);
        try {
            shareFacebookMessengerMoneyJob.setOnClickListener(
                    v -> shareChineseMoneyFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for money and job.
        ImageButton shareInstagramMoneyJob = (ImageButton) view.findViewById(R.id.shareInstagram_money_job);
        try {
            shareInstagramMoneyJob.setOnClickListener(
                    v -> shareChineseMoneyInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for money and job.
        ImageButton shareWhatsAppMoneyJob = (ImageButton) view.findViewById(R.id.shareWhatsapp_money_job);
        try {
            shareWhatsAppMoneyJob.setOnClickListener(
                    v -> shareChineseMoneyWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Family & Friends section
        String chineseContentFamilyFriends = (String) ((TextView) view.findViewById(R.id.content_family_friends_text)).getText();

        // Family and friends buttons capture chineseContentFamilyFriends, read once from
        // content_family_friends_text; this is the fourth and last section.
        ImageButton shareFacebookFamilyFriends = (ImageButton) view.findViewById(R.id.shareFacebook_family_friends);
        try {
            shareFacebookFamilyFriends.setOnClickListener(
                    v -> shareChineseFamilyFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for family and friends.
        ImageButton shareTwitterFamilyFriends = (ImageButton) view.findViewById(R.id.shareTwitter_family_friends);
        try {
            shareTwitterFamilyFriends.setOnClickListener(
                    v -> shareChineseFamilyTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for family and friends.
        ImageButton shareFacebookMessengerFamilyFriends = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_family_friends);
        try {
            shareFacebookMessengerFamilyFriends.setOnClickListener(
                    v -> shareChineseFamilyFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for family and friends.
        ImageButton shareInstagramFamilyFriends = (ImageButton) view.findViewById(R.id.shareInstagram_family_friends);
        try {
            shareInstagramFamilyFriends.setOnClickListener(
                    v -> shareChineseFamilyInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for family and friends, the twentieth button wired by this method.
        ImageButton shareWhatsAppFamilyFriends = (ImageButton) view.findViewById(R.id.shareWhatsapp_family_friends);
        try {
            shareWhatsAppFamilyFriends.setOnClickListener(
                    v -> shareChineseFamilyWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            // Failures in the last block are printed like the others; the method returns normally
            // even if some buttons were not wired.
            exc.printStackTrace();
        }
    }


    /**
     * Western share buttons
     */

    public void prepareWesternShareButtons(View view, int string_id_content, int image_id_content) {
        //Personality section
        String chineseContentPersonality = (String) ((TextView) view.findViewById(R.id.content_traits_personality_text)).getText();

        // Uses the same view ids as prepareChineseShareButtons, so one layout serves both. Only
        // the handlers change, and they log SHARE_WESTERN_* events instead of SHARE_CHINESE_*.
        ImageButton shareFacebookTraits = (ImageButton) view.findViewById(R.id.shareFacebook_traits_personality);
        // Same per-button try rule: a missing id skips only this button.
        try {
            // The captured text, sign name id and image id are the arguments this method received.
            // The Western handlers build the image in the same way as the Chinese ones.
            shareFacebookTraits.setOnClickListener(
                    v -> shareWesternPersonalityFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for the Western personality section.
        ImageButton shareTwitterTraits = (ImageButton) view.findViewById(R.id.shareTwitter_traits_personality);
        try {
            shareTwitterTraits.setOnClickListener(
                    v -> shareWesternPersonalityTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for the Western personality section.
        ImageButton shareFacebookMessengerTraits = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_traits_personality);
        try {
            shareFacebookMessengerTraits.setOnClickListener(
                    v -> shareWesternPersonalityFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for the Western personality section.
        ImageButton shareInstagramTraits = (ImageButton) view.findViewById(R.id.shareInstagram_traits_personality);
        try {
            shareInstagramTraits.setOnClickListener(
                    v -> shareWesternPersonalityInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for the Western personality section.
        ImageButton shareWhatsAppTraits = (ImageButton) view.findViewById(R.id.shareWhatsapp_traits_personality);
        try {
            shareWhatsAppTraits.setOnClickListener(
                    v -> shareWesternPersonalityWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Love section
        String chineseContentLove = (String) ((TextView) view.findViewById(R.id.content_love_text)).getText();

        // Love buttons; the text comes from content_love_text, read once when this method runs.
        ImageButton shareFacebookLove = (ImageButton) view.findViewById(R.id.shareFacebook_love);
        try {
            shareFacebookLove.setOnClickListener(
                    v -> shareWesternLoveFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Western love.
        ImageButton shareTwitterLove = (ImageButton) view.findViewById(R.id.shareTwitter_love);
        try {
            shareTwitterLove.setOnClickListener(
                    v -> shareWesternLoveTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Western love.
        ImageButton shareFacebookMessengerLove = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_love);
        try {
            shareFacebookMessengerLove.setOnClickListener(
                    v -> shareWesternLoveFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Western love.
        ImageButton shareInstagramLove = (ImageButton) view.findViewById(R.id.shareInstagram_love);
        try {
            shareInstagramLove.setOnClickListener(v -> shareWesternLoveInstagram(
                    string_id_content,
                    image_id_content,
                    chineseContentLove,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Western love.
        ImageButton shareWhatsAppLove = (ImageButton) view.findViewById(R.id.shareWhatsapp_love);
        try {
            shareWhatsAppLove.setOnClickListener(
                    v -> shareWesternLoveWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Money & Job section
        String chineseContentMoneyJob = (String) ((TextView) view.findViewById(R.id.content_money_job_text)).getText();

        // Money and job buttons, using text read once from content_money_job_text.
        ImageButton shareFacebookMoneyJob = (ImageButton) view.findViewById(R.id.shareFacebook_money_job);
        try {
            shareFacebookMoneyJob.setOnClickListener(v -> shareWesternMoneyFacebook(
                    string_id_content,
                    image_id_content,
                    chineseContentMoneyJob,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Western money and job.
        ImageButton shareTwitterMoneyJob = (ImageButton) view.findViewById(R.id.shareTwitter_money_job);
        try {
            shareTwitterMoneyJob.setOnClickListener(
                    v -> shareWesternMoneyTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Western money and job.
        ImageButton shareFacebookMessengerMoneyJob = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_money_job);
        try {
            shareFacebookMessengerMoneyJob.setOnClickListener(
                    v -> shareWesternMoneyFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Western money and job.
        ImageButton shareInstagramMoneyJob = (ImageButton) view.findViewById(R.id.shareInstagram_money_job);
        try {
            shareInstagramMoneyJob.setOnClickListener(
                    v -> shareWesternMoneyInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Western money and job.
        ImageButton shareWhatsAppMoneyJob = (ImageButton) view.findViewById(R.id.shareWhatsapp_money_job);
        try {
            shareWhatsAppMoneyJob.setOnClickListener(
                    v -> shareWesternMoneyWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Family & Friends section
        String chineseContentFamilyFriends = (String) ((TextView) view.findViewById(R.id.content_family_friends_text)).getText();

        // Family and friends buttons, using text read once from content_family_friends_text.
        ImageButton shareFacebookFamilyFriends = (ImageButton) view.findViewById(R.id.shareFacebook_family_friends);
        try {
            shareFacebookFamilyFriends.setOnClickListener(
                    v -> shareWesternFamilyFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Western family and friends.
        ImageButton shareTwitterFamilyFriends = (ImageButton) view.findViewById(R.id.shareTwitter_family_friends);
        try {
            shareTwitterFamilyFriends.setOnClickListener(
                    v -> shareWesternFamilyTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Western family and friends.
        ImageButton shareFacebookMessengerFamilyFriends = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_family_friends);
        try {
            shareFacebookMessengerFamilyFriends.setOnClickListener(
                    v -> shareWesternFamilyFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Western family and friends.
        ImageButton shareInstagramFamilyFriends = (ImageButton) view.findViewById(R.id.shareInstagram_family_friends);
        try {
            shareInstagramFamilyFriends.setOnClickListener(
                    v -> shareWesternFamilyInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Western family and friends; last of the twenty Western buttons.
        ImageButton shareWhatsAppFamilyFriends = (ImageButton) view.findViewById(R.id.shareWhatsapp_family_friends);
        try {
            shareWhatsAppFamilyFriends.setOnClickListener(
                    v -> shareWesternFamilyWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            // The method ends after all twenty attempts, whatever number of them succeeded.
            exc.printStackTrace();
        }
    }

    /**
     * Mayan share buttons
     */

    public void prepareMayanShareButtons(View view, int string_id_content, int image_id_content) {
        // Men section
        String chineseContentMen = (String) ((TextView) view.findViewById(R.id.content_mayan_man_text)).getText();

        // The Mayan layout adds man and woman sections, so this method wires six sections of five
        // buttons, thirty in all. The man text was read once from content_mayan_man_text, outside
        // any try, so that view must exist.
        ImageButton shareFacebookMen = (ImageButton) view.findViewById(R.id.shareFacebook_man);
        // A missing man button fails only its own block; later sections are still wired.
        try {
            shareFacebookMen.setOnClickListener(
                    v -> shareMayanMenFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentMen,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for the man section; its handler uses the men heading string.
        ImageButton shareTwitterMen = (ImageButton) view.findViewById(R.id.shareTwitter_man);
        try {
            shareTwitterMen.setOnClickListener(
                    v -> shareMayanMenTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentMen,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for the man section.
        ImageButton shareFacebookMessengerMen = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_man);
        try {
            shareFacebookMessengerMen.setOnClickListener(
                    v -> shareMayanMenFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentMen,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for the man section.
        ImageButton shareInstagramMen = (ImageButton) view.findViewById(R.id.shareInstagram_man);
        try {
            shareInstagramMen.setOnClickListener(v -> shareMayanMenInstagram(
                    string_id_content,
                    image_id_content,
                    chineseContentMen,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for the man section.
        ImageButton shareWhatsAppMen = (ImageButton) view.findViewById(R.id.shareWhatsapp_man);
        try {
            shareWhatsAppMen.setOnClickListener(
                    v -> shareMayanMenWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentMen,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        //Women section
        String chineseContentPersonality = (String) ((TextView) view.findViewById(R.id.content_mayan_woman_text)).getText();

        // The woman text is held in chineseContentPersonality, read from content_mayan_woman_text.
        // The women handlers receive it, so the woman buttons share that text.
        ImageButton shareFacebookWomen = (ImageButton) view.findViewById(R.id.shareFacebook_woman);
        try {
            // Its handler puts the women heading on the image and logs a MAYAN_WOMEN event.
            shareFacebookWomen.setOnClickListener(
                    v -> shareMayanWomenFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for the woman section.
        ImageButton shareTwitterWomen = (ImageButton) view.findViewById(R.id.shareTwitter_woman);
        try {
            shareTwitterWomen.setOnClickListener(
                    v -> shareMayanWomenTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for the woman section.
        ImageButton shareFacebookMessengerWomen = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_woman);
        try {
            shareFacebookMessengerWomen.setOnClickListener(
                    v -> shareMayanWomenFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for the woman section.
        ImageButton shareInstagramWomen = (ImageButton) view.findViewById(R.id.shareInstagram_woman);
        try {
            shareInstagramWomen.setOnClickListener(
                    v -> shareMayanWomenInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for the woman section.
        ImageButton shareWhatsAppWomen = (ImageButton) view.findViewById(R.id.shareWhatsapp_woman);
        try {
            shareWhatsAppWomen.setOnClickListener(
                    v -> shareMayanWomenWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }


        //Personality section
        String chineseContentPersonality2 = (String) ((TextView) view.findViewById(R.id.content_traits_personality_text)).getText();

        // The traits text lives in chineseContentPersonality2 because the first name is already
        // taken by the woman text in this scope. These buttons use the same traits ids as the
        // Chinese and Western layouts.
        ImageButton shareFacebookTraits = (ImageButton) view.findViewById(R.id.shareFacebook_traits_personality);
        try {
            // Sends the traits text with the personality heading and logs a MAYAN_PERSONALITY
            // event.
            shareFacebookTraits.setOnClickListener(
                    v -> shareMayanPersonalityFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality2,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Mayan personality.
        ImageButton shareTwitterTraits = (ImageButton) view.findViewById(R.id.shareTwitter_traits_personality);
        try {
            shareTwitterTraits.setOnClickListener(
                    v -> shareMayanPersonalityTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality2,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Mayan personality.
        ImageButton shareFacebookMessengerTraits = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_traits_personality);
        try {
            shareFacebookMessengerTraits.setOnClickListener(
                    v -> shareMayanPersonalityFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality2,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Mayan personality.
        ImageButton shareInstagramTraits = (ImageButton) view.findViewById(R.id.shareInstagram_traits_personality);
        try {
            shareInstagramTraits.setOnClickListener(
                    v -> shareMayanPersonalityInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality2,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Mayan personality.
        ImageButton shareWhatsAppTraits = (ImageButton) view.findViewById(R.id.shareWhatsapp_traits_personality);
        try {
            shareWhatsAppTraits.setOnClickListener(
                    v -> shareMayanPersonalityWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentPersonality2,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Love section
        String chineseContentLove = (String) ((TextView) view.findViewById(R.id.content_love_text)).getText();

        // Love buttons, with text read once from content_love_text, as in the other two systems.
        ImageButton shareFacebookLove = (ImageButton) view.findViewById(R.id.shareFacebook_love);
        try {
            shareFacebookLove.setOnClickListener(
                    v -> shareMayanLoveFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Mayan love.
        ImageButton shareTwitterLove = (ImageButton) view.findViewById(R.id.shareTwitter_love);
        try {
            shareTwitterLove.setOnClickListener(
                    v -> shareMayanLoveTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Mayan love.
        ImageButton shareFacebookMessengerLove = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_love);
        try {
            shareFacebookMessengerLove.setOnClickListener(
                    v -> shareMayanLoveFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Mayan love.
        ImageButton shareInstagramLove = (ImageButton) view.findViewById(R.id.shareInstagram_love);
        try {
            shareInstagramLove.setOnClickListener(v -> shareMayanLoveInstagram(
                    string_id_content,
                    image_id_content,
                    chineseContentLove,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Mayan love.
        ImageButton shareWhatsAppLove = (ImageButton) view.findViewById(R.id.shareWhatsapp_love);
        try {
            shareWhatsAppLove.setOnClickListener(
                    v -> shareMayanLoveWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentLove,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Money & Job section
        String chineseContentMoneyJob = (String) ((TextView) view.findViewById(R.id.content_money_job_text)).getText();

        // Money and job buttons, with text read once from content_money_job_text.
        ImageButton shareFacebookMoneyJob = (ImageButton) view.findViewById(R.id.shareFacebook_money_job);
        try {
            shareFacebookMoneyJob.setOnClickListener(v -> shareMayanMoneyFacebook(
                    string_id_content,
                    image_id_content,
                    chineseContentMoneyJob,
                    v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Mayan money and job.
        ImageButton shareTwitterMoneyJob = (ImageButton) view.findViewById(R.id.shareTwitter_money_job);
        try {
            shareTwitterMoneyJob.setOnClickListener(
                    v -> shareMayanMoneyTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Mayan money and job.
        ImageButton shareFacebookMessengerMoneyJob = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_money_job);
        try {
            shareFacebookMessengerMoneyJob.setOnClickListener(
                    v -> shareMayanMoneyFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Mayan money and job.
        ImageButton shareInstagramMoneyJob = (ImageButton) view.findViewById(R.id.shareInstagram_money_job);
        try {
            shareInstagramMoneyJob.setOnClickListener(
                    v -> shareMayanMoneyInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Mayan money and job.
        ImageButton shareWhatsAppMoneyJob = (ImageButton) view.findViewById(R.id.shareWhatsapp_money_job);
        try {
            shareWhatsAppMoneyJob.setOnClickListener(
                    v -> shareMayanMoneyWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentMoneyJob,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Family & Friends section
        String chineseContentFamilyFriends = (String) ((TextView) view.findViewById(R.id.content_family_friends_text)).getText();

        // Family and friends buttons, with text read once from content_family_friends_text.
        ImageButton shareFacebookFamilyFriends = (ImageButton) view.findViewById(R.id.shareFacebook_family_friends);
        try {
            shareFacebookFamilyFriends.setOnClickListener(
                    v -> shareMayanFamilyFacebook(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Mayan family and friends.
        ImageButton shareTwitterFamilyFriends = (ImageButton) view.findViewById(R.id.shareTwitter_family_friends);
        try {
            shareTwitterFamilyFriends.setOnClickListener(
                    v -> shareMayanFamilyTwitter(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Mayan family and friends.
        ImageButton shareFacebookMessengerFamilyFriends = (ImageButton) view.findViewById(R.id.shareFacebookMessenger_family_friends);
        try {
            shareFacebookMessengerFamilyFriends.setOnClickListener(
                    v -> shareMayanFamilyFacebookMessenger(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Mayan family and friends.
        ImageButton shareInstagramFamilyFriends = (ImageButton) view.findViewById(R.id.shareInstagram_family_friends);
        try {
            shareInstagramFamilyFriends.setOnClickListener(
                    v -> shareMayanFamilyInstagram(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Mayan family and friends; the thirtieth Mayan button.
        ImageButton shareWhatsAppFamilyFriends = (ImageButton) view.findViewById(R.id.shareWhatsapp_family_friends);
        try {
            shareWhatsAppFamilyFriends.setOnClickListener(
                    v -> shareMayanFamilyWhatsapp(
                            string_id_content,
                            image_id_content,
                            chineseContentFamilyFriends,
                            v));
        } catch (Exception exc) {
            // Returns normally whatever number of the thirty buttons were wired.
            exc.printStackTrace();
        }
    }

    /***
     * Compatibility share buttons
     */
    public void prepareCompatibilityShareButtons(View view, int image_id_content1, int image_id_content2,
                                                 int image_id_content3, int image_id_content4, int image_id_content5,
                                                 String compatibility_text) {
        // The compatibility layout has one row of share buttons with unsuffixed ids, so there are
        // five buttons in all. All five image ids and compatibility_text are captured and passed
        // unchanged to each handler.
        ImageButton shareFacebookTraits = (ImageButton) view.findViewById(R.id.shareFacebook);
        try {
            // No text is read from a view here; the shared text is the compatibility_text
            // argument, fixed when this method runs.
            shareFacebookTraits.setOnClickListener(
                    v -> shareCompatibilityFacebook(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            compatibility_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for compatibility, with the same six captured values.
        ImageButton shareTwitterTraits = (ImageButton) view.findViewById(R.id.shareTwitter);
        try {
            shareTwitterTraits.setOnClickListener(
                    v -> shareCompatibilityTwitter(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            compatibility_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for compatibility.
        ImageButton shareFacebookMessengerTraits = (ImageButton) view.findViewById(R.id.shareFacebookMessenger);
        try {
            shareFacebookMessengerTraits.setOnClickListener(
                    v -> shareCompatibilityFacebookMessenger(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            compatibility_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for compatibility.
        ImageButton shareInstagramTraits = (ImageButton) view.findViewById(R.id.shareInstagram);
        try {
            shareInstagramTraits.setOnClickListener(
                    v -> shareCompatibilityInstagram(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            compatibility_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for compatibility.
        ImageButton shareWhatsAppTraits = (ImageButton) view.findViewById(R.id.shareWhatsapp);
        try {
            shareWhatsAppTraits.setOnClickListener(
                    v -> shareCompatibilityWhatsapp(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            compatibility_text,
                            v));
        } catch (Exception exc) {
            // A missing button prints its exception; the others keep their listeners.
            exc.printStackTrace();
        }
    }

    /***
     * Chinese and Mayan compatibility share buttons
     */
    public void prepareChineseMayanCompatibilityShareButtons(View view, int image_id_content1, int image_id_content2,
                                                             int image_id_content3, int image_id_content4, int image_id_content5,
                                                             String compatibility_text) {
        // Uses the same five ids as prepareCompatibilityShareButtons. The handlers here take only
        // the five image ids, and their image is built by createChineseMayanCompatibilityImage.
        ImageButton shareFacebookTraits = (ImageButton) view.findViewById(R.id.shareFacebook);
        try {
            // The lambda passes five image ids and the clicked view, with no text argument.
            shareFacebookTraits.setOnClickListener(
                    v -> shareChineseMayanCompatibilityFacebook(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for Chinese or Mayan compatibility.
        ImageButton shareTwitterTraits = (ImageButton) view.findViewById(R.id.shareTwitter);
        try {
            shareTwitterTraits.setOnClickListener(
                    v -> shareChineseMayanCompatibilityTwitter(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for Chinese or Mayan compatibility.
        ImageButton shareFacebookMessengerTraits = (ImageButton) view.findViewById(R.id.shareFacebookMessenger);
        try {
            shareFacebookMessengerTraits.setOnClickListener(
                    v -> shareChineseMayanCompatibilityFacebookMessenger(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for Chinese or Mayan compatibility.
        ImageButton shareInstagramTraits = (ImageButton) view.findViewById(R.id.shareInstagram);
        try {
            shareInstagramTraits.setOnClickListener(
                    v -> shareChineseMayanCompatibilityInstagram(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for Chinese or Mayan compatibility.
        ImageButton shareWhatsAppTraits = (ImageButton) view.findViewById(R.id.shareWhatsapp);
        try {
            shareWhatsAppTraits.setOnClickListener(
                    v -> shareChineseMayanCompatibilityWhatsapp(
                            image_id_content1,
                            image_id_content2,
                            image_id_content3,
                            image_id_content4,
                            image_id_content5,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Share button action handlers
     */

    private void shareChinesePersonalityFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        // The image gets the personality heading, the sign name resolved from string_id_content,
        // the image id and the section text. getString throws Resources.NotFoundException if the
        // id does not exist. The host's share method takes no arguments, so nothing here hands it
        // the image; the two steps are linked only by running in this order.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // Logged after the share call returns, so an exception thrown during image creation or
        // sharing skips the event.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK);
    }

    /**
     * Same steps as the Facebook handler; only the host's shareTwitter call and the event type
     * differ.
     */
    private void shareChinesePersonalityTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        // The image is rebuilt on every tap from the values captured when the buttons were
        // prepared.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_PERSONALITY_TWITTER);
    }

    /**
     * Messenger variant; it calls the host's shareFbMessenger.
     */
    private void shareChinesePersonalityFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_PERSONALITY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Chinese personality.
     */
    private void shareChinesePersonalityInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_PERSONALITY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Chinese personality.
     */
    private void shareChinesePersonalityWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_PERSONALITY_WHATSAPP);
    }

    /**
     * Love variant: the heading comes from R.string.sign_love, and the rest matches the
     * personality handlers.
     */
    private void shareChineseLoveFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        // The love text captured in prepareChineseShareButtons arrives as chineseContentLove and
        // becomes the body of the image.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // A separate event type per section and network lets the logs tell, for example, love
        // shared on Facebook apart from personality shared on Facebook.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_LOVE_FACEBOOK);
    }

    /**
     * Twitter variant for Chinese love.
     */
    private void shareChineseLoveTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_LOVE_TWITTER);
    }

    /**
     * Messenger variant for Chinese love.
     */
    private void shareChineseLoveFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_LOVE_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Chinese love.
     */
    private void shareChineseLoveInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_LOVE_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Chinese love.
     */
    private void shareChineseLoveWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_LOVE_WHATSAPP);
    }

    /**
     * Money and job variant; the heading is R.string.sign_money_job.
     */
    private void shareChineseMoneyFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        // The body is the money-and-job text captured when the buttons were prepared.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_MONEY_FACEBOOK);
    }

    /**
     * Twitter variant for Chinese money and job.
     */
    private void shareChineseMoneyTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_MONEY_TWITTER);
    }

    /**
     * Messenger variant for Chinese money and job.
     */
    private void shareChineseMoneyFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_MONEY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Chinese money and job.
     */
    private void shareChineseMoneyInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_MONEY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Chinese money and job.
     */
    private void shareChineseMoneyWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_MONEY_WHATSAPP);
    }

    /**
     * Family and friends variant; the heading is R.string.sign_family_friends.
     */
    private void shareChineseFamilyFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_FAMILY_FACEBOOK);
    }

    /**
     * Twitter variant for Chinese family and friends.
     */
    private void shareChineseFamilyTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_FAMILY_TWITTER);
    }

    /**
     * Messenger variant for Chinese family and friends.
     */
    private void shareChineseFamilyFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_FAMILY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Chinese family and friends.
     */
    private void shareChineseFamilyInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_FAMILY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Chinese family and friends.
     */
    private void shareChineseFamilyWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_CHINESE_FAMILY_WHATSAPP);
    }

    /**
     * Western handlers build the image exactly as the Chinese ones do, with the same headings and
     * ShareImageUtils call. Only the logged SHARE_WESTERN_* event differs.
     */
    private void shareWesternPersonalityFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        // The personality text arrives in a parameter named chineseContentPersonality, captured by
        // prepareWesternShareButtons.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // This event separates Western personality shares from the Chinese and Mayan ones in the
        // logs.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK);
    }

    /**
     * Twitter variant for Western personality.
     */
    private void shareWesternPersonalityTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_PERSONALITY_TWITTER);
    }

    /**
     * Messenger variant for Western personality.
     */
    private void shareWesternPersonalityFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_PERSONALITY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Western personality.
     */
    private void shareWesternPersonalityInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_PERSONALITY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Western personality.
     */
    private void shareWesternPersonalityWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_PERSONALITY_WHATSAPP);
    }

    /**
     * Facebook variant for Western love, with the love heading.
     */
    private void shareWesternLoveFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_LOVE_FACEBOOK);
    }

    /**
     * Twitter variant for Western love.
     */
    private void shareWesternLoveTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_LOVE_TWITTER);
    }

    /**
     * Messenger variant for Western love.
     */
    private void shareWesternLoveFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_LOVE_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Western love.
     */
    private void shareWesternLoveInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_LOVE_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Western love.
     */
    private void shareWesternLoveWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_LOVE_WHATSAPP);
    }

    /**
     * Facebook variant for Western money and job.
     */
    private void shareWesternMoneyFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_MONEY_FACEBOOK);
    }

    /**
     * Twitter variant for Western money and job.
     */
    private void shareWesternMoneyTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_MONEY_TWITTER);
    }

    /**
     * Messenger variant for Western money and job.
     */
    private void shareWesternMoneyFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_MONEY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Western money and job.
     */
    private void shareWesternMoneyInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_MONEY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Western money and job.
     */
    private void shareWesternMoneyWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_MONEY_WHATSAPP);
    }

    /**
     * Facebook variant for Western family and friends.
     */
    private void shareWesternFamilyFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_FAMILY_FACEBOOK);
    }

    /**
     * Twitter variant for Western family and friends.
     */
    private void shareWesternFamilyTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_FAMILY_TWITTER);
    }

    /**
     * Messenger variant for Western family and friends.
     */
    private void shareWesternFamilyFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_FAMILY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Western family and friends.
     */
    private void shareWesternFamilyInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_FAMILY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Western family and friends.
     */
    private void shareWesternFamilyWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_WESTERN_FAMILY_WHATSAPP);
    }

    /**
     * Mayan man handler: the heading is R.string.men instead of a sign section heading. The body
     * is the man text captured from content_mayan_man_text.
     */
    private void shareMayanMenFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentMen,
            View view) {
        // Same createSectionImage call as the other sections, so the man image has the same layout
        // as the personality and love images.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.men),
                getString(string_id_content),
                image_id_content,
                chineseContentMen);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // Logged as a MAYAN_MEN event, separate from the women and personality events.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MEN_FACEBOOK);
    }

    /**
     * Twitter variant for the Mayan man section.
     */
    private void shareMayanMenTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentMen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.men),
                getString(string_id_content),
                image_id_content,
                chineseContentMen);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MEN_TWITTER);
    }

    /**
     * Messenger variant for the Mayan man section.
     */
    private void shareMayanMenFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentMen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.men),
                getString(string_id_content),
                image_id_content,
                chineseContentMen);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MEN_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for the Mayan man section.
     */
    private void shareMayanMenInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentMen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.men),
                getString(string_id_content),
                image_id_content,
                chineseContentMen);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MEN_INSTAGRAM);
    }

    /**
     * WhatsApp variant for the Mayan man section.
     */
    private void shareMayanMenWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentMen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.men),
                getString(string_id_content),
                image_id_content,
                chineseContentMen);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MEN_WHATSAPP);
    }

    /**
     * Mayan woman handler: the heading is R.string.women, and the body is the woman text passed in
     * as chineseContentWomen.
     */
    private void shareMayanWomenFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentWomen,
            View view) {
        // The caller captured this text in a variable named chineseContentPersonality; here it
        // lands in chineseContentWomen.
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.women),
                getString(string_id_content),
                image_id_content,
                chineseContentWomen);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_WOMEN_FACEBOOK);
    }

    /**
     * Twitter variant for the Mayan woman section.
     */
    private void shareMayanWomenTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentWomen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.women),
                getString(string_id_content),
                image_id_content,
                chineseContentWomen);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_WOMEN_TWITTER);
    }

    /**
     * Messenger variant for the Mayan woman section.
     */
    private void shareMayanWomenFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentWomen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.women),
                getString(string_id_content),
                image_id_content,
                chineseContentWomen);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_WOMEN_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for the Mayan woman section.
     */
    private void shareMayanWomenInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentWomen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.women),
                getString(string_id_content),
                image_id_content,
                chineseContentWomen);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_WOMEN_INSTAGRAM);
    }

    /**
     * WhatsApp variant for the Mayan woman section.
     */
    private void shareMayanWomenWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentWomen,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.women),
                getString(string_id_content),
                image_id_content,
                chineseContentWomen);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_WOMEN_WHATSAPP);
    }

    /**
     * Mayan personality handler, fed from chineseContentPersonality2 in prepareMayanShareButtons.
     * It uses the same traits heading as the Chinese and Western versions.
     */
    private void shareMayanPersonalityFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // Logged as a MAYAN_PERSONALITY event.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK);
    }

    /**
     * Twitter variant for Mayan personality.
     */
    private void shareMayanPersonalityTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_PERSONALITY_TWITTER);
    }

    /**
     * Messenger variant for Mayan personality.
     */
    private void shareMayanPersonalityFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_PERSONALITY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Mayan personality.
     */
    private void shareMayanPersonalityInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_PERSONALITY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Mayan personality.
     */
    private void shareMayanPersonalityWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentPersonality,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_traits_personality),
                getString(string_id_content),
                image_id_content,
                chineseContentPersonality);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_PERSONALITY_WHATSAPP);
    }

    /**
     * Facebook variant for Mayan love.
     */
    private void shareMayanLoveFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_LOVE_FACEBOOK);
    }

    /**
     * Twitter variant for Mayan love.
     */
    private void shareMayanLoveTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_LOVE_TWITTER);
    }

    /**
     * Messenger variant for Mayan love.
     */
    private void shareMayanLoveFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_LOVE_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Mayan love.
     */
    private void shareMayanLoveInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_LOVE_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Mayan love.
     */
    private void shareMayanLoveWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentLove,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_love),
                getString(string_id_content),
                image_id_content,
                chineseContentLove);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_LOVE_WHATSAPP);
    }

    /**
     * Facebook variant for Mayan money and job.
     */
    private void shareMayanMoneyFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MONEY_FACEBOOK);
    }

    /**
     * Twitter variant for Mayan money and job.
     */
    private void shareMayanMoneyTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MONEY_TWITTER);
    }

    /**
     * Messenger variant for Mayan money and job.
     */
    private void shareMayanMoneyFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MONEY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Mayan money and job.
     */
    private void shareMayanMoneyInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MONEY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Mayan money and job.
     */
    private void shareMayanMoneyWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentMoneyJob,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_money_job),
                getString(string_id_content),
                image_id_content,
                chineseContentMoneyJob);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_MONEY_WHATSAPP);
    }

    /**
     * Facebook variant for Mayan family and friends.
     */
    private void shareMayanFamilyFacebook(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_FAMILY_FACEBOOK);
    }

    /**
     * Twitter variant for Mayan family and friends.
     */
    private void shareMayanFamilyTwitter(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_FAMILY_TWITTER);
    }

    /**
     * Messenger variant for Mayan family and friends.
     */
    private void shareMayanFamilyFacebookMessenger(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_FAMILY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for Mayan family and friends.
     */
    private void shareMayanFamilyInstagram(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_FAMILY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for Mayan family and friends; the last of the thirty Mayan handlers.
     */
    private void shareMayanFamilyWhatsapp(
            int string_id_content,
            int image_id_content,
            String chineseContentFamilyFriends,
            View view) {
        ShareImageUtils.createSectionImage(
                requireContext(),
                getString(R.string.sign_family_friends),
                getString(string_id_content),
                image_id_content,
                chineseContentFamilyFriends);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_MAYAN_FAMILY_WHATSAPP);
    }


    /**
     * Builds the Chinese or Mayan compatibility image from five image ids and no text, then shares
     * through the host's shareFacebook.
     */
    private void shareChineseMayanCompatibilityFacebook(int image_id_content1, int image_id_content2,
                                                        int image_id_content3, int image_id_content4, int image_id_content5,
                                                        View view) {
        // createChineseMayanCompatibilityImage takes the context and the five ids in the order
        // they were captured, so swapping the order at the call site changes the image.
        ShareImageUtils.createChineseMayanCompatibilityImage(
                requireContext(), image_id_content1,
                image_id_content2, image_id_content3,
                image_id_content4, image_id_content5);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // Logs SHARE_COMPATIBILITY_FACEBOOK, the same event type as shareCompatibilityFacebook
        // below, so the logs do not separate the two kinds of compatibility share.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_FACEBOOK);
    }

    /**
     * Twitter variant; it also logs the shared SHARE_COMPATIBILITY_TWITTER event.
     */
    private void shareChineseMayanCompatibilityTwitter(int image_id_content1, int image_id_content2,
                                                       int image_id_content3, int image_id_content4, int image_id_content5,
                                                       View view) {
        ShareImageUtils.createChineseMayanCompatibilityImage(
                requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_TWITTER);
    }

    /**
     * Messenger variant; it also logs the shared SHARE_COMPATIBILITY_FACEBOOK_MESSENGER event.
     */
    private void shareChineseMayanCompatibilityFacebookMessenger(int image_id_content1,
                                                                 int image_id_content2, int image_id_content3,
                                                                 int image_id_content4, int image_id_content5,
                                                                 View view) {
        ShareImageUtils.createChineseMayanCompatibilityImage(requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant; it also logs the shared SHARE_COMPATIBILITY_INSTAGRAM event.
     */
    private void shareChineseMayanCompatibilityInstagram(int image_id_content1, int image_id_content2,
                                                         int image_id_content3, int image_id_content4, int image_id_content5,
                                                         View view) {
        ShareImageUtils.createChineseMayanCompatibilityImage(
                requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_INSTAGRAM);
    }

    /**
     * WhatsApp variant; it also logs the shared SHARE_COMPATIBILITY_WHATSAPP event.
     */
    private void shareChineseMayanCompatibilityWhatsapp(int image_id_content1, int image_id_content2,
                                                        int image_id_content3, int image_id_content4, int image_id_content5,
                                                        View view) {
        ShareImageUtils.createChineseMayanCompatibilityImage(
                requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_WHATSAPP);
    }

    /**
     * Share button action handlers for compatibility view
     */

    private void shareCompatibilityFacebook(int image_id_content1, int image_id_content2,
                                            int image_id_content3, int image_id_content4, int image_id_content5,
                                            String additional_text, View view) {
        // Unlike the Chinese or Mayan version, this image also gets additional_text, the
        // compatibility_text captured by prepareCompatibilityShareButtons.
        ShareImageUtils.createCompatibilityImage(requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5, additional_text);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // Same event type as the Chinese or Mayan Facebook compatibility handler.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_FACEBOOK);
    }

    /**
     * Twitter variant; same image call with the captured text.
     */
    private void shareCompatibilityTwitter(int image_id_content1, int image_id_content2,
                                           int image_id_content3, int image_id_content4, int image_id_content5,
                                           String additional_text, View view) {
        ShareImageUtils.createCompatibilityImage(requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5, additional_text);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_TWITTER);
    }

    /**
     * Messenger variant for compatibility.
     */
    private void shareCompatibilityFacebookMessenger(int image_id_content1, int image_id_content2,
                                                     int image_id_content3, int image_id_content4, int image_id_content5,
                                                     String additional_text, View view) {
        ShareImageUtils.createCompatibilityImage(requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5, additional_text);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant for compatibility.
     */
    private void shareCompatibilityInstagram(int image_id_content1, int image_id_content2,
                                             int image_id_content3, int image_id_content4, int image_id_content5,
                                             String additional_text, View view) {
        ShareImageUtils.createCompatibilityImage(requireContext(),
                image_id_content1, image_id_content2,
                image_id_content3, image_id_content4,
                image_id_content5, additional_text);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_INSTAGRAM);
    }

    /**
     * WhatsApp variant for compatibility.
     */
    private void shareCompatibilityWhatsapp(int image_id_content1, int image_id_content2,
                                            int image_id_content3, int image_id_content4, int image_id_content5,
                                            String additional_text, View view) {
        ShareImageUtils.createCompatibilityImage(requireContext(), image_id_content1,
                image_id_content2, image_id_content3,
                image_id_content4, image_id_content5, additional_text);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_COMPATIBILITY_WHATSAPP);
    }

    /**
     * Daily horoscope share buttons and their action handlers
     */

    public void prepareDailyShareButtons(View view, String zodiac_sign, String horoscope_text) {
        // The date is taken once, when the buttons are prepared, and shared by all five lambdas. A
        // share made after midnight still carries the date from when the screen was set up, not
        // the time of the tap.
        final Date date = new Date();

        // Daily layouts use the unsuffixed share ids, like the compatibility layouts.
        ImageButton facebookButton = (ImageButton) view.findViewById(R.id.shareFacebook);
        // Same per-button try rule as the other prepare methods: a missing id only skips that
        // button.
        try {
            // zodiac_sign and horoscope_text are captured as passed in. The sign is only turned
            // into resource ids inside the handler, on each tap.
            facebookButton.setOnClickListener(
                    v -> shareDailyHoroscopeFacebook(
                            date,
                            zodiac_sign,
                            horoscope_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Twitter share for the daily horoscope.
        ImageButton twitterButton = (ImageButton) view.findViewById(R.id.shareTwitter);
        try {
            twitterButton.setOnClickListener(
                    v -> shareDailyHoroscopeTwitter(
                            date,
                            zodiac_sign,
                            horoscope_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Messenger share for the daily horoscope.
        ImageButton facebookMessengerButton = (ImageButton) view.findViewById(R.id.shareFacebookMessenger);
        try {
            facebookMessengerButton.setOnClickListener(
                    v -> shareDailyHoroscopeFacebookMessenger(
                            date,
                            zodiac_sign,
                            horoscope_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // Instagram share for the daily horoscope.
        ImageButton instagramButton = (ImageButton) view.findViewById(R.id.shareInstagram);
        try {
            instagramButton.setOnClickListener(
                    v -> shareDailyHoroscopeInstagram(
                            date,
                            zodiac_sign,
                            horoscope_text,
                            v));
        } catch (Exception exc) {
            exc.printStackTrace();
        }

        // WhatsApp share for the daily horoscope.
        ImageButton whatsappButton = (ImageButton) view.findViewById(R.id.shareWhatsapp);
        try {
            whatsappButton.setOnClickListener(
                    v -> shareDailyHoroscopeWhatsapp(
                            date,
                            zodiac_sign,
                            horoscope_text,
                            v));
        } catch (Exception exc) {
            // Failures are printed only; the method still returns normally.
            exc.printStackTrace();
        }
    }

    /**
     * Resolves the sign by name on each tap. For zodiac_sign "leo", it looks up the string and the
     * drawable named "western_leo" in this app's package. getIdentifier returns 0 when no such
     * resource exists, and getString(0) then throws Resources.NotFoundException, so both resources
     * must exist for every sign passed in.
     */
    private void shareDailyHoroscopeFacebook(Date date, String zodiac_sign, String horoscope_text, View view) {
        // createDailyHoroscopeImage receives the captured date, the sign's display name, its
        // drawable id and the horoscope text, in that order.
        ShareImageUtils.createDailyHoroscopeImage(requireContext(), date,
                getString(getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "string",
                        requireActivity().getPackageName())),
                getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "drawable",
                        requireActivity().getPackageName()), horoscope_text);

        ((MainMenuActivity) requireActivity()).shareFacebook();
        // Logs SHARE_DAILY_FACEBOOK after the host's share call returns.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_DAILY_FACEBOOK);
    }

    /**
     * Twitter variant; it repeats the two name lookups rather than sharing them with the other
     * handlers.
     */
    private void shareDailyHoroscopeTwitter(Date date, String zodiac_sign, String horoscope_text, View view) {
        ShareImageUtils.createDailyHoroscopeImage(requireContext(), date,
                getString(getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "string",
                        requireActivity().getPackageName())),
                getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "drawable",
                        requireActivity().getPackageName()), horoscope_text);

        ((MainMenuActivity) requireActivity()).shareTwitter();
        // Logs SHARE_DAILY_TWITTER.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_DAILY_TWITTER);
    }

    /**
     * Messenger variant of the daily share.
     */
    private void shareDailyHoroscopeFacebookMessenger(Date date, String zodiac_sign, String horoscope_text, View view) {
        ShareImageUtils.createDailyHoroscopeImage(requireContext(), date,
                getString(getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "string",
                        requireActivity().getPackageName())),
                getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "drawable",
                        requireActivity().getPackageName()), horoscope_text);

        ((MainMenuActivity) requireActivity()).shareFbMessenger();
        // Logs SHARE_DAILY_FACEBOOK_MESSENGER.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_DAILY_FACEBOOK_MESSENGER);
    }

    /**
     * Instagram variant of the daily share.
     */
    private void shareDailyHoroscopeInstagram(Date date, String zodiac_sign, String horoscope_text, View view) {
        ShareImageUtils.createDailyHoroscopeImage(requireContext(), date,
                getString(getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "string",
                        requireActivity().getPackageName())),
                getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "drawable",
                        requireActivity().getPackageName()), horoscope_text);

        ((MainMenuActivity) requireActivity()).shareInstagram();
        // Logs SHARE_DAILY_INSTAGRAM.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_DAILY_INSTAGRAM);
    }

    /**
     * WhatsApp variant of the daily share.
     */
    private void shareDailyHoroscopeWhatsapp(Date date, String zodiac_sign, String horoscope_text, View view) {
        ShareImageUtils.createDailyHoroscopeImage(requireContext(), date,
                getString(getResources().getIdentifier(
                        "western_" + zodiac_sign, "string",
                        requireActivity().getPackageName())),
                getResources().getIdentifier(
                        "western_" + zodiac_sign,
                        "drawable",
                        requireActivity().getPackageName()), horoscope_text);

        ((MainMenuActivity) requireActivity()).shareWhatsapp();
        // Logs SHARE_DAILY_WHATSAPP.
        EventUtils.log(requireContext(), EventUtils.EventType.SHARE_DAILY_WHATSAPP);
    }

    /**
     * Tints the yes button and wires both rate buttons to host dialogs. button_color is a colour
     * resource id that ContextCompat.getColor resolves.
     */
    public void prepareRateButtons(View view, int button_color) {
        // The lookup sits outside the try block, but a missing view only surfaces as an exception
        // once it is used inside it.
        Button yesButton = (Button) view.findViewById(R.id.yesButton);

        // One try block covers both buttons. If the yes button or its background is missing, the
        // exception skips the no button's wiring as well.
        try {
            // MULTIPLY multiplies each channel of the background by the resolved colour. A white
            // background therefore takes on the colour fully, while darker areas stay darker.
            yesButton.getBackground().setColorFilter(
                    ContextCompat.getColor(requireContext(), button_color),
                    PorterDuff.Mode.MULTIPLY);

            // Yes opens the host's Google Play rating dialog.
            yesButton.setOnClickListener(v -> onRateGooglePlayClicked(v));

            // The no button is looked up only after the yes button is fully set up.
            Button noButton = (Button) view.findViewById(R.id.noButton);

            // No opens the host's email feedback dialog.
            noButton.setOnClickListener(v -> onRateEmailClicked(v));
        } catch (Exception exc) {
            // A failure is only printed; the buttons keep whatever state was reached before it.
            exc.printStackTrace();
        }
    }

    /**
     * Delegates to the host's showRateEmailDialog; the clicked view is not used.
     */
    private void onRateEmailClicked(View view) {
        ((MainMenuActivity) requireActivity()).showRateEmailDialog();
    }

    /**
     * Delegates to the host's showRateInGooglePlayDialog; like the email handler, it needs a
     * MainMenuActivity host.
     */
    private void onRateGooglePlayClicked(View view) {
        ((MainMenuActivity) requireActivity()).showRateInGooglePlayDialog();
    }
}
