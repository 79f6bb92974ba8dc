/*
 * Holds the shareable state of a tinted drawable: the wrapped drawable's constant state, a tint
 * color list, a PorterDuff mode and configuration flags. newDrawable builds TintDrawable instances
 * from this state.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TintDrawableState extends Drawable.ConstantState {

        public int changingConfigs;
        public Drawable.ConstantState drawableState;
        public ColorStateList tintList = null;
        public PorterDuff.Mode tintMode = TintDefaults.DEFAULT_TINT_MODE;

        @Override
        @NonNull
        public Drawable newDrawable() {
                // Delegates to the overload with null resources, so both paths build the drawable
                // the same way.
                return newDrawable(null);
        }

        @Override
        @NonNull
        public Drawable newDrawable(@Nullable Resources res) {
                return new TintDrawable(this, res);
        }

        /**
         * With null the fields keep their defaults: no tint list, the default mode, zero flags.
         * Otherwise references are copied, so both states share drawableState and tintList.
         */
        public TintDrawableState(@Nullable TintDrawableState copyState) {
                super();

                if (copyState != null) {
                        changingConfigs = copyState.changingConfigs;
                        drawableState = copyState.drawableState;
                        tintList = copyState.tintList;
                        tintMode = copyState.tintMode;
                }
        }

        public boolean hasDrawableState() {
                return drawableState != null;
        }

        /*** Gets the {@code ConfigChanges} that this drawable is sensitive to  */
        @Override
        public int getChangingConfigurations() {
                // Merges both flag sets; for example, own flags 0x1 and wrapped flags 0x4 give
                // 0x5, and with no wrapped state only the own flags remain.
                return changingConfigs |
                              (drawableState != null ? drawableState.getChangingConfigurations() : 0);
        }
}
