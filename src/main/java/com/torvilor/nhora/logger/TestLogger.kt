/*
 * Supplies a Logger whose outputs and attachments are console-only, unescaping Java escape
 * sequences in messages first.
 */
package com.torvilor.nhora.logger

import org.apache.commons.lang3.StringEscapeUtils

class TestLogger: Logger {

    override val outputs: List<Logger.LoggerOutput> = listOf(ConsoleOutput())

    override val attachments: List<Logger.LoggerOutput> = listOf(ConsoleOutput())

    override fun prepareMsg(msg: String): String {
        return StringEscapeUtils.unescapeJava(msg)
    }
}
