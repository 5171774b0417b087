/*
 * Finds the four views of an order row by id within source, casts each to TextView or ImageView
 * and assigns it to the ViewHolder's name, number, price or image field. findRequiredView fails if
 * any id is missing from the row.
 */
package cdv.pengshui.mobilestation.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

public class ConfirmOrderAdapterTwo$ViewHolder$$ViewBinder<T extends ConfirmOrderAdapterTwo.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the target field in the error raised when the lookup or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.textview_goods_title, "field 'mGoodsName'");
    target.mGoodsName = (TextView) finder.castView(view, R.id.textview_goods_title, "field 'mGoodsName'");
    view = finder.findRequiredView(source, R.id.textview_goods_number, "field 'mGoodsNumber'");
    target.mGoodsNumber = (TextView) finder.castView(view, R.id.textview_goods_number, "field 'mGoodsNumber'");
    view = finder.findRequiredView(source, R.id.textview_goods_price, "field 'mGoodsPrice'");
    target.mGoodsPrice = (TextView) finder.castView(view, R.id.textview_goods_price, "field 'mGoodsPrice'");
    view = finder.findRequiredView(source, R.id.imgview_goods, "field 'mGoodsImg'");
    target.mGoodsImg = (ImageView) finder.castView(view, R.id.imgview_goods, "field 'mGoodsImg'");
  }

  /**
   * Clears all four fields so that the holder no longer references the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mGoodsName = null;
    target.mGoodsNumber = null;
    target.mGoodsPrice = null;
    target.mGoodsImg = null;
  }
}
