package com.welvilin.android.commonmodule.entity

import java.io.Serializable

/**
 * 功能: 发票信息
 */
data class InvoiceEntity(val customerId: Int, val billReceiverEmail: String,
                         val billReceiverPhone: String,
                         val dutyParagraph: String,
                         val registPhone: String, val registAddress: String,
                         val registBank: String, val registBankCard: String,
                         val header: String, val headerType: Int,
                         val type: Int) : Serializable
