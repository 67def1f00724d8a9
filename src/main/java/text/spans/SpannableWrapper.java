/*
 * Wraps any CharSequence in a SpannableString built from it and forwards each CharSequence,
 * GetChars and Spannable call to that inner string, so spans can be attached to text that was not
 * spannable. TextStyleHelper.applyStyle uses it this way for non-Spannable input before setting
 * one style span over the whole length.
 */
package text.spans;

import android.text.GetChars;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * <p>Plain {@link CharSequence} wrapper converting any {@link CharSequence} to {@link Spannable} holder type.</p>
 */
public class SpannableWrapper implements CharSequence, GetChars, Spannable {

    private SpannableString delegate;

    public SpannableWrapper(CharSequence sequence) {
        // The SpannableString is built once here and never replaced, so every span set later lands
        // on this inner string rather than on the caller's sequence.
        this.delegate = new SpannableString(sequence);
    }

    @Override
    public char charAt(int index) {
        return delegate.charAt(index);
    }

    @Override
    public boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    @Override
    public void getChars(int start, int end, char[] dest, int destoff) {
        delegate.getChars(start, end, dest, destoff);
    }

    @Override
    public int getSpanEnd(Object tag) {
        return delegate.getSpanEnd(tag);
    }

    @Override
    public int getSpanFlags(Object tag) {
        return delegate.getSpanFlags(tag);
    }

    @Override
    public int getSpanStart(Object tag) {
        return delegate.getSpanStart(tag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T[] getSpans(int start, int end, Class<T> type) {
        return delegate.getSpans(start, end, type);
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }

    @Override
    public int length() {
        return delegate.length();
    }

    @Override
    public int nextSpanTransition(int start, int limit, Class type) {
        return delegate.nextSpanTransition(start, limit, type);
    }

    @Override
    public void removeSpan(Object what) {
        delegate.removeSpan(what);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Start and end index into the inner string; for example, applySpan passes 0 and length()
        // so the span covers every character.
        delegate.setSpan(what, start, end, flags);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return delegate.subSequence(start, end);
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
