/*
 * Binds category records to item_sealstypegv grid cells, each showing the record's index picture
 * and its type name. The picture is loaded through ImageLoader, with small_picture passed for both
 * resource arguments. The list is held by reference: setItems swaps it and redraws, and cells are
 * recycled through a tagged holder, so child lookups run only on inflation.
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

import java.util.List;

public class SealsTypeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must be non-null once the grid asks for a count.
     */
    private List<TypeListBean> items;
    /**
     * Holder of the cell bound last, reassigned on each getView.
     */
    private SealsTypeHolder viewHolder;

    public SealsTypeAdapter(Context context, List<TypeListBean> items) {
        super();
        this.context = context;
        this.items = items;
    }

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
            viewHolder = new SealsTypeHolder();
            view = layoutInflater.inflate(R.layout.item_sealstypegv,null);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_sealstype_item);
            viewHolder.label = (TextView) view.findViewById(R.id.tv_sealstype_item);
            view.setTag(viewHolder);
        }else {
            viewHolder = (SealsTypeHolder) view.getTag();
        }
        ImageLoader.load(context,items.get(i).getIndexPic(),viewHolder.icon,R.mipmap.small_picture,R.mipmap.small_picture);
        viewHolder.label.setText(items.get(i).getTypeName());
        return view;
    }

    static class SealsTypeHolder{
        /**
         * getView can reach these private fields because the holder is nested inside this adapter.
         */
        private ImageView icon;
        private TextView label;
    }
}
