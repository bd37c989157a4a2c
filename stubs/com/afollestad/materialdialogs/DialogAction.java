// Stand-in for material-dialogs' DialogAction (not the real library).
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
