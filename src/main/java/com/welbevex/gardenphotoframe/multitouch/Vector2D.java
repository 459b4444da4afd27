/*
 * A PointF that can scale itself to unit length and measure the signed angle in degrees between
 * two vectors.
 */
package com.welbevex.gardenphotoframe.multitouch;

import android.graphics.PointF;

public class Vector2D extends PointF {

    public Vector2D(float x, float y) {
        super(x, y);
    }

    public Vector2D() {
        super();
    }

    /**
     * Both arguments are normalized in place, which leaves their direction and so the result
     * unchanged; the result lies in -360..360, for example a=(1,0) and b=(0,1) give 90-0=90.
     */
    public static float getAngle(Vector2D a, Vector2D b) {
        a.normalize();
        b.normalize();
        return (float) ((Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x)) * (180 / Math
                .PI));
    }

    public void normalize() {
        // A zero-length vector gives d=0, so both components become NaN.
        float d = (float) Math.sqrt(x * x + y * y);
        x /= d;
        y /= d;
    }
}
