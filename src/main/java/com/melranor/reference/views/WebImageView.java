package com.melranor.reference.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melranor.config.common.ImageUtil;
import com.melranor.reference.ReferenceApplication;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * ImageView that loads its picture from a URL through the app's ImageUtil. Requests are tagged
 * with the view's context, so a StopLoadScrollListener on a list of that context can pause them.
 */
public class WebImageView extends ImageView {

    @Inject
    protected ImageUtil imageUtil;

    public WebImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // imageUtil is null until injected, so it is injected here, before setUrl can be called.
        ReferenceApplication.getInstance().getInjector().inject(this);
    }

    /**
     * An empty URL clears the picture, as Picasso refuses an empty path.
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Cancelling stops an earlier load from filling the view after it was cleared.
            imageUtil.PICASSO.cancelRequest(this);
            setImageDrawable(null);
        } else {
            // fit waits until the view is laid out before sizing the picture. The tag is the
            // context object, so only lists of that same context pause this request.
            imageUtil.PICASSO.load(url).fit().centerInside().tag(getContext()).into(this);
        }
    }

    /**
     * Pauses the image requests of the list's context while the list is flung and resumes them
     * when it settles or is dragged.
     */
    public static class StopLoadScrollListener extends RecyclerView.OnScrollListener {

        private final Picasso picasso;

        /**
         * Pausing acts only on requests of this Picasso, so it must be the one ImageUtil loads
         * with.
         */
        public StopLoadScrollListener(Picasso picasso) {
            this.picasso = picasso;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only a fling pauses; dragging and idle both resume.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                picasso.pauseTag(recyclerView.getContext());
            } else {
                picasso.resumeTag(recyclerView.getContext());
            }
        }
    }
}
