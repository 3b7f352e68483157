/*
 * Listener with two callbacks: one receives a category string, the other takes no argument.
 */
package com.melranor.reference.leftmenu;

public interface CategoryObserver {
    void viewCategory(String category);

    void popCategory();
}
