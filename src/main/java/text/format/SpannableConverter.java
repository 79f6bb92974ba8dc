package text.format;

import android.text.SpannableString;

import converter.ValueConverter;
import org.jetbrains.annotations.NotNull;

/***
 *    converts a number into a spannable holding its value truncated to an integer
 */
public final class SpannableConverter implements ValueConverter {

    @NotNull
    public SpannableString toSpannable( double distance) {
        // The cast truncates toward zero: 3.9 gives "3", -3.9 gives "-3", and NaN gives "0".
        return new SpannableString( String.valueOf( (int) distance  ) );
    }

    @Override
    public Object convert(Object d)  {
        // Input that is not a Number throws ClassCastException.
        return toSpannable(((Number) d).doubleValue());
    }
}
