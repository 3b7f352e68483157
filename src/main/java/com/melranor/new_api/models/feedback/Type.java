/*
 * Names the feedback field kinds, matched by their exact lowercase names.
 */
package com.melranor.new_api.models.feedback;

public enum Type {
    input,
    text,
    label,
    radio,
    select,
    checkbox,
    phone,
    email;
    
    /**
     * Any name valueOf rejects, including null, yields label; find("date") gives label.
     */
    public static Type find(String type){
        Type t;
        try {
            t = Type.valueOf(type);
        } catch (Exception e){
            t = label;
        }
        return t;
    }
}
