/*
 * Binds the edit screen's views to the activity's fields and routes the done button, the list's
 * item clicks and the two sex rows to its handler methods. bind looks up every view with
 * findRequiredView, which fails with the given description if the layout lacks the id. unbind
 * clears only the fields, so it belongs after bind on the same target.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.pengshui.mobilestation.R;

/**
 * The type parameter lets one binder serve the activity class and any subclass of it.
 */
public class MineProfileEditUI$$ViewBinder<T extends cdv.pengshui.mobilestation.ui.MineProfileEditUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by castView, which converts the plain View to the field's declared
    // type, such as ImageView here or ClearEditText next.
    view = finder.findRequiredView(source, R.id.item_selected, "field 'item_selected'");
    target.item_selected = finder.castView(view, R.id.item_selected, "field 'item_selected'");
    view = finder.findRequiredView(source, R.id.address_edit, "field 'mAddressEdit'");
    target.mAddressEdit = finder.castView(view, R.id.address_edit, "field 'mAddressEdit'");
    view = finder.findRequiredView(source, R.id.ll_one, "field 'll_one'");
    target.ll_one = finder.castView(view, R.id.ll_one, "field 'll_one'");
    // The done view gets both a field and a click handler, so the lookup's description names both.
    view = finder.findRequiredView(source, R.id.done, "field 'mDone' and method 'done'");
    target.mDone = finder.castView(view, R.id.done, "field 'mDone'");
    // The debouncing listener keeps a quick double tap from calling done twice and so from sending
    // the profile change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.done();
      }
    });
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.address_done, "field 'maddressDone'");
    target.maddressDone = finder.castView(view, R.id.address_done, "field 'maddressDone'");
    view = finder.findRequiredView(source, R.id.edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.item_value, "field 'item_value'");
    target.item_value = finder.castView(view, R.id.item_value, "field 'item_value'");
    view = finder.findRequiredView(source, R.id.ll_sex, "field 'll_sex'");
    target.ll_sex = finder.castView(view, R.id.ll_sex, "field 'll_sex'");
    view = finder.findRequiredView(source, R.id.list, "field 'mList' and method 'itemClick'");
    target.mList = finder.castView(view, R.id.list, "field 'mList'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(
        android.widget.AdapterView p0, 
        android.view.View p1, 
        int p2, 
        long p3
      ) {
        target.itemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.item_value1, "field 'item_value1'");
    target.item_value1 = finder.castView(view, R.id.item_value1, "field 'item_value1'");
    view = finder.findRequiredView(source, R.id.item_selected1, "field 'item_selected1'");
    target.item_selected1 = finder.castView(view, R.id.item_selected1, "field 'item_selected1'");
    // The boy and girl rows get click listeners but no fields, which is why unbind does not clear
    // them.
    view = finder.findRequiredView(source, R.id.ll_boy, "method 'onboy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onboy();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_girl, "method 'ongirl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.ongirl();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views. The click listeners set in
   * bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.item_selected = null;
    target.mAddressEdit = null;
    target.ll_one = null;
    target.mDone = null;
    target.mDate = null;
    target.maddressDone = null;
    target.mEdit = null;
    target.item_value = null;
    target.ll_sex = null;
    target.mList = null;
    target.item_value1 = null;
    target.item_selected1 = null;
  }
}
