/*
 * Carries a single goal string as the push goal request parameter.
 */
package com.melranor.new_api.methodParameters;

public class PostPushGoalParam {
    public final String goal;

    public PostPushGoalParam(String goal) {
        this.goal = goal;
    }
}
