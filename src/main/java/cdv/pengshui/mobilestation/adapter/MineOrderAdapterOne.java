/*
 * Fills the pending-order list, where each row shows one merchant's order. The row's goods go in a
 * nested ListView driven by a MineOrderAdapterTwo, and a set of action buttons is chosen from the
 * order's status code. ordersList and adapters are parallel lists: the constructor builds them and
 * refresh rebuilds them, so index i in one matches index i in the other. Each action sends a GbApi
 * request while the shared LoadingDialog shows, and most actions ask for confirmation first. On
 * success the adapter asks MineOrderUI to reload its orders. The selector image toggles an order's
 * isChecked flag, keeps MineOrderUI's selection count and set in step, and posts a change event.
 */
package cdv.pengshui.mobilestation.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.MineOrderResult;
import cdv.pengshui.mobilestation.data.PayModel;
import cdv.pengshui.mobilestation.ui.MineOrderUI;
import cdv.pengshui.mobilestation.ui.RefundUI;
import cdv.pengshui.mobilestation.ui.WebActivity;
import cdv.pengshui.mobilestation.util.Preference;
import cdv.pengshui.mobilestation.view.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/*
 * 待处理订单界面里面多个商户的适配器
 */

public class MineOrderAdapterOne extends BaseAdapter{
	
	/**
	 * Holds the orders on screen, one per row and indexed by getView's position. refresh replaces
	 * the whole list rather than editing it.
	 */
	private List<MineOrderResult> ordersList = new ArrayList<MineOrderResult>();
	/**
	 * The owning screen. It is the Context for inflation, dialogs, toasts and intents. It also
	 * holds the selection state and the loadOrders reload that successful actions call.
	 */
	private MineOrderUI mContext;
	/**
	 * Starts out empty; getPreference creates it on first use.
	 */
	private Preference mPreference;
	/**
	 * A single loading dialog shared by every request this adapter starts. Every success and
	 * failure callback dismisses it.
	 */
	private LoadingDialog mDialog;
	/**
	 * One child adapter per order, in the same order as ordersList. getView hands
	 * adapters.get(position) to the row's nested list, so both lists must always have the same
	 * length.
	 */
	private List<MineOrderAdapterTwo> adapters = new ArrayList<MineOrderAdapterTwo>();
	
	/**
	 * Caches a row's views so a recycled convertView needs no new lookups; getView stores it in
	 * the row's tag.
	 */
	class ViewHolder{
		@Bind(R.id.textview_merchant_name) TextView mMerChantName;
		@Bind(R.id.imgview_merchant) ImageView mMerChantImg;
		@Bind(R.id.imgview_merchant_choose) ImageView mChooseImg;
		@Bind(R.id.textview_goods_number) TextView mMerchantNumber;
		@Bind(R.id.textview_goods_price) TextView mMerchantPrice;
		@Bind(R.id.order_statu) TextView morder_statu;
		@Bind(R.id.listview_goods) ListView mMerChantList;
		@Bind(R.id.cancel_order) Button mCancelOrderView;
		@Bind(R.id.pay_now) Button mPayNowView;
		@Bind(R.id.cancel_product) Button mCancelProductView;
		@Bind(R.id.cancel_price) Button mCancelPriceView;
		@Bind(R.id.del_order) Button mDeletView;
		@Bind(R.id.remind_fahuo) Button mRemindfahuoView;
		@Bind(R.id.yituihuo) Button mYituihuoView;
		@Bind(R.id.confirm_cancel_price) Button mConfirmCancelPriceView;
		@Bind(R.id.bottom_layout) LinearLayout mBottomLayout;
		@Bind(R.id.delay_receive) Button mDelayReceiveView;
		@Bind(R.id.confirm_receive) Button mConfirmReceiveView;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	

	/**
	 * Keeps the passed list itself rather than a copy, and builds one child adapter per order in
	 * the same order. An empty list gives no rows and no child adapters.
	 */
	public MineOrderAdapterOne(MineOrderUI mContext, List<MineOrderResult> ordersList) {
		this.mContext = mContext;
		this.ordersList = ordersList;
		mDialog = new LoadingDialog(mContext);
		for(MineOrderResult mineOrderResult:ordersList){
			MineOrderAdapterTwo mineOrderAdapterTwo = new MineOrderAdapterTwo(mContext, mineOrderResult,mineOrderResult.getGoods());
			adapters.add(mineOrderAdapterTwo);
		}
		
	}

	/**
	 * Swaps in the new order list and rebuilds every child adapter so the indexes line up again,
	 * then tells the ListView to redraw. Clearing first matters: without it the old adapters would
	 * stay at the front and rows would show another order's goods.
	 */
	public void refresh(List<MineOrderResult> ordersList){
		this.ordersList =ordersList;
		adapters.clear();
		for(MineOrderResult mineOrderResult:ordersList){
			MineOrderAdapterTwo mineOrderAdapterTwo = new MineOrderAdapterTwo(mContext, mineOrderResult, mineOrderResult.getGoods());
			adapters.add(mineOrderAdapterTwo);
		}
		this.notifyDataSetChanged();
		
	}
	@Override
	public int getCount() {
		return ordersList.size();
	}

	/**
	 * Returns the MineOrderResult at position; an index outside the list throws from List.get.
	 */
	@Override
	public Object getItem(int position) {
		return ordersList.get(position);
	}

	/**
	 * Uses the row position as the id, so an id names a different order after refresh reorders the
	 * list.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Binds one order row. It reuses or inflates the view, fills the text fields, attaches the
	 * nested goods list and sets button visibility from order_tag. It then sets every click
	 * listener again, because a recycled row still carries listeners tied to the position it
	 * showed before. position is final and captured by each listener, which reads
	 * ordersList.get(position) only when clicked.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		      ViewHolder viewHolder;
	          
	          // On first use the row layout is inflated without a parent and its holder is stored
	          // as the tag. A recycled view only needs its tag read back.
	          if (convertView==null){
	        	  convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_mine_order_one,null);
	        	  viewHolder = new ViewHolder(convertView);
	        	  convertView.setTag(viewHolder);	
	        	  }
	        	  else {
	        		  viewHolder=(ViewHolder)convertView.getTag();
	        	  }
	          // The status code chooses a case in the switch below and is compared as an exact
	          // string.
	          String statu = ordersList.get(position).getOrder_tag();
	          ordersList.get(position).getPay_back_status();
	          viewHolder.mMerChantName.setText(ordersList.get(position).getBusiness_name());
	          // The labels are built by joining strings. For example, a goods_amount of 3 gives
	          // 当前合计商品3件, and a money_paid of 25.00 gives 商品总价￥:25.00元.
	          viewHolder.mMerchantNumber.setText("当前合计商品"+ ordersList.get(position).getGoods_amount()+"件");
	          viewHolder.mMerchantPrice.setText("商品总价￥:"+ordersList.get(position).getMoney_paid()+"元");
	          viewHolder.morder_statu.setText(ordersList.get(position).getOrder_des());
	          // Attaches this order's own child adapter, then fixes the nested list's height to
	          // fit all its rows so every item shows inside the outer row. Disabling the list
	          // keeps it from reacting to touches.
	          viewHolder.mMerChantList.setAdapter(adapters.get(position));
	          setListViewHeightBasedOnChildren(viewHolder.mMerChantList);
	          viewHolder.mMerChantList.setEnabled(false);
	          // Every listed case sets all eleven controls to visible or gone, because a recycled
	          // row keeps whatever visibility the last order left. The default branch only hides
	          // the bottom bar.
	          switch(statu){
	            case "0001":{//待付款：立即付款、取消订单
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.VISIBLE);
	            	viewHolder.mCancelOrderView.setVisibility(View.VISIBLE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0002":{//已取消：删除订单
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.VISIBLE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0003":{//已付款：提醒发货
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.VISIBLE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0004":{//已发货：退货、确认收货
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.VISIBLE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.VISIBLE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0005":{//已完成
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.VISIBLE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            // Codes 0006, 0007, 0011 and 0012 hide the whole bottom bar, so rows in these
	            // states offer no action.
	            case "0006":{//退款
	            	viewHolder.mBottomLayout.setVisibility(View.GONE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0007":{//退货待商家处理
	            	viewHolder.mBottomLayout.setVisibility(View.GONE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            // The only state that shows the confirm-received-refund button, whose listener
	            // sends refundok.
	            case "0008":{//断货退款:确认已收款
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.VISIBLE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0009":{//断货退款成功
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.VISIBLE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            // The only state that shows mYituihuoView, whose listener sends the return action.
	            case "0010":{//退货成功：已退货
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.VISIBLE);
	            	break;
	            }
	            case "0011":{//退货失败
	            	viewHolder.mBottomLayout.setVisibility(View.GONE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0012":{//退货已处理
	            	viewHolder.mBottomLayout.setVisibility(View.GONE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0013":{//退款状态：待商家处理，申请退款
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.VISIBLE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            case "0014":{//退款状态：申请退款
	            	viewHolder.mBottomLayout.setVisibility(View.VISIBLE);
	            	viewHolder.mPayNowView.setVisibility(View.GONE);
	            	viewHolder.mCancelOrderView.setVisibility(View.GONE);
	            	viewHolder.mCancelProductView.setVisibility(View.GONE);
	            	viewHolder.mCancelPriceView.setVisibility(View.VISIBLE);
	            	viewHolder.mDelayReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmReceiveView.setVisibility(View.GONE);
	            	viewHolder.mConfirmCancelPriceView.setVisibility(View.GONE);
	            	viewHolder.mDeletView.setVisibility(View.GONE);
	            	viewHolder.mRemindfahuoView.setVisibility(View.GONE);
	            	viewHolder.mYituihuoView.setVisibility(View.GONE);
	            	break;
	            }
	            default:{
	            	viewHolder.mBottomLayout.setVisibility(View.GONE);
	            }
	        }
	          
	          // Delay-receipt flow: a confirmation dialog, then orderOperation with action delay
	          // and an empty note. Cancelling the dialog sends nothing.
	          viewHolder.mDelayReceiveView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("确定延迟收货吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.show();
							// The request runs asynchronously; the loading dialog shown just
							// before stays up until one of the callbacks below dismisses it.
							GbApi.getGbApi()
							.orderOperation(
									MyApplication.getSignedInUser().uid,
									ordersList.get(position).getOrder_sn(),
									"delay", "", new Callback<Abs>() {

										@Override
										public void failure(
												RetrofitError arg0) {
											// On a network failure the dialog is closed first and
											// then the generic 网络异常 toast shows; the list is not
											// reloaded.
											mDialog.dismiss();
											Toast.makeText(mContext,
													"网络异常", 3000)
													.show();

										}

										@Override
										public void success(Abs abs,
												Response arg1) {
											// A status of "1" means the server accepted the
											// action, so the screen reloads its orders to show the
											// new state. Any other status shows the server's msg
											// and leaves the list as it is.
											if (abs.status.equals("1")) {
												Toast.makeText(mContext,
														"申请延迟收货成功。",
														3000).show();
												mContext.loadOrders();

											} else {

												Toast.makeText(mContext,
														abs.msg, 3000).show();
											}

											mDialog.dismiss();

										}
									});
						
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					}).show();
				}
			});
	          
	          // Confirming a stock-out refund has no dialog. One tap sends refundok straight away
	          // with the note 确认已收款 and the same reload-on-success handling.
	          viewHolder.mConfirmCancelPriceView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDialog.show();
					GbApi.getGbApi()
					.orderOperation(
							MyApplication.getSignedInUser().uid,
							ordersList.get(position).getOrder_sn(),
							"refundok", "确认已收款",
							new Callback<Abs>() {

								@Override
								public void failure(RetrofitError arg0) {
									mDialog.dismiss();
									Toast.makeText(mContext, "网络异常", 3000)
											.show();
								}

								@Override
								public void success(Abs abs, Response arg1) {
									if (abs.status.equals("1")) {

										Toast.makeText(mContext, "操作完成",
												3000).show();
										mContext.loadOrders();

									} else {

										Toast.makeText(mContext, abs.msg,
												3000).show();
									}

									mDialog.dismiss();

								}
							});
				}
			});
	          
	          // Sends no request itself. It opens RefundUI with the order number under the key
	          // orlder_id, spelled as written, and a msg telling the refund path apart.
	          viewHolder.mCancelPriceView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String msg = "确认退款";
	          		Intent it = new Intent(mContext, RefundUI.class);
	          		it.putExtra("orlder_id", ordersList.get(position).getOrder_sn());
	          		it.putExtra("msg", msg);
	          		mContext.startActivity(it);
				}
			});
	          // Same as the refund button above; only msg differs, 确认退货 instead of 确认退款.
	          viewHolder.mCancelProductView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String msg = "确认退货";
            		Intent it = new Intent(mContext, RefundUI.class);
            		it.putExtra("orlder_id", ordersList.get(position).getOrder_sn());
            		it.putExtra("msg", msg);
            		mContext.startActivity(it);
				}
			});
	          
	          
	          // Cancels the order with action cancel after confirmation; the reload on success
	          // shows the order's new status.
	          viewHolder.mCancelOrderView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("确定撤销订单吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.show();
							GbApi.getGbApi()
							.orderOperation(
									MyApplication.getSignedInUser().uid,
									ordersList.get(position).getOrder_sn(),
									"cancel", "", new Callback<Abs>() {

										@Override
										public void failure(
												RetrofitError arg0) {
											mDialog.dismiss();
											Toast.makeText(mContext,
													"网络异常", 3000)
													.show();

										}

										@Override
										public void success(Abs abs,
												Response arg1) {
											if (abs.status.equals("1")) {
												Toast.makeText(mContext,
														"撤销订单成功",
														3000).show();
												mContext.loadOrders();

											} else {

												Toast.makeText(mContext,
														abs.msg, 3000).show();
											}

											mDialog.dismiss();

										}
									});
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					}).show();
				}
			});
	          
	          // Deletes the order with action del after confirmation; only this flow changes a
	          // screen flag before reloading.
	          viewHolder.mDeletView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("确定删除订单吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.show();
							GbApi.getGbApi()
							.orderOperation(
									MyApplication.getSignedInUser().uid,
									ordersList.get(position).getOrder_sn(),
									"del", "", new Callback<Abs>() {

										@Override
										public void failure(
												RetrofitError arg0) {
											mDialog.dismiss();
											Toast.makeText(mContext,
													"网络异常", 3000)
													.show();

										}

										@Override
										public void success(Abs abs,
												Response arg1) {
											if (abs.status.equals("1")) {
												Toast.makeText(mContext,
														"删除订单成功",
														3000).show();
												// Raises the screen's isDeleteFlag before requesting
												// the reload, so the flag is already set when
												// loadOrders runs.
												mContext.isDeleteFlag = true;
												mContext.loadOrders();

											} else {

												Toast.makeText(mContext,
														abs.msg, 3000).show();
											}

											mDialog.dismiss();

										}
									});
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					}).show();
				}
			});
	          
	          // Confirms receipt with action confirm. Here success is declared before failure, but
	          // the handling matches the other actions.
	          viewHolder.mConfirmReceiveView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					new AlertDialog.Builder(mContext)
					.setTitle("提示")
					.setMessage("确定收货吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.show();
							GbApi.getGbApi()
							.orderOperation(
									MyApplication.getSignedInUser().uid,
									ordersList.get(position).getOrder_sn(),
									"confirm", "", new Callback<Abs>() {

										@Override
										public void success(Abs abs,
												Response arg1) {
											if (abs.status.equals("1")) {
												Toast.makeText(mContext,
														"确认收货成功，该笔订单交易完成。",
														3000).show();
												mContext.loadOrders();

											} else {

												Toast.makeText(mContext,
														abs.msg, 3000).show();
											}

											mDialog.dismiss();

										}

										@Override
										public void failure(
												RetrofitError arg0) {
											mDialog.dismiss();
											Toast.makeText(mContext,
													"网络异常", 3000)
													.show();

										}
									});
							
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					}).show();
					
				}
			});


          // Marks the goods as returned with action return after confirmation. Unlike the other
          // actions, success reloads the list without a toast.
          viewHolder.mYituihuoView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  new AlertDialog.Builder(mContext)
                          .setTitle("提示")
                          .setMessage("确定已经退货了吗？")
                          .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                              @Override
                              public void onClick(DialogInterface dialog, int which) {
                                  mDialog.show();
                                  GbApi.getGbApi()
                                          .orderOperation(
                                                  MyApplication.getSignedInUser().uid,
                                                  ordersList.get(position).getOrder_sn(),
                                                  "return", "", new Callback<Abs>() {

                                              @Override
                                              public void failure(
                                                      RetrofitError arg0) {
                                                  mDialog.dismiss();
                                                  Toast.makeText(mContext,
                                                          "网络异常", 3000)
                                                          .show();

                                              }

                                              @Override
                                              public void success(Abs abs,
                                                                  Response arg1) {
                                                  if (abs.status.equals("1")) {
                                                      mContext.loadOrders();

                                                  } else {

                                                      Toast.makeText(mContext,
                                                              abs.msg, 3000).show();
                                                  }

                                                  mDialog.dismiss();

                                              }
                                          });
                              }
                          })
                          .setNegativeButton("取消",
                                  new DialogInterface.OnClickListener() {

                                      @Override
                                      public void onClick(DialogInterface dialog, int which) {
                                          dialog.dismiss();
                                      }
                                  }).show();
              }
          });

	          // Sends a shipping reminder with action remind once the 催货 dialog is accepted.
	          viewHolder.mRemindfahuoView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					new AlertDialog.Builder(mContext)
					.setTitle("催货")
					.setMessage("快点发货啊！")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							mDialog.show();
							GbApi.getGbApi()
							.orderOperation(
									MyApplication.getSignedInUser().uid,
									ordersList.get(position).getOrder_sn(),
									"remind", "", new Callback<Abs>() {

										@Override
										public void failure(
												RetrofitError arg0) {
											mDialog.dismiss();
											Toast.makeText(mContext,
													"网络异常", 3000)
													.show();

										}

										@Override
										public void success(Abs abs,
												Response arg1) {
											if (abs.status.equals("1")) {
												Toast.makeText(mContext,
														"催货成功，静等发货",
														3000).show();
												mContext.loadOrders();

											} else {

												Toast.makeText(mContext,
														abs.msg, 3000).show();
											}

											mDialog.dismiss();

										}
									});
						
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							
						}
					}).show();
				}
			});
	          
	          // Starts payment with no confirmation dialog. gotoPay returns a PayModel, and on
	          // status "1" the app opens WebActivity to pay.
	          viewHolder.mPayNowView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mDialog.show();
					GbApi.getGbApi().gotoPay(
							MyApplication.getSignedInUser().uid,
							ordersList.get(position).getOrder_sn(),
							new Callback<AbsObject<PayModel>>() {

								@Override
								public void success(AbsObject<PayModel> result,
										Response arg1) {
		
									// Any other status just closes the loading dialog, with no
									// message and no reload.
									if (result.status.equals("1")) {

										Intent intent = new Intent(mContext,
												WebActivity.class);
										intent.putExtra("key:cntent_name",
												"支付宝");
										// url and param are joined with nothing in between, so the
										// url must already end where the parameter string begins.
										// For example, a url ending in ? followed by a=1&b=2 forms
										// one address.
										intent.putExtra("key:load_url",
												result.data.getUrl()
														+ result.data.getParam());
										mContext.startActivity(intent);

									}

									mDialog.dismiss();

								}

								@Override
								public void failure(RetrofitError arg0) {
									Toast.makeText(mContext, "网络异常", 3000).show();
									mDialog.dismiss();
								}
							});
				}
			});
	          
	          // A final copy so the click listener below can update this row's image directly.
	          final ViewHolder holder = viewHolder;
	          // A recycled row shows the choice of the order it now holds.
	          holder.mChooseImg.setBackgroundResource(ordersList.get(position).isChecked ? R.drawable.cart_select : R.drawable.cart_normal);
	         holder.mChooseImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both branches change the order's flag, the screen's selectedMerchantCount
					// and CheckedStatus together. This keeps the count equal to the number of
					// order numbers added by these toggles. The image changes in place, so no
					// notifyDataSetChanged is needed.
					if(ordersList.get(position).isChecked){
						ordersList.get(position).isChecked = false;
						mContext.selectedMerchantCount--;
						mContext.CheckedStatus.remove(ordersList.get(position).getOrder_sn());
						holder.mChooseImg.setBackgroundResource(R.drawable.cart_normal);
					}else{
						ordersList.get(position).isChecked = true;
						mContext.selectedMerchantCount++;
						mContext.CheckedStatus.add(ordersList.get(position).getOrder_sn());
						holder.mChooseImg.setBackgroundResource(R.drawable.cart_select);
					}
					
					// Posts on the default EventBus after the toggle, so any subscriber to this
					// change event learns the selection changed.
					EventBus.getDefault().post(new Preference.ChangeEvent("mineorderUIchanged"));
				}
			});
	          return convertView;  
	          
	}
	
	/**
	 * Gives the nested goods ListView a fixed height that fits all its rows, instead of letting it
	 * scroll inside the outer row.
	 */
	private void setListViewHeightBasedOnChildren(ListView listView) {  
		      ListAdapter listAdapter = listView.getAdapter();   
		      if (listAdapter == null) {  
		          // pre-condition  
		          return;  
		      }  
		  
		      int totalHeight = 0;  
		      // Each child row is built fresh with a null convertView and measured with measure(0,
		      // 0), which is an unbounded spec, so the sum is each row's natural height.
		      int len = listAdapter.getCount();
		      for (int i = 0; i < len; i++) {
		          View listItem = listAdapter.getView(i, null, listView);  
		          listItem.measure(0, 0);  
		          totalHeight += listItem.getMeasuredHeight();  
		      }  
		  
		      ViewGroup.LayoutParams params = listView.getLayoutParams();
		      // Adds one divider for each gap between rows. For example, three rows of 120 px with
		      // 1 px dividers give 360 + 1 × 2 = 362 px.
		      params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
		      listView.setLayoutParams(params);  
		  }
	
	/**
	 * Creates the Preference for mContext on the first call and returns the same instance
	 * afterwards.
	 */
	public Preference getPreference(){
		if(mPreference==null){
			mPreference = Preference.newInstance(mContext);
		}
		
		return mPreference;
	}
}
