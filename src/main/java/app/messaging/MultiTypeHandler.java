/*
 * Bundles many small callbacks into one class whose behavior is chosen by the `int` type given to
 * the constructor. Depending on type, it inflates and checks view bindings for several message
 * layouts, logs fetch, cache and impression-store outcomes, filters booleans and impressions, maps
 * errors and messages to reactive values, or forwards events to a `Sink`. Each interface method
 * except `apply(first, second)` and `create` switches on the same final type field, and each of
 * those switches ends in a default branch. An instance used through a method whose switch does not
 * list its type therefore still runs that method's default.
 */
package app.messaging;

import logging.AppLogger;
import bindings.ButtonBarBinding;
import bindings.TextRowBinding;
import bindings.ModalBinding;
import bindings.BannerBinding;
import bindings.RouletteBinding;
import bindings.CardBinding;
import bindings.DetailBinding;
import bindings.ListBinding;
import bindings.CompactModalBinding;
import bindings.DatePickerBinding;
import bindings.FallbackBinding;
import viewutil.ViewLookup;
import protos.MessageBatch;
import campaigns.InAppMessage;
import model.MessageInfo;
import reactive.MessageMaybe;
import components.ComponentRegistrar;
import components.ComponentRequest;
import listeners.Listener;
import events.Consumer;
import events.Sink;
import events.Event;
import functions.Receiver;
import functions.BiMapper;
import functions.Condition;
import functions.Mapper;
import layout.BindingInflater;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.braravia.horoscope.graphics.RouletteGLSurfaceView;

/**
 * Implements eight independent interfaces, so one object can be passed wherever any of them is
 * expected. Nothing ties an instance built for one role to that role: a logging instance passed as
 * an inflater inflates the default layout.
 */
public final class MultiTypeHandler
        implements Receiver, BiMapper, Condition, Mapper, BindingInflater, Listener, ComponentRegistrar, Consumer {
    /**
     * Picks the branch in every switch. Being final, an instance keeps one behavior for life.
     * Values the switches list are 15 to 21 and 23 for `inflate`; 0, 2, 5, 6, 7, 9, 11 and 12 for
     * `accept`; 26 to 28 for `deliver`; 3 and 4 for `test`; and 8 and 13 for `apply`.
     */
    public final int type;

    /**
     * No range check is made: any `int` is accepted, and values that a method's switch does not
     * list fall to that method's default branch.
     */
    public MultiTypeHandler(int type) {
        this.type = type;
    }

    /**
     * Inflates one layout chosen by type, then checks that every required child view exists before
     * building the typed binding. Each branch walks a chain of nested null checks and sets
     * `missingId` just before each lookup. When a lookup returns null, control drops out of the
     * nested ifs with `missingId` still naming that view, and the branch throws a
     * `NullPointerException` carrying its resource name. A view that is present but of the wrong
     * class throws `ClassCastException` at its cast instead.
     */
    @Override
    public Object inflate(LayoutInflater inflater, ViewGroup group) {
        // Types 15, 16, 17, 20 and 23 build small bindings. Types 18, 19 and 21 share most child
        // IDs and differ in layout, a few text views and the binding class. Type 22 and every
        // other unlisted type fall through to default.
        switch (type) {
            case 15:
                {
                    // With `attachToRoot` false, `group` only supplies layout parameters and the
                    // returned root is not added to it here. The root is later cast to
                    // `ConstraintLayout`, which throws `ClassCastException` if this layout's root
                    // is of another class.
                    View view = inflater.inflate(2131427401, group, false);
                    // Trace: the surface view is found but the text view is absent. `missingId`
                    // was just set to 2131231068, the nested ifs are skipped, and the exception
                    // names that ID's resource.
                    int missingId = 2131231030;
                    RouletteGLSurfaceView surfaceView = (RouletteGLSurfaceView) ViewLookup.find(view, 2131231030);
                    if (surfaceView != null) {
                        missingId = 2131231068;
                        TextView textView = (TextView) ViewLookup.find(view, 2131231068);
                        if (textView != null) {
                            missingId = 2131231291;
                            Button button = (Button) ViewLookup.find(view, 2131231291);
                            if (button != null) {
                                // All three lookups succeeded. Each returning branch exits here,
                                // so the throw below runs only on failure.
                                return new RouletteBinding((ConstraintLayout) view, surfaceView, textView, button);
                            }
                        }
                    }
                    // Reached only when some lookup returned null, since every success path has
                    // already returned. `getResourceName` turns the numeric ID into its name for
                    // the message, and itself throws `Resources.NotFoundException` if these
                    // resources do not know the ID.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 16:
                {
                    // Here the root is cast to `NestedScrollView` rather than `ConstraintLayout`,
                    // so each layout's root class must match the cast in its own branch.
                    View view = inflater.inflate(2131427402, group, false);
                    int missingId = 2131231381;
                    Button button = (Button) ViewLookup.find(view, 2131231381);
                    if (button != null) {
                        missingId = 2131231415;
                        // The text view is required to exist, but only the button is passed to
                        // `ButtonBarBinding`. If this check fails, the exception names 2131231415.
                        if ((TextView) ViewLookup.find(view, 2131231415) != null) {
                            return new ButtonBarBinding((NestedScrollView) view, button);
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 17:
                {
                    View view = inflater.inflate(2131427403, group, false);
                    int missingId = 2131231289;
                    // The first text view is checked for presence only. The four views kept
                    // afterwards are passed to `DetailBinding` as button, `textView1`,
                    // `imageView`, `textView2`, which must match that constructor's parameter
                    // order.
                    if ((TextView) ViewLookup.find(view, 2131231289) != null) {
                        missingId = 2131231290;
                        Button button = (Button) ViewLookup.find(view, 2131231290);
                        if (button != null) {
                            missingId = 2131231292;
                            TextView textView1 = (TextView) ViewLookup.find(view, 2131231292);
                            if (textView1 != null) {
                                missingId = 2131231349;
                                ImageView imageView = (ImageView) ViewLookup.find(view, 2131231349);
                                if (imageView != null) {
                                    missingId = 2131231352;
                                    TextView textView2 = (TextView) ViewLookup.find(view, 2131231352);
                                    if (textView2 != null) {
                                        // Reached only after all five lookups succeed; the root is
                                        // cast to `NestedScrollView` here.
                                        return new DetailBinding((NestedScrollView) view, button, textView1, imageView, textView2);
                                    }
                                }
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 18:
                {
                    // `CardBinding` depends on 26 lookups in a fixed order, and the first one that
                    // fails decides the error. For example, a layout missing both the card and a
                    // later text view reports only the card's ID.
                    View view = inflater.inflate(2131427385, group, false);
                    int missingId = 2131230866;
                    // The card and the other text views tested without storing a variable, eleven
                    // in all counting the four after the image, must exist but are not stored in
                    // `CardBinding`.
                    if ((CardView) ViewLookup.find(view, 2131230866) != null) {
                        missingId = 2131230909;
                        TextView textView1 = (TextView) ViewLookup.find(view, 2131230909);
                        if (textView1 != null) {
                            missingId = 2131230910;
                            TextView textView2 = (TextView) ViewLookup.find(view, 2131230910);
                            if (textView2 != null) {
                                missingId = 2131230912;
                                TextView textView3 = (TextView) ViewLookup.find(view, 2131230912);
                                if (textView3 != null) {
                                    missingId = 2131230913;
                                    TextView textView4 = (TextView) ViewLookup.find(view, 2131230913);
                                    if (textView4 != null) {
                                        missingId = 2131230950;
                                        if ((TextView) ViewLookup.find(view, 2131230950) != null) {
                                            missingId = 2131230954;
                                            TextView textView5 = (TextView) ViewLookup.find(view, 2131230954);
                                            if (textView5 != null) {
                                                missingId = 2131230955;
                                                if ((TextView) ViewLookup.find(view, 2131230955) != null) {
                                                    missingId = 2131230956;
                                                    TextView textView6 = (TextView) ViewLookup.find(view, 2131230956);
                                                    if (textView6 != null) {
                                                        missingId = 2131230957;
                                                        if ((TextView) ViewLookup.find(view, 2131230957) != null) {
                                                            missingId = 2131230960;
                                                            TextView textView7 = (TextView) ViewLookup.find(view, 2131230960);
                                                            if (textView7 != null) {
                                                                missingId = 2131230961;
                                                                if ((TextView) ViewLookup.find(view, 2131230961) != null) {
                                                                    missingId = 2131230964;
                                                                    TextView textView8 = (TextView) ViewLookup.find(view,
                                                                            2131230964);
                                                                    if (textView8 != null) {
                                                                        missingId = 2131230965;
                                                                        if ((TextView) ViewLookup.find(view, 2131230965)
                                                                                != null) {
                                                                            missingId = 2131230966;
                                                                            TextView textView9 = (TextView) ViewLookup.find(view,
                                                                                    2131230966);
                                                                            if (textView9 != null) {
                                                                                missingId = 2131230967;
                                                                                if ((TextView) ViewLookup.find(view, 2131230967)
                                                                                        != null) {
                                                                                    missingId = 2131231284;
                                                                                    // `bind` runs only after the root is known to be
                                                                                    // non-null. Any failure inside `bind` propagates
                                                                                    // from `bind` itself, not through the `missingId`
                                                                                    // message.
                                                                                    View headerRoot = ViewLookup.find(view, 2131231284);
                                                                                    if (headerRoot != null) {
                                                                                        BannerBinding header = BannerBinding.bind(headerRoot);
                                                                                        missingId = 2131231334;
                                                                                        // Cases 18 and 21 look up the same four row IDs.
                                                                                        // Case 19 additionally requires 2131231337 and
                                                                                        // 2131231340.
                                                                                        View row1Root = ViewLookup.find(view, 2131231334);
                                                                                        if (row1Root != null) {
                                                                                            TextRowBinding row1 = TextRowBinding.bind(row1Root);
                                                                                            missingId = 2131231336;
                                                                                            View row2Root = ViewLookup.find(view, 2131231336);
                                                                                            if (row2Root != null) {
                                                                                                TextRowBinding row2 = TextRowBinding.bind(row2Root);
                                                                                                missingId = 2131231338;
                                                                                                View row3Root = ViewLookup.find(view, 2131231338);
                                                                                                if (row3Root != null) {
                                                                                                TextRowBinding row3 = TextRowBinding.bind(row3Root);
                                                                                                missingId = 2131231339;
                                                                                                View row4Root = ViewLookup.find(view, 2131231339);
                                                                                                if (row4Root != null) {
                                                                                                TextRowBinding row4 = TextRowBinding.bind(row4Root);
                                                                                                missingId = 2131231349;
                                                                                                ImageView imageView = (ImageView) ViewLookup.find(view,
                                                                                                        2131231349);
                                                                                                if (imageView != null) {
                                                                                                missingId = 2131231432;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231432)
                                                                                                        != null) {
                                                                                                missingId = 2131231433;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231433)
                                                                                                        != null) {
                                                                                                missingId = 2131231435;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231435)
                                                                                                        != null) {
                                                                                                missingId = 2131231437;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231437)
                                                                                                        != null) {
                                                                                                // Arguments are the root, then the nine kept text
                                                                                                // views in lookup order, then the header, `row1` to
                                                                                                // `row4`, and the image. If a lookup is added or
                                                                                                // removed, this list must still line up with the
                                                                                                // `CardBinding` constructor.
                                                                                                return new CardBinding((NestedScrollView) view,
                                                                                                        textView1, textView2, textView3, textView4, textView5,
                                                                                                        textView6, textView7, textView8, textView9, header, row1, row2,
                                                                                                        row3, row4, imageView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Shared failure exit for every nested check in this branch. `missingId` holds
                    // the last ID assigned, which is the one whose lookup returned null.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 19:
                {
                    // Compared with case 18, this branch also requires text views 2131230911,
                    // 2131230914, 2131230958, 2131230959, 2131230968 and 2131230969, two extra
                    // rows and text views 2131231434 and 2131231438. It drops ten of case 18's
                    // text IDs, from 2131230954 through 2131230967.
                    View view = inflater.inflate(2131427391, group, false);
                    int missingId = 2131230866;
                    if ((CardView) ViewLookup.find(view, 2131230866) != null) {
                        missingId = 2131230909;
                        TextView textView1 = (TextView) ViewLookup.find(view, 2131230909);
                        if (textView1 != null) {
                            missingId = 2131230910;
                            TextView textView2 = (TextView) ViewLookup.find(view, 2131230910);
                            if (textView2 != null) {
                                missingId = 2131230911;
                                TextView textView3 = (TextView) ViewLookup.find(view, 2131230911);
                                if (textView3 != null) {
                                    missingId = 2131230912;
                                    TextView textView4 = (TextView) ViewLookup.find(view, 2131230912);
                                    if (textView4 != null) {
                                        missingId = 2131230913;
                                        TextView textView5 = (TextView) ViewLookup.find(view, 2131230913);
                                        if (textView5 != null) {
                                            missingId = 2131230914;
                                            TextView textView6 = (TextView) ViewLookup.find(view, 2131230914);
                                            if (textView6 != null) {
                                                missingId = 2131230950;
                                                // Unlike case 18, where 2131230950 is only checked
                                                // for presence, this branch keeps it as the seventh
                                                // text view.
                                                TextView textView7 = (TextView) ViewLookup.find(view, 2131230950);
                                                if (textView7 != null) {
                                                    missingId = 2131230958;
                                                    TextView textView8 = (TextView) ViewLookup.find(view, 2131230958);
                                                    if (textView8 != null) {
                                                        missingId = 2131230959;
                                                        if ((TextView) ViewLookup.find(view, 2131230959) != null) {
                                                            missingId = 2131230968;
                                                            TextView textView9 = (TextView) ViewLookup.find(view, 2131230968);
                                                            if (textView9 != null) {
                                                                missingId = 2131230969;
                                                                if ((TextView) ViewLookup.find(view, 2131230969) != null) {
                                                                    missingId = 2131231284;
                                                                    View headerRoot = ViewLookup.find(view, 2131231284);
                                                                    if (headerRoot != null) {
                                                                        BannerBinding header = BannerBinding.bind(headerRoot);
                                                                        missingId = 2131231334;
                                                                        View row1Root = ViewLookup.find(view, 2131231334);
                                                                        if (row1Root != null) {
                                                                            TextRowBinding row1 = TextRowBinding.bind(row1Root);
                                                                            missingId = 2131231336;
                                                                            View row2Root = ViewLookup.find(view, 2131231336);
                                                                            if (row2Root != null) {
                                                                                TextRowBinding row2 = TextRowBinding.bind(row2Root);
                                                                                missingId = 2131231337;
                                                                                View extraRow1Root = ViewLookup.find(view, 2131231337);
                                                                                if (extraRow1Root != null) {
                                                                                    // `bind` still runs on this row and can fail there,
                                                                                    // but its result is discarded. `ModalBinding` only
                                                                                    // receives `row1` to `row4`.
                                                                                    TextRowBinding.bind(extraRow1Root);
                                                                                    missingId = 2131231338;
                                                                                    View row3Root = ViewLookup.find(view, 2131231338);
                                                                                    if (row3Root != null) {
                                                                                        TextRowBinding row3 = TextRowBinding.bind(row3Root);
                                                                                        missingId = 2131231339;
                                                                                        View row4Root = ViewLookup.find(view, 2131231339);
                                                                                        if (row4Root != null) {
                                                                                            TextRowBinding row4 = TextRowBinding.bind(row4Root);
                                                                                            missingId = 2131231340;
                                                                                            View extraRow2Root = ViewLookup.find(view, 2131231340);
                                                                                            if (extraRow2Root != null) {
                                                                                                // Same as the first extra row: bound, then dropped.
                                                                                                // Its presence is still required, and its ID reaches
                                                                                                // the error message if it is absent.
                                                                                                TextRowBinding.bind(extraRow2Root);
                                                                                                missingId = 2131231349;
                                                                                                ImageView imageView = (ImageView) ViewLookup.find(view,
                                                                                                        2131231349);
                                                                                                if (imageView != null) {
                                                                                                missingId = 2131231432;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231432)
                                                                                                        != null) {
                                                                                                missingId = 2131231433;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231433)
                                                                                                        != null) {
                                                                                                missingId = 2131231434;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231434)
                                                                                                        != null) {
                                                                                                missingId = 2131231435;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231435)
                                                                                                        != null) {
                                                                                                missingId = 2131231437;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231437)
                                                                                                        != null) {
                                                                                                missingId = 2131231438;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231438)
                                                                                                        != null) {
                                                                                                // Same argument shape as `CardBinding`: root, nine
                                                                                                // text views, header, four rows, image. The nine
                                                                                                // text views here come from different IDs than case
                                                                                                // 18's nine.
                                                                                                return new ModalBinding((NestedScrollView) view,
                                                                                                        textView1, textView2, textView3, textView4, textView5,
                                                                                                        textView6, textView7, textView8, textView9, header, row1, row2,
                                                                                                        row3, row4, imageView);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Failure exit for the modal branch. The message names whichever of its many
                    // required IDs was checked last.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 20:
                {
                    // Only one child is required, so the check is done inline without `missingId`.
                    // The error wording matches the other branches.
                    View view = inflater.inflate(2131427404, group, false);
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.find(view, 2131231088);
                    if (recyclerView == null) {
                        String resourceName = view.getResources().getResourceName(2131231088);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                    // The root must be a `NestedScrollView`; another root class throws
                    // `ClassCastException` here.
                    return new ListBinding((NestedScrollView) view, recyclerView);
                }
            case 21:
                {
                    // Same card, header, row, image and trailing text IDs as case 18, but it keeps
                    // eight text views. Among them are 2131230951 and 2131230962, which no other
                    // branch looks up. 2131230952, 2131230955 and 2131230963 are checked for
                    // presence only.
                    View view = inflater.inflate(2131427406, group, false);
                    int missingId = 2131230866;
                    if ((CardView) ViewLookup.find(view, 2131230866) != null) {
                        missingId = 2131230909;
                        TextView textView1 = (TextView) ViewLookup.find(view, 2131230909);
                        if (textView1 != null) {
                            missingId = 2131230910;
                            TextView textView2 = (TextView) ViewLookup.find(view, 2131230910);
                            if (textView2 != null) {
                                missingId = 2131230912;
                                TextView textView3 = (TextView) ViewLookup.find(view, 2131230912);
                                if (textView3 != null) {
                                    missingId = 2131230913;
                                    TextView textView4 = (TextView) ViewLookup.find(view, 2131230913);
                                    if (textView4 != null) {
                                        missingId = 2131230950;
                                        TextView textView5 = (TextView) ViewLookup.find(view, 2131230950);
                                        if (textView5 != null) {
                                            missingId = 2131230951;
                                            TextView textView6 = (TextView) ViewLookup.find(view, 2131230951);
                                            if (textView6 != null) {
                                                missingId = 2131230952;
                                                if ((TextView) ViewLookup.find(view, 2131230952) != null) {
                                                    missingId = 2131230954;
                                                    TextView textView7 = (TextView) ViewLookup.find(view, 2131230954);
                                                    if (textView7 != null) {
                                                        missingId = 2131230955;
                                                        if ((TextView) ViewLookup.find(view, 2131230955) != null) {
                                                            missingId = 2131230962;
                                                            TextView textView8 = (TextView) ViewLookup.find(view, 2131230962);
                                                            if (textView8 != null) {
                                                                missingId = 2131230963;
                                                                if ((TextView) ViewLookup.find(view, 2131230963) != null) {
                                                                    missingId = 2131231284;
                                                                    View headerRoot = ViewLookup.find(view, 2131231284);
                                                                    if (headerRoot != null) {
                                                                        BannerBinding header = BannerBinding.bind(headerRoot);
                                                                        missingId = 2131231334;
                                                                        View row1Root = ViewLookup.find(view, 2131231334);
                                                                        if (row1Root != null) {
                                                                            TextRowBinding row1 = TextRowBinding.bind(row1Root);
                                                                            missingId = 2131231336;
                                                                            View row2Root = ViewLookup.find(view, 2131231336);
                                                                            if (row2Root != null) {
                                                                                TextRowBinding row2 = TextRowBinding.bind(row2Root);
                                                                                missingId = 2131231338;
                                                                                View row3Root = ViewLookup.find(view, 2131231338);
                                                                                if (row3Root != null) {
                                                                                    TextRowBinding row3 = TextRowBinding.bind(row3Root);
                                                                                    missingId = 2131231339;
                                                                                    View row4Root = ViewLookup.find(view, 2131231339);
                                                                                    if (row4Root != null) {
                                                                                        TextRowBinding row4 = TextRowBinding.bind(row4Root);
                                                                                        missingId = 2131231349;
                                                                                        ImageView imageView = (ImageView) ViewLookup.find(view,
                                                                                                2131231349);
                                                                                        if (imageView != null) {
                                                                                            missingId = 2131231432;
                                                                                            if ((TextView) ViewLookup.find(view, 2131231432)
                                                                                                    != null) {
                                                                                                missingId = 2131231433;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231433)
                                                                                                        != null) {
                                                                                                missingId = 2131231435;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231435)
                                                                                                        != null) {
                                                                                                missingId = 2131231437;
                                                                                                if ((TextView) ViewLookup.find(view, 2131231437)
                                                                                                        != null) {
                                                                                                // `CompactModalBinding` takes one text view fewer
                                                                                                // than `CardBinding` and `ModalBinding`: root, eight
                                                                                                // text views, header, four rows, image.
                                                                                                return new CompactModalBinding((NestedScrollView) view,
                                                                                                        textView1, textView2, textView3, textView4, textView5,
                                                                                                        textView6, textView7, textView8, header, row1, row2, row3,
                                                                                                        row4, imageView);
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
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            case 23:
                {
                    // The root must be a `ConstraintLayout`. The button, `DatePicker` and text
                    // view are checked in that order, and all three are stored.
                    View view = inflater.inflate(2131427407, group, false);
                    int missingId = 2131230863;
                    Button button = (Button) ViewLookup.find(view, 2131230863);
                    if (button != null) {
                        missingId = 2131230934;
                        DatePicker picker = (DatePicker) ViewLookup.find(view, 2131230934);
                        if (picker != null) {
                            missingId = 2131231414;
                            TextView textView = (TextView) ViewLookup.find(view, 2131231414);
                            if (textView != null) {
                                return new DatePickerBinding((ConstraintLayout) view, button, picker, textView);
                            }
                        }
                    }
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            default:
                {
                    // Runs for type 22 and every other type not listed above, including the types
                    // used by `accept`, `test`, `apply` and `deliver`.
                    View view = inflater.inflate(2131427408, group, false);
                    int missingId = 2131230907;
                    TextView textView1 = (TextView) ViewLookup.find(view, 2131230907);
                    if (textView1 != null) {
                        missingId = 2131231284;
                        View headerRoot = ViewLookup.find(view, 2131231284);
                        if (headerRoot != null) {
                            BannerBinding header = BannerBinding.bind(headerRoot);
                            missingId = 2131231335;
                            View rowRoot = ViewLookup.find(view, 2131231335);
                            if (rowRoot != null) {
                                // The row at 2131231335 must exist and is bound, but
                                // `FallbackBinding` does not receive it.
                                TextRowBinding.bind(rowRoot);
                                missingId = 2131231348;
                                TextView textView2 = (TextView) ViewLookup.find(view, 2131231348);
                                if (textView2 != null) {
                                    missingId = 2131231349;
                                    ImageView imageView = (ImageView) ViewLookup.find(view, 2131231349);
                                    if (imageView != null) {
                                        missingId = 2131231350;
                                        TextView textView3 = (TextView) ViewLookup.find(view, 2131231350);
                                        if (textView3 != null) {
                                            // Arguments follow lookup order: root, first text
                                            // view, header, the text view before the image, the
                                            // image, then the last text view.
                                            return new FallbackBinding((NestedScrollView) view, textView1, header, textView2, imageView, textView3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Failure exit for the default layout. A missing first text view reports
                    // 2131230907, since `missingId` starts there.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }

    /**
     * Logs one outcome per type and returns nothing. Each branch casts `value` to the class it
     * expects, so a value of another class throws `ClassCastException` before anything is logged.
     * Branches 6, 7, 9, 12 and default write an Android warning under one shared tag with the
     * throwable's message. The other branches use `AppLogger`.
     */
    @Override
    public void accept(Object value) {
        switch (type) {
            case 0:
                // String concatenation turns a null value into the text null instead of failing. A
                // value of "open" logs Event Triggered: open.
                AppLogger.debug("Event Triggered: " + (String) value);
                return;
            case 2:
                // A `Boolean` of true logs App foreground rate limited ? : true. Null prints as
                // null here because the value is concatenated, not unboxed.
                AppLogger.info("App foreground rate limited ? : " + (Boolean) value);
                return;
            case 5:
                {
                    MessageBatch response = (MessageBatch) value;
                    // The count is the size of the batch's message list: a batch holding three
                    // messages logs Successfully fetched 3 messages from backend. A null batch
                    // throws `NullPointerException` at `getMessages`.
                    AppLogger.info("Successfully fetched " + response.getMessages().size() + " messages from backend");
                    return;
                }
            case 6:
                {
                    // `getMessage` can return null for a throwable built without a message, and
                    // the log then ends in null. A null `value` itself throws
                    // `NullPointerException` here.
                    Log.w("FIAM.Headless", "Service fetch error: " + ((Throwable) value).getMessage());
                    return;
                }
            case 7:
                {
                    // Same pattern as type 6 with a different prefix: the value must be a
                    // `Throwable`, and its message may print as null.
                    Log.w("FIAM.Headless", "Cache write error: " + ((Throwable) value).getMessage());
                    return;
                }
            case 9:
                {
                    // Type 9's wording differs from the default branch's by one word ("Impression"
                    // rather than "Impressions"), which is the only way to tell them apart in the
                    // log.
                    Log.w("FIAM.Headless", "Impression store read fail: " + ((Throwable) value).getMessage());
                    return;
                }
            case 11:
                {
                    MessageBatch cachedResponse = (MessageBatch) value;
                    AppLogger.debug("Fetched from cache");
                    return;
                }
            case 12:
                {
                    // Same pattern as type 6: a non-null `Throwable` is expected, and its message
                    // may be null.
                    Log.w("FIAM.Headless", "Cache read error: " + ((Throwable) value).getMessage());
                    return;
                }
            default:
                {
                    // Covers type 10 and every other unlisted type, so any instance reaching here
                    // must be given a non-null `Throwable`, or the cast or the `getMessage` call
                    // fails.
                    Log.w("FIAM.Headless", "Impressions store read fail: " + ((Throwable) value).getMessage());
                    return;
                }
        }
    }

    /**
     * Pairs a string ID with a `MessageInfo` in a new `MessageImpression` on every call, ignoring
     * type. A null or empty ID is stored as it is; the type 4 branch of `test` judges such an
     * impression invalid.
     */
    @Override
    public Object apply(Object first, Object second) {
        String id = (String) first;
        MessageInfo message = (MessageInfo) second;
        return new MessageImpression(id, message);
    }

    /**
     * Forwards the event to the sink using the operation chosen by type: 26 adds, 27 updates, 28
     * removes. Any other type clears the sink and ignores the event, so an instance of a
     * non-deliver type passed here empties the sink rather than doing nothing.
     */
    @Override
    public void deliver(Sink sink, Event event) {
        switch (type) {
            case 26:
                sink.add(event);
                return;
            case 27:
                sink.update(event);
                return;
            case 28:
                sink.remove(event);
                return;
            default:
                sink.clear();
                return;
        }
    }

    /**
     * Ignores type and returns whatever `FirebaseInstallationsRegistrar.a` produces for the
     * request, so the result does not depend on which type this instance carries.
     */
    @Override
    public Object create(ComponentRequest componentRequest) {
        return FirebaseInstallationsRegistrar.a(componentRequest);
    }

    /**
     * Type 3 and every unlisted type return the negation of a `Boolean`: true gives false, false
     * gives true. A null value throws `NullPointerException` when unboxed. Only type 4 tests
     * something else.
     */
    @Override
    public boolean test(Object value) {
        switch (type) {
            case 3:
                return !(Boolean) value;
            case 4:
                {
                    MessageImpression impression = (MessageImpression) value;
                    // `TextUtils.isEmpty` is true for null or zero-length text, so both IDs must
                    // be present and non-empty. For example, ID "m1" with message ID "" returns
                    // false. The && short-circuits, so with an empty impression ID the message is
                    // never read; otherwise a null message throws `NullPointerException`.
                    return !TextUtils.isEmpty(impression.id) && !TextUtils.isEmpty(impression.message.id);
                }
            default:
                return !(Boolean) value;
        }
    }

    /**
     * Maps one value by type. Type 8 turns an error into a fixed completable value. Type 13 turns
     * a campaign message into a `MessageMaybe` that is empty for kinds other than the four listed.
     * Every other type returns the input cast to `byte[]`.
     */
    @Override
    public Object apply(Object value) {
        switch (type) {
            case 8:
                {
                    Throwable throwable = (Throwable) value;
                    // The throwable is not inspected. Every error maps to the same shared static
                    // instance, so the result carries no trace of which error occurred.
                    return io.reactivex.internal.operators.completable.b_2.c;
                }
            case 13:
                {
                    InAppMessage message = (InAppMessage) value;
                    MessageMaybe result;
                    // A switch on an enum reads its ordinal, so a null kind throws
                    // `NullPointerException` instead of reaching default.
                    switch (message.getContent().getKind()) {
                        case BANNER:
                        case IMAGE_ONLY:
                        case MODAL:
                        case CARD:
                            // Banner, image-only, modal and card messages pass through unchanged.
                            // For example, a `MODAL` message yields `MessageMaybe.of(message)`
                            // holding that same message.
                            result = MessageMaybe.of(message);
                            break;
                        default:
                            AppLogger.debug("Filtering non-displayable message");
                            // Every other kind is logged and replaced by the same static instance
                            // that `CachedMessageLoader` uses as the starting value of its
                            // `fallback` field.
                            result = io.reactivex.internal.operators.maybe.e_2.c;
                            break;
                    }
                    return result;
                }
            default:
                // Returns the same reference after checking that it is a byte array. A value of
                // another class throws `ClassCastException`, and null passes through unchanged.
                return (byte[]) value;
        }
    }
}
