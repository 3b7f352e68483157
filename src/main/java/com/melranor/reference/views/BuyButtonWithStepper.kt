package com.melranor.reference.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.melranor.reference.R
import kotlin.properties.Delegates

/**
 * View For either Buy or Add To Cart button with Stepper
 */
class BuyButtonWithStepper(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    lateinit var button: View
    lateinit var stepper: Stepper

    /**
     * Exactly one of the button and stepper is visible at a time. INVISIBLE keeps the layout size
     * fixed when switching.
     */
    var buttonVisibility: Boolean by Delegates.observable(true) { p, old, new ->
        button.visibility = if (new) View.VISIBLE else View.INVISIBLE
        stepper.visibility = if (new) View.INVISIBLE else View.VISIBLE
    }

    init {
        commonInit(context, attributeSet)
    }

    fun commonInit(context: Context, attributeSet: AttributeSet) {
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.BuyButtonWithStepper)
        // Only the plusMode attribute is read; when it is absent, plus mode
        // defaults to false.
        val plusMode = (0..attrs.indexCount - 1).asSequence().map { attrs.getIndex(it) }.firstOrNull { it == R.styleable.BuyButtonWithStepper_plusMode }?.let { attrs.getBoolean(it, false) } ?: false
        // Recycle before inflating, since the typed array is not used afterwards.
        attrs.recycle()

        if (plusMode)
            inflate(context, R.layout.view_add_button_with_stepper, this)
        else
            inflate(context, R.layout.view_buy_button_with_stepper, this)

        // Both inflated layouts must contain button_buy and a Stepper with id stepper.
        // findViewById is generic and its result nullable in the SDK the app is built against.
        button = findViewById<View>(R.id.button_buy)!!
        stepper = findViewById<View>(R.id.stepper) as Stepper

        //backlink from the child views to this view
        button.setTag(R.id.Parent, this)
        stepper.setTag(R.id.Parent, this)
    }
}
