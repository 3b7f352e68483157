package com.melranor.reference.views.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.melranor.reference.R;

/**
 * The views of a search by typed title: the input and the list of what was found.
 */
public class TitleAutoCompleteHolder {

    public final View root;
    public final EditText input;
    public final ListView list;

    public TitleAutoCompleteHolder(Context context, String hint) {
        // Inflated with no parent, so the layout root's own layout params are dropped.
        root = LayoutInflater.from(context).inflate(R.layout.title_autocomplete_popup, null);
        // These ids must stay an EditText and a ListView, or the casts throw.
        input = (EditText) root.findViewById(R.id.title_autocomplete_input);
        list = (ListView) root.findViewById(R.id.title_autocomplete_list);
        input.setHint(hint);
    }
}
