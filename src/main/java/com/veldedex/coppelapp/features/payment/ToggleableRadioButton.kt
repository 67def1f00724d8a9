/*
 * A RadioButton whose toggle lets an already checked button be unchecked, so its RadioGroup can
 * end with no selection.
 */
package com.veldedex.coppelapp.features.payment

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

class ToggleableRadioButton : RadioButton {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Tapping a checked button clears the selection of its group
    override fun toggle() {
        if (isChecked()) {
            // When the parent is not a RadioGroup, a checked button stays checked.
            if(parent is RadioGroup)
                (parent as RadioGroup).clearCheck()
        } else
            isChecked = true
    }
}
