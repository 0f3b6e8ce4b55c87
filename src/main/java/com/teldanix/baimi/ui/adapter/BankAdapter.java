/*
 * Supplies a list or grid with one row per entry of two parallel lists: a label text and a
 * drawable resource id used as the row's background. Rows are recycled through a tag that holds
 * the looked-up child views, so findViewById runs only when a new row is inflated.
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

import java.util.List;

public class BankAdapter extends BaseAdapter {
    private Context context;
    /**
     * titles and icons are read at the same position, so icons needs at least as many entries as
     * titles; getCount counts titles alone.
     */
    List<String> titles;
    List<Integer> icons;
    /**
     * Holder of the row bound last; each getView call overwrites it.
     */
    private BankHolder holder;

    public BankAdapter(Context context, List<String> titles, List<Integer> resIds) {
        super();
        this.context = context;
        this.titles = titles;
        icons = resIds;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int i) {
        return titles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (convertView == null) {
            holder = new BankHolder();
            convertView = layoutInflater.inflate(R.layout.item_selectbank, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_select_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_select_item);
            convertView.setTag(holder);
        } else {
            holder = (BankHolder) convertView.getTag();
        }
        holder.label.setText(titles.get(position));
        holder.icon.setBackgroundResource(icons.get(position));
        return convertView;
    }

    static class BankHolder {
        ImageView icon;
        TextView label;
    }
}
