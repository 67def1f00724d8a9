package controller;

import androidx.annotation.NonNull;

import values.DropAnimationValue;

/**
 * Hands the values an indicator animation computes to whoever draws the indicator.
 */
public class ValueController {

    public interface UpdateListener {
        void onValueUpdated(@NonNull DropAnimationValue value);
    }
}
