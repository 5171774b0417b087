/*
 * Shows one product's details and lets the user add it to the cart or buy it at once. onCreate
 * binds the views, reads the product id from the Intent and calls init. init fetches the detail
 * from GbApi and fills in the name, prices, attribute list, seller, image pager and recommendation
 * grid. Tapping a recommended item replaces productId and calls init again on the same screen. The
 * last loaded detail is kept in goodsDetail, which the quantity popup, addCart and gotoConfirm all
 * read, and the chosen quantity in productCount carries over between popups. When the
 * confirm-order screen returns RESULT_OK, this screen passes that result on and closes.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Merchandise;
import cdv.pengshui.mobilestation.data.Merchant;
import cdv.pengshui.mobilestation.data.ProductDetailModel;
import cdv.pengshui.mobilestation.data.SellerDetailModel;
import cdv.pengshui.mobilestation.util.Preference;
import cdv.pengshui.mobilestation.util.Utils;
import cdv.pengshui.mobilestation.view.LoadingDialog;
import cdv.pengshui.mobilestation.view.NoScrollGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProductDetailedUI extends AbsActionUI implements ViewPager.OnPageChangeListener {

    @Bind(R.id.buy_product)
    Button bt_buy_product;

    @Bind(R.id.impor_car)
    Button bt_impor_car;

    @Bind(R.id.sl_01)
    ScrollView sl_01;

    @Bind(R.id.ll_01)
    LinearLayout ll_01;

    @Bind(R.id.shop)
    NoScrollGridView shop;

    @Bind(R.id.ll_company)
    LinearLayout mLLCompany;
    private String companyId;

    /**
     * 属性
     */
    @Bind(R.id.property)
    TextView mProductPropertyView;
    /**
     * 商品描述
     */
    @Bind(R.id.product_deposit)
    TextView mProductDepositView;
    /**
     * 划线的原价
     */
    @Bind(R.id.product_price_old)
    TextView mProductPriceOld;

    /**
     * 价格
     */
    @Bind(R.id.product_price)
    TextView mProductPrice;
    /**
     * ViewPager
     */
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * 属性分割线
     */
    @Bind(R.id.divider_line)
    View mDividerLineView;
    /**
     * 图片页码
     */
    @Bind(R.id.pager_size)
    TextView mPagerSize;
    /**
     * 商家名称
     */
    @Bind(R.id.product_company)
    TextView mProductCompanyView;
    /**
     * 商品名称
     */
    @Bind(R.id.product_name)
    TextView mProductNameView;

    /**
     * 商家图标
     */
    @Bind(R.id.product_flag)
    ImageView mProductFlagView;

    /**
     * Detail from the most recent successful load; it is null until then and is read by the popup
     * and the order code.
     */
    private ProductDetailModel goodsDetail;

    /**
     * Request code used whenever a click handler starts the login screen.
     */
    private int FROM_LOGIN = 1000;

    private LoadingDialog dialog;
    /**
     * Id of the product shown; it comes from the "productId" Intent extra and is replaced when a
     * recommended item is tapped.
     */
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detailed);
        // Must follow setContentView, because the binder looks every view up in the content view
        // and fails on a missing id.
        ButterKnife.bind(this);
        // Fixes the image pager height at 662; the width matches the parent.
        setViewWH(mViewPager, ViewGroup.LayoutParams.MATCH_PARENT, 662);
        setActionViewVisibility(View.GONE);
        productId = getIntent().getStringExtra("productId");
        // The dialog is shown before the first request and dismissed in both callbacks of init; a
        // reload started from the grid does not show it again.
        dialog = new LoadingDialog(this);
        dialog.setTxt("正在加载...");
        dialog.show();
        init();
        shop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid adapter holds ProductDetailModel.goods items, so the cast matches, and
                // the tapped item's contentid becomes the product to load.
                productId = ((ProductDetailModel.goods) parent.getAdapter().getItem(position)).contentid;
                init();
            }
        });
    }


    /**
     * Requests the detail for the current productId. The Retrofit callback updates views and
     * fields only when status is "1"; otherwise it shows the server message as a toast.
     */
    public void init() {
        GbApi.getGbApi().goodsDetail(productId, new retrofit.Callback<AbsObject<ProductDetailModel>>() {
            @Override
            public void success(AbsObject<ProductDetailModel> result, Response response) {
                if (result.status.equals("1")) {
                    ProductDetailModel item = result.data;
                    goodsDetail = item;
                    // The buy and cart buttons are shown only when is_show equals 2; any other
                    // value hides both.
                    if (item.is_show == 2) {
                        bt_buy_product.setVisibility(View.VISIBLE);
                        bt_impor_car.setVisibility(View.VISIBLE);
                    } else {
                        bt_buy_product.setVisibility(View.GONE);
                        bt_impor_car.setVisibility(View.GONE);
                    }
                    mProductNameView.setText(item.goods_name);
                    mProductPrice.setText("￥" + item.shop_price);
                    // The strike-through flag is added to the paint flags already set.
                    mProductPriceOld.getPaint().setFlags(mProductPriceOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    // 原价添加删除线
                    mProductPriceOld.setText("￥" + item.market_price);
                    String property = "";
                    // Each attribute becomes one "name：desc" line, and the last line also ends in
                    // a newline. A reload without attributes hides the views; one with them shows
                    // them again.
                    if (item.nature != null && item.nature.data.size() > 0) {
                        mDividerLineView.setVisibility(View.VISIBLE);
                        mProductPropertyView.setVisibility(View.VISIBLE);
                        ArrayList<ProductDetailModel.Property> nature = item.nature.data;
                        for (ProductDetailModel.Property list : nature) {
                            property += list.name + "：" + list.desc + "\n";
                        }
                        mProductPropertyView.setText(property);
                    } else {
                        mDividerLineView.setVisibility(View.GONE);
                        mProductPropertyView.setVisibility(View.GONE);
                    }

                    // The seller icon path from the server is joined onto a fixed host, as is
                    // every other image path on this screen.
                    MyApplication.mbitmapUtils.display(mProductFlagView, "http://shop.example:8090" + item.provider_thumb);
                    mProductCompanyView.setText(item.provider_name);
                    mProductDepositView.setText(item.goods_desc);
                    companyId = item.provider_id;
                    // The list is rebuilt on each load. The ViewPager gets a new adapter only when
                    // at least one image exists; for a product with no images the current adapter
                    // is told that its pages are gone.
                    objects = new ArrayList<>();
                    if (item.goods_images != null && item.goods_images.data.size() > 0) {
                        objects.clear();
                        ArrayList<String> images = item.goods_images.data;
                        for (String img : images) {
                            SellerDetailModel.Media media = new SellerDetailModel.Media();
                            // Each image URL is wrapped as a Media with type "1", the form that
                            // ImagePagerAdapter reads through objects.
                            media.MEDIA_TYPE = "1";
                            media.IMG_URL = img;
                            objects.add(media);
                        }
                    }
                    if (objects.size() > 0) {
                        mViewPager.setAdapter(mAdapter = new ImagePagerAdapter());
                        // The page counter starts at the first of the image count, for example
                        // "1/4" for four images; onPageScrolled keeps it current afterwards.
                        mPagerSize.setText("1" + "/" + objects.size());
                        mViewPager.setOnPageChangeListener(ProductDetailedUI.this);
                    } else if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                        mPagerSize.setText("");
                    }

                    // The grid and the scroll back to the top change only when recommendations
                    // exist; with none, the previous list stays in the grid.
                    if (item.recommend.data.size() > 0) {
                        data = item.recommend.data;
                        madpter = new Goods_GirdAdpter(ProductDetailedUI.this, data);
                        shop.setAdapter(madpter);
                        // scrollToTop posts its work to a Handler, so the scroll runs after this
                        // callback returns.
                        scrollToTop(sl_01, ll_01);
                    }
                } else {
                    // Any status other than "1" leaves the views and goodsDetail as they were.
                    makeToast(result.msg);
                }
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                makeToast("网络异常");
                dialog.dismiss();
            }
        });
    }

    /**
     * Recommendation list from the last load that had one; the grid adapter keeps this same list
     * reference.
     */
    private ArrayList<ProductDetailModel.goods> data;

    private Goods_GirdAdpter madpter;

    /**
     * One handler serves five views, told apart by id. The cart icon, cart button and buy button
     * first require a signed-in user; without one they start the login screen for result with
     * FROM_LOGIN.
     */
    @OnClick({R.id.impor_car, R.id.iv_home, R.id.iv_car, R.id.buy_product, R.id.action_bar_back_sp})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_car:
                //跳转购物车
                if (getSignedInUser() != null) {
                    startActivity(new Intent(this, ShopCartUI.class));
                } else {
                    Intent intent = new Intent(this, MemberLoginActivity.class);
                    startActivityForResult(intent, FROM_LOGIN);
                }
                break;
            case R.id.iv_home:
                // Opens the store's main screen and finishes this one, so it does not stay on the
                // back stack.
                startActivity(new Intent(this, StoreMainActivty.class));
                finish();
                break;
            case R.id.impor_car:
                // Utils.isFastClick gates only this button, and the popup opens only when it
                // returns false.
                if (!Utils.isFastClick()) {
                    if (getSignedInUser() != null) {
                        showPopwindow(v);
                    } else {
                        Intent intent = new Intent(this, MemberLoginActivity.class);
                        startActivityForResult(intent, FROM_LOGIN);
                    }
                }
                break;
            case R.id.buy_product:
                if (getSignedInUser() != null) {
                    showPopwindow(v);
                } else {
                    Intent intent = new Intent(this, MemberLoginActivity.class);
                    startActivityForResult(intent, FROM_LOGIN);
                }
                break;
            case R.id.action_bar_back_sp:
                // Falls through to the empty default, so only finish runs.
                finish();
            default:
                break;
        }
    }

    private PopupWindow window;

    private Preference mPreference;

    /**
     * Quantity chosen in the popup. It starts at 1, the minus button never takes it below 1, and
     * it is not reset when a popup closes, so the next popup opens with the last value.
     */
    int productCount = 1;

    /**
     * Builds a new popup on each call, as wide as the screen and as tall as its content, and dims
     * the screen while it shows. fromview decides what submit does. The fields are filled from
     * goodsDetail, so a product must already have loaded.
     */
    private void showPopwindow(final View fromview) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_buynow, null);
        window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        // An ARGB black whose alpha byte is 0xb0, so the popup background is partly transparent.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Lowering the window alpha to 0.5 dims the screen behind the popup; the dismiss listener
        // sets it back to 1.0.
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // The popup sits at the bottom of the window that holds the cart button, whichever button
        // opened it.
        window.showAtLocation((View) findViewById(R.id.impor_car),
                Gravity.BOTTOM, 0, 0);

        TextView textview_goods_price = ((TextView) view.findViewById(R.id.textview_goods_price));
        textview_goods_price.setText(goodsDetail.shop_price);
        TextView textview_goods_name = ((TextView) view.findViewById(R.id.textview_goods_name));
        textview_goods_name.setText(goodsDetail.goods_name);
        TextView textview_goods_merchant = ((TextView) view.findViewById(R.id.textview_goods_merchant));
        textview_goods_merchant.setText(goodsDetail.provider_name);
        ImageView imgview_goods = (ImageView) view.findViewById(R.id.imgview_goods);
        MyApplication.mbitmapUtils.display(imgview_goods, "http://shop.example:8090" + goodsDetail.goods_thumb);
        ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
        if (btn_close != null) {
            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                }
            });
        }
        final TextView product_count = (TextView) view.findViewById(R.id.product_count);
        product_count.setText("" + productCount);
        final ImageView product_plus = (ImageView) view.findViewById(R.id.product_plus);
        final ImageView product_minus = (ImageView) view.findViewById(R.id.product_minus);
        // The minus icon shows its selected look only while the count is 2 or more, matching what
        // the plus and minus handlers set.
        if (productCount >= 2) {
            product_minus.setBackgroundResource(R.drawable.icon_product_minus_selected);
        }
        product_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                product_plus.setSelected(true);
                productCount += 1;
                product_count.setText("" + productCount);
                if (productCount >= 2) {
                    product_minus.setBackgroundResource(R.drawable.icon_product_minus_selected);
                }
            }
        });
        // Trace: at a count of 2, a tap unselects the button, lowers the count to 1 and restores
        // the normal icon; at 1, a tap only unselects it, so the count never drops below 1.
        product_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productCount < 2) {
                    product_minus.setSelected(false);
                } else {
                    product_minus.setSelected(productCount != 2);
                    productCount -= 1;
                    if (productCount < 2) {
                        product_minus.setBackgroundResource(R.drawable.icon_product_minus_normal);
                    }
                    product_count.setText("" + productCount);
                }
            }
        });
        Button submit = (Button) view.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart button adds to the cart and passes the popup so it can close on
                // success; the buy button goes to order confirmation and leaves the popup open.
                if (fromview.getId() == R.id.impor_car) {
                    addCart(window);
                } else if (fromview.getId() == R.id.buy_product) {
                    gotoConfirm();
                }
            }
        });
        // On any dismissal, whether from the close icon, addCart or the popup losing focus, the
        // field is cleared and the screen's alpha goes back to 1.0.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                System.out.println("popWindow消失");
                if (window != null) {
                    window.dismiss();
                    window = null;
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.0f;
                    getWindow().setAttributes(params);
                }

            }
        });

    }

    /**
     * Without a user it starts the login screen with no request code. Otherwise it sends
     * goodsDetail's contentid and productCount for the signed-in user, and the popup closes only
     * on status "1"; a failure or any other status only shows a toast.
     */
    private void addCart(final PopupWindow window) {
        if (getSignedInUser() == null) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MemberLoginActivity.class));
        } else {
            GbApi.getGbApi().addShopCart(getSignedInUser().getUid(), goodsDetail.contentid, productCount, new retrofit.Callback<Abs<String>>() {
                @Override
                public void success(Abs<String> result, Response response) {
                    if (result.status.equals("1")) {
                        Toast.makeText(ProductDetailedUI.this, "添加成功，商品在购物车等您", Toast.LENGTH_SHORT).show();
                        window.dismiss();
                    } else {
                        Toast.makeText(ProductDetailedUI.this, result.msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Toast.makeText(ProductDetailedUI.this, "网络异常", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Wraps this single product as one merchandise under one merchant, with the paid price equal
     * to the shop price and the number set to productCount. It then opens the confirm-order screen
     * for result with FROM_Confirm_RequesCode.
     */
    public void gotoConfirm() {
        List<Merchant> merchantList = new ArrayList<>();
        ArrayList<Merchandise> list = new ArrayList<>();
        Merchandise merchandise = new Merchandise();
        // Integer.valueOf throws if contentid or provider_id is not numeric.
        merchandise.setId(Integer.valueOf(goodsDetail.contentid));
        merchandise.setImgUrl(goodsDetail.goods_thumb);
        merchandise.setName(goodsDetail.goods_name);
        merchandise.setNumber(productCount + "");
        merchandise.setShopPrice(goodsDetail.shop_price);
        merchandise.setPaidPrice(goodsDetail.shop_price);
        list.add(merchandise);
        Merchant merchant = new Merchant();
        merchant.setId(Integer.valueOf(goodsDetail.provider_id));
        merchant.setName(goodsDetail.provider_name);
        merchant.setMerchandises(list);
        merchantList.add(merchant);
        Intent intent = new Intent(this, ConfirmOrderUI.class);
        // The cast is needed because List is not declared Serializable; the runtime ArrayList is,
        // so putExtra can carry it.
        intent.putExtra("merchantList", (Serializable) merchantList);
        intent.putExtra("key:catid", false);
        startActivityForResult(intent, FROM_Confirm_RequesCode);
    }

    /**
     * Feeds the recommendation grid from the list passed in; it keeps that list reference rather
     * than a copy, and item ids are simply the positions.
     */
    public class Goods_GirdAdpter extends BaseAdapter {
        private ArrayList<ProductDetailModel.goods> myList;
        private LayoutInflater mInflater;
        private Context mContext;

        public Goods_GirdAdpter(Context context, ArrayList<ProductDetailModel.goods> myList) {
            this.myList = myList;
            mContext = context;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return myList.size();
        }

        @Override
        public Object getItem(int position) {
            return myList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mviewHolder;
            // The holder is made when a row view is first inflated; a recycled convertView is bound
            // to this position's item again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.list_item_shop, null);
                mviewHolder = new ViewHolder(convertView);
                mviewHolder.shop_image = (ImageView) convertView.findViewById(R.id.shop_image);
                mviewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
                mviewHolder.shop_price = (TextView) convertView.findViewById(R.id.shop_price);
                convertView.setTag(mviewHolder);
            } else {
                mviewHolder = (ViewHolder) convertView.getTag();
            }
            MyApplication.mbitmapUtils.display(mviewHolder.shop_image, "http://shop.example:8090" + myList.get(position).goods_thumb);
            mviewHolder.shop_name.setText(myList.get(position).goods_name);
            mviewHolder.shop_price.setText("￥" + myList.get(position).shop_price);
            // Adding the strike-through flag again to a recycled row's existing flags leaves them
            // unchanged.
            mviewHolder.shop_price_old.getPaint().setFlags(mviewHolder.shop_price_old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mviewHolder.shop_price_old.setText("￥" + myList.get(position).market_price);
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.shop_price)
            TextView shop_price;
            @Bind(R.id.shop_price_old)
            TextView shop_price_old;
            @Bind(R.id.shop_name)
            TextView shop_name;
            @Bind(R.id.shop_image)
            ImageView shop_image;
            /**
             * The image side is 297/1080 of the screen width in integer math. A 720 px screen
             * gives 297*720/1080 = 198, and height works out to that same value, so the image is
             * square.
             */
            int width = 297 * ProductDetailedUI.this.getScreenWidth() / 1080;
            int height = 297 * width / 297;

            public ViewHolder(View rootView) {
                ButterKnife.bind(this, rootView);
                // The cast requires shop_image to sit inside a RelativeLayout in list_item_shop.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) shop_image.getLayoutParams();
                params.width = width;
                params.height = height;
                shop_image.setLayoutParams(params);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed order is passed up: RESULT_OK from the confirm screen is returned to
        // this screen's caller and this screen closes. Other results, including those for
        // FROM_LOGIN, change nothing here.
        if (requestCode == FROM_Confirm_RequesCode && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    private int FROM_Confirm_RequesCode = 2;

    /**
     * new Handler binds to the calling thread's looper, so the caller needs one. Inside the posted
     * task, any offset other than 0 is replaced by 0, so the scroll always ends at the top.
     */
    public static void scrollToTop(final View scroll, final View inner) {

        Handler mHandler = new Handler();
        mHandler.post(new Runnable() {
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                int offset = scroll.getHeight() - inner.getMeasuredHeight();
                if (offset < 0 || offset > 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        });
    }

    private ImagePagerAdapter mAdapter;

    /**
     * Image list built by the last successful load. The pager adapter reads this field directly,
     * so replacing it changes what the current adapter reports.
     */
    private ArrayList<SellerDetailModel.Media> objects;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is zero-based, so the first page reads "1/n"; with three images, position 1
        // shows "2/3".
        mPagerSize.setText(position + 1 + "/" + objects.size());

    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * Pages come straight from objects; each page view is inflated on demand and removed from the
     * container when destroyed.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return objects == null ? 0 : objects.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((View) object));
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View rootView = getLayoutInflater().inflate(R.layout.pager_item_video, view, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.video_image_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            MyApplication.mbitmapUtils.display(imageView, "http://shop.example:8090" + objects.get(position).IMG_URL);
            view.addView(rootView);
            return rootView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop every current page and
            // rebuild from objects, which is how an empty image list clears the pager.
            return POSITION_NONE;
        }
    }

}
