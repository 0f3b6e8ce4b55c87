/*
 * Lists the products of one type id in a pull-to-refresh ListView with four sort tabs, acting as
 * the view side of AllProductsStatsContract. The request methods put paging and sort values into
 * maps and pass them to a ProductsPresenter, whose callbacks append each page to the shared
 * products list that the adapter shows. Load-more, refresh, tab switches, the retry button and
 * stale reloads all share the page counters, hasMore and sortType, and each path that starts over
 * clears the list and resets the counters before asking for page 1. Loading starts lazily once the
 * view exists, and later on whenever the page is shown after SealsApplication.dataVersion has
 * changed.
 */
package com.teldanix.baimi.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.contract.AllProductsStatsContract;
import com.teldanix.baimi.mvp.presenter.ProductsPresenter;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.ui.adapter.ProductAdapter;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the products of one typeId in two phases. The sort-id list is paged by listPage and
 * fetched with requestSortProducts, or requestTbSortProducts in mode 1. Once it returns a short
 * page, the type list follows, paged by typePage and fetched with requestTypeProducts, or
 * requestTbTypeProducts in mode 1. Only sortType 1 uses the sort-id phase; the other tabs page the
 * type list directly.
 */
public class TypeDetailFragment extends BaseFragment implements View.OnClickListener, AllProductsStatsContract.Callback {

    @BindView(R.id.tv_typedetail_all)
    TextView tvAll;
    @BindView(R.id.tv_typedetail_price)
    TextView tvPrice;
    @BindView(R.id.tv_typedetail_value)
    TextView tvValue;
    @BindView(R.id.tv_typedetail_saled)
    TextView tvSaled;
    @BindView(R.id.lv_typedetail)
    ListView lvTypedetail;
    @BindView(R.id.iv_typedetail_totop)
    ImageView ivTotop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shown in place of the list when a type-list callback leaves products empty.
     */
    @BindView(R.id.rl_typedetail_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.rl_typedetail_lv)
    RelativeLayout rlLv;
    @BindView(R.id.ll_typedetail)
    LinearLayout llTypedetail;
    /**
     * Set again by every onCreateView bind and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    /**
     * Offline panel; its tvWifi button retries the current tab.
     */
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    private View rootView;
    private RefreshLayout refreshController;
    /**
     * Reused by every requestTypeList call, which overwrites all four keys each time, so no value
     * from an earlier request survives.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Read once from the "typeId" argument in onCreateView, and sent as typeId or sortId depending
     * on mode.
     */
    private String typeId;
    private ProductAdapter adapter;
    /**
     * Cleared and refilled in place rather than replaced, and passed to the adapter again through
     * setProducts after each change.
     */
    private List<AllProductsBean.ProductListBean> products = new ArrayList<>();

    // Page of the sort-id list and page of the type list
    private int listPage = 1;
    private int typePage = 1;
    /**
     * The sort callbacks compare page length with the literal 20, so this value and those checks
     * have to change together.
     */
    private int pageSize = 20;

    // 1 = all, 2 = price, 3 = value, 4 = sales
    private int sortType = 1;

    // False once the sort-id list is exhausted; further pages come from the type list
    private boolean hasMore = true;

    /**
     * Set when the first load starts; after that, lazyLoad only reloads through reloadIfStale.
     */
    private boolean loaded;
    /**
     * Set in onCreateView, so a visibility hint that arrives before the view exists does not load
     * anything.
     */
    private boolean viewReady;
    /**
     * True after lazyLoad and false after onInvisible.
     */
    public boolean visible;
    /**
     * SealsApplication.dataVersion at the last online load; -1 until then, so it differs from any
     * real version.
     */
    private int lastAppState = -1;
    /**
     * 1 selects the Tb requests and ProductDetailActivityTb; any other value uses the plain ones.
     * Only the constructor sets it.
     */
    private int mode = 0;

    /**
     * Message 1 hands products to the adapter. The null check on lvTypedetail skips this once
     * unbind has cleared the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (lvTypedetail != null && adapter != null && products != null) {
                        adapter.setProducts(products);
                    }
                    break;
            }
        }
    };

    /**
     * Leaves mode at 0.
     */
    public TypeDetailFragment() {
    }

    @SuppressLint("ValidFragment")
    public TypeDetailFragment(int mode) {
        this.mode = mode;
    }


    /**
     * Sets no arguments, yet onCreateView reads the "typeId" argument, so the caller must attach a
     * Bundle holding it before the view is created.
     */
    public static TypeDetailFragment newInstance(int mode) {
        return new TypeDetailFragment(mode);
    }


    /**
     * The casts in requestTypeList and requestSortList depend on this returning an
     * AllProductsStatsContract.Presenter.
     */
    @Override
    public Presenter setPresenter() {
        return newPresenter();
    }

    /**
     * Loading is shown and hidden through CommonUtils.showLoading and dismissLoading, so this and
     * hidingProgressDialog stay empty.
     */
    @Override
    public void startProgressDialog(String currentAPI) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    /**
     * A failed load-more ends and steps its page counter back, so the next one asks for the same
     * page.
     */
    @Override
    public void getError(Throwable e) {
        // Only a load-more failure is rolled back; failures on refresh, tab switch or first load
        // leave the counters at 1.
        if (refreshLayout.isLoading()) {
            // Same choice as onLoadMore, so it undoes whichever counter that listener advanced: if
            // a request for listPage 3 fails, the counter drops back to 2 and the next load-more
            // asks for page 3 again.
            if (sortType == 1 && hasMore) {
                listPage--;
            } else {
                typePage--;
            }
            refreshController.finishLoadMore();
        }
    }

    @Override
    public void onTypeProductsLoaded(AllProductsBean allProductsBean) {
        // Page 1 comes from a refresh, tab switch, retry or first load, none of which started a
        // load-more, so there is nothing to finish.
        if (typePage != 1) {
            refreshController.finishLoadMore();
        }
        // Appends only; callers that start over clear the list before requesting page 1.
        products.addAll(allProductsBean.getProductList());
        handler.sendEmptyMessage(1);
        CommonUtils.dismissLoading();
        // The empty view depends on the whole list, not this page: an empty page 3 after 40 items
        // keeps the list shown.
        if (products.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            rlLv.setVisibility(View.VISIBLE);
            llWifi.setVisibility(View.GONE);
            llTypedetail.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rlLv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSortProductsLoaded(AllProductsBean allProductsBean) {
        // Example: sort page 1 returns 7 items, so hasMore turns false, the 7 are kept, and type
        // page typePage is requested at once. Loading stays up and the adapter is not refreshed
        // until the type callback does both.
        if (allProductsBean.getProductList().size() < 20) {
            hasMore = false;
            if (allProductsBean.getProductList().size() > 0) {
                products.addAll(allProductsBean.getProductList());
            }
            requestTypeList();
        } else if (allProductsBean.getProductList().size() == 20) {
            CommonUtils.dismissLoading();
            hasMore = true;
            products.addAll(allProductsBean.getProductList());
            handler.sendEmptyMessage(1);
            llWifi.setVisibility(View.GONE);
            llTypedetail.setVisibility(View.VISIBLE);
        }
        // On a phase switch reached through load-more, this ends the spinner while the type
        // request is still running.
        if (listPage != 1) {
            refreshController.finishLoadMore();
        }
    }

    @Override
    public void onTbSortProductsLoaded(AllProductsBean allProductsBean) {
        // Same phase switch as onSortProductsLoaded, for mode 1.
        if (allProductsBean.getProductList().size() < 20) {
            hasMore = false;
            if (allProductsBean.getProductList().size() > 0) {
                products.addAll(allProductsBean.getProductList());
            }
            requestTypeList();
        } else if (allProductsBean.getProductList().size() == 20) {
            CommonUtils.dismissLoading();
            hasMore = true;
            products.addAll(allProductsBean.getProductList());
            handler.sendEmptyMessage(1);
            llWifi.setVisibility(View.GONE);
            llTypedetail.setVisibility(View.VISIBLE);
        }
        if (listPage != 1) {
            refreshController.finishLoadMore();
        }
    }

    /**
     * Mirrors onTypeProductsLoaded for mode 1.
     */
    @Override
    public void onTbTypeProductsLoaded(AllProductsBean allProductsBean) {
        if (typePage != 1) {
            refreshController.finishLoadMore();
        }
        products.addAll(allProductsBean.getProductList());
        handler.sendEmptyMessage(1);
        CommonUtils.dismissLoading();
        if (products.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            rlLv.setVisibility(View.VISIBLE);
            llWifi.setVisibility(View.GONE);
            llTypedetail.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            rlLv.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the views bound first, since it sets the adapter on lvTypedetail and registers
     * listeners on the bound views.
     */
    @Override
    public void initDate() {
        adapter = new ProductAdapter(getActivity(), products);
        lvTypedetail.setAdapter(adapter);
        setupListeners();
    }

    private void requestTypeList() {
        params.put("typeId", typeId);
        // sortType goes out as 1 to 4, the tab order of onClick.
        params.put("type", String.valueOf(sortType));
        params.put("currPage", String.valueOf(typePage));

        params.put("pageSize", String.valueOf(pageSize));
        // The cast needs an AllProductsStatsContract.Presenter, which newPresenter provides.
        if (mode == 1) {
            ((AllProductsStatsContract.Presenter) presenter).requestTbTypeProducts(params);
        } else {
            ((AllProductsStatsContract.Presenter) presenter).requestTypeProducts(params);
        }
    }

    /**
     * Builds a new map on each call. Mode 1 sends typeId with type "2"; otherwise sortId with type
     * "1".
     */
    private void requestSortList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("currPage", String.valueOf(listPage));
        map.put("pageSize", String.valueOf(pageSize));
        if (mode == 1) {
            map.put("typeId", "" + typeId);
            map.put("type", "2");
            ((AllProductsStatsContract.Presenter) presenter).requestTbSortProducts(map);
        } else {
            map.put("type", "1");
            map.put("sortId", String.valueOf(typeId));
            ((AllProductsStatsContract.Presenter) presenter).requestSortProducts(map);
        }
    }

    private void setupListeners() {
        lvTypedetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes products directly, which holds only while the ListView has no
                // header views. In mode 1, each extra becomes text through string concatenation.
                if (mode == 1) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivityTb.class);
                    intent.putExtra("productId", products.get(position).getProductId() + "");
                    intent.putExtra("couponPrice", products.get(position).getCouponPrice() + "");
                    intent.putExtra("discountPrice", products.get(position).getDiscountPrice() + "");
                    intent.putExtra("originalPrice", products.get(position).getOriginalPrice() + "");
                    intent.putExtra("standardMoney", products.get(position).getStandardMoney() + "");
                    intent.putExtra("shareMoney", products.get(position).getShareMoney() + "");
                    intent.putExtra("couponTime", products.get(position).getCouponTime() + "");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId", products.get(position).getProductId() + "");
                    startActivity(intent);
                }
            }
        });
        lvTypedetail.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top button appears as soon as the first row has scrolled out of view.
                if (firstVisibleItem >= 1) {
                    ivTotop.setVisibility(View.VISIBLE);
                } else {
                    ivTotop.setVisibility(View.GONE);
                }
            }
        });
        // The top button and the four tabs all go through this fragment's onClick.
        ivTotop.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvValue.setOnClickListener(this);
        tvSaled.setOnClickListener(this);
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Advances listPage while sortType is 1 and the sort-id list still has pages; otherwise
        // advances typePage. getError relies on the same choice.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Stored because the result callbacks and getError finish load-more through this
                // reference.
                refreshController = refreshlayout;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    if (sortType == 1) {
                        if (hasMore) {
                            listPage++;
                            requestSortList();
                        } else {
                            typePage++;
                            requestTypeList();
                        }
                    } else {
                        typePage++;
                        requestTypeList();
                    }
                } else {
                    // When offline, the load-more ends at once and neither counter moves.
                    refreshController.finishLoadMore();
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        // finishRefresh runs before the request, so the header closes at once and page 1 arrives
        // later through the callbacks. hasMore is not reset here; the sort callback sets it again
        // from the size of page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshController = refreshlayout;
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    if (sortType == 1) {
                        listPage = 1;
                        typePage = 1;
                        refreshController.finishRefresh();
                        products.clear();
                        adapter.setProducts(products);
                        requestSortList();
                    } else {
                        typePage = 1;
                        refreshController.finishRefresh();
                        products.clear();
                        adapter.setProducts(products);
                        requestTypeList();
                    }
                } else {
                    // When offline, the list is hidden behind the retry panel and nothing is
                    // cleared.
                    llWifi.setVisibility(View.VISIBLE);
                    rlLv.setVisibility(View.GONE);
                    llTypedetail.setVisibility(View.GONE);
                }
            }
        });

        // Resets both counters whatever the tab, and shows the list panels before any result
        // arrives.
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    listPage = 1;
                    typePage = 1;
                    products.clear();
                    adapter.setProducts(products);
                    // Null if neither refresh nor load-more has run yet.
                    if (refreshController != null) {
                        refreshController.finishRefresh();
                    }
                    if (sortType == 1) {
                        requestSortList();
                    } else {
                        requestTypeList();
                    }
                    llWifi.setVisibility(View.GONE);
                    rlLv.setVisibility(View.VISIBLE);
                    llTypedetail.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        // Tabs map to positions 0 to 3, which selectTab turns into sortType 1 to 4.
        switch (v.getId()) {
            case R.id.tv_typedetail_all:
                selectTab(0);
                break;
            case R.id.tv_typedetail_price:
                selectTab(1);
                break;
            case R.id.tv_typedetail_value:
                selectTab(2);
                break;
            case R.id.tv_typedetail_saled:
                selectTab(3);
                break;
            case R.id.iv_typedetail_totop:
                lvTypedetail.setSelection(0);
                break;
        }
    }

    /**
     * Example: tapping price gives position 1, so sortType becomes 2, the list is cleared and type
     * page 1 is requested. Tapping the current tab only recolours the tabs.
     */
    private void selectTab(int position) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            if (sortType != position + 1) {
                sortType = position + 1;
                products.clear();
                handler.sendEmptyMessage(1);
                listPage = 1;
                typePage = 1;
                if (sortType == 1) {
                    requestSortList();
                } else {
                    requestTypeList();
                }
            }
            // Order must match the positions used in onClick, since the tab at index position is
            // the one highlighted.
            TextView[] textViews = new TextView[]{tvAll, tvPrice, tvValue, tvSaled};
            for (int i = 0; i < textViews.length; i++) {
                if (i == position) {
                    textViews[i].setTextColor(getResources().getColor(R.color.typeDetailBannerselect));
                } else {
                    textViews[i].setTextColor(getResources().getColor(R.color.gray6));
                }
            }
        } else {
            // When offline, sortType and the tab colours stay as they were.
            llWifi.setVisibility(View.VISIBLE);
            rlLv.setVisibility(View.GONE);
            llTypedetail.setVisibility(View.GONE);
            ToastUtils.showShort("网络连接超时");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_typedetail;
    }

    /**
     * Returns a new ProductsPresenter bound to this fragment as its callback each time it is
     * called.
     */
    public AllProductsStatsContract.Presenter newPresenter() {
        return new ProductsPresenter(this);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView; lazyLoad then waits until viewReady is set and
        // onCreateView calls it again.
        if (getUserVisibleHint()) {
            lazyLoad();
        } else {
            onInvisible();
            CommonUtils.dismissLoading();
        }
    }

    /**
     * The first call that finds the view ready loads once and sets loaded, whether the page is
     * visible or waits beside it. Later visible calls reload only when the application state has
     * changed.
     */
    protected void lazyLoad() {
        visible = true;
        if (loaded) {
            reloadIfStale();
        }
        // Shown page: the loading dialog appears only when the list is still empty.
        if (!loaded && viewReady && getUserVisibleHint()) {
            loaded = true;
            if (products.size() <= 0) {
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
            loadIfOnline();
        } else if (!loaded && viewReady) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                loaded = true;
                lastAppState = SealsApplication.dataVersion;
                requestSortList();
            } else {
                llWifi.setVisibility(View.VISIBLE);
                rlLv.setVisibility(View.GONE);
                llTypedetail.setVisibility(View.GONE);
            }
        }
    }

    private void onInvisible() {
        visible = false;
    }

    /**
     * Stamps lastAppState before the request, so reloadIfStale treats this load as current.
     */
    private void loadIfOnline() {
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            lastAppState = SealsApplication.dataVersion;
            requestSortList();
        } else {
            llWifi.setVisibility(View.VISIBLE);
            rlLv.setVisibility(View.GONE);
            llTypedetail.setVisibility(View.GONE);
        }
    }

    /**
     * lastAppState is set by each online load, so showing a page that has loaded reloads it only
     * after the application state changed. An offline check is retried on the next visit.
     */
    private void reloadIfStale() {
        if (lastAppState != SealsApplication.dataVersion) {
            if (CommonUtils.isNetworkAvailable(getActivity())) {
                listPage = 1;
                typePage = 1;
                products.clear();
                adapter.setProducts(products);
                if (sortType == 1) {
                    requestSortList();
                } else {
                    requestTypeList();
                }
                // Stamped only after the online branch, so an offline check leaves the stale state
                // to be caught on the next visit.
                lastAppState = SealsApplication.dataVersion;
            } else {
                ToastUtils.showShort("网络连接超时");
            }
        }
    }


    /**
     * The view is inflated only once. Later calls bind the cached rootView again, since
     * onDestroyView unbinds it, and keep the list and page counters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // typeId is read and the first lazyLoad runs only on the first inflation; getArguments
        // must hold "typeId" by then.
        if (rootView == null) {
            rootView = super.onCreateView(inflater, container, savedInstanceState);
            unbinder = ButterKnife.bind(this, rootView);
            typeId = this.getArguments().getString("typeId");
            viewReady = true;
            // Covers a visibility hint that arrived before the view existed.
            lazyLoad();
        } else {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; rootView, products and the counters are kept for the
        // next onCreateView.
        unbinder.unbind();
    }


}
