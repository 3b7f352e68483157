package com.melranor.reference.utils.statistics_new;

/**
 * Pages whose opening is reported; the constant name is the page name sent.
 */
public enum OpenPageEvents {
    /**
     * Renaming a constant renames its reported page, e.g. login -> page_open_login.
     */
    login, registration, filters
}
