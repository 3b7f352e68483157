/*
 * Shows one photo from a URL in a WebTouchImageView, with an optional caption whose background
 * changes each time it is tapped. getInstance stores title, URL and description in fields and also
 * as a three-string array in the arguments Bundle. onCreate reads them back from that array, so
 * the values are restored when the fragment is recreated from its arguments.
 */
package com.melranor.reference.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melranor.reference.R;
import com.melranor.reference.views.WebTouchImageView;

public class ViewPhotoFragment extends BasicContentFragment {
    private  String photoUrl;
    private  String description;
    private String title;
    private TextView text;
    private boolean deep = false;

    public static ViewPhotoFragment getInstance(String photoUrl, String description, String title){
        ViewPhotoFragment viewPhotoFragment = new ViewPhotoFragment();
        viewPhotoFragment.description = description;
        viewPhotoFragment.photoUrl = photoUrl;
        viewPhotoFragment.title = title;
        Bundle b = new Bundle(3);
        // The array order is title, URL, description, and onCreate reads indexes 0, 1 and 2 in
        // that order, so the two must change together.
        b.putStringArray("data", new String[]{title, photoUrl, description});
        viewPhotoFragment.setArguments(b);
        return viewPhotoFragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_photo, container, false);
        WebTouchImageView img = (WebTouchImageView) rootView.findViewById(R.id.webImageView);
        img.setUrl(photoUrl);
        img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        text = (TextView) rootView.findViewById(R.id.text);
        // A null or zero-length description hides the caption view.
        if (TextUtils.isEmpty(description)){
            text.setVisibility(View.GONE);
        } else {
            text.setText(description);
        }
        text.setOnClickListener(v -> {
            // Each tap flips deep: true gives white, false gives white_alpha. It starts false, so
            // the first tap turns the background white.
            deep = !deep;
            text.setBackgroundColor(ActivityCompat.getColor(v.getContext(), deep ? R.color.white : R.color.white_alpha));
        });
        return rootView;
    }

    @Override
    protected String getTitle() {
        return title;
    }

    @Override
    protected View getContentView() {
        // Both return null, so this fragment gives the base class no separate content or progress
        // view.
        return null;
    }

    @Override
    protected View getProgressView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Reads the arguments set by getInstance, which either repeats the field values or
        // restores them after recreation.
        String[] data = getArguments().getStringArray("data");
        title = data[0];
        photoUrl = data[1];
        description = data[2];
    }
}
