package com.samsung.android.pathanim.sequence;

import android.graphics.RectF;

/**
 * This auxiliary class is a container for RectF objects to allow ordering by area
 */
class PathArea implements Comparable {
    final SPRDocumentConverter path;
    final RectF bounds;
    private final Float area;
    final int index;

    PathArea(SPRDocumentConverter path, RectF bounds, int index) {
        this.path = path;
        this.bounds = bounds;
        // Computed once here, so later changes to the bounds object do not change the ordering.
        this.area = bounds.width() * bounds.height();
        this.index = index;
    }

    /**
     * Equal areas, and any comparison involving NaN, return 0.
     */
    @Override
    public int compareTo(Object another) {
        // descending order, because we want the bigger areas before the smaller ones
        return this.area > ((PathArea) another).area ? -1 : (this.area < ((PathArea)another).area ? 1 : 0);
    }
}
