package kav.kavapp.api;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The map. Markers, lines and areas carry ids.
 */
public interface KavMap {
    /** Place a marker of the given type. */
    void marker(String markerId, String type, double lat, double lon, int color, Bitmap icon);

    /**
     * Draw a line through the coordinates.
     */
    void line(String lineId, String lineName, double[] coords, int color, float width);
    /**
     * Takes the same shape of coordinate array as line, with separate fill and stroke colour ints.
     */
    void area(String areaId, String areaName, double[] coords, int fill, int stroke);

    /** A marker, line or area. */
    void remove(String layerId);

    /** Everything. */
    void clear();

    /** A marker was tapped. */
    void onTap(Tapped listener);

    /**
     * A look for a stop: a fill/ring colour and an optional icon.
     */
    final class Look {
        /**
         * All fields are final, so a Look cannot change after it is handed back from StopLook.
         */
        public final int fill;
        public final int ring;
        /**
         * Optional, so it may be null when only colours are set.
         */
        public final Bitmap icon;
        /**
         * The icon is kept by reference and not copied, so the Bitmap must not be recycled while
         * the Look is in use.
         */
        public Look(int fill, int ring, Bitmap icon) { this.fill = fill; this.ring = ring; this.icon = icon; }
    }

    /**
     * Give a stop its own look.
     */
    void stopLook(StopLook listener);

    /** The decided look for a stop. */
    interface StopLook { Look look(String stopId, String name, double lat, double lon); }

    /**
     * markerId is the id given to marker(). A Context comes with the tap, so the listener can open
     * UI.
     */
    interface Tapped { void tapped(String markerId, Context context); }
}
