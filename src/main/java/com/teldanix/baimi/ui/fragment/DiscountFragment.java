/*
 * Shows a paged list of discount products inside the hosting activity, using the intent extras
 * name, type and intentType. initDate builds the adapter over the products list and starts the
 * first request if the network is up. After that, the refresh and load-more listeners change page
 * and call requestData, which picks one of three presenter requests from intentType and type. The
 * presenter answers through one of three matching callbacks, which append on later pages and
 * replace on page 1, or through getError. refreshHandle is shared state: only the listeners set
 * it, so results of the first request arrive while it may still be null.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.BasePresenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.contract.ShareProductContract;
import com.teldanix.baimi.mvp.presenter.ShareProductPresenter;
import com.teldanix.baimi.ui.adapter.ProductRecyclerAdapter;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscountFragment extends BaseFragment implements View.OnClickListener, ShareProductContract.Callback {


    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    @BindView(R.id.rl_discount_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.lv_discount)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.ll_discount_rv)
    RelativeLayout llDiscountRv;
    @BindView(R.id.iv_discount_totop)
    ImageView ivTotop;
    private ProductRecyclerAdapter productAdapter;
    /**
     * Page sent as currPage: 1 means a replacing load and anything above 1 an appending load.
     * Refresh resets it to 1, load more raises it by one, and a failed append lowers it again.
     */
    private int page = 1;
    private int pageSize = 20;
    private String type = "";
    private String intentType;
    /**
     * Backing list shown by the adapter. After a page-1 result the field points at the list held
     * by that result, so later pages are appended to that list.
     */
    private List<AllProductsBean.ProductListBean> products = new ArrayList<>();
    /**
     * Handle from the latest refresh or load-more gesture, used to end that gesture; it stays null
     * until the user first refreshes or loads more.
     */
    private RefreshLayout refreshHandle;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public BasePresenter setPresenter() {
        // Delegates to createPresenter, so the presenter is built with this fragment as its
        // callback.
        return createPresenter();
    }

    public static DiscountFragment newInstance() {
        return new DiscountFragment();
    }

    @Override
    public void startProgressDialog(String s) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    /**
     * A failed load-more ends and steps the page back, so the next one asks for the same page; a
     * failed refresh ends too.
     */
    @Override
    public void getError(Throwable e) {
        // Example: a load-more for page 3 fails, page goes back to 2, and the next load-more
        // raises it to 3 again.
        if (page > 1) {
            page--;
            refreshHandle.finishLoadMore(false);
        } else if (refreshHandle != null) {
            refreshHandle.finishRefresh(false);
        }
    }

    @Override
    public void initDate() {
        tvTitle.setText(getActivity().getIntent().getStringExtra("name"));
        // Either extra may be absent: a null type is put into the request params as is, and a null
        // intentType selects the general discount request.
        type = getActivity().getIntent().getStringExtra("type");
        intentType = getActivity().getIntent().getStringExtra("intentType");
        productAdapter = new ProductRecyclerAdapter(getActivity(), products, type);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(productAdapter);
        // Without a network the list is hidden behind the retry panel, and tapping tvWifi makes
        // the same request once the network is back.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            requestData();
        } else {
            llWifi.setVisibility(View.VISIBLE);
            llDiscountRv.setVisibility(View.GONE);
        }
        // Listeners are attached whether or not the first request started, so the retry panel also
        // works offline.
        setListeners();
    }

    private void setListeners() {
        ivBack.setOnClickListener(this);
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        // Load more: request the next page
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                            @Override
                            public void onLoadMore(@NonNull RefreshLayout handle) {
                                refreshHandle = handle;
                                // Offline, the gesture is ended at once and page is left
                                // unchanged, so no page is skipped.
                                if (CommonUtils.isNetworkAvailable(getActivity())) {
                                    page++;
                                    requestData();
                                } else {
                                    refreshHandle.finishLoadMore();
                                    ToastUtils.showShort("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
                                }
                            }
                        }
        );
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout handle) {
                refreshHandle = handle;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    // Page 1 makes the result callback replace the list instead of appending to
                    // it.
                    page = 1;
                    requestData();
                } else {
                    refreshHandle.finishRefresh();
                    ToastUtils.showShort("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
                }
            }
        });
        productAdapter.setOnItemClickListener(new ProductRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, String str) {
                // str is the clicked position as text and is parsed again for each lookup; for
                // example "4" reads products.get(4). The Taobao detail screen gets seven fields,
                // each turned into a string by concatenating it with an empty string.
                if ("1".equals(intentType)) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivityTb.class);
                    intent.putExtra("productId", "" + products.get(Integer.valueOf(str)).getProductId());
                    intent.putExtra("couponPrice", "" + products.get(Integer.valueOf(str)).getCouponPrice());
                    intent.putExtra("discountPrice", "" + products.get(Integer.valueOf(str)).getDiscountPrice());
                    intent.putExtra("originalPrice", "" + products.get(Integer.valueOf(str)).getOriginalPrice());
                    intent.putExtra("standardMoney", "" + products.get(Integer.valueOf(str)).getStandardMoney());
                    intent.putExtra("shareMoney", "" + products.get(Integer.valueOf(str)).getShareMoney());
                    intent.putExtra("couponTime", "" + products.get(Integer.valueOf(str)).getCouponTime());
                    startActivity(intent);
                } else {
                    // The general detail screen gets only the product id.
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId", "" + products.get(Integer.valueOf(str)).getProductId());
                    startActivity(intent);
                }
            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    // page is not reset here, so the retry asks for whatever page the fragment
                    // holds, which is 1 unless a load-more has run.
                    requestData();
                    llWifi.setVisibility(View.GONE);
                    llDiscountRv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
                }
            }
        });
        ivTotop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);// back to the first item
            }
        });
    }

    // Requests the current page; intentType "1" uses its own endpoints and disables load more
    private void requestData() {
        // Example: page 3 sends currPage "3" and pageSize "20".
        HashMap<String, String> params = new HashMap<>();
        params.put("currPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        if ("1".equals(intentType)) {
            // Load more is switched off each time a request goes out on this path.
            refreshLayout.setEnableLoadMore(false);
            // Type "3" goes to the high-commission list as type "1". Every other type goes to the
            // Taobao discount list unchanged.
            if ("3".equals(type)) {
                params.put("type", "1");
                ((ShareProductContract.Presenter) presenter).requestTbHighCommissionProducts(params);
            } else {
                params.put("type", type);
                ((ShareProductContract.Presenter) presenter).requestTbDiscountProducts(params);
            }
        } else {
            params.put("type", type);
            ((ShareProductContract.Presenter) presenter).requestDiscountProducts(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discount;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_include:
                // The back button finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds a new presenter on each call, with this fragment as its callback.
     */
    public ShareProductPresenter createPresenter() {
        return new ShareProductPresenter(this);
    }

    @Override
    public void onDiscountProductsLoaded(AllProductsBean allProductsBean) {
        // A later page appends its items. An empty later page only shows a toast and leaves the
        // list unchanged, though the load-more gesture is still ended as successful.
        if (page > 1) {
            refreshHandle.finishLoadMore(true);
            if (allProductsBean.getProductList().size() == 0) {
                ToastUtils.showShort("\u6ca1\u6709\u6570\u636e\u5566");
            } else {
                products.addAll(allProductsBean.getProductList());
            }
        } else {
            // The first request from initDate or the retry panel has no gesture handle to end.
            if (refreshHandle != null) {
                refreshHandle.finishRefresh(true);
            }
            // The old list is emptied and given to the adapter before the field is pointed at the
            // new page's list.
            products.clear();
            productAdapter.setProducts(products);
            products = allProductsBean.getProductList();
            // The loading indicator shown by initDate or the retry panel is dismissed only on
            // page-1 results.
            CommonUtils.dismissLoading();

        }
        productAdapter.setProducts(products);
        // The empty state follows the count carried by the result, not the size of the page just
        // received; for example, a count of 0 on a refresh hides the list and shows rlEmpty.
        if (allProductsBean.getCount() > 0) {
            rlEmpty.setVisibility(View.GONE);
            llDiscountRv.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            llDiscountRv.setVisibility(View.GONE);
        }
    }

    /**
     * Same append and replace rules as onDiscountProductsLoaded, for the Taobao list used when
     * intentType is "1".
     */
    @Override
    public void onTbDiscountProductsLoaded(AllProductsBean allProductsPageBean) {
        if (page > 1) {
            refreshHandle.finishLoadMore(true);
            if (allProductsPageBean.getProductList().size() == 0) {
                ToastUtils.showShort("\u6ca1\u6709\u6570\u636e\u5566");
            } else {
                products.addAll(allProductsPageBean.getProductList());
            }
        } else {
            if (refreshHandle != null) {
                refreshHandle.finishRefresh(true);
            }
            products.clear();
            productAdapter.setProducts(products);
            products = allProductsPageBean.getProductList();
            CommonUtils.dismissLoading();
        }
        productAdapter.setProducts(products);
        if (allProductsPageBean.getCount() > 0) {
            rlEmpty.setVisibility(View.GONE);
            llDiscountRv.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            llDiscountRv.setVisibility(View.GONE);
        }
    }

    /**
     * Same append and replace rules as onDiscountProductsLoaded, for the high-commission list used
     * when intentType is "1" and type is "3".
     */
    @Override
    public void onTbHighCommissionProductsLoaded(AllProductsBean allProductsExtraBean) {
        if (page > 1) {
            refreshHandle.finishLoadMore(true);
            if (allProductsExtraBean.getProductList().size() == 0) {
                ToastUtils.showShort("\u6ca1\u6709\u6570\u636e\u5566");
            } else {
                products.addAll(allProductsExtraBean.getProductList());
            }
        } else {
            if (refreshHandle != null) {
                refreshHandle.finishRefresh(true);
            }
            products.clear();
            productAdapter.setProducts(products);
            products = allProductsExtraBean.getProductList();
            CommonUtils.dismissLoading();
        }
        productAdapter.setProducts(products);
        if (allProductsExtraBean.getCount() > 0) {
            rlEmpty.setVisibility(View.GONE);
            llDiscountRv.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            llDiscountRv.setVisibility(View.GONE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view built by the base class, and they stay usable
        // until onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view fields, so the fragment holds no references to the
        // destroyed views.
        unbinder.unbind();
    }
}
