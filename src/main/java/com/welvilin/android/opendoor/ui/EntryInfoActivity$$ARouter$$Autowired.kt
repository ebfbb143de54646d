/*
 * Reads three extras from the activity's intent into its fields when inject runs; each read uses
 * the field's current value as the default, so a missing extra leaves that field unchanged.
 */
package com.welvilin.android.opendoor.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Injects the ARouter extras into EntryInfoActivity. */
class `EntryInfoActivity$$ARouter$$Autowired` : ISyringe {
  var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // The cast throws if target is not an EntryInfoActivity.
    val substitute: EntryInfoActivity = target as EntryInfoActivity
    substitute.entryMode = substitute.intent.getBooleanExtra("isEntryInfo", substitute.entryMode)
    substitute.addFace = substitute.intent.getBooleanExtra("isAddFace", substitute.addFace)
    substitute.entryId = substitute.intent.getStringExtra("id") ?: substitute.entryId
  }
}
