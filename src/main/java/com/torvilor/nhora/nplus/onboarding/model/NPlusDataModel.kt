/*
 * Holds the three content sections of the plus onboarding, one per screen. Gson fills each section
 * from its JSON key ("Intro", "ValueProp", "LearnMore"). A section the JSON lacks stays null.
 */
package com.torvilor.nhora.nplus.onboarding.model

import com.google.gson.annotations.SerializedName
import com.torvilor.nhora.nplus.onboarding.intro.model.NPlusIntroDataModel
import com.torvilor.nhora.nplus.onboarding.learnmore.model.NPlusLearnMoreDataModel
import com.torvilor.nhora.nplus.onboarding.valueprop.model.NPlusValuePropDataModel

data class NPlusDataModel(@SerializedName("Intro") var introModel: NPlusIntroDataModel? = null,
                          @SerializedName("ValueProp") var valuePropDataModel: NPlusValuePropDataModel? = null,
                          @SerializedName("LearnMore") var learnMoreDataModel: NPlusLearnMoreDataModel? = null)
