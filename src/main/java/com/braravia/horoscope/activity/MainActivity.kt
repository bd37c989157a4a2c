/*
 * Hosts the app's main screen. onCreate inflates the drawer layout by hand, connects the toolbar
 * and navigation drawer to the navigation host, saves the locale to app preferences and registers
 * observers for billing, ad loading and consent. It also requests consent information, creates two
 * notification channels on API 26+, and on first run schedules daily and weekly notifications.
 * Drawer clicks go to onNavigationItemSelected, which either navigates inside the app or launches
 * an intent. onResume, onPause and onDestroy keep the banner ad and the drawer header in step with
 * billing and profile state.
 */
package com.braravia.horoscope.activity

import splash.LegacySplash
import dialog.DialogBuilder
import alert.AlertParams
import prefs.AppPreferences
import user.UserPreferences
import compat.ParcelWriter
import avatar.AvatarLoader
import databinding.ActivityMainBinding
import databinding.AppBarMainBinding
import app.analytics.events.AdController
import app.analytics.events.AdsConfig
import app.analytics.events.ConsentFormLauncher
import app.dispatch.ResultHandler
import app.ui.callbacks.AdConsentObserver
import app.ui.callbacks.BackHandlingActivity
import app.ui.callbacks.BillingStateObserver
import app.ui.callbacks.DialogClickListener
import app.ui.callbacks.DialogDismissListener
import consent.ConsentRequest
import layout.OpenableLayout
import listeners.ActionListener
import menu.NavigationItemListener
import navigationui.ActionBarDestinationListener
import navigationui.NavigationViewDestinationListener
import notifications.ChannelFactory
import permissions.PermissionHelper
import horoscope.util.HoroscopeUtils
import util.NotificationScheduler
import android.Manifest
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.core.os.m_2
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.o_2
import androidx.navigation.s_2
import androidx.navigation.t_2
import androidx.navigation.v_2
import androidx.navigation.z_2
import com.google.android.gms.internal.ads.Ge
import com.google.android.gms.internal.consent_sdk.F_2
import com.google.android.gms.measurement.internal.k0_2
import com.google.android.material.navigation.NavigationView
import com.braravia.horoscope.R
import com.braravia.horoscope.manager.ConsentManager
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.Objects
import kotlin.Pair
import kotlin.reflect.x_2

/**
 * Implements NavigationItemListener so drawer clicks reach onNavigationItemSelected.
 * NavigationView holds a single item-selected listener, so the later registration of this activity
 * in onCreate replaces the ActionListener set just before it.
 */
class MainActivity : BackHandlingActivity(), NavigationItemListener {

    @Keep
    enum class HoroscopeType {
        /**
         * Declared first, so UNDEFINED has ordinal 0 here.
         */
        UNDEFINED,
        WESTERN,
        CHINESE,
        MAYAN
    }

    @Keep
    enum class ScreenType {
        DAILY_HOROSCOPE,
        TOMORROW_HOROSCOPE,
        WEEKLY_HOROSCOPE,
        YES_NO_HOROSCOPE,
        SIGN_LIST,
        WESTERN_SIGN,
        CHINESE_SIGN,
        MAYAN_SIGN,
        COMPATIBILITY,
        WHAT_ELEMENT,
        WHAT_SIGN,
        /**
         * Unlike HoroscopeType, UNDEFINED is last here, so its ordinal is 11 rather than 0.
         */
        UNDEFINED
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned once in onCreate, after all required views are found. Later methods dereference it
     * with !!, so they assume onCreate finished without throwing.
     */
    var binding: ActivityMainBinding? = null
    /**
     * Holds the same DrawerLayout instance as the binding's root. It is passed into the
     * configuration below and read again after each drawer click.
     */
    var drawerLayout: DrawerLayout? = null
    /**
     * Built in onCreate from the top-level id set and the drawer layout. onSupportNavigateUp reads
     * it through !!, so it must be set before that method runs.
     */
    var appBarConfiguration: k0_2? = null

    override fun onCreate(bundle: Bundle?) {
        // Chooses a splash helper by API level: S and above use one class, older versions use
        // LegacySplash. Either runs before super.onCreate and before any content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) androidx.core.splashscreen.b_2(this).m() else LegacySplash(
            this,
            10
        ).m()
        super.onCreate(bundle)
        // Inflate the layout and bind its views
        val view = layoutInflater.inflate(2131427356, null, false)
        // Tracks which required view id to report in the shared throw at the end of onCreate. It
        // starts as the app bar id and is switched to the navigation view id only when the app bar
        // is found but the navigation view is not.
        var missingId = 2131230828
        val appBarView = ParcelWriter.findChildViewById(view, 2131230828)
        if (appBarView != null) {
            // A missing toolbar throws here with its own resource name instead of going through
            // missingId.
            val toolbar = ParcelWriter.findChildViewById(appBarView, 2131231440) as Toolbar?
            if (toolbar == null) {
                val resourceName = appBarView.resources.getResourceName(2131231440)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            // The inflated root is both the binding root and its drawer layout, so the same
            // instance is passed twice to ActivityMainBinding.
            val appBarMain = AppBarMainBinding(appBarView as CoordinatorLayout, toolbar)
            val layout = view as DrawerLayout
            val navigationView = ParcelWriter.findChildViewById(view, 2131231200) as NavigationView?
            if (navigationView != null) {
                binding = ActivityMainBinding(layout, appBarMain, layout, navigationView)
                setContentView(layout)
                // The toolbar becomes the action bar before any navigation listener is attached
                // that updates it.
                setSupportActionBar(binding!!.appBarMain.toolbar)
                drawerLayout = binding!!.drawerLayout
                val navView = binding!!.navView
                // Only the daily horoscope destination goes into this set. onSupportNavigateUp
                // tests the current destination against the configuration built from it to choose
                // between opening the drawer and navigating up.
                val topLevelDestinationIds = HashSet<Int>()
                topLevelDestinationIds.add(R.id.daily_horoscope_fragment)
                appBarConfiguration = k0_2(
                    topLevelDestinationIds, 10, drawerLayout, false
                )

                // The cast throws if the container holds no fragment or a fragment of another
                // type, so the layout must host a NavHostFragment under this id.
                val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).g()
                navController.b(ActionBarDestinationListener(this, appBarConfiguration!!))
                navView.setNavigationItemSelectedListener(ActionListener(navController, 12, navView))

                // The navigation view is held through a WeakReference, so this listener does not
                // keep the view from being garbage collected.
                navController.b(NavigationViewDestinationListener(WeakReference(navView), navController))
                navView.setNavigationItemSelectedListener(this)

                // The same preferences instance is shared with the three consent observers
                // registered below.
                val appPreferences = AppPreferences.getInstance()
                // Locale.toString joins language and country, for example "en_US", while the next
                // line saves only the country, for example "US".
                appPreferences.put("language", Locale.getDefault().toString())
                appPreferences.put("country", Locale.getDefault().country)

                // Registered with this activity as owner. onResume later removes the activity's
                // observers and registers BillingStateObserver(1).
                AdsConfig.billingState.e(this, BillingStateObserver(0))

                // Observe ad consent and load ads when consent is ready
                AdController.loadState.e(this, AdConsentObserver(this, appPreferences, 0))
                // Each AdConsentObserver gets this activity, the shared preferences and its own
                // code: 0, 1 or 2, one for each observed source.
                ConsentFormLauncher.permission.e(this, AdConsentObserver(this, appPreferences, 1))
                ConsentFormLauncher.consentState.e(this, AdConsentObserver(this, appPreferences, 2))

                // Initialization starts only after all the observers above are registered.
                AdsConfig.initialize(applicationContext)

                // Request consent information update.
                val paramsBuilder = io.reactivex.internal.functions.a_2(16)
                paramsBuilder.d = null
                val params = ConsentRequest(paramsBuilder)
                val consentInfo = (com.google.android.gms.internal.consent_sdk.b_2.a(this).s as com.google.android.gms.internal.consent_sdk.B_2)
                    .zza() as F_2
                // The update request gets this activity, the built params and two callback
                // objects.
                consentInfo.a(
                    this,
                    params,
                    ActionListener(consentInfo, 10, this),
                    ResultHandler(23)
                )
                // Called right after the update request, with no wait for that request's
                // callbacks.
                ConsentFormLauncher.requestConsent(this)

                // Create the NotificationChannel(s), but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannels: MutableList<NotificationChannel> = ArrayList()

                    // Channel id 1
                    val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    // One sound URI and one set of attributes are shared by both channels.
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()

                    Ge.r()
                    // The channel id and description come from string resources, so renaming a
                    // resource changes which channel gets created.
                    var channel = ChannelFactory.createFirstChannel(getString(R.string.timeseries_channel_id1))
                    channel.setDescription(getString(R.string.timeseries_channel_description))
                    channel.setSound(defaultSound, audioAttributes)
                    ChannelFactory.enableLights(channel)
                    ChannelFactory.enableVibration(channel)
                    notificationChannels.add(channel)

                    // Channel id 2
                    Ge.r()
                    channel = ChannelFactory.createSecondChannel(getString(R.string.timeseries_daily_channel_id2))
                    channel.setDescription(getString(R.string.timeseries_daily_channel_description))
                    channel.setSound(defaultSound, audioAttributes)
                    ChannelFactory.enableLights(channel)
                    ChannelFactory.enableVibration(channel)
                    notificationChannels.add(channel)

                    // Register the channel with the system
                    (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                        .createNotificationChannels(notificationChannels)
                }

                // is_first_run defaults to true, so a missing key counts as a first run. The flag
                // is written false only at the end of this block.
                if (x_2.f(this)
                        .getBoolean("is_first_run", true)
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The check runs only on API 33 and above, where posting notifications
                        // needs a runtime grant. The request is sent only if that grant is
                        // missing. Scheduling below goes ahead without waiting for the user's
                        // answer.
                        if (PermissionHelper.checkPermission(this, "android.permission.POST_NOTIFICATIONS")
                            != PackageManager.PERMISSION_GRANTED
                        ) {
                            ParcelWriter.requestPermissions(
                                this,
                                arrayOf(
                                    Manifest.permission.POST_NOTIFICATIONS,
                                    Manifest.permission.RECEIVE_BOOT_COMPLETED
                                )
                            )
                        }
                    }

                    // Automatically activate the notification at 9AM
                    NotificationScheduler.setDailyTime(
                        this,
                        "09:00",
                        true
                    )
                    // The default hour of receiving the weekly notification is 8AM
                    NotificationScheduler.setWeeklyTime(
                        this,
                        "08:00",
                        true
                    )

                    NotificationScheduler.enableDaily(
                        this
                    )

                    NotificationScheduler.enableWeekly(
                        this
                    )
                    // Cleared last, so if any step above throws, the whole first-run block runs
                    // again on the next launch.
                    HoroscopeUtils.putBoolean(
                        this,
                        "is_first_run",
                        false
                    )
                }
                // Success path. Falling through to the code below means a required view was
                // missing.
                return
            }
            // Reached only when the app bar was found but the navigation view was not.
            missingId = 2131231200
        }
        // Reached when the app bar or the navigation view is missing. The message names the
        // resource of whichever id missingId holds.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Returns true for every item, including ids not matched below, so NavigationView shows the
     * clicked item as selected.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Handle navigation view item clicks here
        var navController: o_2? = null
        val id = menuItem.itemId
        if (id == R.id.privacy) {
            // If this navigation throws IllegalArgumentException, the exception is swallowed, so
            // the drawer call below still runs. The about branch catches any Exception instead.
            try {
                navController = v_2.c(this)
                navController.n(R.id.privacy_fragment, null, null)
            } catch (e: IllegalArgumentException) {
                e.message
            }
        } else if (id == R.id.feedback) {
            try {
                navController = v_2.c(this)
                navController.n(R.id.feedback_fragment, null, null)
            } catch (e: IllegalArgumentException) {
                e.message
            }
        } else if (id == R.id.rate) {
            // Open the rating page in Google Play Store
            val appPackageName = packageName // getPackageName() from Context or Activity object
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it.
            // NEW_DOCUMENT with MULTIPLE_TASK opens the store in a task of its own.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            "http://play.google.com/store/apps/details?id=$appPackageName"
                        )
                    )
                )
            }
        } else if (id == R.id.share) {
            ConsentFormLauncher.shareApp(this)
        } else if (id == R.id.premium) {
            // Premium is a separate activity rather than a destination in the navigation graph.
            val intent = Intent(this, PaywallActivity::class.java)
            startActivity(intent)
        } else if (id == R.id.about) {
            try {
                navController = v_2.c(this)
                navController.n(R.id.about_fragment, null, null)
            } catch (e: Exception) {
                e.message
            }
        }
        // Runs after every branch, whether the item navigated in the app, launched another app or
        // matched nothing.
        drawerLayout!!.c()
        return true
    }

    // Opens the drawer on top-level destinations; otherwise navigates up,
    // rebuilding the task stack when the activity was started from a deep link.
    override fun onSupportNavigateUp(): Boolean {
        // The when expression below is ORed with super.onSupportNavigateUp, so the superclass runs
        // only when the chosen branch yields false.
        val navController = v_2.c(this)
        val appBarConfig = appBarConfiguration!!

        val currentDestination = navController.h()
        val openableLayout = appBarConfig.e as OpenableLayout?
        return when {
            (openableLayout != null && currentDestination != null && appBarConfig.t(
                currentDestination
            )) -> {
                // The openable layout is cast to DrawerLayout, so any other openable type would
                // throw here. A drawer must exist at START gravity, or IllegalArgumentException is
                // thrown.
                val drawerLayout = openableLayout as DrawerLayout
                val drawerView = drawerLayout.e(GravityCompat.START)
                if (drawerView != null) {
                    drawerLayout.o(drawerView)
                } else {
                    throw IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(
                        GravityCompat.START))
                }
                true
            }
            navController.i() == 1 -> {
                val activity = navController.b
                // Deep-link ids are read only from the extras of the intent that started the
                // hosting activity. A null activity, intent or extras gives null.
                val deepLinkIds = if (activity != null && activity.intent != null) {
                    activity.intent.extras
                } else {
                    null
                }?.getIntArray("android-support-nav:controller:deepLinkIds")

                // With no deep-link ids, the code walks up the parent chain, comparing each
                // parent's z with the previous node's u. At the first mismatch it starts a new
                // task stack at that parent and returns true. If the chain ends without a
                // mismatch, it returns false.
                if (deepLinkIds == null) {
                    val graph = navController.h()!!
                    var startId = graph.u
                    var parent: z_2? = graph.d
                    while (parent != null) {
                        if (parent.z != startId) {
                            val args = Bundle()
                            // The original intent and any arguments matched from its data are
                            // added only when the intent carries a data URI.
                            if (activity != null && activity.intent != null && activity.intent.data != null) {
                                args.putParcelable("android-support-nav:controller:deepLinkIntent",
                                    activity.intent)
                                val parentGraph = navController.l(navController.g)
                                val deepLink =
                                    parentGraph.o(com.google.common.reflect.x_2(activity.intent), true, parentGraph)
                                if (deepLink != null && deepLink.d != null) {
                                    args.putAll(deepLink.c.b(deepLink.d))
                                }
                            }
                            val handler = t_2(navController)
                            val destId = parent.u
                            val destinations = handler.d
                            // The list is cleared before the single parent entry is added, so the
                            // new stack starts from that one destination.
                            destinations.clear()
                            destinations.add(s_2(destId, null))
                            if (handler.c != null) {
                                handler.c()
                            }
                            handler.b.putExtra("android-support-nav:controller:deepLinkExtras", args)
                            handler.a().c()
                            // The current activity is finished after the new stack is started, so
                            // it does not remain behind that stack.
                            activity?.finish()
                            return true
                        }
                        startId = parent.u
                        parent = parent.d
                    }
                    false
                } else if (navController.f) {
                    val intent = activity!!.intent
                    val extras = intent.extras!!
                    // toMutableList makes a copy, so the removals below leave the intent's own
                    // array untouched.
                    val ids = deepLinkIds.toMutableList()
                    val args = extras.getParcelableArrayList<Bundle>(
                        "android-support-nav:controller:deepLinkArgs")
                    // At least two ids are needed. For ids [A, B, C], C is removed and compared
                    // with the current destination, and if they match, the stack is rebuilt from
                    // [A, B]. The last argument bundle is dropped as well, so the indexes of ids
                    // and args stay aligned.
                    if (ids.size >= 2) {
                        var currentDestId = ids.removeLast()
                        if (args != null) {
                            args.removeLast()
                        }
                        val destination = o_2.e(
                            currentDestId,
                            navController.j(),
                            null,
                            false
                        )
                        if (destination is z_2) {
                            currentDestId = v_2.d(destination).u
                        }
                        val current = navController.h()
                        // The stack is rebuilt only when the computed id equals the current
                        // destination's u. Otherwise the branch returns false and the superclass
                        // handles up navigation.
                        if (current != null && currentDestId == current.u) {
                            val handler = t_2(navController)
                            // The extras start with the original intent, then take in any
                            // deepLinkExtras bundle the intent already carried.
                            val deepLinkExtras = m_2.b(Pair("android-support-nav:controller:deepLinkIntent",
                                intent))
                            val bundle = extras.getBundle("android-support-nav:controller:deepLinkExtras")
                            if (bundle != null) { deepLinkExtras.putAll(bundle) }
                            handler.b.putExtra("android-support-nav:controller:deepLinkExtras", deepLinkExtras)
                            // Each remaining id is paired with the argument bundle at the same
                            // index, or with null when the intent had no argument list.
                            ids.forEachIndexed { index, id ->
                                val arg: Bundle? = args?.get(index)
                                handler.d.add(s_2(id, arg))
                                if (handler.c != null) {
                                    handler.c()
                                }
                            }
                            handler.a().c()
                            activity.finish()
                            return true
                        }
                    }
                    false
                } else {
                    false
                }
            }
            else -> navController.p()
        } || super.onSupportNavigateUp()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Checked on every fragment resume, after the fragments have resumed. The dialog can
        // therefore appear again each time the activity returns while ads are not removed and the
        // permission stays NO_ADS.
        if (!AdsConfig.adsRemoved
            && ConsentFormLauncher.permission.d() == ConsentManager.Permission.NO_ADS
        ) {
            showPremiumDialog(this)
        }
    }


    fun showPremiumDialog(activity: Activity) {
        // No dialog is shown for an activity that is finishing, since its window may already be
        // gone.
        if (activity.isFinishing) return
        val builder = DialogBuilder(activity)
        val params = builder.params as AlertParams
        params.title = params.context.getText(R.string.remove_ads_dialog_title)
        params.message = params.context.getText(R.string.remove_ads_dialog_description)
        // Not cancelable, so the back key and outside touches do not dismiss it, and the user has
        // to press a button.
        params.cancelable = false
        params.negativeText = activity.getString(R.string.no)
        // The listeners are bound to this activity, not to the activity parameter, with code 0 for
        // the negative button and 1 for the positive one.
        params.negativeListener = DialogClickListener(this, 0)
        params.positiveText = activity.getString(R.string.ok)
        params.positiveListener = DialogClickListener(this, 1)
        // Create the alert dialog using alert dialog builder
        val alertDialog = builder.create()

        // Finally, display the alert dialog
        alertDialog.show()
    }

    fun showFirstDialog() {
        val builder = DialogBuilder(this)
        val params = builder.params as AlertParams
        params.title = params.context.getText(R.string.ads_dialog_default_title)
        params.message = params.context.getText(R.string.ads_dialog_default_description)
        params.neutralText = getString(R.string.no)
        // The neutral button uses DialogDismissListener(0). Only the positive button carries a
        // DialogClickListener, here with code 2. Unlike the premium dialog, this one keeps the
        // builder's default cancelable setting.
        params.neutralListener = DialogDismissListener(0)
        params.positiveText = getString(R.string.ok)
        params.positiveListener = DialogClickListener(this, 2)
        // Create the alert dialog using alert dialog builder
        val alertDialog = builder.create()

        // Finally, display the alert dialog
        alertDialog.show()
    }

    fun showSecondDialog() {
        val builder = DialogBuilder(this)
        val params = builder.params as AlertParams
        params.title = params.context.getText(R.string.ads_dialog_nl_title)
        params.message = params.context.getText(R.string.ads_dialog_nl_description)
        params.neutralText = getString(R.string.no)
        params.neutralListener = DialogDismissListener(0)
        params.positiveText = getString(R.string.ok)
        // Same shape as showFirstDialog, with a different title, message and positive code 3.
        params.positiveListener = DialogClickListener(this, 3)

        // Create the alert dialog using alert dialog builder
        val alertDialog = builder.create()

        // Finally, display the alert dialog
        alertDialog.show()
    }

    override fun onResume() {
        super.onResume()
        // The billing observer is registered again on every resume; the ones this activity holds
        // (onCreate's does the same work) are removed first, so one stays.
        AdsConfig.billingState.h(this)
        AdsConfig.billingState.e(this, BillingStateObserver(1))
        if (AdsConfig.adsRemoved) {
            // Once ads are removed, the banner container is emptied and the nav host's bottom
            // margin is set to 0. Content then fills the space the banner used. A missing banner
            // layout skips both steps.
            val adLayout = findViewById<FrameLayout?>(R.id.banner_layout)
            if (adLayout != null) {
                adLayout.removeAllViews()
                val nav = findViewById<FragmentContainerView>(R.id.nav_host_fragment_content_main)

                val params = nav.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = 0
                nav.layoutParams = params
            }
        } else {
            // Resumes the banner that onPause paused. If no banner exists, the safe call does
            // nothing.
            AdController.instance.banner?.resume()
        }

        val userPreferences = UserPreferences(this.applicationContext)
        // The drawer header is filled only when a profile exists; otherwise its views are left
        // unchanged.
        if (userPreferences.hasProfile()) {
            val header = binding!!.navView.v.d.getChildAt(0)
            val profile = header.findViewById<ImageView>(R.id.imageView)
            try {
                // If loading the avatar throws IOException, the header keeps whatever image it
                // had.
                profile.setImageBitmap(AvatarLoader.load(this))
            } catch (e: IOException) {
            }

            val userName = header.findViewById<TextView>(R.id.user_name)
            userName.text = userPreferences.getString("name")

            Objects.toString(userPreferences.getSign())

            val chineseSign = header.findViewById<TextView>(R.id.chinese_sign)
            // getNameStringId returns a string resource id, so setText looks up the sign's name
            // for the current locale.
            chineseSign.setText(userPreferences.getSign().getNameStringId(this))
        }
    }

    override fun onPause() {
        // The banner is paused before super.onPause, while the activity is still in its resumed
        // state.
        AdController.instance.banner?.pause()
        super.onPause()
    }

    override fun onStop() {
        // The banner is only paused (in onPause) while stopped, so onResume can resume it; it is
        // destroyed in onDestroy.
        super.onStop()
    }

    override fun onDestroy() {
        // The banner is destroyed before super.onDestroy, so it is released while the activity
        // still exists.
        AdController.instance.banner?.destroy()
        super.onDestroy()
    }

}
