// Small working replacement for material-dialogs 0.9's MaterialDialog (not the real library), built on androidx's AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

/**
 * Unlike material-dialogs, whose dialog draws its own layout, this stub's dialog is an androidx
 * AlertDialog. Its title, content, custom view and buttons go through AlertDialog's setters, so
 * its look and spacing are AlertDialog's.
 */
public class MaterialDialog extends AlertDialog {
    private static final int[] BUTTONS = {BUTTON_POSITIVE, BUTTON_NEUTRAL, BUTTON_NEGATIVE};

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View customView;
        private boolean wrapInScrollView;
        private SingleButtonCallback onPositive;
        /** Colour resources of the positive, neutral and negative buttons; 0 keeps the theme's. */
        private final int[] colorRes = new int[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            content = context.getText(contentRes);
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.colorRes[0] = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            this.colorRes[1] = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.colorRes[2] = colorRes;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        /** A custom view still in an earlier dialog is moved into this one. */
        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            dialog.setMessage(content);
            if (customView != null) {
                if (customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                View view = customView;
                if (wrapInScrollView) {
                    view = new ScrollView(context);
                    ((ScrollView) view).addView(customView);
                }
                dialog.setView(view);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, which) -> {
                    if (onPositive != null) {
                        onPositive.onClick(dialog, DialogAction.POSITIVE);
                    }
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            }
            dialog.setOnShowListener(d -> {
                for (int i = 0; i < BUTTONS.length; i++) {
                    if (colorRes[i] != 0) {
                        dialog.getButton(BUTTONS[i]).setTextColor(ContextCompat.getColor(context, colorRes[i]));
                    }
                }
            });
            return dialog;
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
