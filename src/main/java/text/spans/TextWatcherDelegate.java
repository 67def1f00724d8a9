package text.spans;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.Nullable;

/**
 * <p>Simple delegate wrapping with custom callback interface.</p>
 */
public class TextWatcherDelegate implements TextWatcher {

    /**
     * Each listener is optional. When one is null, the matching TextWatcher callback does nothing.
     */
    @Nullable
    private BeforeTextChangedListener beforeListener;

    @Nullable
    private TextChangedListener textChangedListener;

    @Nullable
    private AfterTextChangedListener afterListener;

    /**
     * <p>Set new instance of {@link AfterTextChangedListener}.</p>
     *
     * @param listener handler to set
     */
    public void setAfterListener(@Nullable AfterTextChangedListener listener) {
        // Passing null detaches the current handler. A replacement takes effect from the next
        // afterTextChanged event.
        this.afterListener = listener;
    }

    /**
     * <p>Set new instance of {@link BeforeTextChangedListener}.</p>
     *
     * @param listener handler to set
     */
    public void setBeforeListener(@Nullable BeforeTextChangedListener listener) {
        this.beforeListener = listener;
    }

    /**
     * <p>Set new instance of {@link TextChangedListener}.</p>
     *
     * @param listener handler to set
     */
    public void setTextChangedListener(@Nullable TextChangedListener listener) {
        this.textChangedListener = listener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The editable is passed through as is. Edits made by the listener re-enter this method
        // through the TextWatcher, as the interface documentation warns.
        if(afterListener != null) {
            afterListener.onAfterTextChanged(editable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Arguments are forwarded unchanged: count characters from start are about to be replaced
        // by after new ones.
        if(beforeListener != null) {
            beforeListener.onBeforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Arguments are forwarded unchanged: count new characters at start replaced before old
        // ones.
        if(textChangedListener != null) {
            textChangedListener.onTextChanged(s, start, before, count);
        }
    }

    /**
     * <p>Callback receiving {@link TextWatcher#afterTextChanged(Editable)} events.</p>
     */
    public interface AfterTextChangedListener {
        /**
         * <p>This method is called to notify you that, somewhere within s, the text has been changed.  It is legitimate to
         * make further changes to s from this callback, but be careful not to get yourself into an infinite loop, because
         * any changes you make will cause this method to be called again recursively.</p>
         *
         * @param editable the text changed.
         */
        void onAfterTextChanged(Editable editable);
    }

    /**
     * <p>Callback receiving {@link TextWatcher#beforeTextChanged(CharSequence, int, int, int)} events.</p>
     */
    public interface BeforeTextChangedListener {
        /**
         * <p>Count characters beginning at start are about to be replaced by new text with a length of after.</p>
         *
         *
         * @param charSequence charSequence text for which the method is called.
         * @param start start text index that is about to be replaced.
         * @param count count number of characters that are about to be replaced.
         * @param after after new text length
         */
        void onBeforeTextChanged(CharSequence charSequence, int start, int count, int after);
    }

    /**
     * <p>Callback receiving {@link TextWatcher#onTextChanged(CharSequence, int, int, int)} events.</p>
     */
    public interface TextChangedListener {
        /**
         * <p>Count characters beginning at start have just replaced old text that had a length of before.</p>
         *
         * @param charSequence s newly changed text.
         * @param start start index of the changed text.
         * @param before length of the replaced old text.
         * @param count number of new characters.
         */
        void onTextChanged(CharSequence charSequence, int start, int before, int count);
    }
}
