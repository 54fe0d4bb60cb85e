package epd.com.totalgeosolutions.earthpressurediagrams;

import android.widget.EditText;

/** The test the input screens make before they parse a field. */
final class NumberInput {

    private NumberInput() {
    }

    /**
     * True when the field holds no number: empty, or text that a number field still lets through,
     * such as a lone "." or "-". Such a field is handled as an empty one, since parsing it throws.
     */
    static boolean isMissing(EditText field) {
        try {
            // parseDouble also accepts surrounding spaces, "NaN", "Infinity" and a trailing d or
            // f, so such text counts as present.
            Double.parseDouble(field.getText().toString());
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
