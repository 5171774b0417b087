/*
 * Binds the views of the contact screen's layout to the matching fields of a Service_MessageUI,
 * and clears them again. bind looks up each required id in the source view, casts it to the
 * field's type and stores it on the target. unbind sets the same seven fields back to null, so the
 * two methods must cover the same fields.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

public class Service_MessageUI$$ViewBinder<T extends Service_MessageUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.tv_qqnum, "field 'tv_qqnum'");
    target.tv_qqnum = finder.castView(view, R.id.tv_qqnum, "field 'tv_qqnum'");
    // The LinearLayout with id profile_name_frame fills mQQ. The quoted text is the field name
    // that findRequiredView reports if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.profile_name_frame, "field 'mQQ'");
    target.mQQ = finder.castView(view, R.id.profile_name_frame, "field 'mQQ'");
    view = finder.findRequiredView(source, R.id.tv_timne, "field 'tv_timne'");
    target.tv_timne = finder.castView(view, R.id.tv_timne, "field 'tv_timne'");
    view = finder.findRequiredView(source, R.id.tv_tellnum, "field 'tv_tellnum'");
    target.tv_tellnum = finder.castView(view, R.id.tv_tellnum, "field 'tv_tellnum'");
    view = finder.findRequiredView(source, R.id.tv_timevalue, "field 'tv_timevalue'");
    target.tv_timevalue = finder.castView(view, R.id.tv_timevalue, "field 'tv_timevalue'");
    view = finder.findRequiredView(source, R.id.tv_tell, "field 'tv_tell'");
    target.tv_tell = finder.castView(view, R.id.tv_tell, "field 'tv_tell'");
  }

  /**
   * Nulls each reference that bind set, so the target holds no views from the old layout.
   */
  @Override public void unbind(T target) {
    target.tv_qq = null;
    target.tv_qqnum = null;
    target.mQQ = null;
    target.tv_timne = null;
    target.tv_tellnum = null;
    target.tv_timevalue = null;
    target.tv_tell = null;
  }
}
