/*
 * Shows one order's details and the actions its current state allows. onCreate binds the views,
 * reads the order id from the launching intent and requests the detail. onResume requests it
 * again, so each return to the screen refreshes it. The answer arrives in success, which stores
 * the model and calls setView to fill the text, size the goods list and choose which buttons to
 * show from the order's tag. Each button handler acts on the id held in oderSn and shows the
 * shared loading dialog while its request runs. Most of them close the screen when the server
 * answers with status 1.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.MineOrderDetailAdapter;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.MineOrderDetailedModel;
import cdv.pengshui.mobilestation.data.PayModel;
import cdv.pengshui.mobilestation.view.LoadingDialog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * @function:订单详情
 */
public class MineOrderDetailUI extends AbsActionUI implements Callback<AbsObject<MineOrderDetailedModel>> {

	/**
	 * 收货人
	 */
	@Bind(R.id.mine_order_detailed_consignee)
	TextView mDetailedConsigneeView;

	/**
	 * 收货人电话
	 */
	@Bind(R.id.mine_order_detailed_phone)
	TextView mDetailedPhoneView;

	/**
	 * 收货人地址
	 */
	@Bind(R.id.mine_order_detailed_consignee_address)
	TextView mDetailedConsigneeAddressView;

	/**
	 * 商家
	 */
	@Bind(R.id.mine_order_detailed_seller)
	TextView mDetailedSellerView;

	/**
	 * Shows the server's order_des text. The buttons are driven separately by order_tag, so this
	 * label and the visible actions come from different fields.
	 */
	@Bind(R.id.textview_order_status)
	TextView mOrderStatus;

	/**
	 * 商家电话
	 */
	@Bind(R.id.mine_order_detailed_seller_phone)
	TextView mDetailedSellerPhoneView;

	/**
	 * 订单号
	 */
	@Bind(R.id.mine_order_detailed_order_code)
	TextView mDetailedOrderCodeView;

	/**
	 * 订单时间
	 */
	@Bind(R.id.mine_order_detailed_order_time)
	TextView mDetailedOrderTimeView;

	/**
	 * 物品总价
	 */
	@Bind(R.id.mine_order_detailed_product_total_price)
	TextView mDetailedProductTotalPriceView;

	/**
	 * 货品总价
	 */
	@Bind(R.id.mine_order_detailed_pay_total_price)
	TextView mDetailedPayTotalPriceView;

	/**
	 * 配送物流
	 */
	@Bind(R.id.mine_order_detailed_express_company)
	TextView mDetailedExpressOrgView;
	/**
	 * Label beside the shipping company. Its text is replaced by des_name from the model on each
	 * load, so any layout default is only seen until the first successful response.
	 */
	@Bind(R.id.mine_order_express_company_tip)
	TextView mExpresscompanytipView;
	/**
	 * 物流内容
	 */
	@Bind(R.id.mine_order_express_code_tip)
	TextView mExpresscodetipView;
	/**
	 * 物流单号
	 */
	@Bind(R.id.mine_order_detailed_express_code)
	TextView mDetailedExpressCodeView;

	/**
	 * Label beside the delivery time, filled from delivery_str on each load.
	 */
	@Bind(R.id.mine_order_express_time_tip)
	TextView mDetailedExpresstime;

	/**
	 * 物流时间
	 */
	@Bind(R.id.mine_order_detailed_express_time)
	TextView mDetailedExpressTimeView;

	/**
	 * Parent of all ten action buttons. Hiding it hides every button regardless of their own
	 * visibility, which the default branch of setView relies on.
	 */
	@Bind(R.id.bottom_layout)
	LinearLayout mBottomLayout;
	/**
	 * 继续支付
	 */
	@Bind(R.id.pay_now)
	Button mPayNowView;

	/**
	 * 取消订单
	 */
	@Bind(R.id.cancel_order)
	Button mCancelOrderView;
	/**
	 * 申请退货
	 */
	@Bind(R.id.cancel_product)
	Button mCancelProductView;
	/**
	 * 申请退款
	 */
	@Bind(R.id.cancel_price)
	Button mCancelPriceView;

	/**
	 * Shown by setView for tags 0002, 0005 and 0009.
	 */
	@Bind(R.id.del_order)
	Button mDeletView;

	/**
	 * Shown by setView only for tag 0003.
	 */
	@Bind(R.id.remind_fahuo)
	Button mRemindfahuoView;
	/**
	 * Shown by setView only for tag 0004, together with the apply-for-return button.
	 */
	@Bind(R.id.confirm_receive)
	Button mConfirmReceiveView;
	/**
	 * No branch of setView makes this button visible; every listed tag sets it to GONE.
	 */
	@Bind(R.id.delay_receive)
	/**
	 * 延迟收货
	 */
	Button mDelayReceiveView;

	/**
	 * 确认退款
	 * 
	 */
	@Bind(R.id.confirm_cancel_price)
	Button mConfirmCancelPriceView;
	/**
	 * Shown by setView only for tag 0010.
	 */
	@Bind(R.id.yituihuo)
	Button mYituihuoView;
	/**
	 * 商品列表
	 */
	@Bind(R.id.listview_goods)
	ListView mGoodsList;

	/**
	 * A new adapter is built on each successful load rather than the old one being updated.
	 */
	private MineOrderDetailAdapter adapter;

	/**
	 * The caller must put the order id under this key. It only seeds the first request; setView
	 * then replaces oderSn with the order_sn the server returns.
	 */
	public static final String ORDER_Id = "key:order_id";

	/**
	 * The order id sent by the detail request and every action. It is null if the launching intent
	 * had no such extra.
	 */
	private String oderSn;

	/**
	 * One loading dialog shared by all actions. Every success and failure path of each action
	 * dismisses it.
	 */
	private LoadingDialog mDialog;

	/**
	 * Null until the first successful load. setView reads it without a null check, so setView must
	 * only run after success has assigned it.
	 */
	private MineOrderDetailedModel mMineOrderDetailedModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come before ButterKnife.bind, because binding looks up the views in
		// the inflated layout and throws for any that are missing.
		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		setTitle("订单详情");
		mDialog = new LoadingDialog(this);
		if (getIntent() != null)
			oderSn = getIntent().getStringExtra(ORDER_Id);
		// onResume runs right after onCreate and also loads, so two detail requests go out when
		// the screen first opens.
		loadDetailOrder();
	}

	private void loadDetailOrder() {
		// The call is asynchronous; the answer comes back through this activity's success or
		// failure. Retrofit callbacks run on the main thread on Android, so success can touch
		// views directly.
		GbApi.getGbApi().getOrderDetail(MyApplication.getSignedInUser().getUid(), oderSn, this);
	}

	private void setView() {
		// Each successful load, the first and those from onResume, gets an adapter over its own
		// model's goods, then the list is re-measured.
		adapter = new MineOrderDetailAdapter(this, mMineOrderDetailedModel);
		mGoodsList.setAdapter(adapter);
		// This must follow setAdapter, because the measuring helper returns early when the list
		// has no adapter.
		setListViewHeightBasedOnChildren(mGoodsList);

		mDetailedConsigneeView.setText(mMineOrderDetailedModel.main_msg.buyer_name);
		mDetailedPhoneView.setText(mMineOrderDetailedModel.main_msg.buyer_tel);
		mDetailedConsigneeAddressView.setText(mMineOrderDetailedModel.main_msg.buyer_address);
		mDetailedSellerView.setText(mMineOrderDetailedModel.main_msg.business_name);
		mDetailedSellerPhoneView.setText(mMineOrderDetailedModel.main_msg.business_tel);
		mOrderStatus.setText(mMineOrderDetailedModel.main_msg.order_des);
		mDetailedOrderCodeView.setText(mMineOrderDetailedModel.main_msg.order_sn);
		mDetailedOrderTimeView.setText(mMineOrderDetailedModel.main_msg.add_time);
		// Both price rows show money_paid. For example, 25.5 appears as "￥:25.5" in each.
		mDetailedProductTotalPriceView.setText("￥:" + mMineOrderDetailedModel.main_msg.money_paid);
		mDetailedPayTotalPriceView.setText("￥:" + mMineOrderDetailedModel.main_msg.money_paid);

		mExpresscompanytipView.setText(mMineOrderDetailedModel.main_msg.des_name);
		mDetailedExpressOrgView.setText(mMineOrderDetailedModel.main_msg.shipping_name);
		mExpresscodetipView.setText(mMineOrderDetailedModel.main_msg.des_content);
		mDetailedExpressCodeView.setText(mMineOrderDetailedModel.main_msg.invoice_number);
		mDetailedExpresstime.setText(mMineOrderDetailedModel.main_msg.delivery_str);
		mDetailedExpressTimeView.setText(mMineOrderDetailedModel.main_msg.delivery_time);
		// order_tag must be non-null, because a switch on a null string throws
		// NullPointerException.
		statu = mMineOrderDetailedModel.main_msg.order_tag;
		// Overwriting oderSn makes every later action use the id the server returned rather than
		// the intent extra.
		oderSn = mMineOrderDetailedModel.main_msg.order_sn;
		// 设置按钮状态
		switch (statu) {
		// Each listed tag sets the bar and all ten buttons explicitly, so a reload after a state
		// change leaves no button from the earlier state visible. Tag 0001 shows pay and cancel
		// order.
		case "0001":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.VISIBLE);
			mCancelOrderView.setVisibility(View.VISIBLE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tags 0002, 0005 and 0009 share this layout: the bar with only the delete button.
		case "0002":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.VISIBLE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tag 0003 shows only the remind button.
		case "0003":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.VISIBLE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tag 0004 shows apply-for-return and confirm receipt together.
		case "0004":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.VISIBLE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.VISIBLE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0005":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.VISIBLE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tags 0006, 0007, 0011 and 0012 hide the whole bar, so no action is offered.
		case "0006":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0007":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tag 0008 shows only the confirm-refund button.
		case "0008":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.VISIBLE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;

		case "0009":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.VISIBLE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Tag 0010 shows only the yituihuo button.
		case "0010":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.VISIBLE);
			break;
		case "0011":
			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0012":

			mBottomLayout.setVisibility(View.GONE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.GONE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;

		// Tags 0013 and 0014 both show only apply-for-refund.
		case "0013":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.VISIBLE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		case "0014":
			mBottomLayout.setVisibility(View.VISIBLE);
			mPayNowView.setVisibility(View.GONE);
			mCancelOrderView.setVisibility(View.GONE);
			mCancelProductView.setVisibility(View.GONE);
			mCancelPriceView.setVisibility(View.VISIBLE);
			mDelayReceiveView.setVisibility(View.GONE);
			mConfirmReceiveView.setVisibility(View.GONE);
			mConfirmCancelPriceView.setVisibility(View.GONE);
			mDeletView.setVisibility(View.GONE);
			mRemindfahuoView.setVisibility(View.GONE);
			mYituihuoView.setVisibility(View.GONE);
			break;
		// Unlisted tags hide only the bar. The buttons keep whatever visibility they had from an
		// earlier load, which has no effect while their parent is gone.
		default:
			mBottomLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void success(AbsObject<MineOrderDetailedModel> result, Response response) {
		// Any status other than "1" is dropped without a message, and the screen keeps its
		// previous state. result.status must be non-null.
		if (result.status.equals("1")) {
			mMineOrderDetailedModel = result.data;
			setView();
		}
	}

	@Override
	public void failure(RetrofitError error) {
		// The loading dialog is not shown for detail loads, so a failed load has nothing to
		// dismiss.
		makeToast("网络异常");
	}

	/**
	 * Sets the list's height to the total height of its rows, so every row is laid out at once
	 * instead of the list scrolling.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		android.widget.ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		for (int i = 0; i < len; i++) {
			// Each row is built fresh with no recycled view. measure(0, 0) passes UNSPECIFIED for
			// both dimensions, so each row reports its natural height.
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Adds one divider between each pair of rows. For example, 3 rows of 120 px with a 2 px
		// divider give 360 + 2 × 2 = 364. With no rows the sum is 0 and the divider term is
		// negative, so the height becomes minus one divider height.
		params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * The tag from the last loaded model, read only by setView's switch.
	 */
	private String statu;

	@OnClick(R.id.delay_receive)
	void delayReceiveClick(View v) {
		// Asks for confirmation first; only the positive button sends the "delay" operation.
		new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定延迟收货吗？")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						mDialog.show();
						// On status 1 a toast is shown and the screen closes. Any other status
						// shows the server's msg and keeps the screen open. The dialog is
						// dismissed on every path, including after finish.
						GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "delay", "",
								new Callback<Abs>() {
									@Override
									public void failure(RetrofitError err) {
										mDialog.dismiss();
										makeToast("网络异常");
									}

									@Override
									public void success(Abs result, Response response) {
										if (result.status.equals("1")) {
											makeToast("申请延迟收货成功");
											finish();
										} else {
											makeToast(result.msg);
										}
										mDialog.dismiss();
									}
								});
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.confirm_cancel_price)
	void confirmCancelPriceClick(View v) {
		mDialog.show();
		// Unlike the other server actions, this one sends at once with no confirmation dialog. It
		// passes a fixed text as the fourth argument, where the other operations pass an empty
		// string.
		GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "refundok", "确认已收款",
				new Callback<Abs>() {
					@Override
					public void failure(RetrofitError err) {
						mDialog.dismiss();
						makeToast("网络异常");
					}

					@Override
					public void success(Abs result, Response response) {
						if (result.status.equals("1")) {
							makeToast("操作完成");
							finish();
						} else {
							makeToast(result.msg);
						}
						mDialog.dismiss();
					}
				});
	}

	@OnClick(value = { R.id.cancel_price, R.id.cancel_product })
	void cancelProductClick(View v) {
		String whichCancel;
		boolean cancelPrice = false;
		// The view id picks the label handed to RefundUI. The cancel_price button sends "确认退款",
		// and the cancel_product button sends "确认退货".
		if (v.getId() == R.id.cancel_price) {
			cancelPrice = true;
		} else {
			cancelPrice = false;
		}
		whichCancel = cancelPrice ? "确认退款" : "确认退货";
		Intent it = new Intent(this, RefundUI.class);
		// RefundUI must read these exact keys, including the spelling orlder_id. No request is
		// made here and the screen stays open, so onResume reloads the order when the user comes
		// back.
		it.putExtra("orlder_id", oderSn);// 订单ID
		it.putExtra("msg", whichCancel);// 退款/退货
		startActivity(it);
	}

	@OnClick(R.id.cancel_order)
	void cancelOrderClick(View v) {
		new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定撤销订单吗？")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						mDialog.show();
						// Sends "cancel" after confirmation and handles the result like
						// delayReceiveClick: finish on status 1, otherwise show msg.
						GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "cancel", "",
								new Callback<Abs>() {
									@Override
									public void failure(RetrofitError err) {
										mDialog.dismiss();
										makeToast("网络异常");
									}

									@Override
									public void success(Abs result, Response response) {
										if (result.status.equals("1")) {
											makeToast("撤销订单成功");
											finish();
										} else {
											makeToast(result.msg);
										}
										mDialog.dismiss();
									}
								});
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();

	}

	@OnClick(R.id.del_order)
	void delet_order(View v) {
		new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定删除订单吗？")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						mDialog.show();
						// Sends "del" after confirmation. On status 1 the screen closes, since the
						// order it shows has just been removed.
						GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "del", "",
								new Callback<Abs>() {
									@Override
									public void failure(RetrofitError err) {
										mDialog.dismiss();
										makeToast("网络异常");
									}

									@Override
									public void success(Abs result, Response response) {
										if (result.status.equals("1")) {
											makeToast("删除订单成功");
											finish();
										} else {
											makeToast(result.msg);
										}
										mDialog.dismiss();
									}
								});
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.confirm_receive)
	void confirmReceiveClick(View v) {
		new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定收货吗？")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						mDialog.show();
						// Sends "confirm" after confirmation. Success closes the screen, and the
						// success toast tells the user the order is complete.
						GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "confirm", "",
								new Callback<Abs>() {
									@Override
									public void failure(RetrofitError err) {
										mDialog.dismiss();
										makeToast("网络异常");
									}

									@Override
									public void success(Abs result, Response response) {
										if (result.status.equals("1")) {
											makeToast("确认收货成功，该笔订单交易完成。");
											finish();
										} else {
											makeToast(result.msg);
										}
										mDialog.dismiss();
									}
								});
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.yituihuo)
	void yituihuo_order(View v) {
		new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("确定已经退货了吗？")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						mDialog.show();
						// Sends "return". Unlike the other actions, status 1 closes the screen
						// without a success toast.
						GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "return", "",
								new Callback<Abs>() {
									@Override
									public void failure(RetrofitError err) {
										mDialog.dismiss();
										makeToast("网络异常");
									}

									@Override
									public void success(Abs result, Response response) {
										if (result.status.equals("1")) {
											finish();
										} else {
											makeToast(result.msg);
										}
										mDialog.dismiss();
									}
								});
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.remind_fahuo)
	void remind_fahuo(View v) {
		new android.app.AlertDialog.Builder(this).setTitle("催货").setMessage("快点发货啊！")
				.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						mDialog.show();
						// Sends "remind" after the prompt. On status 1 a toast is shown and the
						// screen closes, so a second reminder needs the screen reopened.
						GbApi.getGbApi().orderOperation(MyApplication.getSignedInUser().uid, oderSn, "remind", "",
								new Callback<Abs>() {
									@Override
									public void failure(RetrofitError err) {
										mDialog.dismiss();
										makeToast("网络异常");
									}

									@Override
									public void success(Abs result, Response response) {
										if (result.status.equals("1")) {
											makeToast("催货成功，静等发货");
											finish();
										} else {
											makeToast(result.msg);
										}
										mDialog.dismiss();
									}
								});
					}
				}).setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).show();
	}

	@OnClick(R.id.pay_now)
	void payNowClick(View v) {
		// No confirmation is asked. The dialog covers the request that fetches the payment
		// address.
		mDialog.show();
		GbApi.getGbApi().gotoPay(MyApplication.getSignedInUser().uid, oderSn, new Callback<AbsObject<PayModel>>() {

			@Override
			public void success(AbsObject<PayModel> result, Response arg1) {
				// A status other than 1 only dismisses the dialog, with no message shown.
				if (result.status.equals("1")) {
					Intent intent = new Intent(MineOrderDetailUI.this, WebActivity.class);
					intent.putExtra("key:cntent_name", "支付宝");
					// url and param are joined with nothing inserted between them. The screen
					// stays open under WebActivity, so onResume reloads the order afterward.
					intent.putExtra("key:load_url", result.data.getUrl() + result.data.getParam());
					startActivity(intent);
				}
				mDialog.dismiss();
			}

			@Override
			public void failure(RetrofitError arg0) {
				makeToast("网络异常");
				mDialog.dismiss();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadDetailOrder(); // 更新订单状态
	}

}
