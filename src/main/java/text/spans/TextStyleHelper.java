package text.spans;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;

import com.veldedex.coppelapp.R;

/**
 * <p>Helper class which handles {@link AttributeSet} and text styling setup.</p><br>
 */
public class TextStyleHelper {

    /**
     * <p>{@link StyleSpan} instance extracted from <b>android:textStyle</b> attribute.</p>
     */
    private StyleSpan styleSpan;

    /**
     * <p>{@link Typeface} instance loaded from assets.</p>
     */
    @Nullable
    private final Typeface typeface;

    /**
     * <p>Context attached to this instance.</p>
     */
    private final Context context;

    /**
     * <p>{@link AttributeSet} instance attached to this instance.</p>
     */
    private final AttributeSet attributes;

    /**
     * <p>Create new {@link TextStyleHelper} instance.</p>
     *
     * @param context attached context
     * @param attributes attached attributes
     */
    TextStyleHelper(Context context, AttributeSet attributes) {
        // Both fields must be assigned before loadStyle runs, because obtainAttributes and
        // loadTypeface read them.
        this.context = context;
        this.attributes = attributes;

        // loadStyle also sets styleSpan as a side effect. The typeface field is final, so this is
        // the only place it is loaded.
        typeface = loadStyle();
    }

    /**
     * <p>Factory method to create new instance of {@link TextStyleHelper}.</p>
     *
     * @param context attached context
     * @param attributes attached attributes
     * @return new instance of {@link TextStyleHelper}
     */
    public static TextStyleHelper create(final Context context, final AttributeSet attributes) {
        return new TextStyleHelper(context, attributes);
    }

    /**
     * <p>Apply loaded style to provided {@link CharSequence} instance.</p>
     * <p>
     *      This method wraps provided {@link CharSequence} instance into {@link Spannable} object and applies style span
     *      between <b>zero</b> and <b>length</b> borders.
     * </p>
     *
     * @param sequence sequence to apply style to
     * @return source {@link CharSequence} with applied style
     */
    public CharSequence applyStyle(final CharSequence sequence) {
        // Null or empty input, or a missing style span, returns the sequence unchanged, so a
        // zero-length span is never set.
        if(styleSpan != null && sequence != null && sequence.length() >= 1) {
            CharSequence result = sequence;
            // A sequence that is already Spannable gets the span set on it directly, so the
            // caller's object is modified. Anything else is first copied into a wrapper.
            if(!(result instanceof Spannable)) {
                result = new SpannableWrapper(result);
            }

            // The same StyleSpan instance is reused on every call. Setting it again on one
            // Spannable moves that span instead of adding a second one.
            applySpan((Spannable) result, styleSpan);

            return result;
        } else {
            return sequence;
        }
    }

    /**
     * <p>Extract {@link R.styleable#TextStyleHelper} from context theme.</p>
     *
     * @return extracted attributes
     */
    TypedArray obtainAttributes() {
        return context.getTheme().obtainStyledAttributes(attributes, R.styleable.TextStyleHelper, R.attr.textStyleHelperStyle, 0);
    }

    /**
     * <p>Load {@link Typeface} instance from assets.</p>
     *
     * @param attributes application attributes
     * @return loaded {@link Typeface} instance
     */
    @Nullable
    Typeface loadTypeface(final TypedArray attributes) {
        String path = attributes.getString(R.styleable.TextStyleHelper_fontFamily);

        // A missing or empty font family yields a null typeface rather than a default one.
        if(path != null && !path.isEmpty()) {
            return FontLoader.loadFromAssets(context.getAssets(), path);
        } else {
            return null;
        }
    }

    /**
     * <p>Extract integer value under provided index from {@link TypedArray}.</p>
     *
     * @param attributes attributes to read from
     * @param index target index
     * @return extracted integer value
     */
    int readStyleInt(TypedArray attributes, @StyleableRes int index) {
        // Falls back to 0 (Typeface.NORMAL) when the attribute is absent.
        return attributes.getInt(index, 0);
    }

    /**
     * <p>Resolve text style.</p>
     *
     * @return resolved value of the theme's text style attribute
     */
    @StyleableRes
    int resolveTextStyle() {
        final TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.textStyle, value, true);
        return value.data;
    }

    /**
     * <p>Extract {@link android.R.attr#textStyle} from context theme.</p>
     *
     * @return extracted attributes
     */
    TypedArray obtainStyleAttributes() {
        return context.obtainStyledAttributes(attributes, new int[] { android.R.attr.textStyle });
    }

    /**
     * <p>Return loaded {@link Typeface} instance from assets.</p>
     *
     * @return {@link Typeface} loaded from assets or <b>null</b>
     */
    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    /**
     * <p>Load style attributes from {@link #attributes}.</p>
     *
     * @return loaded {@link Typeface} instance from assets
     */
    Typeface loadStyle() {
        final TypedArray styleAttributes = obtainAttributes();
        final TypedArray styleSetupAttributes = obtainStyleAttributes();
        // Both arrays are recycled even if font loading throws, and neither may be used after this
        // method returns.
        try {
            final Typeface typeface = loadTypeface(styleAttributes);

            final int textStyle = resolveTextStyle();
            final int style = readStyleInt(styleSetupAttributes, 0);
            styleSpan = new StyleSpan(style);


            return typeface;
        } finally {
            styleAttributes.recycle();
            styleSetupAttributes.recycle();
        }
    }

    /**
     * <p>Apply style span between <b>zero</b> and <b>length</b> borders of target {@link Spannable}.</p>
     *
     * @param spannable target spannable to apply style to.
     * @param styleSpan style span to apply to {@link Spannable}
     */
    void applySpan(final Spannable spannable, final StyleSpan styleSpan) {
        // With EXCLUSIVE_EXCLUSIVE, text inserted later at either edge is not styled. The span
        // covers only the length at the time of the call.
        spannable.setSpan(styleSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
