/*
 * Drives a search suggestion list in which fixed rows come first: either a category header or a
 * mark row, plus an optional my-position row. Search history entries loaded from the database
 * follow, then a trailing clear-all row. getItemCount and getItemViewType derive the same row
 * layout from three flags fixed in the constructor, and onBindViewHolder removes those offsets to
 * index mDataList. Taps are forwarded to the Callback given to setCallback, or in the report flow
 * to a picker fragment shown on the attached fragment's activity. Deleting a row updates both the
 * database helper and the in-memory list before notifying the RecyclerView.
 */
package com.zentafen.widget.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbezo.maps.MwmActivity;
import com.lorbezo.maps.R;
import com.lorbezo.maps.bookmarks.data.MapObject;
import com.lorbezo.maps.restrictedArea.statistics.UploadTask;
import com.lorbezo.maps.routing.RoutingController;
import com.dralabex.map.onlinemap.lightfunction.AddressErrorReportFragment;
import com.dralabex.map.onlinemap.lightfunction.PickLocationFragment;
import com.dralabex.map.onlinemap.navigation.StartEndPoint;
import com.dralabex.module.common.LibCommonCtx;
import com.dralabex.module.common.locale.LocaleHelper;
import com.zentafen.DatabaseUtils.searchHistory.PoiSearchHistoryTbl;
import com.zentafen.DatabaseUtils.searchHistory.SearchHistoryHelper;
import com.zentafen.adapter.PoiSurroundAdapter;
import com.zentafen.feature.report.PickErrorLocationOnMapResultEvent;
import com.zentafen.util.ResUtil;
import com.zentafen.widget.Poi.TagCloudView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchFragmentAdapter extends RecyclerView.Adapter<SearchFragmentAdapter.BaseViewHolder> {
    /**
     * Common holder type so one adapter can return all five row kinds; mText is filled only for
     * the clear and my-position rows.
     */
    protected static abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public TextView mText = null;

        BaseViewHolder( View view ) {
            super( view );
        }
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; any other
     * value makes onCreateViewHolder throw.
     */
    private static final int TYPE_ITEM        = 0;
    private static final int TYPE_CLEAR       = 1;
    private static final int TYPE_MY_POSITION = 2;
    private static final int TYPE_HEAD        = 3;
    private static final int TYPE_MARK        = 4;

    /**
     * The three show flags are final, so the row layout changes only through mDataList.
     * mShowHeadPosition and mShowMarkPosition are always opposites, so exactly one of the header
     * and mark rows appears.
     */
    private final boolean               mShowMyPosition;
    private final boolean               mShowHeadPosition;
    private final boolean               mShowMarkPosition;
    private       List<PoiSearchHistoryTbl> mDataList;
    private final SearchToolbarController mSearchToolbarController;
    /**
     * Selects which branch pickLocation takes; it stays false until setFromReport(true) is called.
     */
    private       boolean               mFromReport = false;
    /**
     * Kept in a field so the pick callback can close the same fragment instance that was shown.
     */
    private       AddressErrorReportFragment addressErrorReportFragment;

    private Callback mCallback;
    private Fragment mFragment;

    public SearchFragmentAdapter(SearchToolbarController searchToolbarController, boolean isFromMapSearch) {
        mSearchToolbarController = searchToolbarController;
        // The my-position row appears only if routing is waiting for a POI pick when the adapter
        // is built; later changes to that state are not picked up.
        mShowMyPosition = RoutingController.get().isWaitingPoiPick();
        mShowHeadPosition = isFromMapSearch;
        mShowMarkPosition = !mShowHeadPosition;
        // The list must exist before refreshHistoryFromDB runs, because the query callback clears
        // and fills it.
        mDataList = new ArrayList<>();
        refreshHistoryFromDB();
    }

    public static class ViewHolder extends BaseViewHolder {
        public ViewHolder( View view ) {
            super( view );
        }
    }

    /**
     * Non-static so its click handlers can reach the adapter's toolbar controller and callback.
     */
    public class HeadViewHolder extends BaseViewHolder {
        @BindView( R.id.poi_recyclerview )
        RecyclerView   poiRecyclerview;
        @BindView( R.id.poi_tagView )
        TagCloudView   poiTagView;
        View root;
        PoiSurroundAdapter mPoiSurroundAdapter;

        HeadViewHolder( View view ) {
            super( view );
            root = view;
            ButterKnife.bind( this, view );
            // Nearby categories are shown in a four-column grid.
            poiRecyclerview.setLayoutManager( new GridLayoutManager( view.getContext(), 4 ) );
            poiRecyclerview.setHasFixedSize( true );
            poiRecyclerview.setAdapter( mPoiSurroundAdapter = new PoiSurroundAdapter( view.getContext() ) );
            // A category tap reports a usage event, writes the keyword into the toolbar without
            // starting a search there, and closes the toolbar. It then lets the callback run the
            // category search; either receiver may be null and is then skipped.
            mPoiSurroundAdapter.setOnItemClickListener( (itemView, keyword) -> {
                UploadTask.uploadMP("search.home.btnMainSearch");
                if (mSearchToolbarController != null) {
                    mSearchToolbarController.setQueryTextWithNoSearch(keyword);
                    mSearchToolbarController.deactivate();
                }
                if (mCallback != null) {
                    mCallback.searchCategory(keyword);
                }
            });

            poiTagView.setTags(ResUtil.getMoreSearchTag(view.getContext()));
            poiTagView.setOnTagClickListener(index -> {
                UploadTask.uploadMP("search.home.btnSubSearch");
                // -1 is the "more" entry: expand the tag list instead of searching
                if (index == -1) {
                    poiTagView.singleLine(false);
                } else {
                    if (mSearchToolbarController != null) {
                        // Same flow as the grid tap, but the keyword is the tapped tag's text.
                        mSearchToolbarController.setQueryTextWithNoSearch(poiTagView.getTag(index));
                        mSearchToolbarController.deactivate();
                    }
                    if (mCallback != null) {
                        mCallback.searchCategory(poiTagView.getTag(index));
                    }
                }
            });
        }
    }


    public class HistoryViewHolder extends BaseViewHolder {

        @BindView( R.id.history )
        TextView history;

        @BindView( R.id.delete )
        ImageView mDel;

        @BindView( R.id.icon_history )
        ImageView iconHistory;

        public HistoryViewHolder( View view ) {
            super( view );
            ButterKnife.bind( this , view );
        }

    }

    public class MarkViewHolder extends BaseViewHolder {

        @BindView(R.id.addMark)
        TextView addMark;

        @BindView(R.id.addPoint)
        TextView addPoint;

        public MarkViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder( final ViewGroup parent , int viewType ) {
        View             view;
        BaseViewHolder holder;
        switch (viewType) {
            // The clear row is itself the TextView. Tapping it wipes all stored history and the
            // in-memory list; getItemCount then drops this row too, because the list is empty.
            case TYPE_CLEAR:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_search_clear_history , parent , false );
                holder = new ViewHolder( view );
                holder.mText = (TextView)view;
                holder.mText.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        SearchHistoryHelper.getInstance().deleteAll();
                        mDataList.clear();
                        notifyDataSetChanged();
                    }
                } );
                break;
            case TYPE_MY_POSITION:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_search_my_position , parent , false );
                holder = new ViewHolder( view );
                holder.mText = (TextView) view.findViewById( R.id.tv );
                holder.mText.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        // Called without a null check, so setCallback must have run before this
                        // row can be tapped.
                        mCallback.pickMyLocation();
                    }
                } );
                break;
            case TYPE_HEAD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_head, parent, false);
                holder = new HeadViewHolder(view);
                break;
            case TYPE_MARK:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_mark, parent, false);
                holder = new MarkViewHolder(view);
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_search_recent_new , parent , false );
                holder = new HistoryViewHolder( view );
                break;
            default:
                // getItemViewType only returns the five constants above, so this branch is not
                // reached through it.
                throw new IllegalArgumentException( "Unsupported ViewHolder type given" );
        }
        return holder;
    }

    @Override
    public void onBindViewHolder( BaseViewHolder holder , int position ) {
        // History rows sit after the fixed rows, so each shown fixed row is subtracted to get the
        // list index. Example: not from map search, waiting for a POI pick, three entries gives
        // rows 0 my position, 1 mark, 2 to 4 history and 5 clear; row 3 becomes 3 - 1 - 1 = 1.
        // Head and mark never both count because their flags are opposites.
        if (getItemViewType( position ) == TYPE_ITEM) {
            if (mShowHeadPosition) {
                position--;
            }
            if (mShowMyPosition) {
                position--;
            }
            if (mShowMarkPosition) {
                position--;
            }
            PoiSearchHistoryTbl model = mDataList.get( position );
            String cnName = model.getCnName();

            final String  name;
            // The Chinese name wins when the locale is Chinese or no English name exists, but only
            // if it is non-empty. Otherwise the English name is used, even if it is empty too.
            if ((LocaleHelper.isZH()||TextUtils.isEmpty(model.getEnName()))&&!TextUtils.isEmpty(cnName)) {
                name = cnName;
            } else {
                name = model.getEnName();
            }
            HistoryViewHolder historyViewHolder = (HistoryViewHolder)holder;
            historyViewHolder.history.setText( name );
            // Keyword entries get the keyword icon. Every other source gets the recent-search
            // icon.
            if (model.getDataFrom() == SearchHistoryHelper.DATA_FROM_KEYWORD_AUTO || model.getDataFrom() == SearchHistoryHelper.DATA_FROM_KEYWORD_ALL) {
                historyViewHolder.iconHistory.setImageResource( R.drawable.search_keyword );
            } else {
                historyViewHolder.iconHistory.setImageResource( R.drawable.ic_search_recent );
            }
            // Both listeners capture the list index computed at bind time.
            final int positionFinal = position;
            historyViewHolder.history.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    if (mCallback != null) {
                        mCallback.showHistoryResultOnMap( mDataList.get( positionFinal ) );
                    }
                }
            } );
            historyViewHolder.mDel.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // The entry is removed from the database and from the list. A full refresh
                    // then rebinds the visible rows, which recomputes the captured indices of the
                    // later rows.
                    SearchHistoryHelper.getInstance().delete( mDataList.get( positionFinal ) );
                    mDataList.remove( positionFinal );
                    notifyDataSetChanged();
                }
            } );
        }else if (getItemViewType(position) == TYPE_MARK) {
            // Mark row: addMark asks the callback to choose from favorites, and addPoint goes
            // through pickLocation.
            MarkViewHolder markViewHolder = (MarkViewHolder) holder;
            markViewHolder.addMark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.pickPoiFromFavorite();
                    }
                }
            });
            markViewHolder.addPoint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickLocation();
                }
            });
        }
    }

    /**
     * In the report flow, opens an error-report picker seeded with the current map camera
     * position; otherwise it defers to the callback's map picker. The report path needs
     * attachFragment to have been called and a hosting MwmActivity, because it casts
     * mFragment.getActivity().
     */
    private void pickLocation() {
        if (mFromReport) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(AddressErrorReportFragment.Companion.getCAMERAPOSITION_KEY(), MwmActivity.getInstance().getMapInterface().getCameraPosition());
            addressErrorReportFragment = AddressErrorReportFragment.Companion.initAddressErrorReportFragment(new PickLocationFragment.PicklocationCallBack() {
                @Override
                public void pickLocation(StartEndPoint startEndPoint) {
                    PickErrorLocationOnMapResultEvent event = new PickErrorLocationOnMapResultEvent();
                    // The POI title falls back to the address when the display name is empty; the
                    // last argument is the app's click-on-the-map string.
                    MapObject.Poi mapObject =
                            new MapObject.Poi(TextUtils.isEmpty(startEndPoint.nameDisplay) ? startEndPoint.address : startEndPoint.nameDisplay,
                                    startEndPoint.position.latitude(), startEndPoint.position.longitude(),
                                    LibCommonCtx.getInstanceApp().getResources().getString(R.string.click_on_the_map));
                    mapObject.setPoiId(startEndPoint.getPoiId());
                    mapObject.setPoiTable(startEndPoint.getPoiType());
                    event.setMapObject(mapObject);
                    // The picked point reaches listeners through the default EventBus, not through
                    // Callback, and the picker fragment is then closed.
                    EventBus.getDefault().post(event);
                    ((MwmActivity) mFragment.getActivity()).closeFragment(addressErrorReportFragment);
                }

                @Override
                public void backPress() {

                }
            });
            addressErrorReportFragment.setArguments(bundle);
            ((MwmActivity) mFragment.getActivity()).showDialogFragment(addressErrorReportFragment);
        }else {
            mCallback.pickLocationFromMap();
        }
    }

    @Override
    public int getItemCount() {
        // The clear row is counted only when there is history. Example: from map search, not
        // waiting for a pick, two entries gives 2 + 1 clear + 1 head = 4, laid out as head at 0,
        // history at 1 and 2, and clear at 3.
        int count = mDataList.size();
        if (count >0) {
            count++;
        }
        if (mShowHeadPosition) {
            count++;
        }

        if (mShowMyPosition) {
            count++;
        }

        if (mShowMarkPosition) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType( int position ) {
        // Starts as TYPE_CLEAR, so any position past the history rows, after offsets, is the clear
        // row. With the header: head at 0, then my position at 1 if shown. Without it: my position
        // at 0 and mark at 1, or mark alone at 0. The position is shifted past those rows before
        // it is compared with mDataList.size().
        int type = TYPE_CLEAR;
        if (mShowHeadPosition) {
            if (position == 0) {
                type = TYPE_HEAD;
                return type;
            }
            if (mShowMyPosition) {
                if (position == 1) {
                    type = TYPE_MY_POSITION;
                    return type;
                }
                position--;
            }
            position--;
        } else if (mShowMyPosition) {
            if (position == 0) {
                type = TYPE_MY_POSITION;
                return type;
            }
            if (mShowMarkPosition) {
                if (position == 1) {
                    type = TYPE_MARK;
                    return type;
                } else {
                    position--;
                }
            }
            position--;
        } else {
            if (mShowMarkPosition) {
                if (position == 0) {
                    type = TYPE_MARK;
                    return type;
                }
                position--;
            }
        }

        if (position < mDataList.size()) {
            type = TYPE_ITEM;
        }
        return type;
    }

    /**
     * Replaces the whole list with the query result and redraws; the current contents are dropped,
     * not merged.
     */
    public void refreshHistoryFromDB() {
        SearchHistoryHelper.getInstance().query( new SearchHistoryHelper.Callback() {
            @Override
            public void queryList(List<PoiSearchHistoryTbl> list) {
                mDataList.clear();
                mDataList.addAll(list);
                notifyDataSetChanged();
            }
        } );

    }

    /**
     * Must be set to true before a mark-row point tap for pickLocation to take the report branch.
     */
    public void setFromReport(boolean fromReportPage) {
        mFromReport = fromReportPage;
    }

    public void attachFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * Hooks for the hosting screen. searchCategory receives a grid keyword or tag text, and
     * showHistoryResultOnMap receives the tapped history entry.
     */
    public interface Callback {
        void pickMyLocation();

        void showHistoryResultOnMap(PoiSearchHistoryTbl poiSearchHistoryTbl);

        void searchCategory(String category);

        void pickLocationFromMap();

        void pickPoiFromFavorite();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

}
