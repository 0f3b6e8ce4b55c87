/*
 * Binds product category records to item_producttype cells, each with the record's list picture
 * and its type name. The picture goes through ImageLoader, with classify_picture passed for both
 * resource arguments. Cells are recycled through a tagged holder, and setItems swaps the list and
 * redraws.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.GetTypeBean.TypeListBean;
import com.teldanix.baimi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor overwrites this empty list, so callers must pass a non-null list for
     * getCount to read.
     */
    List<TypeListBean> items = new ArrayList<>();
    private ProductTypeHolder viewHolder;

    public ProductTypeAdapter(Context context, List<TypeListBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

    /**
     * Keeps the caller's list itself, so later edits to it appear after the next
     * notifyDataSetChanged.
     */
    public void setItems(List<TypeListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (view == null) {
            viewHolder = new ProductTypeHolder();
            view = layoutInflater.inflate(R.layout.item_producttype,null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_producttype_item);
            viewHolder.label = (TextView) view.findViewById(R.id.tv_producttype_item);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ProductTypeHolder) view.getTag();
        }
        // The picture comes from getListPic of TypeListBean, the same record type the seals grid
        // binds from getIndexPic.
        ImageLoader.load(context,items.get(i).getListPic(),viewHolder.icon,R.mipmap.classify_picture,R.mipmap.classify_picture);
        viewHolder.label.setText(items.get(i).getTypeName());
        return view;
    }

    static class ProductTypeHolder{
        ImageView icon;
        TextView label;
    }
}
