package com.melranor.reference.views;

/**
 * Интерфейс для управления фокусом на вкладках
 */
public interface TabsFocuser {
    /**
     * Moves focus to the bottom row of tabs.
     */
    public void focusOnBottomTabs();
    public void focusOnTopTabs();
}
