/*
 * Builds a screen for editing the search configuration stored as JSON in poiCategory.txt. init
 * parses the file with Gson into one SearchConfigBean, then adds a header and rows to
 * mContentLayout for each bean section, plus a CateCfgItem per category. Each row's EditText
 * reports edits through ChangeListener, and onChange or CateCfgItem.onChange parses the text and
 * writes it into that shared bean. Saving serializes the whole bean back to the file. The generate
 * button saves, copies the file to Dralabex_STORAGE_DIR and offers the copy through a send
 * chooser. Rows can only be built once the bean is loaded, so init hands loading and building to
 * ThreadManager as two runnables in that order.
 */
package com.zentafen.feature.config.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lorbezo.maps.R;
import com.lorbezo.maps.base.BaseMwmFragment;
import com.lorbezo.util.Constants;
import com.lorbezo.util.InnStore;
import com.lorbezo.util.UiUtils;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.system.ToastUtil;
import com.zentafen.feature.config.SearchConfigBean;
import com.zentafen.ui.view.topbar.TopBarView;
import com.zentafen.util.FileUtils.FileUtils;
import com.zentafen.util.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the ChangeListener for every flat row that genCfgItem builds; category rows report to
 * their own CateCfgItem instead.
 */
public class SearchConfigFragment extends BaseMwmFragment implements ChangeListener {

    private static final String TAG = "SearchConfigFragment";
    private Unbinder mUnbinder;
    @BindView(R.id.top_bar_view)
    TopBarView mTopBarView;
    @BindView(R.id.btn_generate_file)
    Button mBtnGenerateFile;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    /**
     * The single bean that every row edits in place. init's first runnable sets it and saveConfig
     * serializes it whole, so edits not yet saved exist only here.
     */
    private SearchConfigBean mConfigBean;
    /**
     * Used to read the config from SEARCH_CFG_DIR, to write it back, and to name the copy that is
     * shared; the contents are JSON despite the extension.
     */
    private final String CONFIG_FILE_NAME = "poiCategory.txt";

    /**
     * Each category row, in the order genCateCfg added it to the layout.
     */
    private List<CateCfgItem> mCateCfgList = new ArrayList<>();
    /**
     * Labels shown in place of a key, for rows by genCfgItem and for headers by creatTitleView. A
     * key with no entry is shown as is, e.g. mapsme_sort. The double-brace block makes an
     * anonymous HashMap subclass that is filled for each fragment instance.
     */
    private Map<String, String> TRANSLATE_MAP = new HashMap<String, String>() {
        {
            put("kw_search_cut_limit", "关键字搜索结果截取数");
            put("cat_search_cut_limit", "分类搜索结果截取数");
            put("in_screen", "屏幕范围");
            put("groonga_limit", "全文结果数");
            put("name_equals", "名字相等 match");
            put("name_contains", "名字包含 match");
            put("tag_contains", "tag包含 match");
            put("address_full_match", "地址完全匹配 match");
            put("address_coarse_match", "地址粗略匹配 match");
            put("is_attractions", "如果是景点");
            put("dist", "关键字搜索dist");
            put("sort", "关键字搜索sort");
            put("groonga_sort", "全文sort");
            put("keyword_sort_extra", "关键字搜索额外对sort加权");
            put("base.admin", "行政区域");
            put("groonga_limit", "全文结果条数");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the root view's XML layout attributes.
        // ButterKnife.bind fills the @BindView fields from this view and returns the Unbinder that
        // onDestroyView releases.
        View view = inflater.inflate(R.layout.fragment_search_config, null);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both steps use fields bound in onCreateView, which has run by the time this is called.
        initTopBar();
        init();
    }

    private void initTopBar() {
        mTopBarView.setStyle(TopBarView.Style.TEXT_RIGHT_BTN);
        mTopBarView.setTitle("Search config");
        mTopBarView.setRightBtnText(StrUtil.str(com.elvator.library.R.string.save));
        mTopBarView.setOnRightBtnClickListener(new TopBarView.OnRightBtnClickListener() {
            @Override
            public void onClick(View btn) {
                onSaveClick();
            }
        });
    }

    /**
     * The toast shows at once. Saving and closing are then handed to ThreadManager as a pair, save
     * first and close second, the same pairing init uses for loading and building.
     */
    private void onSaveClick() {
        ToastUtil.show(getContext(), "保存成功", 0);
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                saveConfig();
            }
        }, new Runnable() {
            @Override
            public void run() {
                close();
            }
        });
    }

    private void init() {
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // This runnable only reads and parses. Building views is left to the second
                // runnable, because genOtherCfg and genCateCfg dereference mConfigBean and add
                // views, so they need the bean set here.
                String configJson = readConfigJson();
                Gson gson = new Gson();
                mConfigBean = gson.fromJson(configJson, SearchConfigBean.class);
            }
        }, new Runnable() {
            @Override
            public void run() {
                genOtherCfg();
                genCateCfg();
            }
        });
    }

    private String readConfigJson() {
        // Reads by the same directory and file name that saveConfig writes with, so a saved edit
        // is what the screen loads next time.
        return FileUtils.readString(StrUtil.absPath(InnStore.SEARCH_CFG_DIR, CONFIG_FILE_NAME));
    }

    /**
     * Runs after genOtherCfg, so the category rows sit below all the other sections.
     */
    private void genCateCfg() {
        creatTitleView("分类搜索");
        List<SearchConfigBean.Category> categoryList = mConfigBean.getCategory();
        for (SearchConfigBean.Category category : categoryList) {
            // Only the first entry of each alias list is used: the Chinese one as the visible name
            // and the English one as the key. Both lists must therefore be non-empty, or get(0)
            // throws IndexOutOfBoundsException.
            String cnAlias = category.getCnAlias().get(0);
            String enAlias = category.getEnAlias().get(0);
            // CateCfgItem takes the key before the name, hence enAlias and then cnAlias.
            CateCfgItem itemView = new CateCfgItem(getContext(), enAlias, cnAlias,
                    category.getWeight().getDist(), category.getWeight().getSort());
            mContentLayout.addView(itemView);
            mCateCfgList.add(itemView);
        }
    }

    /**
     * Each gen method appends straight to mContentLayout, so this call order is the on-screen
     * order of the sections, each header followed by its rows.
     */
    private void genOtherCfg() {
        // config
        genConfig();
        // default
        genDefault();
        // keyword match
        genKeywordMatch();
        // keyword weight
        genKeywordWeight();
        // keyword sort extra
        genKeywordSortExtra();
    }

    private void genConfig() {
        creatTitleView("config");
        SearchConfigBean.Config config = mConfigBean.getConfig();
        genCfgItem("cat_search_cut_limit", config.getCatSearchCutLimit());
        genCfgItem("kw_search_cut_limit", config.getKwSearchCutLimit());
    }

    private void genDefault() {
        creatTitleView("default");
        SearchConfigBean.Default defaultX = mConfigBean.getDefaultX();
        genCfgItem("groonga_sort", defaultX.getGroongaSort());
        genCfgItem("mapsme_sort", defaultX.getMapsmeSort());
        genCfgItem("online_sort", defaultX.getOnlineSort());
        genCfgItem("groonga_limit", defaultX.getGroongaLimit());
        genCfgItem("in_screen", defaultX.getInScreen());
    }

    private void genKeywordMatch() {
        creatTitleView("keyword_match");
        SearchConfigBean.KeywordMatch keywordMatch = mConfigBean.getKeywordMatch();
        genCfgItem("name_equals", keywordMatch.getNameEquals());
        genCfgItem("name_contains", keywordMatch.getNameContains());
        genCfgItem("tag_contains", keywordMatch.getTagContains());
        genCfgItem("address_full_match", keywordMatch.getAddressFullMatch());
        genCfgItem("address_coarse_match", keywordMatch.getAddressCoarseMatch());
        genCfgItem("is_attractions", keywordMatch.getIsAttractions());
    }

    private void genKeywordWeight() {
        creatTitleView("keyword_weight");
        SearchConfigBean.KeywordWeight keywordWeight = mConfigBean.getKeywordWeight();
        // These rows get keyword_weight_ prefixed keys rather than plain dist and sort, so
        // onChange can tell them apart. Category rows use alias.dist and alias.sort keys and
        // report to CateCfgItem instead.
        genCfgItem("keyword_weight_dist", keywordWeight.getDist());
        genCfgItem("keyword_weight_sort", keywordWeight.getSort());
    }

    private void genKeywordSortExtra() {
        creatTitleView("keyword_sort_extra");
        SearchConfigBean.KeywordSortExtra keywordSortExtra = mConfigBean.getKeywordSortExtra();
        // These keys contain dots but are matched as whole labels in onChange, unlike the
        // alias.field keys that CateCfgItem splits.
        genCfgItem("base.admin", keywordSortExtra.getBaseAdmin());
        genCfgItem("landmark.airport", keywordSortExtra.getLandmarkAirport());
        genCfgItem("attraction", keywordSortExtra.getAttraction());
        genCfgItem("shopping", keywordSortExtra.getShopping());
        genCfgItem("entertainment", keywordSortExtra.getEntertainment());
        genCfgItem("landmark.store", keywordSortExtra.getLandmarkStore());
        genCfgItem("landmark.online_search", keywordSortExtra.getLandmarkOnlineSearch());
        genCfgItem("history", keywordSortExtra.getHistory());
        genCfgItem("hotel", keywordSortExtra.getHotel());
        genCfgItem("food", keywordSortExtra.getFood());
        genCfgItem("fuel", keywordSortExtra.getFuel());
    }

    private void genCfgItem(String key, Object value) {
        // A null or empty label falls back to the raw key. For example, in_screen shows 屏幕范围 while
        // online_sort shows online_sort.
        String title = TextUtils.isEmpty(TRANSLATE_MAP.get(key)) ? key : TRANSLATE_MAP.get(key);
        // CfgItem takes the shown title second and the key third; the key is what onChange later
        // receives. value must be a boxed Double or Integer, because CfgItem casts anything that
        // is not a Double to Integer.
        CfgItem itemView = new CfgItem(getContext(), title, key, value);
        // Setting the listener after construction is enough: CfgItem reads it at each text change,
        // and its initial text is set before its watchers are attached.
        itemView.setChangeListener(this);
        mContentLayout.addView(itemView);
    }

    /**
     * Runs on every text change of a flat row, so a partly typed value is written at once. The key
     * selects both the bean section and the parse: keys with int setters use Integer.parseInt,
     * while in_screen and all weights use Double.parseDouble. Typing 2.5 into groonga_limit throws
     * NumberFormatException, which CfgItem's watcher catches, so the old value stays. Keys with no
     * case fall to default and change nothing.
     */
    @Override
    public void onChange(String key, String value) {
        switch (key) {
            case "cat_search_cut_limit":
                mConfigBean.getConfig().setCatSearchCutLimit(Integer.parseInt(value));
                break;
            case "kw_search_cut_limit":
                mConfigBean.getConfig().setKwSearchCutLimit(Integer.parseInt(value));
                break;
            case "groonga_sort":
                mConfigBean.getDefaultX().setGroongaSort(Integer.parseInt(value));
                break;
            case "mapsme_sort":
                mConfigBean.getDefaultX().setMapsmeSort(Integer.parseInt(value));
                break;
            case "online_sort":
                mConfigBean.getDefaultX().setOnlineSort(Integer.parseInt(value));
                break;
            case "groonga_limit":
                mConfigBean.getDefaultX().setGroongaLimit(Integer.parseInt(value));
                break;
            case "in_screen":
                mConfigBean.getDefaultX().setInScreen(Double.parseDouble(value));
                break;
            case "name_equals":
                mConfigBean.getKeywordMatch().setNameEquals(Integer.parseInt(value));
                break;
            case "name_contains":
                mConfigBean.getKeywordMatch().setNameContains(Integer.parseInt(value));
                break;
            case "tag_contains":
                mConfigBean.getKeywordMatch().setTagContains(Integer.parseInt(value));
                break;
            case "address_full_match":
                mConfigBean.getKeywordMatch().setAddressFullMatch(Integer.parseInt(value));
                break;
            case "address_coarse_match":
                mConfigBean.getKeywordMatch().setAddressCoarseMatch(Integer.parseInt(value));
                break;
            case "is_attractions":
                mConfigBean.getKeywordMatch().setIsAttractions(Integer.parseInt(value));
                break;
            case "keyword_weight_dist":
                mConfigBean.getKeywordWeight().setDist(Double.parseDouble(value));
                break;
            case "keyword_weight_sort":
                mConfigBean.getKeywordWeight().setSort(Double.parseDouble(value));
                break;
            case "base.admin":// 行政区域
                mConfigBean.getKeywordSortExtra().setBaseAdmin(Double.parseDouble(value));
                break;
            case "landmark.airport":// 机场
                mConfigBean.getKeywordSortExtra().setLandmarkAirport(Double.parseDouble(value));
                break;
            case "attraction":
                mConfigBean.getKeywordSortExtra().setAttraction(Double.parseDouble(value));
                break;
            case "shopping":
                mConfigBean.getKeywordSortExtra().setShopping(Double.parseDouble(value));
                break;
            case "entertainment":
                mConfigBean.getKeywordSortExtra().setEntertainment(Double.parseDouble(value));
                break;
            case "landmark.store":// 商店
                mConfigBean.getKeywordSortExtra().setLandmarkStore(Double.parseDouble(value));
                break;
            case "landmark.online_search":// 在线搜索
                mConfigBean.getKeywordSortExtra().setLandmarkOnlineSearch(Double.parseDouble(value));
                break;
            case "history":// 历史行迹
                mConfigBean.getKeywordSortExtra().setHistory(Double.parseDouble(value));
                break;
            case "hotel":
                mConfigBean.getKeywordSortExtra().setHotel(Double.parseDouble(value));
                break;
            case "food":
                mConfigBean.getKeywordSortExtra().setFood(Double.parseDouble(value));
                break;
            case "fuel":
                mConfigBean.getKeywordSortExtra().setFuel(Double.parseDouble(value));
                break;
            default:
                break;
        }
    }

    /**
     * Shows a category's header with a dist row and a sort row. It listens to its own two
     * CfgItems, whose keys have the form alias.dist and alias.sort, e.g. shop.dist for an alias
     * shop. It is an inner class because it writes to the fragment's mConfigBean.
     */
    private class CateCfgItem extends LinearLayout implements ChangeListener {
        private String key;
        private CfgItem disCfgItem;
        private CfgItem sortCfgItem;

        public CateCfgItem(Context context, String key, String name, double dist, double sort) {
            super(context);
            this.key = key;
            init(name, dist, sort);
        }

        /**
         * Uses the same padding and the same 14sp title as CfgItem, so category rows line up with
         * the flat rows.
         */
        private void init(String name, double dist, double sort) {
            setOrientation(VERTICAL);
            int padding = UiUtils.toPx(10);
            int paddingTop = UiUtils.toPx(30);
            setPadding(padding, paddingTop, padding, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            TextView titleTV = new TextView(getContext());
            titleTV.setTextColor(Color.BLACK);
            float textSize = UiUtils.sp2px(getContext(), 14);
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTV.setText(name + ":");
            addView(titleTV, params);

            LayoutParams itemParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            disCfgItem = new CfgItem(getContext(), "dist", key + ".dist", dist);
            disCfgItem.setChangeListener(this);
            addView(disCfgItem, itemParams);

            LayoutParams itemParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            sortCfgItem = new CfgItem(getContext(), "sort", key + ".sort", sort);
            sortCfgItem.setChangeListener(this);
            addView(sortCfgItem, itemParams2);
        }

        /**
         * The parameter key, not the field, is what gets split here.
         */
        @Override
        public void onChange(String key, String value) {
            // The character class makes the dot literal, since split takes a regex in which a bare
            // dot matches any character. keyArray[0] is compared as the alias and keyArray[1] as
            // dist or sort, so the alias must contain no dot.
            String[] keyArray = key.split("[.]");
            List<SearchConfigBean.Category> list = mConfigBean.getCategory();
            // Every category is scanned, and any alias in its list matches, not just the first one
            // used to build the key. The break leaves only the alias loop, so every category
            // sharing the alias gets the value.
            for (SearchConfigBean.Category category : list) {
                List<String> enAlias = category.getEnAlias();
                for (String item : enAlias) {
                    if (TextUtils.equals(item, keyArray[0])) {
                        if (TextUtils.equals(keyArray[1], "dist")) {
                            category.getWeight().setDist(Double.parseDouble(value));
                        } else if (TextUtils.equals(keyArray[1], "sort")) {
                            category.getWeight().setSort(Double.parseDouble(value));
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * A labelled numeric field that reports its key and current text to one ChangeListener. It is
     * static, so the listener is its only link back to the fragment.
     */
    static class CfgItem extends LinearLayout {
        private String key;
        private EditText valueEdt;
        private TextView titleTv;
        private ChangeListener changelistener;

        /**
         * The parameter names are shifted: key is the label shown, value is the config key that is
         * stored in the field and reported on change, and cfgValue is the initial number.
         */
        public CfgItem(Context context, String key, String value, Object cfgValue) {
            super(context);
            this.key = value;
            init(key, cfgValue);
        }

        private void init(String key, final Object value) {
            setOrientation(VERTICAL);
            int padding = UiUtils.toPx(10);
            int paddingTop = UiUtils.toPx(30);
            setPadding(padding, paddingTop, padding, 0);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(HORIZONTAL);
            addView(layout, params);

            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleTv = new TextView(getContext());
            titleTv.setTextColor(Color.BLACK);
            float textSize = UiUtils.sp2px(getContext(), 14);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            titleTv.setText(key + ":");
            layout.addView(titleTv, titleParams);

            LayoutParams editParams = new LayoutParams(UiUtils.toPx(100), LayoutParams.WRAP_CONTENT);
            editParams.leftMargin = UiUtils.toPx(10);
            valueEdt = new EditText(getContext());
            valueEdt.setTextColor(Color.BLACK);
            valueEdt.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The decimal flag lets the keyboard enter a point in every row, including rows whose
            // handler parses an int.
            valueEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // A Double is shown through the search_config_float format string. Anything else is
            // cast to Integer, which throws ClassCastException for other types such as Long.
            if (value instanceof Double) {
                valueEdt.setText(String.format(StrUtil.str(R.string.search_config_float), (Double) value));
            } else {
                valueEdt.setText(Integer.toString((Integer) value));
            }
            // Both watchers are attached after setText, so the initial value neither colours the
            // field nor calls the listener. This first watcher turns the field red at each edit as
            // a mark that it was touched, and the field stays red even if the text is changed
            // back.
            valueEdt.addTextChangedListener(new StrUtil.SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    valueEdt.setBackgroundColor(Color.RED);
                }
            });
            valueEdt.addTextChangedListener(new StrUtil.SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // The listener is read from the field at each change, so one set after
                    // construction still receives every edit.
                    ChangeListener listener = changelistener;
                    if (listener != null) {
                        String strValue = s.toString();
                        // Empty text is skipped, so clearing a field keeps the last parsed value
                        // in the bean until something new is typed.
                        if (!TextUtils.isEmpty(strValue)) {
                            try {
                                listener.onChange(CfgItem.this.key, strValue);
                            } catch (NumberFormatException e) {
                                // Text that does not parse leaves the bean's previous value in place.
                            }
                        }
                    }
                }
            });
            layout.addView(valueEdt, editParams);
        }

        void setChangeListener(ChangeListener listener) {
            changelistener = listener;
        }
    }

    /**
     * Headers go through the same label map as rows. For example, keyword_sort_extra shows
     * 关键字搜索额外对sort加权, while config, default and 分类搜索 show as passed. The 20sp size sets headers
     * apart from the 14sp rows.
     */
    private void creatTitleView(String title) {
        String showTitle = TextUtils.isEmpty(TRANSLATE_MAP.get(title)) ? title : TRANSLATE_MAP.get(title);
        TextView childView = new TextView(getContext());
        childView.setTextColor(Color.BLACK);
        int padding = UiUtils.toPx(10);
        int paddingTop = UiUtils.toPx(30);
        childView.setPadding(padding, paddingTop, padding, 0);
        float textSize = UiUtils.sp2px(getContext(), 20);
        childView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        childView.setText(showTitle + " -------------------------");
        mContentLayout.addView(childView);
    }

    @OnClick(R.id.btn_generate_file)
    public void onClick(View view) {
        // Only btn_generate_file is routed here by the view binding; the switch still checks the
        // id.
        switch (view.getId()) {
            case R.id.btn_generate_file:
                // The config is saved synchronously first, so the copied file holds the edits made
                // on screen.
                saveConfig();
                String srcPath = StrUtil.absPath(InnStore.SEARCH_CFG_DIR, CONFIG_FILE_NAME);
                // The copy keeps the same file name in Dralabex_STORAGE_DIR, and it is that copy
                // which is shared.
                String destPath = StrUtil.absPath(Constants.Dralabex_STORAGE_DIR, CONFIG_FILE_NAME);
                File file = new File(srcPath);
                FileUtils.copyFile(file, destPath);

                // The authority must match a FileProvider declared as packageName.fileprovider,
                // and destPath must lie in a path that provider exposes, or getUriForFile throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".fileprovider", new File(destPath));
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // A generic binary type with EXTRA_STREAM lets any app that accepts a file appear
                // in the chooser. The read grant lets that app open the content URI.
                intent.setType("application/octet-stream");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                getActivity().startActivity(Intent.createChooser(intent, StrUtil.str(com.elvator.library.R.string.share)));
                break;
            default:
                break;
        }
    }

    /**
     * Serializes the whole bean, so edited and untouched fields are written back alike. It is
     * called through ThreadManager by the top-bar save button and directly by onClick.
     */
    private void saveConfig() {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(mConfigBean);
        // getBytes without a charset uses the platform default, which is UTF-8 on Android.
        FileUtils.writeBytes(InnStore.SEARCH_CFG_DIR, CONFIG_FILE_NAME, jsonStr.getBytes());
    }

    // unbind 清除 ButterKnife 的 view 与点击事件绑定

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mUnbinder is null only if onCreateView never bound the view.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
