package com.torvilor.nhora.logger

interface Logger {
    /**
     * Every message is written to each output.
     */
    val outputs: List<LoggerOutput>
    /**
     * Only these are asked to copy their logs for attachments.
     */
    val attachments: List<LoggerOutput>

    fun prepareMsg(msg: String): String

    interface LoggerOutput {
        fun write(priority: Int, tag: String, messages: String)

        /**
         * copy/upload NTGR logs to the remote logger folder, it could be instabug logging folder
         *
         */
        suspend fun sendLogFile()
        /**
         * Called on outputs only, never on attachments.
         */
        fun startNewSession()
    }
}
