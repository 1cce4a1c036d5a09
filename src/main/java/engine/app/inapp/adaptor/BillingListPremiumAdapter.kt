/*
 * Binds BillingPremium items into a feature comparison table with a free column and a premium
 * column. Row 0 is a bold header with a rounded top, the last row has a rounded bottom, and the
 * rows between get a translucent fill. Each column shows either icons or text, depending on
 * Slave.INAPP_IS_SHOW_ICON and the row position. Remote icons load through Picasso, and colour
 * strings from each item go through Color.parseColor. Exceptions in each styling block are caught
 * inside onBindViewHolder.
 */
package engine.app.inapp.adaptor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.squareup.picasso.Picasso

import engine.app.server.v2.BillingPremium
import engine.app.server.v2.Slave

import java.util.ArrayList

/**
 * Every element of premiumList is cast to BillingPremium when bound, and a different type throws
 * ClassCastException.
 */
class BillingListPremiumAdapter(mContext: Context, val premiumList: ArrayList<*>) :
    RecyclerView.Adapter<BillingListPremiumAdapter.CustomViewHolder>() {


    override fun getItemCount(): Int {
        return premiumList.size
    }
    class CustomViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var titleText: TextView =itemView.findViewById(R.id.tvTitle) as TextView
        var freeIcon: ImageView =itemView.findViewById(R.id.mgPremiumFree)
        var premiumIcon: ImageView =itemView.findViewById(R.id.mgPremium)
        var featureIcon: ImageView =itemView.findViewById(R.id.mgFeature)
        var freeText: TextView =itemView.findViewById(R.id.txtPremiumFree)
        var premiumText: TextView =itemView.findViewById(R.id.txtPremium)
        var premiumLayout: RelativeLayout =itemView.findViewById(R.id.rlPremium) as RelativeLayout

        init {
            val featureLayout: RelativeLayout = itemView.findViewById(R.id.rlfeature) as RelativeLayout
        }

    }
    override fun onBindViewHolder(
        holder: CustomViewHolder,
        position: Int
    ) {
        val viewHolder = holder
        val item = premiumList[position]
        val premium = item as BillingPremium
        var size=premiumList.size

        var feature_text = premium.feature_text

        viewHolder.titleText.text = feature_text

        try {
            // The feature icon loads only when the flag equals "true" exactly and the URL is
            // longer than 10 characters; for example, an 8-character value is skipped. If this
            // block throws, the bind returns early and leaves the background and column content
            // unset.
            if (Slave.INAPP_IS_SHOW_FEATURE_ICON.equals("true")) {
                if (premium.feature_icon != null && premium.feature_icon.length > 0 && premium.feature_icon.length > 10) {
                    Picasso.get().load(premium.feature_icon).into(viewHolder.featureIcon)
                }
            }
        } catch (e: Exception) {
            return
        }
        var layout=viewHolder.premiumLayout
        try {
            // Row 0 acts as the header. With a single item it is also the last row, and this
            // branch takes priority.
            if (position == 0) {

                viewHolder.titleText.setTypeface(viewHolder.titleText.typeface, Typeface.BOLD)

                if (premium.feature_text_color != null && premium.feature_text_color.length > 0) {
                    // parseColor takes "#RRGGBB" or "#AARRGGBB". A malformed value throws
                    // IllegalArgumentException, which the catch below swallows, skipping the rest
                    // of this block.
                    viewHolder.titleText.setTextColor(Color.parseColor(premium.feature_text_color))
                }
                layout.setBackgroundResource(R.drawable.inapp_theme2_top_roundedbg)
            } else {
                if (position == size - 1) {
                    layout.setBackgroundResource(R.drawable.inapp_theme2_buttom_roundedbg)
                } else {
                    // The ARGB hex has a low alpha on white, giving middle rows a faint tint.
                    layout.setBackgroundColor(Color.parseColor("#1AFFFFFF"))
                }
            }
            // The header never takes the icon branch, so its columns always show free_text and
            // premium_text as labels.
            if (Slave.INAPP_IS_SHOW_ICON.equals("true") && position != 0) {
                if (premium.premium_icon != null && premium.premium_icon.length > 0 && premium.premium_icon.length > 10) {
                    Picasso.get().load(premium.premium_icon).into(viewHolder.premiumIcon)
                }
                if (premium.free_icon != null && premium.free_icon.length > 0 && premium.free_icon.length > 10) {
                    Picasso.get().load(premium.free_icon).into(viewHolder.freeIcon)
                }
            } else {
                viewHolder.freeText.text=premium.free_text
                viewHolder.premiumText.text =  premium.premium_text

                if (premium.premium_text_color != null && premium.premium_text_color.length > 0) {
                    viewHolder.premiumText.setTextColor(Color.parseColor(premium.premium_text_color))
                }
                if (premium.free_text_color != null && premium.free_text_color.length > 0) {
                    viewHolder.freeText.setTextColor(Color.parseColor(premium.free_text_color))
                }

                // Only the header row's column labels are made bold, matching its title.
                if (position == 0) {
                    viewHolder.freeText.setTypeface(viewHolder.freeText.typeface, Typeface.BOLD)
                    viewHolder.premiumText.setTypeface(viewHolder.premiumText.typeface, Typeface.BOLD)
                }
            }
        } catch (e: Exception) {
        }



    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomViewHolder {
        // The row is inflated with no parent, so it gets no layout params from the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_premium_theme2_item, null)
        return CustomViewHolder(view)
    }
}
