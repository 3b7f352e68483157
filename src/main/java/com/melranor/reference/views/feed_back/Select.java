/*
 * Multi-choice field controller: tapping a text view opens a selection dialog, and the chosen
 * items come back through a receiver that stores them, lists their texts in the view, reports
 * their ids and checks the count against the field's min and max.
 */
package com.melranor.reference.views.feed_back;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.melranor.base.Functional;
import com.melranor.new_api.models.feedback.Field;
import com.melranor.reference.R;
import com.melranor.reference.utils.Dialogs;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Select extends IFeedBackFieldController<String[], Field.Select> {

    private Set<Field.SelectItems> selectItemsSet = new HashSet<>();

    public Select(Field.Select field) {
        super(field);
    }

    @Override
    protected View getInnerView(Context context, ViewGroup viewGroup) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.feedback_label, viewGroup, false);
        textView.setText("Выбрать");

        if (field.required) {
            textView.setHint("Обазательное поле");
        }

        // The receiver calls the listener without a null check, so setListener must have run
        // before the dialog returns a selection.
        Functional.Receiver<Set<Field.SelectItems>> receiver = list -> {
            boolean correct = true;
            if (field.required) {
                // Bounds apply only to required fields and are inclusive: with min 1 and max 3,
                // two items pass while none or four fail.
                if (list.size() < field.min || list.size() > field.max) {
                    correct = false;
                }
            }
            this.selectItemsSet = list;
            if (list.size() == 0) {
                textView.setText("Выбрать");

                // An empty selection restores the placeholder text and reports an empty id array,
                // not null.
                listener.onDataChanged(new String[]{}, field, correct);
            } else {
                // Each item text ends with a semicolon and newline, so items show one per line.
                textView.setText(Stream.of(list).map(selectItems -> selectItems.text + ";\n").collect(Collectors.joining()));


                List<String> ids = Stream.of(list).map(selectItems -> selectItems.id).collect(Collectors.toList());
                // The ids follow the set's iteration order: the order of the field's values, not
                // the order of selection.
                listener.onDataChanged(ids.toArray(new String[ids.size()]), field, correct);
            }
            if (!correct) {
                // Only too few items shows an error text; too many is signalled only through the
                // listener's valid flag.
                if (list.size() < field.min) {
                    textView.setError("Выбрано слишком мало значений");
                }
            } else {
                textView.setError(null);
            }

        };

        // Hands the dialog the field's values, the set last stored by the receiver (empty at
        // first), how to label each item, the receiver and the count bounds.
        textView.setOnClickListener(v -> Dialogs.showMultiCouseDialog(context, field.title, Arrays.asList(field.values), selectItemsSet, selectItems -> selectItems.text, receiver, field.min, field.max));
        return textView;
    }

}
