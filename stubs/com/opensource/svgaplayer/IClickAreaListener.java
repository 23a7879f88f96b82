/*
 * Stand-in for SVGAPlayer-Android by YY (com.opensource.svgaplayer), which no registry serves: told
 * the area of the movie where a clickable key was drawn. RenderCache only keeps these by key,
 * so no member of it is called.
 */
package com.opensource.svgaplayer;

public interface IClickAreaListener {
}
