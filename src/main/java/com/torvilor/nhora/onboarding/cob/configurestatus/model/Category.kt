package com.torvilor.nhora.onboarding.cob.configurestatus.model

/**
 * One learn-more page: its title and the articles listed on it. The articles are replaced by the
 * ones that pass the router's filters.
 */
data class Category(
    val title: String = "",
    var articles: ArrayList<Article> = ArrayList()
)
