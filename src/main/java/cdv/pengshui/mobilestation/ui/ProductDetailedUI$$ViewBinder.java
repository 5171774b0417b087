/*
 * Connects ProductDetailedUI to its layout. bind looks up sixteen views by resource id, casts each
 * to its field's type and stores it on the activity, and attaches click listeners for five ids
 * that all forward to the one onClick method. unbind clears the same sixteen fields, so the
 * activity drops its view references, while the listeners stay on the views. bind must run after
 * the content view is set, because every lookup is made on the given source.
 */
package cdv.pengshui.mobilestation.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.view.NoScrollGridView;

/**
 * The type bound lets one binder serve ProductDetailedUI or any subclass, since it writes straight
 * into the target's package-visible fields.
 */
public class ProductDetailedUI$$ViewBinder<T extends ProductDetailedUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description if the id is absent from source,
   * so binding stops at the first missing view; the single view variable is reused for every
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sl_01, "field 'sl_01'");
    target.sl_01 = finder.castView(view, R.id.sl_01, "field 'sl_01'");
    view = finder.findRequiredView(source, R.id.buy_product, "field 'bt_buy_product' and method 'onClick'");
    target.bt_buy_product = finder.castView(view, R.id.buy_product, "field 'bt_buy_product'");
    // A debouncing listener filters a burst of taps before it reaches onClick; every click target
    // here shares that handler, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_01, "field 'll_01'");
    target.ll_01 = finder.castView(view, R.id.ll_01, "field 'll_01'");
    view = finder.findRequiredView(source, R.id.impor_car, "field 'bt_impor_car' and method 'onClick'");
    target.bt_impor_car = finder.castView(view, R.id.impor_car, "field 'bt_impor_car'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_company, "field 'mLLCompany'");
    target.mLLCompany = finder.castView(view, R.id.ll_company, "field 'mLLCompany'");
    view = finder.findRequiredView(source, R.id.shop, "field 'shop'");
    target.shop = finder.castView(view, R.id.shop, "field 'shop'");
    view = finder.findRequiredView(source, R.id.property, "field 'mProductPropertyView'");
    target.mProductPropertyView = finder.castView(view, R.id.property, "field 'mProductPropertyView'");
    view = finder.findRequiredView(source, R.id.product_deposit, "field 'mProductDepositView'");
    target.mProductDepositView = finder.castView(view, R.id.product_deposit, "field 'mProductDepositView'");
    view = finder.findRequiredView(source, R.id.product_price_old, "field 'mProductPriceOld'");
    target.mProductPriceOld = finder.castView(view, R.id.product_price_old, "field 'mProductPriceOld'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'mProductPrice'");
    target.mProductPrice = finder.castView(view, R.id.product_price, "field 'mProductPrice'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.divider_line, "field 'mDividerLineView'");
    // No cast is needed here because the field is declared as a plain View.
    target.mDividerLineView = view;
    view = finder.findRequiredView(source, R.id.pager_size, "field 'mPagerSize'");
    target.mPagerSize = finder.castView(view, R.id.pager_size, "field 'mPagerSize'");
    view = finder.findRequiredView(source, R.id.product_company, "field 'mProductCompanyView'");
    target.mProductCompanyView = finder.castView(view, R.id.product_company, "field 'mProductCompanyView'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductNameView'");
    target.mProductNameView = finder.castView(view, R.id.product_name, "field 'mProductNameView'");
    view = finder.findRequiredView(source, R.id.product_flag, "field 'mProductFlagView'");
    target.mProductFlagView = finder.castView(view, R.id.product_flag, "field 'mProductFlagView'");
    // iv_car, iv_home and action_bar_back_sp only get a click listener; no field keeps a reference
    // to them.
    view = finder.findRequiredView(source, R.id.iv_car, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_back_sp, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are reset; the listeners set in bind remain attached to their views.
   */
  @Override public void unbind(T target) {
    target.sl_01 = null;
    target.bt_buy_product = null;
    target.ll_01 = null;
    target.bt_impor_car = null;
    target.mLLCompany = null;
    target.shop = null;
    target.mProductPropertyView = null;
    target.mProductDepositView = null;
    target.mProductPriceOld = null;
    target.mProductPrice = null;
    target.mViewPager = null;
    target.mDividerLineView = null;
    target.mPagerSize = null;
    target.mProductCompanyView = null;
    target.mProductNameView = null;
    target.mProductFlagView = null;
  }
}
