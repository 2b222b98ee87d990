/*
 * Holds the smallest scale CarouselPageTransformer shrinks a page to, reached at position 1.
 */
package us.zoom.contactscenter.video.view

const val MIN_SCALE = 0.75f
