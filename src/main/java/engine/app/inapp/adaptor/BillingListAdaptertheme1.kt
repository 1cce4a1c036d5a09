/*
 * Binds a list of Billing items into selectable purchase-plan rows and reports the chosen row
 * through recyclerViewClickListener. Each bind fills in the prices, the trial text and the title.
 * It then applies the selection look for the row at selectedPosition, unless that plan is already
 * owned. After that, a switch on billing_type restyles an owned plan as active and dims cheaper
 * plans when a plan further up is owned. Purchase state is read from the Slave flags, both in that
 * switch and through isPurchased. The switch runs after the selection block, so owned-plan styling
 * wins over selection styling.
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
 * Every element of billingList is cast to Billing when bound, so any other element type throws
 * ClassCastException in onBindViewHolder.
 */
class BillingListAdaptertheme1(
    var context: Context,
    private var billingList: ArrayList<*>,
    val recyclerViewClickListener: RecyclerViewClickListener
) :
    RecyclerView.Adapter<BillingListAdaptertheme1.CustomViewHolder>() {

    /**
     * Looks up the row's views from adapter_purchase_item_theme1 once per holder, so rebinding a
     * recycled row reuses them.
     */
    class CustomViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var priceText: TextView = itemView.findViewById(R.id.tv_price_pro)
        var originalPriceText: TextView = itemView.findViewById(R.id.tv_price_exp_original)
        var titleText: TextView = itemView.findViewById(R.id.tv_pro_title)
        var subsText: TextView = itemView.findViewById(R.id.tv_price_subs)
        var purchasedIcon: ImageView = itemView.findViewById(R.id.iv_purchased_icon)
        var planCheckBox: CheckBox = itemView.findViewById(R.id.planPurchaseChk)
        var parentLayout: RelativeLayout = itemView.findViewById(R.id.rl_parentPro)
        var activeButton: Button = itemView.findViewById(R.id.btn_active)
    }

    /**
     * Starts at 0, so the first row is pre-selected on the first bind. It is public and only read
     * here, so outside code changes it and then rebinds the rows.
     */
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return billingList.size
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        val customViewHolder = holder
        val item = billingList[position]
        val billing = item as Billing
        // Picasso loads the icon asynchronously, so the image can appear after the rest of the
        // row.
        Picasso.get().load(billing.product_offer_src).into(customViewHolder.purchasedIcon)
        // Html.fromHtml(...).toString() turns the price markup into plain text (for example
        // "&amp;" becomes "&"), then a space and the offer sub text are appended.
        customViewHolder.priceText.text =
            Html.fromHtml(billing.product_price).toString()+" "+billing.product_offer_sub_text

        // The struck-through original price shows only when the status matches "true" ignoring
        // case and the type is exactly "price". For example, status "TRUE" with type "price" shows
        // it, but type "Price" hides it.
        if (Slave.INAPP_EXPERIMENT_STATUS != null && Slave.INAPP_EXPERIMENT_STATUS.equals(
                "true",
                ignoreCase = true
            ) && Slave.INAPP_EXPERIMENT_TYPE.equals("price")
        ) {
            customViewHolder.originalPriceText.visibility = View.VISIBLE

            customViewHolder.originalPriceText.text =
                Html.fromHtml(billing.pre_product_price).toString()

            // The pre-offer price is drawn crossed out next to the offer price set above.
            customViewHolder.originalPriceText.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            customViewHolder.originalPriceText.visibility = View.GONE
        }
        // Empty trial text hides the view with GONE, so the row closes up instead of keeping a
        // blank line.
        if (billing.iap_product_trial_des.isNotEmpty() && billing.iap_product_trial_des.isNotEmpty() && billing.iap_product_trial_des != "") {
            customViewHolder.subsText.visibility = View.VISIBLE
            customViewHolder.subsText.text = billing.iap_product_trial_des
        } else {
            customViewHolder.subsText.visibility = View.GONE
        }
        // The title follows the same rule: it is shown only when product_offer_text is non-empty.
        if (billing.product_offer_text.isNotEmpty() && billing.product_offer_text.isNotEmpty() && billing.product_offer_text != "") {
            customViewHolder.titleText.visibility = View.VISIBLE
            customViewHolder.titleText.text = billing.product_offer_text
        } else {
            customViewHolder.titleText.visibility = View.GONE
        }

        // Holders are recycled, so the checkbox is cleared before this row's state is decided.
        customViewHolder.planCheckBox.isChecked = false

        // Only one row, selectedPosition, can look selected, and only while its plan is not owned.
        // An owned plan at that position is drawn unselected here and is restyled as active by the
        // switch below.
        if (position == selectedPosition) {
            if (!isPurchased(billing.billing_type)){
                customViewHolder.planCheckBox.isChecked = true
                customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                // The page's button and description follow the selected, unpurchased row.
                Handler().postDelayed(Runnable {
                    // Runs about 100 ms later on the looper of the binding thread, outside the
                    // current onBindViewHolder call, using the position captured at bind time.
                    recyclerViewClickListener.onViewClicked(position)
                }, 100)
            } else {
                customViewHolder.planCheckBox.isChecked = false
                customViewHolder.parentLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
            }
        } else {
            customViewHolder.planCheckBox.isChecked = false
            customViewHolder.parentLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
        }
        // The position is captured at bind time. The handler refuses owned plans, then selects
        // the row and refreshes every row, so the previously selected row loses its highlight.
        customViewHolder.parentLayout.setOnClickListener(ListItemClickHandler(position, billing, this, 2))

        // An owned plan gets the purchased background, a hidden checkbox and a visible active
        // button. It also calls the listener immediately, so the page reflects the plan already
        // held.
        if(billing.billing_type != null) {
            when (billing.billing_type) {
                "pro" -> {
                    if (Slave.IS_PRO) {
                        customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                        customViewHolder.planCheckBox.isChecked = true
                        customViewHolder.planCheckBox.visibility = View.GONE
                        customViewHolder.activeButton.visibility = View.VISIBLE
                        recyclerViewClickListener.onViewClicked(position)
                    } else {

                    }
                }
                "weekly" -> {
                    if (Slave.IS_WEEKLY) {
                        customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                        customViewHolder.planCheckBox.isChecked = true
                        customViewHolder.planCheckBox.visibility = View.GONE
                        customViewHolder.activeButton.visibility = View.VISIBLE
                        recyclerViewClickListener.onViewClicked(position)
                    } else {
                        // Plans rank weekly, monthly, quarterly, halfYear, yearly, pro, and a row
                        // drops to alpha 0.5 when any plan ranked above it is owned. For example,
                        // with only IS_MONTHLY set, the weekly row is dimmed, the monthly row is
                        // active, and the quarterly row stays at its current alpha.
                        if (Slave.IS_PRO || Slave.IS_MONTHLY || Slave.IS_QUARTERLY
                            || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                            customViewHolder.parentLayout.alpha = 0.5f
                        }
                    }
                }
                "monthly" -> {
                    if (Slave.IS_MONTHLY) {
                        customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                        customViewHolder.planCheckBox.isChecked = true
                        customViewHolder.planCheckBox.visibility = View.GONE
                        customViewHolder.activeButton.visibility = View.VISIBLE
                        recyclerViewClickListener.onViewClicked(position)
                    } else {
                        if (Slave.IS_PRO || Slave.IS_QUARTERLY
                            || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                            customViewHolder.parentLayout.alpha = 0.5f
                        }
                    }
                }
                "quarterly" -> {
                    if (Slave.IS_QUARTERLY) {
                        customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                        customViewHolder.planCheckBox.isChecked = true
                        customViewHolder.planCheckBox.visibility = View.GONE
                        customViewHolder.activeButton.visibility = View.VISIBLE
                        recyclerViewClickListener.onViewClicked(position)
                    } else {
                        if (Slave.IS_PRO || Slave.IS_HALFYEARLY || Slave.IS_YEARLY) {
                            customViewHolder.parentLayout.alpha = 0.5f
                        }
                    }
                }
                "halfYear" -> {
                    if (Slave.IS_HALFYEARLY) {
                        customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                        customViewHolder.planCheckBox.isChecked = true
                        customViewHolder.planCheckBox.visibility = View.GONE
                        customViewHolder.activeButton.visibility = View.VISIBLE
                        recyclerViewClickListener.onViewClicked(position)
                    } else {
                        if (Slave.IS_PRO || Slave.IS_YEARLY) {
                            customViewHolder.parentLayout.alpha = 0.5f
                        }
                    }
                }
                "yearly" -> {
                    if (Slave.IS_YEARLY) {
                        customViewHolder.parentLayout.setBackgroundResource(R.drawable.purchased_plan_bg)
                        customViewHolder.planCheckBox.isChecked = true
                        customViewHolder.planCheckBox.visibility = View.GONE
                        customViewHolder.activeButton.visibility = View.VISIBLE
                        recyclerViewClickListener.onViewClicked(position)
                    } else {
                        if (Slave.IS_PRO ) {
                            customViewHolder.parentLayout.alpha = 0.5f
                        }
                    }
                }
                "free" -> {
                    if (Slave.hasPurchased(context)) {

                    }
                }
                else -> {
                    // A billing_type outside the known names shows a checked, visible checkbox
                    // whatever the selection.
                    customViewHolder.planCheckBox.isChecked = true
                    customViewHolder.planCheckBox.visibility = View.VISIBLE
                }
            }
        } else {
            // A null billing_type is treated like an unknown type: the checkbox is checked and
            // visible.
            customViewHolder.planCheckBox.isChecked = true
            customViewHolder.planCheckBox.visibility = View.VISIBLE
        }
    }
    fun isPurchased(prefItem : String): Boolean {
        var purchaseFlag = false
        when (prefItem) {
            "pro" -> purchaseFlag = Slave.IS_PRO
            "weekly" -> purchaseFlag = Slave.IS_WEEKLY
            "monthly" -> purchaseFlag = Slave.IS_MONTHLY
            "quarterly" -> purchaseFlag = Slave.IS_QUARTERLY
            "halfYear" -> purchaseFlag = Slave.IS_HALFYEARLY
            "yearly" -> purchaseFlag = Slave.IS_YEARLY
            "free" -> purchaseFlag = Slave.hasPurchased(context)
        }
        return(purchaseFlag)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomViewHolder {
        // The row is inflated without a parent, so it gets no layout params from the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_purchase_item_theme1, null)
        return CustomViewHolder(view)
    }

}
