package u7;

import android.graphics.Canvas;

/** Stand-in for kotlin.jvm.functions.Function4 (build name u7.r_2): the painter, drawing on a canvas of width x height at scale. */
public interface r_2 {
    void j(Canvas canvas, Float width, Float height, Float scale);
}
