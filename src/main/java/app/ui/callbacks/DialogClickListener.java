/*
 * The action value picks one of four responses on the main activity. 0 dismisses the dialog and
 * starts a purchase when a product is loaded. 1 dismisses it and opens the consent form. 2
 * composes a support email, and any other value opens the app's store page. Action 2 and the
 * default leave the dialog open.
 */
package app.ui.callbacks;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.analytics.events.AdsConfig;
import app.analytics.events.ConsentFormLauncher;

import com.braravia.horoscope.activity.MainActivity;

import java.util.List;
import java.util.Locale;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public final MainActivity activity;

    public DialogClickListener(MainActivity activity, int action) {
        this.action = action;

        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;

        switch (this.action) {
            case 0:
                dialog.dismiss();
                // With no product loaded, the dialog just closes and no purchase starts.
                if (AdsConfig.product != null) {
                    AdsConfig.launchPurchase(activity);
                }
                return;
            case 1:
                dialog.dismiss();
                ConsentFormLauncher.launch(activity);
                return;
            case 2:
                activity.getClass();
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Horoscope - Android");
                emailIntent.setType("text/plain");
                PackageManager packageManager = activity.getPackageManager();
                // Every activity that can take this plain-text send intent is listed, using flags
                // 0.
                List<ResolveInfo> matches = packageManager.queryIntentActivities(emailIntent, 0);

                // Prefer the last Gmail activity that can handle the intent
                ResolveInfo best = null;
                for (ResolveInfo resolveInfo : matches) {
                    // Gmail is matched by a package ending in .gm or by a class name containing
                    // gmail. Lower-casing uses the English locale, so the check does not depend on
                    // the device language.
                    if (resolveInfo.activityInfo.packageName.endsWith(".gm") || resolveInfo.activityInfo.name.toLowerCase(Locale.ENGLISH).contains("gmail")) {
                        best = resolveInfo;
                    }
                }

                // With no match the intent stays implicit, and the system resolves the handler.
                if (best != null) {
                    emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
                }
                activity.startActivity(emailIntent);
                return;
            default:
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack. NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in its own task.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // If nothing handles the market scheme, the catch retries with a web URL for the
                // same package id.
                try {
                    activity.startActivity(rateIntent);
                } catch (ActivityNotFoundException ex) {
                    String url = "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
                    Uri redirectUri = Uri.parse(url);
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, redirectUri));
                }
                return;
        }
    }
}
