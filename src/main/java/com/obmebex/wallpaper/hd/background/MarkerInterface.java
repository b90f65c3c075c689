/*
 * Declares no members of its own beyond BaseMarkerInterface.
 */
package com.obmebex.wallpaper.hd.background;

public interface MarkerInterface extends BaseMarkerInterface {}
