/*
 * Looks up the item's image view and text view by id within source, casts them and stores them in
 * the ViewHolder fields; findRequiredView fails if either id is absent from the row. unbind clears
 * both fields.
 */
package cdv.pengshui.mobilestation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

public class Button_GirdAdpter$ViewHolder$$ViewBinder<T extends Button_GirdAdpter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_button, "field 'iv_home_button'");
    target.iv_home_button = (ImageView) finder.castView(view, R.id.iv_home_button, "field 'iv_home_button'");
    view = finder.findRequiredView(source, R.id.tv_home_button, "field 'tv_home_button'");
    target.tv_home_button = (TextView) finder.castView(view, R.id.tv_home_button, "field 'tv_home_button'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_home_button = null;
    target.tv_home_button = null;
  }
}
