/*
 * Lets a view accept a search-text handler plus voice-search and scanner click listeners.
 */
package com.melranor.config.common;

import android.view.View;

public interface CanSearch {
    void setSearchHandler(Handler<String> handler);
    void setOnVoiceSearchListneter(View.OnClickListener listener);
    void setOnScannerClickListener(View.OnClickListener listener);
}
