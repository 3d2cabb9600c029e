/*
 * A Dialog with no title, built from two FrameLayouts. The outer view is the dialog's content, and
 * the inner adLayout fills it and is where the ad is rendered. Callers add the ad through
 * getDialogLayout and set size, offset and gravity through getAttributes and setDialogAttributes,
 * just as with BannerDialog.
 */
package com.lanvelor.fnsdk.tool.adv;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The window a native template ad is rendered into: a content view holding the ad's container.
 */
public class NativeDialog extends Dialog {
    private final FrameLayout view;
    private final FrameLayout adLayout;

    public NativeDialog(Activity activity) {
        super(activity);
        // Must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        adLayout = new FrameLayout(activity);
        view = new FrameLayout(activity);
        // The MATCH_PARENT params make the ad container fill the outer frame, so the ad takes
        // whatever window size setDialogAttributes sets.
        view.addView(adLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
    }

    /**
     * Returns the outer frame; getDialogLayout returns the inner container that holds the ad.
     */
    public View getView() {
        return view;
    }

    public ViewGroup getDialogLayout() {
        return adLayout;
    }

    public WindowManager.LayoutParams getAttributes() {
        return getWindow().getAttributes();
    }

    public void setDialogAttributes(WindowManager.LayoutParams attributes) {
        getWindow().setAttributes(attributes);
    }
}
