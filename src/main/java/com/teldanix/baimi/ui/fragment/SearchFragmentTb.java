/*
 * Drives a search screen. It reads the starting search type from the host activity's intent and
 * wires up the keyword box, the two tab switches and the buttons. It also lays out the
 * search-history words and the hot-search words as wrapped rows of tag views. History is stored as
 * one "₩"-joined string kept through CommonUtils: saveSearchHistory and persistHistory write that
 * string, then call refreshHistoryView, which splits it into historyList again and rebuilds the
 * tags. Hot words are requested from the presenter only when the network is reported available,
 * and they arrive in onHelpUrlLoaded. Every search opens SearchResultActivity with request code 1
 * and the current searchType, and a result code 2 puts the returned keyword back into the box.
 */
package com.teldanix.baimi.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.R;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.SearchH5HelpUrlBean;
import com.teldanix.baimi.contract.HelpUrlContract;
import com.teldanix.baimi.mvp.presenter.HelpUrlPresenter;
import com.teldanix.baimi.ui.activity.SearchResultActivity;
import com.teldanix.baimi.utils.CommonUtils;

import java.util.ArrayList;

/**
 * <pre>
 *     desc   : 搜索
 * </pre>
 */

public class SearchFragmentTb extends BaseFragment implements View.OnClickListener, HelpUrlContract.Callback {
    /**
     * The view fields below are assigned by ButterKnife in onCreateView and set back to null in
     * onDestroyView, so they can only be used between those two calls.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;      //返回键
    @BindView(R.id.iv_search_pic)
    ImageView ivSearchPic;    //搜索照相机
    @BindView(R.id.et_search_keyword)      //搜索编辑框
            EditText etSearchKeyword;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;    //搜索清空
    @BindView(R.id.ll_search_keyword)
    LinearLayout llSearchKeyword;    //编辑搜索
    @BindView(R.id.tv_search)
    TextView tvSearch;          //搜索
    @BindView(R.id.ll_seals_search)       //封条搜索
            LinearLayout llSealsSearch;
    @BindView(R.id.ll_search_history_item)
    LinearLayout llSearchHistoryItem;
    @BindView(R.id.ll_search_history)
    LinearLayout llSearchHistory;    //历史搜索框
    @BindView(R.id.ll_search_hot_item)
    LinearLayout llSearchHotItem;    //热门搜索item
    @BindView(R.id.ll_search_hot)
    LinearLayout llSearchHot;    //热门搜索
    @BindView(R.id.rel_search_tb)   //淘宝
            RelativeLayout relSearchTb;
    @BindView(R.id.rel_search_pdd)    //拼多多
            RelativeLayout relSearchPdd;
    @BindView(R.id.tv_search_tb)     //淘宝
            TextView tvSearchTb;
    @BindView(R.id.line_search_tb)
    View lineSearchTb;
    @BindView(R.id.tv_search_pdd)     //拼多多
            TextView tvSearchPdd;
    @BindView(R.id.line_search_pdd)
    View lineSearchPdd;
    @BindView(R.id.tv_wifi)       //网络连接
            TextView tvWifi;
    @BindView(R.id.ll_wifi_search)   //网络连接
            LinearLayout llWifiSearch;

    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls unbind on it, which clears every
     * bound view field.
     */
    private Unbinder unbinder;
    /**
     * Hot words from the last onHelpUrlLoaded. Click listeners read it by captured position, so
     * the positions hold only while the tags built from this list are shown.
     */
    private ArrayList<String> hotSearchList = new ArrayList<>();
    /**
     * Entries parsed from the stored history string, newest first. refreshHistoryView and
     * saveSearchHistory refill it, and the delete touch handler removes from it before
     * persistHistory writes it back.
     */
    private ArrayList<String> historyList = new ArrayList<>();
    /**
     * One horizontal LinearLayout per wrapped row of hot tags. Each tag is added to the row at
     * index row.
     */
    private ArrayList<LinearLayout> hotRows = new ArrayList<>();
    /**
     * One horizontal LinearLayout per wrapped row of history tags, rebuilt on each non-empty
     * refresh.
     */
    private ArrayList<LinearLayout> historyRows = new ArrayList<>();
    /**
     * Collects each history tag view as it is built.
     */
    private ArrayList<TextView> historyViews = new ArrayList<>();

    /**
     * Last raw history string read from storage, with entries joined by "₩".
     */
    private String searchHistoryRaw;
    /**
     * Keyword carried back in the result Intent from SearchResultActivity.
     */
    private String searchKeyword;

    /**
     * Search type sent as the "type" extra: "1" for the Tb tab and the string form of
     * SEARCH_TYPE_PDD for the Pdd tab.
     */
    private String searchType = "1";
    /**
     * Numeric form of the Pdd type. It becomes the string "2" through concatenation wherever
     * searchType is set.
     */
    private static final int SEARCH_TYPE_PDD = 2;
    /**
     * Base spacing in pixels (5dp) that the tag layout multiplies: 8x as the padding allowance in
     * a tag's width, 2x for margins, and 30x kept back from the screen width.
     */
    private int tagSpacing = ConvertUtils.dp2px(5);

    /**
     * Takes no arguments because the search type is read from the host activity's intent in
     * initDate.
     */
    public static SearchFragmentTb newInstance() {
        return new SearchFragmentTb();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_new;
    }

    /**
     * Builds the presenter that fetches hot searches and reports back to this fragment through
     * onHelpUrlLoaded.
     */
    public HelpUrlContract.Presenter createPresenter() {
        return new HelpUrlPresenter(this);
    }

    @Override
    public void startProgressDialog(String message) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    /**
     * Delegates to createPresenter, so the base class receives a HelpUrlContract presenter that
     * initSearch and onClick later cast back.
     */
    @Override
    public Presenter setPresenter() {
        return createPresenter();
    }

    /**
     * Presenter errors are ignored, and the hot section keeps whatever it last showed.
     */
    @Override
    public void getError(Throwable throwable) {

    }

    @Override
    public void initDate() {
        /** 获取搜索类型 **/
        searchType = getActivity().getIntent().getStringExtra("type");
        /** 非淘宝类型时选中拼多多 **/
        if (!"1".equals(searchType)) {
            // Highlights the Pdd tab and shows its underline while dimming the Tb tab. The same
            // four calls run in onClick for rel_search_pdd.
            tvSearchPdd.setTextColor(CommonUtils.parseColor("#FF5A49"));
            lineSearchPdd.setVisibility(View.VISIBLE);
            tvSearchTb.setTextColor(CommonUtils.parseColor("#666666"));
            lineSearchTb.setVisibility(View.INVISIBLE);
            // Any value other than "1", including a missing extra (null), becomes "2", so after
            // this searchType is either "1" or "2".
            searchType = SEARCH_TYPE_PDD + "";
        }
        ivBack.setOnClickListener(this);
        relSearchPdd.setOnClickListener(this);
        relSearchTb.setOnClickListener(this);
        // Runs after the tab listeners are set. It also loads history and, when online, requests
        // hot words.
        initSearch();
    }

    /**
     * The search box, its buttons, the history and the hot words; SearchFragment shares them.
     */
    void initSearch() {
        /** 搜索框回车监听 **/
        etSearchKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. An empty or whitespace-only
                // box shows a toast and returns true, which consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    /** 获取搜索内容值 **/
                    String searchContent = etSearchKeyword.getText().toString().trim();
                    if (searchContent.isEmpty()) {
                        ToastUtils.showShort("请输入商品名称");
                        return true;
                    }
                    // 关闭软键盘
                    KeyboardUtils.hideSoftInput(getActivity());
                    /** 往搜索历史写入一条数据 **/
                    saveSearchHistory(searchContent);
                    /** 跳转到 搜索结果列表页 **/
                    Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                    // The results screen receives the trimmed text and the current type. Request
                    // code 1 is matched in onActivityResult.
                    intent.putExtra("search", searchContent);
                    intent.putExtra("type", "" + searchType);
                    startActivityForResult(intent, 1);
                }
                // Also reached after a search, so the default editor-action handling still runs.
                return false;
            }
        });
        /** 输入内容变化时显示或隐藏删除按钮 **/
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable edt) {

                // The decision uses the trimmed length, so a box holding only spaces keeps the
                // delete icon hidden.
                int length = etSearchKeyword.getText().toString().trim().length();
                if (length > 0) {
                    ivSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSearchDelete.setVisibility(View.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        // These three listeners share onClick with the back button and the tabs registered in
        // initDate.
        ivSearchDelete.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        tvWifi.setOnClickListener(this);
        /** 读取搜索的历史数据 **/
        refreshHistoryView();
        // Offline, the history and hot rows are hidden and the retry banner holding tvWifi is
        // shown instead.
        if (CommonUtils.isNetworkAvailable(getActivity())) {
            ((HelpUrlContract.Presenter) presenter).requestHotSearch();
            llWifiSearch.setVisibility(View.GONE);
        } else {

            llSearchHistoryItem.setVisibility(View.GONE);
            llSearchHotItem.setVisibility(View.GONE);
            llWifiSearch.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. tv_search_search shares the search-button branch.
        switch (v.getId()) {
            case R.id.tv_wifi:
                // Retry: once the network is available, requests hot words and shows the history
                // and hot rows again, which initSearch hid while offline.
                if (CommonUtils.isNetworkAvailable(getActivity())) {
                    ((HelpUrlContract.Presenter) presenter).requestHotSearch();
                    llWifiSearch.setVisibility(View.GONE);
                    llSearchHistoryItem.setVisibility(View.VISIBLE);
                    llSearchHotItem.setVisibility(View.VISIBLE);

                } else {
                    ToastUtils.showShort("网络连接超时");
                }
                break;

            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_search_delete:
                // Setting empty text also fires afterTextChanged, which hides the icon as well.
                etSearchKeyword.setText("");
                ivSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.tv_search:
            case R.id.tv_search_search: {

                // Same flow as the keyboard search action, except that the keyboard is not hidden.
                String searchContent = etSearchKeyword.getText().toString().trim();
                /** 内容为空 退出 **/
                if (searchContent.isEmpty()) {

                    ToastUtils.showShort("请输入商品名称");
                    // Leaves onClick, so the history is not saved and no results screen opens.
                    return;
                }
                saveSearchHistory(searchContent);
                /** 跳转到 搜索结果列表页 **/
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                intent.putExtra("search", searchContent);
                intent.putExtra("type", "" + searchType);
                startActivityForResult(intent, 1);
            }
            break;

            case R.id.rel_search_tb:

                // Tb tab: mirrors the Pdd styling, and searchType becomes "1" for later searches.
                tvSearchPdd.setTextColor(CommonUtils.parseColor("#666666"));
                lineSearchPdd.setVisibility(View.INVISIBLE);
                tvSearchTb.setTextColor(CommonUtils.parseColor("#FF5A49"));
                lineSearchTb.setVisibility(View.VISIBLE);
                searchType = "1";

                break;
            case R.id.rel_search_pdd:

                tvSearchPdd.setTextColor(CommonUtils.parseColor("#FF5A49"));
                lineSearchPdd.setVisibility(View.VISIBLE);
                tvSearchTb.setTextColor(CommonUtils.parseColor("#666666"));
                lineSearchTb.setVisibility(View.INVISIBLE);
                // The tab choice affects only searches started after it.
                searchType = SEARCH_TYPE_PDD + "";
                break;

        }
    }

    /**
     * 刷新搜索历史列表
     */
    @SuppressLint("ClickableViewAccessibility")
    private void refreshHistoryView() {
        // 获取屏幕的宽度
        WindowManager wm = getActivity().getWindowManager();
        // The screen width in pixels is the budget for wrapping tags into rows.
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // 获取搜索历史
        searchHistoryRaw = CommonUtils.getSearchHistory(getActivity());
        historyList.clear();
        if (CommonUtils.isNotEmpty(searchHistoryRaw)) {

            // Splits on "₩". For example, "shoes₩bag" yields two entries, with "shoes" first.
            for (int i = 0; i < searchHistoryRaw.split("₩").length; i++) {

                historyList.add(searchHistoryRaw.split("₩")[i]);
            }
            llSearchHistory.setVisibility(View.VISIBLE);
        } else {

            llSearchHistory.setVisibility(View.GONE);
        }
        // When history is empty, the old tags stay in llSearchHistoryItem, but its parent
        // llSearchHistory has just been hidden.
        if (historyList.size() > 0) {
            historyRows.clear();
            llSearchHistoryItem.removeAllViews();
            float lineTotalWidth = 0;
            int row = 0;
            for (int i = 0; i < historyList.size(); i++) {
                String title = historyList.get(i);
                // Titles over six characters are cut to six plus "..."; for example, "abcdefgh"
                // shows as "abcdef...". The stored entry stays whole.
                if (title.length() > 6) {
                    title = title.substring(0, 6) + "...";
                }
                // Estimated tag width is the text width at size 12 plus 8 * tagSpacing for
                // padding.
                float tagWidth = CommonUtils.getTextWidth(title, 12) + tagSpacing * 8;
                // Each tag adds its width plus 2 * tagSpacing of margin to the running row width.
                // The first tag opens row 0. Later, once the running width reaches the screen
                // width minus 30 * tagSpacing, a new row starts and the count restarts at this tag
                // alone. For example, with tagSpacing at 10 px on a 1080 px screen, the limit is
                // 780 px.
                lineTotalWidth += tagWidth + tagSpacing * 2;
                /** 换行 **/
                if (row == 0 && historyRows.size() == 0) {
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    historyRows.add(layout);
                } else if (lineTotalWidth >= width - tagSpacing * 30) {
                    row++;
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    historyRows.add(layout);
                    lineTotalWidth = tagWidth + tagSpacing * 2;
                }
                TextView tag = new TextView(getActivity());
                ViewGroup.LayoutParams tagLp = new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(28));
                tag.setLayoutParams(tagLp);
                tag.setBackgroundResource(R.drawable.rect_hot_search);
                tag.setMaxLines(1);
                tag.setEllipsize(TextUtils.TruncateAt.END);
                // The two trailing spaces leave room beside the text for the delete icon set on
                // the right below.
                CommonUtils.setTextStyle(tag, title + "  ", ConvertUtils.dp2px(12), "#666666");
                // position is captured for the click listener, and the same index is stored as the
                // view tag for the touch listener.
                final int position = i;
                tag.setTag(i);
                tag.setGravity(Gravity.CENTER);
                historyViews.add(tag);
                tag.setPadding(ConvertUtils.dp2px(22), 0, ConvertUtils.dp2px(12), 0);
                tag.setDuplicateParentStateEnabled(true);
                tag.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Fills the box with the full entry and searches without saving it again,
                        // so its place in the history is unchanged.
                        etSearchKeyword.setText(historyList.get(position));
                        /** 跳转到 搜索结果列表页 **/
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra("search", etSearchKeyword.getText().toString());
                        intent.putExtra("type", "" + searchType);
                        startActivityForResult(intent, 1);
                    }
                });
                //历史记录删除按钮
                final Drawable drawable = getResources().getDrawable(R.mipmap.search_del);
                // This 8x8 dp right-hand drawable is the delete icon that the touch listener
                // hit-tests.
                drawable.setBounds(0, 0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
                tag.setCompoundDrawables(null, null, drawable, null);
                tag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // The stored index matches historyList only until the list changes.
                        // persistHistory rebuilds every tag right after a removal, so the indices
                        // are renewed.
                        int index = (int) tag.getTag();
                        // Without a right-hand drawable there is nothing to hit-test, so the touch
                        // is left to the click listener.
                        if (tag.getCompoundDrawables()[2] == null) {
                            return false;
                        }
                        // Only a release on the icon or the right padding beside it deletes.
                        // Returning true there consumes the touch, so the click listener does not
                        // also launch a search. Any other touch returns false and the click
                        // proceeds.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            // 点击落在右侧删除图标上时删除该条记录
                            if (event.getX() > tag.getWidth() - tag.getTotalPaddingRight()) {
                                // Removing the entry and calling persistHistory writes the shorter
                                // list and rebuilds the rows.
                                historyList.remove(index);
                                persistHistory();
                                return true;
                            }
                        }
                        return false;
                    }
                });
                // Once added to a LinearLayout, the tag's params are converted to
                // LinearLayout.LayoutParams, which makes the cast below valid.
                historyRows.get(row).addView(tag);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tag.getLayoutParams();
                // The right margin of 2 * tagSpacing is the same amount added per tag to the
                // running row width above.
                lp.setMargins(0, tagSpacing * 2, tagSpacing * 2, 0);
            }
            // Rows are attached to the container only after every tag has been placed.
            for (int i = 0; i < historyRows.size(); i++) {

                llSearchHistoryItem.addView(historyRows.get(i));
            }
        }
    }

    /**
     * 存储搜索历史
     */
    private void saveSearchHistory(String keyword) {

        // If the keyword is already stored, the method returns early, so a repeated search is
        // neither duplicated nor moved to the front, and no redraw happens.
        searchHistoryRaw = CommonUtils.getSearchHistory(getActivity());
        historyList.clear();
        if (CommonUtils.isNotEmpty(searchHistoryRaw)) {

            for (int i = 0; i < searchHistoryRaw.split("₩").length; i++) {

                historyList.add(searchHistoryRaw.split("₩")[i]);
            }
            for (int i = 0; i < historyList.size(); i++) {

                if (keyword.equals(historyList.get(i))) {

                    return;
                }
            }
        }
        String search = "";
        // Re-reads the stored string to build a new value with the keyword placed first.
        String searchstr = CommonUtils.getSearchHistory(getActivity());
        if (CommonUtils.isNotEmpty(searchstr)) {
            StringBuilder builder = new StringBuilder(keyword);
            builder.append("₩" + searchstr);
            // Wrapping both sides in "₩" matches whole entries only, so "bag" does not match
            // inside "handbag".
            if (!TextUtils.isEmpty(keyword) && !("₩" + searchstr + "₩").contains("₩" + keyword + "₩")) {
                // Caps history at ten entries. With ten or more stored, only the first nine are
                // kept behind the new keyword and the oldest are dropped. With nine stored, the
                // builder already holds ten.
                if (searchstr.split("₩").length > 9) {
                    for (int i = 0; i < 9; i++) {
                        search += "₩" + searchstr.split("₩")[i];
                    }
                    CommonUtils.putSearchHistory(keyword + search, getActivity());
                } else {
                    CommonUtils.putSearchHistory(builder.toString(), getActivity());
                }
            }
        } else {
            // With nothing stored, the keyword becomes the whole string, with no separator.
            CommonUtils.putSearchHistory(keyword, getActivity());
        }
        // Redraws from the string just written.
        refreshHistoryView();
    }

    /**
     * 数据持久化保存
     */
    private void persistHistory() {
        // 进行持久化保存
        if (historyList.size() > 0) {
            String result = "";
            // Joins entries with "₩", with no leading or trailing separator, matching the format
            // refreshHistoryView splits.
            for (int i = 0; i < historyList.size(); i++) {
                if (i == 0) {
                    result = historyList.get(i);
                } else {
                    result += "₩" + historyList.get(i);
                }
            }
            CommonUtils.putSearchHistory(result, getActivity());
        } else {
            // An empty list is stored as an empty string in place of the joined list.
            CommonUtils.putSearchHistory("", getActivity());
        }
        refreshHistoryView();
    }

    /**
     * Presenter callback: replaces hotSearchList with each item's getHotSearch value and lays the
     * words out as wrapped tags, like the history rows.
     */
    @Override
    public void onHelpUrlLoaded(SearchH5HelpUrlBean bean) {
        // 获取屏幕的宽度
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // 获取热门搜索
        if (hotSearchList.size() > 0) {
            hotSearchList.clear();
        }
        // An empty list hides the hot section. The rebuild below is then skipped, so the previous
        // tags stay inside the hidden section.
        if (bean.getHotsearchList().size() > 0) {
            llSearchHot.setVisibility(View.VISIBLE);
            for (int i = 0; i < bean.getHotsearchList().size(); i++) {
                hotSearchList.add(bean.getHotsearchList().get(i).getHotSearch());
            }
        } else {
            llSearchHot.setVisibility(View.GONE);
        }
        if (hotSearchList.size() > 0) {
            hotRows.clear();
            llSearchHotItem.removeAllViews();
            float lineTotalWidth = 0;
            int row = 0;
            for (int i = 0; i < hotSearchList.size(); i++) {
                String title = hotSearchList.get(i);
                if (title.length() > 6) {
                    title = title.substring(0, 6) + "...";
                }
                float tagWidth = CommonUtils.getTextWidth(title, 12) + tagSpacing * 8;
                // Same width estimate and wrap limit as the history rows. Here the limit test runs
                // before the first-row case.
                lineTotalWidth += tagWidth + tagSpacing * 2;
                /** 换行 **/
                if (lineTotalWidth >= width - tagSpacing * 30) {
                    row++;
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    hotRows.add(layout);
                    lineTotalWidth = tagWidth + tagSpacing * 2;
                } else if (row == 0 && hotRows.size() == 0) {
                    LinearLayout layout = new LinearLayout(getActivity());
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    hotRows.add(layout);
                }
                TextView tag = new TextView(getActivity());
                ViewGroup.LayoutParams tagLp = new ViewGroup
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(28));
                tag.setLayoutParams(tagLp);
                tag.setBackgroundResource(R.drawable.rect_hot_search);
                tag.setMaxLines(1);
                tag.setEllipsize(TextUtils.TruncateAt.END);

                CommonUtils.setTextStyle(tag, title, ConvertUtils.dp2px(12), "#666666");
                tag.setGravity(Gravity.CENTER);
                // The tag holds the full hot word, while its label may be shortened.
                tag.setTag(hotSearchList.get(i));
                // Symmetric 22dp padding, since hot tags carry no delete icon.
                tag.setPadding(ConvertUtils.dp2px(22), 0, ConvertUtils.dp2px(22), 0);
                tag.setDuplicateParentStateEnabled(true);
                final int position = i;
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Unlike a history tap, a hot-word tap saves the word to history first,
                        // which also rebuilds the history rows, and then opens the results.
                        etSearchKeyword.setText(hotSearchList.get(position));
                        saveSearchHistory(hotSearchList.get(position));
                        /** 跳转到 搜索结果列表页 **/
                        Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                        intent.putExtra("search", etSearchKeyword.getText().toString());
                        intent.putExtra("type", "" + searchType);
                        startActivityForResult(intent, 1);
                    }
                });
                hotRows.get(row).addView(tag);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tag.getLayoutParams();
                lp.setMargins(0, tagSpacing * 2, tagSpacing * 2, 0);
            }
            // Hot rows are attached only after every tag has been placed.
            for (int i = 0; i < hotRows.size(); i++) {

                llSearchHotItem.addView(hotRows.get(i));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code 2 from a search started here (request 1) refills the box. That result
        // is expected to carry an Intent with a "search" extra.
        if (requestCode == 1 && resultCode == 2) {
            searchKeyword = data.getStringExtra("search");
            /**填入上次搜索内容**/
            etSearchKeyword.setText(searchKeyword);
            // Moves the cursor to the end of the restored keyword.
            etSearchKeyword.setSelection(etSearchKeyword.getText().length());
            if ("".equals(searchKeyword)) {
                ivSearchDelete.setVisibility(View.GONE);
            } else {
                ivSearchDelete.setVisibility(View.VISIBLE);
            }
            /** 读取搜索的历史数据 **/
            refreshHistoryView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings. The bound fields are null afterwards, and a second
        // unbind throws.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
}
