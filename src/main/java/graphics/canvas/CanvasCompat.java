/*
 * Static helpers that forward to Canvas.saveLayerAlpha, for a box given by four coordinates or by
 * a RectF, plus a callback type for drawing onto a canvas.
 */
package graphics.canvas;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class CanvasCompat {

    public interface CanvasDrawer {
        void draw(@NonNull Canvas canvas);
    }

    // Returns the save count, which can later be passed to restoreToCount to drop this layer.
    public static int saveLayerAlpha(@NonNull Canvas canvas, float f, float f2, float f3, float f4, int i) {
        return canvas.saveLayerAlpha(f, f2, f3, f4, i);
    }

    public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF rectF, int i) {
        return canvas.saveLayerAlpha(rectF, i);
    }
}
