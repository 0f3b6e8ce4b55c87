/*
 * Shows one row per team member in an AdapterView. getView inflates item_member only when no
 * recycled row is passed in, and keeps the row's three text views in a MemberHolder stored as the
 * row's tag. The list and the type flag are replaced together through updateData. getView reads
 * both on every bind, so the detail mark always follows the current type.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.MemberBean;

import java.util.List;

/**
 * The team's rows: nickname and joining time; direct members (type 1) open their detail, so
 * only their rows show the "详情" mark.
 */
public class MemberAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is kept by reference and must not be null, since getCount calls size() on
     * it.
     */
    private List<MemberBean.MemberListBean> members;
    /**
     * One value for the whole list: 1 shows the detail mark on every row, and any other value
     * hides it on all rows.
     */
    private int type;

    public MemberAdapter(Context context, List<MemberBean.MemberListBean> members, int type) {
        this.context = context;
        this.members = members;
        this.type = type;
    }

    public void updateData(List<MemberBean.MemberListBean> members, int type) {
        this.members = members;
        this.type = type;
        // Makes the attached view ask again for getCount and getView, so the new list and type
        // both take effect.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is only the position, so an id points to a different member after updateData
        // changes the list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberHolder holder;
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself, and parent is
            // passed only for its layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member, parent, false);
            holder = new MemberHolder();
            holder.nick = (TextView) convertView.findViewById(R.id.tv_member_nick_item);
            holder.time = (TextView) convertView.findViewById(R.id.tv_member_time_item);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_member_detail_item);
            convertView.setTag(holder);
        } else {
            holder = (MemberHolder) convertView.getTag();
        }
        MemberBean.MemberListBean member = members.get(position);
        holder.nick.setText(member.getNickName());
        holder.time.setText(member.getCreateTime());
        // Visibility is set in both directions because a recycled row keeps whatever state its
        // previous member left. GONE also frees the mark's space.
        holder.detail.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class MemberHolder {
        TextView nick;
        TextView time;
        TextView detail;
    }
}
