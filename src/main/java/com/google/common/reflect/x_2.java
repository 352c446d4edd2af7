package com.google.common.reflect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The app's three-view item binding (the list kinds); the library roles of this merged class stay in src/unbuilt. */
public final class x_2 {
    /** Selects which of the combined roles this instance plays. */
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public x_2(ViewGroup parent, ImageView firstImage, ImageView secondImage, View extraView, int kind) {
        this.kind = kind;
        this.first = firstImage;
        this.second = secondImage;
        this.third = extraView;
    }
}
