/*
 * Shows a two-column grid of albums, or of one album's photos, paged in from a shared pagination
 * model twenty items at a time. Scroll events on the list are wrapped as an Observable that emits
 * the item count when the list starts empty or when the last visible item nears the end. Each
 * emission requests the next page, but only if the adapter is not already loading and the model
 * reports that more items exist. Pages load on the io scheduler and are appended on the main
 * thread. The content type and album id are read from the argument bundle that the two factory
 * methods set.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.melranor.reference.R;
import com.melranor.reference.models.PaginationGalleryModel;
import com.melranor.reference.utils.FragmentUtils;
import com.melranor.reference.views.VisibilityViewUtils;
import com.melranor.reference.views.WebImageView;
import com.melranor.reference.views.adapters.PhotoGalleryAdapter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class GalleryFragment extends InjectAbstractFragment {
	@Bind(R.id.fragment_album_listView)
	protected RecyclerView layout;
	@Bind(R.id.progress_view)
	protected View progressView;
	
	/**
	 * The page size also sets the scroll trigger: a page is requested once the last visible item
	 * is within half of it, ten items, of the end.
	 */
	private static final int PART_SIZE = 20;
	private PaginationGalleryModel galleryModel = PaginationGalleryModel.getInstance();
	private PhotoGalleryAdapter adapter;
	private String title;
	/**
	 * Chooses the spinner: before the first page arrives, the full progress view is used, and
	 * after that the adapter's loading row.
	 */
	private boolean firstLoaded = false;
	private String albumId;
	private ContentType type;
	
	public static GalleryFragment getInstance(String title){
		GalleryFragment galleryFragment = new GalleryFragment();
		galleryFragment.title = title;
		galleryFragment.type = ContentType.albums;
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putSerializable("type", ContentType.albums);
		galleryFragment.setArguments(bundle);
		return galleryFragment;
	}
	
	public static GalleryFragment getInstanceForPhotos(String title, String albumId){
		GalleryFragment galleryFragment = new GalleryFragment();
		galleryFragment.title = title;
		galleryFragment.type = ContentType.photos;
		galleryFragment.albumId = albumId;
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("albumId", albumId);
		bundle.putSerializable("type", ContentType.photos);
		galleryFragment.setArguments(bundle);
		return galleryFragment;
	}
	
	/**
	 * Emits the current item count each time a scroll leaves the last visible position at or past
	 * count - 1 - limit / 2. For example, with 40 items and limit 20 the threshold is 29. The
	 * count is also emitted once at subscription when it equals emptyListCount, so the first page
	 * loads without any scroll.
	 */
	private static Observable<Integer> getScrollObservable(final RecyclerView recyclerView, final int limit,final int emptyListCount) {
		return Observable.create(new Observable.OnSubscribe<Integer>() {
			@Override
			public void call(Subscriber<? super Integer> subscriber) {
				RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						// After unsubscription, scroll events that arrive before the listener is
						// removed emit nothing.
						if (!subscriber.isUnsubscribed()) {
							int position = getLastVisibleItemPosition(recyclerView);
							int updatePosition = recyclerView.getAdapter().getItemCount() - 1 - limit / 2;
							if (position >= updatePosition) {
								subscriber.onNext(recyclerView.getAdapter().getItemCount());
							}
						}
					}
				};
				recyclerView.addOnScrollListener(scrollListener);
				// Unsubscribing detaches the listener from the view.
				subscriber.add(Subscriptions.create(new Action0() {
					@Override
					public void call() {
						recyclerView.removeOnScrollListener(scrollListener);
					}
				}));
				// This check runs after the listener is attached, so an empty list triggers a
				// first load at once.
				if(recyclerView.getAdapter().getItemCount()==emptyListCount){
					subscriber.onNext(recyclerView.getAdapter().getItemCount());
				}
			}
		});
	}
	
	/**
	 * LinearLayoutManager subclasses, including GridLayoutManager, take the first branch. For a
	 * staggered grid, the result is the largest of the last visible positions across its spans.
	 * Any other layout manager throws.
	 */
	private static int getLastVisibleItemPosition(RecyclerView recyclerView){
		int position;
		Class recyclerViewLMClass = recyclerView.getLayoutManager().getClass();
		if(recyclerViewLMClass == LinearLayoutManager.class || LinearLayoutManager.class.isAssignableFrom(recyclerViewLMClass)){
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
			position = linearLayoutManager.findLastVisibleItemPosition();
		}else if(recyclerViewLMClass == StaggeredGridLayoutManager.class || StaggeredGridLayoutManager.class.isAssignableFrom(recyclerViewLMClass)){
			// Passing null makes the manager allocate the array, which holds one position per
			// span.
			int[] into = ((StaggeredGridLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPositions(null);
			List<Integer> intoList = new ArrayList<>();
			for (int i : into) {
				intoList.add(i);
			}
			position = Collections.max(intoList);
		}else {
			throw new IllegalStateException("bad position");
		}
		
		return position;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reset on every view creation, so a recreated view shows the full progress view again
		// until its first page arrives.
		firstLoaded = false;
		
		// Tapping a photo opens its full view. Tapping an album opens a new GalleryFragment
		// listing that album's photos.
		adapter = new PhotoGalleryAdapter(photo -> {
				FragmentUtils.replace(getActivity(), ViewPhotoFragment.getInstance(photo.imageHdUrl(), photo.getDescription(), photo.title()), true);
		}, album -> {
			FragmentUtils.replace(getActivity(), GalleryFragment.getInstanceForPhotos(album.title(),album.id()), true);
		});
		
		GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
		// The progress row spans both columns, so it sits alone on its own line under the grid.
		// Every other item takes one column.
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				int itemSpan;
				switch (adapter.getItemViewType(position))
				{
					case PhotoGalleryAdapter.PROGRESS_TYPE:
						itemSpan = 2;
						break;
					default:
						itemSpan = 1;
						break;
				}
				return itemSpan;
			}


		});
		layout.setLayoutManager(manager);
		layout.setAdapter(adapter);
		layout.addOnScrollListener(new WebImageView.StopLoadScrollListener(Picasso.with(getContext().getApplicationContext())));

		// distinctUntilChanged passes each count only once. Repeated scroll events at the same
		// count make one load attempt, and the next attempt comes only after a page changes the
		// count.
		getScrollObservable(layout, PART_SIZE,0).subscribeOn(AndroidSchedulers.mainThread()).distinctUntilChanged().subscribe(
		(Integer count)-> {
			if (!adapter.isLoading()) {
				// The model decides from the number of items already shown whether another page
				// exists.
				if (type == ContentType.albums && galleryModel.canLoadAlbum(adapter.getAlbumSize())) {
					loadMoreAlbums();
				} else if (type == ContentType.photos && galleryModel.canLoadPhotos(albumId, adapter.getPhotoSize())) {
					loadMorePhotos();
				}
			}

		}, (Throwable error) -> {}
		);
	}

	/**
	 * The offset is the number of photos already in the adapter. doOnRequest runs when the
	 * subscriber requests data, so a spinner is shown before the query produces results.
	 */
	private void loadMorePhotos() {
		galleryModel.getPhotos(albumId, PART_SIZE, adapter.getPhotoSize()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).doOnRequest((Long requested) -> {
			if (!firstLoaded) {
				showProgress(false);
			} else {
				adapter.setLoading(true);
			}

		}).subscribe(photos -> {
			//Delay
			new Handler().post(()->{
						// The posted runnable uses the main looper because the result is already
						// observed on the main thread. The append happens after the current
						// callback returns.
						adapter.addPhotos(photos);
						// From now on, later pages show only the adapter's loading row.
						firstLoaded = true;
						adapter.setLoading(false);
						hideProgress(false);

					}
			);

		}, (Throwable error) -> {
			// A failed page ends the loading, so neither spinner stays.
			adapter.setLoading(false);
			hideProgress(false);
		});
	}

	private void showProgress(boolean animate) {
		VisibilityViewUtils.show(progressView, animate);
	}

	private void hideProgress(boolean animate)
	{
		VisibilityViewUtils.hide(progressView, animate);
	}

	/**
	 * Works like loadMorePhotos, but uses the album count as the offset and appends albums.
	 */
	private void loadMoreAlbums()
	{
		galleryModel.getAlbums(PART_SIZE, adapter.getAlbumSize()).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).doOnRequest((Long requested) -> {
			if (!firstLoaded)
			{
				showProgress(false);
			} else
			{
				adapter.setLoading(true);
			}
		}).subscribe(albums -> {
					new Handler().post(() ->
							{
								adapter.addAlbums(albums);
								firstLoaded = true;
								adapter.setLoading(false);
								hideProgress(false);
							}
					);

				}, (Throwable error) -> {
					// Clearing the loading flag lets a later scroll emission start a new request.
					adapter.setLoading(false);
					hideProgress(false);
				}
		);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_albums;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// Reading from the arguments restores these values when the fragment is recreated from
		// saved state. albumId is null for the album list, because getInstance never stores it.
		title =  bundle.getString("title");
		albumId = bundle.getString("albumId");
		type = (ContentType) bundle.getSerializable("type");
	}

	/**
	 * Serializable, because it is stored in the argument bundle.
	 */
	private enum ContentType{
		albums, photos
	}
}
