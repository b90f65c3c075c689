/*
 * Declares an empty interface, so implementing it adds no methods.
 */
package com.obmebex.wallpaper.hd.background;

public interface BaseMarkerInterface {}
