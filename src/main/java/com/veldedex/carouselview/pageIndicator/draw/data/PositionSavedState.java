/*
 * Carries a selected position, a scroll position and a scroll offset through view state saving by
 * extending View.BaseSavedState and appending the three ints to the parent's parcelled state.
 * CREATOR rebuilds an instance from a Parcel through the private constructor, which reads the
 * fields back in the order they were written.
 */
package com.veldedex.carouselview.pageIndicator.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    private int selectedPosition;
    private int scrollPosition;
    private int scrollOffset;

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The parent state goes first because the Parcel constructor's super(in) consumes it
        // before the three ints.
        super.writeToParcel(out, flags);
        // The write order scrollPosition, scrollOffset, selectedPosition must match the read order
        // in the Parcel constructor, or values land in the wrong fields.
        out.writeInt(this.scrollPosition);
        out.writeInt(this.scrollOffset);
        out.writeInt(this.selectedPosition);
    }

    public static final Creator<PositionSavedState> CREATOR =
            new Creator<PositionSavedState>() {

                public PositionSavedState createFromParcel(Parcel in) {
                    return new PositionSavedState(in);
                }

                public PositionSavedState[] newArray(int size) {
                    return new PositionSavedState[size];
                }
            };

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    private PositionSavedState(Parcel in) {
        super(in);
        this.scrollPosition = in.readInt();
        this.scrollOffset = in.readInt();
        this.selectedPosition = in.readInt();
    }
}
