/*
 * Binds fourteen views from MineUI's layout into its fields and clears them again. For each field,
 * bind asks the Finder for the view with that resource id in the source, casts it to the field's
 * type and writes it into the target. unbind sets the same fields back to null. The quoted field
 * names only label the errors the Finder raises when a view is missing or has the wrong type, so
 * they must stay in step with the fields they describe.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

public class MineUI$$ViewBinder<T extends cdv.pengshui.mobilestation.ui.MineUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in layout order, and a missing required view throws at once, so earlier
   * fields stay set and later ones stay empty. The ids and field names do not always match:
   * user_img fills mRoundedImageView1 and profile_head fills mRoundedImageView2, and MineUI relies
   * on this pairing when it loads avatars and handles clicks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.profile_name_frame, "field 'll_profile_name_frame'");
    // castView checks the found view against the declared class, so changing a widget's type in
    // the layout means changing this cast and the MineUI field together.
    target.ll_profile_name_frame = (android.widget.LinearLayout) finder.castView(view, R.id.profile_name_frame, "field 'll_profile_name_frame'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (android.widget.TextView) finder.castView(view, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'mRoundedImageView1'");
    target.mRoundedImageView1 = (cdv.pengshui.mobilestation.view.RoundedImageView) finder.castView(view, R.id.user_img, "field 'mRoundedImageView1'");
    view = finder.findRequiredView(source, R.id.mine_address, "field 'll_mine_address'");
    target.ll_mine_address = (android.widget.LinearLayout) finder.castView(view, R.id.mine_address, "field 'll_mine_address'");
    view = finder.findRequiredView(source, R.id.user_frame, "field 'rl_user_frame'");
    target.rl_user_frame = (android.widget.RelativeLayout) finder.castView(view, R.id.user_frame, "field 'rl_user_frame'");
    view = finder.findRequiredView(source, R.id.add_number, "field 'add_number'");
    target.add_number = (android.widget.TextView) finder.castView(view, R.id.add_number, "field 'add_number'");
    view = finder.findRequiredView(source, R.id.profile_gender, "field 'profile_gender'");
    target.profile_gender = (android.widget.TextView) finder.castView(view, R.id.profile_gender, "field 'profile_gender'");
    view = finder.findRequiredView(source, R.id.profile_head, "field 'mRoundedImageView2'");
    target.mRoundedImageView2 = (cdv.pengshui.mobilestation.view.RoundedImageView) finder.castView(view, R.id.profile_head, "field 'mRoundedImageView2'");
    view = finder.findRequiredView(source, R.id.profile_gender_frame, "field 'll_profile_gender_frame'");
    target.ll_profile_gender_frame = (android.widget.LinearLayout) finder.castView(view, R.id.profile_gender_frame, "field 'll_profile_gender_frame'");
    view = finder.findRequiredView(source, R.id.mine_order, "field 'll_mine_order'");
    target.ll_mine_order = (android.widget.LinearLayout) finder.castView(view, R.id.mine_order, "field 'll_mine_order'");
    view = finder.findRequiredView(source, R.id.service, "field 'll_service'");
    target.ll_service = (android.widget.LinearLayout) finder.castView(view, R.id.service, "field 'll_service'");
    view = finder.findRequiredView(source, R.id.oder_number, "field 'oder_number'");
    target.oder_number = (android.widget.TextView) finder.castView(view, R.id.oder_number, "field 'oder_number'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'");
    target.iv_sex = (android.widget.ImageView) finder.castView(view, R.id.iv_sex, "field 'iv_sex'");
    view = finder.findRequiredView(source, R.id.profile_name, "field 'profile_name'");
    target.profile_name = (android.widget.TextView) finder.castView(view, R.id.profile_name, "field 'profile_name'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views after unbinding;
   * any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ll_profile_name_frame = null;
    target.user_name = null;
    target.mRoundedImageView1 = null;
    target.ll_mine_address = null;
    target.rl_user_frame = null;
    target.add_number = null;
    target.profile_gender = null;
    target.mRoundedImageView2 = null;
    target.ll_profile_gender_frame = null;
    target.ll_mine_order = null;
    target.ll_service = null;
    target.oder_number = null;
    target.iv_sex = null;
    target.profile_name = null;
  }
}
