/*
 * Turns an interest response into the fragment's chip lists. Types 0 and 1 use the app interests,
 * type 2 and any other type use the other interests. Types 0 and other merge the response with
 * saved check states. Types 1 and 2 overwrite the saved list with the response as is. Each branch
 * stores the list in preferences, sets it on the fragment and asks the fragment to add its chips.
 */
package app.interest

import androidx.lifecycle.Observer
import com.example.chatgpt.interest.InterestFragment
import com.example.chatgpt.pref.GPTPrefrence
import com.example.chatgpt.retrofit.responce.interestApi.Appinterest
import com.example.chatgpt.retrofit.responce.interestApi.InterestResponce
import com.example.chatgpt.retrofit.responce.interestApi.Otherinterest

class InterestResponseObserver(
    @JvmField val fragment: InterestFragment,
    @JvmField val type: Int
) : Observer<Any?> {

    /**
     * Every branch casts t to InterestResponce, so a null or other value throws.
     */
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> { // App Interest Response, keeping saved selections
                val responce = t as InterestResponce
                val appInterestList = responce.data.appinterest
                
                // Without a context nothing happens: the list is neither merged, saved nor shown.
                fragment.context?.let { context ->
                    fragment.interestList = GPTPrefrence(context).getAppInterestList()
                    
                    // Fresh objects take every field from the response, and only isChecked comes
                    // from the saved list.
                    val newList = ArrayList<Appinterest>()
                    // Match is by title, taking the first saved hit. Say the saved list has
                    // "Music" checked and the response has "Music" with a new id and a new "Art".
                    // The result is "Music" with the new id and checked, and "Art" unchecked.
                    appInterestList.forEach { appInterest ->
                        val existingInterest = fragment.interestList?.find { it.title == appInterest.title }
                        newList.add(
                            Appinterest(
                                cat_ids = appInterest.cat_ids,
                                emoji = appInterest.emoji,
                                id = appInterest.id,
                                image = appInterest.image,
                                is_emoji = appInterest.is_emoji,
                                title = appInterest.title,
                                isChecked = existingInterest?.isChecked ?: false
                            )
                        )
                    }
                    
                    // The merged list is saved and shown.
                    fragment.context?.let { ctx ->
                        GPTPrefrence(ctx).setAppInterestList(newList)
                        // The fragment now holds the merged list, so check changes made later act
                        // on these new objects.
                        fragment.interestList = newList
                        if (fragment.interestList != null) {
                            fragment.addInterestChips()
                        }
                    }
                }
            }
            
            // Any saved check states are dropped, because the response list replaces the stored
            // one.
            1 -> { // App Interest Response
                val responce = t as InterestResponce
                val appInterestList = responce.data.appinterest
                
                fragment.context?.let {
                    GPTPrefrence(it).setAppInterestList(appInterestList)
                }
                
                fragment.context?.let {
                    // The list shown is the one read back from preferences, not the response. If
                    // the read yields null, no chips are added.
                    fragment.interestList = GPTPrefrence(it).getAppInterestList()
                    if (fragment.interestList != null) {
                        fragment.addInterestChips()
                    }
                }
            }
            
            2 -> { // Other Interest Response
                val responce = t as InterestResponce
                // Same as type 1, but for the not-app interests and otherInterestList.
                val notAppInterestList = responce.data.notappinterest
                
                fragment.context?.let {
                    GPTPrefrence(it).setOtherAppInterestList(notAppInterestList)
                }
                
                fragment.context?.let {
                    // Again the fragment shows what preferences return, and adds no chips on null.
                    fragment.otherInterestList = GPTPrefrence(it).getOtherAppInterestList()
                    if (fragment.otherInterestList != null) {
                        fragment.addOtherInterestChips()
                    }
                }
            }
            
            else -> { // Other Interest Response, keeping saved selections
                // Any type other than 0, 1 or 2 runs this merge.
                val responce = t as InterestResponce
                val notAppInterestList = responce.data.notappinterest
                
                fragment.context?.let { context ->
                    fragment.otherInterestList = GPTPrefrence(context).getOtherAppInterestList()
                    
                    val newList = ArrayList<Otherinterest>()
                    notAppInterestList.forEach { otherInterest ->
                        val existingInterest = fragment.otherInterestList?.find { it.title == otherInterest.title }
                        // A null cat_ids becomes an empty list. The app interest merge copies
                        // cat_ids unchanged.
                        val cat_ids = otherInterest.cat_ids ?: emptyList()
                        newList.add(
                            Otherinterest(
                                cat_ids = cat_ids,
                                emoji = otherInterest.emoji,
                                id = otherInterest.id,
                                image = otherInterest.image,
                                is_emoji = otherInterest.is_emoji,
                                title = otherInterest.title,
                                isChecked = existingInterest?.isChecked ?: false
                            )
                        )
                    }
                    
                    // The merged list is saved and shown.
                    fragment.context?.let { ctx ->
                        GPTPrefrence(ctx).setOtherAppInterestList(newList)
                        // Replacing otherInterestList means later check changes act on the merged
                        // objects that were just saved.
                        fragment.otherInterestList = newList
                        if (fragment.otherInterestList != null) {
                            fragment.addOtherInterestChips()
                        }
                    }
                }
            }
        }
    }
}
