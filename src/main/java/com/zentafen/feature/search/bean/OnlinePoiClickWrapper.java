/*
 * Adapts the response to a click on an online POI to IPoiInfoInterface. Most getters read from the
 * message that is cached when the wrapper is constructed. Names fall back across languages and
 * tags are shortened for display. City, region, score and pinyin-name getters return fixed empty
 * values, since they read nothing from the response.
 */
package com.zentafen.feature.search.bean;

import android.text.TextUtils;

import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchManager;
import com.dralabex.map.onlinemap.search.onlinesearch.OnlineSearchResultBean;
import com.dralabex.map.onlinemap.search.onlinesearch.poiclick.OnlineSearchPoiClickResultBean;

import java.util.List;

public class OnlinePoiClickWrapper implements IPoiInfoInterface {

  /**
   * Kept alongside messageBean; only areaType reads through it.
   */
  private OnlineSearchPoiClickResultBean clickResultBean;
  private OnlineSearchPoiClickResultBean.MessageBean messageBean;

  public OnlinePoiClickWrapper(OnlineSearchPoiClickResultBean clickResultBean) {
    this.clickResultBean = clickResultBean;
    // Every getter dereferences this message, so the bean must carry a non-null message.
    messageBean = clickResultBean.getMessage();
  }


  @Override
  public double grade() {
    return messageBean.getGrade();
  }

  @Override
  public String cnName() {
    // Falls back to the English name when the Chinese one is empty, so a POI with a single name
    // shows it in either language; enName mirrors this.
    return TextUtils.isEmpty(messageBean.getCn_name()) ? messageBean.getEn_name() : messageBean.getCn_name();
  }

  @Override
  public int commentNum() {
    return messageBean.getComment_num();
  }

  @Override
  public String dbQuote() {
    // The category is resolved from the numeric POI type by the online search manager.
    return OnlineSearchManager.getInstance().getPoiCategory(messageBean.getPoi_type());
  }

  @Override
  public double dist() {
    return messageBean.getDis();
  }

  @Override
  public double distFromMe() {
    // Same value as dist, since the response carries a single distance.
    return messageBean.getDis();
  }

  @Override
  public String enName() {
    return TextUtils.isEmpty(messageBean.getEn_name()) ? messageBean.getCn_name() :
        messageBean.getEn_name();
  }

  @Override
  public double fuelPrice() {
    // A missing minimum-price entry gives 0 here and "" in fuelType.
    if(messageBean.getDetail().getMin_price()!=null){
      return messageBean.getDetail().getMin_price().getMin_price();
    }
    return 0;
  }

  @Override
  public String fuelType() {
    if(messageBean.getDetail().getMin_price()!=null){
      return messageBean.getDetail().getMin_price().getTypes();
    }
    return "";
  }

  @Override
  public long id() {
    return messageBean.getId();
  }

  @Override
  public double lat() {
    return messageBean.getLat();
  }

  @Override
  public double lng() {
    return messageBean.getLng();
  }

  @Override
  public int mwmId() {
    return messageBean.getMwm_id();
  }

  @Override
  public String address() {
    return messageBean.getAddress();
  }

  @Override
  public String uiTag() {
    // Keeps the text before the first "/", or before the first "," when there is no "/".
    // "cafe/bar,pub" gives "cafe", "cafe,bar" gives "cafe", and "cafe" stays whole. No tags give
    // "".
    String uiTag = messageBean.getTags();
    if (uiTag == null) {
      return "";
    }
    String split = "/";
    int index = uiTag.indexOf(split);
    if(index==-1){
      split=",";
      index = uiTag.indexOf(split);
    }
    if (index != -1) {
      uiTag = uiTag.substring(0, index);
    }
    return uiTag;
  }

  @Override
  public String recommends() {
    return messageBean.getRecommends();
  }

  @Override
  public String thumbPic() {
    return messageBean.getThumb_pic();
  }

  @Override
  public String tags() {
    return messageBean.getTags();
  }

  @Override
  public double sort() {
    return messageBean.getSort();
  }

  @Override
  public int regionId() {
    return messageBean.getRegion_id();
  }

  @Override
  public int areaType() {
    // The same message as messageBean, reached through the bean.
    return clickResultBean.getMessage().getArea_type();
  }

  @Override
  public String foodPrice() {
    return messageBean.getDetail().getAverage_prices();
  }

  @Override
  public List<OnlineSearchResultBean.MessageBean.DataBean.DetailBean.PriceBean> getFuelPrices() {
    return messageBean.getDetail().getPrice();
  }

  @Override
  public int poiType() {
    return messageBean.getPoi_type();
  }

  @Override
  public boolean hasDetail() {
    // Only the integer 1 means detail is available; any other value means none.
    return messageBean.getIs_detail() == 1;
  }

  @Override
  public String cityCn() {
    // The getters from here on read nothing from the response and return "" or 0.
    return "";
  }

  @Override
  public String cityEn() {
    return "";
  }

  @Override
  public int cityId() {
    return 0;
  }

  @Override
  public String cityName() {
    return "";
  }

  @Override
  public String debugInfo() {
    // Returns null rather than "", so callers must check for null.
    return null;
  }

  @Override
  public boolean isOnline() {
    // Always true, because this wraps an online response.
    return true;
  }

  @Override
  public String pyName() {
    return "";
  }

  @Override
  public String regionCityName() {
    return "";
  }

  @Override
  public String regionCn() {
    return "";
  }

  @Override
  public String regionEn() {
    return "";
  }

  @Override
  public double totalScore() {
    return 0;
  }
}
