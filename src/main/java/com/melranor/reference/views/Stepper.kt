/*
 * Implements a numeric stepper: it inflates its layout, binds the minus, plus and counter
 * children, and rewrites the counter text on every assignment to value. Minus and plus shift value
 * by one. An editor action on the counter hides the keyboard and parses the typed text. Each
 * accepted change reaches valueListener after value is set.
 */
package com.melranor.reference.views

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.Bind
import butterknife.ButterKnife
import com.melranor.reference.R
import kotlin.properties.Delegates

class Stepper(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    @Bind(R.id.stepper_minus) lateinit var minus: TextView
    @Bind(R.id.stepper_plus) lateinit var plus: TextView
    @Bind(R.id.stepper_counter) lateinit var counter: EditText

    interface ValueChangeListener { fun onValueChange(stepper: Stepper, value: Int) }

    /**
     * The initial 0 is never written to the counter; only later assignments update its text.
     */
    var value by Delegates.observable(0) { p, old, new -> counter.setText(new.toString()) }
    var valueListener: ValueChangeListener? = null

    init {
        inflate(context, R.layout.view_stepper, this)
        // Binding must follow inflation, since the bound views come from that layout.
        ButterKnife.bind(this)

        //backlink from the child views to this view
        minus.setTag(R.id.Parent, this)
        plus.setTag(R.id.Parent, this)
        counter.setTag(R.id.Parent, this)

        minus.setOnClickListener {
            value -= 1
            valueListener?.onValueChange(this, value)
        }
        plus.setOnClickListener {
            value += 1
            valueListener?.onValueChange(this, value)
        }
        counter.setOnEditorActionListener { textView, _, _ ->
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(getWindowToken(), 0)
            try {
                value = textView.text.toString().toInt()
                valueListener?.onValueChange(this, value)
            } catch (e: NumberFormatException) {
                textView.setText(value.toString())
            }
            true
        }
        counter.setOnClickListener {
            // Selecting all lets typing replace the number.
            counter.selectAll()
        }
    }

}
