/*
 * Exposes a chip's parts to accessibility services as virtual views: id 0 for the chip body and id
 * 1 for the close icon. getVisibleVirtualViews decides which ids are listed, and
 * onPopulateNodeForVirtualView fills the node for a given id. Id 1 gets a description, bounds, a
 * click action and the chip's enabled state.
 */
package chip.helpers;

import accessibility.NodeAction;
import accessibility.NodeInfoWrapper;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;
import com.braravia.horoscope.R;

import java.util.ArrayList;

import virtualview.VirtualViewTouchHelper;

public final class ChipAccessibilityHelper extends VirtualViewTouchHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        // Id 0 is always added, so the chip body is listed even when no close icon qualifies.
        list.add(0);
        if (chip.c()) {
            ChipBackgroundDrawable d = chip.g;
            // virtual view 1 is the close icon
            if (d != null && d.closeIconEnabled && chip.u != null) {
                list.add(1);
            }
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfoWrapper node) {
        AccessibilityNodeInfo info = node.info;
        // Any id other than 1 gets an empty description and the bounds held in Chip.R.
        if (virtualViewId != 1) {
            info.setContentDescription("");
            info.setBoundsInParent(Chip.R);
        } else {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                info.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                Context context = chip.getContext();
                Object[] objArr = new Object[1];
                objArr[0] = TextUtils.isEmpty(text) ? "" : text;
                info.setContentDescription(context.getString(R.string.mtrl_chip_close_icon_content_description, objArr).trim());
            }
            info.setBoundsInParent(Chip.a(chip));
            // Only the close-icon node offers a click action.
            node.addAction(NodeAction.ACTION_CLICK);
            info.setEnabled(chip.isEnabled());
        }
    }
}
