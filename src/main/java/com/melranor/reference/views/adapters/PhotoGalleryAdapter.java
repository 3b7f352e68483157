/*
 * Shows albums, then photos, then an optional loading row in one RecyclerView list.
 * getItemViewType maps each position onto these three bands, onCreateViewHolder inflates the
 * matching row layout, and onBindViewHolder fills album and photo rows from the two lists and
 * routes taps to the receivers. addAlbums, addPhotos and setLoading change the lists or the flag
 * and then report the exact inserted or removed positions, so the contents must change only
 * through them. The image loader comes from the application's injector in the constructor.
 */
package com.melranor.reference.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melranor.base.Functional;
import com.melranor.config.common.ImageUtil;
import com.melranor.reference.R;
import com.melranor.reference.ReferenceApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PhotoGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the injector in the constructor and used to load every album and photo image.
     */
    @Inject
    protected ImageUtil util;

    public static final int PHOTO_TYPE = 1;
    public static final int ALBUM_TYPE = 0;
    public static final int PROGRESS_TYPE = 2;

    private List<PhotoModel> photos = new ArrayList<>();
    private List<AlbumModel> albums = new ArrayList<>();
    private Functional.Receiver<PhotoModel> photoClick;
    private Functional.Receiver<AlbumModel> albumClick;
    /**
     * When true, one extra progress row follows the last photo.
     */
    private boolean loading;

    public PhotoGalleryAdapter(Functional.Receiver<PhotoModel> photoClick, Functional.Receiver<AlbumModel> albumClick) {
        super();
        this.photoClick = photoClick;
        this.albumClick = albumClick;
        // Injection runs here, so util is set before the adapter can bind any row.
        ReferenceApplication.getInstance().getInjector().inject(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflaiter = LayoutInflater.from(parent.getContext());
        // Any type other than photo or album, including PROGRESS_TYPE, gets the progress layout.
        return viewType == PHOTO_TYPE ? new PhotoHolder(inflaiter.inflate(R.layout.fragment_alboums_photo, parent, false))
                : viewType == ALBUM_TYPE ? new AlbumHolder(inflaiter.inflate(R.layout.fragment_alboums_alboum, parent, false))
                : new ProgressHolder(inflaiter.inflate(R.layout.simple_progres, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int albSize = albums.size();
        int type = getItemViewType(position);
        switch (type) {
            case PHOTO_TYPE: {
                // Subtracting the album count turns the list position into a photo index: with 3
                // albums, position 4 is photos.get(1).
                final PhotoModel model = photos.get(position - albSize);
                PhotoHolder photoHolder = (PhotoHolder) holder;
                util.loadImage(photoHolder.webImageView, model.imageUrl());
                photoHolder.title.setText(model.title());
                // The lambda reads photoClick at tap time, so setPhotoClick also affects rows
                // already bound.
                holder.itemView.setOnClickListener(view -> photoClick.onReceive(model));
                break;
            }
            case ALBUM_TYPE: {
                final AlbumModel model = albums.get(position);
                AlbumHolder albumHolder = (AlbumHolder) holder;
                albumHolder.count.setText(String.format("%d", model.photosSize()));
                albumHolder.title.setText(model.title());
                util.loadImage(albumHolder.webImageView, model.imageUrl());
                holder.itemView.setOnClickListener(view -> albumClick.onReceive(model));
                break;
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 albums, 5 photos and loading on, positions 0-2 are albums, 3-7 are photos and 8
        // is the progress row.
        if (position < albums.size()) {
            return ALBUM_TYPE;
        } else if (position < albums.size() + photos.size()) {
            return PHOTO_TYPE;
        } else {
            return PROGRESS_TYPE;
        }
    }

    @Override
    public int getItemCount() {
        // The same example gives 9; the flag adds the footer row only while it is true.
        return photos.size() + albums.size() + (loading ? 1 : 0);
    }

    public void addPhotos(List<? extends PhotoModel> values) {
        // Sizes are read before addAll so the notice starts after the old last photo: with 2
        // albums and 4 photos, adding 3 notifies positions 6 to 8.
        int size = photos.size();
        int albSize = albums.size();
        photos.addAll(values);
        notifyItemRangeInserted(size + albSize, values.size());
    }

    public void addAlbums(List<? extends AlbumModel> values) {
        // New albums go in ahead of every photo, so the photo rows shift down by values.size();
        // the range notice covers that shift.
        int size = albums.size();
        albums.addAll(values);
        notifyItemRangeInserted(size, values.size());
    }

    public void setPhotoClick(Functional.Receiver<PhotoModel> photoClick) {
        this.photoClick = photoClick;
    }

    public void setAlbumClick(Functional.Receiver<AlbumModel> albumClick) {
        this.albumClick = albumClick;
    }


    public static class ProgressHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.progress_view)
        public ProgressBar progressBar;

        public ProgressHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PhotoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        public ImageView webImageView;
        @Bind(R.id.title)
        public TextView title;

        public PhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class AlbumHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        public ImageView webImageView;
        @Bind(R.id.title)
        public TextView title;
        @Bind(R.id.count)
        public TextView count;

        public AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public int getPhotoSize() {
        return photos.size();
    }

    public int getAlbumSize() {
        return albums.size();
    }

    public interface PhotoModel {
        String title();

        String getDescription();

        String imageUrl();

        String imageHdUrl();

        String id();

    }

    public interface AlbumModel extends PhotoModel {
        int photosSize();
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean value) {
        // Only a real change notifies: turning it on twice inserts one row, and turning it off
        // when already off removes nothing.
        boolean wasLoading = this.loading;
        this.loading = value;
        if (!wasLoading && value) {
            // The footer's position equals the item count without it.
            notifyItemInserted(photos.size() + albums.size());
        } else if (wasLoading && !value) {
            notifyItemRemoved(photos.size() + albums.size());
        }
    }
}
