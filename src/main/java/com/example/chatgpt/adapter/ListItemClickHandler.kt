/*
 * Handles taps on list rows for a recommended-question list and for two themed billing-plan lists,
 * with kind choosing the branch and source and target cast to the types that branch expects. The
 * question branch forwards the row's type, main_question, client_question and position to a
 * ForYouClickListener. Both billing branches apply one gate before selecting a plan and notifying
 * their adapter's listener.
 */
package com.example.chatgpt.adapter

import android.view.View
import android.widget.Toast
import com.example.chatgpt.retrofit.interfaces.ForYouClickListener
import com.example.chatgpt.retrofit.responce.question.QuestionData
import engine.app.analytics.logAnalyticsEvent
import engine.app.inapp.adaptor.BillingListAdapterTheme2
import engine.app.inapp.adaptor.BillingListAdaptertheme1
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

class ListItemClickHandler(
    val position: Int,
    val source: Any?,
    val target: Any?,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (kind) {
            0 -> {
                val listener = source as ForYouClickListener
                val questionData = target as QuestionData
                listener.onForYouItemClicked(questionData.type, questionData.main_question, questionData.client_question, position)
            }
            1 -> {
                val billingItem = source as Billing
                val adapter = target as BillingListAdapterTheme2
                // Example: IS_PRO false, IS_YEARLY true and billing_type "pro" make this false, so
                // the checks are skipped and the pro plan can be picked; that user tapping any
                // other type gets the toast, and an IS_PRO user is stopped on every plan.
                if (Slave.IS_PRO || !Slave.IS_YEARLY || billingItem.billing_type != "pro") {
                    if (Slave.IS_PRO || Slave.IS_YEARLY) {
                        Toast.makeText(adapter.context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        return
                    }
                    // With neither flag set, only a plan the adapter reports as already active is
                    // refused.
                    if (adapter.isPlanActive(billingItem.billing_type)) {
                        Toast.makeText(adapter.context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                logAnalyticsEvent(adapter.context, "BILLING_PAGE_ITEM_CLICK")
                // selectedPosition is stored before the listener call and the full redraw, so both
                // see the new selection.
                adapter.selectedPosition = position
                adapter.recyclerViewClickListener.onItemClick(position, it)
                adapter.notifyDataSetChanged()
            }
            else -> {
                // Same as kind 1 for the theme1 adapter, except ownership is checked with
                // isPurchased; any kind other than 0 or 1 lands here.
                val billingListAdaptertheme1 = source as Billing
                val adapter2 = target as BillingListAdaptertheme1
                if (Slave.IS_PRO || !Slave.IS_YEARLY || billingListAdaptertheme1.billing_type != "pro") {
                    if (Slave.IS_PRO || Slave.IS_YEARLY) {
                        Toast.makeText(adapter2.context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        return
                    }
                    if (adapter2.isPurchased(billingListAdaptertheme1.billing_type)) {
                        Toast.makeText(adapter2.context, "You are already a premium member", Toast.LENGTH_SHORT).show()
                        return
                    }
                }
                logAnalyticsEvent(adapter2.context, "BILLING_PAGE_ITEM_CLICK")
                adapter2.selectedPosition = position
                adapter2.recyclerViewClickListener.onItemClick(position, it)
                adapter2.notifyDataSetChanged()
            }
        }
    }
}
