package com.torvilor.nhora.router.currentsetting

import com.torvilor.nhora.util.Result

/**
 * Gives the API that reads the currentsetting.htm page of the router at a base url.
 * @see CurrentSettingAPIProviderImpl
 */
interface CurrentSettingAPIProvider {
    fun get(url: String): CurrentSettingAPI
}

interface CurrentSettingAPI {
    /**
     * Reads the page on the calling thread: the parsed setting, or why there is none.
     */
    fun get(): Result<String, CurrentSetting>
}
