/*
 * Binds a list of order records to rows of the item_todayprofitlv layout. Each row shows a type
 * string, a commission amount, the platform order id and the creation time. String status fields
 * pick the amount's color, a side icon and a platform badge. setOrders swaps in a new list and
 * redraws, and getCount and getView read whichever list is current, so it must not be null.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.OrderListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    List<OrderListBean> orders;
    /**
     * Holder of the row bound last, reassigned on every getView call.
     */
    private OrderHolder viewHolder;

    private Context context;

    public OrderAdapter(Context context, List<OrderListBean> orders) {
        super();
        this.context = context;
        this.orders = orders;
    }

    /**
     * Keeps the caller's list itself and asks the list view to rebind every visible row.
     */
    public void setOrders(List<OrderListBean> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (view == null) {
            viewHolder = new OrderHolder();
            view = inflater.inflate(R.layout.item_todayprofitlv, null);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_todaypro_title_item);
            viewHolder.moneyView = (TextView) view.findViewById(R.id.tv_todaypro_money_item);
            viewHolder.timeView = (TextView) view.findViewById(R.id.tv_todaypro_time_item);
            viewHolder.describeView = (TextView) view.findViewById(R.id.tv_todaypro_describe_item);
            viewHolder.iconView = (ImageView) view.findViewById(R.id.iv_todaypro_item);
            viewHolder.typeContainer = (LinearLayout) view.findViewById(R.id.ll_ordertype);
            viewHolder.typeText = (TextView) view.findViewById(R.id.tv_ordertype);
            viewHolder.typeIcon = (ImageView) view.findViewById(R.id.iv_ordertype);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OrderHolder) view.getTag();
        }
        /*
        * 判断数据状态
        * */
        if ("1".equals(orders.get(i).getDataStatus())) {
            // Status "1" gets the textbanner1 color and hides iconView. Any other value gets gray9
            // and shows it, null included, since the constant sits on the left of equals. Both
            // branches set both views, so a recycled row keeps no stale state.
            viewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.textbanner1));
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.moneyView.setTextColor(context.getResources().getColor(R.color.gray9));
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }
        /*
         *判断订单类型taobao or pin duo duo
         * */
        if ("2".equals(orders.get(i).getPlatformType())) {
            // Platform type "2" gets the icon_tb_small badge and its label; every other value,
            // null included, gets the icon_pdd_small badge.
            viewHolder.typeIcon.setImageResource(R.mipmap.icon_tb_small);
            viewHolder.typeText.setText("淘宝");
        } else {
            viewHolder.typeIcon.setImageResource(R.mipmap.icon_pdd_small);
            viewHolder.typeText.setText("拼多多");
        }
        // Concatenating with "" makes text from any value type, and a null value shows as the word
        // null.
        viewHolder.titleView.setText(orders.get(i).getTypeString() + "");
        viewHolder.moneyView.setText(orders.get(i).getCommissionString() + "");
        viewHolder.describeView.setText("订单号:" + orders.get(i).getPlatformOrderId());
        /*
         * about time
         * */
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // The Date constructor takes getOrderCreateTime as epoch milliseconds, and "HH" gives a
        // 24-hour clock. Each row builds its own formatter, which uses the device's default zone,
        // so 0 shows as 1970/01/01 shifted by that zone.
        viewHolder.timeView.setText(timeFormat.format(new Date(orders.get(i).getOrderCreateTime())));
        return view;
    }

    static class OrderHolder {
        TextView titleView;
        TextView moneyView;
        TextView timeView;
        TextView describeView;
        ImageView iconView;
        LinearLayout typeContainer;
        TextView typeText;
        ImageView typeIcon;
    }
}
