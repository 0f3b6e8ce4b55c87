/*
 * Shows one product's detail screen: a picture banner, prices, coupon and share-earnings labels,
 * and a paged grid of related products below. On setup it reads the product keys from the host
 * activity's intent and, when the network is up, asks the presenter for the detail and the first
 * related page. The presenter answers through the show callbacks, which fill the bound views and
 * dismiss the loading indicator. An isPdd extra of "1" sends every request to a second set of
 * presenter calls keyed by platformProductId and sortId instead of productId. Share and buy clicks
 * both pass through share(), which records shareType so the result callback knows whether to open
 * the share screen or the purchase link.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.bean.callback.CommonBean;
import com.teldanix.baimi.bean.callback.ProductDetailBean;
import com.teldanix.baimi.bean.callback.ProductShareBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.mvp.presenter.ProductDetailPresenter;
import com.teldanix.baimi.contract.ProductDetailContract;
import com.teldanix.baimi.ui.activity.PingduoduoH5Activity;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailH5Activity;
import com.teldanix.baimi.ui.activity.ProductShareActivity;
import com.teldanix.baimi.ui.activity.UserLoginActivity;
import com.teldanix.baimi.ui.adapter.ProductAdapter;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.view.GlideImageLoader;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.SlideScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情页
 */

public class ProductDetailFragment extends BaseFragment implements ProductDetailContract.ProductDetailView {
    /**
     * Bound views are assigned by ButterKnife in onCreateView and released in onDestroyView, so
     * none may be touched before bind or after unbind.
     */
    @BindView(R.id.rl_productdetail)
    LinearLayout rlProductdetail;
    @BindView(R.id.rl_productdetail_button)
    RelativeLayout rlProductdetailButton;
    @BindView(R.id.sv_productdetail)
    SlideScrollView svProductdetail;
    @BindView(R.id.vp_productdetail)
    Banner vp;
    @BindView(R.id.tv_productdetail_item)
    TextView tvItem;
    @BindView(R.id.tv_productdetail_title)
    TextView tvTitle;
    @BindView(R.id.tv_producdetail_share)
    TextView tvShare;
    @BindView(R.id.tv_producdetail_getcoupon)
    TextView tvGetcoupon;
    @BindView(R.id.tv_productdetail_mark)
    TextView tvMark;
    @BindView(R.id.tv_moneysymbol)
    TextView tvMoneysymbol;
    @BindView(R.id.tv_discountprice_item)
    TextView tvDiscountpriceItem;
    /**
     * Shows the original price with a strikethrough added in the detail callbacks.
     */
    @BindView(R.id.tv_originalprice_item)
    TextView tvOriginalprice;
    @BindView(R.id.tv_productdetail_soled)
    TextView tvSoled;
    /**
     * Its image and the title text colour switch between a light and a dark variant depending on
     * scroll offset, offline state and delisted state.
     */
    @BindView(R.id.iv_productdetail_include)
    ImageView ivBack;
    @BindView(R.id.tv_productdetail_include)
    TextView tvProductdetailInclude;
    @BindView(R.id.iv_producdetail_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_productdetail_earn)
    TextView tvEarn;
    @BindView(R.id.tv_productdetail_getmark)
    TextView tvGetmark;
    @BindView(R.id.tv_productdetail_lookdetail)
    TextView tvLookdetail;
    @BindView(R.id.tv_productdetail_coupon)
    TextView tvProductdetailCoupon;
    /**
     * Used only for load-more; pull-to-refresh is turned off in initListeners.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.gv_product_about)
    GridViewForScrollView gvProductAbout;
    @BindView(R.id.ll_productdetail_hander)
    LinearLayout llProductdetailHander;
    @BindView(R.id.ll_productdetail_content)
    RelativeLayout llContent;
    /**
     * Visible only when the detail's isPast is "1"; hidden for a live product.
     */
    @BindView(R.id.ll_productdetail_past)
    LinearLayout llProductdetailPast;
    /**
     * Handle returned by ButterKnife.bind; it is unbound in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_productdetail_about)
    LinearLayout llProductdetailAbout;
    @BindView(R.id.ll_productdetail_title)
    LinearLayout llProductdetailTitle;
    /**
     * Offline panel; tvWifi below is its retry button.
     */
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.rl_productdetail_rel_btn)
    LinearLayout rlProductdetailRelBtn;

    /**
     * Read from the intent extras in initDate. productId keys the requests unless isPdd is "1", in
     * which case platformProductId and sortId key them.
     */
    private String productId ;
    private String platformProductId ;
    private String sortId ;
    /**
     * Only the exact string "1" selects the second request set; null or any other value takes the
     * productId path.
     */
    private String isPdd ;


    /**
     * Reused by every detail callback and cleared before each refill, so repeated detail loads do
     * not stack images in the banner.
     */
    private List<String> picUrls = new ArrayList<>();
    /**
     * Null until the first detail callback. The look-detail, collect and non-isPdd share paths
     * read it, so they rely on the detail having arrived.
     */
    private ProductDetailBean productDetail;
    /**
     * Both fields are set only when the login screen started with request 6002 returns.
     */
    private DataCache loginCache;
    private UserLoginBean userLogin;
    /**
     * "1" means the share flow and "2" means the buy flow. share() sets it, and the share-result
     * callbacks read it.
     */
    private String shareType = "1";
    /**
     * One-based page of related products. Load-more raises it, getError lowers it again after a
     * failed load-more, and the login return resets it to 1.
     */
    private int currPage = 1;
    private int pageSize = 20;
    /**
     * Assigned only inside onLoadMore, so it stays null until the first load-more. This is why the
     * first-page paths never call finishLoadMore on it.
     */
    private RefreshLayout refresher;

    /**
     * White drawable whose alpha follows the scroll offset to fade in the title bar.
     */
    private Drawable titleBackground;
    private static final int MIN_ALPHA = 0;
    private static final int MAX_ALPHA = 255;
    /**
     * Scroll offset at which the title bar becomes fully opaque. Half of it, 135, is the offset
     * where the back icon switches to its dark variant.
     */
    private int scrollThreshold = 270;

    /**
     * This same list is handed to the adapter. Each related page is appended to it, and it is
     * cleared only in the 6002 login-return path.
     */
    private List<AllProductsBean.ProductListBean> products = new ArrayList<>();
    private ProductAdapter adapter;


    /**
     * Delegates to createPresenter, which builds a new ProductDetailPresenter on this view.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    /**
     * Takes no arguments because the product keys come from the host activity's intent, not from
     * fragment arguments.
     */
    public static ProductDetailFragment newInstance() {
        return new ProductDetailFragment();
    }

    /**
     * Both progress hooks are empty. Loading is shown through CommonUtils.showLoading and
     * dismissed inside each show callback.
     */
    @Override
    public void startProgressDialog(String message) {
    }

    @Override
    public void hidingProgressDialog() {

    }

    /**
     * Acts only while a load-more is running; errors at any other time change nothing here.
     */
    @Override
    public void getError(Throwable e) {
        // A failed load-more ends its spinner and takes back the page it raised.
        if (refreshLayout.isLoading()) {
            // Example: load-more raised currPage from 2 to 3 and the request failed, so it goes
            // back to 2 and the next pull asks for page 3 again.
            currPage--;
            refresher.finishLoadMore();
        }
    }

    /**
     * Fills the screen from a received detail, either as a delisted product or as a live one. The
     * hide-collect variant differs only in the title and in the collect icon.
     */
    @Override
    public void showProductDetail(ProductDetailBean productDetail) {
        this.productDetail = productDetail;

        // Delisted: only the past panel stays visible. The button bar is hidden, the content's
        // bottom margin drops to 0 dp, and the back icon and title go dark as in the offline
        // state.
        if (this.productDetail.getIsPast().equals("1")) {
            //已下架
            llProductdetailPast.setVisibility(View.VISIBLE);
            llProductdetailHander.setVisibility(View.GONE);
            rlProductdetailButton.setVisibility(View.GONE);
            // The cast requires llContent's parent to be a RelativeLayout. A zero margin keeps the
            // content from holding a gap while the button bar is hidden.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            lp.bottomMargin = ConvertUtils.dp2px(0);
            llContent.setLayoutParams(lp);
            ivBack.setImageResource(R.mipmap.icon_return_black);
            tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
            
        } else {
            llProductdetailPast.setVisibility(View.GONE);
            llProductdetailHander.setVisibility(View.VISIBLE);
            rlProductdetailButton.setVisibility(View.VISIBLE);
        tvTitle.setText(productDetail.getTitle());


        // This replaces the plain title set just before it with the version from
        // CommonUtils.getTitleWithIcon, which carries an inline icon.
        tvTitle.setText(CommonUtils.getTitleWithIcon(getContext(), productDetail.getTitle(), R.mipmap.icon_pdddetail,R.color.black,36,16));

        tvItem.setText(String.valueOf(productDetail.getCouponPrice()));

        tvDiscountpriceItem.setText(CommonUtils.formatPrice( productDetail.getDiscountPrice()));

        tvSoled.setText("已售出" + productDetail.getSoldCount());

        // The button reads "自买省 ¥" plus the coupon price, which is the saving when buying for
        // oneself. The zero-coupon case below overrides it.
        tvGetcoupon.setText("自买省 ¥" + productDetail.getCouponPrice());

        tvOriginalprice.setText("¥" + CommonUtils.formatPrice(productDetail.getOriginalPrice()));
        // OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and adds the
        // strikethrough.
        tvOriginalprice.getPaint().setFlags(tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Coupon size tiers: 0 hides the coupon block and the button reads "购买" (buy). A coupon of
        // 120 is above 99, so both labels drop to 11 sp, while 30 or 99 use 14 sp.
        if (productDetail.getCouponPrice() == 0) {
            rlProductdetail.setVisibility(View.GONE);
            tvGetcoupon.setText("购买");
        } else if (productDetail.getCouponPrice() > 99) {
            tvMark.setTextSize(11);
            tvItem.setTextSize(11);
        } else {
            tvMark.setTextSize(14);
            tvItem.setTextSize(14);
        }

        // The share-earnings text needs both a login and a userLevel above 0. The collected
        // icon is only set when logged in; otherwise the layout default stays.
        if (SealsApplication.isLogin) {
            if (SealsApplication.userLevel > 0) {
                // For example, a share money of "3.5" gives "分享赚 ¥3.5" (share to earn ¥3.5).
                tvShare.setText("分享赚 ¥" + productDetail.getShareMoney());
            } else {
                tvShare.setText("分享");
            }
            if (productDetail.getIsCollected() == 1) {
                ivCollect.setImageResource(R.mipmap.product_collected);
            }
        } else {
            tvShare.setText("分享");
        }

        //分享赚
        if("0".equals(productDetail.getShareMoney())){
            // Only the exact string "0" hides the label. Any other value, including "0.0" or null,
            // shows it, and a null value appears as "null".
            tvEarn.setVisibility(View.GONE);
        }else {
            tvEarn.setVisibility(View.VISIBLE);
            tvEarn.setText("赚¥" + productDetail.getShareMoney());
        }
        //达标可赚
        if("0".equals(productDetail.getStandardMoney())){
            // The achievement bonus follows the same rule: exactly "0" hides it, and anything else
            // is shown.
            tvGetmark.setVisibility(View.GONE);
        }else {
            tvGetmark.setVisibility(View.VISIBLE);
            tvGetmark.setText("达标可赚¥" + productDetail.getStandardMoney());
        }


        //滚动图片
        picUrls.clear();

        // When the list is empty the single picUrl is used, so the banner always gets at least one
        // entry.
        if (productDetail.getPicUrlList().size() > 0) {
            for (int i = 0; i < productDetail.getPicUrlList().size(); i++) {
                picUrls.add(productDetail.getPicUrlList().get(i));
            }
        } else {
            picUrls.add(productDetail.getPicUrl());
        }

        // The loader and images are set before start(), which builds the banner from them.
        vp.setImageLoader(new GlideImageLoader());
        vp.setImages(picUrls);
        vp.start();
        }

        // Runs for both the delisted and the live branch.
        CommonUtils.dismissLoading();
    }

    /**
     * A retFlag of "1" is success. Example: isCollected was 0, and the click set it to 1 and sent
     * operateType "1"; success shows the collected icon, while a refusal computes 1 - 1 = 0.
     */
    @Override
    public void showCollectResult(CommonBean bean) {
        // isCollected was already flipped in the collect click handler before the request, so on
        // success the icon follows that new value, and a refusal flips it back.
        if (bean.getRetFlag().equals("1")) {
            if (productDetail.getIsCollected() == 1) {
                ivCollect.setImageResource(R.mipmap.product_collected);
            } else {
                ivCollect.setImageResource(R.mipmap.product_collect);
            }
        } else {
            // 1 - x maps 1 to 0 and 0 to 1. The icon was never changed before the request, so no
            // icon needs restoring here.
            productDetail.setIsCollected(1 - productDetail.getIsCollected());
        }
        ToastUtils.showShort(bean.getRetMsg());
    }

    /**
     * Branches on the shareType that share() stored before the request: "1" opens the share screen
     * and "2" opens the purchase link.
     */
    @Override
    public void showShareResult(ProductShareBean bean) {

        if (shareType.equals("1")) {
            // A purchase URL of "0" marks the product as unavailable and shows the toast "此商品已经下架"
            // (this product has been delisted).
            if (!bean.getPingduoduoUrl().equals("0")) {

                // With null pictures nothing opens, and only the loading indicator is dismissed.
                if (bean.getProductPics() != null) {
                    Intent intent = new Intent(getActivity(), ProductShareActivity.class);
                    // The whole bean is serialised with Gson into one string extra, and the coupon
                    // and share amounts travel as strings.
                    intent.putExtra("productsharebean", new Gson().toJson(bean));
                    //优惠券金额
                    intent.putExtra("couponPrice", "" + productDetail.getCouponPrice());
                    //分享赚金额
                    intent.putExtra("shareMoney", "" + productDetail.getShareMoney());
                    // This boolean extra is the only difference from showPddShareResult. Elsewhere
                    // isPdd travels as the string "1".
                    intent.putExtra("isPdd", true);
                    startActivity(intent);
                }
            } else {
                ToastUtils.showShort("此商品已经下架");
            }
        } else {
            // Buy flow: when CommonUtils.isPinduoduoInstalled returns true, the scheme URL is
            // opened with ACTION_VIEW for the app that handles it. Otherwise the web URL opens in
            // PingduoduoH5Activity titled "领券购买" (get coupon and buy), unless that URL is "0".
            if(CommonUtils.isPinduoduoInstalled(getActivity())){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getSchemeURL())));
            }else{
                if (!bean.getPingduoduoUrl().equals("0")) {
                    startActivity(new Intent(getActivity(), PingduoduoH5Activity.class).putExtra("url", bean.getPingduoduoUrl()).putExtra("title", "领券购买"));
                } else {
                    ToastUtils.showShort("此商品已经下架");
                }
            }
        }

        CommonUtils.dismissLoading();
    }

    /**
     * Handles one page of related products appended to the shared list. showPddProducts runs
     * exactly the same logic.
     */
    @Override
    public void showProducts(AllProductsBean bean) {
        CommonUtils.dismissLoading();
        // A retMsg of exactly "没有数据" (no data) hides the section and stops a running load-more
        // spinner, but leaves load-more's enabled state unchanged.
        if (!"没有数据".equals(bean.getRetMsg())) {
            if (bean.getProductList().size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                llProductdetailAbout.setVisibility(View.VISIBLE);
                // Appends, then passes the same list back to the adapter so the grid redraws with
                // every page so far.
                products.addAll(bean.getProductList());
                adapter.setProducts(products);
                // On page 1 the scroll view returns to the top once the grid is filled. Later
                // pages came from load-more, so they end its spinner instead, and refresher is set
                // by then.
                if (currPage == 1) {
                    svProductdetail.scrollTo(0, 0);
                } else {
                    refresher.finishLoadMore();
                }
            } else {
                // An empty page turns load-more off so no further pages are requested, and it
                // hides the whole related section.
                refreshLayout.setEnableLoadMore(false);
                llProductdetailAbout.setVisibility(View.GONE);
                // Only pages after the first were started by onLoadMore, so only they have a
                // spinner to end.
                if (currPage > 1) {
                    refresher.finishLoadMore();
                }
            }
        } else {
            llProductdetailAbout.setVisibility(View.GONE);
            if (currPage > 1) {
                refresher.finishLoadMore();
            }
        }

    }

    /**
     * Same filling as showProductDetail with two differences for a live product: the title is
     * plain text without the icon, and the collect icon is hidden. The delisted branch is
     * identical.
     */
    @Override
    public void showProductDetailAndHideCollect(ProductDetailBean productDetail) {
        this.productDetail = productDetail;
        if (this.productDetail.getIsPast().equals("1")) {
            //已下架
            llProductdetailPast.setVisibility(View.VISIBLE);
            llProductdetailHander.setVisibility(View.GONE);
            rlProductdetailButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            lp.bottomMargin = ConvertUtils.dp2px(0);
            llContent.setLayoutParams(lp);
            ivBack.setImageResource(R.mipmap.icon_return_black);
            tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));

        } else {
            llProductdetailPast.setVisibility(View.GONE);
            llProductdetailHander.setVisibility(View.VISIBLE);
            rlProductdetailButton.setVisibility(View.VISIBLE);
            tvTitle.setText(productDetail.getTitle());

            tvItem.setText(String.valueOf(productDetail.getCouponPrice()));

            tvDiscountpriceItem.setText(CommonUtils.formatPrice( productDetail.getDiscountPrice()));

            tvSoled.setText("已售出" + productDetail.getSoldCount());

            tvGetcoupon.setText("自买省 ¥" + productDetail.getCouponPrice());

            tvOriginalprice.setText("¥" + CommonUtils.formatPrice(productDetail.getOriginalPrice()));
            tvOriginalprice.getPaint().setFlags(tvOriginalprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (productDetail.getCouponPrice() == 0) {
                rlProductdetail.setVisibility(View.GONE);
                tvGetcoupon.setText("购买");
            } else if (productDetail.getCouponPrice() > 99) {
                tvMark.setTextSize(11);
                tvItem.setTextSize(11);
            } else {
                tvMark.setTextSize(14);
                tvItem.setTextSize(14);
            }

            if (SealsApplication.isLogin) {
                if (SealsApplication.userLevel > 0) {
                    tvShare.setText("分享赚 ¥" + productDetail.getShareMoney());
                } else {
                    tvShare.setText("分享");
                }
                if (productDetail.getIsCollected() == 1) {
                    ivCollect.setImageResource(R.mipmap.product_collected);
                }
            } else {
                tvShare.setText("分享");
            }

            //分享赚
            if("0".equals(productDetail.getShareMoney())){
                tvEarn.setVisibility(View.GONE);
            }else {
                tvEarn.setVisibility(View.VISIBLE);
                tvEarn.setText("赚¥" + productDetail.getShareMoney());
            }
            //达标可赚
            if("0".equals(productDetail.getStandardMoney())){
                tvGetmark.setVisibility(View.GONE);
            }else {
                tvGetmark.setVisibility(View.VISIBLE);
                tvGetmark.setText("达标可赚¥" + productDetail.getStandardMoney());
            }


            //滚动图片
            picUrls.clear();

            if (productDetail.getPicUrlList().size() > 0) {
                for (int i = 0; i < productDetail.getPicUrlList().size(); i++) {
                    picUrls.add(productDetail.getPicUrlList().get(i));
                }
            } else {
                picUrls.add(productDetail.getPicUrl());
            }

            vp.setImageLoader(new GlideImageLoader());
            vp.setImages(picUrls);
            vp.start();

            //去掉收藏按钮
            ivCollect.setVisibility(View.GONE);
        }

        CommonUtils.dismissLoading();
    }

    /**
     * Same branching as showShareResult, without the isPdd extra on the share screen intent.
     */
    @Override
    public void showPddShareResult(ProductShareBean bean) {
        if (shareType.equals("1")) {
            if (!bean.getPingduoduoUrl().equals("0")) {

                if (bean.getProductPics() != null) {
                    Intent intent = new Intent(getActivity(), ProductShareActivity.class);
                    intent.putExtra("productsharebean", new Gson().toJson(bean));
                    //优惠券金额
                    intent.putExtra("couponPrice", "" + productDetail.getCouponPrice());
                    //分享赚金额
                    intent.putExtra("shareMoney", "" + productDetail.getShareMoney());
                    startActivity(intent);
                }
            } else {
                ToastUtils.showShort("此商品已经下架");
            }
        } else {
            if(CommonUtils.isPinduoduoInstalled(getActivity())){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getSchemeURL())));
            }else{
                if (!bean.getPingduoduoUrl().equals("0")) {
                    startActivity(new Intent(getActivity(), PingduoduoH5Activity.class).putExtra("url", bean.getPingduoduoUrl()).putExtra("title", "领券购买"));
                } else {
                    ToastUtils.showShort("此商品已经下架");
                }
            }
        }

        CommonUtils.dismissLoading();
    }

    /**
     * Same paging logic as showProducts, appending into the same products list and using the same
     * currPage.
     */
    @Override
    public void showPddProducts(AllProductsBean bean) {
        CommonUtils.dismissLoading();
        if (!"没有数据".equals(bean.getRetMsg())) {
            if (bean.getProductList().size() > 0) {
                refreshLayout.setEnableLoadMore(true);
                llProductdetailAbout.setVisibility(View.VISIBLE);
                products.addAll(bean.getProductList());
                adapter.setProducts(products);
                if (currPage == 1) {
                    svProductdetail.scrollTo(0, 0);
                } else {
                    refresher.finishLoadMore();
                }
            } else {
                refreshLayout.setEnableLoadMore(false);
                llProductdetailAbout.setVisibility(View.GONE);
                if (currPage > 1) {
                    refresher.finishLoadMore();
                }
            }
        } else {
            llProductdetailAbout.setVisibility(View.GONE);
            if (currPage > 1) {
                refresher.finishLoadMore();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Extras are read first because loadProducts and loadProductDetail use them. The adapter is
     * attached before any request because showProducts calls adapter.setProducts.
     */
    @Override
    public void initDate() {

        // With a missing extra the field stays null, and String.valueOf in the request maps turns
        // a null productId into the text "null".
        productId = getActivity().getIntent().getStringExtra("productId");
        platformProductId = getActivity().getIntent().getStringExtra("platformProductId");
        sortId = getActivity().getIntent().getStringExtra("sortId");
        isPdd = getActivity().getIntent().getStringExtra("isPdd");

        adapter = new ProductAdapter(getContext(), products);
        gvProductAbout.setAdapter(adapter);

        // Related products are requested before the detail. Each answer arrives in its own
        // callback, and each callback dismisses the loading indicator.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            loadProducts();
            loadProductDetail();
        } else {
            // Offline: shows the retry panel and hides the button bar and the scroll content. The
            // back icon goes dark because no content sits under the header.
            llWifi.setVisibility(View.VISIBLE);
            rlProductdetailButton.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
            ivBack.setImageResource(R.mipmap.icon_return_black);
            tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
        }

        // Listeners are bound in both the online and the offline branch, so the retry button
        // works.
        initListeners();

        // mutate() gives this drawable its own state, so alpha changes do not affect other
        // drawables loaded from the same colour resource. It starts fully transparent.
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
        // The back icon goes dark past half the threshold, and the title bar alpha grows with the
        // offset.
        svProductdetail.setOnScrollChanged(new SlideScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int old_l, int old_t) {
                //滚动到一半修改
                if (t > scrollThreshold / 2) {
                    //返回键变灰
                    ivBack.setImageResource(R.mipmap.icon_return_black);
                    tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
                } else {
                    // At or below 135 the light back icon and white title text are used.
                    ivBack.setImageResource(R.mipmap.return_bg_gay);
                    tvProductdetailInclude.setTextColor(getResources().getColor(R.color.white));
                }
                //设置标题背景渐变色
                if (t > scrollThreshold) {
                    t = scrollThreshold;
                } else if (t < 0) {
                    t = 0;
                }
                // t is clamped to 0..270, so alpha runs linearly from 0 to 255. At t=135,
                // 135*255/270 gives 127 after integer division; t=400 clamps to 270 and gives 255.
                // Multiplying before dividing keeps that precision.
                titleBackground.setAlpha(MIN_ALPHA + t * (MAX_ALPHA) / scrollThreshold);
                llProductdetailTitle.setBackground(titleBackground);
            }
        });

        // Opens another detail activity for the tapped related item. The keys passed follow this
        // screen's isPdd, so the new screen uses the same request set.
        gvProductAbout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转商品详情页
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                if("1".equals(isPdd)){
                    intent.putExtra("platformProductId", products.get(position).getPlatformProductId());
                    intent.putExtra("sortId", products.get(position).getSortId());
                    intent.putExtra("isPdd", "1");
                }else{
                    // The "" prefix makes the id a String extra, which matches getStringExtra in
                    // initDate.
                    intent.putExtra("productId", "" + products.get(position).getProductId());
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Wires the click, load-more and retry handlers. Several handlers read productDetail, so they
     * expect a detail callback to have run first.
     */
    private void initListeners() {
        //查看详情
        tvLookdetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(CommonUtils.isEmpty(productDetail.getPinduoduoDetailUrl())){
                    ToastUtils.showShort("暂无详情");
                }else{
                    // Started with request 6004. When it returns with result 6005,
                    // onActivityResult continues into buyCoupon.
                    startActivityForResult(new Intent(getActivity(), ProductDetailH5Activity.class).putExtra("url", ""+productDetail.getPinduoduoDetailUrl()),6004);
                }

            }
        });

        refreshLayout.j(false);
        refreshLayout.h(true);
        // Pull-to-refresh stays off, and load-more stays off until a non-empty related page
        // enables it.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // The layout is kept so showProducts, showPddProducts and getError can end the
                // spinner later.
                refresher = layout;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // The page is raised before the request, and getError lowers it again if the
                    // request fails.
                    currPage++;
                    loadProducts();
                } else {
                    // Offline: ends the spinner without changing currPage.
                    refresher.finishLoadMore();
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
            public void onClick(View v) {
                //判断是否登录
                if (SealsApplication.isLogin) {
                    //判断是否有网
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        // Logged in and online, this starts the share flow ("1"). When not logged
                        // in, it opens login with 6002, whose return reloads the whole screen.
                        share("1");
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }
                } else {
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6002);
                }
            }
        });

        tvGetcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // buyCoupon performs its own login and network checks.
                buyCoupon();
            }
        });

        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login test here is a non-empty SealsApplication.token, while the share and
                // buy paths test SealsApplication.isLogin.
                if (!"".equals(SealsApplication.token)) {
                    //收藏或取消收藏收藏接口
                    if (CommonUtils.isNetworkAvailable(getActivity())) {
                        HashMap<String, String> collectMap = new HashMap<>();
                        // Collecting always uses productId, including when isPdd is "1".
                        collectMap.put("productId", String.valueOf(productId));
                        // Flips isCollected before the request: 0 becomes 1 and sends operateType
                        // "1", and 1 becomes 0 and sends "0". The icon changes only when
                        // showCollectResult reports success.
                        if (productDetail.getIsCollected() == 0) {
                            productDetail.setIsCollected(1);
                            collectMap.put("operateType", "1");
                        } else {
                            productDetail.setIsCollected(0);
                            collectMap.put("operateType", "0");
                        }
                        ((ProductDetailContract.ProductDetailPresenterApi) presenter).collectProduct(collectMap);
                    } else {
                        ToastUtils.showShort("网络连接超时");
                    }

                } else {
                    // onActivityResult has no branch for 6001 or 6003, so nothing reloads after a
                    // login started from here or from buyCoupon.
                    startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6001);
                }

            }
        });

        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the detail, then the products, and restores the online layout
                // right away without waiting for the responses.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());

                    loadProductDetail();

                    loadProducts();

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


    /**
     * Request 6002 reloads everything from page 1. Request 6004 with result 6005 continues into
     * the buy flow.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6002) {
            // The cached UserLoginBean is read only when the token is non-empty.
            loginCache = new DataCache(getActivity(), "Login");
            if (!"".equals(SealsApplication.token)) {
                userLogin = (UserLoginBean) loginCache.getObject("UserLoginBean", "UserLoginBean");
            }
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                CommonUtils.showLoading(getActivity());
                // The page is reset and the list cleared first; otherwise page 1 would be appended
                // after the items already shown.
                currPage = 1;
                products.clear();
                loadProducts();
                loadProductDetail();
            } else {
                llWifi.setVisibility(View.VISIBLE);
                rlProductdetailButton.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                ivBack.setImageResource(R.mipmap.icon_return_black);
                tvProductdetailInclude.setTextColor(getResources().getColor(R.color.gray3));
            }
        }

        if(requestCode == 6004 && resultCode == 6005){
            buyCoupon();
        }

    }

    /**
     * Chooses the related-products request by isPdd: keyed by sortId when it is "1", otherwise by
     * productId. Both send currPage and pageSize as strings, for example "2" and "20".
     */
    private void loadProducts() {
        if("1".equals(isPdd)){
            HashMap<String, String> relProductsMap = new HashMap<>();
            relProductsMap.put("sortId",sortId);
            relProductsMap.put("currPage", String.valueOf(currPage));
            relProductsMap.put("pageSize", String.valueOf(pageSize));
            ((ProductDetailContract.ProductDetailPresenterApi) presenter).getPddRelatedProducts(relProductsMap);
        }else{
            HashMap<String, String> productsMap = new HashMap<>();
            productsMap.put("productId", String.valueOf(productId));
            productsMap.put("currPage", String.valueOf(currPage));
            productsMap.put("pageSize", String.valueOf(pageSize));
            ((ProductDetailContract.ProductDetailPresenterApi) presenter).getRelatedProducts(productsMap);
        }
    }

    /**
     * Keys the detail request by platformProductId when isPdd is "1", otherwise by productId.
     */
    private void loadProductDetail() {
        if("1".equals(isPdd)){
            HashMap<String, String> detailMap = new HashMap<>();
            detailMap.put("platformProductId", platformProductId);
            ((ProductDetailContract.ProductDetailPresenterApi) presenter).getPddProductDetail(detailMap);
        }else{
            HashMap<String, String> detailMap = new HashMap<>();
            detailMap.put("productId", String.valueOf(productId));
            ((ProductDetailContract.ProductDetailPresenterApi) presenter).getProductDetail(detailMap);
        }
    }


    /**
     * Shows loading and stores the type before the request so the result callback can branch on
     * it. The non-isPdd path reads productDetail.getProductId(), so the detail must already be
     * loaded.
     */
    private void share(String type) {
        //分享赚接口
        CommonUtils.showLoading(getActivity());
        if ("1".equals(isPdd)) {
            shareType = type;
            HashMap<String,String> shareMap = new HashMap<>();
                shareMap.put("platformProductId", platformProductId);
                shareMap.put("type", shareType);
                ((ProductDetailContract.ProductDetailPresenterApi) presenter).getPddProductShare(shareMap);
        } else {
            shareType = type;
            HashMap<String,String> shareMap = new HashMap<>();
            shareMap.put("productId", String.valueOf(productDetail.getProductId()));
            shareMap.put("type", shareType);
            ((ProductDetailContract.ProductDetailPresenterApi) presenter).getProductShare(shareMap);
        }
    }

    /**
     * Logged in and online, this runs share("2") for the purchase link. When not logged in, it
     * opens login with request 6003.
     */
    private void buyCoupon() {
        //买省功能
        if (SealsApplication.isLogin) {
            //判断是否有网
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                share("2");
            } else {
                ToastUtils.showShort("网络连接超时");
            }

        } else {
            startActivityForResult(new Intent(getActivity(), UserLoginActivity.class), 6003);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_productdetail;
    }

    /**
     * Returns a new presenter on each call; setPresenter is its caller here.
     */
    public ProductDetailContract.ProductDetailPresenterApi createPresenter() {
        return new ProductDetailPresenter(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has built the view, because the @BindView
        // fields are looked up in it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() clears the view fields that bind() assigned.
        unbinder.unbind();
    }
}
