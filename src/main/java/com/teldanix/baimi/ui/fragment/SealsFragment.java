/*
 * Shows a tabbed pager of categories plus a drop-down grid of the same categories, and handles
 * version checks and login restore for the host MainActivity. In onCreateView it either sends two
 * presenter requests or, offline, rebuilds the tabs from the category bean cached by onTypeLoaded.
 * Two lists are kept apart: kindList starts with a fixed "精选" entry and feeds tabs and pages,
 * while typeList holds only the fetched categories and backs the grid, so grid position i is pager
 * page i+1. onAboutLoaded shows an update dialog whose forced path downloads on a worker thread,
 * reports percent through progressHandler and installs only an archive whose package name and
 * signature set match the running app. onDestroyView unbinds the views, empties both lists and
 * drops the pager adapter so the next view starts fresh.
 */
package com.teldanix.baimi.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldanix.baimi.MainActivity;
import com.teldanix.baimi.R;
import com.teldanix.baimi.SealsApplication;
import com.teldanix.baimi.base.BaseFragment;
import com.teldanix.baimi.base.Presenter;
import com.teldanix.baimi.bean.callback.AboutBean;
import com.teldanix.baimi.bean.callback.GetTypeBean;
import com.teldanix.baimi.bean.callback.UserInfoBean;
import com.teldanix.baimi.bean.callback.UserLoginBean;
import com.teldanix.baimi.cache.CacheHelper;
import com.teldanix.baimi.mvp.presenter.SealsPresenter;
import com.teldanix.baimi.contract.AboutTypeContract;
import com.teldanix.baimi.ui.adapter.SealsTypeAdapter;
import com.teldanix.baimi.ui.adapter.TypePagerAdapter;
import com.teldanix.baimi.ui.activity.SearchActivity;
import com.teldanix.baimi.update.ApkStorage;
import com.teldanix.baimi.update.DownloadLauncher;
import com.teldanix.baimi.utils.AnimUtils;
import com.teldanix.baimi.utils.DataCache;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.view.GridViewForScrollView;
import com.teldanix.baimi.view.PagerSlidingTabStrip;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Serves as the AboutTypeContract.Callback for its presenter; the BindView fields are filled by
 * SealsFragment_ViewBinding during ButterKnife.bind and set back to null on unbind.
 */
public class SealsFragment extends BaseFragment implements AboutTypeContract.Callback {
    @BindView(R.id.ll_seals_search)
    LinearLayout llSealsSearch;
    @BindView(R.id.tv_seals_search)
    TextView tvSealsSearch;
    @BindView(R.id.pbf_seals_kind)
    PagerSlidingTabStrip indicator;
    @BindView(R.id.vp_seals)
    ViewPager vpSeals;
    @BindView(R.id.ll_seals_kinds)
    LinearLayout llSealsKinds;
    /**
     * Tab and page source: after a load its size is typeList's size plus one for the leading "精选"
     * entry.
     */
    private List<GetTypeBean.TypeListBean> kindList = new ArrayList<>();
    /**
     * Grid source holding only the fetched categories, one position behind kindList.
     */
    private List<GetTypeBean.TypeListBean> typeList = new ArrayList<>();
    private String[] tabTitles;
    private TypePagerAdapter pagerAdapter;
    Unbinder unbinder;
    private CacheHelper dataCache;
    @BindView(R.id.gv_show_type)
    GridViewForScrollView gvShowType;
    @BindView(R.id.view_show_type)
    View viewShowType;
    @BindView(R.id.ll_seals_allkinds)
    LinearLayout llSealsAllkinds;
    @BindView(R.id.ll_show_type)
    LinearLayout llShowType;

    private SealsTypeAdapter kindAdapter;
    /**
     * Set true before the open animation and false only when the hide animation ends.
     */
    private boolean typeMenuShown = false;
    /**
     * Taken from the update dialog's layout in onAboutLoaded; progressHandler writes to these two
     * views, so progress messages must come after the dialog is built.
     */
    ProgressBar progressBar;
    TextView progressText;

    /**
     * Built in onCreateView: loginPrefs holds the isLogin flag, loginStore the saved login and
     * user-info beans.
     */
    private DataCache loginPrefs;
    private DataCache loginStore;

    /**
     * A no-argument Handler runs on the Looper of the thread that created the fragment;
     * downloadApk sends what 0 with the percent in arg1 from its worker thread, e.g. arg1 42 shows
     * "42%" on the bar and label.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressBar.setProgress(msg.arg1);
                    progressText.setText(msg.arg1+"%");
                    break;
            }
        }
    };

    /**
     * The contract's loading and error hooks do nothing in this fragment.
     */
    @Override
    public void startProgressDialog(String msg) {

    }

    @Override
    public void hidingProgressDialog() {

    }

    @Override
    public void getError(Throwable e) {

    }

    @Override
    public Presenter setPresenter() {
        // Supplies a new SealsPresenter that reports back to this fragment.
        return createPresenter();
    }

    public static SealsFragment newInstance() {
        return new SealsFragment();
    }

    @Override
    public void onAttach(Context context) {
        // The cast needs MainActivity as the host; any other activity throws ClassCastException
        // here.
        super.onAttach(context);
        // 重置时回到第一页并收起菜单
        ((MainActivity) context).setOnResetListener(new MainActivity.OnResetListener() {
            @Override
            public void onReset() {
                // Page 0 is the "精选" entry that kindList always starts with.
                vpSeals.setCurrentItem(0);
                hideTypeMenu();
                SealsSelectFragment.scrollToTop();
            }
        });
    }

    // 动画显示菜单
    private void showTypeMenu(){
        // The background is dimmed at once while the grid slides and fades in.
        llShowType.setBackgroundColor(Color.parseColor("#7f000000"));
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(AnimUtils.showAnimation());
        // Fades from 0.1 to full opacity over 200 ms, alongside the AnimUtils slide;
        // AnimationSet(true) makes both share one interpolator.
        Animation alphaAnim = new AlphaAnimation(0.1f,1.0f);
        alphaAnim.setDuration(200);
        set.addAnimation(alphaAnim);
        gvShowType.setAnimation(set);
    }
    // 动画隐藏菜单
    private void hideTypeMenu(){
        // The dim background clears at once; only the grid itself animates out.
        llShowType.setBackgroundColor(Color.parseColor("#00000000"));
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(AnimUtils.hideAnimation());
        Animation alphaAnim = new AlphaAnimation(1.0f,0.0f);
        alphaAnim.setDuration(200);
        set.addAnimation(alphaAnim);
        // The container is set to GONE only when the fade ends, so the grid stays visible while it
        // animates; the end handler also resets typeMenuShown, so calls while the menu is already
        // closed just set the same values again.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                typeMenuShown = false;
                llShowType.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        gvShowType.setAnimation(set);
    }
    @Override
    public void initDate() {
        // Opens SearchActivity with the string extra "type" set to "2".
        tvSealsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        // 点击大全菜单键
        llSealsAllkinds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The container is made visible first so the open animation has something to draw.
                if(typeMenuShown == false){
                    llShowType.setVisibility(View.VISIBLE);
                    typeMenuShown = true;
                    showTypeMenu();
                } else {
                    hideTypeMenu();
                }
            }
        });
        // 点击菜单直接跳转
        gvShowType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid items lack the leading "精选" entry, so grid position 0 opens page 1,
                // position 3 opens page 4.
                vpSeals.setCurrentItem(i+1);
                hideTypeMenu();
            }
        });
        // 点击透明背景隐藏菜单
        viewShowType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTypeMenu();
            }
        });
        // Every page change collapses the menu, including one caused by a grid tap, which has
        // already called hideTypeMenu.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                hideTypeMenu();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The grid wraps typeList, which onTypeLoaded fills, or offline the cached types.
        kindAdapter = new SealsTypeAdapter(getActivity(), typeList);
        gvShowType.setAdapter(kindAdapter);

    }

    private void switchToHomeTab(){
        ((MainActivity) getActivity()).switchTab(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_seals;
    }

    public AboutTypeContract.Presenter createPresenter(){
        // The fragment passes itself as the callback that receives onTypeLoaded and onAboutLoaded.
        return new SealsPresenter(this);
    }

    @Override
    public void onTypeLoaded(GetTypeBean bean) {
        // Caches the whole bean under "GetTypeBean", which the offline branch of onCreateView
        // reads back.
        dataCache.put("GetTypeBean", bean);
        // The fixed "精选" entry is prepended to kindList only, keeping the grid one position behind
        // the pager.
        GetTypeBean.TypeListBean jingxuan = new GetTypeBean.TypeListBean();
        jingxuan.setTypeName("精选");
        kindList.add(jingxuan);
        kindList.addAll(bean.getTypeList());
        typeList.addAll(bean.getTypeList());
        // The grid adapter gets the same typeList instance that the lists were just appended to.
        kindAdapter.setItems(typeList);
        showPages();
    }

    private void showPages() {
        // Tab titles follow kindList in order, e.g. fetched types [A, B] give titles ["精选", A, B]
        // and three pages.
        tabTitles = new String[kindList.size()];
        for(int i=0;i<kindList.size();i++){
            tabTitles[i] = kindList.get(i).getTypeName();
        }
        // The adapter is built once per view, on its first load.
        if(pagerAdapter == null){
            pagerAdapter = new TypePagerAdapter(getChildFragmentManager(), getActivity(), kindList,tabTitles,false);
        }
        vpSeals.setAdapter(pagerAdapter);
        // The tab strip is attached after the adapter is set so it reads the new page titles.
        indicator.setViewPager(vpSeals);
        styleIndicator();
    }

    @Override
    public void onTypeSubLoaded(GetTypeBean bean) {

    }

    private void styleIndicator(){
        // Selected tab text is red, others grey, at 14 sp converted to pixels.
        indicator.setTextColorSelected(Color.parseColor("#FF3323"));
        indicator.setTextColor(Color.parseColor("#666666"));
        indicator.setTextSize(ConvertUtils.sp2px(14));
    }

    @Override
    public void onAboutLoaded(AboutBean bean) {

        // On API 23 and above storage read/write permission is requested with code 123 whatever
        // the version result; the download below does not wait for the answer.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            String[] mPermissionList = new String[2];
            mPermissionList[0] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            mPermissionList[1] = Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(getActivity(), mPermissionList, 123);
        }

        // A dialog appears only when the installed version code is lower, e.g. installed 5 against
        // 6; equal or higher ends the method here.
        if (CommonUtils.getVersionCode(getActivity()) < bean.getVersionCode()) {
            // Only the close button sets this back to false.
            SealsApplication.isShowingUpdate = true;
            final String url = bean.getVerUrl();

            final String content = bean.getVerUpdateContent();
            boolean isForced;
            // Only the exact string "1" marks the update as forced; any other value is optional.
            if (bean.getIsForced().equals("1")) {
                isForced = true;
            } else {
                isForced = false;
            }
            // A final copy is needed for use inside the click listener.
            final boolean isForced2 = isForced;
            LinearLayout linearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_updata, null);
            TextView tv_title = (TextView) linearLayout.findViewById(R.id.tv_updata_title);
            TextView tv_updata = (TextView) linearLayout.findViewById(R.id.tv_updata_updata);
            ImageView tv_close = (ImageView) linearLayout.findViewById(R.id.tv_updata_close);
            // 初始化进度条
            final LinearLayout llProgressThis = (LinearLayout) linearLayout.findViewById(R.id.ll_updata_pb);
            progressBar = (ProgressBar) linearLayout.findViewById(R.id.pb_updata);
            progressText = (TextView) linearLayout.findViewById(R.id.tv_updata_loading);

            tv_title.setMovementMethod(ScrollingMovementMethod.getInstance());
            // Literal backslash-n pairs in the server text are turned into real line breaks; the
            // title scrolls when it is long.
            tv_title.setText(content.replace("\\n", "\n"));
            tv_title.setLineSpacing(ConvertUtils.dp2px(5),1);
            // With no close button and setCancelable(false), a forced update cannot be dismissed
            // from this dialog.
            if (isForced) {
                tv_close.setVisibility(View.GONE);
            } else {
                tv_close.setVisibility(View.VISIBLE);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setView(linearLayout);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();

            // 给dialog 的最外框设置透明
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.show();

            tv_updata.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the system download provider is disabled, its settings page is opened
                    // instead of downloading.
                    if (!isDownloadEnabled()) {
                        openDownloadSettings();
                    } else {
                        if (isForced2 == true) {
                            // The update button is hidden while the progress row shows, so a
                            // second download cannot start from it.
                            llProgressThis.setVisibility(View.VISIBLE);
                            v.setVisibility(View.GONE);
                            progressBar.setMax(100);
                            // Network and file work run off the UI thread; progress returns
                            // through progressHandler.
                            new Thread() {
                                @Override
                                public void run() {
                                    try {
                                        File file = downloadApk(url, "海豹满满");
                                        // Waits one second after the file is written before
                                        // installing.
                                        sleep(1000);
                                        // installApk deletes the file and returns without a prompt
                                        // if the archive's package or signatures differ from this
                                        // app.
                                        installApk(getActivity(), file);
                                    } catch (Exception e) {
                                        // The button comes back for another try.
                                        v.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                llProgressThis.setVisibility(View.GONE);
                                                v.setVisibility(View.VISIBLE);
                                                ToastUtils.showShort("下载失败");
                                            }
                                        });
                                    }
                                }
                            }.start();
                        } else {
                            // Optional updates go to DownloadLauncher and the dialog closes;
                            // isShowingUpdate stays true on this path.
                            DownloadLauncher.start(getActivity(), url, content, "海豹满满");
                            dialog.cancel();
                        }
                    }

                }
            });
            tv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    SealsApplication.isShowingUpdate = false;
                }
            });
        }
    }

    /**
     *
     * @param downloadUrl apk下载路径
     * @param appName apk名字
     */
    private File downloadApk(String downloadUrl, String appName) throws Exception {
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            throw new IOException("未发现有SD卡");
        }
        // 得到连接对象
        URL url = new URL(downloadUrl);
        HttpURLConnection conn=(HttpURLConnection) url.openConnection();
        // Only the connect step has a 5 second timeout; reads use the connection's default.
        conn.setConnectTimeout(5 * 1000);
        // 获得输入流
        InputStream is=conn.getInputStream();

        String filePath = ApkStorage.apkDir+appName+".apk";
        File file = new File(filePath);
        // 判断文件目录是否存在
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        BufferedInputStream bis = new BufferedInputStream(is);
        byte[] buffer = new byte[1024];
        int len;
        int total=0;//总共下载多少
        while ((len = bis.read(buffer)) != -1) {
            out.write(buffer, 0, len);
            total+=len;
            // 长度未知时不计算进度
            if (conn.getContentLength() > 0) {
                //总共下载进度
                int totalProgress=(int) (total*100L/conn.getContentLength());
                Message msg = progressHandler.obtainMessage();
                msg.arg1 = totalProgress;
                msg.what = 0;
                progressHandler.sendMessage(msg);
            }
        }
        out.close();
        bis.close();
        is.close();
        return file;
    }

    /**
     * 安装apk
     */
    private void installApk(Context context, File file) {
        // Only an archive that passes the package and signature check is offered to the installer.
        if (!isSignedLikeThisApp(context, file)) {
            file.delete();
            return;
        }
        // Opens the system installer on a file Uri with the APK MIME type; NEW_TASK lets the start
        // work from any Context.
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri,"application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 检查apk包名与签名是否与当前应用一致
     */
    private boolean isSignedLikeThisApp(Context context, File file) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 调取系统设置
     */
    private void openDownloadSettings() {
        // Opens the app-details screen of the system download provider, and does nothing if no
        // activity can handle that intent.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + "com.android.providers.downloads"));
        if(canHandleIntent(intent)) {
            startActivity(intent);
        }
    }
    private boolean canHandleIntent(Intent intent) {
        PackageManager mPackageManager = getActivity().getPackageManager();
        // MATCH_DEFAULT_ONLY counts only activities that accept implicit intents with the default
        // category.
        List<ResolveInfo> resolveInfo = mPackageManager.queryIntentActivities(intent, PackageManager
                .MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }
    /**
     * 判断DownloadManager是否可用
     */
    private boolean isDownloadEnabled() {
        try {
            int state = getActivity().getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
            return !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER ||
                    state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs only when the stored flag is true; a saved login bean fills the SealsApplication
     * fields, while a missing one clears them, and a false flag leaves them untouched.
     */
    private void restoreLoginState(){
        Boolean isLogin = (Boolean)loginPrefs.get("isLogin",false);
        if(isLogin){
            UserLoginBean loginBean = (UserLoginBean)loginStore.getObject("UserLoginBean","UserLoginBean");
            UserInfoBean infoBean = (UserInfoBean)loginStore.getObject("UserInfoBean","UserInfoBean");
            if(loginBean != null){
                SealsApplication.isLogin = true;
                SealsApplication.token = loginBean.getToken();
                SealsApplication.leaguer = loginBean.getLeaguer();
                try{
                    // A custom invite code wins when present; a missing user-info bean throws
                    // here, is caught and logged, and inviteCode keeps its old value.
                    if(infoBean.getCustomizeInviteCode() == null){
                        SealsApplication.inviteCode = infoBean.getInviteCode();
                    }else {
                        SealsApplication.inviteCode = infoBean.getCustomizeInviteCode();
                    }
                } catch (Exception e){
                    Log.e("CGG","吃掉，一般是直接打包造成getCustomizeInviteCode为null");
                }
                // The member id is kept as a string.
                SealsApplication.memberId = loginBean.getMemberId()+"";
                SealsApplication.setPhone(loginBean.getPhone());
            } else {
                SealsApplication.isLogin = false;
                SealsApplication.token = "";
                SealsApplication.leaguer =  0;
                SealsApplication.clearLoginInfo();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Persists the current login flag so the next restoreLoginState reads it.
        loginPrefs.put("isLogin", SealsApplication.isLogin);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved here and read back in onCreateView after recreation.
        outState.putBoolean("isLogin", SealsApplication.isLogin);
        super.onSaveInstanceState(outState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; binding must come before any use of the bound views
        // below.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        loginPrefs = new DataCache(getActivity(),"isLogin");
        loginStore = new DataCache(getActivity(),"Login");
        if(savedInstanceState != null){
            // The saved flag is applied before either branch, so a later restoreLoginState can
            // override it.
            SealsApplication.isLogin = savedInstanceState.getBoolean("isLogin");
        }
        dataCache = CacheHelper.get(getActivity());
        // Login state is restored only on this online path; offline the statics keep their current
        // values.
        if(CommonUtils.isNetworkAvailable(getActivity())){
            ((AboutTypeContract.Presenter) presenter).requestTypeById(-1);
            Map<String, String> params = new HashMap<>();
            params.put("osType", "2");
            // Sends osType "2" and the installed version code as a string; the cast matches
            // requestVersion's HashMap parameter.
            params.put("currentVersion", String.valueOf(CommonUtils.getVersionCode(getActivity())));
            ((AboutTypeContract.Presenter) presenter).requestVersion((HashMap<String, String>) params);
            restoreLoginState();
        }else {
            // Offline, the "精选" entry is added even without a cache, but showPages then never runs
            // and the pager stays empty.
            GetTypeBean getTypeBean = (GetTypeBean) dataCache.getAsObject("GetTypeBean");
            GetTypeBean.TypeListBean jingxuan = new GetTypeBean.TypeListBean();
            jingxuan.setTypeName("精选");

            kindList.add(jingxuan);
            // 没有缓存时跳过
            if (getTypeBean != null) {
                kindList.addAll(getTypeBean.getTypeList());
                typeList.addAll(getTypeBean.getTypeList());
                showPages();
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound view field is null, so no view work may follow.
        unbinder.unbind();
        // The next view fills the lists and builds its pager again.
        kindList.clear();
        typeList.clear();
        pagerAdapter = null;
    }
}
