/*
 * Wires the order-detail screen to its layout. bind looks up each required view by resource id and
 * casts it into the matching field of the target. For the ten action buttons it also attaches a
 * debouncing click listener that forwards the click to the target's handler method. unbind
 * reverses only the field half, setting every bound field back to null. bind must run after the
 * target's layout is in place, because each lookup throws if its id is absent. The fields and
 * handlers are assigned and called directly, so they must stay at least package-visible in the
 * screen class.
 */
package cdv.pengshui.mobilestation.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cdv.pengshui.mobilestation.R;

/**
 * Generic over T, so one binder serves the screen class and any subclass of it; fields and
 * handlers are reached through whatever instance is passed in.
 */
public class MineOrderDetailUI$$ViewBinder<T extends cdv.pengshui.mobilestation.ui.MineOrderDetailUI> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches, passed through from the bind call. The quoted
   * description strings only appear in the exception text when a view is missing or has the wrong
   * type, so a renamed field or handler should also be renamed in them to keep that text accurate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each value is used by the cast and, for buttons, by
    // setOnClickListener before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.mine_order_express_company_tip, "field 'mExpresscompanytipView'");
    target.mExpresscompanytipView = finder.castView(view, R.id.mine_order_express_company_tip, "field 'mExpresscompanytipView'");
    // The description names both a field and a handler because this view feeds both. The cast
    // comes before the listener, so a view of the wrong type fails before any listener is
    // attached.
    view = finder.findRequiredView(source, R.id.del_order, "field 'mDeletView' and method 'delet_order'");
    target.mDeletView = finder.castView(view, R.id.del_order, "field 'mDeletView'");
    // The listener captures the final target, so every click calls the handler on the instance
    // given to this bind call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to
        // the view has run. That gate is shared by all such listeners, so a second tap on any
        // other bound button in the same window is dropped too.
        @Override
        public void doClick(
          View p0
        ) {
          target.delet_order(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_order_time, "field 'mDetailedOrderTimeView'");
    target.mDetailedOrderTimeView = finder.castView(view, R.id.mine_order_detailed_order_time, "field 'mDetailedOrderTimeView'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_seller, "field 'mDetailedSellerView'");
    target.mDetailedSellerView = finder.castView(view, R.id.mine_order_detailed_seller, "field 'mDetailedSellerView'");
    view = finder.findRequiredView(source, R.id.mine_order_express_time_tip, "field 'mDetailedExpresstime'");
    target.mDetailedExpresstime = finder.castView(view, R.id.mine_order_express_time_tip, "field 'mDetailedExpresstime'");
    // Both cancel_price and cancel_product, bound further down, route to cancelProductClick. The
    // handler tells them apart by the id of the view it receives.
    view = finder.findRequiredView(source, R.id.cancel_price, "field 'mCancelPriceView' and method 'cancelProductClick'");
    target.mCancelPriceView = finder.castView(view, R.id.cancel_price, "field 'mCancelPriceView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancelProductClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_consignee, "field 'mDetailedConsigneeView'");
    target.mDetailedConsigneeView = finder.castView(view, R.id.mine_order_detailed_consignee, "field 'mDetailedConsigneeView'");
    // The pay button goes straight to payNowClick; whether it is shown at all is decided later by
    // the target's own visibility logic, not here.
    view = finder.findRequiredView(source, R.id.pay_now, "field 'mPayNowView' and method 'payNowClick'");
    target.mPayNowView = finder.castView(view, R.id.pay_now, "field 'mPayNowView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.payNowClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_express_code, "field 'mDetailedExpressCodeView'");
    target.mDetailedExpressCodeView = finder.castView(view, R.id.mine_order_detailed_express_code, "field 'mDetailedExpressCodeView'");
    // This is the second listener feeding cancelProductClick. p0 is this button, so the handler's
    // id check takes its non-refund branch.
    view = finder.findRequiredView(source, R.id.cancel_product, "field 'mCancelProductView' and method 'cancelProductClick'");
    target.mCancelProductView = finder.castView(view, R.id.cancel_product, "field 'mCancelProductView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancelProductClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_order_code, "field 'mDetailedOrderCodeView'");
    target.mDetailedOrderCodeView = finder.castView(view, R.id.mine_order_detailed_order_code, "field 'mDetailedOrderCodeView'");
    // cancel_order and del_order (bound earlier) are separate handlers, even though both end the
    // order flow on the target side.
    view = finder.findRequiredView(source, R.id.cancel_order, "field 'mCancelOrderView' and method 'cancelOrderClick'");
    target.mCancelOrderView = finder.castView(view, R.id.cancel_order, "field 'mCancelOrderView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.cancelOrderClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_express_code_tip, "field 'mExpresscodetipView'");
    target.mExpresscodetipView = finder.castView(view, R.id.mine_order_express_code_tip, "field 'mExpresscodetipView'");
    // Refund confirmation has its own handler; the target sends it without asking the user first.
    view = finder.findRequiredView(source, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView' and method 'confirmCancelPriceClick'");
    target.mConfirmCancelPriceView = finder.castView(view, R.id.confirm_cancel_price, "field 'mConfirmCancelPriceView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.confirmCancelPriceClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_product_total_price, "field 'mDetailedProductTotalPriceView'");
    target.mDetailedProductTotalPriceView = finder.castView(view, R.id.mine_order_detailed_product_total_price, "field 'mDetailedProductTotalPriceView'");
    // The list is cast to the type the field declares. If the layout puts another widget under
    // this id, the cast fails here with an exception whose cause is the ClassCastException.
    view = finder.findRequiredView(source, R.id.listview_goods, "field 'mGoodsList'");
    target.mGoodsList = finder.castView(view, R.id.listview_goods, "field 'mGoodsList'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_consignee_address, "field 'mDetailedConsigneeAddressView'");
    target.mDetailedConsigneeAddressView = finder.castView(view, R.id.mine_order_detailed_consignee_address, "field 'mDetailedConsigneeAddressView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_express_company, "field 'mDetailedExpressOrgView'");
    target.mDetailedExpressOrgView = finder.castView(view, R.id.mine_order_detailed_express_company, "field 'mDetailedExpressOrgView'");
    // The field, the handler and the id all keep the name yituihuo as written in the layout.
    view = finder.findRequiredView(source, R.id.yituihuo, "field 'mYituihuoView' and method 'yituihuo_order'");
    target.mYituihuoView = finder.castView(view, R.id.yituihuo, "field 'mYituihuoView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.yituihuo_order(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_pay_total_price, "field 'mDetailedPayTotalPriceView'");
    target.mDetailedPayTotalPriceView = finder.castView(view, R.id.mine_order_detailed_pay_total_price, "field 'mDetailedPayTotalPriceView'");
    // This button is bound and clickable, but the target decides whether it is ever shown.
    view = finder.findRequiredView(source, R.id.delay_receive, "field 'mDelayReceiveView' and method 'delayReceiveClick'");
    target.mDelayReceiveView = finder.castView(view, R.id.delay_receive, "field 'mDelayReceiveView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.delayReceiveClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_order_detailed_seller_phone, "field 'mDetailedSellerPhoneView'");
    target.mDetailedSellerPhoneView = finder.castView(view, R.id.mine_order_detailed_seller_phone, "field 'mDetailedSellerPhoneView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_phone, "field 'mDetailedPhoneView'");
    target.mDetailedPhoneView = finder.castView(view, R.id.mine_order_detailed_phone, "field 'mDetailedPhoneView'");
    view = finder.findRequiredView(source, R.id.mine_order_detailed_express_time, "field 'mDetailedExpressTimeView'");
    target.mDetailedExpressTimeView = finder.castView(view, R.id.mine_order_detailed_express_time, "field 'mDetailedExpressTimeView'");
    // The field name differs in case from the handler remind_fahuo; both must match the target's
    // declarations exactly.
    view = finder.findRequiredView(source, R.id.remind_fahuo, "field 'mRemindfahuoView' and method 'remind_fahuo'");
    target.mRemindfahuoView = finder.castView(view, R.id.remind_fahuo, "field 'mRemindfahuoView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.remind_fahuo(p0);
        }
      });
    // This is the last button binding. Like the others, its listener is tied to the target
    // instance passed to this bind call.
    view = finder.findRequiredView(source, R.id.confirm_receive, "field 'mConfirmReceiveView' and method 'confirmReceiveClick'");
    target.mConfirmReceiveView = finder.castView(view, R.id.confirm_receive, "field 'mConfirmReceiveView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.confirmReceiveClick(p0);
        }
      });
    // This is the final lookup. If any earlier id is missing, bind throws part way through,
    // leaving earlier fields assigned and later ones still null.
    view = finder.findRequiredView(source, R.id.textview_order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.textview_order_status, "field 'mOrderStatus'");
  }

  /**
   * Only field references are cleared. The click listeners attached in bind stay on the views,
   * each still holding the target, until the views themselves are discarded.
   */
  @Override public void unbind(T target) {
    target.mExpresscompanytipView = null;
    target.mDeletView = null;
    target.mDetailedOrderTimeView = null;
    target.mBottomLayout = null;
    target.mDetailedSellerView = null;
    target.mDetailedExpresstime = null;
    target.mCancelPriceView = null;
    target.mDetailedConsigneeView = null;
    target.mPayNowView = null;
    target.mDetailedExpressCodeView = null;
    target.mCancelProductView = null;
    target.mDetailedOrderCodeView = null;
    target.mCancelOrderView = null;
    target.mExpresscodetipView = null;
    target.mConfirmCancelPriceView = null;
    target.mDetailedProductTotalPriceView = null;
    target.mGoodsList = null;
    target.mDetailedConsigneeAddressView = null;
    target.mDetailedExpressOrgView = null;
    target.mYituihuoView = null;
    target.mDetailedPayTotalPriceView = null;
    target.mDelayReceiveView = null;
    target.mDetailedSellerPhoneView = null;
    target.mDetailedPhoneView = null;
    target.mDetailedExpressTimeView = null;
    target.mRemindfahuoView = null;
    target.mConfirmReceiveView = null;
    target.mOrderStatus = null;
  }
}
