/*
 * Binds Brand entries into 50dp rows that show the brand name. The one row whose Brand is the same
 * instance as the constructor's brand is marked by selecting its text and showing the select icon.
 */
package com.elvator.library.permission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvator.library.R;
import com.elvator.library.react.ui.adapter.BaseAdapter;
import com.elvator.library.utils.UIUtil;

import java.util.List;

public class BrandAdapter extends BaseAdapter<Brand,BaseAdapter.ViewHolder>{

  private Brand mBrand;
  public BrandAdapter(List<Brand> list,Brand brand){
    this.mBrand=brand;
    addAll(list);
  }

  @Override public BaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context=parent.getContext();
    View view= LayoutInflater.from(context).inflate(R.layout.zuji_lib_item_brand,null);
    // The item is inflated without a parent, so its XML root layout params are dropped. They are
    // set here instead: full width and a fixed 50dp height.
    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context,50)));
    return new ViewHolder(view);
  }

  private class ViewHolder extends BaseAdapter.ViewHolder<Brand> {

    TextView  name;
    ImageView select;

    public ViewHolder(View itemView) {
      super(itemView);
      name   = itemView.findViewById(R.id.brand_name);
      select = itemView.findViewById(R.id.select);
    }

    @Override
    public void update(BaseAdapter adapter, int position, Brand brand) {
      String value=brand.getBrandName();
      name.setText(value);
      // This is a reference comparison, so a Brand with equal fields but a different instance is
      // not marked.
      if (brand==mBrand){
        name.setSelected(true);
        select.setVisibility(View.VISIBLE);
      }else{
        name.setSelected(false);
        select.setVisibility(View.GONE);
      }
    }
  }
}
