/*
 * Wires the four view fields of a DeterminedRegionMapFragment to views looked up by id in the
 * given source, and clears them again on unbind. Each bind step first finds the view, then casts
 * it to the type of the field it fills.
 */
package com.melranor.reference.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.gms.maps.MapView;
import com.melranor.reference.R;

public class DeterminedRegionMapFragment$$ViewBinder<T extends DeterminedRegionMapFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The view is looked up as required, so a layout without this id fails here rather than
    // leaving the field null. The quoted text names the field in that failure message.
    view = finder.findRequiredView(source, R.id.regionDetectMapView, "field 'regionDetectMapView'");
    target.regionDetectMapView = finder.castView(view, R.id.regionDetectMapView, "field 'regionDetectMapView'");
    view = finder.findRequiredView(source, R.id.regionDetectTitle, "field 'regionDetectTitle'");
    target.regionDetectTitle = finder.castView(view, R.id.regionDetectTitle, "field 'regionDetectTitle'");
    view = finder.findRequiredView(source, R.id.regionDetectYesBtn, "field 'regionDetectYesBtn'");
    target.regionDetectYesBtn = finder.castView(view, R.id.regionDetectYesBtn, "field 'regionDetectYesBtn'");
    view = finder.findRequiredView(source, R.id.regionDetectNoBtn, "field 'regionDetectNoBtn'");
    target.regionDetectNoBtn = finder.castView(view, R.id.regionDetectNoBtn, "field 'regionDetectNoBtn'");
  }

  @Override public void unbind(T target) {
    // Unbind nulls the same four fields that bind set, so the fragment stops holding its views
    // once they are released.
    target.regionDetectMapView = null;
    target.regionDetectTitle = null;
    target.regionDetectYesBtn = null;
    target.regionDetectNoBtn = null;
  }
}
