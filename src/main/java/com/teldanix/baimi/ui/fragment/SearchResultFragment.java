/*
 * Shows paged product search results for a keyword and lets the user search again, sort, load more
 * and open a product. initDate reads the keyword and the search type from the activity intent,
 * fills the list adapter and wires all listeners. requestProducts sends the shared state
 * (productType, keyword, page, pageSize) to the presenter, which answers through
 * onAllProductsLoaded, onTbProductsLoaded or getError. Page 1 replaces the list and later pages
 * append to it. A search type of "1" picks the Tb request and the Tb detail screen; every other
 * value picks the other pair.
 */
package com.teldanix.baimi.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AllProductsBean;
import com.teldanix.baimi.contract.AllProductsContract;
import com.teldanix.baimi.mvp.presenter.SearchResultPresenterImpl;
import com.teldanix.baimi.ui.adapter.ProductRecyclerAdapter;
import com.teldanix.baimi.ui.activity.ProductDetailActivity;
import com.teldanix.baimi.ui.activity.ProductDetailActivityTb;
import com.teldanix.baimi.utils.CommonUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SearchResultFragment extends BaseFragment implements View.OnClickListener, AllProductsContract.Callback {
    /**
     * Page number of the next request, starting at 1; load-more raises it by one and a new search
     * or sort change sets it back to 1.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Sort mode sent as "type", always one more than the selected tab index, so it ranges from 1
     * to 4; 1 is the first tab.
     */
    private int productType = 1;
    @BindView(R.id.ll_refreshlyout)
    LinearLayout ll_refreshlyout;
    @BindView(R.id.ll_include)
    LinearLayout ll_include;
    @BindView(R.id.ll_search_all)
    LinearLayout ll_search_all;
    @BindView(R.id.ll_searchresult)
    LinearLayout llSearchresult;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.rl_searchresult_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_searchresult)
    RecyclerView recyclerView;
    @BindView(R.id.tv_searchresult_all)
    TextView tvAll;
    @BindView(R.id.tv_searchresult_price)
    TextView tvPrice;
    @BindView(R.id.tv_searchresult_saled)
    TextView tvSaled;
    @BindView(R.id.tv_searchresult_search)
    TextView tvSearch;
    @BindView(R.id.et_search_keyword)
    EditText et_search_keyword;
    @BindView(R.id.ll_search_keyword)
    LinearLayout llSearchEditor;
    @BindView(R.id.iv_search_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_searchresult_value)
    TextView tvValue;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;

    /**
     * Set only inside onLoadMore, and read only when page is above 1 or a load-more is running,
     * which can happen only after onLoadMore has set it.
     */
    private RefreshLayout refreshHandle;
    private ProductRecyclerAdapter resultAdapter;
    /**
     * Shared between the adapter and the item click handler, which treats a clicked position as an
     * index into this list, so the two must stay in step.
     */
    private List<AllProductsBean.ProductListBean> products = new ArrayList<>();

    private String keyword;

    Unbinder unbinder;

    /**
     * Tracks whether the header views are shown, so each hide or show animation starts once per
     * scroll direction change rather than on every scroll event.
     */
    private boolean toolbarVisible = true;
    @BindView(R.id.iv_back_include)
    ImageView ivBack;
    @BindView(R.id.tv_title_include)
    TextView tvTitle;
    private String historyRaw;
    private ArrayList<String> historyList = new ArrayList<>();

    /**
     * Taken from the intent extra "type"; only the value "1" changes behaviour.
     */
    private String searchType;

    @Override
    public Presenter setPresenter() {
        // BaseFragment stores this as presenter, which requestProducts casts to
        // AllProductsContract.Presenter.
        return createPresenter();
    }

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }


    @Override
    public void startProgressDialog(String title) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {
        // A failed load-more ends its spinner and takes back the page it raised, so the next
        // load-more asks for that page again.
        if (refreshLayout.isLoading()) {
            page -= 1;
            refreshHandle.finishLoadMore();
        }
    }

    @Override
    public void onAllProductsLoaded(AllProductsBean allProductsBean) {
        // page above 1 means a load-more answer: an empty page only shows a toast and leaves the
        // list as it is.
        if (page > 1) {
            refreshHandle.finishLoadMore(true);
            if (allProductsBean.getProductList().size() == 0) {
                ToastUtils.showShort("没有数据啦");
            } else {
                products.addAll(allProductsBean.getProductList());
            }
        } else {
            // First page: the old list is cleared and pushed to the adapter, then the reference is
            // swapped for the returned list, which later pages append to.
            products.clear();
            resultAdapter.setProducts(products);
            products = allProductsBean.getProductList();
            CommonUtils.dismissLoading();
            // With pageSize 20, a count of 20 disables load-more, while a count of 21 leaves it
            // enabled, since requestProducts turned it on.
            if (allProductsBean.getCount() <= pageSize) {
                refreshLayout.setEnableLoadMore(false);
            }

        }
        resultAdapter.setProducts(products);

        CommonUtils.dismissLoading();
        // The empty view depends on the total count, not on the size of this page.
        if (allProductsBean.getCount() > 0) {
            rlEmpty.setVisibility(View.GONE);
            ll_refreshlyout.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            ll_refreshlyout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onTbProductsLoaded(AllProductsBean allProductsBean) {
        // Same flow as onAllProductsLoaded, used when the search type is "1".
        if (page > 1) {
            refreshHandle.finishLoadMore(true);
            if (allProductsBean.getProductList().size() == 0) {
                ToastUtils.showShort("没有数据啦");
            } else {
                products.addAll(allProductsBean.getProductList());
            }
        } else {
            products.clear();
            resultAdapter.setProducts(products);
            products = allProductsBean.getProductList();
            CommonUtils.dismissLoading();
            if (allProductsBean.getCount() <= pageSize) {
                refreshLayout.setEnableLoadMore(false);
            }
        }
        resultAdapter.setProducts(products);

        CommonUtils.dismissLoading();
        if (allProductsBean.getCount() > 0) {
            rlEmpty.setVisibility(View.GONE);
            ll_refreshlyout.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            ll_refreshlyout.setVisibility(View.GONE);
            // Stops any running header or list animations when there are no results.
            ll_include.clearAnimation();
            ll_search_all.clearAnimation();
            ll_refreshlyout.clearAnimation();
        }
    }


    @Override
    public void initDate() {
        // Both extras come from the hosting activity's intent; "search" must be present, because
        // trim is called on it directly.
        searchType = getActivity().getIntent().getStringExtra("type");
        keyword = getActivity().getIntent().getStringExtra("search").trim();

        tvTitle.setText("省钱搜");

        et_search_keyword.setText(keyword);
        et_search_keyword.setSelection(et_search_keyword.getText().length());
        // The cursor stays hidden until the field is touched or its container is tapped.
        et_search_keyword.setCursorVisible(false);

        CommonUtils.showLoading(getActivity());

        // The adapter must exist before initListeners, which attaches the item click handler to
        // it.
        resultAdapter = new ProductRecyclerAdapter(getActivity(), products, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(resultAdapter);

        // Without a network the offline panel replaces the results, and its retry button requests
        // again.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            CommonUtils.showLoading(getActivity());
            requestProducts();
        } else {
            llWifi.setVisibility(View.VISIBLE);
            llSearchresult.setVisibility(View.GONE);
            ll_refreshlyout.setVisibility(View.GONE);
        }

        initListeners();
    }

    private void initListeners() {
        ivBack.setOnClickListener(this);
        tvAll.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
        tvValue.setOnClickListener(this);
        tvSaled.setOnClickListener(this);
        llSearchEditor.setOnClickListener(this);

        // Pull-to-refresh is off; only load-more at the bottom is used for paging.
        refreshLayout.j(false);
        refreshLayout.h(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshHandle = refreshLayout;
                // The page is raised only when a request is actually sent; offline, the spinner is
                // stopped and page keeps its value.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    page += 1;
                    requestProducts();
                } else {
                    refreshHandle.finishLoadMore();
                    ToastUtils.showShort("网络连接超时");
                }
            }

        });

        resultAdapter.setOnItemClickListener(new ProductRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String data) {
                // data carries the clicked position as a string; Integer.valueOf turns it back
                // into an index into products.
                if("1".equals(searchType)) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivityTb.class);
                    intent.putExtra("productId", products.get(Integer.valueOf(data)).getProductId() + "");
                    intent.putExtra("couponPrice", products.get(Integer.valueOf(data)).getCouponPrice() + "");
                    intent.putExtra("discountPrice", products.get(Integer.valueOf(data)).getDiscountPrice() + "");
                    intent.putExtra("originalPrice", products.get(Integer.valueOf(data)).getOriginalPrice() + "");
                    intent.putExtra("standardMoney", products.get(Integer.valueOf(data)).getStandardMoney() + "");
                    intent.putExtra("shareMoney", products.get(Integer.valueOf(data)).getShareMoney() + "");
                    intent.putExtra("couponTime", products.get(Integer.valueOf(data)).getCouponTime() + "");
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("platformProductId", products.get(Integer.valueOf(data)).getPlatformProductId());
                    intent.putExtra("sortId", products.get(Integer.valueOf(data)).getSortId());
                    intent.putExtra("isPdd", "1");
                    startActivity(intent);
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down the list (dy above 0) hides the header once; scrolling back up
                // (dy below 0) shows it again.
                if (dy > 0 && toolbarVisible) {
                    //向上滑动且顶部控件可见
                    toolbarVisible = false;
                    //顶部控件移出屏幕 return -height (height==顶部控件的高度),这里高度会增加20dp
                    ll_include.animate().translationY(-ll_include.getHeight() - SizeUtils.dp2px(20))
                            .setInterpolator(new AccelerateInterpolator()).start();

                    // The sort bar and the list move up by the header height only, while the
                    // header itself moves 20dp further so it leaves the screen fully.
                    ll_search_all.animate().translationY(-ll_include.getHeight())
                            .setInterpolator(new AccelerateInterpolator()).start();

                    ll_refreshlyout.animate().translationY(-ll_include.getHeight())
                            .setInterpolator(new AccelerateInterpolator()).start();

                    WindowManager wm = getActivity().getWindowManager();
                    DisplayMetrics dm = new DisplayMetrics();
                    Display display = wm.getDefaultDisplay();

                    display.getMetrics(dm);

                    int  	width_px = dm.widthPixels;
                    int  	height_px = dm.heightPixels;
                    LinearLayout.LayoutParams params;
                    // The ratio is formatted with US symbols so that Float.valueOf can parse it in
                    // any locale.
                    DecimalFormat df = new DecimalFormat("0.000", DecimalFormatSymbols.getInstance(Locale.US));
                    String widthHeightRatio = df.format((float) height_px / width_px);
                    int productListHeight;
                    // A 1920x1080 screen gives 1.778, below 1.8, so the list is the screen height
                    // minus the sort bar minus 20dp; a 2160x1080 screen gives 2.000, so the list
                    // is the screen height minus 65dp.
                    if (Float.valueOf(widthHeightRatio) < 1.8) {
                        productListHeight = height_px - ll_search_all.getHeight() - SizeUtils.dp2px(20);
                    } else {
                        productListHeight = height_px - SizeUtils.dp2px(65);
                    }
                    // The taller list fills the space the moved header leaves; showing the header
                    // again resets only the translations, not these layout params.
                    params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, productListHeight);
                    ll_refreshlyout.setLayoutParams(params);


                } else if (dy < 0 && !toolbarVisible) {
                    //如果是向下滑动 且顶部控件不可见
                    toolbarVisible = true;
                    //顶部控件移入屏幕 return 0
                    ll_include.animate()
                            .translationY(0)
                            .setInterpolator(new DecelerateInterpolator()).start();

                    ll_search_all.animate()
                            .translationY(0)
                            .setInterpolator(new DecelerateInterpolator()).start();

                    ll_refreshlyout.animate()
                            .translationY(0)
                            .setInterpolator(new DecelerateInterpolator()).start();

                }
            }
        });
        tvWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides the offline panel only when a network is present; otherwise it shows
                // a toast and keeps the panel.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    CommonUtils.showLoading(getActivity());
                    requestProducts();
                    llWifi.setVisibility(View.GONE);
                    llSearchresult.setVisibility(View.VISIBLE);
                    ll_refreshlyout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showShort("网络连接超时");
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new search saves the trimmed keyword to history and resets page to 1, so the
                // answer replaces the list instead of appending to it.
                keyword = et_search_keyword.getText().toString().trim();
                if (keyword.isEmpty()) {
                    ToastUtils.showShort("请输入商品名称");
                } else {
                    CommonUtils.showLoading(getActivity());
                    saveSearchHistory(keyword);
                    page = 1;
                    requestProducts();
                }
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search_keyword.setText("");
                ivDelete.setVisibility(View.GONE);
            }
        });
        et_search_keyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the keyboard search action, an empty keyword consumes the event and shows a
                // toast, while a sent search returns false like any other action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    keyword = et_search_keyword.getText().toString().trim();
                    if (keyword.isEmpty()) {
                        ToastUtils.showShort("请输入商品名称");
                        return true;
                    } else {
                        CommonUtils.showLoading(getActivity());
                        saveSearchHistory(keyword);
                        page = 1;
                        requestProducts();
                    }
                }
                return false;
            }
        });
        et_search_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows the trimmed text, so input made only of spaces keeps it
                // hidden.
                if (et_search_keyword.getText().toString().trim().length() > 0) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
            }
        });
        et_search_keyword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the touch down shows the cursor; returning false lets the field handle the
                // touch as usual.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    et_search_keyword.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    private void saveSearchHistory(String content) {
        // History is one stored string of entries joined by the separator character, newest first.
        historyRaw = CommonUtils.getSearchHistory(getActivity());
        historyList.clear();
        if (CommonUtils.isNotEmpty(historyRaw)) {
            for (int i = 0; i < historyRaw.split("₩").length; i++) {
                historyList.add(historyRaw.split("₩")[i]);
            }
            // A keyword already in history returns early, so a repeat neither adds a duplicate nor
            // moves it to the front.
            for (int i = 0; i < historyList.size(); i++) {
                if (content.equals(historyList.get(i)))
                    return;
            }
        }
        String result = "";
        String textHistory = CommonUtils.getSearchHistory(getActivity());

        if (CommonUtils.isNotEmpty(textHistory)) {
            // The new keyword is put first, followed by the old entries.
            StringBuilder builder = new StringBuilder(content).append("₩" + textHistory);
            // Padding both sides with the separator makes only a whole entry match, so "ab" is not
            // found inside "abc".
            if (!TextUtils.isEmpty(content) && !("₩" + textHistory + "₩").contains("₩" + content + "₩")) {
                // keep at most 9 older entries after the new one
                if (textHistory.split("₩").length > 9) {
                    for (int i = 0; i < 9; i++) {
                        result += "₩" + textHistory.split("₩")[i];
                    }
                    CommonUtils.putSearchHistory(content + result, getActivity());
                } else {
                    CommonUtils.putSearchHistory(builder.toString(), getActivity());
                }
            }
        } else {
            // Empty history stores the keyword alone, without a separator.
            CommonUtils.putSearchHistory(content, getActivity());
        }

    }


    private void requestProducts() {
        // The request always uses the current productType, keyword and page. presenter must
        // implement AllProductsContract.Presenter, and createPresenter supplies that.
        refreshLayout.setEnableLoadMore(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(productType));
        params.put("search", keyword);
        params.put("currPage", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // The search type picks between the two presenter calls, which answer through
        // onTbProductsLoaded and onAllProductsLoaded.
        if("1".equals(searchType)) {
            ((AllProductsContract.Presenter) presenter).requestTbProducts(params);
        }else{
            ((AllProductsContract.Presenter) presenter).requestAllProducts(params);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tab passes its position in the array built in switchSortTab, so the two orders
            // must match.
            case R.id.tv_searchresult_all:
                switchSortTab(0);
                break;
            case R.id.tv_searchresult_price:
                switchSortTab(1);
                break;
            case R.id.tv_searchresult_value:
                switchSortTab(2);
                break;
            case R.id.tv_searchresult_saled:
                switchSortTab(3);
                break;
            case R.id.ll_search_keyword:
                et_search_keyword.setSelection(et_search_keyword.getText().length());
                et_search_keyword.setCursorVisible(true);
                break;
            case R.id.iv_back_include:
                // Going back returns the current, untrimmed text under "search" with result code
                // 2, so the calling screen can show it.
                keyword = et_search_keyword.getText().toString();
                Intent intent = new Intent().putExtra("search", keyword);
                getActivity().setResult(2, intent);
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    public boolean handleBackKey(int keyCode, KeyEvent event) {
        // A repeat count of 0 makes a held back key act only once; returning true marks the key as
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            keyword = et_search_keyword.getText().toString();
            Intent intent = new Intent().putExtra("search", keyword);
            getActivity().setResult(2, intent);
            getActivity().finish();
            return true;
        } else {
            return false;
        }
    }

    private void switchSortTab(int sort) {
        if (CommonUtils.isNetworkAvailable(getActivity())) {

            // Choosing the current tab sends no request but still repaints the tab colours;
            // another tab clears the list, resets page to 1 and sets productType before
            // requesting, since requestProducts reads it.
            if (productType != sort + 1) {
                CommonUtils.showLoading(getActivity());
                productType = sort + 1;
                products.clear();
                resultAdapter.setProducts(products);
                page = 1;
                requestProducts();
            }

            // The array order gives tab indexes 0 to 3, which map to productType 1 to 4.
            TextView[] texts = {tvAll, tvPrice, tvValue, tvSaled};
            for (int i = 0; i < texts.length; i++) {
                if (i == sort) {
                    texts[i].setTextColor(getResources().getColor(R.color.typeDetailBannerselect));
                } else {
                    texts[i].setTextColor(getResources().getColor(R.color.gray6));
                }
            }
        } else {
            llWifi.setVisibility(View.VISIBLE);
            llSearchresult.setVisibility(View.GONE);
            ll_refreshlyout.setVisibility(View.GONE);
            ToastUtils.showShort("网络连接超时");
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_searchresult;
    }

    public AllProductsContract.Presenter createPresenter() {
        return new SearchResultPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bindings are made on the view that BaseFragment inflates from getLayoutId, and they must
        // exist before initDate touches the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed clears the bound view fields; a second unbind
        // would throw.
        unbinder.unbind();
    }
}
