package com.opensource.svgaplayer;

/**
 * Stand-in for the SVGA animation library's init entry point, used as o.a.v().i(context) to give
 * the shared parser the application context.
 */
public final class o {
    public static final o a = new o();

    private o() {
    }

    /**
     * The shared parser, whose i(Context) stores the context.
     */
    public SVGAParser v() {
        return SVGAParser.Companion.shareParser();
    }
}
