/*
 * Binds MoreUI's grid and version label by resource id, casting each to its field's type, and
 * nulls both fields on unbind; a missing view makes bind fail with the quoted field name.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

public class MoreUI$$ViewBinder<T extends cdv.pengshui.mobilestation.ui.MoreUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more_girdview, "field 'more_girdview'");
    target.more_girdview = (cdv.pengshui.mobilestation.view.NoScrollGridView) finder.castView(view, R.id.more_girdview, "field 'more_girdview'");
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = (android.widget.TextView) finder.castView(view, R.id.versionName, "field 'versionName'");
  }

  @Override public void unbind(T target) {
    target.more_girdview = null;
    target.versionName = null;
  }
}
