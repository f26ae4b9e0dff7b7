/*
 * A mutable holder whose text fields start as null and whose image starts at 0 until they are set.
 * Each getter returns the value last set. OnBoardingContentFragment passes image straight to
 * setImageResource, so image is read as a drawable resource id.
 */
package com.torvilor.nhora.nplus.dashboard.tutorial

/**
 * One page of the dashboard's onboarding: its headline, secondary line, body, link and picture.
 */
class OnBoardingContentResponseBean {
    private var headLine: String? = null
    private var secondaryLine: String? = null
    private var body: String? = null
    private var link: String? = null
    private var image: Int = 0

    fun getHeadLine(): String? = headLine
    fun setHeadLine(headLine: String?) { this.headLine = headLine }
    fun getSecondaryLine(): String? = secondaryLine
    fun setSecondaryLine(secondaryLine: String?) { this.secondaryLine = secondaryLine }
    fun getBody(): String? = body
    fun setBody(body: String?) { this.body = body }
    fun getLink(): String? = link
    fun setLink(link: String?) { this.link = link }
    fun getImage(): Int = image
    fun setImage(image: Int) { this.image = image }
}
