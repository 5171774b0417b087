/*
 * Binds the four views of one recommendation grid row into a ViewHolder: bind finds each one by id
 * in the row view and casts it to the field's type, failing with the quoted description if an id
 * is missing, and unbind sets the same four fields back to null.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

public class ProductDetailedUI$Goods_GirdAdpter$ViewHolder$$ViewBinder<T extends ProductDetailedUI.Goods_GirdAdpter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The holder's constructor calls this through ButterKnife.bind, so all four fields,
   * shop_price_old included, are set before getView uses them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shop_price, "field 'shop_price'");
    target.shop_price = finder.castView(view, R.id.shop_price, "field 'shop_price'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shop_name'");
    target.shop_name = finder.castView(view, R.id.shop_name, "field 'shop_name'");
    view = finder.findRequiredView(source, R.id.shop_image, "field 'shop_image'");
    target.shop_image = finder.castView(view, R.id.shop_image, "field 'shop_image'");
    view = finder.findRequiredView(source, R.id.shop_price_old, "field 'shop_price_old'");
    target.shop_price_old = finder.castView(view, R.id.shop_price_old, "field 'shop_price_old'");
  }

  @Override public void unbind(T target) {
    target.shop_price = null;
    target.shop_name = null;
    target.shop_image = null;
    target.shop_price_old = null;
  }
}
