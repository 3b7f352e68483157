/*
 * Describes the fields of a feedback form. Each subclass fixes its Type tag and the Java class of
 * the answer it collects, passing both once to the Field constructor, which keeps them in final
 * fields. Id, title and required stay public and mutable, so a deserializer or a caller fills them
 * after construction. Select and Radio also carry their own arrays of options.
 */
package com.melranor.new_api.models.feedback;

import android.support.annotation.IntRange;

import com.melranor.client.models.SelectItem;

import java.io.Serializable;

public class Field<AnswerType> implements Serializable {

    public String id;
    public String title;
    public boolean required;
    public final Type type;
    /**
     * Transient, so Java serialization leaves it out and a deserialized copy holds null here.
     */
    public final transient Class<AnswerType> answerClass;

    public Field(Type type, Class<AnswerType> answerClass) {
        this.type = type;
        this.answerClass = answerClass;
    }


    public static class Input extends Field<String>{
        public Input() {
            super(Type.input, String.class);
        }
    }

    public static class Text extends Field<String>{
        public Text() {
            super(Type.text, String.class);
        }
    }

    public static class Label extends Field<String>{
        public String text;
        public Label() {
            super(Type.label, String.class);
            // Set after the super call, so every Label starts with this title until a caller
            // overwrites it.
            title = "label";
        }
    }

    public static class Email extends Field<String>{
        public Email() {
            super(Type.email, String.class);
        }
    }

    public static class Phone extends Field<String>{
        public Phone() {
            super(Type.phone, String.class);
        }
    }

    public static class Select extends Field<String []>{
        public @IntRange(from = 0) int min = 0;
        /**
         * The defaults are 0 for min and Integer.MAX_VALUE for max; testForm, for example, raises
         * min.
         */
        public int max = Integer.MAX_VALUE;
        public SelectItems[] values;
        public Select() {
            super(Type.select, String[].class);
        }
    }

    public static class Radio extends Field{
        public SelectItem[] values;
        public Radio() {
            super(Type.radio, String.class);
        }
    }

    public static class SelectItems {
        public String id;
        public String text;
        public SelectItems(){}
        public SelectItems(String id, String text) {
            this.id = id;
            this.text = text;
        }
    }

    public static class ChechBox extends Field<Boolean>{
        public ChechBox() {
            super(Type.checkbox, Boolean.class);
        }
    }
}
