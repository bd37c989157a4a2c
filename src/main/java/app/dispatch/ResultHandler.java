/*
 * Gathers several unrelated callbacks behind one type: the int kind given to the constructor picks
 * the branch that inflateView, apply, create and handleEvent run, and a kind without its own case
 * falls to that switch's default. The static methods take billing results and work on state shared
 * through AdsConfig. They record the premium product and the premium flag, acknowledge purchases
 * not yet acknowledged through AdsConfig.billingClient with a kind-19 handler as listener, and
 * post state changes to AdsConfig.purchaseState. syncPremiumStatus also writes a premium_purchased
 * value through the preferences core. The remaining methods bind views from layouts, transform
 * database rows and reports, create components and log failed settings fetches.
 */
package app.dispatch;

import component.ComponentContainer;
import component.ComponentFactory;
import component.Qualified;

import prefs.AppPreferences;

import billing.AcknowledgeParams;
import billing.BillingStatus;
import billing.ProductInfo;

import listeners.AcknowledgeListener;
import listeners.PurchaseListener;

import transport.ContextEntry;

import report.Report;

import databinding.BannerBinding;
import databinding.DetailBinding;
import databinding.FooterBinding;
import databinding.OverviewBinding;
import databinding.PanelBinding;
import databinding.SectionBinding;
import databinding.SelectorBinding;

import app.analytics.events.AdsConfig;

import deferred.Provider;
import deferred.ProviderHandler;
import events.Event;
import events.EventCallback;
import json.JsonEncoding;
import model.Entry;
import priority.Priorities;
import serial.ReportSerializer;
import sqlite.SqlFunction;
import tasks.FailureListener;
import ui.BindingInflater;
import version.AgentPublisher;
import version.LibraryEntry;
import version.VersionRegistry;
import worker.CoreTask;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.android.billingclient.api.Purchase;
import com.google.common.reflect.x_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.crashlytics.internal.common.n_2;
import com.google.firebase.datatransport.TransportRegistrar;
import com.braravia.horoscope.manager.BillingManager$State;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

// One class serving several callbacks; kind selects which one an instance answers.
public final class ResultHandler implements ComponentFactory, PurchaseListener, ProviderHandler, FailureListener,
        AcknowledgeListener, SqlFunction, EventCallback, BindingInflater {
    /**
     * Fixed at construction and read by every switch below; any value, including negative ones, is
     * accepted, and a value with no matching case in a given method runs that method's default
     * branch.
     */
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }

    /**
     * Posts PURCHASE_COMPLETED to the shared purchaseState without looking at the result's
     * response code.
     */
    public static void handlePurchaseCompleted(BillingStatus result) {
        String message = result.debugMessage;
        AdsConfig.purchaseState.post(BillingManager$State.PURCHASE_COMPLETED);
    }

    /**
     * Does anything only for response code 0. Among the returned details, the one whose productId
     * equals "premium" becomes AdsConfig.premiumProduct; if several match, the last one in list
     * order wins.
     */
    public static void handleProductDetails(BillingStatus result, ArrayList arrayList) {
        arrayList.size();
        if (result.responseCode == 0) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ProductInfo details = (ProductInfo) it.next();
                String title = details.title;
                // Throws NullPointerException if any product, premium or not, has no offer; the
                // loop then ends and later products are not examined.
                Objects.requireNonNull(details.getOffer());
                // Exact, case-sensitive comparison; a product id such as "Premium" does not match.
                if (details.productId.equals("premium")) {
                    AdsConfig.premiumProduct = details;
                }
            }
        }
    }

    /**
     * Response code 0 with a non-null list runs two passes over the same purchases, code 1 posts
     * PURCHASE_CANCELLED, and any other code, or code 0 with a null list, changes nothing.
     */
    public static void handlePurchasesUpdated(BillingStatus result, List list) {
        int code = result.responseCode;
        if (code == 0 && list != null) {
            list.size();
            // The first pass can only set premium to true; it never clears a flag that an earlier
            // call set.
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                purchase.a().toString();
                // purchaseState is read from the purchase JSON with a default of 1, so only an
                // explicit value of 4 excludes a purchase, and a missing field counts as eligible.
                if (purchase.c.optInt("purchaseState", 1) != 4 && purchase.a().contains("premium")) {
                    AdsConfig.premium = true;
                }
            }
            // The second pass acknowledges each eligible purchase whose acknowledged field is
            // false; a missing field defaults to true, so such purchases are left alone.
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                Purchase purchase2 = (Purchase) it2.next();
                if (purchase2.c.optInt("purchaseState", 1) != 4 && !purchase2.c.optBoolean("acknowledged", true)) {
                    JSONObject json = purchase2.c;
                    // The "token" field is preferred, with "purchaseToken" read only when "token"
                    // is absent.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeParams params = new AcknowledgeParams();
                    params.purchaseToken = token;
                    // Every acknowledgement gets its own new kind-19 handler as listener.
                    AdsConfig.billingClient.acknowledgePurchase(params, new ResultHandler(19));
                }
            }
        } else if (code == 1) {
            // Only code 1 reaches here; other non-zero codes fall through without posting
            // anything.
            AdsConfig.purchaseState.post(BillingManager$State.PURCHASE_CANCELLED);
        }
    }

    /**
     * Ignores the response code, and list must not be null because isEmpty is called on it.
     * PURCHASES_FETCHED is posted after the loop, so it is posted for an empty list too, but not
     * if a purchase throws along the way.
     */
    public static void syncPremiumStatus(BillingStatus result, List list) {
        int code = result.responseCode;
        AppPreferences preferences = AppPreferences.getInstance();
        if (!list.isEmpty()) {
            list.size();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                purchase.a().toString();
                // Same eligibility rule as in handlePurchasesUpdated: purchaseState defaults to 1
                // and only 4 counts as not purchased.
                boolean purchased = purchase.c.optInt("purchaseState", 1) != 4;
                n_2 core = preferences.core;
                // Each purchase writes the key again, so the last purchase decides the stored
                // value, while AdsConfig.premium, once true, stays true. Example: [premium
                // purchase, other purchase] first stores "true" and sets premium, then stores
                // "false", leaving premium true and the stored value "false".
                if (purchased && purchase.a().contains("premium")) {
                    AdsConfig.premium = true;
                    core.o.a.a(new CoreTask(core, 6, "premium_purchased", Boolean.toString(true)));
                } else {
                    core.o.a.a(new CoreTask(core, 6, "premium_purchased", Boolean.toString(false)));
                }
            }
        }
        // Posted after the whole loop, so listeners see the premium flag already updated.
        AdsConfig.purchaseState.post(BillingManager$State.PURCHASES_FETCHED);
    }

    /**
     * Inflates one of three layouts chosen by kind (27, 28, or the default for every other kind)
     * and looks up each required child by id. A found child is cast to its expected widget type,
     * and the children are wrapped in a binding object. The first lookup that returns null ends
     * the chain with a NullPointerException that carries the resource name of the missing id.
     */
    @Override
    public Object inflateView(LayoutInflater inflater, ViewGroup parent) {
        String resourceName;
        // Set just before each root-level lookup, so when a lookup fails it still holds the id of
        // the view that was not found.
        int missingId;
        switch (this.kind) {
            case 27:
                // attachToRoot is false, so parent only supplies layout parameters and the caller
                // decides where the root goes.
                View inflate = inflater.inflate(2131427386, parent, false);
                missingId = 2131230863;
                Button button = (Button) ViewBindings.findChildViewById(inflate, 2131230863);
                if (button != null) {
                    missingId = 2131231015;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(inflate, 2131231015);
                    if (spinner != null) {
                        missingId = 2131231321;
                        Spinner spinner2 = (Spinner) ViewBindings.findChildViewById(inflate, 2131231321);
                        if (spinner2 != null) {
                            missingId = 2131231414;
                            // This view must exist for the binding to be built, but it is not
                            // passed to SelectorBinding.
                            if (((TextView) ViewBindings.findChildViewById(inflate, 2131231414)) != null) {
                                return new SelectorBinding((ConstraintLayout) inflate, button, spinner, spinner2);
                            }
                        }
                    }
                }
                // Reached only after some lookup returned null; getResourceName turns missingId
                // into a readable name for the message.
                resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Nine children of the root are looked up in a fixed order. Two of them are
            // sub-layouts that are wrapped through BannerBinding.bind and FooterBinding.bind
            // instead of being stored as plain views.
            case 28:
                View inflate2 = inflater.inflate(2131427387, parent, false);
                missingId = 2131230889;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate2, 2131230889);
                if (textView != null) {
                    missingId = 2131231016;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate2, 2131231016);
                    if (imageView != null) {
                        missingId = 2131231017;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate2, 2131231017);
                        if (textView2 != null) {
                            missingId = 2131231267;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate2, 2131231267);
                            if (textView3 != null) {
                                missingId = 2131231279;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate2, 2131231279);
                                if (progressBar != null) {
                                    missingId = 2131231284;
                                    View bannerView = ViewBindings.findChildViewById(inflate2, 2131231284);
                                    if (bannerView != null) {
                                        // The banner is bound as soon as it is found, before the
                                        // remaining lookups, so the result holds a typed
                                        // sub-binding rather than a raw View.
                                        BannerBinding banner = BannerBinding.bind(bannerView);
                                        missingId = 2131231322;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate2, 2131231322);
                                        if (imageView2 != null) {
                                            missingId = 2131231323;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate2, 2131231323);
                                            if (textView4 != null) {
                                                missingId = 2131231335;
                                                View footerView = ViewBindings.findChildViewById(inflate2, 2131231335);
                                                if (footerView != null) {
                                                    // The root is cast to NestedScrollView, so the
                                                    // layout's root element must be one, or a
                                                    // ClassCastException follows.
                                                    return new DetailBinding((NestedScrollView) inflate2, textView, imageView, textView2, textView3, progressBar, banner, imageView2, textView4, FooterBinding.bind(footerView));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                resourceName = inflate2.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            // Every kind other than 27 and 28 lands here. Some children are containers whose own
            // children are looked up inside them, each tracked in its own id variable (headerId,
            // bodyId, startId). That way an error names the inner view that was missing and
            // resolves it through the container's resources.
            default:
                View inflate3 = inflater.inflate(2131427388, parent, false);
                missingId = 2131230890;
                View headerView = ViewBindings.findChildViewById(inflate3, 2131230890);
                // A missing top-level view leaves this block and is reported through missingId.
                lookup:
                {
                    if (headerView != null) {
                        // Lookups in this group search headerView, not the root; a failure is
                        // reported with headerId after the nested checks.
                        int headerId = 2131231098;
                        View closeView = ViewBindings.findChildViewById(headerView, 2131231098);
                        if (closeView != null) {
                            headerId = 2131231099;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(headerView, 2131231099);
                            if (textView5 != null) {
                                headerId = 2131231100;
                                // Required to exist but not kept in the header binding.
                                if (((TextView) ViewBindings.findChildViewById(headerView, 2131231100)) != null) {
                                    // Built through the constructor from the views already found,
                                    // not through bind, since they were checked one by one above.
                                    BannerBinding header = new BannerBinding((ConstraintLayout) headerView, closeView, textView5, 0);
                                    missingId = 2131230894;
                                    View bodyView = ViewBindings.findChildViewById(inflate3, 2131230894);
                                    if (bodyView != null) {
                                        int bodyId = 2131230888;
                                        // The lookups in bodyView follow the same pattern: each
                                        // null result leaves bodyId naming the missing view.
                                        if (((TextView) ViewBindings.findChildViewById(bodyView, 2131230888)) != null) {
                                            bodyId = 2131230895;
                                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(bodyView, 2131230895);
                                            if (imageView3 != null) {
                                                bodyId = 2131230891;
                                                // This container and the two later ConstraintLayout
                                                // checks in bodyView are only required to exist;
                                                // none of them is stored in the panel.
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(bodyView, 2131230891)) != null) {
                                                    bodyId = 2131230896;
                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(bodyView, 2131230896);
                                                    if (textView6 != null) {
                                                        bodyId = 2131230897;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(bodyView, 2131230897);
                                                        if (imageView4 != null) {
                                                            bodyId = 2131230892;
                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(bodyView, 2131230892)) != null) {
                                                                bodyId = 2131230898;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(bodyView, 2131230898);
                                                                if (textView7 != null) {
                                                                    bodyId = 2131230899;
                                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(bodyView, 2131230899);
                                                                    if (imageView5 != null) {
                                                                        bodyId = 2131230893;
                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(bodyView, 2131230893)) != null) {
                                                                            bodyId = 2131230900;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(bodyView, 2131230900);
                                                                            if (textView8 != null) {
                                                                                // Holds three image/text pairs from bodyView; the
                                                                                // containers checked only for existence are not part
                                                                                // of it.
                                                                                PanelBinding panel = new PanelBinding((ConstraintLayout) bodyView, imageView3, textView6, imageView4, textView7, imageView5, textView8);
                                                                                // Back to root-level lookups, so missingId is
                                                                                // updated again.
                                                                                missingId = 2131230908;
                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate3, 2131230908);
                                                                                if (textView9 != null) {
                                                                                    missingId = 2131230953;
                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate3, 2131230953);
                                                                                    if (textView10 != null) {
                                                                                        missingId = 2131231040;
                                                                                        View firstView = ViewBindings.findChildViewById(inflate3, 2131231040);
                                                                                        if (firstView != null) {
                                                                                            // Each section placeholder is wrapped through
                                                                                            // SectionBinding.bind as soon as it is found.
                                                                                            SectionBinding firstSection = SectionBinding.bind(firstView);
                                                                                            missingId = 2131231093;
                                                                                            View secondView = ViewBindings.findChildViewById(inflate3, 2131231093);
                                                                                            if (secondView != null) {
                                                                                                SectionBinding secondSection = SectionBinding.bind(secondView);
                                                                                                missingId = 2131231096;
                                                                                                View startView = ViewBindings.findChildViewById(inflate3, 2131231096);
                                                                                                if (startView != null) {
                                                                                                    // Lookups inside startView use startId; the last of
                                                                                                    // the seven views is checked but not passed to
                                                                                                    // startPanel.
                                                                                                    int startId = 2131231101;
                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(startView, 2131231101);
                                                                                                    if (textView11 != null) {
                                                                                                        startId = 2131231102;
                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(startView, 2131231102);
                                                                                                        if (textView12 != null) {
                                                                                                            startId = 2131231103;
                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(startView, 2131231103);
                                                                                                            if (textView13 != null) {
                                                                                                                startId = 2131231104;
                                                                                                                TextView textView14 = (TextView) ViewBindings.findChildViewById(startView, 2131231104);
                                                                                                                if (textView14 != null) {
                                                                                                                    startId = 2131231105;
                                                                                                                    TextView textView15 = (TextView) ViewBindings.findChildViewById(startView, 2131231105);
                                                                                                                    if (textView15 != null) {
                                                                                                                        startId = 2131231106;
                                                                                                                        TextView textView16 = (TextView) ViewBindings.findChildViewById(startView, 2131231106);
                                                                                                                        if (textView16 != null) {
                                                                                                                            startId = 2131231097;
                                                                                                                            if (((TextView) ViewBindings.findChildViewById(startView, 2131231097)) != null) {
                                                                                                                                // The same PanelBinding type is reused for the start
                                                                                                                                // area, here filled with six TextViews.
                                                                                                                                PanelBinding startPanel = new PanelBinding((ConstraintLayout) startView, textView11, textView12, textView13, textView14, textView15, textView16);
                                                                                                                                // Root-level lookups resume; a null result from here
                                                                                                                                // on leaves the block with missingId naming the
                                                                                                                                // view.
                                                                                                                                missingId = 2131231284;
                                                                                                                                View bannerView2 = ViewBindings.findChildViewById(inflate3, 2131231284);
                                                                                                                                if (bannerView2 != null) {
                                                                                                                                    BannerBinding banner2 = BannerBinding.bind(bannerView2);
                                                                                                                                    missingId = 2131231335;
                                                                                                                                    View footerView2 = ViewBindings.findChildViewById(inflate3, 2131231335);
                                                                                                                                    if (footerView2 != null) {
                                                                                                                                        FooterBinding footer2 = FooterBinding.bind(footerView2);
                                                                                                                                        missingId = 2131231349;
                                                                                                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate3, 2131231349);
                                                                                                                                        if (imageView6 != null) {
                                                                                                                                            missingId = 2131231485;
                                                                                                                                            View thirdView = ViewBindings.findChildViewById(inflate3, 2131231485);
                                                                                                                                            if (thirdView != null) {
                                                                                                                                                SectionBinding thirdSection = SectionBinding.bind(thirdView);
                                                                                                                                                // All required views were found; the root is cast to
                                                                                                                                                // NestedScrollView and every sub-binding built above
                                                                                                                                                // goes into the result.
                                                                                                                                                return new OverviewBinding((NestedScrollView) inflate3, header, panel, textView9, textView10, firstSection, secondSection, startPanel, banner2, footer2, imageView6, thirdSection);
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                // A root-level view after startPanel was missing;
                                                                                                                                // execution leaves the block and is reported using
                                                                                                                                // the root's resources.
                                                                                                                                break lookup;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                    // Reached when one of startView's own children was
                                                                                                    // missing; startId names it.
                                                                                                    resourceName = startView.getResources().getResourceName(startId);
                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // A root-level view between the body panel and
                                                                                // startView was missing, reported through missingId.
                                                                                break lookup;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // A child of bodyView was missing; bodyId holds its id.
                                        resourceName = bodyView.getResources().getResourceName(bodyId);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    }
                                    // bodyView itself was missing; missingId still holds its id.
                                    break lookup;
                                }
                            }
                        }
                        // A child of headerView was missing; headerId holds its id.
                        resourceName = headerView.getResources().getResourceName(headerId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // Reports any root-level miss, including a missing headerView, with the root's
                // resources.
                resourceName = inflate3.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    /**
     * Maps obj by kind: 1 resolves an Entry, 12 encodes a Report as UTF-8 JSON bytes, and 13 reads
     * transport contexts from a database. Any other kind treats obj as a Cursor and reports
     * whether it has rows. Passing an object of the wrong type for a kind ends in
     * ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 1:
                return ((Entry) obj).resolve();
            case 12:
                Report report = (Report) obj;
                ReportSerializer.instance.getClass();
                // Encodes the report to a JSON string first, then converts it to bytes with the
                // UTF-8 charset looked up by name.
                return JsonEncoding.encoder.encode(report).getBytes(Charset.forName("UTF-8"));
            case 13:
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // Joins transport_contexts with events and keeps distinct rows, so a context
                // appears once however many events point at it, and a context with no events is
                // not returned. Columns are then read by position: 1 backend_name, 2 priority, 3
                // extras.
                Cursor cursor = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
                try {
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        x_2 builder = ContextEntry.builder();
                        builder.z(cursor.getString(1));
                        // The integer priority column goes through Priorities.valueOf, so a stored
                        // number with no matching priority fails there.
                        builder.f_2 = Priorities.valueOf(cursor.getInt(2));
                        String string = cursor.getString(3);
                        // extras is stored as Base64 text and decoded with default flags; a null
                        // column stays null instead of becoming an empty array.
                        builder.d = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                        arrayList.add(builder.j());
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                // Example: a query with no rows gives getCount 0, and 0 > 0 yields false.
                return Boolean.valueOf(((Cursor) obj).getCount() > 0);
        }
    }

    @Override
    public void onException(Exception exc) {
    }

    /**
     * Builds a component from the container by kind: 0 via AbtRegistrar, 2 an AgentPublisher, and
     * 15, 16 and every other kind via the three TransportRegistrar methods.
     */
    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 2:
                // Collects every LibraryEntry registered in the container into a Set for the
                // publisher.
                Set libraries = container.setOf(Qualified.of(LibraryEntry.class));
                VersionRegistry registry = VersionRegistry.instance;
                // Shared registry, created once under the class lock.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        // The field is read again inside the lock because another thread may have
                        // created the registry between the first check and acquiring the lock;
                        // without this second read two registries could be made.
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry(0);
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                // Each call returns a new publisher, but all of them share the one registry.
                return new AgentPublisher(libraries, registry);
            case 15:
                return TransportRegistrar.c(container);
            case 16:
                return TransportRegistrar.b(container);
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public void onEvent(Event event) {
        int code = event.code;
    }

    @Override
    public void handle(Provider provider) {
    }

    public void handleEvent(Event event) {
        switch (this.kind) {
            case 23:
                {
                    int code = event.code;
                    return;
                }
            default:
                {
                    int code = event.code;
                    return;
                }
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Logs under the FirebaseCrashlytics tag together with the exception's stack trace; the
        // exception is not rethrown, so the failure ends here.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", exc);
    }
}
