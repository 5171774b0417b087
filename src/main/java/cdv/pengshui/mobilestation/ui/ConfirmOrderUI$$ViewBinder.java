/*
 * Connects ConfirmOrderUI to its layout. bind looks up six required views by id, casts them into
 * the activity's view fields, and attaches debouncing click listeners: the submit button goes to
 * submit, and both the address row and the back button go to onClick. unbind nulls the same six
 * fields and leaves the listeners in place.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.pengshui.mobilestation.R;

public class ConfirmOrderUI$$ViewBinder<T extends ConfirmOrderUI> implements ButterKnife.ViewBinder<T> {
  /**
   * When an id is absent from source, findRequiredView throws with the quoted field or method
   * description, so binding stops at the first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lisetivew_goods, "field 'mGoodsList'");
    target.mGoodsList = finder.castView(view, R.id.lisetivew_goods, "field 'mGoodsList'");
    view = finder.findRequiredView(source, R.id.textview_decimal, "field 'mDecimal'");
    target.mDecimal = finder.castView(view, R.id.textview_decimal, "field 'mDecimal'");
    view = finder.findRequiredView(source, R.id.textview_integer, "field 'mInteger'");
    target.mInteger = finder.castView(view, R.id.textview_integer, "field 'mInteger'");
    view = finder.findRequiredView(source, R.id.textview_consignee, "field 'mConsigneeName'");
    target.mConsigneeName = finder.castView(view, R.id.textview_consignee, "field 'mConsigneeName'");
    view = finder.findRequiredView(source, R.id.textview_phoneNumber, "field 'mConsigneePhoneNumber'");
    target.mConsigneePhoneNumber = finder.castView(view, R.id.textview_phoneNumber, "field 'mConsigneePhoneNumber'");
    view = finder.findRequiredView(source, R.id.textview_address, "field 'mConsigneeAdress'");
    target.mConsigneeAdress = finder.castView(view, R.id.textview_address, "field 'mConsigneeAdress'");
    // The debouncing listener ignores a rapid second tap, and submit also runs its own fast-click
    // check.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit(p0);
        }
      });
    // This row and the back button share one handler, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.ll_address_main, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mGoodsList = null;
    target.mDecimal = null;
    target.mInteger = null;
    target.mConsigneeName = null;
    target.mConsigneePhoneNumber = null;
    target.mConsigneeAdress = null;
  }
}
