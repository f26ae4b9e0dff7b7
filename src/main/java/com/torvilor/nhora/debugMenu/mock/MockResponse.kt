/*
 * Returns the text of one of two asset files, chosen by a status code: exactly 200 picks the
 * success file, and any other code picks the failure file.
 */
package com.torvilor.nhora.debugMenu.mock

import com.torvilor.nhora.util.FileUtil
import java.io.IOException

object MockResponse {

     private const val SUCCESS_CODE = 200

    @Throws(IOException::class)
     fun getMockResponse(
        successCode: Int,
        successFileName: String, failureFileName: String
    ): String {
        //Status: 200  --- Success Response
        //Status: !200 ----- Failure Response (Error Response)

        return if (successCode == SUCCESS_CODE) {
            // IOException from the asset read is not caught here and goes to the caller.
            FileUtil.readFileFromAssets(successFileName)
        } else {
           FileUtil.readFileFromAssets(failureFileName)
        }
    }
}
