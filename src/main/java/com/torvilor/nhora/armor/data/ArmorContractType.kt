/*
 * Labels the outcome of an armor contract lookup, including failure cases.
 */
package com.torvilor.nhora.armor.data

enum class ArmorContractType {
    API_FAILURE,
    NO_CONTRACT_FOUND,
    NOT_LANTAVIA_PAID,
    NOT_LANTAVIA_TRIAL,
    LANTAVIA_BUT_PAID,
    LANTAVIA_BUT_TRIAL
}
