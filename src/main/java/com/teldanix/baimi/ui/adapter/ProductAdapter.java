/*
 * Binds product records to rows of the item_typedetaillv layout. Each row shows a picture, title,
 * coupon, discount and struck-through original price, a sold count shortened above ten thousand,
 * and two optional earning labels. Each branch sets the coupon box and the earning labels to
 * visible or gone, so a recycled row never keeps another product's state. setProducts swaps the
 * list and redraws. getView binds only when the list is non-empty.
 */
package com.teldanix.baimi.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldanix.baimi.R;
import com.teldanix.baimi.bean.callback.AllProductsBean.ProductListBean;
import com.teldanix.baimi.utils.CommonUtils;
import com.teldanix.baimi.utils.ImageLoader;

import java.util.List;

public class ProductAdapter extends BaseAdapter {
    List<ProductListBean> products;
    /**
     * Holder of the row bound last, reassigned on every getView call.
     */
    private ProductHolder viewHolder;
    private Context context;

    public ProductAdapter(Context context, List<ProductListBean> products) {
        super();
        this.context = context;
        this.products = products;
    }

    public void setProducts(List<ProductListBean> products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (view == null) {
            viewHolder = new ProductHolder();
            // Inflating with no parent means the root's layout attributes are not applied from the
            // XML; the list sets the row's layout params when it adds the row.
            view = layoutInflater.inflate(R.layout.item_typedetaillv, null);
            viewHolder.picView = (ImageView) view.findViewById(R.id.iv_typedetail_pic_item);
            viewHolder.titleView = (TextView) view.findViewById(R.id.tv_typedetail_title_item);
            viewHolder.couponPriceView = (TextView) view.findViewById(R.id.tv_typedetail_couponprice_item);
            viewHolder.discountPriceView = (TextView) view.findViewById(R.id.tv_typedetail_discountprice_item);
            viewHolder.originalPriceView = (TextView) view.findViewById(R.id.tv_typedetail_originalprice_item);
            viewHolder.soldCountView = (TextView) view.findViewById(R.id.tv_typedetail_soldcount_item);
            viewHolder.couponMarkView = (TextView) view.findViewById(R.id.tv_typedetail_couponprice_mark);
            viewHolder.container = (RelativeLayout) view.findViewById(R.id.rl_typedetaillv);
            viewHolder.earnView = (TextView) view.findViewById(R.id.tv_allproduct_earn);
            viewHolder.getMarkView = (TextView) view.findViewById(R.id.tv_allproduct_getmark);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ProductHolder) view.getTag();
        }
        if (products != null && products.size() > 0) {
            ImageLoader.load(context, products.get(i).getPicUrl(), viewHolder.picView, R.mipmap.small_picture, R.mipmap.small_picture);
            viewHolder.titleView.setText(products.get(i).getTitle());
            viewHolder.couponPriceView.setText(products.get(i).getCouponPrice() + "");
            viewHolder.discountPriceView.setText(products.get(i).getDiscountPrice());
            viewHolder.originalPriceView.setText("¥" + products.get(i).getOriginalPrice());
            // Counts above 10000 go through CommonUtils.formatTenThousand with 万 appended, while
            // 10000 or less is shown as the plain number. So 10000 prints as 10000, and 10001 goes
            // through the formatter.
            viewHolder.soldCountView.setText("已售出" + (products.get(i).getSoldCount() > 10000 ? CommonUtils.formatTenThousand(products.get(i).getSoldCount()) + "万" : products.get(i).getSoldCount()));
            /*
             * set strikethrough
             * */
            viewHolder.originalPriceView.getPaint().setFlags(viewHolder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // A coupon of zero hides the whole coupon container; any other value, negatives
            // included, shows it.
            if (products.get(i).getCouponPrice() == 0) {
                viewHolder.container.setVisibility(View.GONE);
            } else {
                // A coupon of 100 drops both coupon texts to size 11, and one of 99 keeps them
                // at 14.
                if (products.get(i).getCouponPrice() > 99) {
                    viewHolder.couponMarkView.setTextSize(11);
                    viewHolder.couponPriceView.setTextSize(11);
                } else {
                    viewHolder.couponMarkView.setTextSize(14);
                    viewHolder.couponPriceView.setTextSize(14);
                }
                viewHolder.container.setVisibility(View.VISIBLE);
            }
        /*
         * set text for share earn and get mark
         * */
            if ("0".equals(products.get(i).getShareMoney())) {
                // Share money is a string compared with the literal "0", so only exactly "0" hides
                // the label. "0.0" or an empty string still shows it, and null shows as the text
                // null.
                viewHolder.earnView.setVisibility(View.GONE);
            } else {
                viewHolder.earnView.setVisibility(View.VISIBLE);
                viewHolder.earnView.setText("赚¥" + products.get(i).getShareMoney());
            }
            if ("0".equals(products.get(i).getStandardMoney())) {
                // The standard-money label follows the same rule: only the exact string "0" hides
                // it.
                viewHolder.getMarkView.setVisibility(View.GONE);
            } else {
                viewHolder.getMarkView.setVisibility(View.VISIBLE);
                viewHolder.getMarkView.setText("达标可赚¥" + products.get(i).getStandardMoney());
            }
        }
        return view;
    }

    /**
     * Cache of a row's child views, stored as the row's tag so the lookups run once per inflated
     * row.
     */
    static class ProductHolder {
        ImageView picView;
        TextView titleView;
        TextView earnView;
        TextView couponPriceView;
        TextView discountPriceView;
        TextView originalPriceView;
        TextView soldCountView;
        TextView couponMarkView;
        TextView getMarkView;
        RelativeLayout container;

    }
}
