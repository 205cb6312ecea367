/*
 * A RecyclerView subclass that only forwards the inflation constructor and adds no behaviour.
 */
package com.sytero.ali.View;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app list's RecyclerView.
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
