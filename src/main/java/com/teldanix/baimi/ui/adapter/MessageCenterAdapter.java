/*
 * Turns a list of MessageListBean into message rows for an AdapterView. Each new row is inflated
 * from item_messagecenter, and its title, content and time views are cached in a MessageHolder
 * tag. Recycled rows reuse that holder and skip the lookups. updateData swaps in a new list and
 * triggers a redraw; nothing else changes the data.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.MessageCenterBean;

import java.util.List;

/**
 * The message centre's rows: title, text and time of each message.
 */
public class MessageCenterAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is held by reference and must be non-null, because getCount reads its size
     * directly.
     */
    private List<MessageCenterBean.MessageListBean> messages;

    public MessageCenterAdapter(Context context, List<MessageCenterBean.MessageListBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void updateData(List<MessageCenterBean.MessageListBean> messages) {
        this.messages = messages;
        // Without this call the view would keep showing rows and counts from the old list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids are not stable when the list is replaced.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_messagecenter, parent, false);
            holder = new MessageHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_message_title_item);
            holder.content = (TextView) convertView.findViewById(R.id.tv_message_content_item);
            holder.time = (TextView) convertView.findViewById(R.id.tv_message_time_item);
            // The tag carries the holder so a recycled row skips the three findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (MessageHolder) convertView.getTag();
        }
        MessageCenterBean.MessageListBean message = messages.get(position);
        // All three texts are written on every bind, so a recycled row never shows text from its
        // earlier message.
        holder.title.setText(message.getTitle());
        holder.content.setText(message.getContent());
        holder.time.setText(message.getCreateTime());
        return convertView;
    }

    static class MessageHolder {
        TextView title;
        TextView content;
        TextView time;
    }
}
