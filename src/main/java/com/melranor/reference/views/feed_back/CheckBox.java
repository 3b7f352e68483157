/*
 * Wraps a checkbox as a feedback field that sends its Boolean value to the listener and always
 * marks it valid; attaching a listener reports unchecked at once.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.melranor.new_api.models.feedback.Field;

public class CheckBox extends IFeedBackFieldController<Boolean, Field.ChechBox> {

    private android.widget.CheckBox checkBox;

    public CheckBox(Field.ChechBox field) {
        super(field);
    }

    @Override
    protected View getInnerView(Context context, ViewGroup viewGroup) {
        this.checkBox = new AppCompatCheckBox(context);
        //создаем зависимость на уровне виджета и передаем все во внешний listener.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onDataChanged(isChecked, field, true));
        return checkBox;
    }

    @Override
    public void setListener(IFeedBackFieldController.Listener<Boolean> listener) {
        super.setListener(listener);
        // Reports the starting unchecked value so the receiver has one even without a toggle.
        listener.onDataChanged(false, field, true);
    }

}
