/*
 * Connects a MineOrderAdapterOne.ViewHolder to the views of one order row. bind looks up each of
 * eighteen views by resource id under source and stores it in the matching holder field. unbind
 * sets those same eighteen fields back to null. The holder's fields are only usable after bind has
 * run, and all of them are null again after unbind.
 */
package cdv.pengshui.mobilestation.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.R;

/**
 * T is bounded to the holder type, so this class can write the holder's package-visible fields
 * directly without reflection.
 */
public class MineOrderAdapterOne$ViewHolder$$ViewBinder<T extends cdv.pengshui.mobilestation.adapter.MineOrderAdapterOne.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView finds the view under source and fails if the
   * id is missing. castView then fails if the view is not of the field's type. The quoted field
   * name appears in the error message. Because of this, the row layout must contain all eighteen
   * ids with the right widget types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each find-and-cast pair is independent of the
    // others, so their order does not change the result.
    View view;
    view = (View) finder.findRequiredView(source, R.id.yituihuo, "field 'mYituihuoView'");
    target.mYituihuoView = (Button) finder.castView(view, R.id.yituihuo, "field 'mYituihuoView'");
    view = (View) finder.findRequiredView(source, R.id.imgview_merchant_choose, "field 'mChooseImg'");
    target.mChooseImg = (ImageView) finder.castView(view, R.id.imgview_merchant_choose, "field 'mChooseImg'");
    view = (View) finder.findRequiredView(source, R.id.del_order, "field 'mDeletView'");
    target.mDeletView = (Button) finder.castView(view, R.id.del_order, "field 'mDeletView'");
    view = (View) finder.findRequiredView(source, R.id.cancel_price, "field 'mCancelPriceView'");
    target.mCancelPriceView = (Button) finder.castView(view, R.id.cancel_price, "field 'mCancelPriceView'");
    view = (View) finder.findRequiredView(source, R.id.textview_merchant_name, "field 'mMerChantName'");
    target.mMerChantName = (TextView) finder.castView(view, R.id.textview_merchant_name, "field 'mMerChantName'");
    view = (View) finder.findRequiredView(source, R.id.remind_fahuo, "field 'mRemindfahuoView'");
    target.mRemindfahuoView = (Button) finder.castView(view, R.id.remind_fahuo, "field 'mRemindfahuoView'");
    view = (View) finder.findRequiredView(source, R.id.textview_goods_number, "field 'mMerchantNumber'");
    target.mMerchantNumber = (TextView) finder.castView(view, R.id.textview_goods_number, "field 'mMerchantNumber'");
    view = (View) finder.findRequiredView(source, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
    target.mConfirmCancelPriceView = (Button) finder.castView(view, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
    view = (View) finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = (LinearLayout) finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = (View) finder.findRequiredView(source, R.id.cancel_product, "field 'mCancelProductView'");
    target.mCancelProductView = (Button) finder.castView(view, R.id.cancel_product, "field 'mCancelProductView'");
    view = (View) finder.findRequiredView(source, R.id.delay_receive, "field 'mDelayReceiveView'");
    target.mDelayReceiveView = (Button) finder.castView(view, R.id.delay_receive, "field 'mDelayReceiveView'");
    view = (View) finder.findRequiredView(source, R.id.confirm_receive, "field 'mConfirmReceiveView'");
    target.mConfirmReceiveView = (Button) finder.castView(view, R.id.confirm_receive, "field 'mConfirmReceiveView'");
    view = (View) finder.findRequiredView(source, R.id.order_statu, "field 'morder_statu'");
    target.morder_statu = (TextView) finder.castView(view, R.id.order_statu, "field 'morder_statu'");
    view = (View) finder.findRequiredView(source, R.id.imgview_merchant, "field 'mMerChantImg'");
    target.mMerChantImg = (ImageView) finder.castView(view, R.id.imgview_merchant, "field 'mMerChantImg'");
    view = (View) finder.findRequiredView(source, R.id.textview_goods_price, "field 'mMerchantPrice'");
    target.mMerchantPrice = (TextView) finder.castView(view, R.id.textview_goods_price, "field 'mMerchantPrice'");
    // The nested goods list is bound like any other field; its adapter and height are set later by
    // MineOrderAdapterOne.getView.
    view = (View) finder.findRequiredView(source, R.id.listview_goods, "field 'mMerChantList'");
    target.mMerChantList = (ListView) finder.castView(view, R.id.listview_goods, "field 'mMerChantList'");
    view = (View) finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrderView'");
    target.mCancelOrderView = (Button) finder.castView(view, R.id.cancel_order, "field 'mCancelOrderView'");
    view = (View) finder.findRequiredView(source, R.id.pay_now, "field 'mPayNowView'");
    target.mPayNowView = (Button) finder.castView(view, R.id.pay_now, "field 'mPayNowView'");
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps the row's views reachable; the
   * views themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mYituihuoView = null;
    target.mChooseImg = null;
    target.mDeletView = null;
    target.mCancelPriceView = null;
    target.mMerChantName = null;
    target.mRemindfahuoView = null;
    target.mMerchantNumber = null;
    target.mConfirmCancelPriceView = null;
    target.mBottomLayout = null;
    target.mCancelProductView = null;
    target.mDelayReceiveView = null;
    target.mConfirmReceiveView = null;
    target.morder_statu = null;
    target.mMerChantImg = null;
    target.mMerchantPrice = null;
    target.mMerChantList = null;
    target.mCancelOrderView = null;
    target.mPayNowView = null;
  }
}
