/*
 * Binds purchase plans to the rows of a list in the second billing theme. Each Billing item
 * supplies the icon, price, trial and offer text, while global experiment settings and ownership
 * flags on Slave decide struck-through prices, highlighting and dimming. The row at
 * selectedPosition is drawn as chosen. Both that row and any owned plan are reported back through
 * the click listener so the host screen can follow the selection. Row clicks are routed to
 * ListItemClickHandler together with this adapter.
 */
package engine.app.inapp.adaptor

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.squareup.picasso.Picasso

import com.example.chatgpt.adapter.ListItemClickHandler
import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

import java.util.ArrayList

/**
 * Elements of billingList are cast to Billing at bind time, so any other element type throws
 * ClassCastException there.
 */
class BillingListAdapterTheme2(
    val context: Context,
    private val billingList: ArrayList<*>,
    val recyclerViewClickListener: RecyclerViewClickListener
) :
    RecyclerView.Adapter<BillingListAdapterTheme2.CustomViewHolder>() {
    /**
     * Index of the row drawn as chosen; bind reads it, so the highlight moves only when rows are
     * rebound. Starting at 0 preselects the first plan.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int = billingList.size

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val holderData = billingList[position] as Billing
        Picasso.get().load(holderData.product_offer_src).into(holder.purchasedIcon)

        // Html.fromHtml turns any markup in the price into plain text before the offer sub text is
        // appended after a space, e.g. "<b>$4.99</b>" and "per month" give "$4.99 per month".
        var priceAndDesc = Html.fromHtml(holderData.product_price).toString() + " " + holderData.product_offer_sub_text

        holder.priceText.setText(priceAndDesc)
        val experimentStatus = Slave.INAPP_EXPERIMENT_STATUS
        val expPrice = holder.originalPriceText
        val experimentType = Slave.INAPP_EXPERIMENT_TYPE
        // The original price shows only while the experiment status equals "true" in any letter
        // case and the type is exactly "price"; otherwise the view is hidden so a recycled row
        // does not keep it.
        if (experimentStatus != null && experimentStatus.equals("true", true) && experimentType != null && experimentType == "price") {
            expPrice.visibility = View.VISIBLE
            expPrice.text = Html.fromHtml(holderData.pre_product_price).toString()
            expPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            expPrice.visibility = View.GONE
        }
        val emptyTrialPrice = holderData.iap_product_trial_des.isEmpty()
        val subTitle = holder.subsText
        // The trial description is shown only when it is non-empty; the else branch hides the view
        // again for recycled rows.
        if (!emptyTrialPrice && !(holderData.iap_product_trial_des.isEmpty()) && holderData.iap_product_trial_des != "") {
            subTitle.visibility = View.VISIBLE
            subTitle.text = holderData.iap_product_trial_des

        } else {
            subTitle.visibility = View.GONE
        }
        val emptyOfferTitle = holderData.product_offer_text.isEmpty()

        val proTitle = holder.proTitleText
        if (!emptyOfferTitle && !(holderData.product_offer_text.isEmpty()) && holderData.product_offer_text != "") {
            proTitle.visibility = View.VISIBLE
            proTitle.text = holderData.product_offer_text
        } else {
            proTitle.visibility = View.GONE

        }
        val checkBox = holder.planCheckBox
        // Unchecked first so a recycled row never keeps an old tick; the branches below set it
        // again.
        checkBox.isChecked = false
        val selectedPosition: Int = selectedPosition

        val layoutBg = holder.parentLayout
        if (position == selectedPosition) {


            // A selected row is ticked and reported only when its plan is not already owned; owned
            // plans are handled by the billing-type branch below.
            if (!isPlanActive(holderData.billing_type)) {
                checkBox.isChecked = true
                layoutBg.setBackgroundResource(R.drawable.purchased_theme2_plan_bg)
                // The selection callback is posted 100 ms later on the current thread's looper
                // rather than called during binding.
                Handler().postDelayed(
                    { recyclerViewClickListener.onViewClicked(position) },
                    100
                )
            } else {
                checkBox.isChecked = false
                layoutBg.setBackgroundResource(R.drawable.inapp_theme2_corner_color_unselect)
            }
        } else {
            checkBox.isChecked = false

            layoutBg.setBackgroundResource(R.drawable.inapp_theme2_corner_color_unselect)
        }
        layoutBg.setOnClickListener(ListItemClickHandler(position, holderData, this, 1))
        // Runs after the selection styling and can override it. An owned plan gets the purchased
        // background, a hidden checkbox and a visible active button, and is reported at once.
        // Otherwise the row is dimmed to half opacity when a plan ranked above it is owned,
        // ranking pro, yearly, halfYear, quarterly, monthly, weekly.
        when (holderData.billing_type) {
            "free" -> {
                Slave.hasPurchased(context)
            }
            "pro" -> {
                if (isPlanActive("pro")) {
                    layoutBg.setBackgroundResource(R.drawable.purchased_plan_bg)
                    checkBox.isChecked = true
                    checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                }

            }
            "weekly" -> {
                if (isPlanActive("weekly")) {
                    layoutBg.setBackgroundResource(R.drawable.purchased_plan_bg)
                    checkBox.isChecked = true
                    checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    layoutBg.alpha = 0.5f
                }
            }
            "monthly" -> {
                if (isPlanActive("monthly")) {
                    layoutBg.setBackgroundResource(R.drawable.purchased_plan_bg)
                    checkBox.isChecked = true
                    checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else if (Slave.IS_PRO || Slave.IS_QUARTERLY || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    // Example: with selectedPosition 0, row 0 a monthly plan, IS_MONTHLY false and
                    // IS_YEARLY true, the row is ticked and reported after 100 ms, then dimmed
                    // here.
                    layoutBg.alpha = 0.5f
                }
            }
            "yearly" -> {
                if (isPlanActive("yearly")) {
                    layoutBg.setBackgroundResource(R.drawable.purchased_plan_bg)
                    checkBox.isChecked = true
                    checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else if (Slave.IS_PRO) {
                    layoutBg.alpha = 0.5f
                }
            }
            "halfYear" -> {
                if (isPlanActive("halfYear")) {
                    layoutBg.setBackgroundResource(R.drawable.purchased_plan_bg)
                    checkBox.isChecked = true
                    checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else if (Slave.IS_PRO || Slave.IS_YEARLY) {
                    layoutBg.alpha = 0.5f
                }
            }
            "quarterly" -> {
                if (isPlanActive("quarterly")) {
                    layoutBg.setBackgroundResource(R.drawable.purchased_plan_bg)
                    checkBox.isChecked = true
                    checkBox.visibility = View.GONE
                    holder.activeButton.visibility = View.VISIBLE
                    recyclerViewClickListener.onViewClicked(position)
                } else if (Slave.IS_PRO || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                    layoutBg.alpha = 0.5f
                }
            }
            else -> {
                // A billing type not listed above always ends ticked and visible, whether or not
                // its row is selected.
                checkBox.isChecked = true
                checkBox.visibility = View.VISIBLE
            }
        }


    }

    /** Whether the plan of the given billing type is already owned. */
    public fun isPlanActive(billingType: String): Boolean {
        // Maps a billing type to its ownership flag on Slave; "free" asks Slave.hasPurchased with
        // the adapter's context, and any unknown type counts as not owned.
        return when (billingType) {
            "free" -> Slave.hasPurchased(context)
            "pro" -> Slave.IS_PRO
            "weekly" -> {
                Slave.IS_WEEKLY
            }
            "monthly" -> {
                Slave.IS_MONTHLY
            }

            "yearly" -> {
                Slave.IS_YEARLY
            }
            "halfYear" -> {
                Slave.IS_HALFYEARLY
            }
            "quarterly" -> {
                Slave.IS_QUARTERLY
            }
            else -> false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_purchase_item_theme2, null)
        return CustomViewHolder(view)
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values; each
     * cast fails if the layout's view type differs.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val purchasedIcon = itemView.findViewById(R.id.iv_purchased_icon) as ImageView
        val priceText = itemView.findViewById(R.id.tv_price_pro) as TextView
        val proTitleText = itemView.findViewById(R.id.tv_pro_title) as TextView
        val subsText = itemView.findViewById(R.id.tv_price_subs) as TextView
        val planCheckBox = itemView.findViewById(R.id.planPurchaseChk) as CheckBox
        val parentLayout = itemView.findViewById(R.id.rl_parentPro) as RelativeLayout
        val activeButton = itemView.findViewById(R.id.btn_active) as Button
        val originalPriceText = itemView.findViewById(R.id.tv_price_exp_original) as TextView

    }
}
