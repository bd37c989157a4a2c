/*
 * Implements many callback, provider and listener interfaces in one class, and an integer kind
 * chosen at construction decides what the shared methods do. The target field holds the object
 * that behaviour works on. Some constructors fill target themselves: a GL texture id array, a flow
 * seeded with an initial state, an ad request with a test device, or a holder around an EditText.
 * Each method casts target to the type it expects, so calling a method on an instance built for a
 * different purpose fails with a cast error. Only get and zza branch on kind; the other methods
 * assume a single target type.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLUtils
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.datastore.core.E_2
import androidx.datastore.core.G
import androidx.datastore.core.q_2
import androidx.datastore.core.y_2
import androidx.profileinstaller.ProfileInstallReceiver

import analytics.AnalyticsConnector
import analytics.AnalyticsEventLogger

import backends.ContextDerivedFactory

import binding.Binding

import checks.Preconditions

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.nonagon.signalgeneration.r_2
import com.google.android.gms.internal.ads.A7
import com.google.android.gms.internal.ads.E3_2
import com.google.android.gms.internal.ads.Ei
import com.google.android.gms.internal.ads.Xs
import com.google.android.gms.internal.ads.ht
import com.google.android.gms.internal.ads.pw
import com.google.android.gms.internal.ads.tv
import com.google.android.gms.internal.ads.zd
import com.google.android.gms.internal.ads.zzaps
import com.google.android.gms.internal.consent_sdk.C_2
import com.google.android.gms.internal.consent_sdk.v_2
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.play_billing.Q_2
import com.google.android.gms.measurement.internal.A_2
import com.google.android.gms.measurement.internal.B_2
import com.google.android.gms.measurement.internal.z_2
import com.google.common.reflect.x_2
import com.google.firebase.crashlytics.internal.common.u_2
import com.braravia.horoscope.activity.MainActivity

import common.AdConfig
import common.AdRequestData
import common.SchedulerFactory

import config.SchedulerConfigFactory

import continuations.TaggedContinuation

import events.EventListener

import inject.DoubleCheck
import inject.Factory
import inject.InstanceFactory

import module.ModuleSource
import module.ModuleWrapper

import overlay.OverlayEventHandler

import persistence.SchemaManager

import providers.Provider

import reactive.Emitter

import runtime.ExecutorFactory
import runtime.TransportRuntimeComponent

import scheduling.WorkInitializerFactory

import shared.Listener
import shared.UploaderFactory

import supply.Supplier

import support.TaggedHolder

import tasks.Continuation
import tasks.Task

import java.io.Serializable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.flow.O0_2

import org.json.JSONException
import org.json.JSONObject

class TaggedDispatcher : ActivityResultCallback<Any?>, Supplier, Continuation, Factory, androidx.profileinstaller.c_2, tv, C_2, EventListener, Listener, AnalyticsEventLogger, E3_2, Binding {
    // Selects which behaviour the shared methods use.
    val kind: Int
    /**
     * Shared state whose type depends on the constructor used. hideKeyboard and requestFocusOnView
     * do nothing when it is null, buildComponent raises IllegalStateException, and the other
     * methods cast it directly and throw.
     */
    var target: Any? = null

    /**
     * Records only kind, so target stays null until something assigns it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Creates a kind 20 instance that owns one GL texture loaded from a drawable resource, so it
     * must run on a thread with a current GL context. The one-element id array is kept in target
     * so the texture name can be read later.
     */
    constructor(context: Context, resId: Int) {
        kind = 20
        val textureIds = IntArray(1)
        target = textureIds
        GLES20.glGenTextures(1, textureIds, 0)

        if (textureIds[0] != 0) {
            // inScaled = false keeps the bitmap at its stored pixel size instead of scaling it for
            // screen density.
            val options = BitmapFactory.Options().apply { inScaled = false }
            val bitmap = BitmapFactory.decodeResource(
                context.resources,
                resId,
                options
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0])
            // The minifying filter samples mipmaps, which is why glGenerateMipmap runs after the
            // upload; without mipmap levels the texture would be incomplete for minification.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR_MIPMAP_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)

            // texImage2D has already copied the pixels into GL, so the bitmap's memory can be
            // released before mipmaps are generated.
            bitmap.recycle()

            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
            // Unbinding stops later texture calls elsewhere from changing this texture by
            // accident.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }

        // glGenTextures leaves 0 in the array when no name was produced, and that case is reported
        // here after the load block is skipped.
        if (textureIds[0] == 0) throw RuntimeException("Error loading texture.")
    }

    constructor(v: Any?, kind: Int) { this.kind = kind; target = v }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 12 holds a flow seeded with G.b, which currentState and updateState read. Any other
        // kind gets a fresh ad request with one test device id, which storeAdapterExtras may
        // remove later.
        target = when (kind) {
            12 -> kotlinx.coroutines.flow.i_2.a(G.b)
            else -> AdRequestData().apply { testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB") }
        }
    }


    constructor(firebaseAppAta: com.google.common.util.concurrent.C_2, provider: Provider) {
        // Only the provider is kept; get builds a ModuleWrapper from it for kind 27.
        kind = 27; target = provider;
    }


    constructor(et: EditText) { kind = 7; target = TaggedHolder(et) }

    /**
     * Kind 8 builds a SchemaManager for the fixed events database name, using the Context inside
     * an InstanceFactory. Kind 27 wraps a fresh provider value on each call. Every other kind
     * returns the executor field of the target and checks that it is not null.
     */
    override fun get(): Any? = when (kind) {
        8 -> {
            val context = (target as InstanceFactory).instance as Context
            SchemaManager(SchemaManager.SCHEMA_VERSION, context, "com.google.android.datatransport.events")
        }
        26 -> (target as com.google.common.util.concurrent.C_2).d as com.google.firebase.f
        27 -> ModuleWrapper((target as Provider).get() as ModuleSource)
        else -> ((target as com.google.common.util.concurrent.C_2).e as Executor).also { Preconditions.checkNotNull(it) }
    }

    /**
     * Kind 16 builds its result from the Application held by an InstanceFactory. Every other kind
     * passes the shared component through v_2.c and then combines it with the provider in target.
     */
    override fun zza(): Any? = when (kind) {
        16 -> com.google.android.gms.internal.consent_sdk.d_2((target as InstanceFactory).instance as Application)
        else -> {
            val component = com.google.android.gms.internal.consent_sdk.u_2.b
            v_2.c(component)
            com.google.android.gms.internal.consent_sdk.j_2(target as Provider, component)
        }
    }

    // Wires the transport runtime's providers around the application context.
    fun buildComponent(): TransportRuntimeComponent {
        // target must be the Context. When it is null, the message names the Context class so the
        // missing binding is easy to spot.
        val context = target as Context? ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        return TransportRuntimeComponent().apply {
            executorProvider = DoubleCheck.provider(ExecutorFactory.INSTANCE)
            val applicationContextModule = InstanceFactory(context)
            contextProvider = applicationContextModule
            // Backend registry, event store and runtime are wrapped in DoubleCheck.provider, while
            // workScheduler and schemaManagerProvider are passed around unwrapped.
            backendRegistryProvider = DoubleCheck.provider(
                TaggedHolder(applicationContextModule, 16, ContextDerivedFactory(applicationContextModule, 0), false)
            )

            // A kind 8 dispatcher, so its get builds the SchemaManager from the context provider.
            schemaManagerProvider = TaggedDispatcher(contextProvider, 8)
            val storeInputProvider = DoubleCheck.provider(ContextDerivedFactory(contextProvider, 1))
            // The same eventStore provider fills several parameters of the scheduler, uploader and
            // work initializer factories, so they all share one store.
            val eventStore = DoubleCheck.provider(TaggedHolder(schemaManagerProvider, 20, storeInputProvider, false))
            eventStoreProvider = eventStore
            val schedulerConfig = SchedulerConfigFactory(6)
            val workScheduler = x_2(contextProvider, 10, eventStore, schedulerConfig)
            runtimeProvider = DoubleCheck.provider(
                x_2(
                    SchedulerFactory(
                        executorProvider, backendRegistryProvider, workScheduler, eventStore, eventStore, 3
                    ),
                    8,
                    UploaderFactory(
                        contextProvider,
                        backendRegistryProvider,
                        eventStore,
                        workScheduler,
                        executorProvider,
                        eventStore,
                        eventStore,
                        1
                    ),
                    WorkInitializerFactory(
                        executorProvider,
                        eventStore,
                        workScheduler,
                        eventStore,
                        3
                    )
                )
            )
        }
    }

    /**
     * Requires the flow target set up by the kind 12 constructor; it returns the stored value cast
     * to E_2.
     */
    fun currentState() = (target as O0_2).j() as E_2
    override fun mergeResults(task: Task): Any? =
        with(ArrayList<Any?>().apply { addAll((target as List<*>)) }) { S1_2.m(this) }

    fun handleUncaughtException(settingsData: com.google.firebase.crashlytics.internal.settings.b_2, thread: Thread, throwable: Throwable?) {
        val controller = target as com.google.firebase.crashlytics.internal.common.j_2
        // Locking the controller makes uncaught exceptions from several threads get handled one at
        // a time.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$throwable\" from thread ${thread.name}"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) Log.d(
                "FirebaseCrashlytics",
                message,
                null
            )

            // The crash time is taken before queuing, so it records when the exception arrived
            // rather than when the handler runs.
            val currentTimeMillis = System.currentTimeMillis()
            val backgroundWorker = controller.e.a
            val handler =
                (com.google.firebase.crashlytics.internal.common.h_2(
                    controller,
                    currentTimeMillis,
                    throwable,
                    thread,
                    settingsData
                ))
            // Under the worker's lock d, the handler is chained after the worker's last task and
            // the result is stored back in e, so later submissions queue behind this one.
            val submitTask = synchronized(backgroundWorker.d) {
                backgroundWorker.e.e(backgroundWorker.c, TaggedContinuation(handler, 16))
                    .also { backgroundWorker.e = it }
            }
            // Neither failure is rethrown. A TimeoutException from u_2.a is logged as a settings
            // timeout, and any other exception is logged together with its cause.
            try {
                u_2.a(submitTask)
            } catch (timedOutError: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (error: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", error)
            }
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): com.google.firebase.crashlytics.internal.settings.a_2 {
        // getInt throws JSONException when the key is missing or is not a number. Only version 3
        // selects B_2; any other value, for example 2, logs an error and falls back to A_2.
        val version = json.getInt("settings_version")
        val transform: com.google.firebase.crashlytics.internal.settings.c_2 = if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            A_2(18)
        } else B_2(18)
        return transform.a(target as z_2, json)
    }

    fun applyThemeOverride(theme: Resources.Theme, value : TypedValue) {
        // References are resolved, and setTheme runs only when the attribute maps to a non-zero
        // resource id.
        if (theme.resolveAttribute(2130904011, value, true)) {
            val themeRes = value.resourceId
            if (themeRes != 0) (target as MainActivity).setTheme(themeRes)
        }
    }

    fun applyThemeAttributes() {
        // One TypedValue is reused for every lookup, and applyThemeOverride resolves into it again
        // before reading it.
        val typedValue = TypedValue()
        val theme = (target as MainActivity).theme
        theme.resolveAttribute(2130904403, typedValue, true)
        if (theme.resolveAttribute(2130904401, typedValue, true)) theme.getDrawable(typedValue.resourceId)
        theme.resolveAttribute(2130904123, typedValue, true)
        applyThemeOverride(theme, typedValue)
    }

    fun storeAdapterExtras(extras: Bundle) {
        // target must be the AdRequestData made by the int constructor for a kind other than 12.
        // The extras are filed under the AdMobAdapter class name.
        target.let { dispatcher ->
            dispatcher as AdRequestData
            dispatcher.networkExtras.putBundle(AdMobAdapter::class.java.name, extras)
            // When the extras set _emulatorLiveAds, the test device added at construction is
            // removed from the request.
            if (AdMobAdapter::class.java == AdMobAdapter::class.java && extras.getBoolean("_emulatorLiveAds")) dispatcher.testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB")
        }
    }

    fun hideKeyboard() {
        // Hides the soft keyboard attached to the target view's window token and does nothing when
        // target is null.
        target?.let { targetObj ->
            val vi = targetObj as View
            vi.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { inputMethodManager ->
                    (inputMethodManager as InputMethodManager).hideSoftInputFromWindow(
                        vi.windowToken,
                        0
                    )
                }
        }
    }

    // Retries until the merged state is stored atomically.
    fun updateState(state: E_2) {
        // The loop re-reads the value and repeats whenever l returns false. A y_2 state or the
        // initial G.b is replaced by the new state. A b_2 state keeps whichever of the two has the
        // larger a: with current a = 3, a new a = 5 wins and a new a = 2 is dropped. A q_2 state
        // is kept unchanged. A null current value or any other type throws
        // NoWhenBranchMatchedException.
        val valueFlow = target as O0_2
        do {
            val current = valueFlow.j()
            val state1 = current as E_2?
            val state2: Any? = when {
                state1 is y_2 || state1 == G.b -> state
                state1 is androidx.datastore.core.b_2 -> if (state.a > state1.a) state else state1
                state1 is q_2 -> state1
                else -> throw NoWhenBranchMatchedException()
            }
            val b2 = kotlinx.coroutines.flow.internal.b_2.b
            // Null is mapped to the b_2.b marker before the values are handed to l.
            val x = current ?: b2
            val y = state2 ?: b2
        } while (!valueFlow.l(x, y))
    }

    fun requestFocusOnView() {
        target?.let { vi ->
            vi as View
            // An editable or edit-mode target takes focus itself. Otherwise the window's currently
            // focused view is used, and android.R.id.content is the fallback when nothing has
            // focus.
            val view = if (vi.isInEditMode || vi.onCheckIsTextEditor()) {
                vi.requestFocus()
                vi
            } else {
                vi.rootView.findFocus()
            }
            val actualView = view ?: vi.rootView.findViewById<View>(android.R.id.content)
            // The runnable is posted only when the chosen view's window has focus.
            if (actualView != null && actualView.hasWindowFocus()) {
                actualView.post(androidx.core.view.A_2(actualView, 0))
            }
        }
    }

    override fun a(resultCode: Int, obj: Serializable?) {
        // Codes missing from this table, such as 9, log an empty message.
        val resultCodeStr = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are logged as errors with obj as the cause, so obj must be a Throwable
        // or null. Other codes are logged at debug level, and the code is always handed to the
        // receiver afterwards.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultCodeStr, obj as Throwable?)
        } else {
            Log.d("ProfileInstaller", resultCodeStr)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun e() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }

    override fun onActivityResult(obj: Any?) {
        obj as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = obj.data
        // The billing response code comes from the result data through Q_2.c. When f is not null,
        // it receives that code and the data's extras.
        val intExtra = Q_2.c("ProxyBillingActivityV2", data).a
        activity.f?.send(intExtra, data?.extras)
        // Logs when either the activity result is not OK or the billing code is not 0. The
        // activity finishes in every case.
        if (obj.resultCode != Activity.RESULT_OK || intExtra != 0) {
            Q_2.g("ProxyBillingActivityV2", "External offer dialog finished with resultCode: ${obj.resultCode} and billing's responseCode: $intExtra")
        }
        activity.finish()
    }

    override fun j(value: Any?) { val adConfiguration = target as Ei
        val signalsResponse = value as r_2
        // j and q lock the same Ei object, so success and failure updates passed to n1 never
        // interleave.
        synchronized(adConfiguration) {
            adConfiguration.n1(Xs(signalsResponse,16))
        }
    }


    override fun f(error: zzaps) { (target as zd).d(error) }
    override fun q(error: Throwable) {
        val adConfiguration = target as Ei
        val message = error.message
        synchronized(adConfiguration) { adConfiguration.n1(pw(message, 5)) }
    }


    override fun onEventBundle(event: Int, extras: Bundle) {
        // Only event 2 is forwarded, and the value can be null when the bundle has no events
        // string.
        if (event == 2) (target as Emitter).onNext(extras.getString("events"))

    }

    override fun logAppEvent(params: Bundle) {
        (target as AnalyticsConnector).logEvent("clx", "_ae", params)
    }

    fun handleOverlayEvent(adOverlayInfoParcel: ht) {
        (target as OverlayEventHandler).run {
            val overlayToken = adOverlayInfoParcel.b
            // The overlay token replaces sessionToken only when it is non-empty and the A7.nb flag
            // is false. This happens before any code is checked, so it also applies to codes that
            // dispatch nothing.
            if (!TextUtils.isEmpty(overlayToken) && !(AdConfig.instance.flags.a(A7.nb) as Boolean)) sessionToken = overlayToken
            when (adOverlayInfoParcel.a) {
                8152 -> dispatchEvent("onLMDOverlayOpened", HashMap())
                8153 -> dispatchEvent("onLMDOverlayClicked", HashMap())
                8155 -> dispatchEvent("onLMDOverlayClose", HashMap())
                // 8157 clears the session state without sending an event. 8160 to 8162 report a
                // failed open with the code as a string, and any other code sends no event.
                8157 -> {sessionToken = null;session = null;active = false}
                8160, 8161, 8162 -> dispatchEvent("onLMDOverlayFailedToOpen", hashMapOf("error" to adOverlayInfoParcel.a.toString()))
            }
        }
    }

}
