/*
 * Binds the address-entry screen's views to its fields and click handlers. The view-binding
 * library calls bind() after setContentView(). Each view is looked up by id in source and cast
 * into the matching field of target. The two confirm buttons and the area field get debouncing
 * listeners that forward to target's handlers. unbind() clears the same seven fields.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.pengshui.mobilestation.R;

public class AddConsigneeAddressUI$$ViewBinder<T extends cdv.pengshui.mobilestation.ui.AddConsigneeAddressUI> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup that finds no view fails with the quoted description, so every id here must
   * exist in the layout that source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.confirm_add_consignee, "field 'mAddConsigneeBtn' and method 'onClick'");
    target.mAddConsigneeBtn = finder.castView(view, R.id.confirm_add_consignee, "field 'mAddConsigneeBtn'");
    // The debouncing listener drops clicks that arrive in quick succession, so onClick is not run
    // again for a fast double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.checkbox_moren, "field 'mCheckBoxDefault'");
    target.mCheckBoxDefault = finder.castView(view, R.id.checkbox_moren, "field 'mCheckBoxDefault'");
    view = finder.findRequiredView(source, R.id.edit_street, "field 'mEditStreetView'");
    target.mEditStreetView = finder.castView(view, R.id.edit_street, "field 'mEditStreetView'");
    // The area field is a TextView, not an EditText, and takes a click handler; it is filled from
    // the picker screen rather than typed into.
    view = finder.findRequiredView(source, R.id.edit_area, "field 'mEditAreaView' and method 'onAreaClick'");
    target.mEditAreaView = finder.castView(view, R.id.edit_area, "field 'mEditAreaView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAreaClick();
        }
      });
    view = finder.findRequiredView(source, R.id.confirm_update_consignee, "field 'mUpdateConsigneeBtn' and method 'onUpdateClick'");
    target.mUpdateConsigneeBtn = finder.castView(view, R.id.confirm_update_consignee, "field 'mUpdateConsigneeBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onUpdateClick();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_name, "field 'mEditNameView'");
    target.mEditNameView = finder.castView(view, R.id.edit_name, "field 'mEditNameView'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhoneView'");
    target.mEditPhoneView = finder.castView(view, R.id.edit_phone, "field 'mEditPhoneView'");
  }

  /**
   * Clears exactly the fields that bind() set, so the screen holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mAddConsigneeBtn = null;
    target.mCheckBoxDefault = null;
    target.mEditStreetView = null;
    target.mEditAreaView = null;
    target.mUpdateConsigneeBtn = null;
    target.mEditNameView = null;
    target.mEditPhoneView = null;
  }
}
