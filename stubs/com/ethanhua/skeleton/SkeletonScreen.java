/*
 * Stand-in for the skeleton library (com.ethanhua:skeleton), which no registry here serves: the
 * members the app calls, showing placeholder rows in a list while its data loads.
 */
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
