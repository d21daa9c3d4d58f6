package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA animation library's parsed animation: the asset's name and bytes, and a
 * fixed frame count the view plays through.
 */
public class SVGAVideoEntity {
    final String name;
    final byte[] data;
    /**
     * Every animation is 150 frames long.
     */
    final int frames = 150;

    SVGAVideoEntity(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
