/*
 * Binds product records to item_typedetaillv cards in a RecyclerView, with the same fields as the
 * list adapter. It adds a ranking badge on the first three cards when the source type is "4".
 * onCreateViewHolder inflates a card, makes this adapter its click listener and wraps it in a
 * ProductViewHolder, and onBindViewHolder fills it. Each bound card stores its position as a
 * string tag, which onClick passes to the registered OnItemClickListener.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.AllProductsBean.ProductListBean;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.ImageLoader;

import java.util.List;

public class ProductRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    /**
     * Compared with "4" on every bind and set only by the constructor; null there means no card
     * ever gets a badge.
     */
    private String sourceType = "";
    private List<ProductListBean> products;
    /**
     * Null until setOnItemClickListener is called; clicks before then do nothing.
     */
    private OnItemClickListener clickListener = null;

    public ProductRecyclerAdapter(Context context, List<ProductListBean> products, String sourceType) {
        this.context = context;
        this.products = products;
        this.sourceType = sourceType;
    }

    public void setProducts(List<ProductListBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Every card uses the same layout, and the view type i is ignored. Passing the parent with
     * attachToRoot false applies the root's layout attributes and leaves attaching to the
     * RecyclerView.
     */
    public ProductViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_typedetaillv, viewGroup, false);
        // One listener serves all cards; it tells them apart by the tag set in bindHolder.
        view.setOnClickListener(this);
        return new ProductViewHolder(view);
    }

    public void bindHolder(ProductViewHolder holder, int i) {
        // The bind-time position is stored as a string, so 7 becomes "7". onClick casts the tag
        // back to String, so it must stay a String.
        holder.itemView.setTag(i + "");
        /*
         * if top list
         * */
        if ("4".equals(sourceType)) {
            // Positions 0, 1 and 2 get top1, top2 and top3. Position 3 and later hide the badge,
            // as does every position for other source types, so a recycled card drops an old
            // badge.
            if (i > 2) {
                holder.topBadge.setVisibility(View.GONE);
            } else if (i == 2) {
                holder.topBadge.setVisibility(View.VISIBLE);
                holder.topBadge.setImageResource(R.mipmap.top3);
            } else if (i == 1) {
                holder.topBadge.setVisibility(View.VISIBLE);
                holder.topBadge.setImageResource(R.mipmap.top2);
            } else {
                holder.topBadge.setVisibility(View.VISIBLE);
                holder.topBadge.setImageResource(R.mipmap.top1);
            }
        } else {
            holder.topBadge.setVisibility(View.GONE);
        }
        ImageLoader.load(context, products.get(i).getPicUrl(), holder.picView, R.mipmap.small_picture, R.mipmap.small_picture);
        holder.titleView.setText(products.get(i).getTitle());
        holder.couponPriceView.setText(String.valueOf(products.get(i).getCouponPrice()));
        holder.discountPriceView.setText(String.valueOf(products.get(i).getDiscountPrice()));
        holder.originalPriceView.setText("¥" + products.get(i).getOriginalPrice());
        // Counts above 10000, such as 25000, go through CommonUtils.formatTenThousand with 万
        // appended; 10000 and below are shown as they are.
        holder.soldCountView.setText("已售出" + (products.get(i).getSoldCount() > 10000 ? CommonUtils.formatTenThousand(products.get(i).getSoldCount()) + "万" : products.get(i).getSoldCount()));
        /*
         * set strikethrough
         * */
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Zero hides the coupon box. Above 99, such as 100, shrinks both coupon texts to size 11,
        // and any other value uses 14. Every shown branch sets both sizes, so recycled cards are
        // reset.
        if (products.get(i).getCouponPrice() == 0) {
            holder.container.setVisibility(View.GONE);
        } else if (products.get(i).getCouponPrice() > 99) {
            holder.couponMarkView.setTextSize(11);
            holder.couponPriceView.setTextSize(11);
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.couponMarkView.setTextSize(14);
            holder.couponPriceView.setTextSize(14);
            holder.container.setVisibility(View.VISIBLE);
        }
        /*
         * set text for share earn and get mark
         * */
        if ("0".equals(products.get(i).getShareMoney())) {
            // Only the exact string "0" hides the share label; the standard label below uses the
            // same rule.
            holder.earnView.setVisibility(View.GONE);
        } else {
            holder.earnView.setVisibility(View.VISIBLE);
            holder.earnView.setText("赚¥" + products.get(i).getShareMoney());
        }
        if ("0".equals(products.get(i).getStandardMoney())) {
            holder.getMarkView.setVisibility(View.GONE);
        } else {
            holder.getMarkView.setVisibility(View.VISIBLE);
            holder.getMarkView.setText("达标可赚¥" + products.get(i).getStandardMoney());
        }
    }

    @Override
    public int getItemCount() {
        // products must be non-null before the RecyclerView asks for a count.
        return products.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            // The tag is the position string set during binding, such as "0" for the first card.
            clickListener.onItemClick(view, (String) view.getTag());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
        // The cast holds because onCreateViewHolder only returns a ProductViewHolder.
        bindHolder((ProductViewHolder) vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    static class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        ImageView topBadge;
        TextView titleView;
        TextView earnView;
        TextView couponPriceView;
        TextView discountPriceView;
        TextView originalPriceView;
        TextView soldCountView;
        TextView couponMarkView;
        TextView getMarkView;
        RelativeLayout container;


        /**
         * Looks each child up once per card, so binding searches no views.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            picView = (ImageView) itemView.findViewById(R.id.iv_typedetail_pic_item);
            topBadge = (ImageView) itemView.findViewById(R.id.iv_top_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_typedetail_title_item);
            couponPriceView = (TextView) itemView.findViewById(R.id.tv_typedetail_couponprice_item);
            discountPriceView = (TextView) itemView.findViewById(R.id.tv_typedetail_discountprice_item);
            originalPriceView = (TextView) itemView.findViewById(R.id.tv_typedetail_originalprice_item);
            soldCountView = (TextView) itemView.findViewById(R.id.tv_typedetail_soldcount_item);
            couponMarkView = (TextView) itemView.findViewById(R.id.tv_typedetail_couponprice_mark);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_typedetaillv);
            earnView = (TextView) itemView.findViewById(R.id.tv_allproduct_earn);
            getMarkView = (TextView) itemView.findViewById(R.id.tv_allproduct_getmark);
        }
    }

    public interface OnItemClickListener {
        /**
         * position is the decimal string stored in the clicked card's tag.
         */
        void onItemClick(View itemView, String position);
    }
}
