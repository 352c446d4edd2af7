/*
 * Binds an inflated layout to a holder of three view references tagged with a kind number. The
 * static factory inflates the layout, looks up its required children in a fixed order, and then
 * either stores the root, the container and the shimmer placeholder or throws on the first missing
 * ID; getF and getG hand the second and third slots to their reader.
 */
package com.google.common.reflect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;

import wangwei.shaketolockunlockscreen.onetaptolock.developers.R;

/** The app's three-view item binding (the list kinds); the library roles of this merged class stay in src/unbuilt. */
public final class x_2 {
    /** Selects which of the combined roles this instance plays. */
    public final int kind;
    /**
     * Set by the constructors; y stores the root LinearLayout here, and callers must cast it back.
     */
    public Object first;
    public Object second;
    public Object third;

    public x_2(ViewGroup parent, ImageView firstImage, ImageView secondImage, View extraView, int kind) {
        this.kind = kind;
        this.first = firstImage;
        this.second = secondImage;
        this.third = extraView;
    }

    public x_2(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Inflates without attaching to viewGroup, then checks ad_indicator, ad_medium_view and
     * placeholder_view in that order; the root itself is cast to LinearLayout, so a different root
     * type throws ClassCastException.
     */
    public static x_2 y(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int missingId;
        View rootView = layoutInflater.inflate(R.layout.native_ad_mini_small_button, viewGroup, false);
        CardView cardView = (CardView) rootView.findViewById(R.id.ad_indicator);
        if (cardView != null) {
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ad_medium_view);
            if (linearLayout != null) {
                LinearLayout rootLayout = (LinearLayout) rootView;
                ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.placeholder_view);
                if (shimmerFrameLayout != null) {
                    return new x_2(rootLayout, 6, linearLayout, shimmerFrameLayout);
                }
                missingId = R.id.placeholder_view;
            } else {
                missingId = R.id.ad_medium_view;
            }
        } else {
            missingId = R.id.ad_indicator;
        }
        // Only the first missing ID is reported: with ad_indicator present but ad_medium_view
        // absent, the message names ad_medium_view's full resource name and placeholder_view is
        // never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /** The second and third views, as AlarmBackgroundAdapter reads them (kind 6: ad_medium_view and placeholder_view). */
    public Object getF() {
        return second;
    }

    public Object getG() {
        return third;
    }
}
