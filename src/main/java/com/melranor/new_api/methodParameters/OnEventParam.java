/*
 * Carries the name of an event as a request parameter.
 */
package com.melranor.new_api.methodParameters;

public class OnEventParam {

    public final String name;

    public OnEventParam(String name) {
        this.name = name;
    }
}
