package com.synnapps.carouselview;

/** Stand-in (see CarouselView): told the position of a tapped carousel page. */
public interface ImageClickListener {
    void onClick(int position);
}
