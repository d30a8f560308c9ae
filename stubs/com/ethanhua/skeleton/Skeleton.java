/*
 * Stand-in for the skeleton library (com.ethanhua:skeleton), which no registry here serves: the
 * members the app calls, showing placeholder rows in a list while its data loads.
 */
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public final class Skeleton {
    private Skeleton() {
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }
}
