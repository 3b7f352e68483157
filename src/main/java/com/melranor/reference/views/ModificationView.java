/*
 * Row widget that inflates the modification_item layout into itself and binds a title TextView and
 * a value TextView. Callers then fill both through setModificationValue.
 */
package com.melranor.reference.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melranor.reference.R;

public class ModificationView extends LinearLayout {
  /** Название параметра кастоизации */
  @Bind(R.id.modification_title)
  TextView modTitle;
  /** Значение параметра кастоизации */
  @Bind(R.id.modification_value)
  TextView currentValue;

  private View rootView;

  public ModificationView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Inflating with this as root attaches the layout and returns this, so the layout params land on
   * the widget itself: full parent width, height of its content. Binding here, during
   * construction, makes the fields ready before setModificationValue uses them.
   */
  private void init(Context context) {
    rootView = inflate(context, R.layout.modification_item, this);
    rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    ButterKnife.bind(this, rootView);
  }

  /** Установить значение параметра кастоизации */
  public void setModificationValue(String modTitle, String currentValue) {
    this.modTitle.setText(modTitle);
    this.currentValue.setText(currentValue);
  }

}
