/*
 * Supplies a Logger that writes to a session log file and to the console, unescaping Java escape
 * sequences in messages first.
 */
package com.torvilor.nhora.logger

import org.apache.commons.lang3.StringEscapeUtils

class InternalLogger : Logger {

    override val outputs = listOf(
        FileOutput(),
        ConsoleOutput()
    )

    override val attachments = listOf(
        FileOutput(),
        ConsoleOutput()
    )

    override fun prepareMsg(msg: String): String {
        return StringEscapeUtils.unescapeJava(msg)
    }
}
