/*
 * Feeds a RecyclerView from the result set held by TTSearchEngine.INST, which every adapter method
 * reads directly instead of copying. Rows run in order: associate (suggestion) rows first, then
 * result rows, then an optional loading footer when more pages exist. getItemViewType,
 * getItemCount and onBindViewHolder all shift indices by the associate count from
 * adjustPositionForAssociate. Result rows are split by source type into administrative-area
 * holders and POI holders, and each picks names by whether the locale is Chinese. Taps go to an
 * OnItemClickedListener, and loadMoreData together with the isLoadingMore flag guards paging
 * requests.
 */
package com.zentafen.widget.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbezo.maps.R;
import com.lorbezo.maps.downloader.CountryItem;
import com.lorbezo.maps.location.LocationHelper;
import com.lorbezo.util.Constants;
import com.lorbezo.util.UiUtils;
import com.dralabex.map.MapFramework;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.associate.AssociateBean;
import com.dralabex.module.common.file.StrUtil;
import com.dralabex.module.common.locale.LocaleHelper;
import com.zentafen.DatabaseUtils.MapsmeDBUtil;
import com.zentafen.feature.search.TTSearchEngine;
import com.zentafen.feature.search.bean.IAdmPoi;
import com.zentafen.feature.search.bean.IPoiInfoInterface;
import com.zentafen.feature.search.bean.ResultData;
import com.zentafen.feature.search.config.SearchDebugView;
import com.zentafen.widget.customView.FuelLandscapeItemView;

import java.util.List;
import java.util.Locale;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "SearchAdapter";
    /**
     * Set by loadMoreData and cleared only through setLoadingMore. While it is true, further
     * loadMoreData calls do nothing.
     */
    private boolean isLoadingMore = false;
    private int lastResultSize = 0;

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder handles codes 2 through 5
     * and throws IllegalArgumentException for any other code.
     */
    private static final int TYPE_COUNTRY_DOWNLOAD = 1;
    private static final int TYPE_ADMIN_AREA       = 2;
    private static final int TYPE_POI              = 3;
    public static final  int TYPE_ASSOCIATE        = 4;
    public static final  int TYPE_FOOTER           = 5;

    /**
     * POI and admin rows read this field when a tap happens. Associate holders copy it when they
     * are created, so a later setter call does not reach associate rows that already exist.
     */
    private OnItemClickedListener itemClickedListener;

    public void setOnItemClickedListener(OnItemClickedListener onItemClickedListener) {
        this.itemClickedListener = onItemClickedListener;
    }

    /**
     * Result rows pass their data and their data index. Associate rows pass their root view.
     */
    interface OnItemClickedListener {
        /**
         * 点击在地图上显示
         */
        void showSingleResultOnMap(ResultData data, int position);

        /**
         * 点击联想词开始二次搜索
         */
        void startSearchWithAssociateResult(View view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            case TYPE_ADMIN_AREA:
                return new AdmAreaViewHolder(inflater.inflate(R.layout.item_adm_area_search_fragment, parent, false));

            case TYPE_POI:
                return new PoiViewHolder(inflater.inflate(R.layout.item_in_search_fragment, parent, false));

            case TYPE_ASSOCIATE:
                // The associate holder stores the listener as it is at this moment.
                return new AssociateDataViewHolder(inflater.inflate(R.layout.item_associate_search, parent, false), itemClickedListener);

            case TYPE_FOOTER:
                return new LoadingMoreFootViewHolder(inflater.inflate(R.layout.listview_foot_loading, parent, false));


            default:
                throw new IllegalArgumentException("Unhandled view type given");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        // Result holders get the list index minus the associate row count, so they index straight
        // into the result set. Associate holders use the raw index because their rows come first.
        if (holder instanceof AdmAreaViewHolder) {
            ((AdmAreaViewHolder) holder).bind(index - adjustPositionForAssociate());
        } else if (holder instanceof PoiViewHolder) {
            ((PoiViewHolder) holder).bind(index - adjustPositionForAssociate());
        } else if (holder instanceof AssociateDataViewHolder) {
            // Online split results win when they are non-empty. Otherwise the row comes from the
            // offline country/city list at the same index.
            List<OnlineSearchResultBean.ExtDataBean.CitysBean> citysBeans = TTSearchEngine.INST.getResults().getOnlineQuerySplitResult();
            if (citysBeans != null && citysBeans.size() > 0) {
                ((AssociateDataViewHolder) holder).bind(citysBeans.get(index));
            } else {
                /**
                 * 本地返回（地图）
                 */
                AssociateBean.CountryCityBean countryCityBean = TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().get(index);

                ((AssociateDataViewHolder) holder).bind(countryCityBean);
            }

        } else if (holder instanceof LoadingMoreFootViewHolder) {
            ((LoadingMoreFootViewHolder) holder).shouldShow(TTSearchEngine.INST.getResults().isHasMore());
        }
    }

    /**
     * 联想词Item条数
     */
    private int adjustPositionForAssociate() {
        // Picks the source by isOnlineSearchResult: the online list's size, with null counted as
        // zero, or else the offline country/city list's size. It is called several times for each
        // row, so each call reflects the current engine state.
        boolean isOnlineSearchResult = TTSearchEngine.INST.getResults().isOnlineSearchResult();
        List<OnlineSearchResultBean.ExtDataBean.CitysBean> onlineQuerySplitResult = TTSearchEngine.INST.getResults().getOnlineQuerySplitResult();
        if (isOnlineSearchResult) {
            return onlineQuerySplitResult != null ? onlineQuerySplitResult.size() : 0;
        } else {
            return TTSearchEngine.INST.getResults().getOfflineCountryCitySplitItem().size();
        }
    }

    @Override
    public int getItemViewType(int index) {
        // The footer sits right after the last result. With 2 associate rows and 5 results it is
        // index 7, and that row exists only when getItemCount added the extra slot for hasMore.
        if (index == TTSearchEngine.INST.getResults().size() + adjustPositionForAssociate())
            return TYPE_FOOTER;
        // Indices below the associate count are suggestion rows.
        if (index < adjustPositionForAssociate()) {
            return TYPE_ASSOCIATE;
        } else {
            // Result index after removing the associate rows. Any source type other than city,
            // country or state is shown as a POI row.
            ResultData d = TTSearchEngine.INST.getResults().get(index - adjustPositionForAssociate());
            // administrative area source types
            if (d.sourceType() != ResultData.Common.SOURCE_TYPE_CITY && d.sourceType() != ResultData.Common.SOURCE_TYPE_COUNTRY && d.sourceType() != ResultData.Common.SOURCE_TYPE_STATE) {
                return TYPE_POI;
            }
            return TYPE_ADMIN_AREA;
        }

    }

    @Override
    public int getItemCount() {
        // Example: 2 associate rows plus 5 results gives 7 rows, or 8 with the footer when more
        // pages exist.
        if (TTSearchEngine.INST.getResults().isHasMore()) {
            return TTSearchEngine.INST.getResults().size() + 1 + adjustPositionForAssociate();
        } else {
            return TTSearchEngine.INST.getResults().size() + adjustPositionForAssociate();
        }
    }


    /**
     * Counts results only, without associate rows or the footer.
     */
    public int getDataCount() {
        return TTSearchEngine.INST.getResults().size();
    }


    /**
     * Empties the engine's shared result set directly. The adapter holds no copy, so its counts
     * drop at once.
     */
    public void clear() {
        TTSearchEngine.INST.getResults().clear();
    }


    @Override
    public long getItemId(int index) {
        // Returns the adapter position as the id, so an item's id changes whenever rows shift.
        return index;
    }


    private static class LoadingMoreFootViewHolder extends RecyclerView.ViewHolder {
        View footView;

        public LoadingMoreFootViewHolder(View itemView) {
            super(itemView);
            footView = itemView;
        }

        /**
         * Called with the engine's hasMore flag on each bind. GONE also removes the space the
         * footer takes up.
         */
        void shouldShow(boolean should) {
            if (should) {
                footView.setVisibility(View.VISIBLE);
            } else {
                footView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows one POI, map-data or admin result. Views are looked up by id once in the constructor,
     * and bind takes a data index into the shared result set.
     */
    private class PoiViewHolder extends RecyclerView.ViewHolder {
        final TextView         mTitle;
        final TextView         mTitleEn;
        final RatingBar        mRatingBar;
        final LinearLayout     mRateLayout;
        final TextView         mRatingLabel;
        final TextView         mAddress;
        final TextView         mDistance;
        final TextView         mCountry;
        final TextView         mTag;
        final ViewGroup        mTagLayout;
        final FuelLandscapeItemView mFuelView;
        final SearchDebugView mSearchDebugView;
        final ImageView       mIvPoi;

        PoiViewHolder(View root) {
            super(root);
            mTitle = root.findViewById(R.id.title);
            mTitleEn = root.findViewById(R.id.title_en);
            mRatingBar = root.findViewById(R.id.rating_bar);
            mRateLayout = root.findViewById(R.id.layout_rating);
            // The rating label id comes from a different R class than the other views.
            mRatingLabel = root.findViewById(com.dralabex.supermap.R.id.rating_label);
            mAddress = root.findViewById(R.id.address);
            mDistance = root.findViewById(R.id.distance);
            mCountry = root.findViewById(R.id.country);
            mTag = root.findViewById(R.id.tag);
            mTagLayout = root.findViewById(R.id.tag_layout);
            mFuelView = root.findViewById(R.id.fuel_view);
            mSearchDebugView = root.findViewById(R.id.search_list_debug_view);
            mIvPoi = root.findViewById(R.id.ivPOI);
        }

        /**
         * position is the data index, not the adapter position. The click listener captures it
         * together with data.
         */
        void bind(final int position) {
            final ResultData data = TTSearchEngine.INST.getResults().get(position);
            /**
             * 本地化
             */
            boolean isZh = LocaleHelper.isZH();
            // The tag serves both as the bracketed label and as the last fallback for the title.
            String subTitle = data.uiTag();
            String title = null;


            // A Chinese locale with a Chinese name uses that name. Otherwise the order is English
            // name, then Chinese name, then tag. Example: a non-Chinese locale with an empty
            // enName and cnName "X" gives the title "X".
            if (isZh && !TextUtils.isEmpty(data.cnName())) {
                title = data.cnName();
            } else {
                title = data.enName();
                if (TextUtils.isEmpty(title)) {
                    title = data.cnName();
                }
                if (TextUtils.isEmpty(title)) {
                    title = subTitle;
                }
            }

            UiUtils.setTextAndShow(mTitle, title);
            // A non-empty tag is shown in square brackets, so Hotel shows as [Hotel]. An empty tag
            // hides the view.
            if (TextUtils.isEmpty(subTitle)) UiUtils.hide(mTag);
            else UiUtils.setTextAndShow(mTag, "[" + subTitle + "]");
            UiUtils.setTextAndShow(mAddress, data.address());

            // Distance is hidden whenever LocationHelper reports the device is in China, whatever
            // the data holds.
            if (LocationHelper.get().isInChina()) {
                UiUtils.hide(mDistance);
            } else {
                UiUtils.setTextAndHideIfEmpty(mDistance, data.uiDistance());
            }

            // The rating block starts hidden, and showRating may reveal it in the POI path.
            UiUtils.hide(mRateLayout);
            // POI and map-data results share this path through getAsPoi, and admin results take
            // the isAdm branch. Any other result keeps only the fields set above.
            if (data.isPoi() || data.isMapsMeResult()) {
                IPoiInfoInterface poi = data.getAsPoi();

                UiUtils.hide(mTitleEn);
                UiUtils.hide(mRateLayout);
                UiUtils.setTextAndHideIfEmpty(mCountry, poi.regionCityName());
                UiUtils.hide(mTitleEn);
                // The fuel view is shown only with a non-empty fuel type and a positive price.
                // Type and price are set on the view even when it stays hidden.
                UiUtils.showIf(!TextUtils.isEmpty(poi.fuelType()) && poi.fuelPrice() > 0, mFuelView);
                mFuelView.setFuelType(poi.fuelType());
                mFuelView.setFuelPrice(poi.fuelPrice());
                showRating(poi.grade());

                // The second line prefers the recommends text with commas turned into 、, so "a,b"
                // shows as "a、b". Next comes an English name that differs from the title.
                // Otherwise the line is hidden.
                String baseTitle = poi.recommends();
                if (!TextUtils.isEmpty(baseTitle)) {
                    baseTitle = baseTitle.replaceAll(",", "、");
                    UiUtils.setTextAndShow(mTitleEn, baseTitle);
                } else if (!title.equals(data.enName()) && !TextUtils.isEmpty(data.enName())) {
                    UiUtils.setTextAndShow(mTitleEn, data.enName());
                } else {
                    UiUtils.hide(mTitleEn);
                }

                // Icon by POI type. Attraction and forbiddance share the scene icon, and any
                // unlisted type gets the default icon.
                switch (data.getAsPoi().poiType()) {
                    case OnlineSearchManager.POI_TYPE_FOOD:
                        mIvPoi.setImageResource(R.drawable.btn_ico_food);
                        break;
                    case OnlineSearchManager.POI_TYPE_ATTRACTION:
                    case OnlineSearchManager.POI_TYPE_FORBIDDANCE:
                        mIvPoi.setImageResource(R.drawable.btn_ico_scene);
                        break;
                    case OnlineSearchManager.POI_TYPE_FUEL:
                        mIvPoi.setImageResource(R.drawable.btn_ico_gas);
                        break;
                    case OnlineSearchManager.POI_TYPE_HOTEL:
                        mIvPoi.setImageResource(R.drawable.btn_ico_hotel);
                        break;
                    case OnlineSearchManager.POI_TYPE_AIRPORT_TBL:
                        mIvPoi.setImageResource(R.drawable.btn_ico_airport);
                        break;
                    case OnlineSearchManager.POI_TYPE_ENTERTAINMENT:
                        mIvPoi.setImageResource(R.drawable.btn_ico_entertaiment);
                        break;
                    case OnlineSearchManager.POI_TYPE_SHOPPING:
                        mIvPoi.setImageResource(R.drawable.btn_ico_shopping);
                        break;
                    case OnlineSearchManager.POI_TYPE_COUNTRY_CITY:
                        mIvPoi.setImageResource(R.drawable.btn_ico_city);
                        break;
                    case OnlineSearchManager.POI_TYPE_STORE:
                        mIvPoi.setImageResource(R.drawable.btn_icon_store);
                        break;
                    default:
                        mIvPoi.setImageResource(R.drawable.btn_ico_default);
                        break;
                }

                // A matching tag replaces the type icon. hospitals and banks are single strings,
                // so contains tests whether the tag appears anywhere within the list text. For
                // example, a tag of Bank matches.
                if (!TextUtils.isEmpty(subTitle)) {

                    //针对不同结果使用不同icon
                    if (hospitals.contains(subTitle)) {
                        mIvPoi.setImageResource(R.drawable.btn_ico_hospital);
                    } else if ("停车场".equals(subTitle)) {
                        mIvPoi.setImageResource(R.drawable.btn_ico_park);
                    } else if (banks.contains(subTitle)) {
                        mIvPoi.setImageResource(R.drawable.btn_ico_bank);
                    }
                }


            } else if (data.isAdm()) {
                // The English name becomes the second line only when it differs from the title.
                // The country comes from the admin extra.
                UiUtils.hide(mFuelView);
                UiUtils.hide(mRateLayout);
                if (title.equals(data.enName()) || TextUtils.isEmpty(data.enName())) {
                    UiUtils.hide(mTitleEn);
                } else {
                    UiUtils.setTextAndShow(mTitleEn, data.enName());
                }
                UiUtils.setTextAndHideIfEmpty(mCountry, data.getAdmExtra().getCountryName());
            }

            // Map-data results overwrite the country set above. In a Chinese locale they use the
            // name from the country item found by coordinates. In any other locale, or when that
            // lookup returns null, they use MapFramework's country name.
            if (data.isMapsMeResult()) {
                CountryItem countryItem = MapsmeDBUtil.getCountryItem(data.lat(), data.lng());
                if (!isZh || countryItem == null) {
                    String countryName = MapFramework.GetCountryName(data.lat(), data.lng());
                    UiUtils.setTextAndHideIfEmpty(mCountry, countryName);
                } else {
                    UiUtils.setTextAndHideIfEmpty(mCountry, countryItem.name);
                }
            }

            // Each bind sets a new listener over the old one, so a recycled row reports the data
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SearchAdapter.this.itemClickedListener != null) {
                        SearchAdapter.this.itemClickedListener.showSingleResultOnMap(data, position);
                    }
                }
            });

            // Debug details are filled only when POI_IS_DEBUG is on.
            if (Constants.POI_IS_DEBUG) {
                mSearchDebugView.setInfo(data);
            }

        }

        /**
         * A rating of 3.46 sets the bar to 3.46 and puts "3.5" in place of %s in the grade string.
         * Locale.ENGLISH keeps the decimal point a dot. A rating of zero or less hides the block.
         */
        void showRating(double rating) {
            if (rating > 0) {
                UiUtils.show(mRateLayout);
                mRatingBar.setRating((float) rating);
                UiUtils.setTextAndShow(mRatingLabel, StrUtil.str(R.string.grade).replace("%s", String.format(Locale.ENGLISH, "%.1f", rating)));
            } else {
                UiUtils.hide(mRateLayout);
            }
        }


    }


    /**
     * Admin-area row whose fields are filled by ButterKnife.bind through the matching _ViewBinding
     * class. That class assigns the fields directly, so they must not be private.
     */
    public class AdmAreaViewHolder extends RecyclerView.ViewHolder {
        private View container;
        @BindView(R.id.ivPOI)
        ImageView ivPOI;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.title_en)
        TextView titleEn;
        @BindView(R.id.country)
        TextView country;
        @BindView(R.id.search_list_debug_view)
        SearchDebugView searchListDebugView;

        AdmAreaViewHolder(View root) {
            super(root);
            container = root;
            ButterKnife.bind(this, root);
        }

        /**
         * The title prefers the name for the current locale and falls back to the other. The
         * English name appears as a second line only when a Chinese name exists, and empty values
         * hide their views.
         */
        void bind(final int position) {
            final ResultData data = TTSearchEngine.INST.getResults().get(position);
            IAdmPoi adm = data.getAsAdm();

            String title = "";
            if (LocaleHelper.isZH()) {
                title = !TextUtils.isEmpty(adm.getCnName()) ? adm.getCnName() : adm.getEnName();
            } else {
                title = !TextUtils.isEmpty(adm.getEnName()) ? adm.getEnName() : adm.getCnName();
            }

            UiUtils.setTextAndShow(this.title, title);
            // Example: tag City shows as [City]. An empty tag hides the view.
            UiUtils.setTextAndHideIfEmpty(tag, TextUtils.isEmpty(adm.getTag()) ? "" : "[" + adm.getTag() + "]");
            UiUtils.setTextAndHideIfEmpty(titleEn, !TextUtils.isEmpty(adm.getCnName()) ? adm.getEnName() : "");
            UiUtils.setTextAndHideIfEmpty(this.country, adm.getCountryName());

            // The whole row is the tap target, and it reports the data index it was bound with.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SearchAdapter.this.itemClickedListener != null) {
                        SearchAdapter.this.itemClickedListener.showSingleResultOnMap(data, position);
                    }
                }
            });

        }

    }

    /**
     * Suggestion row with two bind overloads, one for online split results and one for offline
     * country/city items. Both write the place path to cityTv and the keyword to titleTv.
     */
    public static class AssociateDataViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.associate_result_tv)
        TextView titleTv;
        @BindView(R.id.city_tv)
        TextView cityTv;
        @BindView(R.id.associate_result_container)
        ConstraintLayout associateResultContainer;
        @BindView(R.id.search_icon)
        ImageView searchIcon;

        OnItemClickedListener itemClickedListener;

        public AssociateDataViewHolder(View itemView, OnItemClickedListener onItemClickedListener) {
            super(itemView);
            rootView = itemView;
            itemClickedListener = onItemClickedListener;
            ButterKnife.bind(this, itemView);
        }
        /**
         * A Chinese locale joins region, state and city with spaces, largest first. Other locales
         * list city, state, region with a full-width comma. Example: city Paris and region France
         * give "Paris，France".
         */
        private void bind(OnlineSearchResultBean.ExtDataBean.CitysBean extDataBean) {
            boolean isZh = LocaleHelper.isZH();
            StringBuilder sb = new StringBuilder();
            if (isZh){
                if (!TextUtils.isEmpty(extDataBean.getRegion_cn())){
                    sb.append(extDataBean.getRegion_cn()).append(' ');
                }
                if (!TextUtils.isEmpty(extDataBean.getState_cn())){
                    sb.append(extDataBean.getState_cn()).append(' ');
                }
                if (!TextUtils.isEmpty(extDataBean.getCity_cn())){
                    sb.append(extDataBean.getCity_cn());
                }
            }else {
                if (!TextUtils.isEmpty(extDataBean.getCity_en())){
                    sb.append(extDataBean.getCity_en()).append('\uff0c');
                }
                if (!TextUtils.isEmpty(extDataBean.getState_en())){
                    sb.append(extDataBean.getState_en()).append('\uff0c');
                }
                if (!TextUtils.isEmpty(extDataBean.getRegion_en())){
                    sb.append(extDataBean.getRegion_en());
                }
            }
            cityTv.setText(sb.toString());
            UiUtils.setTextAndHideIfEmpty(titleTv,extDataBean.getSearch_keyword());
        }
        /**
         * Same layout as the online overload, but using the offline bean's getters and its
         * keyword.
         */
        private void bind(AssociateBean.CountryCityBean data) {
            boolean isZh = LocaleHelper.isZH();
            StringBuilder sb = new StringBuilder();
            if (isZh){
                if (!TextUtils.isEmpty(data.getRegionCn())){
                    sb.append(data.getRegionCn()).append(' ');
                }
                if (!TextUtils.isEmpty(data.getStateCn())){
                    sb.append(data.getStateCn()).append(' ');
                }
                if (!TextUtils.isEmpty(data.getCityCn())){
                    sb.append(data.getCityCn());
                }
            }else {
                if (!TextUtils.isEmpty(data.getCityEn())){
                    sb.append(data.getCityEn()).append('\uff0c');
                }
                if (!TextUtils.isEmpty(data.getStateEn())){
                    sb.append(data.getStateEn()).append('\uff0c');
                }
                if (!TextUtils.isEmpty(data.getRegionEn())){
                    sb.append(data.getRegionEn());
                }
            }
            cityTv.setText(sb.toString());
            UiUtils.setTextAndHideIfEmpty(titleTv,data.getKeyword());

        }

        /**
         * Returns the locale's name followed by a space when whichSeparator is false, or a
         * full-width comma when it is true. Returns an empty string when that name is empty.
         */
        private String countryStateCityStr(boolean isZh, String cnName, String enName, boolean whichSeparator) {
            if (isZh) {
                return !TextUtils.isEmpty(cnName) ? cnName + (!whichSeparator ? " " : "，") : "";
            } else {
                return !TextUtils.isEmpty(enName) ? enName + (!whichSeparator ? " " : "，") : "";
            }
        }

        /**
         * Reached through the binding class's debounced listener on the container. It uses the
         * listener captured when the holder was built.
         */
        @OnClick(R.id.associate_result_container)
        public void onViewClicked() {
            itemClickedListener.startSearchWithAssociateResult(rootView);
        }
    }

    /**
     * Asks for the next online page only when the engine reports more results and no request is
     * already marked. onRunFinish is passed to the engine. The flag is then set and stays set
     * until setLoadingMore(false) is called.
     */
    public void loadMoreData(final Runnable onRunFinish) {
        if (TTSearchEngine.INST.getResults().isHasMore() && !isLoadingMore) {
            TTSearchEngine.INST.doOnlineSearchMore(true, "TAG_SEARCH_FRAGMENT_KEY_WORD", onRunFinish);
            isLoadingMore = true;
        }
    }

    /**
     * Tag lists joined by 、. PoiViewHolder.bind reads them with String.contains.
     */
    private static final String hospitals = "诊所、私人诊所、医院、Clinic、clinic、hospital、Doctor";
    private static final String banks = "银行、money、Bank";


    public boolean isLoadingMore() {
        return isLoadingMore;
    }

    /**
     * Lets the caller clear the paging guard once a page has arrived, so loadMoreData can fire
     * again.
     */
    public void setLoadingMore(boolean loadingMore) {
        isLoadingMore = loadingMore;
    }

}
