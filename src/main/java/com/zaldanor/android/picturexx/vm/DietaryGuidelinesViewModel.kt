/*
 * Supplies the scripted chat lines for each step of the dietary guidelines flow and fetches the
 * guidelines through the explore repository. getGuidelinesData builds a fresh list for a step
 * number. showItemData and imageData are not filled by this class; they are held for the screen to
 * populate and read across steps.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.bean.DietaryGuidelines
import com.zaldanor.android.picturexx.repository.ExploreRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.explore.GetGuideLinesMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.GuideLines
import java.util.ArrayList

class DietaryGuidelinesViewModel : BaseViewModel() {

    //展示数据列表
    val showItemData = ArrayList<DietaryGuidelines>()

    /**
     * Starts null and is never assigned here, so anything reading it must handle null.
     */
    var imageData: GuideLines? = null

    /**
     * Steps 0, 1 and 2 each yield three text lines of type 0. Any other number, negatives
     * included, falls to the closing step. Every call returns a new list, so appending the result
     * to showItemData does not share it with other calls.
     */
    fun getGuidelinesData(part: Int): ArrayList<DietaryGuidelines> {
        val itemData = ArrayList<DietaryGuidelines>()
        when (part) {
            0 -> {
                itemData.add(DietaryGuidelines("Hello, I’m Mejor.", 0))
                itemData.add(DietaryGuidelines("Glad to meet you here.", 0))
                itemData.add(DietaryGuidelines("Let's get to know about the Dietary Guidelines.", 0))
            }
            1 -> {
                itemData.add(
                    DietaryGuidelines(
                        "The Dietary Guidelines is grounded in robust scientific reviews of the current body of evidence on key nutrition and health topics for each life stage.",
                        0
                    )
                )
                itemData.add(
                    DietaryGuidelines(
                        "Mejor hope you can find ways to “Start Simple” and incorporate modest changes each day that push you closer to meeting the recommendations. ",
                        0
                    )
                )
                itemData.add(
                    DietaryGuidelines(
                        "Now, let‘s create your personal Dietary Guidelines.",
                        0
                    )
                )
            }
            2 -> {
                itemData.add(DietaryGuidelines("Mejor have not know your goal yet.", 0))
                itemData.add(DietaryGuidelines("Would you like to set a goal?", 0))
                itemData.add(
                    DietaryGuidelines(
                        "Your Dietary Guidelines can't be created if there's no goal.",
                        0
                    )
                )
            }
            else -> {
                itemData.add(DietaryGuidelines("Here's your personal Dietary Guidelines.", 0))
                itemData.add(
                    DietaryGuidelines(
                        "It can be saved as an image and you can check it anytime.",
                        0
                    )
                )
                // This entry carries no text; its type of 3 is the only thing that sets it apart
                // from the type-0 text lines before it.
                itemData.add(DietaryGuidelines("", 3))
            }
        }

        return itemData
    }

    /**
     * Passes the response class and the repository's guideline call to the inherited request; the
     * result arrives as LiveData of Resource.
     */
    fun getGuideLines(): LiveData<Resource<GetGuideLinesMessage>>{
        return request(
            GetGuideLinesMessage::class.java,
            ExploreRepository.getGuideLines()
        )
    }

}
