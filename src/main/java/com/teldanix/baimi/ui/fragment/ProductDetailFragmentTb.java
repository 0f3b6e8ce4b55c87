/*
 * Shows one product's detail page: an image banner, prices, coupon and share-earnings labels, an
 * embedded web page with the full description, and a paged grid of related products below it.
 * initDate reads the product id, entry mode and prices from the host activity's intent, then asks
 * the presenter for the detail and the first related page. The presenter answers through the
 * ProductListContract.View callbacks, which fill the views. The price fields and currentPage are
 * shared between these callbacks, the click handlers and the load methods. Share and coupon taps
 * need a login and go through UserLoginActivity when there is none.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.TbCouponBean;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.ProductDetailTbBean;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.contract.ProductListContract;
import com.teldanix.baimi.mvp.presenter.ProductDetailTbPresenter;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.activity.ProductShareActivity;
import com.teldanix.baimi.ui.activity.TaobaoH5Activity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.ui.adapter.ProductAdapter;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.view.GlideImageLoader;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.SlideScrollView;
import com.teldanix.baimi.view.X5WebView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment and view for the product-detail MVP pair; every network call goes through the
 * presenter, and each result comes back on one of the on...Loaded methods.
 */
public class ProductDetailFragmentTb extends BaseFragment implements ProductListContract.View {
    @BindView(R.id.ll_productdetail_title)
    LinearLayout llProductdetailTitle;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only valid between
     * those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.vp_productdetail)
    Banner vp;
    @BindView(R.id.tv_productdetail_title)
    TextView tvTitle;
    @BindView(R.id.tv_productdetail_item)
    TextView tvItem;
    @BindView(R.id.tv_discountprice_item)
    TextView tvDiscountpriceItem;
    @BindView(R.id.tv_productdetail_soled)
    TextView tvSoled;
    @BindView(R.id.tv_productdetail_mark)
    TextView tvMark;
    @BindView(R.id.gv_product_about)
    GridViewForScrollView gvProductAbout;
    @BindView(R.id.webview_content)
    X5WebView mWebView;
    @BindView(R.id.tv_producdetail_getcoupon)
    TextView tvGetcoupon;
    @BindView(R.id.tv_receivecoupon)
    TextView tvReceivecoupon;
    @BindView(R.id.tv_producdetail_share)
    TextView tvShare;
    @BindView(R.id.tv_productdetail_include)
    TextView tvProductdetailInclude;
    @BindView(R.id.tv_productdetail_coupon)
    TextView tvProductdetailCoupon;
    @BindView(R.id.sv_productdetail)
    SlideScrollView svProductdetail;
    @BindView(R.id.iv_productdetail_include)
    ImageView ivBack;
    @BindView(R.id.tv_productdetail_getmark)
    TextView tvGetmark;
    @BindView(R.id.tv_productdetail_earn)
    TextView tvEarn;
    @BindView(R.id.ll_productdetail_hander)
    LinearLayout llProductdetailHander;
    @BindView(R.id.rl_productdetail)
    LinearLayout rlProductdetail;
    @BindView(R.id.ll_productdetail_about)
    LinearLayout llProductdetailAbout;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_productdetail_past)
    LinearLayout llProductdetailPast;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_productdetail_button)
    LinearLayout rlProductdetailButton;
    @BindView(R.id.ll_productdetail_content)
    RelativeLayout llContent;
    @BindView(R.id.tv_moneysymbol)
    TextView tvMoneysymbol;
    @BindView(R.id.tv_pricesymbol)
    TextView tvPricesymbol;
    @BindView(R.id.tv_originalprice_item)
    TextView tvOriginalprice;
    @BindView(R.id.ll_product_top)
    LinearLayout llProductTop;
    @BindView(R.id.ll_product_top_detail)
    LinearLayout llProductTopDetail;
    @BindView(R.id.ll_product_top_product)
    LinearLayout llProductTopProduct;
    @BindView(R.id.tv_product_top_detail)
    TextView tvProductTopDetail;
    @BindView(R.id.tv_product_top_product)
    TextView tvProductTopProduct;
    @BindView(R.id.line_product_top_detail)
    View lineProductTopDetail;
    @BindView(R.id.line_product_top_product)
    View lineProductTopProduct;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_coupontime)
    TextView tvCoupontime;
    @BindView(R.id.tv_couponprice)
    TextView tvCouponprice;

    /**
     * Banner image list, refilled on each detail load so a reload never stacks images.
     */
    private List<String> picUrls = new ArrayList<>();
    private String productId;
    /**
     * Null until the first detail callback; requestShare and requestCoupon read its product id, so
     * they depend on a detail having loaded.
     */
    private ProductDetailTbBean productDetail;
    private DataCache loginStore;
    private UserLoginBean userLogin;
    /**
     * Records the last share mode passed to requestShare: "1" from the share button, "2" after a
     * login result.
     */
    private String shareType = "1";
    /**
     * One-based page of related products; onLoadMore raises it before loading, and getError lowers
     * it again on failure.
     */
    private int currentPage = 1;
    private int pageSize = 20;
    private ProductAdapter productAdapter;
    /**
     * Set only inside onLoadMore, so it stays null until the first load-more; the callbacks only
     * call it when currentPage is above 1 or a load is running.
     */
    private RefreshLayout refreshLayoutRef;
    /**
     * Mutated copy of the white colour drawable whose alpha follows the scroll position, so
     * changing it leaves other users of that colour untouched.
     */
    private Drawable titleBackground;
    private static final int MIN_ALPHA = 0x00;
    private static final int MAX_ALPHA = 0xFF;
    /**
     * Scroll distance in pixels over which the title bar fades from clear to white; half of it
     * also switches the top tab bar on.
     */
    private int titleFadeDistance = 270;
    /**
     * Scroll offset where the description section starts: the header's measured height less 25dp.
     */
    private int headerHeightOffset;
    private List<AllProductsBean.ProductListBean> aboutProducts = new ArrayList<>();
    /**
     * "1" when the page was opened from a banner or a related-product tap; prices then come from
     * the server response and not from the intent.
     */
    private String isBanner;
    private String couponPrice;
    private String discountPrice;
    private String originalPrice;
    private String standardMoney;
    private String couponTime;
    private String shareMoney;

    @Override
    public Presenter setPresenter() {
        // Builds a new ProductDetailTbPresenter bound to this view.
        return createPresenter();
    }

    public static ProductDetailFragmentTb newInstance() {
        return new ProductDetailFragmentTb();
    }

    @Override
    public void startProgressDialog(String content) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {
        // A failed load-more ends its spinner and takes back the page it raised.
        if (refreshLayout.isLoading()) {
            currentPage--;
            refreshLayoutRef.finishLoadMore();
        }
    }

    @Override
    public void onProductDetailLoaded(final ProductDetailTbBean bean) {
        // Kept so that share and coupon requests can read its product id later.
        this.productDetail = bean;
        // Banner entries carry no price extras, so the prices are taken from the response; for
        // other entries the intent values read in initDate stay in place.
        if ("1".equals(isBanner)) {
            couponPrice = bean.getCouponPrice();
            discountPrice = bean.getDiscountPrice();
            originalPrice = bean.getOriginalPrice();
            standardMoney = bean.getStandardMoney();
            couponTime = bean.getCouponTime();
            shareMoney = bean.getShareMoney();
        }
        // A past product (isPast == 1) gets the expired panel only: header, bottom buttons and
        // spinner are hidden, and the content's bottom margin is set to 0 so no space stays free
        // for the button bar.
        if (productDetail.getIsPast() == 1) {
            llProductdetailPast.setVisibility(View.VISIBLE);
            llProductdetailHander.setVisibility(View.GONE);
            rlProductdetailButton.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            layoutParams.bottomMargin = ConvertUtils.dp2px(0);
            llContent.setLayoutParams(layoutParams);

            // With no banner behind it, the title bar needs the dark back icon and grey title text
            // to stay visible.
            ivBack.setImageResource(R.mipmap.icon_return_black);
            tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
        } else {
            llProductdetailPast.setVisibility(View.GONE);
            llProductdetailHander.setVisibility(View.VISIBLE);
            rlProductdetailButton.setVisibility(View.VISIBLE);

            tvTitle.setText(CommonUtils.getTitleWithIcon(getContext(), bean.getTitle(),
                    R.mipmap.icon_tbdetail, R.color.black, 26, 16));
            tvItem.setText(couponPrice);

            tvDiscountpriceItem.setText(CommonUtils.formatPrice(discountPrice));
            tvSoled.setText("已售出" + bean.getSoldCount());
            tvGetcoupon.setText("自买省 ¥" + couponPrice);
            tvOriginalprice.setText("¥" + CommonUtils.formatPrice(originalPrice));
            // ORs in the strike-through flag so the other paint flags stay set.
            tvOriginalprice.getPaint().setFlags(tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The coupon value sets the layout: 0 hides the coupon row and shows the plain buy
            // label; for example "150" is above 99 and gets 11sp text so three digits fit, while
            // "50" gets 14sp.
            if (CommonUtils.toInt(couponPrice) == 0) {
                rlProductdetail.setVisibility(View.GONE);
                tvGetcoupon.setText("购买");
            } else if (CommonUtils.toInt(couponPrice) > 99) {
                tvMark.setTextSize(11);
                tvItem.setTextSize(11);
            } else {
                tvMark.setTextSize(14);
                tvItem.setTextSize(14);
            }

            // The share button shows the earnable amount only for a logged-in user with userLevel
            // above 0 and a shareMoney other than "0"; every other case shows the plain share
            // label.
            if (SealsApplication.isLogin) {
                if (SealsApplication.userLevel > 0) {
                    tvShare.setText("分享赚 ¥" + shareMoney);
                } else {
                    tvShare.setText("分享");
                }
                if ("0".equals(shareMoney)) {
                    tvShare.setText("分享");
                }
            } else {
                tvShare.setText("分享");
            }
            if ("0".equals(shareMoney)) {
                tvEarn.setVisibility(View.GONE);
            } else {
                tvEarn.setVisibility(View.VISIBLE);
                tvEarn.setText("赚¥" + shareMoney);
            }
            if ("0".equals(standardMoney)) {
                tvGetmark.setVisibility(View.GONE);
            } else {
                tvGetmark.setVisibility(View.VISIBLE);
                tvGetmark.setText("达标可赚¥" + standardMoney);
            }
            picUrls.clear();
            // Falls back to the single main picture when the list is empty, so the banner gets at
            // least one image.
            if (bean.getPicUrlList().size() > 0) {
                for (int i = 0; i < bean.getPicUrlList().size(); i++) {
                    picUrls.add(bean.getPicUrlList().get(i));
                }
            } else {
                picUrls.add(bean.getPicUrl());
            }


            // The loader has to be set before setImages and start, which begins the slide show.
            vp.setImageLoader(new GlideImageLoader());
            vp.setImages(picUrls);
            vp.start();

            tvCouponprice.setText(couponPrice);
            tvCoupontime.setText("有效期 " + couponTime);

            // Settings and the client must be in place before loadUrl so the first page load
            // already uses them.
            configureWebSettings();
            mWebView.loadUrl(bean.getDetailUrl());

            // With no coupon value, the coupon card and its divider are hidden.
            if ("0".equals(couponPrice)) {
                llCoupon.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                llCoupon.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
        }

        // Runs on both branches, so the spinner shown before the request always closes.
        CommonUtils.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the embedded browser's resources when the fragment ends.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onProductShareLoaded(ProductShareBean shareBean) {
        // The share screen opens only when the response has a picture list; otherwise just the
        // spinner closes.
        if (shareBean.getProductPics() != null) {
            Intent intent = new Intent(getActivity(), ProductShareActivity.class);
            // The whole response goes over as a JSON string, next to the coupon and earning values
            // this page is currently showing.
            intent.putExtra("productsharebean", new Gson().toJson(shareBean));
            intent.putExtra("couponPrice", "" + couponPrice);
            intent.putExtra("shareMoney", "" + shareMoney);
            intent.putExtra("isPdd", false);
            startActivity(intent);
        }
        CommonUtils.dismissLoading();
    }

    @Override
    public void onAllProductsLoaded(AllProductsBean bean) {
        CommonUtils.dismissLoading();
        // This retMsg marks that no related products exist; load-more is finished only past page
        // 1, because page 1 comes from initDate or a login reload and not from a load-more
        // gesture.
        if ("没有数据".equals(bean.getRetMsg())) {
            llProductdetailAbout.setVisibility(View.GONE);
            if (currentPage > 1) {
                refreshLayoutRef.finishLoadMore();
            }
        } else {
            if (bean.getProductList().size() > 0) {
                // Load-more stays off until a page arrives with products, so an empty first page
                // never shows the load-more footer.
                refreshLayout.setEnableLoadMore(true);
                llProductdetailAbout.setVisibility(View.VISIBLE);
                // Pages are appended to the same list the adapter holds; only the login reload in
                // onActivityResult clears it.
                aboutProducts.addAll(bean.getProductList());
                productAdapter.setProducts(aboutProducts);
                // A first page scrolls back to the top, while later pages only close the load-more
                // footer.
                if (currentPage == 1) {
                    svProductdetail.scrollTo(0, 0);
                } else {
                    refreshLayoutRef.finishLoadMore();
                }
            } else {
                // An empty page turns load-more off, which ends paging.
                refreshLayout.setEnableLoadMore(false);
                llProductdetailAbout.setVisibility(View.GONE);
                if (currentPage > 1) {
                    refreshLayoutRef.finishLoadMore();
                }
            }
        }
    }

    @Override
    public void onCouponLoaded(TbCouponBean bean) {
        CommonUtils.dismissLoading();
        // With the Taobao app installed the scheme URL opens it by ACTION_VIEW; otherwise a
        // couponUrl of exactly "0" marks a delisted product, and any other value opens in the
        // in-app H5 page.
        if (CommonUtils.isAppInstalled(getContext(), "com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(bean.getSchemeURL()));
            startActivity(intent);
        } else if (!CommonUtils.isEmpty(bean.getCouponUrl()) && bean.getCouponUrl().equals("0")) {
            ToastUtils.showShort("此商品已经下架");
        } else {
            startActivity(new Intent(getActivity(), TaobaoH5Activity.class)
                    .putExtra("url", bean.getCouponUrl())
                    .putExtra("title", "领券购买"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initDate() {
        // Sets the window's hardware-acceleration flag before the web view is used.
        enableHardwareAccel();
        // All values come from the host activity's intent; a banner entry supplies only productId
        // and isBanner, and its prices arrive later with the detail.
        productId = getActivity().getIntent().getStringExtra("productId");
        couponPrice = getActivity().getIntent().getStringExtra("couponPrice");
        isBanner = getActivity().getIntent().getStringExtra("isBanner");
        discountPrice = getActivity().getIntent().getStringExtra("discountPrice");
        originalPrice = getActivity().getIntent().getStringExtra("originalPrice");
        standardMoney = getActivity().getIntent().getStringExtra("standardMoney");
        couponTime = getActivity().getIntent().getStringExtra("couponTime");
        shareMoney = getActivity().getIntent().getStringExtra("shareMoney");

        // The adapter is built over the aboutProducts list that onAllProductsLoaded fills and
        // passes back.
        productAdapter = new ProductAdapter(getContext(), aboutProducts);
        gvProductAbout.setAdapter(productAdapter);

        // Offline, the retry panel replaces the content and button bar, and the back icon turns
        // dark since no banner is shown behind it.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            loadProductDetail();
            loadAboutProducts();
        } else {
            llWifi.setVisibility(View.VISIBLE);
            rlProductdetailButton.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.icon_return_black);
            tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
        }
        initListeners();
        // The title bar starts fully clear over the banner.
        titleBackground = getResources().getDrawable(R.color.white).mutate();
        titleBackground.setAlpha(MIN_ALPHA);
        llProductdetailTitle.setBackground(titleBackground);

        gvProductAbout.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // measure(0, 0) passes UNSPECIFIED specs, so the header reports its natural height before
        // layout has run.
        llProductdetailHander.measure(0, 0);
        headerHeightOffset = llProductdetailHander.getMeasuredHeight() - ConvertUtils.dp2px(25);

        svProductdetail.setOnScrollChanged(new SlideScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int currentX, int currentY, int oldX, int oldY) {
                // Past 135px (half of 270) the top tab bar replaces the title; past
                // headerHeightOffset the detail tab is highlighted, otherwise the product tab.
                if (currentY > titleFadeDistance / 2) {
                    tvProductdetailInclude.setVisibility(View.GONE);
                    llProductTop.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.icon_return_black);
                    if (currentY > headerHeightOffset) {
                        tvProductTopDetail.setTextColor(CommonUtils.parseColor("#FF3323"));
                        lineProductTopDetail.setVisibility(View.VISIBLE);
                        tvProductTopProduct.setTextColor(CommonUtils.parseColor("#333333"));
                        lineProductTopProduct.setVisibility(View.INVISIBLE);
                    } else {
                        tvProductTopDetail.setTextColor(CommonUtils.parseColor("#333333"));
                        lineProductTopDetail.setVisibility(View.INVISIBLE);
                        tvProductTopProduct.setTextColor(CommonUtils.parseColor("#FF3323"));
                        lineProductTopProduct.setVisibility(View.VISIBLE);
                    }
                } else {
                    llProductTop.setVisibility(View.GONE);
                    tvProductdetailInclude.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.return_bg_gay);
                    tvProductdetailInclude.setTextColor(getResources().getColor(R.color.white));
                }
                // Clamps the offset to 0..270 before the alpha is found; for example y=135 gives
                // 135*255/270 = 127, and y=400 is clamped to 270, giving 255.
                if (currentY > titleFadeDistance) {
                    currentY = titleFadeDistance;
                } else if (currentY < 0) {
                    currentY = 0;
                }
                int alpha = currentY * MAX_ALPHA / titleFadeDistance + MIN_ALPHA;
                titleBackground.setAlpha(alpha);
                // Sets the drawable again so the new alpha is drawn on the title bar.
                llProductdetailTitle.setBackground(titleBackground);
            }
        });

        llProductTopProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                svProductdetail.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        llProductTopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra pixel puts the scroll strictly past headerHeightOffset, so the
                // listener highlights the detail tab and not the product tab.
                svProductdetail.smoothScrollTo(0, headerHeightOffset + 1);
            }
        });
        gvProductAbout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the product id is passed, with isBanner "1", so the new page takes its
                // prices from the server response.
                Intent intent = new Intent(getActivity(), ProductDetailActivityTb.class);
                intent.putExtra("productId", "" + aboutProducts.get(position).getProductId());
                intent.putExtra("isBanner", "1");
                startActivity(intent);
            }
        });
    }

    private void initListeners() {
        refreshLayout.j(false);
        refreshLayout.h(true);
        // Pull-to-refresh is off for good; load-more starts off and is enabled by
        // onAllProductsLoaded once a page has products.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout2) {
                // Saved for the callbacks that must later close this footer.
                refreshLayoutRef = refreshLayout2;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // The page goes up before the request; getError takes it back if the load
                    // fails.
                    currentPage++;
                    loadAboutProducts();
                } else {
                    // Offline, the footer is closed right away and the page number is left as it
                    // was.
                    refreshLayoutRef.finishLoadMore();
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login the user is sent to log in with code 6002, whose result reloads
                // the whole page in onActivityResult.
                if (SealsApplication.isLogin) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        requestShare("1");
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6002);
                }
            }
        });
        // The buy button and the receive-coupon link use the same flow: a coupon request when
        // logged in and online, otherwise login with code 6003.
        tvGetcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SealsApplication.isLogin) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        requestCoupon();
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6003);
                }
            }
        });
        tvReceivecoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SealsApplication.isLogin) {
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        requestCoupon();
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6003);
                }
            }
        });
        // Retry from the offline panel: reloads both requests and brings back the normal layout
        // with the light back icon over the banner.
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    loadProductDetail();
                    loadAboutProducts();
                    llWifi.setVisibility(View.GONE);
                    rlProductdetailButton.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    ivBack.setImageResource(R.mipmap.return_bg_gay);
                    tvProductdetailInclude.setTextColor(getResources().getColor(R.color.white));
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login started from the share button, the cached login object is read only when a
        // token is present, and the page is reloaded from page 1 with the related list cleared, so
        // labels that depend on login are redrawn.
        if (requestCode == 6002) {
            loginStore = new DataCache(getActivity(), "Login");
            if (!"".equals(SealsApplication.token)) {
                userLogin = (UserLoginBean) loginStore.getObject("UserLoginBean", "UserLoginBean");
            }
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                CommonUtils.showLoading(getActivity());
                currentPage = 1;
                aboutProducts.clear();
                loadProductDetail();
                loadAboutProducts();
            } else {
                llWifi.setVisibility(View.VISIBLE);
                rlProductdetailButton.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                ivBack.setImageResource(R.mipmap.icon_return_black);
                tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
            }

        }
        // Result 6005 for request 6004 starts a share in mode "2".
        if (requestCode == 6004 && resultCode == 6005) {
            shareAfterLogin();
        }
    }

    /**
     * Sends productId, currPage and pageSize as strings; currentPage must already hold the page
     * wanted, since onLoadMore raises it before calling here.
     */
    private void loadAboutProducts() {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", String.valueOf(productId));
        map.put("currPage", String.valueOf(currentPage));
        map.put("pageSize", String.valueOf(pageSize));
        ((ProductListContract.Presenter) presenter).requestRelatedProducts(map);
    }

    private void loadProductDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productId);
        // The banner entry loads the detail through requestBannerProductDetail, and every other
        // entry through requestProductDetail.
        if ("1".equals(isBanner)) {
            ((ProductListContract.Presenter) presenter).requestBannerProductDetail(map);
        } else {
            ((ProductListContract.Presenter) presenter).requestProductDetail(map);
        }
    }

    /**
     * Builds the share request from the loaded detail's id and the prices this page is showing;
     * productDetail must not be null.
     */
    private void requestShare(String type) {
        CommonUtils.showLoading(getActivity());
        this.shareType = type;
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", productDetail.getProductId());
        map.put("discountPrice", discountPrice);
        map.put("originalPrice", originalPrice);
        map.put("couponPrice", couponPrice);
        ((ProductListContract.Presenter) presenter).requestProductShare(map);
    }

    private void requestCoupon() {
        CommonUtils.showLoading(getActivity());
        HashMap<String, String> map = new HashMap<>();
        map.put("productId", "" + productDetail.getProductId());
        ((ProductListContract.Presenter) presenter).requestCoupon(map);
    }

    /**
     * Repeats the share button's checks, but in mode "2", and sends a logged-out user to login
     * with code 6003.
     */
    private void shareAfterLogin() {
        if (SealsApplication.isLogin) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                requestShare("2");
            } else {
                ToastUtils.showShort("网络连接超时");
            }
        } else {
            startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6003);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_productdetail_tb;
    }

    /**
     * Passes this fragment as the view that receives the callbacks.
     */
    public ProductListContract.Presenter createPresenter() {
        return new ProductDetailTbPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed here, as unbind clears the field before onDestroy runs.
        mWebView.destroy();
        unbinder.unbind();
    }

    private void enableHardwareAccel() {
        try {
            // Build.VERSION.SDK is the version as a string and is parsed here; any failure is
            // caught and ignored, leaving the window flags unchanged.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                getActivity().getWindow()
                        .setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }
    }

    private void configureWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript and DOM storage are switched on so the detail page's scripts can run; the
        // smallest text size and overview mode fit the page to the screen width.
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setTextSize(WebSettings.TextSize.SMALLEST);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true with no other action keeps the view on the detail page: links
                // tapped inside it load nothing.
                return true;
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner view may already be unbound when a page finishes, hence the null
                // check.
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

        });
    }
}
