/*
 * A Dialog with no title whose whole content is one FrameLayout. Ad code adds the banner view to
 * getDialogLayout, then sizes and places the window by editing getAttributes and passing the
 * result to setDialogAttributes.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The window a banner ad is rendered into; its size and place are set through the window's attributes.
 */
public class BannerDialog extends Dialog {
    private final FrameLayout layout;

    public BannerDialog(Activity activity) {
        super(activity);
        // requestWindowFeature must come before setContentView, which is why it is the first call
        // after super.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new FrameLayout(activity);
        setContentView(layout);
    }

    public ViewGroup getDialogLayout() {
        return layout;
    }

    /**
     * This is the window's own attributes object, not a copy; pass it back through
     * setDialogAttributes so the change is applied.
     */
    public WindowManager.LayoutParams getAttributes() {
        return getWindow().getAttributes();
    }

    public void setDialogAttributes(WindowManager.LayoutParams attributes) {
        getWindow().setAttributes(attributes);
    }
}
