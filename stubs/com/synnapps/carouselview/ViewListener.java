package com.synnapps.carouselview;

import android.view.View;

/** Stand-in (see CarouselView): makes the view of one carousel page. */
public interface ViewListener {
    View setViewForPosition(int position);
}
